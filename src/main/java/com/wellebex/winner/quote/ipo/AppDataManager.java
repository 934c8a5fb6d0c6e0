package com.wellebex.winner.quote.ipo;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.global.session.LoginState;

import android.content.Context;
import android.content.SharedPreferences;

public class AppDataManager
{
	private LocalDataCache cache;
	private Context context;
	private SharedPreferences prefs;

	public AppDataManager(Context context)
	{
		this.context = context;
		prefs = context.getSharedPreferences("pref_winner_data", Context.MODE_PRIVATE);
	}

	/**
	 * Must run before requestToken or getCache, since the cache is null until then.
	 */
	public void init()
	{
		cache = new LocalDataCache(context);
		cache.init();
	}

	public void requestToken()
	{
		cache.requestToken();
	}

	public LocalDataCache getCache()
	{
		return cache;
	}

	/** Whether the user has logged in to the user centre. */
	public boolean isLogin()
	{
		return LoginState.loggedIn;
	}

	/** Whether this device may open an account: it is registered with a certificate. */
	public boolean isOpenAccountAllowed()
	{
		return WinnerApplication.getInstance().getRuntimeConfig().isActivated();
	}
}
