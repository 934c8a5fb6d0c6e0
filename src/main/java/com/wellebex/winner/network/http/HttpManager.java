/*
 * Lazily creates one shared HttpManager and, on first send, one HttpClient whose worker thread
 * serves every request; both use double-checked locking on instanceLock.
 */
package com.wellebex.winner.network.http;

import com.wellebex.winner.net.request.HttpRequest;
import com.wellebex.winner.net.request.RequestProvider;

import java.util.HashMap;
import java.util.Map;

public class HttpManager {
	private Map<String, String> headers = new HashMap<String, String>();
	private static HttpManager instance;
	private static Object instanceLock = new Object();
	private HttpClient client;

	public static HttpManager getInstance() {
		if (instance == null) {
			synchronized (instanceLock) {
				if (instance == null) {
					instance = new HttpManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 发送http请求
	 */
	public int send(RequestProvider provider, HttpCallback callback) {
		// Returns the id of the request's config, or -1 only when no client exists after
		// ensureClient.
		ensureClient();
		int requestId;
		if (client != null) {
			HttpRequest request = provider.createRequest();
			client.enqueue(request, callback);
			requestId = request.getConfig().getId();
		} else {
			requestId = -1;
		}
		return requestId;
	}
	
	public void ensureClient() {
		if (client == null) {
			synchronized (instanceLock) {
				if (client == null) {
					client = new HttpClient();
				}
			}
		}
	}
}
