/*
 * Builds the redemption form on top of TradeETFAbstractView. It reuses the ETF subscription
 * layout, hiding its available-money row and showing a redeemable-share row. Code and name input
 * live in a LinkageViewGroup; its events and account spinner changes go to listener objects that
 * hold this view. isInputValid has to pass before redeemEntrust sends the order, and the reply
 * arrives on ShuhuiHandler. Name and exchange type come from macsQuery first and etfQuery second.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.StringUtils;

/**
 * 赎回
 */
public class TradeETFshuhuiView extends TradeETFAbstractView
{

	MacsStockExQuery macsQuery;
	EtfCodeInfoQuery etfQuery;
	EditText amountEdit;

	private LinkageViewGroup linkedGroup;

	TextView shuhuiPortionText;
	private TableRow enablePriceRow, shuhuiPortionRow;


	public TradeETFshuhuiView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Receives the reply to the entrust sent by redeemEntrust; it is built with a reference to
	 * this view.
	 */
	Handler handler = new ShuhuiHandler(this);

	/**
         * 执行委托。
         */
        final void redeemEntrust() {
        	String code = getStockCode();
        	
        	// With an empty code or no macsQuery the method returns without sending anything or
        	// showing an error.
        	if (code != null && code.length() > 0) {
				if (macsQuery != null) {
					EntrustStockPacket packet = new EntrustStockPacket();	
					packet.setSubSystemNo(103);	
					packet.setStockAccount(getAccount());
					packet.setExchangeType(macsQuery.getExchangeType());
					// The guard checks the code typed into linkedGroup, but the packet takes its
					// exchange type and code from macsQuery.
					packet.setStockCode(macsQuery.getStockCode());
					packet.setEntrustAmount(getAmountValue());
					
					// The entrust property comes from this app config key; when that value is
					// empty, "N" is used instead.
					String prop = WinnerApplication.getInstance().getConfig().getString("etf_available_redemption_entrust_prop");
					if (!StringUtils.isEmpty(prop)) {
						packet.setEntrustProp(prop);
					} else {
						packet.setEntrustProp("N");
					}
					packet.setEntrustBs("2");
					TradeRequests.sendEntrust(packet, handler);
				}
			}
        }
	
	
	@Override
	public String getExchangeType() {
		// macsQuery wins when both are set; with neither, null is returned, just as in
		// getStockName.
		if (macsQuery != null) {
			return macsQuery.getExchangeType();
		} else if (etfQuery != null) {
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
		// Only the amount and redeemable-share texts are cleared; the code in linkedGroup stays
		// and only its link flag changes.
		linkedGroup.setLinkEnabled(queryOnly);
		amountEdit.setText("");
		shuhuiPortionText.setText("");
	}

	
	@Override
	public void onStockSelected(String code) {
	}
	

	@Override
	public String getExtraInfo() {
		String info = "股票代码：" + linkedGroup.getCode();
		info += "\n股票名称:" + linkedGroup.getName();
		info += "\n股东账号:" + getAccount();
		info += "\n赎回数量:" + getAmountValue();
		return info;
	}

	@Override
	public void onEntrustResult(String result) {
		
	}

	@Override
	public String getAmountText() {
		return amountEdit.getText().toString();
	}

	@Override
	public boolean isInputValid() {
		// The && chain stops at the first failure, so at most one amount error is shown, and
		// linkedGroup is only checked once the account and the amount have passed.
		return validateAccount() && fillAccountAdapter()
		&& linkedGroup.isValid();
	}

	@Override
	public String getStockName() {
		if (macsQuery != null) {
			return macsQuery.getStockName();
		} else if (etfQuery != null) {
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

		// Inflated after super.findViews(), so the rows looked up below come from the subscription
		// layout added here.
		inflate(getContext(), R.layout.etf_shengou_view, this);

		// 隐藏可用金额行
		enablePriceRow = (TableRow) findViewById(R.id.enable_price_row);
		enablePriceRow.setVisibility(View.GONE);

		amountEdit = (EditText) findViewById(R.id.price_amount);
		
		linkedGroup = (LinkageViewGroup) findViewById(R.id.LinkedGroup);

		linkedGroup.setCodeLabel("赎回代码");
		linkedGroup.setNameLabel("股票名称");
		
		// 显示可赎回份额行
		shuhuiPortionRow = (TableRow) findViewById(R.id.enable_shuhui_portion_row);
		shuhuiPortionRow.setVisibility(View.VISIBLE);
		shuhuiPortionText = (TextView) findViewById(R.id.enable_shuhui_portion);

		accountSpinner.setOnItemSelectedListener(new ShuhuiSpinnerListener(this));

		linkedGroup.setLinkageListener(new ShuhuiLinkageListener(this));
	}

	/**
	 * Checks the amount text, not an adapter, and shows at most one error. Values strictly between
	 * -0.0001 and 0.0001 count as zero: "0.00005" gives amountiszero, "-1" gives amountisnegative,
	 * "abc" fails parsing and gives amountiserror, "" gives amountisnull, and "100" passes.
	 */
	public boolean fillAccountAdapter() {
		String val = amountEdit.getText().toString();
		int errorCode = 0;
		if (StringUtils.isEmpty(val)) {
			errorCode = R.string.amountisnull;
		} else {
			try {
				double value = Double.parseDouble(val);
				if (value > -0.0001 && value < 0.0001) {
					errorCode = R.string.amountiszero;
				} else if (value <= -0.0001) {
					errorCode = R.string.amountisnegative;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				errorCode = R.string.amountiserror;
			}
		}
		if (errorCode != 0) {
			showErrorCode(errorCode);
			return false;
		}
		return true;
	}
}
