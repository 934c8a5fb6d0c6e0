/*
 * Drives the option exercise form by sending queries and turning the network replies into form
 * contents. On view init it attaches the contract spinner listener and requests option holdings,
 * and the 9123 reply is cached in holdQuery. A 217 reply, parsed as a stock lookup, filters the
 * cached holdings to its stock code and hands a spinner adapter to the UI thread. Replies 9122 and
 * 9110 fill available funds and available amount, and 9111 confirms an order, resets the form and
 * re-queries funds. onSubmit reads the selected contract map and sends the exercise order.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionAssetsQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionEntrustAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionHoldQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.EntrustBusinessHandler;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.ListQueryCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.OptionExerciseView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.TradeRequests;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OptionExercise extends EntrustBusiness implements EntrustBusinessHandler, ListQueryCallback {

	/**
	 * Holds the holdings from the last 9123 reply and is null until that reply arrives. While it
	 * is null, a 217 reply yields no spinner items.
	 */
	private OptionHoldQuery holdQuery;

	public OptionExercise(WinnerTradeEntrustPage page) {
		super(page);
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}

	@Override
	public String getEntrustConfirmMsg() {
		// The confirmation text lists code, contract, name and amount in that order.
		EntrustField[] fields = { EntrustField.code, EntrustField.contract, EntrustField.name, EntrustField.amount };
		return getEntrustPage().getConfirmMessage(fields);
	}

	@Override
	public String getListParam() {
		return null;
	}

	@Override
	public boolean handleErrorEvent(INetworkEvent event) {
		int functionId = event.getFunctionId();
		// A failed 9110 is shown as a toast and reported as handled. Every other failing function
		// id returns false.
		if (9110 == functionId) {
			StringUtils.showToast(getContext(), event.getErrorInfo());
			return true;
		}
		return false;
	}

	@Override
	public void handleEvent(INetworkEvent event) {
		int functionId = event.getFunctionId();
		if (217 == functionId) {
			MacsStockExQuery macsStockExQuery = new MacsStockExQuery(event.getMessageBody());
			String stockCode = macsStockExQuery.getStockCode();
			// list stays null when no holding row matches, so no adapter is built and
			// AdapterSetRunnable receives null.
			List<Map<String, String>> list = null;
			if (holdQuery != null) {
				// Rewinds the cursor so each 217 reply scans the holdings from the first row.
				holdQuery.beforeFirst();
				while (holdQuery.nextRow()) {
					if (holdQuery.getStockCode().equals(stockCode)) {
						if (list == null) {
							list = new ArrayList<Map<String, String>>();
						}
						Map<String, String> item = new HoldItemMap(this, 2);
						// Holding type 0 is labelled 权利方, 1 is labelled 义务方, and any other value
						// is labelled 备兑方.
						String optType = holdQuery.getOptholdType();
						String typeName = "";
						if (optType.equals("0")) {
							typeName = "权利方";
						} else if (optType.equals("1")) {
							typeName = "义务方";
						} else {
							typeName = "备兑方";
						}
						// The shown label joins code and type name with '-', e.g. 10000001 with
						// type 1 gives 10000001-义务方. onSubmit splits on '-' to get the code back.
						item.put("option_code", holdQuery.getOptionCode() + "-" + typeName);
						item.put("option_name", holdQuery.getOptionName());
						item.put("exchange_type", holdQuery.getExchangeType());
						list.add(item);
					}
				}
			}
			SimpleAdapter sAdapter = null;
			if (list != null) {
				sAdapter = new SimpleAdapter(getContext(), list, android.R.layout.simple_spinner_item,
						new String[] { "option_code" }, new int[] { android.R.id.text1 });
			}
			if (sAdapter != null) {
				sAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
			// The adapter, even when it is null, is applied through the page's UI thread.
			getEntrustPage().runOnUiThread(new AdapterSetRunnable(this, sAdapter));
		} else if (9122 == functionId) {
			OptionAssetsQuery packet = new OptionAssetsQuery(event.getMessageBody());
			getEntrustPage().getEditView(EntrustField.available_funds).setText(packet.getEnableBalance());
		} else if (9110 == functionId) {
			OptionEntrustAmountPacket packet = new OptionEntrustAmountPacket(event.getMessageBody());
			getEntrustPage().getEditView(EntrustField.available_buy_amount).setText(packet.getEnableAmount());
		} else if (9111 == functionId) {
			OptionEntrustPacket packet = new OptionEntrustPacket(event.getMessageBody());
			String entrustNo = packet.getEntrustNo();
			StringBuilder sb = new StringBuilder().append("委托成功.");
			sb.append(TextUtils.isEmpty(entrustNo) ? "" : " 委托编号:" + entrustNo);
			StringUtils.showToast(getContext(), sb.toString());
			// After a successful order the form is cleared and funds are re-queried, so the
			// available balance reflects the new order.
			getEntrustPage().resetForm();
			onEntrustViewAction(EntrustViewAction.QUERY_AVAILABLE_FUNDS);
		} else if (9123 == functionId) {
			// Replaces any earlier holdings, so later 217 replies are filtered against the newest
			// set.
			holdQuery = new OptionHoldQuery(event.getMessageBody());
		}
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		return new OptionExerciseView(getContext());
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {
		if (action == EntrustViewAction.VIEW_INIT) {
			// Init wires the contract spinner and requests holdings. The 9123 reply to that
			// request fills holdQuery.
			getEntrustPage().getSpinner(EntrustField.contract).setOnItemSelectedListener(contractSelectListener);
			TradeRequests.queryOptionHold(getHandler());
		} else if (action == EntrustViewAction.QUERY_AVAILABLE_FUNDS) {
			TradeRequests.queryOptionAssets("0", getHandler());
		} else if (action == EntrustViewAction.QUERY_CODE) {
			String code = getEntrustPage().getEditView(EntrustField.code).getText().toString();
			TradeRequests.queryStock(getHandler(), 4, code);
		}
	}

	@Override
	public TablePacket onListQuery() {
		return null;
	}

	@Override
	public void onSubmit() {
		@SuppressWarnings("unchecked")
		Map<String, String> map = (Map<String, String>) getEntrustPage().getSpinner(EntrustField.contract).getSelectedItem();
		String exchangeType = map.get("exchange_type");
		// The seat lookup always uses version type 0.
		int macs_version_type = 0;
		String seat = WinnerApplication.getInstance().getTradeManager().getCurrentSession().getSeatNo(exchangeType, macs_version_type);
		String contract = map.get("option_code");
		String amount = getEntrustPage().getFieldValue(EntrustField.amount);
		String reportSeat = WinnerApplication.getInstance().getTradeManager().getCurrentSession().getReportSeat(exchangeType, seat);

		// Strips the holding-type suffix, e.g. 10000001-义务方 splits to 10000001.
		String optionCode = contract.split("-")[0];
		String entrustDirection = "0";
		String price = "";
		String entrustProperty = "OTE";

		// Direction 0, an empty price and property OTE are sent together with the fixed values 2
		// and X.
		TradeRequests.submitOptionEntrust(exchangeType, seat, optionCode, amount, entrustDirection, "2", "X", price, entrustProperty, reportSeat, getHandler());
	}

	/**
	 * Field initializers run before the constructor body, so the listener already exists when
	 * VIEW_INIT attaches it.
	 */
	private AdapterView.OnItemSelectedListener contractSelectListener = new ContractSelectListener(this);

}
