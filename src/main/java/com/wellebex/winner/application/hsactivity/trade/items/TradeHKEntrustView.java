/*
 * Hong Kong connect entrust form built on TradeNormalEntrustView. It inflates its own layout with
 * an order-type spinner and a lot-size row, accepts five-character codes and sets exchange type
 * "G". The price step returned by getPriceStep comes from a spread table packet through
 * updatePriceStep, which caches the top price and the largest step on first use. The spinner
 * choice becomes the entrust property, and confirmOvernight decides whether submission needs a
 * warning dialog first.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.hk.HKSpreadQueryPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 港股通委托界面
 */
public class TradeHKEntrustView extends TradeNormalEntrustView {
	/**
	 * Starts at 0.01 and is replaced by updatePriceStep.
	 */
	private double stepPrice = 0.01; // 价格步长
	private TextView meishouText;
	private boolean priceStepEnabled = true;
	Spinner luopanSpinner;
	/**
	 * -1 means the spread table has not yet been scanned with a result.
	 */
	private double maxPrice = -1;

	public TradeHKEntrustView(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	public TradeHKEntrustView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 初始化落盘方式下拉列表
	 */
	private void initSpinner(Context context) {
		// Inherited views are bound first, then the spinner, whose item order must match
		// getEntrustProp.
		super.bindViews();
		luopanSpinner = (Spinner) findViewById(R.id.luopanfangshi);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				R.layout.spinner_item_mktbuy, new String[] { "增强限价",
						"竞价限价" });
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		luopanSpinner.setAdapter(adapter);
		meishouText = (TextView) findViewById(R.id.meishougushu);
	}

	public String getMarketType() {
		return "G";
	}

	@Override
	protected void initView(Context context) {
		inflate(context, R.layout.trade_hk_entrust_view, this);
		initSpinner(context);
	}

	public void updatePriceStep(HKSpreadQueryPacket packet, double fPrice) {
		if ((null != packet)
				&& "".equals(packet.getErrorNum().trim())) {
			// Scanned only once. Rows without an end price are skipped; maxPrice becomes the
			// largest end price and stepPrice the largest step, never below 0.01. Example: rows
			// ending at 0.25 with step 0.001 and at 0.5 with step 0.005 give maxPrice 0.5 and
			// stepPrice 0.005.
			if (maxPrice == -1) {
				double maxCompPrice = -1;
				double maxStep = 0.01;
				int rowCount = packet.getRowCount();
				while (rowCount > 0) {
					// Reads rows from the last (rowCount - 1) down to the first (0).
					packet.setIndex(--rowCount);
					String endPrice = packet.getEndPrice();
					if (!"".equals(endPrice)) {
						double dEndPrice = Double.parseDouble(endPrice);
						if (maxCompPrice < dEndPrice) {
							maxCompPrice = dEndPrice;
						}
						double dStepPrice = Double.parseDouble(packet
								.getStepPrice());
						if (maxStep < dStepPrice) {
							maxStep = dStepPrice;
						}
					}
				}
				maxPrice = maxCompPrice;
				stepPrice = maxStep;
			}
			// If every end price was empty, the scan found nothing and runs again on the next
			// call.
			if (maxPrice == -1)
				return;
			// Prices at or above the top of the table keep the current step, which after the first
			// scan is the largest one.
			if (fPrice >= maxPrice)
				return;
			packet.beforeFirst();
			String startPrice;
			String endPrice;
			do {
				startPrice = packet.getBeginPrice();
				endPrice = packet.getEndPrice();
				// Only rows of spread type "2" count, with the start inclusive and the end
				// exclusive. With the rows above, a price of 0.3 picks step 0.005; a price with no
				// matching row keeps the previous step.
				if ("2".equals(packet.getSpreadType())
						&& (fPrice >= Double.parseDouble(startPrice) && fPrice < Double
								.parseDouble(endPrice))) {
					stepPrice = Double.parseDouble(packet.getStepPrice());
					break;
				}
			} while (packet.nextRow());
		}

	}

	@Override
	protected void queryStock(CharSequence msg) {
		TradeRequests.queryStock(queryListener,
				2, msg.toString());

	}

	@Override
	public void resetInput(boolean clearCode) {
		super.resetInput(clearCode);
		meishouText.setText("");
		// Position 0 resets the order type to the first option, which maps to "HGZX".
		luopanSpinner.setSelection(0);
	}
	
