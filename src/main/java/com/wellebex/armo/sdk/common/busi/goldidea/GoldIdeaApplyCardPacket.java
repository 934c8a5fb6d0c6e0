/*
 * Builds a request with function code 710111 whose business dataset carries two string columns,
 * pdt_id and app_client_id. Each setter adds its column, makes sure the dataset has a row, then
 * writes the value. When the dataset is null, the setters do nothing.
 */
package com.wellebex.armo.sdk.common.busi.goldidea;

import com.wellebex.armo.sdk.common.busi.message.MsgSubPacket;

/**
 * 金点子申请集锦卡接口
 * 
 *
 */
public class GoldIdeaApplyCardPacket extends MsgSubPacket {
	

	public static final int FUNCTION_ID = 710111;
	
	public GoldIdeaApplyCardPacket(byte[] buffer){
		super(buffer);
	}
	
	public GoldIdeaApplyCardPacket(){
		super(FUNCTION_ID);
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
     * 设置 申请人ID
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
}
