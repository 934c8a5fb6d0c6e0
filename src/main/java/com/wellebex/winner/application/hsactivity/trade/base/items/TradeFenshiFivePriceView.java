/*
 * Combines two panels in one layout, a five-price panel and a TradeFenshiView, with two
 * image-button tabs to choose between them; the five-price panel shows first. Callers feed data
 * through updateFivePrice and updateFenshi and redraw both panels with refreshData. The layout
 * intercepts every touch and routes it by hand: down and up events go to the tab under the finger
 * and to the five-price panel while it is visible, and a fast horizontal swipe on release toggles
 * the panels. The velocity tracker, downEvent and scrollDistance carry state from the down event
 * to the up event of one gesture.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.model.ErrorInfo;

public class TradeFenshiFivePriceView extends LinearLayout {

	/**
	 * 0 while the fenshi panel shows, 1 for the five-price panel, and -1 until initViews picks
	 * one.
	 */
	private byte currentTab = -1;
	ImageButton fenshiTab;
	private ImageButton fivePriceTab;
	private FivePriceInfoView fivePriceView;
	private TradeFenshiView tfv;
	VelocityTracker velocityTracker;
	/**
	 * Read and reset on ACTION_UP, where together with the velocity it decides whether a release
	 * is a swipe.
	 */
	int scrollDistance = 0;
	/**
	 * Copy of the last ACTION_DOWN, kept so a cancel can be built from it, and cleared once a tap
	 * has been passed on.
	 */
	MotionEvent downEvent;

	/**
	 * Swaps panel visibility and the two tab backgrounds; showFivePrice does the reverse.
	 */
	public void showFenshiTab() {
		currentTab = 0;
		fivePriceView.setVisibility(View.GONE);
		tfv.setVisibility(View.VISIBLE);
		fenshiTab.setBackgroundResource(R.drawable.btn_radio_off);
		fivePriceTab.setBackgroundResource(R.drawable.btn_radio_on);
	}

	public void setFenshiPosition(float pressXpoint) {
		tfv.setPressX(pressXpoint);
	}

	public TradeFenshiFivePriceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

    public void updateFivePrice(QuoteRealTimePacket rtp, ErrorInfo cii ) {
		// Info is switched off before new data is applied, and setFivePriceEnabled(true) switches
		// it back on.
		fivePriceView.setInfoEnabled(false);
		fivePriceView.updateData(cii, rtp);
    }
    
    public void updateFenshi(QuoteTrendPacket packet, ErrorInfo cii ) {
    	tfv.updateData(packet, cii);
    }
	
	public void setFivePriceInfo(FivePriceInfo info) {
		fivePriceView.setInfo(info);
	}

	public void setFivePriceEnabled(boolean enable) {
		fivePriceView.setInfoEnabled(enable);
	}

	private View.OnClickListener tabClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.fenshi_tab) {
				showFenshiTab();
			} else if (id == R.id.five_price_tab) {
				showFivePrice();
			}
		}
	};

	/**
	 * Hit test of raw coordinates against the view's window position plus its width and height,
	 * with edges included. For a view at (20,100) sized 80x40, x from 20 to 100 and y from 100 to
	 * 140 count as hits.
	 */
	protected boolean isPointInView(float x, float y, View view) {
		int location[] = new int[2];
		view.getLocationInWindow(location);
		return (x >= location[0] && x <= location[0] + view.getRight() - view.getLeft())
				&& (y >= location[1] && y <= location[1] + view.getBottom() - view.getTop());
	}


	private void initViews() {

		// Full width, content height, weight 0.
		this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, 0));
		inflate(getContext(), R.layout.trade_fenshi_five_price_item, this);

		fenshiTab = (ImageButton) findViewById(R.id.fenshi_tab);
		fenshiTab.setOnClickListener(tabClickListener);
		fivePriceTab = (ImageButton) findViewById(R.id.five_price_tab);
		fivePriceTab.setOnClickListener(tabClickListener);
		fivePriceView = (FivePriceInfoView) findViewById(R.id.five_price_view);
		tfv = (TradeFenshiView) findViewById(R.id.fenshi_view);
		// The five-price panel is the one shown at start.
		showFivePrice();
	}

	public void showFivePrice() {
		currentTab = 1;
		fivePriceView.setVisibility(View.VISIBLE);
		tfv.setVisibility(View.GONE);
		fenshiTab.setBackgroundResource(R.drawable.btn_radio_on);
		fivePriceTab.setBackgroundResource(R.drawable.btn_radio_off);
	}

	public void refreshData() {
		tfv.refresh();
		fivePriceView.refresh();
	}

	/**
	 * Sees every event before the manual routing in onTouchEvent.
	 */
	private GestureDetector gestureDetector = new GestureDetector(new FivePriceGestureListener(this));

	/**
	 * Taking every touch keeps child views from handling events directly, so onTouchEvent decides
	 * where each one goes.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean r = true;
		if (velocityTracker == null) {
			// Created lazily for each gesture and recycled on ACTION_UP.
			velocityTracker = VelocityTracker.obtain();

		}
		gestureDetector.onTouchEvent(event);
		velocityTracker.addMovement(event);
		
		float rawX = event.getRawX();
		float rawY = event.getRawY();
		float velocity;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// MotionEvent.obtain copies the event, because the system may reuse the original after
			// this call.
			downEvent = MotionEvent.obtain(event);

			if (fivePriceView.getVisibility() == View.VISIBLE) {
				fivePriceView.dispatchTouchEvent(event);
			}
			if (isPointInView(rawX, rawY, fenshiTab)) {
				fenshiTab.dispatchTouchEvent(event);
			} else if (isPointInView(rawX, rawY, fivePriceTab)) {
				fivePriceTab.dispatchTouchEvent(event);
			}
			break;
		case MotionEvent.ACTION_UP:
			// Read before the reset, so each gesture starts from zero distance.
			int tmpDistance = scrollDistance;
			scrollDistance = 0;
			// Units of 1000 give the velocity in pixels per second.
			velocityTracker.computeCurrentVelocity(1000);
			velocity = velocityTracker.getXVelocity();
			velocityTracker.recycle();
			velocityTracker = null;

			MotionEvent newEvent = null;
			newEvent = MotionEvent.obtain(downEvent);
			// A cancel built from the down event, sent to the five-price panel when a swipe ends
			// the gesture, so its earlier press does not finish as a tap.
			newEvent.setAction(MotionEvent.ACTION_CANCEL);

			if (isPointInView(rawX, rawY, fenshiTab)) {
				fenshiTab.dispatchTouchEvent(event);
			} else if (isPointInView(rawX, rawY, fivePriceTab)) {
				fivePriceTab.dispatchTouchEvent(event);
			}
			// a fast horizontal swipe switches between the two tabs
			if ((Math.abs(velocity) > 100) && (tmpDistance > 18)) {
				fivePriceView.dispatchTouchEvent(newEvent);
				if (fivePriceView.getVisibility() == View.VISIBLE) {
					this.showFenshiTab();
				} else {
					this.showFivePrice();
				}
			} else {
				// A slow release goes to the visible five-price panel as the end of its tap;
				// otherwise the layout's own handling runs.
				if (downEvent != null && fivePriceView.getVisibility() == View.VISIBLE) {
					fivePriceView.dispatchTouchEvent(event);
					downEvent =null;
				}else {
					r = super.onTouchEvent(event);
				}
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			// A cancel reaches the five-price panel while it is visible and a press is pending;
			// otherwise the tab under the finger and the layout's own handling get it.
			if (downEvent != null && fivePriceView.getVisibility() == View.VISIBLE) {
				newEvent = MotionEvent.obtain(downEvent);
				newEvent.setAction(MotionEvent.ACTION_CANCEL);
				fivePriceView.dispatchTouchEvent(event);
			} else {
				if (isPointInView(rawX, rawY, fenshiTab)) {
					fenshiTab.dispatchTouchEvent(event);
				} else if (isPointInView(rawX, rawY, fivePriceTab)) {
					fivePriceTab.dispatchTouchEvent(event);
				}
				r = super.onTouchEvent(event);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			// Moves are not passed to child views; the gesture detector above has already seen
			// them.
			r = super.onTouchEvent(event);
			break;
		default:
			r = super.onTouchEvent(event);
		}
		return r;
	}
}
