/*
 * Builds the request for function code 710109 from thirteen string fields: order, product,
 * applicant, client name, fund account, recommender, branch, commission before and after, mobile,
 * email, telephone and order_pdt_id. It also offers getOrderId to read order_id. Every setter
 * writes into the inherited business dataset with the same add-column, ensure-row and update
 * steps, so the fields can be set in any order. getOrderId reads the same order_id column that
 * setOrderId writes.
 */
package com.wellebex.armo.sdk.common.busi.goldidea;

import com.wellebex.armo.sdk.common.busi.message.MsgSubPacket;

/**
 * 金点子购买（办理业务）接口
 * 
 *
 */
public class GoldIdeaDoOrderPacket extends MsgSubPacket {
	

	public static final int FUNCTION_ID = 710109;
	
	/**
	 * Passes the byte buffer unchanged to the superclass constructor; this class sets no function
	 * code for packets built this way.
	 */
	public GoldIdeaDoOrderPacket(byte[] buffer){
		super(buffer);
	}
	
	/**
	 * Tags a new packet with FUNCTION_ID through the superclass, and the setters below then fill
	 * its dataset.
	 */
	public GoldIdeaDoOrderPacket(){
		super(FUNCTION_ID);
	}
	
	/**
     * 设置 订单号
     *
     */
	public void setOrderId(String orderId)
    {
		// With a null dataset the order id is silently dropped; no exception or return value
		// reports it.
		if(mBizDataset != null){
			mBizDataset.addColumn("order_id");
			// Take setOrderId then setPdtId on a fresh packet: the first call sees zero rows and
			// appends one, and the second sees that row and goes straight to updateString.
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("order_id",orderId);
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

    /**
     * 设置 推荐人
     *
     */
	public void setPdtRecommender(String pdtRecommender)
    {
		if(mBizDataset != null){
			mBizDataset.addColumn("pdt_recommender");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("pdt_recommender",pdtRecommender);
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
     * 设置 认购后佣金金额
     *
     */
	public void setAfterCommision(String afterCommision)
    {
		// Commission amounts are passed as strings, so no numeric parsing or rounding happens
		// here; the caller supplies the exact text to send.
		if(mBizDataset != null){
			mBizDataset.addColumn("after_commision");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("after_commision",afterCommision);
		}
    }

    /**
     * 设置 认购前佣金金额
     *
     */
	public void setFormerCommision(String formerCommision)
    {
		if(mBizDataset != null){
			mBizDataset.addColumn("former_commision");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("former_commision",formerCommision);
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
     * 设置 电子邮箱
     *
     */
	public void setEmail(String email)
    {
		if(mBizDataset != null){
			mBizDataset.addColumn("email");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("email",email);
		}
    }

    /**
     * 设置 联系电话
     *
     */
	public void setTelephone(String telephone)
    {
		if(mBizDataset != null){
			mBizDataset.addColumn("telephone");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("telephone",telephone);
		}
    }

    /**
     * 设置 服务流程ID
     *
     */
	public void setOrderPdtId(String orderPdtId)
    {
		if(mBizDataset != null){
			mBizDataset.addColumn("order_pdt_id");
			if (mBizDataset.getRowCount() == 0)
				mBizDataset.appendRow();
			mBizDataset.updateString("order_pdt_id",orderPdtId);
		}
    }

    /**
     * 获取 订单号
     *
     */
	public String getOrderId()
    {
		// Returns an empty string when the dataset is null; otherwise it reads order_id, the same
		// column setOrderId writes.
		return mBizDataset != null?mBizDataset.getString("order_id"):"";
    }
	
  
}
