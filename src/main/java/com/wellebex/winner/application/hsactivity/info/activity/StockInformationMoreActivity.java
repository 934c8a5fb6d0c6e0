/*
 * Lists information items for the current stock, either as an H5 page or as a classic paged list
 * with an end-date filter. The mode depends on whether the "information_source_url" config
 * contains "3X". In H5 mode the URL is built and loaded once in onCreateContent, and the search
 * controls and list are hidden. In classic mode each resume requests quote fields and loads the
 * first 20 items with no end date. The query button reloads from the start, using the picked date
 * as sort field, after refusing dates later than the day the screen was created.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.OpenIdProvider;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateStockInformationView;
import com.wellebex.hybrid.HybridView;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.network.MacsNetManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 资讯信息列表
 * 
 */
public class StockInformationMoreActivity extends AbstractStockActivity implements
		View.OnClickListener {
	private Button queryButton;
	private DatePickerDialog datePicker;
	SimpleDateFormat dateFormat;
	/**
	 * Today's date, captured once in onCreateContent. As with Calendar, the month is 0-based.
	 */
	private int currentYear;
	private int currentMonth;
	private int currentDay;
	/**
	 * The date last read from the edit box or set in the picker. All three stay 0 until then, so a
	 * query made before any picker use passes the date check.
	 */
	int selectedYear;
	int selectedMonth;
	int selectedDay;

	ColligateStockInformationView infoView;
	EditText endTimeEdit;
	private String datePattern = "yyyy-MM-dd";

	/**
	 * Stays empty in classic mode, and onResume uses that to decide whether to load the list.
	 */
	String informationUrl = "";// 入口地址

	/**
	 * 请求当前股票的行情字段
	 */
	private void requestQuoteFields() {
		QuoteFieldsPacket packet = new QuoteFieldsPacket();
		// A single code info is requested, and the response handler below only dismisses the
		// progress dialog.
		packet.setRequest(java.util.Collections.singletonList(stock.getCodeInfo()), new byte[] {1});
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(packet);
		MacsNetManager.postEvent(event, netListener);
	}

	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// monthOfYear is 0-based, so with monthOfYear 2 and day 7 the text ends in -03-07.
			// This matches the yyyy-MM-dd pattern that the click handler parses back.
			endTimeEdit.setText(String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
			selectedYear = year;
			selectedMonth = monthOfYear;
			selectedDay = dayOfMonth;

		}
	};

	private AsyncHandler netListener = new AsyncHandler() {

		@Override
		public void onResponse(Message msg) {
			dismissProgressDialog();
		}
	};

	private String removeDashes(String time) {
		// Splitting on "-" and joining the parts drops every dash, so yyyy-MM-dd text becomes
		// yyyyMMdd. Text without dashes comes back unchanged.
		String[] timetemp = time.split("\\-");
		String t = "";
		for (int i = 0; i < timetemp.length; i++) {
			t += timetemp[i];
		}
		return t;
	}

	@Override
	protected boolean isSwipeEnabled() {
		return false;
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		setContentView(R.layout.stock_information_more_activity);
		dateFormat = new SimpleDateFormat(datePattern);
		infoView = (ColligateStockInformationView) findViewById(R.id.quote_colligate_stock_information_view);
		infoView.setPagingEnabled(true);//表示支持翻页
		endTimeEdit = (EditText) findViewById(R.id.ET_end_time);
		// TYPE_NULL keeps the soft keyboard from opening, so the date is set through the picker
		// that the click handler shows.
		endTimeEdit.setInputType(InputType.TYPE_NULL);
		Calendar c = Calendar.getInstance();
		currentYear = c.get(Calendar.YEAR);
		currentMonth = c.get(Calendar.MONTH);
		currentDay = c.get(Calendar.DATE);
		// The box starts out holding today's date in yyyy-MM-dd form.
		String date = dateFormat.format(c.getTime());
		endTimeEdit.setText(date);

		endTimeEdit.setOnClickListener(this);

		queryButton = (Button) findViewById(R.id.BTN_query);
		queryButton.setOnClickListener(this);
		infoView.setMode((byte) 1);
		infoView.setSortKey("无记录");

		String informationSource = WinnerApplication.getInstance().getParamConfig()
				.getConfig("information_source_url");
		// This uses contains, not startsWith, so "3X" anywhere selects H5 mode. Since "3X" holds
		// no comma, the loop below always finds an entry containing it, which leaves
		// informationUrl non-empty for onResume.
		if(informationSource.contains("3X")){
			HybridView h5WebView = (HybridView)findViewById(R.id.quote_colligate_stock_information_web_view);
			findViewById(R.id.quote_colligate_stock_information_search_view).setVisibility(View.GONE);
			infoView.setVisibility(View.GONE);
			h5WebView.setVisibility(View.VISIBLE);
			String informationSources[] = informationSource.split(",");
			for (int i = 0; i < informationSources.length; i++) {//拼装资讯h5版url
				if(informationSources[i].contains("3X")){
					// Everything before the entry's first "http" is dropped.
					informationUrl = informationSources[i].substring(informationSources[i].indexOf("http"), informationSources[i].length());
					StringBuilder stockCode = new StringBuilder(stock.getCode());
					// The market part of the code info, masked with 0xFF00, picks the suffix. 4608
					// adds ".SZ", 4352 adds ".SS", and any other value adds none.
					if(stock.getCodeInfo().getMarket(0xFF00) == 4608){
						stockCode.append(".SZ");
					}else if(stock.getCodeInfo().getMarket(0xFF00) == 4352){
						stockCode.append(".SS");
					}
					informationUrl = informationUrl.replace("{full_stock_code}", stockCode.toString());
					informationUrl = informationUrl.replace("{openid}", OpenIdProvider.getInstance(StockInformationMoreActivity.this).getOpenId());
					break;
				}
			}
			h5WebView.loadUrl(informationUrl);
		}
	}

	@Override
	protected void showPrevStock(EntrustOrder entrustOrder) {
		ActivityLauncher.openStockInformation(this, entrustOrder);
	}

	@Override
	protected void showNextStock(EntrustOrder entrustOrder) {
		ActivityLauncher.openStockInformation(this, entrustOrder);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ET_end_time:
			Calendar c = Calendar.getInstance();
			// If the text does not parse, the calendar keeps the current time, so the picker opens
			// on today.
			try {
				c.setTime(dateFormat.parse(endTimeEdit.getText().toString()
						.trim()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			selectedYear = c.get(Calendar.YEAR);
			selectedMonth = c.get(Calendar.MONTH);
			selectedDay = c.get(Calendar.DATE);
			// The dialog is created once and is later reused through updateDate.
			if (datePicker == null) {
				datePicker = new DatePickerDialog(StockInformationMoreActivity.this,
						dateSetListener, selectedYear, selectedMonth,
						selectedDay);
			} else {
				datePicker.updateDate(selectedYear, selectedMonth, selectedDay);
			}
			datePicker.show();
			break;
		case R.id.BTN_query:
			// 所选日期晚于当前日期时提示
			if (selectedYear > currentYear
					|| (selectedYear == currentYear && (selectedMonth > currentMonth
					|| (selectedMonth == currentMonth && selectedDay > currentDay)))) {
				// Dates are compared field by field. With today at month index 4, day 10, both
				// month 4 day 11 and month 5 day 1 are refused.
				Toast.makeText(getApplicationContext(), "查询不能超过当前日期!", Toast.LENGTH_LONG)
						.show();
				break;
			}
			// 准备查询参数并查询
			infoView.setStartPos((short) 0);
			// The sort field is the box text without dashes, and loading starts at position 0 with
			// 20 items, the same size onResume uses.
			infoView.setSortField(removeDashes(endTimeEdit.getText().toString()));
			infoView.loadStock(stock.getCodeInfo(),(short)20);

			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only classic mode loads here, with a null sort field meaning no end date. H5 mode loads
		// its page once in onCreateContent.
		if(informationUrl == null || "".equals(informationUrl)){
			requestQuoteFields();
			infoView.setStartPos((short) 0);
			infoView.setSortField(null);
			infoView.loadStock(stock.getCodeInfo(),(short)20);
		}
	}
}
