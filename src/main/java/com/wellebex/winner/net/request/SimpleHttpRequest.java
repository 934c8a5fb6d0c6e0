/*
 * Request whose URL is the server address alone, in HTTPS or HTTP form according to useHttps.
 * getUrl and toString build the same string.
 */
package com.wellebex.winner.net.request;

/**
 * 简单http请求，不带参数（参数在url中）
 * 
 */
public class SimpleHttpRequest extends HttpRequest {

	/**
	 * 获取完整地址
	 * 
	 * @see com.wellebex.winner.net.request.HttpRequest#getUrl()
	 */
	@Override
	public String getUrl() {
		// address must have been set by setUrl, or this throws NullPointerException.
		StringBuffer sb = new StringBuffer();
		if (useHttps) {
			sb.append(address.toHttpsUrl());
		} else {
			sb.append(address.toHttpUrl());
		}
		return sb.toString();
	}

	/**
	 * 输出完整地址
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		if (useHttps) {
			sb.append(address.toHttpsUrl());
		} else {
			sb.append(address.toHttpUrl());
		}

		return sb.toString();
	}
}
