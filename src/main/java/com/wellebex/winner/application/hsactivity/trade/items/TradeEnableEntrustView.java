/*
 * Panel that shows available money and two enable-amount figures, and requests them from the trade
 * server. queryEnableAmount picks a subsystem number from the current session's account type. It
 * then sends two queries whose replies go to EnableQueryHandler. Both constructors inflate the
 * layout and bind the text views.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.callback.TradeViewCallback;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.StringUtils;

/**
 * 可用资金及可用数量查询界面。
 */
public class TradeEnableEntrustView extends FrameLayout implements
		TradeViewCallback {

	/** 可用资金 */
	protected TextView enableMoneyView;
	protected TextView haEnableView;
	protected TextView saEnableView;

	/** 从XML布局构建 */
	public TradeEnableEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/** 带样式的构造方法。 */
	public TradeEnableEntrustView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/** 查询时指定的股东账号，为空时不指定 */
	protected String stockAccount = null;

	@Override
	public void applyVisibility(int visibility) {
		setVisibility(visibility);
	}

	/** 查询结果回调。 */
	protected Handler queryHandler = new EnableQueryHandler(this);

	/** 初始化view。 */
	protected void initView(Context context) {
		inflate(context, R.layout.trade_enable_entrust_view_layout, this);
		bindViews();
	}

	@Override
	public boolean queryEnableAmount() {
		// 按交易类型选择子系统号
		int systemNo = 103;
		// Without a session, or for an account type outside 1 to 4, the default 103 is kept.
		// Example: account type 3 gives 112 for both queries.
		if (WinnerApplication.getInstance().getTradeManager().getCurrentSession() != null) {
			int accountType = WinnerApplication.getInstance().getTradeManager().getCurrentSession().getAccountInfo().getAccountType();
			switch (accountType) {
			case 1:
				systemNo = 103;
				break;
			case 2:
				systemNo = 111;
				break;
			case 3:
				systemNo = 112;
				break;
			case 4:
				systemNo = 18;
				break;
			}
		} 
		// 构建查询包。
		TradeQuery query = new TradeQuery(systemNo,
				28525);
		if (!StringUtils.isBlank(stockAccount)) {
			TradeRequests.sendQuery(query, queryHandler, false, stockAccount);
		} else {
			TradeRequests.sendQuery(query, queryHandler, false);
		}

		TradeQuery fundQuery = new TradeQuery(systemNo,
				405);
		// The second query never takes stockAccount. Both queries reply to the same handler, and
		// the method returns true without waiting for either.
		TradeRequests.sendQuery(fundQuery, queryHandler, false);
		return true;
	}

	/** 绑定view。 */
	protected void bindViews() {
		enableMoneyView = (TextView) findViewById(R.id.enable_money);
		haEnableView = (TextView) findViewById(R.id.ha_enable);
		saEnableView = (TextView) findViewById(R.id.sa_enable);
	}

}
