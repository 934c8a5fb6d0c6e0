/*
 * Defines function code 710115 with no request setters and two readers, getPdtId and getRate. Each
 * reader returns its column from the inherited business dataset, or an empty string when that
 * dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.goldidea;

import com.wellebex.armo.sdk.common.busi.message.MsgSubPacket;

/**
 * 查询证券流转率
 * 
 *
 */
public class GoldIdeaProdRateQuery extends MsgSubPacket {
	

	public static final int FUNCTION_ID = 710115;
	
	public GoldIdeaProdRateQuery(byte[] buffer){
		super(buffer);
	}
	
	public GoldIdeaProdRateQuery(){
		super(FUNCTION_ID);
	}
	
	
	 /**
     * 获取 产品id
     *
     */
	public String getPdtId()
    {
		return mBizDataset != null?mBizDataset.getString("pdt_id"):"";
    }
	
	  /**
     * 获取流转率
     *
     */
	public String getRate()
    {
		return mBizDataset != null?mBizDataset.getString("rate"):"";
    }
	
	
  
}
