/*
 * Builds a request with function code 710107 that carries a single fund_account column.
 * setFundAccount adds the column, appends a row only if none exists, and does nothing if the
 * business dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.goldidea;

import com.wellebex.armo.sdk.common.busi.message.MsgSubPacket;

/**
 * 金点子报名状态检查接口
 * 
 *
 */
public class GoldIdeaCheckJoinPacket extends MsgSubPacket {
	

	public static final int FUNCTION_ID = 710107;
	
	public GoldIdeaCheckJoinPacket(byte[] buffer){
		super(buffer);
	}
	
	public GoldIdeaCheckJoinPacket(){
		super(FUNCTION_ID);
	}
	
	/**
     * 设置 资金账号
     *
     */
	public void setFundAccount(String fundAccount)
    {
		if(mBizDataset != null){
			mBizDataset.addColumn("fund_account");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("fund_account",fundAccount);
		}
    }

  
}
