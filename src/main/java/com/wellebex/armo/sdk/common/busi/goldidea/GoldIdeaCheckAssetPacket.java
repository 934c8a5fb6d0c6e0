/*
 * Builds a request with function code 710116 whose only field is fund_account, written by
 * setFundAccount into the inherited business dataset. When that dataset is null, the setter leaves
 * the packet unchanged.
 */
package com.wellebex.armo.sdk.common.busi.goldidea;

import com.wellebex.armo.sdk.common.busi.message.MsgSubPacket;

/**
 * 金点子检查资产接口
 * 
 *
 */
public class GoldIdeaCheckAssetPacket extends MsgSubPacket {
	

	public static final int FUNCTION_ID = 710116;
	
	public GoldIdeaCheckAssetPacket(byte[] buffer){
		super(buffer);
	}
	
	public GoldIdeaCheckAssetPacket(){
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
