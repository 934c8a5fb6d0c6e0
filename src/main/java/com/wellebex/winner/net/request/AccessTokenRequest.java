/*
 * Token request whose response parsing fills the token type, access token, lifetime and scope from
 * the JSON body. Only the access token has a getter.
 */
package com.wellebex.winner.net.request;

import org.json.JSONException;
import org.json.JSONObject;
import com.wellebex.winner.network.http.HttpResponse;

/**
 * 免登陆accessToken 获取请求
 * 
 */
public class AccessTokenRequest extends JsonApiRequest {

	private String tokenType;
	private String accessToken;
	private int expiresIn;
	private String scope;

	/**
	 * 请求构造
	 */
	public AccessTokenRequest() {
		super();
	}

	/**
	 * 响应结果解析构造
	 * 
	 * @param response
	 *            返回数据
	 */
	public AccessTokenRequest(HttpResponse response) {
		super(response);
	}

	/**
	 * 解析返回数据
	 * 
	 * @see com.wellebex.winner.net.request.JsonApiRequest#parseResponse(org.json.JSONObject)
	 */
	@Override
	protected void parseResponse(JSONObject json) throws JSONException {
		// Each field falls back to null, or to 0 for expires_in, when its key is absent. A present
		// key of the wrong type throws JSONException, which the JsonApiRequest constructor turns
		// into error code -2.
		tokenType = json.has("token_type") ? json.getString("token_type") : null;
		accessToken = json.has("access_token") ? json.getString("access_token") : null;
		expiresIn = json.has("expires_in") ? json.getInt("expires_in") : 0;
		scope = json.has("scope") ? json.getString("scope") : null;
	}

	/**
	 * 获取解析出来的数据
	 * 
	 * @return 数据
	 */
	public String getAccessToken() {
		return accessToken;
	}
}
