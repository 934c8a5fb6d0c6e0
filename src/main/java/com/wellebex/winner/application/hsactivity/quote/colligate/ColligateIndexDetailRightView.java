/*
 * Shows eight values for the current quote, such as rising, flat and falling counts, amplitude and
 * order ratio, filled only from real-time packets. onRealTimeUpdate hands the packet and item to a
 * ColligateRightRealTimeTask posted on a Handler, while field and stock updates are ignored. The
 * class implements DetailPanel but not QuoteCallback and never subscribes itself, so data reaches
 * it only through calls made on it.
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

public class ColligateIndexDetailRightView extends LinearLayout implements DetailPanel {
	//上涨家数 平盘家数 下跌家数 成交 总手 振幅 委比 委差
	TextView  risingCountView;
	TextView  flatCountView;
	TextView  fallingCountView;
	TextView  totalAmountView;
	TextView  amplitudeView;
	TextView  orderRateView;
	TextView  diffView;
	TextView  dealCountView;
	
	/**
	 * Created with the view, so it posts to the Looper of the thread that constructs it.
	 */
	Handler handler = new Handler();

	public ColligateIndexDetailRightView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Called from onFinishInflate; each id must exist in the inflated layout, or showNoData fails.
	 */
	private void bindViews() {
		risingCountView = (TextView) findViewById(R.id.TV_shangzhangjiashu_value);
		flatCountView = (TextView) findViewById(R.id.TV_pingpanjiashu_value);
		fallingCountView = (TextView) findViewById(R.id.TV_xiadiejiashu_value);
		dealCountView = (TextView) findViewById(R.id.TV_chengjiao_value);
		totalAmountView = (TextView) findViewById(R.id.TV_total_amount_value);
		amplitudeView = (TextView) findViewById(R.id.TV_zhenfu_value);
		orderRateView = (TextView) findViewById(R.id.TV_order_rate_value);
		diffView = (TextView) findViewById(R.id.TV_weicha_value);
	}

	@Override
	public void showNoData() {
		String noData = getResources().getString(R.string.no_data);
		risingCountView.setText(noData);
		flatCountView.setText(noData);
		fallingCountView.setText(noData);
		dealCountView.setText(noData);
		totalAmountView.setText(noData);
		amplitudeView.setText(noData);
		orderRateView.setText(noData);
		diffView.setText(noData);
	}

	@Override
	public void setStock(EntrustOrder stock) {
	}
	
	@Override
	public void onRealTimeUpdate(EntrustOrder currentItem,QuoteRealTimePacket realTimeInfo ){
		
		handler.post(new ColligateRightRealTimeTask(this,realTimeInfo,currentItem));
	}
	@Override
	public void onFieldsUpdate(EntrustOrder currentItem, QuoteFieldsPacket fieldsInfo) {
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		bindViews();
	}
}
