package com.wellebex.winner.net.request;

/**
 * Http请求提供者
 * 
 */
public abstract class RequestProvider {

	/**
	 * 创建请求，由子类实现
	 * 
	 * @return 请求对象
	 */
	public abstract HttpRequest createRequest();
}
