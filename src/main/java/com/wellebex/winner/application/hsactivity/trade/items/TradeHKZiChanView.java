/*
 * Hong Kong connect asset panel. It inflates its layout, binds the money text views and hides the
 * yinzheng_btn view. queryFund sends a fund info query whose reply goes to HKFundHandler.
 * refreshView and showMessage post runnables through that same handler instead of updating views
 * directly.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.hk.HKFundInfoQueryPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.AsyncHandler;

public class TradeHKZiChanView extends LinearLayout {
	private Context context;

	TextView totalLabel, totalMoney;
	TextView balanceText, availableAText, availableHKText, frozenHKText,
			marketValueText, canGetText;
	String[] labels;
	View totalLayout;
	View moneyUnitView;

	int currentIndex = 0;

	HKFundInfoQueryPacket fundPacket;

	LinearLayout frozenLayout;

	AsyncHandler queryCallback = new HKFundHandler(this);

	/**
	 * Field initializers run before the constructor body, so this listener exists when initViews
	 * attaches it to the total layout.
	 */
	private View.OnClickListener totalClickListener = new TotalClickListener(this);

	public TradeHKZiChanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	final void showMessage(String errorMsg) {
		// Messages are dropped until a fund packet with at least one row is held.
		if (fundPacket == null || fundPacket.getRowCount() == 0)
			return;
		queryCallback.post(new HKMessageRunnable(this, errorMsg));
	}

	private void initViews() {
		inflate(context, R.layout.trade_hk_zichan_view, this);

		totalLayout = findViewById(R.id.total_layout);
		totalLayout.setOnClickListener(totalClickListener);
		totalLabel = (TextView) findViewById(R.id.money_total_label);
		totalMoney = (TextView) findViewById(R.id.money_total);
		balanceText = (TextView) findViewById(R.id.money_yue);
		availableAText = (TextView) findViewById(R.id.money_a_keyong);
		availableHKText = (TextView) findViewById(R.id.money_hk_keyong);
		frozenHKText = (TextView) findViewById(R.id.money_hk_dongjie);
		canGetText = (TextView) findViewById(R.id.can_get);
		findViewById(R.id.yinzheng_btn).setVisibility(View.GONE);
		moneyUnitView = findViewById(R.id.money_unit);
		frozenLayout = (LinearLayout) findViewById(R.id.money_hk_dongjie_layout);
		marketValueText = (TextView) findViewById(R.id.money_hk_shizhi);
	}

	// 查询港股通资产数据
	public void queryFund() {
		HKFundInfoQueryPacket fundQuery = new HKFundInfoQueryPacket();

		// Each call sends a new query; the reply is delivered to queryCallback, not returned here.
		TradeRequests.sendQuery(fundQuery, queryCallback, false);
	}

	public void refreshView() {
		// The refresh runs later through queryCallback rather than inside this call.
		queryCallback.post(new HKRefreshRunnable(this));
	}

}
