/*
 * Lists option orders and withdraws the chosen one through function 28732. onCreatePacket builds a
 * subsystem-18 query for function 28730 with action_in set to 1. onSubmit copies exchange type,
 * seat number, report seat and entrust number from the selected row into a 28732 packet and sends
 * it. handleOtherEvent turns the 28732 reply into a toast showing either the server's error text
 * or a success message.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionWithdrawPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.WithdrawHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTableBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionAdapter;
import com.wellebex.winner.network.TradeRequests;

public class OptionNotradeWithdraw extends AbstractTradeTableBusiness implements WithdrawHandler{

	public OptionNotradeWithdraw(AbstractTradePage page) {
		super(page);
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return null;
	}

	@Override
	public int getWithdrawFunctionId() {
		return 28732;
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {
		switch (event.getFunctionId()) {
		case 28732:
			OptionWithdrawPacket packet=new OptionWithdrawPacket(event.getMessageBody());
			// An empty or "0" error number counts as success. Any other value, e.g. "-1", shows
			// the error info and returns without the success toast.
			if(!"".equals(packet.getErrorNum())&&!"0".equals(packet.getErrorNum())){
				StringUtils.showToast(getContext(),packet.getErrorInfo());
				return;
			}
			StringUtils.showToast(getContext(),"撤单委托提交成功！");
			break;

		default:
			break;
		}
	}

	@Override
	public OptionAdapter onCreateOptionAdapter() {
		return null;
	}

	@Override
	public TablePacket onCreatePacket() {
		TablePacket packet=new TablePacket(18, 28730);
		packet.setInfoByParam("action_in", "1");
		return packet;
	}

	@Override
	public void onSubmit(int position) {
		// position indexes the table page's rows. The page must be a WinnerTradeTablePage, or this
		// cast throws.
		TradeQuery query=((WinnerTradeTablePage)getPage()).getTradeQuery(position);
		TablePacket packet=new TablePacket(18, 28732);
		// Seat and report seat come straight from the row, unlike OptionWithdraw, which looks them
		// up in the session.
		packet.setInfoByParam("exchange_type", query.getInfoByParam("exchange_type"));
		packet.setInfoByParam("seat_no", query.getInfoByParam("seat_no"));
		packet.setInfoByParam("report_seat", query.getInfoByParam("report_seat"));
		packet.setInfoByParam("entrust_no", query.getInfoByParam("entrust_no"));
		TradeRequests.sendRequest(packet, getHandler());
		
	}

}
