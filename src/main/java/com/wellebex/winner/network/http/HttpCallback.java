/*
 * Receives the HttpResponse of one request enqueued on HttpClient.
 */
package com.wellebex.winner.network.http;

public interface HttpCallback {
	public void onResponse(HttpResponse response);
}
