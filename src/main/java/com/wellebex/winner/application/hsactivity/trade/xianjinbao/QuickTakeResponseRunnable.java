/*
 * Handles one network reply for QuickTakeCashActivity on the UI thread, choosing what to do from
 * the function ID. A 7413 quote fills the product name and company and sends a limit query. A
 * 28497 limit reply fills the available share. A 7488 take reply shows success or failure, and a
 * 415 reply stores organProp.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundLimitQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuickTakePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.network.TradeRequests;

class QuickTakeResponseRunnable implements Runnable
{
	final QuickTakeHandler handler;
	final Message message;
	
	QuickTakeResponseRunnable(QuickTakeHandler handler, Message msg)
	{
		this.handler = handler;
		this.message = msg;
	}
	
	@Override
	public void run()
	{
		INetworkEvent event = (INetworkEvent) message.obj;		
		// Progress is dismissed before any check, so it closes for errors and empty bodies too.
		handler.activity.dismissProgress();
		int retCode = event.getReturnCode();
		if (retCode != 0) {
			Toast.makeText(handler.activity, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
			return;
		}
		// 数据结果
		byte[] packetData = event.getMessageBody();
		if (packetData == null) {
			return;
		}
		int functionId = event.getFunctionId();
		if (functionId == 7413) { // 基金信息
			FundQuoteQuery quote = new FundQuoteQuery(packetData);
			// Exactly one row counts as found. Zero or several rows show the not-found toast and
			// leave fundCompany null.
			if (quote.getRowCount() == 1) {
				handler.activity.cashNameView.setText(quote.getFundName());
				handler.activity.fundCompany = quote.getFundCompany();
					
					FundLimitQuery limitQuery = new FundLimitQuery();
					limitQuery.setClientType("!");
					limitQuery.setFundCode(handler.activity.currentFundCode);
					limitQuery.setBusinessFlag("98");
					limitQuery.setFundCompany(handler.activity.fundCompany);
					// The limit query goes through the activity's handler, so its 28497 reply
					// comes back through this runnable.
					TradeRequests.sendRequest(limitQuery, handler.activity.handler);					
					
			} else { // 查无此产品
				StringUtils.showToast("找不到此产品代码!");
			}
		}
		else if (functionId == 28497) { // 获得可用份额
			FundLimitQuery limitQuery = new FundLimitQuery(packetData);
			if (limitQuery.getRowCount() == 1) {
				handler.activity.cashEnableView.setText(limitQuery.getCurrLimited());
			}
		}
		else if (functionId == 7488) 
		{
			FundQuickTakePacket packet=new FundQuickTakePacket(packetData);
			// Only "0" or "" count as success. A null error number matches neither, so it is
			// reported as a failure.
			if (!"0".equals(packet.getErrorNum())&&!"".equals(packet.getErrorNum()))
			{
				StringUtils.showMessageDialog(handler.activity, "委托失败,错误信息："+packet.getErrorInfo(), null);
			}
			else
			{
				StringUtils.showMessageDialog(handler.activity, "委托成功,委托号："+packet.getEntrustNo(), null);
			}
		} 
		else if (functionId == 415) {
			// Only stores organProp. No 415 request is sent from the shown code.
			UserInfoQuery userInfo = new UserInfoQuery(packetData);
            handler.activity.organProp = userInfo.getOrganProp();
        }

	}
	
}
