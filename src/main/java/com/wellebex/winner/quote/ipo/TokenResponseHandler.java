/*
 * Handles the access-token reply: only a result code of 100 stores the token in the owning cache's
 * map under "tdc_token"; any other code leaves the map unchanged.
 */
package com.wellebex.winner.quote.ipo;

import com.wellebex.winner.network.http.HttpCallback;
import com.wellebex.winner.network.http.HttpResponse;
import com.wellebex.winner.net.request.AccessTokenRequest;

class TokenResponseHandler implements HttpCallback
{
	final LocalDataCache cache;

	TokenResponseHandler(LocalDataCache cache)
	{
		this.cache = cache;
	}

	@Override
	public void onResponse(HttpResponse response)
	{
		int resultCode = response.getResultCode();
		if (resultCode == 100)
		{
			String accessToken = new AccessTokenRequest(response).getAccessToken();

			cache.cache.put("tdc_token", accessToken);
		}
	}
}
