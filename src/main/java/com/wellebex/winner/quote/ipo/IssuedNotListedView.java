/*
 * Fills an IPO tab list from the "issued_not_listed" share info request. requestList sends the
 * request to the page's dataListener. onDataReceived turns the JSON reply into adapter rows and
 * posts ListRefreshRunnable to redraw the list. initViews creates the adapter that onDataReceived
 * fills and attaches DetailClickListener. dataArray keeps the full reply array, including rows
 * left out of the list, so the click listener can map a list position back to its record.
 */
package com.wellebex.winner.quote.ipo;

import android.content.Context;
import android.text.TextUtils;

import com.wellebex.winner.net.request.ShareInfoRequest;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.wellebex.winner.network.http.HttpManager;
import com.wellebex.winner.utils.FormatUtils;

import java.util.ArrayList;

/**
 * 发行待上市
 */
public class IssuedNotListedView extends IpoTabPage {
	
	/**
	 * Created in initViews; ListRefreshRunnable also reads it to redraw the list.
	 */
	CombineTitleAdapter adapter;
	/**
	 * Holds the unfiltered record array from the last reply; DetailClickListener indexes into it.
	 */
	JSONArray dataArray;

	public IssuedNotListedView(Context context) {
		super(context);
	}

	@Override
	protected void onDataReceived(ShareInfoRequest result) {
		ArrayList<CombineTitleItem> adapterList = new ArrayList<CombineTitleItem>();
		CombineTitleItem row = null;
		JSONObject root = result.getData();
		// If a JSONException is thrown anywhere in the loop, both setCombineItems and the refresh are
		// skipped, so the list keeps its previous rows.
		try {
		// The records are read from data[0] under its first key, so {"data":[{"list":[...]}]}
		// takes the "list" array whatever that key is called.
		JSONObject data = root.getJSONArray("data").getJSONObject(0);
		dataArray = data.getJSONArray(data.names().getString(0));
		for (int i = 0; i < dataArray.length(); i++) {
			JSONObject dataObj = dataArray.getJSONObject(i);
			row = new CombineTitleItem();
			String time = dataObj.optString("prospectus_date");
			// Records without a prospectus date are skipped, so list positions and dataArray
			// indexes can differ.
			if(TextUtils.isEmpty(time)){
				continue;
			}
			row.setColumn1(new ListColumnInfo(dataObj
					.optString("prod_name")));
			row.setColumn2(new ListColumnInfo(dataObj
					.optString("stock_code")));
			// A non-numeric or empty issue_price makes Double.valueOf throw, and the raw text is
			// shown instead.
			String issuePrice = dataObj.optString("issue_price");
			try {
				issuePrice = priceFormat.format(Double.valueOf(issuePrice));
			} catch (Exception e) {
				// keep the unformatted value
			}
			row.setColumn3(new ListColumnInfo(issuePrice));
			String peRatio = dataObj.optString("diluted_pe_ratio");
			try {
				peRatio = priceFormat.format(Double.valueOf(peRatio));
			} catch (Exception e) {
				// keep the unformatted value
			}
			new ListColumnInfo(peRatio);
			row.setColumn4(null);
			new ListColumnInfo(dataObj
					.optString("allot_max"));
			row.setColumn5(null);
			String valuePrice = dataObj.optString("worth_value");
			try {
				FormatUtils.formatDecimal(valuePrice, 2);
			} catch (Exception e) {
				// ignore formatting errors
			}
			row.setColumn6(new ListColumnInfo(null));
			FormatUtils.convertDateFormat(
					dataObj.optString("listed_date"), "yyyy-MM-dd HH:mm:ss",
					"yyyy-MM-dd");
			// Column 7 shows the prospectus date converted from "yyyy-MM-dd HH:mm:ss" to
			// "yyyy-MM-dd".
			row.setColumn7(new ListColumnInfo(
					FormatUtils.convertDateFormat(
							time,
							"yyyy-MM-dd HH:mm:ss",
							"yyyy-MM-dd")));
			row.setColumn8(null);
			adapterList.add(row);
		}
		
		adapter.setCombineItems(adapterList);
		// The items are replaced on the calling thread, while notifyDataSetChanged is posted
		// through handler to run later in ListRefreshRunnable.
		handler.post(new ListRefreshRunnable(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void requestList() {
		// Asks for the "issued_not_listed" list with a page count of 200; the reply comes back
		// through dataListener.
		ShareInfoRequest request = new ShareInfoRequest(
				"issued_not_listed");
		request.setPageCount("200");
		HttpManager.getInstance().send(request, dataListener);

	}

	@Override
	protected void initViews() {
		adapter = new CombineTitleAdapter(getContext());
		adapter.setColumns(new TitleColumns("申购代码", null, "发行价", null, "", null,
				"发行日期", null));
		// Clicks on a row go to DetailClickListener, which reads dataArray from this view.
		adapter.setClickListener(new DetailClickListener(this));
		titleList.setDataAdapter(adapter);

	}

}
