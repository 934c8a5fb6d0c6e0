/*
 * Shows a T-shaped option quote board (期权T型报价行情) for one underlying passed in the intent. onResume
 * requests that underlying's expiry dates, binds its own quote view and subscribes to pushes. The
 * view's select callback calls requestQuoteList with an expiry, and StockOptionDetailHandler turns
 * the reply into optionList and codeInfoList. onRtdUpdate then copies first-level buy and sell
 * prices and counts into the matching call and put legs, and onPause unsubscribes. optionList,
 * codeInfoList, quoteView and priceUnit are shared with the handler and the Runnable helpers in
 * this package.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsOptionSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.quote.option.view.QuoteOptionObjectView;
import com.wellebex.winner.application.hsactivity.quote.option.view.QuoteOptionStore;
import com.wellebex.winner.application.hsactivity.quote.option.view.StockOptionDetailListView;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustLegItem;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.network.MacsNetManager;
import com.wellebex.winner.autopush.ConnectionHelper;
import com.wellebex.winner.autopush.QuoteCallback;

import java.util.ArrayList;
import java.util.List;

public class StockOptionDetailListActivity extends AbstractActivity implements
		QuoteCallback {

	/* 当前接收到的股票行情包列表 */
	List<CodeInfo> codeInfoList;
	/* 适用于期权的所有数据放入这个结构中来管理 */
	QuoteOptionStore optionList = new QuoteOptionStore();

	/* 标的券 */
	private EntrustOrder stockObject;
	// 标的股票行情视图
	private QuoteOptionObjectView objectView;
	// 主视图
	StockOptionDetailListView quoteView;
	// 订阅字段
	protected byte[] fieldTags;
	// 市场类型
	protected int marketType;
	/**
	 * Every request from this activity posts its reply to this one handler, which tells the
	 * replies apart by function id.
	 */
	private Handler handler = new StockOptionDetailHandler(this);

	// 价格单位
	static int priceUnit = 1000;

	/** 订阅行情推送 */
	final void subscribeEvents() {
		// Called only after a quote list arrives, so getCodes already returns that reply's
		// codes.
		ConnectionHelper.subscribe(this);
	}

	/**
	 * 请求某个标的券的到期日期
	 */
	private void requestExpireDates(String stockCode) {
		// A table request 109/5017 carrying the underlying's code under vc_code; its reply lands
		// in the handler's expiry date branch.
		TablePacket pack = new TablePacket(109, 5017);
		pack.setInfoByParam("vc_code", stockCode);
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(pack);
		MacsNetManager.postEvent(event, handler);
	}

	// 下面进行真实行情数据的请求
	final void requestQuoteList(String expire) {
		// 如果日期有效，进行数据请求
		if (!TextUtils.isEmpty(expire)) {
			// 表格请求
			QuoteMacsOptionSortPacket sortPacket = new QuoteMacsOptionSortPacket();
			// Nothing is sent when the expiry is null or empty; this block only runs for a real
			// expiry.
			sortPacket.setMarketType(marketType);
			// 这个不需要分页了
			sortPacket.setBegin((short) 0);
			// Begin 0 with count 999 asks for all rows in one reply, so there is no paging and 999
			// is the cap.
			sortPacket.setCount((short) 999);
			sortPacket.setSequenceId(-1);
			// 排序方向
			sortPacket.setOrder((byte) 1);
			// 请求的字段
			sortPacket.setFieldTagList(fieldTags);
			// 填充行情列表
			ArrayList<CodeInfo> array = new ArrayList<CodeInfo>();
			// 标的券
			array.add(new CodeInfo(stockObject.getCode(), marketType));
			// 到期时间
			array.add(new CodeInfo(expire, marketType));

			if (array != null) {
				// The expiry string travels as a second CodeInfo, after the underlying's code, in
				// the same market.
				sortPacket.setStockList(array);
			}
			INetworkEvent event = EventFactory.getEvent();
			event.setBizPacket(sortPacket);
			MacsNetManager.postEvent(event, handler);
		}
		// The title is set whether or not a request was sent.
		setPageTitle("期权T型报价行情");
	}

	@Override
	public List<CodeInfo> getCodes() {
		// Stays null until the first quote list reply, after which it holds that reply's codes.
		return codeInfoList;
	}

	/**
	 * 初始化请求的字段
	 */
	protected void initFieldTags() {
		// These are the same tags the handler reads back from each row of the quote reply.
		fieldTags = new byte[] { 52, 62, 53, 63, 117, 1, 2, 77 };

	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.stock_option_detail_list_activity);

		this.quoteView = (StockOptionDetailListView) findViewById(R.id.quote_treport);

		// 行情界面传入的标的券
		stockObject = (EntrustOrder) this.getIntent()
				.getSerializableExtra("option_object_stock");

		// 当前正在选择的是哪个市场的期权
		marketType = this.getIntent().getIntExtra("option_market_type",
				28928);

		// One callback handles an expiry selection by calling requestQuoteList, and the other
		// opens a chosen contract's composite quote.
		quoteView.setSelectCallback(new StockOptionQueryListener(this));
		quoteView.setEntrustStockCallback(new StockOptionSelectListener(this));

		objectView = (QuoteOptionObjectView) this
				.findViewById(R.id.quote_object_view);
		// fieldTags is filled here, before any quote list request can use it.
		this.initFieldTags();
	}

	// 当推送数据到达之后进行数据刷新
	@Override
	public void onRtdUpdate(QuoteRtdAutoPacket packet) {
		// Nothing is updated until a quote list reply has filled optionList.
		if (optionList.getItems() != null
				&& optionList.getItems().size() > 0) {
			for (int i = 0; i < optionList.getItems().size(); i++) {
				EntrustLegItem opt = (EntrustLegItem) optionList.getItems().get(i);
				 // Each leg's call code and then its put code is tried with setAnsCodeInfo, and
				 // the buy/sell price and count are copied only to the side where it returns true.
				 if (packet.setAnsCodeInfo(opt.getCallCodeInfo())) {
					 //看涨期权
					opt.setCallBuyPrice(packet.getBuyPrice1Str());
					opt.setCallBuyAmount(packet.getBuyCount1Str());
					opt.setCallSellPrice(packet.getSellPrice1Str());
					opt.setCallSellAmount(packet.getSellCount1Str());
				 }
				 if (packet.setAnsCodeInfo(opt.getPutCodeInfo())) {
					//看跌期权
					opt.setPutBuyPrice(packet.getBuyPrice1Str());
					opt.setPutBuyAmount(packet.getBuyCount1Str());
					opt.setPutSellPrice(packet.getSellPrice1Str());
					opt.setPutSellAmount(packet.getSellCount1Str());
				 }
			}
			// One view refresh per push, posted to the UI thread after the whole list is scanned.
			this.runOnUiThread(new StockOptionDetailRefresher(this));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pushes and the underlying view's registration stop while paused; onResume restarts both.
		ConnectionHelper.unsubscribe(this);
		objectView.unregister();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume requests the dates again, and stockObject is set only from the
		// option_object_stock extra in onCreateContent.
		requestExpireDates(stockObject.getCode());
		this.objectView.bindObject(stockObject);
		// subscribeEvents also subscribes again after each quote list reply.
		ConnectionHelper.subscribe(this);
		this.objectView.register();
	}

}
