/*
 * Option detail panel for volume, average price, limit up and down, settlement, previous
 * settlement and total money. Real-time and fields packets are each handed to their own runnable
 * and posted to the view's handler, so every text write happens on the handler's thread rather
 * than the caller's. setStock does nothing, and showNoData blanks all seven values.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.model.EntrustOrder;

public class ColligateOptionDetailRightView extends LinearLayout implements DetailPanel {

	static int defaultLimit = 1000;

	TextView averagePriceView;
	TextView prevSettlementView;
	TextView totalMoneyView;
	TextView totalVolumeView;
	TextView dailyLimitView;
	TextView limitDownView;
	TextView settlementView;
	int pendingCount = 0;

	/**
	 * Created without a Looper, so it is tied to the Looper of the thread that constructs the
	 * view.
	 */
	Handler handler = new Handler();

	public ColligateOptionDetailRightView(Context context) {
		super(context);
		initView();
	}

	public ColligateOptionDetailRightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		inflate(getContext(), R.layout.quote_colligate_option_detail_right_view, this);
		findViews();
	}

	private void findViews() {
		totalVolumeView = (TextView) findViewById(R.id.TV_zong_shou_value);
		averagePriceView = (TextView) findViewById(R.id.TV_average_price_value);
		dailyLimitView = (TextView) findViewById(R.id.TV_dailylimit_value);
		limitDownView = (TextView) findViewById(R.id.TV_limitdown_value);
		settlementView = (TextView) findViewById(R.id.TV_jie_suan_value);
		prevSettlementView = (TextView) findViewById(R.id.TV_zuo_jie_value);
		totalMoneyView = (TextView) findViewById(R.id.TV_total_money_value);
	}

	@Override
	public void showNoData() {
		String niData = getResources().getString(R.string.no_data);
		totalVolumeView.setText(niData);
		averagePriceView.setText(niData);
		dailyLimitView.setText(niData);
		limitDownView.setText(niData);
		settlementView.setText(niData);
		prevSettlementView.setText(niData);
		totalMoneyView.setText(niData);
	}

	@Override
	public void setStock(EntrustOrder data) {
	}

	/**
	 * Nothing is stored on the view here; the runnable receives both the packet and the order.
	 */
	@Override
	public void onRealTimeUpdate(EntrustOrder data, QuoteRealTimePacket packet) {
		handler.post(new OptionRightRealtimeRunnable(this, packet, data));
	}

	@Override
	public void onFieldsUpdate(EntrustOrder data, QuoteFieldsPacket packet) {
		handler.post(new OptionRightFieldsRunnable(this, packet, data));
	}

}
