/*
 * Lists orders and withdraws a chosen one, with every step switched by the "trade_otc_aisle"
 * setting. "ifs" uses the IFS query and withdraw packets and function id 834025, and any other
 * value uses the finance-security packets and 10493. The listing, getWithdrawFunctionId and
 * onSubmit each read the setting on their own, so they agree only if it is unchanged between
 * listing and submit. handleOtherEvent shows the same toast for either id, so a reply from either
 * route is recognised.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuTradeQuery;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuZhuanRangWithdraw;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuPriceWithdraw;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuTradeEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.WithdrawHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTableBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionAdapter;
import com.wellebex.winner.network.TradeRequests;

public class SecuritiesWithdraw extends AbstractTradeTableBusiness implements WithdrawHandler {

	public SecuritiesWithdraw(AbstractTradePage page) {
		super(page);
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return null;
	}

	@Override
	public int getWithdrawFunctionId() {
		if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle") 
				.equals("ifs")) {
			// These are the same two ids handleOtherEvent checks, so the reported withdraw id
			// matches whichever route the setting selects.
			return 834025;
		} else {
			return 10493;
		}
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {
		int functionId = event.getFunctionId();
		// Both ids are checked because the route depends on the setting, and the message is the
		// same for both.
		if (10493 == functionId) {
			StringUtils.showToast(getContext(), "撤单委托成功！");
		} else if (834025 == functionId){
			StringUtils.showToast(getContext(), "撤单委托成功！");
		}
	}

	@Override
	public OptionAdapter onCreateOptionAdapter() {
		return null;
	}

	@Override
	public TablePacket onCreatePacket() {
		TradePacket packet;
		
		if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle") 
				.equals("ifs")) {
			IFSOtcSecuTradeQuery query = new IFSOtcSecuTradeQuery();
			packet = query;
			// Both queries use query mode "1", the same mode the subscription withdraw listing
			// uses.
			query.setQueryMode("1");
		} else {
			FinanceSecuTradeEntrustQuery query = new FinanceSecuTradeEntrustQuery();
			packet = query;
			query.setQueryMode("1");
		}

		return packet;
	}

	@Override
	public void onSubmit(int position) {
		// The cast requires the page to be a WinnerTradeTablePage. entrust_no from the chosen row
		// is the only value either withdraw packet carries.
		WinnerTradeTablePage page = (WinnerTradeTablePage) getPage();
		String entrustNo = page.getTradeQuery(position).getInfoByParam("entrust_no");
		
		// The setting is read again here. If it changed after the list was built, the entrust_no
		// is sent in the other route's withdraw packet.
		if (WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle") 
				.equals("ifs")) {
			IFSOtcSecuZhuanRangWithdraw packet = new IFSOtcSecuZhuanRangWithdraw();
			packet.setEntrustNo(entrustNo);
			TradeRequests.sendRequest(packet, getHandler());
		} else {
			FinanceSecuPriceWithdraw packet = new FinanceSecuPriceWithdraw();
			packet.setEntrustNo(entrustNo);
			TradeRequests.sendRequest(packet, getHandler());
		}
	}
}
