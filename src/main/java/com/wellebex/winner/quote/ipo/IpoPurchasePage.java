/*
 * Loads up to 200 IPOs available for purchase, building a display row and a matching
 * StockPurchaseItem (name, code, price, exchange type, limit type) for each record. The display
 * rows feed the list adapter, and the purchase records are exposed through getRows. The host
 * activity, set through setActivity and cast to IPOCalendarActivity, has its purchase button
 * enabled only when the reply holds at least one record. A refresh of the adapter is posted
 * through the page handler after parsing.
 */
package com.wellebex.winner.quote.ipo;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import com.wellebex.winner.network.http.HttpManager;
import com.wellebex.winner.net.request.ShareInfoRequest;
import com.wellebex.winner.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class IpoPurchasePage extends IpoTabPage
{
	protected TitleListAdapter listAdapter;

	protected JSONArray response;

	protected ArrayList<TitleListItem> items;

	/**
	 * Optional host; while it is null the button toggling before the loop is skipped.
	 */
	protected Activity activity;

	/**
	 * Created once and appended to on every response, never cleared, so a second reply adds its
	 * records after the first's.
	 */
	protected List<StockPurchaseItem> rows = new ArrayList<StockPurchaseItem>();

	public IpoPurchasePage(Context context)
	{
		super(context);
	}

	public void setActivity(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	protected void onDataReceived(ShareInfoRequest request)
	{
		// items is likewise created only once and keeps growing across responses.
		if (items == null)
			items = new ArrayList<TitleListItem>();

		JSONObject root = request.getData();

		try
		{
			JSONObject data = root.getJSONArray("data").getJSONObject(0);

			// The row array is the first named entry of the first object under "data".
			response = data.getJSONArray(data.names().getString(0));
			// An empty list disables the purchase button and any rows enable it.
			if (response == null || response.length() == 0)
			{
				if (null != activity)
				{
					((IPOCalendarActivity) activity).setPurchaseButtonEnabled(false);
				}
			} else
			{
				if (null != activity)
				{
					((IPOCalendarActivity) activity).setPurchaseButtonEnabled(true);
				}
			}

			for (int i = 0; i < response.length(); i++)
			{
				StockPurchaseItem row = new StockPurchaseItem();
				JSONObject detail = response.getJSONObject(i);

				CombineTitleItem item = new CombineTitleItem();

				// 0.股票名称
				ListColumnInfo name = new ListColumnInfo(detail.optString("prod_name"));
				row.setStockName(detail.optString("prod_name"));
				item.setColumn1(name);

				// 1.股票代码
				ListColumnInfo code = new ListColumnInfo(detail.optString("prod_code"));
				row.setStockCode(detail.optString("prod_code"));
				item.setColumn2(code);

				// 2.发行价
				String issuePrice = detail.optString("issue_price");
				// The purchase record keeps the issue price to two decimals, independent of the
				// display format.
				row.setPrice(FormatUtils.formatDecimal(issuePrice, 2));
				// A missing or non-numeric issue price throws here, which aborts the whole loop:
				// rows already appended stay, the adapter is not updated and the button is
				// disabled.
				issuePrice = priceFormat.format(Double.valueOf(issuePrice));
				ListColumnInfo issue = new ListColumnInfo(issuePrice);
				// Column 3 is hidden and the formatted issue price is shown in column 4 instead.
				item.setColumn3(null);

				// 3.市盈率
				String dilutedPE = detail.optString("diluted_pe_ratio");
				ListColumnInfo column6 = new ListColumnInfo(dilutedPE);
				item.setColumn4(issue);

				String allot = detail.optString("allot_max");
				// The raw allot_max text is what the purchase record stores as its exchange type.
				row.setExchangeType(allot);
				allot = FormatUtils.formatDecimal(allot, 0);
				ListColumnInfo column5 = new ListColumnInfo(allot);

				String price = detail.optString("worth_value");
				price = FormatUtils.formatDecimal(price, 2);
				ListColumnInfo column4 = new ListColumnInfo(price);

				String count = detail.optString("issue_vol");
				count = FormatUtils.formatDecimal(count, 2);
				ListColumnInfo column3 = new ListColumnInfo(count);

				String date = detail.optString("prospectus_date");
				date = FormatUtils.convertDateFormat(date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
				ListColumnInfo dateColumn = new ListColumnInfo(date);
				// The limit type comes from the record's secu_market value via FormatUtils.
				row.setLimitType(FormatUtils.toLimitType(detail.optString("secu_market")));
				// Column 8 shows the prospectus date cut from "yyyy-MM-dd HH:mm:ss" to
				// "yyyy-MM-dd".
				item.setColumn8(dateColumn);

				items.add(item);
				rows.add(row);
			}

			// The adapter receives the same growing list, and notifyDataSetChanged is deferred to
			// a task on the page handler.
			listAdapter.setItems(items);
			handler.post(new IpoPurchaseRefreshTask(this));

		} catch (Exception e)
		{
			// Any failure, JSON or parsing, is printed and turns the purchase button off.
			e.printStackTrace();
			((IPOCalendarActivity) activity).setPurchaseButtonEnabled(false);
		}
	}

	@Override
	protected void requestList()
	{
		// Requests the "purchase_today" list with a page count of 200; the reply goes to
		// dataListener.
		ShareInfoRequest request = new ShareInfoRequest("purchase_today");

		request.setPageCount("200");
		HttpManager.getInstance().send(request, dataListener);
	}

	@Override
	protected void initViews()
	{
		listAdapter = new TitleListAdapter(getContext());
		listAdapter.setItemActionListener(new IpoPurchaseCallback(this));

		// Eight header labels, one per cell, with null in alternate slots.
		listAdapter.setColumns(new TitleColumns("申购代码", null, "发行价", null, "", null, "申购日期", null));
		titleList.setDataAdapter(listAdapter);
	}

	/**
	 * Returns the live list, so callers see later appends and their changes reach this page.
	 */
	public List<StockPurchaseItem> getRows()
	{
		return rows;
	}

}