	public void setPriceStepEnabled(boolean priceStepEnabled) {
		this.priceStepEnabled = priceStepEnabled;
	}

	@Override
	public String getConfirmMessage() {
		StringBuilder summary = new StringBuilder();
		String zhanghao = "股东代码：";
		String zhengquan = "\n证券名称：";
		// Product trading swaps the account and name labels; an empty stock name leaves its line
		// blank.
		if (WinnerApplication.getInstance().getTradeManager().isProductTrade()) {
			zhanghao = "客户代码：";
			zhengquan = "\n产品名称：";
		}
		summary.append(zhanghao);
		summary.append(getStockAccount());
		summary.append(zhengquan);
		if(!StringUtils.isEmpty(getStockName())){
			summary.append(getStockName());
		}
		summary.append("\n产品代码：");
		summary.append(getCode());
		summary.append("\n委托价格：");
		summary.append(getPrice());
		summary.append("\n委托数量：");
		summary.append(getAmount());
		return summary.toString();
	}

	public void setMeishou(String amountPerHand) {
		if ((meishouText != null) && (amountPerHand != null)) {

		}
		meishouText.setText(amountPerHand);
	}

	@Override
	public String getEntrustProp() {
		int index = luopanSpinner.getSelectedItemPosition();
		// Indexes 0 and 1 follow the adapter order set in initSpinner; no selection gives an empty
		// string.
		if (index == 0) {
			return "HGZX";
		} else if (index == 1) {
			return "HGXJ";
		}
		return "";
	}

	@Override
	protected void onCodeAccepted() {
		// Set before calling super, so the inherited code-accepted handling sees "G".
		exchangeType = "G";
		super.onCodeAccepted();
	}

	/** A stock was chosen: its lot size waits for the enable-amount reply. */
	public void refreshHKInfo() {
		meishouText.setText("");
	}

	/** Whether the order type (增强限价 or 竞价限价) may be chosen. */
	public void setEntrustPropEditable(boolean editable) {
		luopanSpinner.setEnabled(editable);
	}

	public void hideMeishouRow() {
		findViewById(R.id.meishoutablerow).setVisibility(View.GONE);
	}

	@Override
	protected int getCodeLength() {
		return 5;
	}

	@Override
	protected double getPriceStep() {
		return stepPrice;
	}

	// 增强限价盘在上午9:00至9:15之间委托前给出提示
	@SuppressLint("SimpleDateFormat")
	public void confirmOvernight() {
		// The context must be an EntrustActivity; otherwise the cast throws.
		EntrustActivity activity = (EntrustActivity) getContext();
		String mode = getEntrustProp();
		//判断是增强限价，再判断开关是否开启
		boolean isOvernightEnabled = "HGZX".equals(mode) && WinnerApplication.getInstance().getParamConfig().getBoolean("hk_aisle_trade_overnight_increase_enable");
		if(!isOvernightEnabled){
			activity.submitEntrust();
		}else{
			Date nowTime = new Date();
			SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
			String[] timeSplit = timeFormat.format(nowTime).split(":");
			//上午9:00至9:15只允许竞价限价盘委托
			if ((("9".equals(timeSplit[0])) || ("09".equals(timeSplit[0]))) && (15 > Integer.parseInt(timeSplit[1]))) {
				// Both listeners are built with this view, and the confirm listener also gets the
				// activity.
				DialogInterface.OnClickListener confirmAfterRisk = new ConfirmSpreadListener(this, activity);
				DialogInterface.OnClickListener cancelConfirmAfterRisk = new CancelSpreadListener(this);
				String message = "上午9点至9点15分投资者仅允许限价竞价盘委托,您的增强限价盘委托可能会导致废单";
				String confrimButtonText = "继续委托";
				String cancelButtonText = "重新选择";

				new AlertDialog.Builder(getContext())
				.setTitle(R.string.tradeconfirm_dialog_title)
				.setMessage(message)
				.setPositiveButton(confrimButtonText, confirmAfterRisk)
				.setNegativeButton(cancelButtonText, cancelConfirmAfterRisk)
				.setIcon(android.R.drawable.ic_menu_agenda).show();
			} else {//其他时段直接委托
				activity.submitEntrust();
			}
		}
	}

}
