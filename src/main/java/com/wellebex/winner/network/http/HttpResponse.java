/*
 * Holds a request's RequestSeq and the response body; the body is null when the request failed or
 * got a status other than 200.
 */
package com.wellebex.winner.network.http;

public class HttpResponse {
	private RequestSeq requestSeq;
	private byte[] body;
	
	public HttpResponse(RequestSeq requestSeq, byte[] body) {
		this.requestSeq = requestSeq;
		this.body = body;
	}
	
	public int getResultCode() {
		return requestSeq != null ? requestSeq.getTimeout() : 0;
	}
	
	public byte[] getBody() {
		return body;
	}
}
