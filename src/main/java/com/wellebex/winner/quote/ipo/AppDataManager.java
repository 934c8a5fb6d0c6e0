package com.wellebex.winner.quote.ipo;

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
}
