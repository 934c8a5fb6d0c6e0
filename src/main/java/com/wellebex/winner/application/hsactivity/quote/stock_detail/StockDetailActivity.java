/*
 * Shows the detail screen for one security and keeps it current. On create or a new intent,
 * initViews inflates the layout and binds the bottom menu, head view and StockDetailView pager to
 * the current stock. setQuoteData rebinds them when stepping to the previous or next stock. Field
 * data is requested through TradeRequests, with replies going to handler. While resumed, the
 * activity is subscribed through ConnectionHelper, so onRtdUpdate receives pushed real-time
 * packets.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.realtime.RealTimeData;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.autopush.ConnectionHelper;
import com.wellebex.winner.autopush.QuoteCallback;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.hsactivity.quote.base.items.BottomMenuView;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.network.TradeRequests;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 个股详情
 * 
 */
public class StockDetailActivity extends AbstractStockActivity implements QuoteCallback {
	BottomMenuView bottomMenu;
	ColligateHeadView headView;
	StockDetailView detailView;

	/**
	 * 请求当前股票的字段数据
	 */
	private void refreshData() {
		CodeInfo code = stock.getCodeInfo();
		TradeRequests.requestFields(code, buildFieldTags(code), null, handler);
	}

	/**
	 * Builds the field tag list: eight base tags, one tag chosen by kind, then a group chosen by
	 * the first matching test. Market 4096 with kind 3 is checked first, so such codes get no
	 * group even if their type would pass the option or future test. Code type 9729 and the
	 * fallback each add their own group.
	 */
	private List<Byte> buildFieldTags(CodeInfo code) {
		List<Byte> tags = new ArrayList<Byte>();
		tags.add((byte) 2);
		tags.add((byte) 3);
		tags.add((byte) 4);
		tags.add((byte) 5);
		tags.add((byte) 8);
		tags.add((byte) 41);
		tags.add((byte) 1);
		tags.add((byte) 77);
			if (code.getKind() == 2) {
				tags.add((byte) 12);
			} else {
				tags.add((byte) 14);
			}
			if (code.getMarket() == 4096
					&& code.getKind() == 3)
		{
			// do nothing
		} else if (StringUtils.isOption(code.getCodeType())) {
			tags.add((byte) 117);
			// The contract panel's exercise price, listing and expiry dates and settlements.
			for (byte tag : new byte[] {118, 120, 121, 46, 78}) {
				tags.add(tag);
			}
		} else if (StringUtils.isFutureAlt(code.getCodeType()))// 期货
		{
			byte[] futureTags = { 49, 50, 51, 47, 48, 46, 98, 84, 72, 52, 53, 62, 63, 78 };

			for (int i = 0; i < futureTags.length; i++) {
				tags.add(futureTags[i]);
			}
		} else if (code.getCodeType() == 9729) {
			tags.add((byte) 6);
			tags.add((byte) 8);
			tags.add((byte) 0x78);
			tags.add((byte) 0x28);
			tags.add((byte) 0x1F);
			tags.add((byte) 0x29);
			tags.add((byte) 17);
			tags.add((byte) 0x79);
			tags.add((byte) 0x2C);
			tags.add((byte) 0x2A);
			tags.add((byte) 0x12);
		} else {
			tags.add((byte) 40);
			tags.add((byte) 7);
		}
		return tags;
	}

	private void initViews(Intent intent) {
		setContentView(R.layout.quote_stockdetail_activity);
		
		MobclickAgent.onEvent(this, "stock");
		
		bottomMenu = (BottomMenuView) findViewById(R.id.bottomMenuView);
		bottomMenu.updateStock(stock);

		headView = (ColligateHeadView) findViewById(R.id.quote_colligate_head_view);
		// The head view gets the stock before detailView.setData, which takes that head view and
		// passes it on to the K-line page.
		headView.setStock(stock);
		detailView = (StockDetailView) findViewById(R.id.stock_detail_view);
		detailView.setData(stock, headView);
		// Opened at 分时 ("1-6-2") or K线 ("1-6-3"), the screen shows that page.
		String page = getActivityId();
		// Any other id, null included, opens page 0, the security's main page.
		detailView.setCurrentItem("1-6-3".equals(page) ? 2 : "1-6-2".equals(page) ? 1 : 0, false);
	}

	/**
	 * Used when stepping between stocks: every view is rebound to the new stock, and its fields
	 * are requested again.
	 */
	private void setQuoteData(EntrustOrder stock) {
		this.stock = stock;
		
		headView.setStock(stock);
		detailView.setData(stock, headView);
		bottomMenu.updateStock(stock);

		refreshData();
	}

	@Override
	public List<CodeInfo> getCodes()
	{
		ArrayList<CodeInfo> codes = new ArrayList<CodeInfo>();
		// The list holds only the current stock's code.
		codes.add(stock.getCodeInfo());
		return codes;
	}
	
	@Override
	protected boolean isSwipeEnabled() {
		return false;
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		initViews(getIntent());
	}

	@Override
	public void onRtdUpdate(QuoteRtdAutoPacket packet) {
		if (packet.getAnsCodeInfo(stock.getCodeInfo())) {
			RealTimeData rtd = packet.getRealTimeData(stock.getCodeInfo());
			SimpleSecuType secuType = QuoteSimpleInitPacket.getInstance().getSecuType(stock.getCodeInfo().getCodeType());
			// Raw prices are divided by the type's priceUnit, or by 1000 when the type is unknown:
			// a raw 12345 becomes 12.345.
			float priceUnit = 1000;
			if (secuType != null)
				priceUnit = secuType.priceUnit;
			stock.setNewPrice((float) rtd.getData().getNewPrice() / priceUnit);
			stock.setCachedText(null);
			// The head view takes the packet only while its refresh is enabled. The detail view
			// always gets it, both as a real-time packet and as an auto-push packet.
			if (headView != null && headView.isRefreshEnabled())
				headView.postRtdUpdate(packet);
			detailView.onRealTimeData(packet);
			detailView.onRtdAutoData(packet);
		}
	}

	@Override
	protected void showPrevStock(EntrustOrder quoteData) {
		setQuoteData(quoteData);
	}

	@Override
	protected void showNextStock(EntrustOrder quoteData) {
		setQuoteData(quoteData);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		initViews(intent);
		// After initViews rebuilds the views, the head shows its empty state until the new field
		// request is answered.
		if (headView != null)
			headView.showNoData();
		refreshData();
	}
	
	@Override
	protected void onPause() {
		// Pairs with subscribe in onResume, so quote callbacks are received only while the activity
		// is in the foreground.
		ConnectionHelper.unsubscribe(this);
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
		refreshData();
		// Fields are requested before subscribing, so the screen is refreshed each time it returns
		// to the foreground.
		ConnectionHelper.subscribe(this);
	}
	
	/**
	 * Receives the replies to refreshData's field requests.
	 */
	public Handler handler = new StockDetailActivityHandler(this);
}
