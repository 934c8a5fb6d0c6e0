/*
 * Base for JSON API calls whose URL is exactly the shared static baseUrl, held in a
 * SimpleHttpRequest. The no-argument constructor builds the request. The response constructor
 * decodes the body and either records an error or calls the subclass's parseResponse.
 */
package com.wellebex.winner.net.request;

import com.wellebex.armo.sdk.common.util.NetworkUtils;
import org.json.JSONException;
import org.json.JSONObject;
import com.wellebex.winner.network.http.HttpResponse;

/**
 * 返回JSON数据的接口请求，不带参数（参数在url中）
 * 
 */
public abstract class JsonApiRequest extends RequestProvider {

	/**
	 * 服务器地址
	 */
	private static String baseUrl;
	/**
	 * Set only by the no-argument constructor.
	 */
	protected SimpleHttpRequest request;
	protected String errorMessage;
	protected int errorCode;

	/**
	 * 请求构造
	 */
	public JsonApiRequest() {
		request = new SimpleHttpRequest();
		initRequest();
	}

	/**
	 * 响应结果解析构造
	 * 
	 * @param response
	 *            返回数据
	 */
	public JsonApiRequest(HttpResponse response) {
		if (response.getBody() == null) {
			this.errorCode = -1;
			// A missing body gets error -1, with a message chosen by whether the device currently
			// has a network.
			if (NetworkUtils.isNetworkAvailable()) {
				this.errorMessage = "请求失败";
			} else {
				this.errorMessage = "连接失败，请检查您的网络";
			}

		} else {
			String tmpString = new String(response.getBody());
			if (tmpString != null && tmpString.startsWith("\uFEFF")) {
				tmpString = tmpString.substring(1);
			}

			try {
				JSONObject json = new JSONObject(tmpString);
				// A nonzero error_no stops before parsing, and error_info falls back to an empty
				// string. Only JSONException becomes -2, so a NumberFormatException from a
				// non-numeric error_no reaches the caller.
				if (json.has("error_no")) {
					this.errorCode = Integer.parseInt(json.getString("error_no"));
					if (this.errorCode != 0) {
						this.errorMessage = json.has("error_info") ? json
								.getString("error_info") : "";
						return;
					}
				}
				parseResponse(json);
			} catch (JSONException je) {
				this.errorCode = -2;
				this.errorMessage = "数据解析失败";
			}
		}
	}

	/**
	 * 设置服务器地址
	 * 
	 * @param sBaseUrl
	 *            服务器地址
	 */
	public static void setBaseUrl(String sBaseUrl) {
		JsonApiRequest.baseUrl = sBaseUrl;
	}

	/**
	 * 创造请求
	 * 
	 * @see com.wellebex.winner.net.request.RequestProvider#createRequest()
	 */
	@Override
	public HttpRequest createRequest() {
		return request;
	}

	/**
	 * 设置请求超时
	 * 
	 * @param timeOut
	 *            超时时限
	 */
	public void setTimeout(int timeOut) {
		request.setTimeout(timeOut);
	}

	/**
	 * 解析响应结果
	 * 
	 * @param json
	 *            返回json
	 */
	protected abstract void parseResponse(JSONObject json) throws JSONException;

	/**
	 * 初始化请求
	 */
	protected void initRequest() {
		// Called from the constructor, so baseUrl must be set before any request is built.
		if (baseUrl.startsWith("https")) {
			request.setUseHttps(true);
		} else {
			request.setUseHttps(false);
		}

		request.setUrl(baseUrl);
	}
}
