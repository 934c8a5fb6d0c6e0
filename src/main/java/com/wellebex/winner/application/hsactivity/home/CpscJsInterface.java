/*
 * Object exposed to page scripts as cpschome; it only holds the activity and a context and
 * declares no methods.
 */
package com.wellebex.winner.application.hsactivity.home;

import android.content.Context;

/**
 * 网页和客户端交互接口
 * 
 */
public class CpscJsInterface {
	final CpscHomeActivity activity;
	private Context context;

	public CpscJsInterface(CpscHomeActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

}
