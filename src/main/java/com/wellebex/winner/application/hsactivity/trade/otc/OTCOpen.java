package com.wellebex.winner.application.hsactivity.trade.otc;

import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuCodeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.EntrustBusinessHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Opening an account at a product company: the spinner offers the companies (each "prodta_no" and "ta_shortname" in
 * companyList); "确定" opens at the chosen one's TA.
 */
public abstract class OTCOpen extends EntrustBusiness implements EntrustBusinessHandler {
	protected Spinner companySpinner;
	protected ArrayList<HashMap<String, String>> companyList;
	/** The products of the last code query, for a subclass that offers them. */
	protected FinanceSecuCodeQuery codesPacket;

	public OTCOpen(WinnerTradeEntrustPage page) {
		super(page);
	}

	/** Asks what the spinner offers. */
	protected void queryCodes() {
	}

	/** Opens the account at the TA ("" when none is chosen). */
	protected abstract void onSubmitOpen(String taNo);

	protected void setCodesPacket(FinanceSecuCodeQuery codesPacket) {
		this.codesPacket = codesPacket;
	}

	@Override
	public void onSubmit() {
		int selected = companySpinner == null ? -1 : companySpinner.getSelectedItemPosition();
		onSubmitOpen(selected < 0 || companyList == null || selected >= companyList.size() ? "" : companyList.get(selected).get("prodta_no"));
	}

	@Override
	public void handleEvent(INetworkEvent event) {
	}
}
