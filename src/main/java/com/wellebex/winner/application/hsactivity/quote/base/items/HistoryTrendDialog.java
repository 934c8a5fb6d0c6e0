/*
 * Dialog showing one day's intraday trend for a stock, with previous and next buttons to step
 * between days. Both the navigation taps and show() go through shiftDay, which sends message 9996
 * carrying the day offset to a Handler set from outside. updateTrend takes a history packet,
 * stores its date, posts a label update through that handler and feeds the chart. setStock must
 * run before updateTrend, because updateTrend writes to the stock copy.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateFenshiView;
import com.wellebex.winner.model.EntrustOrder;

public class HistoryTrendDialog extends Dialog{

	private View.OnClickListener navListener = new HistoryTrendListener(this);
	private Handler handler;
	TextView dateText ;
	/**
	 * Stays -1 until a packet with a positive date arrives or setDate is called.
	 */
	long date = -1;
	private EntrustOrder stock;
	private boolean noData = false;
	ColligateFenshiView fenshiView ;
	public HistoryTrendDialog(
			Context context) {
		super( context, R.style.menuDialog);
		LayoutInflater inflate = getLayoutInflater();
		View view = inflate.inflate(R.layout.quote_histroy_trend_view, null);
		setContentView(view);
		view.findViewById(R.id.histroy_trend_prev).setOnClickListener(navListener);
		view.findViewById(R.id.histroy_trend_next).setOnClickListener(navListener);
		dateText =(TextView) view.findViewById(R.id.date_tv);
		fenshiView =(ColligateFenshiView) view.findViewById(R.id.fenshi_view);
		fenshiView.setHistoryMode(true);
		applyWindowLayout();
	}
	
	private void applyWindowLayout(){
		this.setCanceledOnTouchOutside(true);
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		Window window = getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.x = 0;
		wlp.y = 0;
		int margin = StringUtils.dipToPx(10.0F);
		// In landscape, the height is the screen height minus 60dp and the margin. In portrait,
		// the width is used for the height as well: with 60dp as 180 px and a 30 px margin, 1080 −
		// 180 − 30 = 870.
		if(width>height){
			wlp.height =height- StringUtils.dipToPx(60.0F)-margin;
			wlp.width = width-margin;
		}else{
			wlp.height =width - StringUtils.dipToPx(60.0F)-margin;
			wlp.width = width-margin;
		}
		wlp.gravity = Gravity.CENTER;
		window.setAttributes(wlp);	
	}
	
	public long getDate(){
		return date;
	}
	/**
	 * dayOffset: -1 previous, 1 next, 0 current. Removing any pending request first means
	 * rapid taps leave only the latest queued. Without a handler nothing is requested.
	 */
	public  void shiftDay(int dayOffset) {
		if (handler!=null) {
			handler.removeMessages(9996);
			Message msg = new Message();
			msg.what = 9996;
			msg.arg1 = dayOffset;
			handler.sendMessage(msg);
		}
		
	}
	
	public void setDate(long date){
		this.date = date;
	}
	
	public void setHandler(Handler handler){
		this.handler = handler;
	}
	
	public void updateTrend(QuoteHisTrendPacket data){
		long date = data.getDate();
		// An empty answer still reaches the chart when the date is positive; it is passed along as
		// noData.
		if(StringUtils.isEmpty(data.getAnsInfo())){
			noData = true;
		}else{
			noData = false;
		}
		// A non-positive date keeps the previous date and skips the chart update, but the label
		// updater is still posted with that date.
		if(date>0){
			this.date = date;
		}
		
		if(handler != null){
			handler.post(new DateTextUpdater(this,date));
		}
		if(date>0){
			stock.setPrevClosePrice(data.getPreClosedPrice());
			fenshiView.setHistoryData(data,stock.getCodeInfo(),noData);
			fenshiView.postInvalidate();
		}
	}

	
	public void setStock(EntrustOrder data){
		if(fenshiView !=null){
			// A new EntrustOrder holding only code, name and previous close is built, so the
			// setPrevClosePrice call in updateTrend leaves the caller's object alone.
			this.stock = new EntrustOrder();
			stock.setCodeInfo(data.getCodeInfo());
			stock.setStockName(data.getStockName());
			stock.setPrevClosePrice(data.getPrevClosePrice());

			fenshiView.setStock(stock);

		}
		
	}
	
	@Override
	public void show(){
		// Requests the current day (offset 0) each time the dialog is shown.
		shiftDay(0);
		super.show();
	}

	
}
