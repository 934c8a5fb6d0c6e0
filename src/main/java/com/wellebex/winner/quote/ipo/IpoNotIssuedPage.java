/*
 * Fetches up to 200 not-issued IPOs, turns each JSON record into a CombineTitleItem and hands the
 * list to a plain TitleListAdapter, then posts a refresh through the page handler. Alongside the
 * rows it builds codes, one market-suffixed code per row, which SnapshotResponseHandler reads by
 * the same index to fill live price and change columns. The raw JSON array is kept in response so
 * IpoNotIssuedCallback can open a row's details by position.
 */
package com.wellebex.winner.quote.ipo;

import android.annotation.SuppressLint;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.wellebex.winner.network.http.HttpCallback;
import com.wellebex.winner.network.http.HttpManager;
import com.wellebex.winner.net.request.ShareInfoRequest;
import com.wellebex.winner.utils.FormatUtils;

import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class IpoNotIssuedPage extends IpoTabPage
{
	TitleListAdapter adapter;
	JSONArray response;
	ArrayList<TitleListItem> items;
	/**
	 * Holds one quote code per row, in row order; its index must match items for the snapshot
	 * handler to update the right row.
	 */
	ArrayList<String> codes = new ArrayList<String>();
	/**
	 * Quote snapshot handler that writes into items and reuses codes by index.
	 */
	HttpCallback snapshotHandler = new SnapshotResponseHandler(this);

	public IpoNotIssuedPage(Context context)
	{
		super(context);
	}

	@Override
	protected void onDataReceived(ShareInfoRequest request)
	{
		// Both lists are rebuilt from scratch on every response, so rows from an earlier reply
		// never carry over.
		items = new ArrayList<TitleListItem>();
		codes = new ArrayList<String>();
		JSONObject root = request.getData();

		try
		{
			// Expects "data" to hold at least one object whose first named entry is the row array;
			// anything else throws and lands in the JSONException branch.
			JSONObject data = root.getJSONArray("data").getJSONObject(0);
			response = data.getJSONArray(data.names().getString(0));

			for (int i = 0; i < response.length(); i++)
			{
				JSONObject detail = response.getJSONObject(i);

				CombineTitleItem item = new CombineTitleItem();

				// 股票名称
				ListColumnInfo nameColumn = new ListColumnInfo(detail.optString("prod_name"));
				item.setColumn1(nameColumn);

				// 股票代码
				ListColumnInfo code = new ListColumnInfo(detail.optString("prod_code"));
				String newCode = detail.optString("prod_code");
				// Codes starting with 6 or 7 get ".XSHG" and all others, including an empty code,
				// get ".XSHE"; for example "600000" becomes "600000.XSHG" and "000001" becomes
				// "000001.XSHE".
				if(newCode.startsWith("6") || newCode.startsWith("7"))
					newCode += ".XSHG";
				else
					newCode += ".XSHE";
				codes.add(newCode);
				item.setColumn2(code);

				// 发行价
				String issuePrice = detail.optString("issue_price");
				// An empty issue price stays empty; the format below then fails and the cell shows
				// blank text.
				if (detail.optString("issue_price").equals(""))
					issuePrice = "";

				// A value that does not parse as a number is left as its raw text.
				try
				{
					issuePrice = priceFormat.format(Double.valueOf(issuePrice));
				} catch (Exception e)
				{
				}
				ListColumnInfo column6 = new ListColumnInfo(issuePrice);
				item.setColumn3(column6);
				
				// 市盈率
				String dilutedPE = detail.optString("diluted_pe_ratio");
				try
				{
					String pe = priceFormat.format(Double.valueOf(dilutedPE));
				} catch (Exception e)
				{
				}
				// A column with a null name is still visible, so bindCell shows an empty cell
				// here, while a null column is hidden.
				ListColumnInfo column5 = new ListColumnInfo(null);
				item.setColumn4(column5);

				String totalPE = "--";
				ListColumnInfo column13 = new ListColumnInfo(totalPE);
				// Column 5 is null, so its cell is hidden.
				item.setColumn5(null);

				String purchaseDate = "";
				// An empty prospectus date shows as "--"; otherwise the "yyyy-MM-dd HH:mm:ss" text
				// is cut to "yyyy-MM-dd".
				if (detail.optString("prospectus_date").equals(""))
					purchaseDate = "--";
				else
					purchaseDate = FormatUtils.convertDateFormat(detail.optString("prospectus_date"), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");

				ListColumnInfo dateColumn = new ListColumnInfo(purchaseDate);

				String lotRate = detail.optString("lot_rate_online");

				try
				{
					double realLotRate = Double.valueOf(lotRate);
					lotRate = priceFormat.format(realLotRate * 100) + "%";
				} catch (Exception e)
				{
				}

				column6 = new ListColumnInfo(null);
				item.setColumn6(column6);

				// Column 7 starts hidden and is filled with the live price by the snapshot
				// handler.
				item.setColumn7(null);

				// The date sits in column 8 until a snapshot replaces it with the percent change.
				item.setColumn8(dateColumn);

				items.add(item);
			}

			// setItems also resets the expanded flags to match the new row count.
			adapter.setItems(items);
			// The adapter is not refreshed here directly; notifyDataSetChanged runs from a task
			// posted to the page handler.
			handler.post(new IpoNotIssuedRefreshTask(this));
		} catch (JSONException e2)
		{
			e2.printStackTrace();
		}
	}

	@Override
	protected void requestList()
	{
		// Asks for the "not_issued" list with a page count of 200; the reply goes to the page's
		// dataListener.
		ShareInfoRequest request = new ShareInfoRequest("not_issued");

		request.setPageCount("200");
		HttpManager.getInstance().send(request, dataListener);
	}

	@Override
	protected void initViews()
	{
		adapter = new TitleListAdapter(getContext());
		// Eight labels, one per cell, with null in alternate slots.
		adapter.setColumns(new TitleColumns("申购代码", null, "发行价", null, "", null, "发行日", null));
		adapter.setItemActionListener(new IpoNotIssuedCallback(this));
		titleList.setDataAdapter(adapter);
	}
}
