/*
 * Listener that RegisterView notifies when a registration request starts, succeeds and ends.
 */
package com.wellebex.winner.application.hsactivity.register.views;

/**
 * 注册回调事件
 * 
 */
public interface RegisterCallback {
	void onStart();
	void onSuccess();
	void onEnd();
}
