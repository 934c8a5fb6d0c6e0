/*
 * Lazily created singleton over the private SharedPreferences file "pref_user_info". It offers
 * string reads, the full map, string writes and a full clear, and every write is committed
 * synchronously.
 */
package com.wellebex.winner.advert;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 用户信息Prefs
 *
 */
public class UserInfoPrefs {
	private static UserInfoPrefs instance;
    private SharedPreferences prefs = null;
    
    private UserInfoPrefs(Context context){
    	prefs = context.getSharedPreferences("pref_user_info", Context.MODE_PRIVATE);
    }
    
    public static UserInfoPrefs getInstance(Context context) {
    	if (instance == null) {
    		// The first caller's context fixes the preferences; contexts passed later are ignored.
    		instance = new UserInfoPrefs(context);
    	}
    	return instance;
    }
    
    /**
     * 按key查询value
     */
    public String getString(String key, String defValue) {
    	return prefs.getString(key, defValue);
    }
    
    public Map<String,?> getAll() {
    	return prefs.getAll();
    }
    
    /**
     * 删除所有信息
     */
    public void clear() {
    	SharedPreferences.Editor edit = prefs.edit();
    	edit.clear();
    	// commit writes to disk synchronously and blocks the calling thread.
    	edit.commit();
    }
    
    public void putString(String key, String value) {
    	SharedPreferences.Editor edit = prefs.edit();
    	edit.putString(key, value);
    	edit.commit();
    }
}
