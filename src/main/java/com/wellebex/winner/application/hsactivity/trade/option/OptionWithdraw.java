/*
 * Lists the day's option orders through OptionEntrustQuery and withdraws the chosen row through
 * function 9112. onSubmit reads the row's exchange type, entrust number and report seat, and gets
 * a seat and report seat for that exchange from the current login session. It passes all of them
 * to TradeRequests.withdrawOptionEntrust. handleOtherEvent shows the server's error text or a
 * success toast when the 9112 reply arrives.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionEntrustQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionWithdrawPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.WithdrawHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTableBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionAdapter;
import com.wellebex.winner.model.LoginInfo;
import com.wellebex.winner.network.TradeRequests;

public class OptionWithdraw extends AbstractTradeTableBusiness implements WithdrawHandler{

	public OptionWithdraw(AbstractTradePage page) {
		super(page);
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return null;
	}

	@Override
	public int getWithdrawFunctionId() {
		// This id must match the case in handleOtherEvent; if one is changed without the other,
		// withdraw replies go unhandled.
		return 9112;
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {
		switch (event.getFunctionId()) {
		case 9112:
			OptionWithdrawPacket packet=new OptionWithdrawPacket(event.getMessageBody());
			// An empty or "0" error number is success. Any other value, e.g. "-1", shows the error
			// info and returns.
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
		return new OptionEntrustQuery();
	}

	@Override
	public void onSubmit(int position) {
		// position indexes the table page's rows. The page must be a WinnerTradeTablePage, or this
		// cast throws.
		TradeQuery query=((WinnerTradeTablePage)getPage()).getTradeQuery(position);
		LoginInfo info = WinnerApplication.getInstance().getTradeManager().getCurrentSession();
		// Seat and report seat are taken for the row's exchange type with version 0.
		// The row's own report seat is sent alongside them.
		String seatNo = info.getSeatNo(query.getInfoByParam("exchange_type"), 0);
		String reportSeat=info.getReportSeat(query.getInfoByParam("exchange_type"), seatNo);
		String entrustReportSeat = query.getInfoByParam("report_seat");
		// The handler is the second argument, between the entrust number and the exchange type.
		TradeRequests.withdrawOptionEntrust(query.getInfoByParam("entrust_no"),getHandler(), query.getInfoByParam("exchange_type"), seatNo, reportSeat, entrustReportSeat);
	}

}
