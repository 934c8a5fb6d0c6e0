/*
 * Bridges an HTTP callback to an IPO tab page: each response is wrapped in a ShareInfoRequest and
 * passed to that page's onDataReceived.
 */
package com.wellebex.winner.quote.ipo;

import com.wellebex.winner.network.http.HttpCallback;
import com.wellebex.winner.network.http.HttpResponse;
import com.wellebex.winner.net.request.ShareInfoRequest;

class BaseResponseHandler implements HttpCallback
{
	final IpoTabPage page;

	BaseResponseHandler(IpoTabPage page)
	{
		this.page = page;
	}

	@Override
	public void onResponse(HttpResponse response)
	{
		page.onDataReceived(new ShareInfoRequest(response));
	}
}
