/*
 * Key-value lookup that checks an in-memory map first and otherwise deserializes an object from
 * the app's private file named by the key. The map is filled from outside: requestToken sends an
 * access-token request, and TokenResponseHandler stores a successful token in the map under
 * "tdc_token". init does nothing, so the map starts empty.
 */
package com.wellebex.winner.quote.ipo;

import android.content.Context;

import com.wellebex.winner.network.http.HttpCallback;
import com.wellebex.winner.network.http.HttpManager;
import com.wellebex.winner.net.request.AccessTokenRequest;
import com.wellebex.winner.net.request.JsonApiRequest;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;

public class LocalDataCache
{
	private Object lock = new Object();
	private Context context;
	private HttpCallback tokenListener = new TokenResponseHandler(this);

	/**
	 * Package-visible so TokenResponseHandler can write the token into it.
	 */
	Map<String, Object> cache = new HashMap<String, Object>();

	public LocalDataCache(Context context)
	{
		this.context = context;
	}

	/**
	 * Returns null on any failure, such as a missing file, a bad stream or an unknown class; both
	 * streams are closed afterwards and close errors are ignored.
	 */
	private Object readFromFile(String fileName)
	{
		Object content = null;
		FileInputStream fis = null;
		ObjectInputStream is = null;
		try
		{
			fis = context.openFileInput(fileName);
			is = new ObjectInputStream(fis);
			content = is.readObject();
		} catch (Exception e)
		{
		} finally
		{
			try
			{
				if (is != null)
					is.close();
			} catch (Exception e)
			{
			}
			try
			{
				if (fis != null)
					fis.close();
			} catch (Exception e)
			{
			}
		}
		return content;
	}

	public Object get(String key)
	{
		// A key present in the map with a null value returns null without trying the file.
		return cache.containsKey(key) ? cache.get(key) : readFromFile(key);
	}

	public String getString(String key, String defValue)
	{
		Object obj = get(key);
		// Falls back to defValue when neither the map nor the file yields an object.
		return obj != null ? obj.toString() : defValue;
	}

	public void init()
	{
	}

	public void requestToken()
	{
		JsonApiRequest request = new AccessTokenRequest();
		// The request uses a timeout of 100, and its reply is handled by tokenListener.
		request.setTimeout(100);
		HttpManager.getInstance().send(request, tokenListener);
	}
}
