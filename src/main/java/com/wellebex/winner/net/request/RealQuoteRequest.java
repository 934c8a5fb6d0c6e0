/*
 * Real-time quote call on the path quote/v1/real. Its parsed result is the whole response JSON,
 * which getData returns unchanged.
 */
package com.wellebex.winner.net.request;

import org.json.JSONObject;
import com.wellebex.winner.network.http.HttpResponse;

/**
 * 实时行情
 * 
 */
public class RealQuoteRequest extends ApiRequest {

	private JSONObject data;

	/**
	 * 请求构造
	 */
	public RealQuoteRequest() {
		super("quote/v1/real");
	}

	/**
	 * 响应结果解析构造
	 * 
	 * @param response
	 *            返回数据
	 */
	public RealQuoteRequest(HttpResponse response) {
		super(response);
	}

	/**
	 * 解析返回数据
	 * 
	 * @see com.wellebex.winner.net.request.ApiRequest#parseResponse(org.json.JSONObject)
	 */
	@Override
	protected void parseResponse(JSONObject json) {
		data = json;
	}

	/**
	 * 获取解析出来的数据
	 * 
	 * @return 数据
	 */
	public JSONObject getData() {
		// Null when the response carried an error or could not be parsed.
		return data;
	}

}
