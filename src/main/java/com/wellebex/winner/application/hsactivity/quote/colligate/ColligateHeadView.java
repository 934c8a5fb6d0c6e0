/*
 * Shows the header of a quote detail screen: name, current price, change and change percent, open,
 * previous close, and either earnings ratio and total value for stocks or high and low prices
 * otherwise. Quote data arrives through the QuoteCallback methods. onFieldsUpdate stores
 * capitalization, per-share income and quarter. onRealTimeUpdate records the price and posts a
 * ColligateHeadViewUpdater, and RTD packets post a ColligateHeadRefresher. All of these go through
 * the static sharedQuoteState, which refresh and updateFromBundle read back. bindViews runs from
 * onFinishInflate and must come before any other method touches the views. Taps on the arrows
 * cycle through the application's stock list, and a tap on the price opens a trade screen.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.autopush.ConnectionHelper;
import com.wellebex.winner.autopush.QuoteCallback;
import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.advert.ColorUtils;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.model.QuoteState;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The price view is wired to this class's own onClick, while the arrow buttons go through the
 * separate clickListener field.
 */
public class ColligateHeadView extends LinearLayout implements View.OnClickListener, QuoteCallback, DetailPanel {

	private View switchView;
	private View priceNowLayout;
	private TextView upDownPercentView;// 上下涨跌幅值
	TextView lastCloseValueView;
	TextView openPriceValueView;
	TextView earningsRatioView;// 动态市盈率
	TextView totalAssetsView;// 总市值
	private TextView upDownValueView;// 上下涨跌值
	TextView earningsRatioValueView;// 动态市盈率值
	TextView totalAssetsValueView;// 总市值值
	private TextView updownPercentValueView;// 上下涨跌幅值
	TextView turnoverValueView;// 换手率值
	TextView totalAmountValueView;// 总手值

	private TableRow upDownRow;
	private TableRow indexRow;

	private TextView nameView;
	private ImageButton previousButton;
	private ImageButton nextButton;

	private TextView priceCurrentView;
	private TextView updownValueView;// 上下涨跌值

	/**
	 * Set by onFieldsUpdate (already multiplied by 10000) or copied back from sharedQuoteState by
	 * refresh; updateFromBundle multiplies it by the close price to get the total value.
	 */
	float capitalization;
	float financePerIncome;// 每股收益
	float currentQuarter;// 报告期 财报的季度： 第一季度 半年报 第三季度 年度报告

	/**
	 * Original paddings of the price layout, captured in bindViews so that portrait mode in
	 * setDisplayMode can restore what landscape overrides.
	 */
	int priceLayoutPaddingTop;
	int priceLayoutPaddingBottom;
	int priceLayoutPaddingLeft;
	int priceLayoutPaddingRight;

	EntrustOrder currentItem;

	/**
	 * When false, onRtdUpdate drops incoming packets; onRealTimeUpdate and onFieldsUpdate still
	 * apply.
	 */
	private boolean refreshEnabled = true;

	private ColligateDataCallback switchListener;

	private float newPrice;

	/**
	 * Static, so all header instances and the runnables they post share one QuoteState holding the
	 * current stock, its DecimalFormat and its fundamentals.
	 */
	static QuoteState sharedQuoteState = new QuoteState();

	public static synchronized QuoteState getQuoteState() {
		return sharedQuoteState;
	}

