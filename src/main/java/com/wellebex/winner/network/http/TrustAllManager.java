/*
 * X509TrustManager implementation holding the HttpClient it was built for; both check methods
 * return without throwing, and getAcceptedIssuers returns null.
 */
package com.wellebex.winner.network.http;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
	final HttpClient client;
	
	TrustAllManager(HttpClient client) {
		this.client = client;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] paramArrayOfX509Certificate,
			String paramString) {
	}

	@Override
	public void checkServerTrusted(X509Certificate[] paramArrayOfX509Certificate,
			String paramString) {
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}
}
