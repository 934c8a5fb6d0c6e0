/*
 * Runs a signing screen for agreement type "093" on an entrust page. The constructor relabels the
 * submit and reset buttons. onSubmit sends an agreement query, and handleEvent answers that
 * query's reply (function 28390) by sending a set request with op type "1" for each unsigned
 * exchange's non-null stock accounts. A 28391 reply confirms with a toast. The reset button opens
 * a confirmation dialog whose OK handler is AgreementSignDialogListener.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.app.AlertDialog;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgAgreementQuery;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgAgreementSet;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.EntrustBusinessHandler;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.network.TradeRequests;

import java.util.List;

/**
 * 深圳快速协议签署
 */
public class RZDXAgreementSignBusiness extends EntrustBusiness implements EntrustBusinessHandler {

	/**
	 * The reset button is relabelled as the cancel action and made visible, because
	 * onEntrustViewAction turns its press into a confirmation dialog.
	 */
	public RZDXAgreementSignBusiness(WinnerTradeEntrustPage context) {
		super(context);
		getEntrustPage().setSubmitButtonText("签署协议");
		getEntrustPage().setResetButtonText("注销协议");
		getEntrustPage().showResetButton();
	
	}

	@Override
	public boolean checkEtcContract() {

		return false;
	}

	@Override
	public String getEntrustConfirmMsg() {
		return "确认签署？";
	}

	@Override
	public String getListParam() {
		return null;
	}

	@Override
	public void handleEvent(INetworkEvent event) {
		// Each 28391 reply shows this toast, so a round that sends several set requests can show
		// it more than once.
		if (event.getFunctionId() == 28391) {
			StringUtils.showToast(getContext(), "协议签署已提交");
		}

		if (event.getFunctionId() == 28390) {
			SZBjhgAgreementQuery agQuery = new SZBjhgAgreementQuery(event.getMessageBody());
			agQuery.beforeFirst();
			// Stays false when every row has status "1" or no non-null account is found, which
			// leads to the "already submitted" toast below.
			boolean isSubmit = false;
			while (agQuery.nextRow()) {
				if (!"1".equals(agQuery.getAgreementStatus())) {
					String exchangeType = agQuery.getExchangeType();
					// Accounts come from the current session's stock account map, keyed by the
					// row's exchange type.
					List<String> list = WinnerApplication.getInstance().getTradeManager().getCurrentSession().getStockAccountMap().get(exchangeType);
					// One set request goes out per non-null entry; for an exchange mapped to [A,
					// null, B], two requests are sent, for A and B.
					for (int j = 0; j < list.size(); j++) {
						if (list.get(j) != null) {
							SZBjhgAgreementSet setRequest = new SZBjhgAgreementSet();
							setRequest.setAgreementType("093");
							setRequest.setOpType("1");
							setRequest.setStockAccount(list.get(j));
							setRequest.setExchangeType(exchangeType);
							TradeRequests.sendRequest(setRequest, getHandler());
							isSubmit = true;
						}
					}
				}
			}
			if (!isSubmit) {
				StringUtils.showToast(getContext(), "您当前的签署已提交，无需重复提交");
			}
		}

	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		return new XYRAgreementSignEntrustView(getContext());
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {
		// Only the reset action is handled; the dialog's cancel button has no listener and just
		// closes it.
		if (EntrustViewAction.ENTRUST_RESET == action) {
			new AlertDialog.Builder(getContext()).setTitle("注销").setMessage("确认注销？").setPositiveButton(android.R.string.ok, new AgreementSignDialogListener(this)).setNegativeButton(android.R.string.cancel, null).show();
		}

	}

	@Override
	public TablePacket onListQuery() {

		return null;
	}

	/**
	 * 功能：提交协议签署的操作
	 */
	@Override
	public void onSubmit() {
		// Submitting does not sign directly: it first asks for the status of agreement type "093",
		// the same type the set requests in handleEvent use, so only unsigned exchanges get a
		// request.
		SZBjhgAgreementQuery request = new SZBjhgAgreementQuery();
		request.setAgreementType("093");
		TradeRequests.sendRequest(request, getHandler());
	}

}