	public ColligateHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Looks up every child view and records the price layout's paddings before any mode change
	 * alters them; each id must exist in the inflated layout, or later calls fail with
	 * NullPointerException.
	 */
	private void bindViews() {
		previousButton = (ImageButton) findViewById(R.id.previous_button);
		nextButton = (ImageButton) findViewById(R.id.next_button);
		nameView = (TextView) findViewById(R.id.name);
		previousButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		switchView = findViewById(R.id.switch_view);
		priceNowLayout = findViewById(R.id.TableLayout_price_now);
		priceLayoutPaddingTop = priceNowLayout.getPaddingTop();
		priceLayoutPaddingBottom = priceNowLayout.getPaddingBottom();
		priceLayoutPaddingLeft = priceNowLayout.getPaddingLeft();
		priceLayoutPaddingRight = priceNowLayout.getPaddingRight();
		priceCurrentView = (TextView) findViewById(R.id.TV_price_current);
		upDownValueView = (TextView) findViewById(R.id.TV_up_down_value);// 上下涨跌值
		upDownPercentView = (TextView) findViewById(R.id.TV_up_down_persent);// 上下涨跌幅值
		lastCloseValueView = (TextView) findViewById(R.id.TV_last_close_value);// 前收值
		openPriceValueView = (TextView) findViewById(R.id.TV_open_price_value);// 开盘值
		earningsRatioView = (TextView) findViewById(R.id.TV_earnings_atio);// 动态市盈率
		earningsRatioValueView = (TextView) findViewById(R.id.TV_earnings_atio_value);// 动态市盈率值
		totalAssetsView = (TextView) findViewById(R.id.TV_total_assets);// 总市值
		totalAssetsValueView = (TextView) findViewById(R.id.TV_total_assets_value);// 总市值值
		turnoverValueView = (TextView) findViewById(R.id.TV_huanshou_value);// 换手率值
		totalAmountValueView = (TextView) findViewById(R.id.TV_total_amount_value);// 总手值

		upDownRow=(TableRow) findViewById(R.id.tableRow3);
		indexRow=(TableRow) findViewById(R.id.tableRow4);
		updownValueView = (TextView) findViewById(R.id.TV_updown_value);// 上下涨跌值
		updownPercentValueView = (TextView) findViewById(R.id.TV_updown_persent_value);// 上下涨跌幅值

		priceCurrentView.setOnClickListener(this);
	}

	@Override
	public List<CodeInfo> getCodes() {
		// Returns null, not an empty list, when no stock is set.
		List<CodeInfo> codes = null;
		if (currentItem != null) {
			codes = new ArrayList<CodeInfo>();
			codes.add(currentItem.getCodeInfo());
		}
		return codes;
	}

	@Override
	public void showNoData() {
		// Writes the no-data string into the name and the value views, leaving colors and font
		// sizes as they were.
		String noData = getResources().getString(R.string.no_data);
		nameView.setText(noData);
		openPriceValueView.setText(noData);
		lastCloseValueView.setText(noData);
		upDownPercentView.setText(noData);
		earningsRatioValueView.setText(noData);
		totalAssetsValueView.setText(noData);
		totalAmountValueView.setText(noData);
		turnoverValueView.setText(noData);
		priceCurrentView.setText(noData);
		upDownValueView.setText(noData);
		updownValueView.setText(noData);
		updownPercentValueView.setText(noData);
	}

