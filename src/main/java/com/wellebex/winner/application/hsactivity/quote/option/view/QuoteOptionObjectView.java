/*
 * Header view for one option contract, showing its name, code, latest price, change and change
 * ratio. bindObject stores the order, picks the price format, sends one field request and adds the
 * code to the list the push helper follows. The reply reaches QuoteFieldsHandler. Later prices
 * arrive through QuoteNetListener, or through onRtdUpdate once register has subscribed the view.
 * Every path ends in updatePrice, which posts a PriceUpdateTask on the handler. Touching the view
 * opens the composite quote screen for the bound order.
 */
package com.wellebex.winner.application.hsactivity.quote.option.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.autopush.ConnectionHelper;
import com.wellebex.winner.autopush.QuoteCallback;
import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.network.TradeRequests;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 股票详细信息View模块化引用
 * 
 * 
 */
public class QuoteOptionObjectView extends LinearLayout implements
		QuoteCallback {
	public QuoteOptionObjectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * These are the codes the push helper follows for this view, returned live by getCodes.
	 * Each bindObject call adds one entry, and nothing removes them.
	 */
	private List<CodeInfo> codeInfos;

	TextView objectName;
	private TextView objectCode;
	TextView newPriceView;
	TextView riseValueView;
	TextView riseRatioView;

	EntrustOrder quoteObject;
	DecimalFormat priceFormat;
	/**
	 * Stays -1 until the field reply arrives; PriceUpdateTask ignores updates carrying -1, so
	 * earlier pushes change nothing.
	 */
	float prevPrice = -1;
	boolean hasQuote = false;
	/**
	 * Divisor for raw prices in the field reply; it is replaced by the reply's option unit
	 * whenever that unit is nonzero.
	 */
	int optionUnit = 1000;

	private void initViews() {
		codeInfos = new ArrayList<CodeInfo>();
		inflate(getContext(), R.layout.stock_option_object_view, this);
		objectName = (TextView) findViewById(R.id.object_name);
		objectCode = (TextView) findViewById(R.id.object_code);
		newPriceView = (TextView) findViewById(R.id.object_new_price);
		riseValueView = (TextView) findViewById(R.id.object_rise_value);
		riseRatioView = (TextView) findViewById(R.id.object_rise_ratio);
	}

	private void requestQuote() {
		ArrayList<CodeInfo> codeInfoArray = new ArrayList<CodeInfo>();
		codeInfoArray.add(quoteObject.getCodeInfo());
		// new price, name, previous close, option unit
		byte[] fields = new byte[] { 49, 1, 2, 117 };
		// The reply goes to handler and pushes to netListener, which is why both are passed.
		TradeRequests.requestQuote(codeInfoArray, fields, netListener, handler);
	}

	private NetworkListener netListener = new QuoteNetListener(this);

	/**
	 * Also the target of every PriceUpdateTask posted by updatePrice, so view writes run on this
	 * handler's thread.
	 */
	private Handler handler = new QuoteFieldsHandler(this);

	@Override
	public List<CodeInfo> getCodes() {
		return codeInfos;
	}

	public void register() {
		ConnectionHelper.subscribe(this);
	}

	/**
	 * This path does not check hasQuote, but prevPrice is -1 until the reply, so PriceUpdateTask
	 * drops these updates until then.
	 */
	@Override
	public void onRtdUpdate(QuoteRtdAutoPacket packet) {
		if (packet.setAnsCodeInfo(quoteObject.getCodeInfo())) {
			updatePrice(null, packet.getNewPrice(), prevPrice);
		}
	}

	/**
	 * Call this before register or any touch: onRtdUpdate, both network callbacks and onTouchEvent
	 * all read quoteObject. The format is set before the request so the reply can use it.
	 */
	public void bindObject(EntrustOrder option) {
		quoteObject = option;
		objectCode.setText(quoteObject.getCode());
		priceFormat =  QuoteSimpleInitPacket.getDecimalFormat(option.getCodeInfo());
		requestQuote();
		codeInfos.add(quoteObject.getCodeInfo());
	}
	
	/**
	 * Undoes register and also removes netListener, which was attached by the field request.
	 */
	public void unregister() {
		ConnectionHelper.unsubscribe(this);
		ConnectionHelper.removePushListener(netListener);
	}

	/**
	 * 更新价格
	 * 
	 * @param newPrice
	 */
	final void updatePrice(String name, float newPrice, float prevPrice) {
		// The task checks the prevPrice argument, not the field.
		handler.post(new PriceUpdateTask(this, prevPrice, name, newPrice));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN opens the quote screen; the event is still passed to LinearLayout and
		// its result is returned.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			ActivityLauncher.openCompositeQuote(getContext(), quoteObject);
			break;
		}
		return super.onTouchEvent(event);
	}
}
