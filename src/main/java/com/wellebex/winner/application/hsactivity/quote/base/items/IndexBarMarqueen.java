/*
 * Shows a rotating bar of market indexes. The codes come from the "home_indexs" config, each kept
 * code gets an inflated indexbar item added to the flipper, and the flipper cycles through the
 * items every flipInterval milliseconds. On the first refresh it requests a quote with indexKeys
 * through TradeRequests, and the reply goes to an IndexBarHandler. Later refreshes rebind each
 * item from the shared listBinding and start flipping. Pushed quotes arrive in onRtdUpdate and are
 * posted to the UI thread, and indexStocks, itemViews and listBinding stay aligned by position.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.ColorUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.ErrorInfo;
import com.wellebex.winner.autopush.ConnectionHelper;
import com.wellebex.winner.autopush.QuoteCallback;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.util.ErrorDialogs;
import com.wellebex.winner.util.QuoteFormatUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Flipper that shows one item view per configured index code and cycles through them on a timer.
 * It receives pushed quotes as a QuoteCallback (ConnectionHelper.subscribe).
 */
public class IndexBarMarqueen extends ViewFlipper implements QuoteCallback, View.OnClickListener {

	/**
	 * Milliseconds between flips, passed to setFlipInterval in buildViews.
	 */
	private int flipInterval = 3000 ;
	/**
	 * Static, so it is shared by every instance. updateViews reads it by position, so it must hold
	 * at least as many entries as itemViews, in the same order as indexStocks.
	 */
	static List<IndexBean> listBinding = new ArrayList<IndexBean>();
	/**
	 * One entry per parsed index code, in config order, and each entry also tags the matching item
	 * view.
	 */
	List<ErrorInfo> indexStocks ;
	/**
	 * Item views in the same order as indexStocks, which is how updateViews pairs them.
	 */
	List<View> itemViews ;
	public static byte[] indexKeys = new byte[]{1,2,77,49,51};
	/**
	 * While this is true, refresh requests data instead of rebinding views; the constructor sets
	 * it.
	 */
	boolean firstLoad;
	/**
	 * Receives the reply to requestData's quote request.
	 */
	private Handler handler = new IndexBarHandler(this);

	public IndexBarMarqueen(Context context, AttributeSet attrs) {
		super(context, attrs);
		firstLoad = true;
		
		// The item views are built here, so the flipper has its children before any refresh.
		this.loadIndexCodes();
	}

	/**
	 * Percent change of price relative to preClose. For example, price=105 and preClose=100 gives
	 * (5*100)/100 = 5, which is formatted and followed by "%".
	 */
	final String formatChangePercent(float price, float preClose) {
		NumberFormat format = QuoteFormatUtils.getNumberFormat();
		String r;
		// A zero preClose would divide by zero. A zero price is treated as no data, and both cases
		// show a placeholder.
		if (preClose == 0 || price == 0) {
			r = "--%";
		} else {
			r = format.format((price - preClose) * 100 / preClose) + "%";
		}

		return r;
	}

	/**
	 * Absolute change, price minus preClose, formatted with the decimal format
	 * QuoteSimpleInitPacket gives for this code; it uses the same zero rule as
	 * formatChangePercent, with "--" as the placeholder.
	 */
	private String formatChange(CodeInfo codeInfo, float price, float preClose) {
		String r;
		if (preClose == 0 || price == 0) {
			r = "--";
		} else {
			r = QuoteSimpleInitPacket.getDecimalFormat(codeInfo).format(price - preClose);
		}

		return r;
	}

	private void dispatchPacket(QuoteRtdAutoPacket autoPacket) {
		// View.post queues the update on this view's UI thread, so the item views are only touched
		// there.
		this.post(new IndexBarUpdateRunnable(this, autoPacket));
	}

	private void loadIndexCodes() {

		indexStocks = new ArrayList<ErrorInfo>();
		itemViews = new ArrayList<View>();
		// The config value is a comma-separated list of index codes.
		final String indexs = WinnerApplication.getInstance().getParamConfig()
				.getConfig("home_indexs");
		
		String[] itemsCodes = indexs.split(",");
		for (String itemCode : itemsCodes) {
			// Codes that parse to null are dropped, so each index in indexStocks matches the same
			// index in itemViews.
			CodeInfo codeInfo = QuoteFormatUtils.parseCodeInfo(itemCode);
			ErrorInfo index = new ErrorInfo();
			index.setCodeInfo(codeInfo);
			if (codeInfo != null)
				indexStocks.add(index);
		}

		// Views are built only after filtering, so there is one view per kept code.
		buildViews();

		Log.d(logTag, "init");
	}

	private void buildViews() {
		int count = indexStocks.size();
		for (int i = 0; i < count; i++) {
			View view = inflate(getContext(), R.layout.indexbar, null);
			// The tag lets onClick recover which index was tapped.
			view.setTag(indexStocks.get(i));
			view.setOnClickListener(this);
			itemViews.add(view);
			this.addView(view);
		}

		this.setFlipInterval(flipInterval);
		// Animation 1 selects the push-up pair instead of the default fades.
		this.setFlipAnimation(1);
	}

