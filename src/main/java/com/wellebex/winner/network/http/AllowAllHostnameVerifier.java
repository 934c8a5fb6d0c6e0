/*
 * HostnameVerifier implementation holding the HttpClient it was built for; verify returns true for
 * any hostname and session.
 */
package com.wellebex.winner.network.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class AllowAllHostnameVerifier implements HostnameVerifier {
	final HttpClient client;
	
	AllowAllHostnameVerifier(HttpClient client) {
		this.client = client;
	}
	
	@Override
	public boolean verify(String hostname, SSLSession session) {
		return true;
	}
}
