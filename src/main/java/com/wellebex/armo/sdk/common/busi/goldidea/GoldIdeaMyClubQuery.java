/*
 * Sends function code 710114 with app_client_id, experience_no and experience_pwd as request
 * columns. It offers six readers for pdt_id, after_commision, effect_begin_time, effect_end_time,
 * status and client_name. No setter here writes any of the read columns, so each getter returns
 * whatever the dataset holds under that name, or an empty string if the dataset is null.
 */
package com.wellebex.armo.sdk.common.busi.goldidea;

import com.wellebex.armo.sdk.common.busi.message.MsgSubPacket;

/**
 * 查询我加入的俱乐部
 * 
 *
 */
public class GoldIdeaMyClubQuery extends MsgSubPacket {
	

	public static final int FUNCTION_ID = 710114;
	
	public GoldIdeaMyClubQuery(byte[] buffer){
		super(buffer);
	}
	
	public GoldIdeaMyClubQuery(){
		super(FUNCTION_ID);
	}
	
	/**
     * 设置 app客户端ID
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
     * 设置 体验账号
     *
     */
	public void setExperienceNo(String experienceNo)
    {
		if(mBizDataset != null){
			mBizDataset.addColumn("experience_no");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("experience_no",experienceNo);
		}
    }

    /**
     * 设置 体验密码
     *
     */
	public void setExperiencePwd(String experiencePwd)
    {
		// The value is stored as a plain string column like the other fields; no transformation is
		// applied in this class.
		if(mBizDataset != null){
			mBizDataset.addColumn("experience_pwd");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("experience_pwd",experiencePwd);
		}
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
     * 获取 佣金
     *
     */
	public String getAfterCommision()
    {
		return mBizDataset != null?mBizDataset.getString("after_commision"):"";
    }
	
	  /**
     * 获取 生效起始时间
     *
     */
	public String getEffectBeginTime()
    {
		// Start and end times come back as strings, so any comparison or parsing is left to the
		// caller.
		return mBizDataset != null?mBizDataset.getString("effect_begin_time"):"";
    }
	
	  /**
     * 获取生效截止时间
     *
     */
	public String getEffectEndTime()
    {
		return mBizDataset != null?mBizDataset.getString("effect_end_time"):"";
    }
	
	  /**
     * 获取服务状态
     *
     */
	public String getStatus()
    {
		return mBizDataset != null?mBizDataset.getString("status"):"";
    }
	
	  /**
     * 获取客户名称
     *
     */
	public String getClientName()
    {
		return mBizDataset != null?mBizDataset.getString("client_name"):"";
    }
	
  
}
