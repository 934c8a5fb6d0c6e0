/*
 * Cash subscription form for an ETF, with an offline code/name group, an amount field, and
 * read-only texts for the enable number and the subscription upper and lower values. isInputValid
 * chains the account check, an amount check through InputValidator, and the group's own check.
 * Linkage events go to XianjinLinkageListener, which is built with this view. etfQuery supplies
 * the exchange type and the name.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.advert.InputValidator;

/**
 * 现金认购
 *
 */
public class TradeETFxianjinrengouView extends TradeETFAbstractView
{

	EtfCodeInfoQuery etfQuery;
	EditText amountEdit;
	
	TextView enableNumText, rengouUpText, rengouDownText;

	private OfflineLinkageViewGroup linkedGroup;


	public TradeETFxianjinrengouView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
	@Override
	public String getExchangeType() {
		// Only etfQuery is consulted; after resetForm it is null, so this method and getStockName
		// return null until it is set again.
		if (etfQuery != null) {
			return etfQuery.getExchangeType();	
		}
		return null;
	}
	
	
	@Override
    	public void bindKeyboard(MySoftKeyBoard mySoftKeyBoard) {
		mySoftKeyBoard.bindEditText(amountEdit);
		mySoftKeyBoard.bindEditText(linkedGroup.getInputView());
    	}


	@Override
	public void setStockCode(String value) {
		linkedGroup.setStockCode(value);
	}

	
	@Override
	public void resetForm(boolean queryOnly) {
		linkedGroup.setLinkEnabled(queryOnly);
		enableNumText.setText("");
		
		amountEdit.setText("");
		rengouUpText.setText("");
		rengouDownText.setText("");
		
		// Dropping etfQuery puts the exchange type and the name back into an unset state before
		// the next code is entered.
		etfQuery = null;
		amountEdit.setText("");
	}


	@Override
	public void onStockSelected(String code) {
	}

	@Override
	public String getExtraInfo() {
		String info = "股票代码：" + linkedGroup.getCode();
		info += "\n股票名称:" + linkedGroup.getName();
		info += "\n股东账号:" + getAccount();
		info += "\n认购金额:" + getAmountValue();
		return info;
	}

	
	@Override
	public void onEntrustResult(String result) {
		
	}

	@Override
	public String getAmountText() {
		return getAmountValue();
	}

	@Override
	public boolean isInputValid() {
		return validateAccount() && fillAccountAdapter()
		&& linkedGroup.isValid();
	}

	@Override
	public String getStockName() {
		if (etfQuery != null) {
			return etfQuery.getStockName();
		}
		return null;
	}

	@Override
	public String getAmountValue() {
		return amountEdit.getText().toString();
	}


	@Override
	public String getPriceText() {
		return null;
	}


	@Override
	public String getStockCode() {
		return linkedGroup.getCode();
	}


	@Override
	protected void findViews() {
		super.findViews();

		// The layout is inflated before the findViewById calls below, which all search the views
		// it adds.
		inflate(getContext(), R.layout.etf_xianjinrengou_view, this);

		enableNumText = (TextView) findViewById(R.id.enable_num);
		amountEdit = (EditText) findViewById(R.id.price_amount);
		
		rengouUpText = (TextView) findViewById(R.id.rengou_up);
		rengouDownText = (TextView) findViewById(R.id.rengou_down);
		
		linkedGroup = (OfflineLinkageViewGroup) findViewById(R.id.LinkedGroup);
		linkedGroup.setCodeLabel("认购代码");
		linkedGroup.setNameLabel("认购名称");
		
		// Hands the enable-number text to the superclass field labelView, so superclass code that
		// writes to labelView writes to this view.
		labelView = enableNumText;

		linkedGroup.setLinkageListener(new XianjinLinkageListener(this));

	}

	/**
	 * Despite its name this only validates the amount. InputValidator.validateAmount returns 0 for
	 * an accepted value and an error string id otherwise; the error is shown before returning
	 * false.
	 */
	public boolean fillAccountAdapter() {
		String val = amountEdit.getText().toString();
		int errorCode = InputValidator.validateAmount(val);
		if (errorCode != 0) {
			showErrorCode(errorCode);
			return false;
		}
		return true;
	}
}
