/*
 * Pairs a queued HttpRequest with the HttpCallback that receives its response; the callback may be
 * null.
 */
package com.wellebex.winner.network.http;

import com.wellebex.winner.net.request.HttpRequest;

public class HttpRequestEntry {
	HttpRequest request;
	HttpCallback callback;
	
	public HttpRequestEntry(HttpRequest request, HttpCallback callback) {
		this.request = request;
		this.callback = callback;
	}
}
