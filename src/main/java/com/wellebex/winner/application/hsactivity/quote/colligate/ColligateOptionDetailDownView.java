/*
 * Option detail panel that inflates its own layout and shows name, code, contract unit, price, and
 * start and end dates. Only fields updates do anything: the order is stored and an
 * OptionDownFieldsRunnable is posted to the view's handler to fill the text. setStock and
 * real-time updates are ignored, and showNoData resets all six values to the no-data string.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.model.EntrustOrder;

public class ColligateOptionDetailDownView extends LinearLayout implements DetailPanel {

	static int defaultLimit = 1000 ;
	
	TextView priceView;
	TextView nameView;
	TextView codeView;
	TextView contractUnitView;
	TextView startDateView;
	TextView endDateView;
	
	/**
	 * A Handler built with no Looper binds to the Looper of the thread that constructs the view,
	 * so posted runnables run on that thread, normally the UI thread.
	 */
	Handler handler = new Handler() ;
	EntrustOrder stockData ;
	
	public ColligateOptionDetailDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	private void initView() {
		inflate(getContext(), R.layout.quote_colligate_option_detail_down_view, this);
		findViews();
	}
	
	private void findViews(){
		nameView = (TextView)findViewById(R.id.TV_name_value);
		codeView = (TextView)findViewById(R.id.TV_code_value);
		contractUnitView = (TextView)findViewById(R.id.TV_contract_unit_value);
		priceView = (TextView)findViewById(R.id.TV_price_value);
		startDateView = (TextView)findViewById(R.id.TV_startdate_value);
		endDateView = (TextView)findViewById(R.id.TV_enddate_value);
	}
	
	@Override
	public void showNoData(){
		String niData = getResources().getString(R.string.no_data);
		nameView.setText(niData);
		codeView.setText(niData);
		contractUnitView.setText(niData);
		priceView.setText(niData);
		startDateView.setText(niData);
		endDateView.setText(niData);

	}

	@Override
	public void setStock(EntrustOrder data) { 
	}

	@Override
	public void onRealTimeUpdate(EntrustOrder data, QuoteRealTimePacket packet) {
	}

	@Override
	public void onFieldsUpdate(EntrustOrder data, QuoteFieldsPacket packet) { 
		// stockData is assigned on the calling thread before posting, so it is already set when
		// the runnable runs.
		this.stockData = data ;
		handler.post(new OptionDownFieldsRunnable(this, packet, data)); 
	}

}
