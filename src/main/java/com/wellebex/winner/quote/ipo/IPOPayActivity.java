/*
 * Shows a won new-stock allotment from the intent extras and lets the user give up part of it. The
 * screen computes the amount to pay as price times won amount. The pay button goes to
 * PayConfirmClickListener, and showAbandonDialog asks for confirmation with PayDialogListener on
 * its positive button. submitAbandon sends an IPOOperationPacket whose reply goes to
 * PayResultHandler. The extras are read in onCreateContent before the views are filled.
 */
package com.wellebex.winner.quote.ipo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.ipo.IPOOperationPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.InputValidator;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.network.TradeRequests;

public class IPOPayActivity extends TradeAbstractActivity {

	private String stockName;
	private String stockCode;
	private String businessPrice;
	private String occurAmount;
	private TextView nameView;
	private TextView codeView;
	private TextView priceView;
	private TextView payView;
	private PurchaseAmountNumber purchaseAmountView;
	private TextView payButton;
	private String exchangeType;

	/**
	 * Positive-button listener of the dialog built in showAbandonDialog.
	 */
	private DialogInterface.OnClickListener confirmListener = new PayDialogListener(
			this);

	/**
	 * Receives the reply to the packet sent by submitAbandon.
	 */
	private AsyncHandler packetCallback = new PayResultHandler(this);

	private void initViews() {
		nameView = (TextView) findViewById(R.id.name_et);
		codeView = (TextView) findViewById(R.id.code_tv);
		priceView = (TextView) findViewById(R.id.price_tv);
		purchaseAmountView = (PurchaseAmountNumber) findViewById(R.id.purchase_amoount);
		payView = (TextView) findViewById(R.id.pay_tv);
		payButton = (TextView) findViewById(R.id.payButton);
		payButton.setOnClickListener(new PayConfirmClickListener(this));
	}

	private void showOrderInfo() {
		nameView.setText(stockName);
		codeView.setText(stockCode);
		priceView.setText(businessPrice);
		try {
			// Keeps the whole part of the amount, e.g. "500.00" becomes "500"; "500" stays.
			occurAmount = occurAmount.contains(".") ? occurAmount.substring(0, occurAmount.indexOf(".")) : occurAmount;
			purchaseAmountView.setHint(new StringBuilder("当前中签数量")
					.append(occurAmount).toString());
		} catch (NumberFormatException e) {
		}

		// Pay amount is the price times the truncated amount; for example, "10.50" and "500.00"
		// give 10.5 × 500 = 5250.0, which is then formatted to two decimals.
		double payMoney = (Double.valueOf(businessPrice) * Double
				.valueOf(occurAmount));
		payView.setText(StringUtils.formatNumber(String.valueOf(payMoney), 2));

	}

	/**
	 * Reads code, name and the typed amount back from the views rather than the fields, and shows
	 * them on three lines.
	 */
	final void showAbandonDialog() {
		String code = codeView.getText().toString();
		String name = nameView.getText().toString();
		String number = purchaseAmountView.getAmountText();

		AlertDialog.Builder builder = new AlertDialog.Builder(IPOPayActivity.this);
		builder.setTitle("放弃操作只能操作一次，确定放弃?");
		StringBuilder sb = new StringBuilder();
		sb.append("申购代码：");
		sb.append(code);
		sb.append("\n");
		sb.append("股票名称：");
		sb.append(name);
		sb.append("\n");
		sb.append("放弃数量：");
		sb.append(number);
		builder.setMessage(sb.toString());
		builder.setPositiveButton("是", confirmListener);
		builder.setNegativeButton("否", getCancelListener());
		builder.show();

	}

	/**
	 * Shows the progress dialog before sending. traderId is 112 only for a session with account
	 * type 3, and 103 otherwise. The amount sent is the one typed in the amount view, not the won
	 * amount.
	 */
	final void submitAbandon() {
		showProgressDialog();
		int traderId = 103;
		if (WinnerApplication.getInstance().getTradeManager().getCurrentSession() != null
				&& WinnerApplication.getInstance().getTradeManager().getCurrentSession().getAccountInfo().getAccountType() != 1) {
			traderId = WinnerApplication.getInstance().getTradeManager().getCurrentSession().getAccountInfo().getAccountType() == 3 ? 112
					: 103;
		}
		IPOOperationPacket packet = new IPOOperationPacket();
		packet.setExchangeType(exchangeType);
		packet.setStockCode(stockCode);
		packet.setIpoAccancelAmount(purchaseAmountView.getAmountText());

		packet.setSubSystemNo(traderId);
		TradeRequests.sendRequest(packet, packetCallback);
	}
	
	/**
	 * validateAmount returns 0 when valid; any other value is a string resource id that is shown,
	 * and the method then returns false.
	 */
	public boolean checkAmount() {
		int error = InputValidator.validateAmount(purchaseAmountView
				.getAmountText());
		if (error != 0) {
			showMessage(getString(error));
			return false;
		}
		return true;
	}



	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_newstock_confirm_pay);
		Intent intent = getIntent();
		// These extras must be set before showOrderInfo runs, because it reads stockName,
		// stockCode, occurAmount and businessPrice.
		if (intent != null) {
			stockCode = intent.getStringExtra("stock_code");
			exchangeType = intent.getStringExtra("exchange_type");
			stockName = intent.getStringExtra("stock_name");
			occurAmount = intent.getStringExtra("occur_amount");
			businessPrice = intent.getStringExtra("business_price");
		}
		TextView textTv = (TextView) findViewById(R.id.amountTV);
		textTv.setText("放弃数量");
		initViews();
		showOrderInfo();
	}

	@Override
	public CharSequence getCustomTitle() {
		return "放弃中签";
	}
}
