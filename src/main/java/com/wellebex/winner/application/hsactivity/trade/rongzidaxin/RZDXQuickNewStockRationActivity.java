/*
 * Subscription screen for new stocks, built on BuyEntrustActivity. Once a price query succeeds,
 * onEntrustPrice fills the amount that can be bought and sends a new-stock code-confirm packet.
 * The reply with function id 28763 is parsed as that packet, and its three balances go to the
 * entrust view. requestHoldings lists new stocks with queryFunctionId 107. submitEntrust sends an
 * RzdxNewStockEntrustPacket under entrustFunctionId 28761, and onEntrustResult shows the outcome
 * in a dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.NewStockEntrustQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxNewStockCodeConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxNewStockEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeRZDXEntrustView;
import com.wellebex.winner.network.TradeRequests;

public class RZDXQuickNewStockRationActivity extends BuyEntrustActivity {

	@Override
	public void submitEntrust() {
		// Set before sendEntrust so that the base class knows which reply is the entrust result.
		entrustFunctionId = 28761;

		RzdxNewStockEntrustPacket en = new RzdxNewStockEntrustPacket();
		en.setExchangeType(entrustView.getExchangeType());
		en.setStockCode(entrustView.getCode());
		en.setEntrustPrice(entrustView.getPrice());
		en.setStockAccount(entrustView.getStockAccount());
		en.setEntrustAmount(entrustView.getAmount());
		sendEntrust(en);
	}

	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		int id = event.getFunctionId();
		boolean handled = false;
		// 获取新股货币基金余额
		if (id == 28763) {
			RzdxNewStockCodeConfirmPacket info = new RzdxNewStockCodeConfirmPacket(
					event.getMessageBody());
			((TradeRZDXEntrustView) entrustView).setAvailable(info
					.getEnableBalance());
			((TradeRZDXEntrustView) entrustView).setFreeAvailable(info
					.getSelfBalance());
			((TradeRZDXEntrustView) entrustView).setTransfer(info
					.getIpoBalance());
			handled = true;
		} else {
			handled = super.handleNetworkEvent(event);
		}
		return handled;
	}

	private void sendConfirmPacket() {
		// Carries the same exchange, code, price and account as the pending entrust, but no
		// amount.
		RzdxNewStockCodeConfirmPacket cpacket = new RzdxNewStockCodeConfirmPacket();
		cpacket.setExchangeType(entrustView.getExchangeType());
		cpacket.setStockCode(entrustView.getCode());
		cpacket.setEntrustPrice(entrustView.getPrice());
		cpacket.setStockAccount(entrustView.getStockAccount());
		TradeRequests.sendQuery(cpacket, entrustHandler, false);
	}

	@Override
	public void onCreateContent(Bundle icicle) {
		setContentView(R.layout.trade_stock_buynewstock2_activity);
		super.onCreateContent(icicle);
		
	}

	@Override
	protected void onQuoteReceived(QuoteRealTimePacket rpacket) {
		super.onQuoteReceived(rpacket);
		// Shows the latest price beside the selected item's previous close.
		priceInfoView.setValues(rpacket.getNewPriceStr(), currentItem.getPrevClosePriceText());
	}

	@Override
	protected void requestHoldings() {
		queryFunctionId = 107;
		TradeRequests.sendQuery(new NewStockEntrustQueryPacket(), entrustHandler, true);
	}

	@Override
	protected void refreshEntrustView() {
		// The price watcher is attached only once a stock is chosen.
		if (isStockSelected())
			((TradeRZDXEntrustView) entrustView).setupPriceWatcher();
	}

	@Override
	protected void onEntrustPrice(EntrustPricePacket pack) {
		// The risk-match flag is stored before the error check, so it is updated even when the
		// price query failed.
		eligRiskMatchFlag = pack.getEligRiskmatchFlag();
		if ((StringUtils.isEmpty(pack.getErrorNum()))
				|| ("0".equals(pack.getErrorNum()))) {

			entrustView.setEnableAmount(pack.getEnableAmount());

			// 在价格查询得到可用资金后，接着进行新股代码确认
			sendConfirmPacket();
		} else {
			// An error whose info is empty shows nothing.
			if (!StringUtils.isEmpty(pack
					.getErrorInfo()))
				showMessage(pack.getErrorInfo());
		}
	}

	@Override
	public CharSequence getCustomTitle() {
		return "新股申购";
	}

	@Override
	protected void onEntrustResult(INetworkEvent event) {
		dismissProgressDialog();

		TradePacket info = new TradePacket(event.getMessageBody());

		String message = "";

		// An empty or "0" error number counts as success. For entrust_no 123 the message reads
		// "委托提交成功！ 委托号：123".
		if ((StringUtils.isEmpty(info.getErrorNum()))
				|| ("0".equals(info.getErrorNum()))) {

			message = "委托提交成功！";

			String entrustNo = info.getInfoByParam("entrust_no");
			if (!StringUtils.isEmpty(entrustNo)) {
				message = "委托提交成功！ 委托号：" + entrustNo;
			}
		} else {
			if (!StringUtils.isEmpty(info.getErrorInfo()))
				message = info.getErrorInfo();
			else {
				message = "委托失败！";
			}
		}

		// Both success and failure messages go through the same dialog and listener.
		StringUtils.showMessageDialog(this, message,
				new QuickStockRationConfirmListener(this));

	}

}
