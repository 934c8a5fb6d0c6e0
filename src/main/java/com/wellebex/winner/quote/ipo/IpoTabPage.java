/*
 * Base for tab pages that show a titled list. The constructor prepares a Handler, a two-decimal
 * price format and a BaseResponseHandler that wraps this page as the HTTP callback. initContent
 * inflates the layout and finds the list before it calls initViews and then requestList.
 */
package com.wellebex.winner.quote.ipo;

import android.content.Context;
import android.os.Handler;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.widget.TabPage;
import com.wellebex.winner.network.http.HttpCallback;
import com.wellebex.winner.net.request.ShareInfoRequest;

import java.text.DecimalFormat;

/**
 * Base tab page. Subclasses build views and send their list request during initContent and
 * receive replies through onDataReceived.
 */
public abstract class IpoTabPage extends TabPage {

	protected DivideLineTitleListView titleList;
	protected Handler handler;
	protected DecimalFormat priceFormat;
	protected HttpCallback dataListener;
	
	public IpoTabPage(Context context) {
		super(context);
		handler = new Handler();
		// Always two decimals: 3.5 becomes "3.50" and 0.5 becomes "0.50".
		priceFormat = new DecimalFormat("#0.00");
		dataListener = new BaseResponseHandler(this);
	}

	@Override
	protected void initContent() {
		inflate(getContext(), R.layout.calendar_title_listview, this);
		titleList = (DivideLineTitleListView) findViewById(R.id.trade_titlelist);
		// Views are set up before the request goes out, so a reply handled in onDataReceived finds
		// them ready.
		initViews();
		requestList();
	}

	protected abstract void initViews();

	protected abstract void requestList();

	protected abstract void onDataReceived(ShareInfoRequest response);
}
