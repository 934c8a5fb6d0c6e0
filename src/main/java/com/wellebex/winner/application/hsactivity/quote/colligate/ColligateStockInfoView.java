/*
 * Stock information panel that caches limit prices, share capital, five-day volume and net-asset
 * figures from fields packets. It shows them, along with real-time figures, through runnables
 * posted to its handler. setStock picks the price unit and the net-asset caption for the
 * security's kind. onFieldsUpdate writes the cached fields on the caller's thread before posting,
 * so the posted runnable reads whatever was stored last. Real-time packets are passed straight to
 * their runnable without caching.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.model.EntrustOrder;

public class ColligateStockInfoView extends LinearLayout implements DetailPanel {

	TextView orderRateView;
	TextView currentAmountView;
	TextView highestPriceView;
	TextView dailyLimitView;
	TextView innerPlateView;
	TextView capitalView;
	TextView marketValueView;
	TextView differenceView;
	TextView volumeRateView;
	TextView lowestPriceView;
	TextView limitDownView;
	TextView outerPlateView;
	TextView floatShareView;
	TextView netAssetView;
	TextView netAssetLabelView;

	/**
	 * Values cached by onFieldsUpdate for the posted fields runnable. They keep their last values
	 * until the next fields packet arrives.
	 */
	float upLimit;
	float downLimit;
	float totalCapitalization;
	float floatCapitalization;
	long fiveDayVolume;
	float financePerAssets;

	/**
	 * High and low prices kept as the strings the fields packet supplies.
	 */
	String maxPriceStr;
	String minPriceStr;

	/**
	 * Default price unit. It is replaced only when setStock finds a security type for the
	 * code.
	 */
	float priceUnit = 1000;
	/**
	 * Built without a Looper, so posts run on the thread that constructed the view.
	 */
	Handler handler = new Handler();

	public ColligateStockInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		inflate(getContext(), R.layout.quote_colligate_stockinfo_view, this);
		findViews();
	}

	private void findViews() {
		orderRateView = (TextView) findViewById(R.id.TV_order_rate_value);
		currentAmountView = (TextView) findViewById(R.id.TV_current_amount_value);
		highestPriceView = (TextView) findViewById(R.id.TV_highest_price_value);
		dailyLimitView = (TextView) findViewById(R.id.TV_dailylimit_value);
		innerPlateView = (TextView) findViewById(R.id.TV_trays_value);
		capitalView = (TextView) findViewById(R.id.TV_guben_value);
		marketValueView = (TextView) findViewById(R.id.TV_zonge_value);
		differenceView = (TextView) findViewById(R.id.TV_weicha_value);
		volumeRateView = (TextView) findViewById(R.id.TV_volume_rate_value);
		lowestPriceView = (TextView) findViewById(R.id.TV_lowest_price_value);
		limitDownView = (TextView) findViewById(R.id.TV_limitdown_value);
		outerPlateView = (TextView) findViewById(R.id.TV_outerplate_value);
		floatShareView = (TextView) findViewById(R.id.TV_liutong_value);
		netAssetView = (TextView) findViewById(R.id.TV_jingzi_value);
		netAssetLabelView = (TextView) findViewById(R.id.jingzi_tv);
	}

	@Override
	public void showNoData() {
		// netAssetLabelView is not reset, so the label chosen in setStock stays.
		String noData = getResources().getString(R.string.no_data);
		orderRateView.setText(noData);
		currentAmountView.setText(noData);
		highestPriceView.setText(noData);
		dailyLimitView.setText(noData);
		innerPlateView.setText(noData);
		capitalView.setText(noData);
		marketValueView.setText(noData);
		differenceView.setText(noData);
		volumeRateView.setText(noData);
		lowestPriceView.setText(noData);
		limitDownView.setText(noData);
		outerPlateView.setText(noData);
		floatShareView.setText(noData);
		netAssetView.setText(noData);
	}

	@Override
	public void setStock(EntrustOrder data) {
		// A null order or null code info leaves both priceUnit and the caption unchanged.
		if (data != null && data.getCodeInfo() != null) {

			SimpleSecuType secuType = QuoteSimpleInitPacket.getInstance().getSecuType(data.getCodeInfo().getCodeType());
			// An unknown code type keeps the current priceUnit, which may still hold the previous
			// stock's value rather than the default.
			if (secuType != null) {
				priceUnit = secuType.priceUnit ;
			}
			// 基金显示净值，债券显示利息，其余显示净资
			TextView profitShortLabel = (TextView) findViewById(R.id.jingzi_tv);
			if (StringUtils.isFund(data.getCodeInfo())) {
				profitShortLabel.setText(R.string.fund_nav_short_label);
			} else if (StringUtils.isBond(data.getCodeInfo())) {
				profitShortLabel.setText(R.string.bund_lixi_label);
			} else {
				profitShortLabel.setText(R.string.jingzi_label);
			}

		}
	}

	@Override
	public void onRealTimeUpdate(EntrustOrder data, QuoteRealTimePacket packet) {
		handler.post(new StockInfoRealtimeRunnable(this, packet, data));
	}

	@Override
	public void onFieldsUpdate(EntrustOrder data, QuoteFieldsPacket packet) {
		upLimit = packet.getUpLimit();
		downLimit = packet.getDownLimit();
		// Capital values are multiplied by 10000, e.g. 1.5 becomes 15000.
		totalCapitalization = packet.getCapitalizationTotal() * 10000;// 股本
		// Kind 2 takes getCapitalizationB as the floating capital, and every other kind takes
		// getCapitalizationPassA.
		if (data.getCodeInfo().getKind() == 2)
			floatCapitalization = packet.getCapitalizationB() * 10000;
		else
			floatCapitalization = packet.getCapitalizationPassA() * 10000;// 流通股
		fiveDayVolume = packet.getFiveDayVol();// 五日成交量
		financePerAssets = packet.getFinancePerAssets();// 净资净值

		maxPriceStr = packet.getMaxPriceStr();
		minPriceStr = packet.getMinPriceStr();

		// Posted only after every field is stored, so the runnable sees this packet's values.
		handler.post(new StockInfoFieldsRunnable(this, data));
	}


}