	public void setDisplayMode(int orientation) {
		// Landscape shows switchView, cuts top and bottom padding to 1 px, hides Layout_up_down
		// and swaps upDownRow for indexRow; any other orientation reverses this with the saved
		// paddings.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			switchView.setVisibility(View.VISIBLE);
			priceNowLayout.setPadding(priceLayoutPaddingLeft, 1,priceLayoutPaddingRight, 1);
			findViewById(R.id.Layout_up_down).setVisibility(View.GONE);
			upDownRow.setVisibility(View.GONE);
			indexRow.setVisibility(View.VISIBLE);	
			
		} else {
			switchView.setVisibility(View.GONE);
			priceNowLayout.setPadding(priceLayoutPaddingLeft, priceLayoutPaddingTop, priceLayoutPaddingRight, priceLayoutPaddingBottom);
			findViewById(R.id.Layout_up_down).setVisibility(View.VISIBLE);
			indexRow.setVisibility(View.GONE);
			upDownRow.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRtdUpdate(QuoteRtdAutoPacket rtdInfo) {
		// Drops the packet unless a stock is set, the packet's getAnsCodeInfo check for its code
		// passes, and refreshing is enabled.
		if (currentItem != null && rtdInfo.getAnsCodeInfo(currentItem.getCodeInfo())
				&& refreshEnabled) {
			// Also requires sharedQuoteState to already hold a stock with the same id, so packets
			// that arrive before onRealTimeUpdate or onFieldsUpdate has stored the stock are
			// ignored.
			if (sharedQuoteState.getStock() != null
					&& sharedQuoteState.getStock().getId().equals(currentItem.getId())) {// 比较id
				sharedQuoteState.setStock(currentItem);
				postRtdUpdate(rtdInfo);
			}
		}
	}

	public void postRtdUpdate(QuoteRtdAutoPacket rtdInfo) {
		// View.post runs the refresher on the UI thread, so the thread delivering the packet never
		// touches the views.
		post(new ColligateHeadRefresher(this, rtdInfo));
	}

	public void setSwitchListener(ColligateDataCallback switchListener) {
		this.switchListener = switchListener;
	}

	@Override
	public void setStock(EntrustOrder stock) {
		// Arrows are shown only when the application's stock list holds more than one entry; a
		// null stock changes nothing but the subscription, which is renewed after currentItem is
		// set so getCodes reports the new code.
		currentItem = stock;
		List<EntrustOrder> stocks =  WinnerApplication.getInstance().getStockListHolder().getStockList();
		if (stocks != null && stocks.size() > 1 && currentItem != null) {
			previousButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			nameView.setText(currentItem.getStockName());
		} else if (currentItem != null) {
			previousButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
			nameView.setText(currentItem.getStockName());
		}
		ConnectionHelper.subscribe(this);
	}

	public void updateFromBundle(EntrustOrder currentItem, Bundle bundle) {
		// Fills the header from a Bundle of preformatted strings and colors; prevClosePrice, and
		// prevSettlementPrice for futures, must parse as floats, because Float.valueOf throws on
		// null or malformed text.
		currentItem.setPrevClosePrice(Float.valueOf(bundle
				.getString("prevClosePrice")));
		// For futures, a zero previous settlement price falls back to the previous close, which is
		// the base that updatePriceViews compares futures prices against.
		if (StringUtils.isFutures(this.currentItem.getCodeType())) {
			if (StringUtils.isZero(Float
					.valueOf(bundle
							.getString("prevSettlementPrice")))) {
				currentItem.setPrevSettlementPrice(Float.valueOf(bundle
						.getString("prevClosePrice")));
			} else {
				currentItem.setPrevSettlementPrice(Float
						.valueOf(bundle
								.getString("prevSettlementPrice")));
			}
		}
		currentItem.setNewPrice(bundle
				.getFloat("closePrice"));
		currentItem.setCachedText(null);
		updatePriceViews(currentItem);
		openPriceValueView
				.setText(bundle
						.getString("openPrice"));
		openPriceValueView.setTextColor(bundle
				.getInt("openPriceColor"));

		lastCloseValueView.setText(currentItem
				.getPrevClosePriceText());
		lastCloseValueView.setTextColor(Color.WHITE);

		upDownPercentView.setText(currentItem
				.getUpDownPercent());
		upDownPercentView.setTextColor(ColorUtils
				.getUpDownColor(currentItem.getUpDownPercent()));
		if (StringUtils.isStock(this.currentItem.getCodeType())) {
			float peRatio;
			peRatio = 0.0f;
			// Reads the fundamentals from the shared state, overwriting this instance's fields.
			financePerIncome = sharedQuoteState.getFinancePerIncome();
			currentQuarter = sharedQuoteState.getCurrentQuarter();
			// Computed only when both per-share income and quarter are nonzero, as closePrice /
			// financePerIncome * currentQuarter / 4; for example, close 20, income 0.5 and quarter
			// 2 give 20 / 0.5 = 40, then 40 * 2 = 80, then 80 / 4 = 20. A zero result shows the
			// no-data string.
			if (!(StringUtils.isZero(financePerIncome) || StringUtils
					.isZero(currentQuarter))) {
				peRatio = (bundle
						.getFloat("closePrice")
						/ financePerIncome * currentQuarter / 4.0f);
			}
			if (StringUtils.isZero(peRatio)) {
				earningsRatioValueView.setText(getResources().getString(
						R.string.no_data));
			} else {
				earningsRatioValueView.setText(QuoteSimpleInitPacket
						.getDecimalFormat(this.currentItem.getCodeInfo()).format(
								peRatio));
			}
			earningsRatioValueView.setTextColor(-859136);

			// Total value is close price times capitalization, for example 10 * 1,500,000 =
			// 15,000,000; it stays zero, and so shows no data, until capitalization has been set.
			float totalAssets = bundle.getFloat("closePrice")
					* capitalization;
			if (StringUtils.isZero(totalAssets)) {
				totalAssetsValueView.setText(getResources().getString(
						R.string.no_data));
			} else {
				totalAssetsValueView.setText(StringUtils
						.formatNumber(totalAssets + "", 2));
			}
			totalAssetsValueView.setTextColor(-859136);
		} else {
			earningsRatioValueView.setText(bundle
					.getString("maxPrice"));
			earningsRatioValueView.setTextColor(bundle
					.getInt("maxPriceColor"));

			totalAssetsValueView.setText(bundle
					.getString("minPrice"));
			totalAssetsValueView.setTextColor(bundle
					.getInt("minPriceColor"));
		}
		// Code types that count volume in hands get the 手 suffix appended to the amount.
		if (StringUtils.isHandUnit(this.currentItem.getCodeType())) {
			totalAmountValueView.setText(bundle
					.getString("amount")
					+ "手");
		} else {
			totalAmountValueView.setText(bundle
					.getString("amount"));
		}
		totalAmountValueView.setTextColor(bundle
				.getInt("amountColor"));

		turnoverValueView.setText(bundle
				.getString("hand"));
		turnoverValueView.setTextColor(bundle
				.getInt("handColor"));
	}

	void updatePriceViews(EntrustOrder currentItem) {
		if (currentItem != null) {
			// A new price of exactly zero is treated as no data for the price view and for all
			// four change views.
			if (currentItem.getNewPrice() == 0.0f) {
				priceCurrentView.setText(R.string.no_data);
				upDownPercentView.setText(R.string.no_data);
				upDownValueView.setText(R.string.no_data);

				updownValueView.setText(R.string.no_data);
				updownPercentValueView.setText(R.string.no_data);
			} else {
				priceCurrentView.setText(currentItem.getNewPriceText());
				// Texts of seven or more characters, such as 1234.56, switch to the smaller
				// font_larger dimension; unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension's
				// pixel size is applied as is.
				if(currentItem.getNewPriceText().length()>=7)
					priceCurrentView.setTextSize(0, getResources ().getDimensionPixelSize (R.dimen.font_larger) );
				else
					priceCurrentView.setTextSize(0, getResources ().getDimensionPixelSize (R.dimen.font_largest) );
				String upDownPercent = StringUtils.formatUnsigned(currentItem.getUpDownPercent());
				String upDown = StringUtils.formatUnsigned(currentItem.getUpDown());
				// 当前价格的颜色要和涨跌幅一致
				int priceColor = ColorUtils.getPriceColor(currentItem.getNewPrice(),
						currentItem.getPrevClosePrice());
				// Futures compare against the previous settlement price instead of the previous
				// close.
				if (StringUtils.isFutures(currentItem.getCodeType()))
					priceColor = ColorUtils.getPriceColor(currentItem.getNewPrice(),
							currentItem.getPrevSettlementPrice());
				// A falling price colors the price and every change view green and puts a minus
				// sign before both change strings; a rising price uses red and a flat one gray,
				// with no sign added.
				if (priceColor == ColorUtils.FALL) {// 跌
					priceCurrentView
							.setTextColor(getResources().getColor(R.color.green));
					upDownPercentView
							.setTextColor(getResources().getColor(R.color.green));
					upDownValueView
							.setTextColor(getResources().getColor(R.color.green));
					updownPercentValueView
							.setTextColor(getResources().getColor(R.color.green));
					updownValueView
							.setTextColor(getResources().getColor(R.color.green));
					upDownPercent = "-" + upDownPercent;
					upDown = "-" + upDown;
				} else if (priceColor == ColorUtils.RISE) { // 涨
					priceCurrentView
							.setTextColor(getResources().getColor(R.color.red));
					upDownPercentView
							.setTextColor(getResources().getColor(R.color.red));
					upDownValueView
							.setTextColor(getResources().getColor(R.color.red));
					updownPercentValueView
							.setTextColor(getResources().getColor(R.color.red));
					updownValueView
							.setTextColor(getResources().getColor(R.color.red));
				} else {
					priceCurrentView
							.setTextColor(getResources().getColor(R.color.gray));
					upDownPercentView
							.setTextColor(getResources().getColor(R.color.gray));
					upDownValueView
							.setTextColor(getResources().getColor(R.color.gray));
					updownPercentValueView
							.setTextColor(getResources().getColor(R.color.gray));
					updownValueView
							.setTextColor(getResources().getColor(R.color.gray));
				}
				// Both pairs of change views get the same text, so whichever row setDisplayMode
				// shows carries current values.
				upDownPercentView.setText(upDownPercent);
				upDownValueView.setText(upDown);
				updownPercentValueView.setText(upDownPercent);
				updownValueView.setText(upDown);
			}
		}
	}

	/**
	 * Handles only the arrow buttons; the price view uses this view's own onClick instead.
	 */
	protected OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.equals(previousButton)) {
				selectPrevious();
			} else if (v.equals(nextButton)) {
				selectNext();
			}
		}

	};

	/**
	 * Handler() binds to the Looper of the thread that constructs the view, and onRealTimeUpdate
	 * posts its updater there.
	 */
	Handler handler = new Handler();

	@Override
	public void onRealTimeUpdate(EntrustOrder currentItem,
			QuoteRealTimePacket realTimeInfo) {
		// Stores the stock and its DecimalFormat in the shared state and sets the new price on the
		// item before posting, so the updater receives an item that already carries the price;
		// unlike onRtdUpdate, this path ignores refreshEnabled.
		this.currentItem=currentItem;
		sharedQuoteState.setStock(currentItem);
		DecimalFormat df = QuoteSimpleInitPacket.getDecimalFormat(currentItem.getCodeInfo());
		sharedQuoteState.setDecimalFormat(df);
		newPrice = realTimeInfo.getNewPrice();
		currentItem.setNewPrice(newPrice);
		handler.post(new ColligateHeadViewUpdater(this,df,realTimeInfo,currentItem));
	}

	@Override
	public void onFieldsUpdate(EntrustOrder currentItem,
			QuoteFieldsPacket fieldsInfo) {
		this.currentItem=currentItem;
		sharedQuoteState.setStock(currentItem);
		// Kind 2 takes getCapitalizationB and every other kind takes getCapitalizationPassA; both
		// are scaled by 10000, so 3.5 becomes 35000.
		if (currentItem.getCodeInfo().getKind() == 2) {
			capitalization = fieldsInfo.getCapitalizationB() * 10000;
		} else {
			capitalization = fieldsInfo.getCapitalizationPassA() * 10000;
		}
		// Each value goes to both the field and the shared state, so refresh and updateFromBundle
		// can reuse it later.
		sharedQuoteState.setCapitalization(capitalization);
		financePerIncome = fieldsInfo.getFinancePerIncome();
		sharedQuoteState.setFinancePerIncome(financePerIncome);
		currentQuarter = fieldsInfo.getCurrentQuarter();
		sharedQuoteState.setCurrentQuarter(currentQuarter);
	}

	/**
	 * 添加需要请求的行情字段
	 */
	public void addRequestFields(EntrustOrder currentItem,
			List<Byte> fieldsInfo) {
		// Appends field ids to the caller's list in a fixed order without checking for duplicates;
		// nothing is returned.
		fieldsInfo.add((byte) 2);
		fieldsInfo.add((byte) 3);
		fieldsInfo.add((byte) 4);
		fieldsInfo.add((byte) 5);
		fieldsInfo.add((byte) 8);
		fieldsInfo.add((byte) 41);
		fieldsInfo.add((byte) 1);
		fieldsInfo.add((byte) 77);
		if (currentItem.getCodeInfo().getKind() == 2) {
			// B股的是股本
			fieldsInfo.add((byte) 12);
		} else {
			// A股流通股
			fieldsInfo.add((byte) 14);
		}
		// The final ids are skipped entirely for market 4096 with kind 3; otherwise futures add
		// one id and other code types add two.
		if (!((currentItem.getCodeInfo().getMarket() == 4096) && (currentItem
				.getCodeInfo().getKind() == 3))) {
			if (StringUtils.isFutures(currentItem.getCodeInfo()
					.getCodeType())) {
				fieldsInfo.add((byte) 117);
			} else {
				fieldsInfo.add((byte) 40);
				fieldsInfo.add((byte) 7);
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		bindViews();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Subscription follows window visibility: subscribe when visible, and unsubscribe for
		// INVISIBLE or GONE.
		if (visibility == View.VISIBLE) {
			ConnectionHelper.subscribe(this);
		} else {
			ConnectionHelper.unsubscribe(this);
		}
	}

	public void setRefreshEnabled(boolean refreshEnabled) {
		this.refreshEnabled = refreshEnabled;
	}

	public boolean isRefreshEnabled() {
		return refreshEnabled;
	}

	public void refresh() {
		// Redraws the header from sharedQuoteState alone, so it needs a stored stock and
		// DecimalFormat, which onRealTimeUpdate provides; with no stored stock,
		// getPrevClosePriceText throws.
		currentItem = sharedQuoteState.getStock();
		updatePriceViews(currentItem);
		
		DecimalFormat df = sharedQuoteState.getDecimalFormat();
		if(sharedQuoteState!=null){
			openPriceValueView.setText(df.format(sharedQuoteState
					.getOpenPrice()));
			openPriceValueView.setTextColor(sharedQuoteState
					.getOpenPriceColor());
	
			lastCloseValueView.setText(currentItem
					.getPrevClosePriceText());
			lastCloseValueView.setTextColor(Color.WHITE);
			// Stocks label the two value rows as earnings ratio and total assets, and other
			// instruments relabel them as highest and lowest price, so the labels follow the
			// current code type.
			if (StringUtils
					.isStock(currentItem.getCodeType())) {
				earningsRatioView.setText(getResources().getString(
						R.string.earnings_atio_label));
				float peRatio = sharedQuoteState
						.getEarningsRatio();
				if (StringUtils.isZero(peRatio)) {
					earningsRatioValueView
							.setText(getResources().getString(
									R.string.no_data));
				} else {
					earningsRatioValueView
							.setText(QuoteSimpleInitPacket
									.getDecimalFormat(
											currentItem.getCodeInfo())
									.format(peRatio));
				}
				earningsRatioValueView.setTextColor(-859136);
				totalAssetsView.setText(getResources()
						.getString(
								R.string.total_assets));
				float totalAssets = sharedQuoteState
						.getTotalAssets();
				if (StringUtils
						.isZero(sharedQuoteState.getTotalAssets())) {
					totalAssetsValueView
							.setText(getResources().getString(
									R.string.no_data));
				} else {
					totalAssetsValueView.setText(StringUtils
							.formatNumber(totalAssets + "", 2));
				}
				totalAssetsValueView
						.setTextColor(-859136);
			} else {
				earningsRatioView.setText(getResources().getString(
						R.string.highest_price_label));
				earningsRatioValueView.setText(df
						.format(sharedQuoteState
								.getMaxPrice()));
				earningsRatioValueView
						.setTextColor(sharedQuoteState
								.getMaxPriceColor());
	
				totalAssetsView.setText(getResources()
						.getString(
								R.string.lowest_price_label));
				totalAssetsValueView.setText(df
						.format(sharedQuoteState
								.getMinPrice()));
				totalAssetsValueView
						.setTextColor(sharedQuoteState
								.getMinPriceColor());
	
			}
			if (StringUtils
					.isHandUnit(currentItem.getCodeInfo()
							.getCodeType())) {
				totalAmountValueView.setText(sharedQuoteState
						.getAmount()
						+ "手");
						// 总手
			} else {
				totalAmountValueView.setText(sharedQuoteState
						.getAmount());
			}
			totalAmountValueView.setTextColor(-859136);
	
			turnoverValueView.setText(sharedQuoteState
					.getTurnover());
			turnoverValueView.setTextColor(-859136);
	
			// Copies capitalization back so that later updateFromBundle calls compute the total
			// value with it.
			capitalization = sharedQuoteState
					.getCapitalization();
		}
	}

	/**
	 * If the current item is not in the list (or none is set), the index stays 0, so "previous"
	 * wraps to the last entry. For example, with 5 entries, index 0 goes to (0 + 5 - 1) % 5 = 4.
	 * An empty list selects nothing.
	 */
	final void selectPrevious() {
		int selectedIndex = 0;
		List<EntrustOrder> stocks =  WinnerApplication.getInstance().getStockListHolder().getStockList();
		if (stocks != null && !stocks.isEmpty()) {
			if (currentItem != null) {
				for (int i = 0; i < stocks.size(); i++) {
					// Matches on CodeInfo equality and stops at the first hit.
					if (stocks.get(i).getCodeInfo().equals(
							currentItem.getCodeInfo())) {
						selectedIndex = i;
						break;
					}
				}
			}
			// The size is added before subtracting to keep the dividend non-negative, because
			// Java's % keeps the dividend's sign and would give -1 for index 0.
			selectedIndex = (selectedIndex + stocks.size() - 1)
					% stocks.size();
			EntrustOrder stock = stocks.get(selectedIndex);
			// The listener performs the actual switch; with no listener set, the click does
			// nothing.
			if (switchListener != null) {
				switchListener.onStockSelected(stock);
			}
		}
	}

	/**
	 * If the item is not found, the index stays 0 and "next" lands on entry 1. For example, with 5
	 * entries, index 4 goes to (4 + 1) % 5 = 0. Like selectPrevious, it selects nothing from an empty list.
	 */
	protected void selectNext() {
		int selectedIndex = 0;
		List<EntrustOrder> stocks =  WinnerApplication.getInstance().getStockListHolder().getStockList();
		if (stocks != null && currentItem != null) {
			for (int i = 0; i < stocks.size(); i++) {
				if (stocks.get(i).getCodeInfo().equals(
						currentItem.getCodeInfo())) {
					selectedIndex = i;
					break;
				}
			}
		}
		if (stocks != null && !stocks.isEmpty()) {
			selectedIndex = (selectedIndex + 1) % stocks.size();
			EntrustOrder stock = stocks.get(selectedIndex);
			if (switchListener != null) {
				switchListener.onStockSelected(stock);
			}
		}
	}

	/**
	 * Opens a trade screen at the tapped price when the price view is clicked while a stock is
	 * set.
	 */
	@Override
	public void onClick(View v) {
		if (currentItem != null) {
			if (v.getId() == R.id.TV_price_current) {
				// Certain combinations of market and code type show a toast saying the trade is
				// unsupported and stop here.
				if ((currentItem.getCodeType() != 9729)
						&& (currentItem.getCodeInfo().getMarket() == 8192)
						|| (currentItem.getCodeInfo().getMarket() == 16384)) {
					StringUtils.showToast("不支持港股和期货交易");
					return;
				}
				// Non-numeric text is ignored; the text is later parsed with Double.valueOf as the
				// order price.
				if (StringUtils
						.isNumeric(((TextView) v).getText()
								.toString())) {
					// Code type 9729 refuses logged-in non-normal accounts, then launches menu
					// 1-21-39 with index 1, the stock, a false buy flag and the tapped price.
					if (currentItem.getCodeType() == 9729) {
						if (WinnerApplication.getInstance().getTradeManager().isLoggedIn()
								&& !(WinnerApplication
										.getInstance().getTradeManager().getCurrentSession()
										.isNormalAccount())) {
							StringUtils.showToast("请切换到普通交易账号,再重新操作");
							return;
						}
						Intent intent = new Intent();
						intent.putExtra("index", 1);
						intent.putExtra("stock_key",
								currentItem);
						intent.putExtra(
								"trade_is_buy_key",
								false);
						intent.putExtra(
								"stock_price_key",
								Double.valueOf(((TextView) v)
										.getText()
										.toString()));
						ActivityLauncher.launch(getContext(), "1-21-39", intent);
					} else if (7168 == (0xff00 & currentItem
							.getCodeType())) {
						// Code types whose high byte (mask 0xff00) equals 7168 need menu item
						// 1-21-30 configured and a normal account, then open 1-21-30-3 with a true
						// buy flag and no price; index is put as the String "2" here, not as an
						// int.
						if (WinnerApplication.getInstance().getMenuConfig()
								.findMenuItem("1-21-30") == null) {
							StringUtils.showToast("本版本暂不支持股转交易");
							return;
						}
	
						if (WinnerApplication.getInstance().getTradeManager().isLoggedIn()
								&& !(WinnerApplication
										.getInstance().getTradeManager().getCurrentSession()
										.isNormalAccount())) {
							StringUtils.showToast("请切换到普通交易账号,再重新操作");
							return;
						}
						Intent intent = new Intent();
						intent.putExtra("index", "2");
						intent.putExtra("stock_key",
								currentItem);
						intent.putExtra(
								"trade_is_buy_key", true);
	
						ActivityLauncher.launch(getContext(), "1-21-30-3", intent);
					} else {
						// Every other code type goes through openTrade, which casts the context to
						// Activity, so the view must sit in an Activity context.
						ActivityLauncher.openTrade((Activity) getContext(),
								currentItem, true, false, Double
										.valueOf(((TextView) v)
												.getText()
												.toString())
										.doubleValue());
					}
				}
			}
		}
	}
}
