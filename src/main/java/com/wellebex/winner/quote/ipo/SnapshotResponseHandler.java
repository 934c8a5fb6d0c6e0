/*
 * Applies a quote snapshot to the not-issued page. For each row index it looks up that row's code
 * in the snapshot, takes a price, writes it to column 7, and writes the percent change against the
 * issue price in column 3 to column 8 with a price color. A failure on one row is swallowed and
 * leaves that row partly or wholly unchanged. The adapter is then given the items again and
 * refreshed through a posted task.
 */
package com.wellebex.winner.quote.ipo;

import org.json.JSONException;
import org.json.JSONObject;
import com.wellebex.winner.network.http.HttpCallback;
import com.wellebex.winner.network.http.HttpResponse;
import com.wellebex.winner.net.request.RealQuoteRequest;
import com.wellebex.winner.advert.ColorUtils;

class SnapshotResponseHandler implements HttpCallback
{
	final IpoNotIssuedPage page;

	SnapshotResponseHandler(IpoNotIssuedPage page)
	{
		this.page = page;
	}

	@Override
	public void onResponse(HttpResponse response)
	{
		RealQuoteRequest realQuoteRequest = new RealQuoteRequest(response);

		JSONObject root = realQuoteRequest.getData();

		try
		{
			JSONObject data = root.getJSONObject("data");
			JSONObject snapshot = data.getJSONObject("snapshot");

			// Relies on codes and items being built in the same order, one code per row.
			for (int i = 0; i < page.codes.size(); i++)
			{
				float currentPrice = Float.NaN;
				try
				{
					// Element 2 of the code's snapshot array is the first choice for the price.
					String priceText = snapshot.getJSONArray(page.codes.get(i)).getString(2);
					currentPrice = Float.valueOf(priceText);
					// fall back to the next snapshot field when the first price is not positive
					if (currentPrice <= 0)
					{
						priceText = snapshot.getJSONArray(page.codes.get(i)).getString(3);
						currentPrice = Float.valueOf(priceText);
					}

					// Column 7 is written before the change is computed, so a later failure still
					// leaves the price shown.
					page.items.get(i).setColumn7(new ListColumnInfo(priceText));
					// The base is the formatted issue price text; an empty or non-numeric value
					// throws, and column 8 keeps the date.
					Float basePrice = Float.valueOf(page.items.get(i).getColumn3().getName());
					// With base 10.00 and price 12.50 the change is (12.50 - 10.00) / 10.00 * 100
					// = 25, formatted by priceFormat with "%" appended.
					ListColumnInfo column8 = new ListColumnInfo(page.priceFormat.format(((currentPrice - basePrice) / basePrice) * 100) + "%");
					column8.setTextColor(ColorUtils.getPriceColor(currentPrice, basePrice));
					page.items.get(i).setColumn8(column8);
				} catch (Exception e)
				{
				}
			}

			// Setting the items again also resets every row's expanded flag.
			page.adapter.setItems(page.items);
			page.handler.post(new SnapshotRefreshTask(this));
		} catch (JSONException e2)
		{
			e2.printStackTrace();
		}
	}
}
