/*
 * Parses a server address string into host, HTTP port, HTTPS port and path, and rebuilds http or
 * https URLs from those parts.
 */
package com.wellebex.winner.net.request;

import android.text.TextUtils;

/**
 * 服务器地址封装
 * 
 */
public class ServerAddress {

	private String host;
	private String port;
	private String securePort;
	private String path;

	/**
	 * 服务器地址构造
	 * 
	 * @param serverAddress
	 *            服务器地址，格式如：[protocol]://[ip]:[port]/[path]
	 */
	public ServerAddress(String serverAddress) {
		super();
		// A null address leaves every field null.
		if (serverAddress == null) {
			return;
		}

		// The whole input is lower-cased, path included, and any scheme before "://" is dropped.
		// The output protocol is chosen by the caller, not by that scheme.
		String tmpServerAddr = serverAddress.toLowerCase();
		int index = tmpServerAddr.indexOf("://");

		if (index != -1) {
			tmpServerAddr = tmpServerAddr.substring(index + 3);
		}

		// Three colon-separated fields mean host:port:securePort[/path], so "h:80:443/api" gives
		// host h, port 80, secure port 443 and path api. Two fields mean host:port[/path] with no
		// secure port.
		String[] infos = tmpServerAddr.split(":");
		if (infos.length > 2) {
			host = infos[0].trim();
			port = infos[1].trim();

			index = infos[2].indexOf("/");
			if (index != -1) {
				securePort = infos[2].substring(0, index);
				path = infos[2].substring(index + 1);
			} else {
				securePort = infos[2].trim().replace("/", "");
			}
		} else if (infos.length > 1) {
			host = infos[0].trim();

			index = infos[1].indexOf("/");
			if (index != -1) {
				port = infos[1].substring(0, index);
				path = infos[1].substring(index + 1);
			} else {
				port = infos[1].trim().replace("/", "");
			}
		} else if (infos.length > 0) {
			host = infos[0].trim();
		}

	}

	/**
	 * 获取HTTP完整地址
	 * 
	 * @return HTTP完整地址
	 */
	public String toHttpUrl() {
		StringBuffer sb = new StringBuffer();
		sb.append("http://");

		// A null host is appended as the text "null".
		sb.append(host);

		if (port != null && port.length() > 0) {
			sb.append(":");
			sb.append(port);
		}

		if (!TextUtils.isEmpty(path)) {
			sb.append("/");
			sb.append(path);
		}

		return sb.toString();
	}

	/**
	 * 获取HTTPS完整地址
	 * 
	 * @return HTTPS完整地址
	 */
	public String toHttpsUrl() {
		StringBuffer sb = new StringBuffer();
		sb.append("https://");

		sb.append(host);

		// Without a secure port the HTTPS URL has no port, even when an HTTP port was given.
		if (securePort != null && securePort.length() > 0) {
			sb.append(":");
			sb.append(securePort);
		}

		if (!TextUtils.isEmpty(path)) {
			sb.append("/");
			sb.append(path);
		}

		return sb.toString();
	}

	/**
	 * 获取完整地址
	 * 
	 * @return HTTP完整地址
	 */
	@Override
	public String toString() {
		return toHttpUrl();
	}
}
