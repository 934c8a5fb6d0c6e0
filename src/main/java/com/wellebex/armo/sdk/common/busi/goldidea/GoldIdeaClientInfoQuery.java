/*
 * Wraps function code 710108 with one input, fund_account, and seven string readers for
 * fund_account, mobile_tel, id_no, telephone, branch_id, branch_name and client_name. The setter
 * and all getters go through the inherited business dataset, so getFundAccount reads the same
 * column name that setFundAccount writes.
 */
package com.wellebex.armo.sdk.common.busi.goldidea;

import com.wellebex.armo.sdk.common.busi.message.MsgSubPacket;

/**
 * 金点子客户资料查询接口
 * 
 *
 */
public class GoldIdeaClientInfoQuery extends MsgSubPacket {
	

	public static final int FUNCTION_ID = 710108;
	
	public GoldIdeaClientInfoQuery(byte[] buffer){
		super(buffer);
	}
	
	public GoldIdeaClientInfoQuery(){
		super(FUNCTION_ID);
	}
	
	/**
     * 设置 资金账号
     *
     */
	public void setFundAccount(String fundAccount)
    {
		// Sets the only request field; the getters read the reply.
		if(mBizDataset != null){
			mBizDataset.addColumn("fund_account");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("fund_account",fundAccount);
		}
    }

	/**
     * 获取 资金账号
     *
     */
	public String getFundAccount()
    {
		// Each getter returns an empty string instead of null when the dataset is missing. An
		// empty result therefore does not by itself show that the dataset existed or that the
		// column was present.
		return mBizDataset != null?mBizDataset.getString("fund_account"):"";
    }
	
	 /**
     * 获取 手机号码
     *
     */
	public String getMobileTel()
    {
		return mBizDataset != null?mBizDataset.getString("mobile_tel"):"";
    }
	
	 /**
     * 获取 证件号码
     *
     */
	public String getIdNo()
    {
		return mBizDataset != null?mBizDataset.getString("id_no"):"";
    }
	
	 /**
     * 获取 座机号码
     *
     */
	public String getTelephone()
    {
		return mBizDataset != null?mBizDataset.getString("telephone"):"";
    }
	
	 /**
     * 获取 营业部代码
     *
     */
	public String getBranchId()
    {
		return mBizDataset != null?mBizDataset.getString("branch_id"):"";
    }
	
	 /**
     * 获取 营业部名称
     *
     */
	public String getBranchName()
    {
		return mBizDataset != null?mBizDataset.getString("branch_name"):"";
    }
	
	 /**
     * 获取 客户姓名
     *
     */
	public String getClientName()
    {
		return mBizDataset != null?mBizDataset.getString("client_name"):"";
    }
	
  
}
