package com.wellebex.winner.net.request;

import com.wellebex.winner.network.http.RequestSeq;

/**
 * Http请求
 * 
 */
public abstract class HttpRequest {

	/**
	 * No setter in this class changes the method, so it stays GET.
	 */
	private HttpMethod method = HttpMethod.GET;
	protected ServerAddress address;
	private RequestSeq config = new RequestSeq();
	protected boolean useHttps = false;

	/**
	 * 获取请求配置
	 * 
	 * @return 请求配置
	 */
	public RequestSeq getConfig() {
		return config;
	}

	/**
	 * 设置超时时间
	 * 
	 * @param timeout
	 *            超时时间
	 */
	public void setTimeout(int timeout) {
		config.setTimeout(timeout);
	}

	/**
	 * 设置请求地址
	 * 
	 * @param urlOfServer
	 *            请求地址
	 */
	public final void setUrl(String urlOfServer) {
		// Only host, ports and path are kept from the string; useHttps alone decides the scheme.
		address = new ServerAddress(urlOfServer);
	}

	/**
	 * 是否使用https
	 * 
	 * @param useHttps
	 *            是否使用https
	 */
	public void setUseHttps(boolean useHttps) {
		this.useHttps = useHttps;
	}

	/**
	 * 获取完整地址
	 * 
	 * @return 完整地址
	 */
	public String getUrl() {
		// Returns null until setUrl has been called.
		if (address == null) {
			return null;
		} else if (useHttps) {
			// HTTPS uses the address's securePort; plain HTTP uses its port.
			return address.toHttpsUrl();
		} else {
			return address.toHttpUrl();
		}
	}

	/**
	 * 获取请求参数串
	 * 
	 * @return 参数串
	 */
	public String getQueryString() {
		// ParamRequest overrides this with its parameters.
		return null;
	}

	/**
	 * 获取请求方式
	 * 
	 * @return 请求方式
	 */
	public HttpMethod getMethod() {
		return method;
	}
}
