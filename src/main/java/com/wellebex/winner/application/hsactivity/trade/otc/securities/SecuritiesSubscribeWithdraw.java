/*
 * Lists subscription orders and withdraws a chosen one. onCreatePacket builds the listing query in
 * query mode "1", and onSubmit reads that row's allot_no and sends a withdraw packet. The reply
 * with id 10075, the same id getWithdrawFunctionId reports, shows a success toast, and
 * handleOtherEvent does nothing for any other id.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubEntrustQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubWithdraw;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.WithdrawHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTableBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionAdapter;
import com.wellebex.winner.network.TradeRequests;

public class SecuritiesSubscribeWithdraw extends AbstractTradeTableBusiness implements
		WithdrawHandler {

	public SecuritiesSubscribeWithdraw(AbstractTradePage page) {
		super(page);
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return null;
	}

	@Override
	public int getWithdrawFunctionId() {
		return 10075;
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {
		int functionId = event.getFunctionId();
		if (10075 == functionId) {
			StringUtils.showToast(getContext(), "撤单委托成功！");
		}
	}

	@Override
	public OptionAdapter onCreateOptionAdapter() {
		return null;
	}

	@Override
	public TablePacket onCreatePacket() {
		FinanceSecuSubEntrustQuery packet = new FinanceSecuSubEntrustQuery();
		packet.setQueryMode("1");
		return packet;
	}

	@Override
	public void onSubmit(int position) {
		// The cast requires the page given to the constructor to be a WinnerTradeTablePage.
		// position picks the row from that page's trade query, and its allot_no is the only value
		// the withdraw packet carries.
		WinnerTradeTablePage page = (WinnerTradeTablePage) getPage();
		String allotNo = page.getTradeQuery(position).getInfoByParam("allot_no");
		FinanceSecuSubWithdraw packet = new FinanceSecuSubWithdraw();
		packet.setAllotNo(allotNo);
		TradeRequests.sendRequest(packet, getHandler());
	}

}
