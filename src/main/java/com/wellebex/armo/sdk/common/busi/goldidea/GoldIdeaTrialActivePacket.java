/*
 * Builds the request for function code 710113 from nine string columns: type, app_client_id,
 * client_name, trial_code, mobile_tel, gender, pdt_id, branch_id and auth_check_code. Each setter
 * repeats the same three steps on the inherited business dataset and returns nothing, so a null
 * dataset turns every call into a silent no-op. No getters are defined, so nothing is read back
 * through this class.
 */
package com.wellebex.armo.sdk.common.busi.goldidea;

import com.wellebex.armo.sdk.common.busi.message.MsgSubPacket;

/**
 * 金点子激活试用接口
 * 
 *
 */
public class GoldIdeaTrialActivePacket extends MsgSubPacket {
	

	public static final int FUNCTION_ID = 710113;
	
	/**
	 * The buffer constructor bypasses FUNCTION_ID, so this class itself passes no function code
	 * for packets built this way.
	 */
	public GoldIdeaTrialActivePacket(byte[] buffer){
		super(buffer);
	}
	
	public GoldIdeaTrialActivePacket(){
		super(FUNCTION_ID);
	}
	
	/**
     * 设置 类型
     *
     */
	public void setType(String type)
    {
		// addColumn runs before updateString, so the column that the update names has already been
		// declared on the dataset.
		if(mBizDataset != null){
			mBizDataset.addColumn("type");
			// The row-count test keeps repeat setter calls from adding extra rows: only a dataset
			// with zero rows gets appendRow.
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("type",type);
		}
    }

    /**
     * 设置 用户ID
     *
     */
	public void setAppClientId(String appClientId)
    {
		if(mBizDataset != null){
			mBizDataset.addColumn("app_client_id");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("app_client_id",appClientId);
		}
    }

    /**
     * 设置 客户名称
     *
     */
	public void setClientName(String clientName)
    {
		if(mBizDataset != null){
			mBizDataset.addColumn("client_name");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("client_name",clientName);
		}
    }

    /**
     * 设置 体验码
     *
     */
	public void setTrialCode(String trialCode)
    {
		if(mBizDataset != null){
			mBizDataset.addColumn("trial_code");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("trial_code",trialCode);
		}
    }

    /**
     * 设置 手机号码
     *
     */
	public void setMobileTel(String mobileTel)
    {
		if(mBizDataset != null){
			mBizDataset.addColumn("mobile_tel");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("mobile_tel",mobileTel);
		}
    }

    /**
     * 设置 性别
     *
     */
	public void setGender(String gender)
    {
		// gender is passed through as given; this class does not check it against any set of
		// allowed values.
		if(mBizDataset != null){
			mBizDataset.addColumn("gender");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("gender",gender);
		}
    }

    /**
     * 设置 产品ID
     *
     */
	public void setPdtId(String pdtId)
    {
		if(mBizDataset != null){
			mBizDataset.addColumn("pdt_id");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("pdt_id",pdtId);
		}
    }

    /**
     * 设置 营业部代码
     *
     */
	public void setBranchId(String branchId)
    {
		if(mBizDataset != null){
			mBizDataset.addColumn("branch_id");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("branch_id",branchId);
		}
    }

    /**
     * 设置 短信验证码
     *
     */
	public void setAuthCheckCode(String authCheckCode)
    {
		if(mBizDataset != null){
			mBizDataset.addColumn("auth_check_code");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("auth_check_code",authCheckCode);
		}
    }

  
}
