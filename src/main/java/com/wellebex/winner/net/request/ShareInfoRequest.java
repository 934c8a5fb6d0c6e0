package com.wellebex.winner.net.request;

import org.json.JSONObject;
import com.wellebex.winner.network.http.HttpResponse;

/**
 * 资讯查询请求
 * 
 */
public class ShareInfoRequest extends ApiRequest {
	private JSONObject data;

	/**
	 * 响应结果解析构造
	 * 
	 * @param response
	 *            返回数据
	 */
	public ShareInfoRequest(HttpResponse response) {
		super(response);
	}

	/**
	 * 请求构造
	 * 
	 * @param type
	 *            资讯类型
	 */
	public ShareInfoRequest(String type) {
		// type becomes the last path segment; "x" gives "info/v2/query/new_share/x".
		super("info/v2/query/new_share/" + type);
	}

	/**
	 * 解析返回数据
	 * 
	 * @see com.wellebex.winner.net.request.ApiRequest#parseResponse(org.json.JSONObject)
	 */
	@Override
	protected void parseResponse(JSONObject json) {
		// Keeps the whole response. This is reached only when error_no is absent or zero.
		data = json;
	}

	/**
	 * 获取解析出来的数据
	 * 
	 * @return 数据
	 */
	public JSONObject getData() {
		return data;
	}

	/**
	 * 设置分页
	 * 
	 * @param pageCount
	 *            页数
	 */
	public void setPageCount(String pageCount) {
		addParam("page_count", pageCount);
	}
}
