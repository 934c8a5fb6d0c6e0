/*
 * Builds a request with function code 710112 that carries five string columns of the inherited
 * business dataset: pdt_id, client_name, branch_id, mobile_tel and auth_check_code. The setters
 * share one pattern and may be called in any order. The first setter that finds zero rows appends
 * one, and every setter is a no-op when the dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.goldidea;

import com.wellebex.armo.sdk.common.busi.message.MsgSubPacket;

/**
 * 金点子申请试用接口
 * 
 *
 */
public class GoldIdeaApplyTrialPacket extends MsgSubPacket {
	

	public static final int FUNCTION_ID = 710112;
	
	/**
	 * Hands the byte buffer straight to the superclass constructor; this class adds nothing to it.
	 */
	public GoldIdeaApplyTrialPacket(byte[] buffer){
		super(buffer);
	}
	
	public GoldIdeaApplyTrialPacket(){
		super(FUNCTION_ID);
	}
	
	/**
     * 设置 产品ID
     *
     */
	public void setPdtId(String pdtId)
    {
		// The row check runs after addColumn, so the column is declared even when a row already
		// exists; only the appendRow call is skipped.
		if(mBizDataset != null){
			mBizDataset.addColumn("pdt_id");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("pdt_id",pdtId);
		}
    }

    /**
     * 设置 客户姓名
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
