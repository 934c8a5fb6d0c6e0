/*
 * Base for API calls with parameters. The path constructor builds a ParamRequest against the
 * shared static baseUrl and adds the cached tdc_token as access_token. The response constructor
 * parses the body as JSON and passes it to parseResponse. Errors go to errorCode and errorMessage:
 * -1 for no body, -2 for any parse exception, or otherwise the server's error_no with its
 * error_info.
 */
package com.wellebex.winner.net.request;

import android.text.TextUtils;

import com.wellebex.winner.application.base.WinnerApplication;
import org.json.JSONObject;
import com.wellebex.winner.network.http.HttpResponse;

/**
 * 带有参数的http请求
 * 
 */
public abstract class ApiRequest extends RequestProvider {

	/**
	 * 服务器地址
	 */
	private static String baseUrl;
	/**
	 * Set only by the path constructor; null in instances built from a response.
	 */
	private ParamRequest request;
	protected String errorMessage;
	protected int errorCode;

	/**
	 * 响应结果解析构造
	 * 
	 * @param response
	 *            返回数据
	 */
	public ApiRequest(HttpResponse response) {
		if (response.getBody() == null) {
			this.errorCode = -1;
			this.errorMessage = "http请求失败.";

		} else {
			String tmpString = new String(response.getBody());
			// Strips a leading byte-order mark, which JSONObject would reject.
			if (tmpString != null && tmpString.startsWith("\uFEFF")) {
				tmpString = tmpString.substring(1);
			}

			try {
				JSONObject json = new JSONObject(tmpString);
				// A nonzero error_no skips parseResponse. An error_no of 0, or none at all, goes
				// on to parsing.
				if (json.has("error_no")) {
					this.errorCode = Integer.parseInt(json.getString("error_no"));
					if (this.errorCode != 0) {
						this.errorMessage = json.getString("error_info");
						return;
					}
				}
				parseResponse(json);
			} catch (Exception je) {
				this.errorCode = -2;
				this.errorMessage = "http解析失败";
			}
		}
	}

	/**
	 * 请求构造
	 * 
	 * @param path
	 *            接口路径
	 */
	public ApiRequest(String path) {

		// setBaseUrl must have been called first. Whether baseUrl starts with "https" decides
		// between the HTTPS and HTTP URL forms.
		request = new ParamRequest(path, "");
		if (baseUrl.startsWith("https")) {
			request.setUseHttps(true);
		} else {
			request.setUseHttps(false);
		}
		request.setUrl(baseUrl);

		String token = WinnerApplication.getInstance().getUserManager()
				.getCache().getString("tdc_token", null);
		if (!TextUtils.isEmpty(token)) {
			request.addParam("access_token", token);
		}

	}

	/**
	 * 设置服务器地址
	 * 
	 * @param sBaseUrl
	 *            服务器地址
	 */
	public static void setBaseUrl(String sBaseUrl) {
		ApiRequest.baseUrl = sBaseUrl;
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
	 * 解析响应结果
	 * 
	 * @param json
	 *            返回json
	 */
	protected abstract void parseResponse(JSONObject json);

	/**
	 * 添加参数
	 * 
	 * @param sKey
	 *            参数key
	 * @param sValue
	 *            参数值
	 */
	final protected void addParam(String sKey, String sValue) {
		request.addParam(sKey, sValue);
	}
}