	private void updateViews() {
		int size = itemViews.size();
		for (int i = 0; i < size; i++) {
			View view = itemViews.get(i);
			IndexBean bean = IndexBarMarqueen.listBinding.get(i);
			TextView nameText = (TextView) view.findViewById(R.id.index_name);
			nameText.setText(bean.name);
			nameText.setTextColor(bean.color);
			TextView valueText = (TextView) view.findViewById(R.id.index_value);
			valueText.setText(bean.value);
			valueText.setTextColor(bean.color);
			TextView changeText = (TextView) view.findViewById(R.id.index_updown_value);
			changeText.setText(bean.change);
			changeText.setTextColor(bean.color);
			TextView percentText = (TextView) view.findViewById(R.id.index_updown_persent);
			percentText.setText(bean.changePercent);
			percentText.setTextColor(bean.color);
			ImageView arrowView = (ImageView) view.findViewById(R.id.index_updown_arrow);
			if(bean.color == ColorUtils.FALL)
				arrowView.setImageResource(R.drawable.down);
			else if(bean.color == ColorUtils.RISE)
				arrowView.setImageResource(R.drawable.up);
			else
				arrowView.setImageDrawable(null);
			TextView priceText = (TextView) view.findViewById(R.id.index_price);
			priceText.setText(bean.price);
			priceText.setTextColor(bean.color);
			// Writes the bound name back, so the stock list handed over in onClick carries names.
			indexStocks.get(i).setStockName(bean.name);
			
			
		}

	}

	@Override
	public List<CodeInfo> getCodes() {
		// When the runtime config is not registered, no codes are returned, and requestData passes
		// that null on.
		if(!WinnerApplication.getInstance().getRuntimeConfig().isRegistered()){
			return null;
		}else{
			List<CodeInfo> listCode =new ArrayList<CodeInfo>();
			for(int i=0;i<indexStocks.size();i++){
				listCode.add(indexStocks.get(i).getCodeInfo());
			}
			return listCode;
		}
	}

	/**
	 * Picks the text color by comparing price with preClose: 10.5 against 10.0 gives RISE and 9.8
	 * gives FALL. With a zero value or no change it gives black, unless realtimeColor is already
	 * black, in which case it returns -1.
	 */
	public int getChangeColor(int realtimeColor, float price, float preClose) {
		int resultColor = -1;
		if (price == 0 || preClose == 0 ) {
			if (realtimeColor != Color.BLACK) {
				resultColor = Color.BLACK;
			}
		} else if (preClose > price) {
			resultColor = ColorUtils.FALL;
		} else if (preClose < price) {
			resultColor = ColorUtils.RISE;
		} else if (realtimeColor != Color.BLACK) {
			resultColor = Color.BLACK;
		}
		return resultColor;
	}

	int requestId;

	public void requestData() {
		// Keeps the id of this request, and the reply is delivered to handler.
		requestId =
		TradeRequests.requestQuote(getCodes(), indexKeys, null, handler);
	}

	public void setFlipAnimation(int animIndex) {
		// Any index other than 1 keeps the platform fade-in and fade-out.
		int inAnimRes = android.R.anim.fade_in;
		int outAnimRes = android.R.anim.fade_out;
		switch (animIndex) {
		case 1:
			inAnimRes = R.anim.push_up_in;
			outAnimRes = R.anim.push_up_out;
			break;
		}
		this.setInAnimation(AnimationUtils.loadAnimation(this.getContext(),
				inAnimRes));
		this.setOutAnimation(AnimationUtils.loadAnimation(this.getContext(), outAnimRes));
	}

	
	private String logTag = "IndexBarMarqueen";

	@Override
	public void onRtdUpdate(QuoteRtdAutoPacket packet) {
		if (indexStocks == null)
			return;
		// Packets without answer data are dropped before anything is posted.
		if (packet == null || packet.getAnsDataObj() == null)
			return;
		dispatchPacket(packet);
	}

	public void unregisterListener() {
		ConnectionHelper.unsubscribe(this);
	}

	public void refresh() {
		// The first refresh only requests data, and rebinding from listBinding and starting the
		// flip happen on later calls.
		if (firstLoad) {
			requestData();
		} else {
			updateViews();
			if (!this.isFlipping()) {
				this.startFlipping();
			}
		}
		// Subscribes on every refresh, and unregisterListener is the matching unsubscribe.
		ConnectionHelper.subscribe(this);
	}

	@Override
	public void onClick(View v) {
		ErrorInfo ci = (ErrorInfo) v.getTag();
		if (ci == null)
			return;
		// The whole index list becomes the current stock list before the tapped index is opened.
		WinnerApplication.getInstance().getStockListHolder().setStockList(new ArrayList<EntrustOrder>(indexStocks));
		ErrorDialogs.openStock(getContext(), ci);
	}
}
