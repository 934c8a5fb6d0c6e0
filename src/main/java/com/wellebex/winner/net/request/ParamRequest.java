/*
 * HTTP request made of a server address, an optional path and subPath, and a parameter map. getUrl
 * gives the address with the path parts, getQueryString joins the raw parameters, and toString
 * appends URL-encoded parameters after a '?'.
 */
package com.wellebex.winner.net.request;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 带有参数的http请求
 * 
 */
public class ParamRequest extends HttpRequest {

	private String path;
	private String subPath;
	/**
	 * A HashMap, so parameter order in both output strings is unspecified.
	 */
	private Map<String, String> params;

	/**
	 * 请求构造
	 * 
	 * @param path
	 *            接口路径
	 * @param subPath
	 *            子路径
	 */
	public ParamRequest(String path, String subPath) {
		super();
		this.path = path;
		this.subPath = subPath;
		this.params = new HashMap<String, String>();
	}

	/**
	 * 添加参数
	 * 
	 * @param sKey
	 *            参数key
	 * @param sValue
	 *            参数value
	 */
	public void addParam(String sKey, String sValue) {
		// A repeated key replaces the earlier value.
		this.params.put(sKey, sValue);
	}

	@Override
	public String getUrl() {
		StringBuffer sb = new StringBuffer();
		if (useHttps) {
			sb.append(address.toHttpsUrl());
		} else {
			sb.append(address.toHttpUrl());
		}

		if (!TextUtils.isEmpty(path)) {
			sb.append("/");
			sb.append(path);
		}

		if (!TextUtils.isEmpty(subPath)) {
			sb.append("/");
			sb.append(subPath);
		}

		return sb.toString();
	}

	/**
	 * 拼接参数（eg: "p1=v1&p2=v2"）
	 * 
	 * @return 参数串
	 */
	@Override
	public String getQueryString() {
		// Values are not encoded here, unlike in toString, and a null value appears as "null".
		StringBuffer retStr = new StringBuffer();
		Iterator<String> keys = params.keySet().iterator();
		while (keys.hasNext()) {
			if (retStr.length() > 0) {
				retStr.append("&");
			}
			String key = keys.next();
			retStr.append(key);
			retStr.append("=");
			retStr.append(params.get(key));
		}
		return retStr.toString();
	}

	/**
	 * 以url方式将参数拼接url输出（eg: url?p1=value1&p2=value2）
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

		if (!TextUtils.isEmpty(path)) {
			sb.append("/");
			sb.append(path);
		}

		if (!TextUtils.isEmpty(subPath)) {
			sb.append("/");
			sb.append(subPath);
		}

		if (params != null && params.size() > 0) {
			// Adds '?' only when the base URL has none. When it already has one, the first
			// parameter is preceded by '&'.
			if (sb.indexOf("?") == -1) {
				sb.append("?");
			}

		}
		Iterator<String> keys = this.params.keySet().iterator();
		while (keys.hasNext()) {
			if (sb.charAt(sb.length() - 1) != '?') {
				sb.append("&");
			}

			String key = keys.next();
			sb.append(key);
			sb.append("=");

			String value = this.params.get(key);
			try {
				// If encoding throws, including for a null value, the exception is swallowed and
				// the raw value is appended, so null appears as "null".
				value = URLEncoder.encode(value, "UTF-8");
			} catch (Exception e) {

			}

			sb.append(value);
		}

		return sb.toString();
	}

}
