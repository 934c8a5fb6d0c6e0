package com.wellebex.winner.net.request;

/**
 * http请求方式
 * 
 */
public enum HttpMethod {

	/**
	 * POST
	 */
	POST,
	/**
	 * GET
	 */
	GET
}
