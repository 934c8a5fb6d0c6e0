/*
 * Ranks candidate server sites by measured network speed and returns them as a comma-separated
 * list in SiteCandidate's sort order. fetchOffer loads the site lists for three keys through
 * lookupString's fallback chain, posts a 5-second timeout on the main looper and starts speed
 * measurement. It then polls every 100 ms until SpeedMeasureListener sets measureDone or
 * SiteTimeoutTask sets timedOut. Those flags and selectedCount are plain fields shared between the
 * callbacks and the polling thread. If fetchOffer runs on the main thread, the timeout cannot run
 * while it sleeps, so only finished measurement ends the wait.
 */
package com.wellebex.winner.advert;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.util.NetworkUtils;
import com.wellebex.armo.sdk.interfaces.net.NetworkMeasureListener;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.MacsNetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Random;

public class SiteOfferManager {
	private static SiteOfferManager instance;
	/**
	 * Filled by loadSites and drained by fetchOffer through poll, so each fetchOffer starts with
	 * an empty list.
	 */
	LinkedList<SiteCandidate> candidates = new LinkedList<SiteCandidate>();
	ArrayList<NetworkAddr> selectedAddrs;

	/**
	 * Number of measurements still outstanding; SpeedMeasureListener counts it down.
	 */
	int selectedCount = 0;
	boolean measureDone = false;
	boolean timedOut = false;

	private NetworkMeasureListener measureListener = new SpeedMeasureListener(
			this);
	private Properties properties;
	private UserInfoPrefs userPrefs;
	private ConfigStore configStore;
	private boolean saveDisabled;
	private boolean disabled = false;
	private String markId = null;

	Handler handler = new Handler(Looper.getMainLooper());
	private Runnable timeoutTask = new SiteTimeoutTask(this);
	
	private SiteOfferManager() {
	}

	/**
	 * Matches by address name, not object identity, and returns the first match or -1.
	 */
	int indexOfAddr(NetworkAddr addr) {
		for (int i = 0; i < candidates.size(); i++)
			if (candidates.get(i).addr.getName().equals(addr.getName()))
				return i;
		return -1;
	}

	public static SiteOfferManager getInstance() {
		if (instance == null) {
			instance = new SiteOfferManager();
		}
		return instance;
	}

	/**
	 * Looks the key up in order: global param config, the pref_user_info preferences, ConfigStore,
	 * the bundled sites properties, and finally defVal. Each source is created on first use and
	 * kept in a field.
	 */
	private String lookupString(String key, String defVal) {
		WinnerApplication app = WinnerApplication.getInstance();
		String str = app.getParamConfig().getConfig(key); // 全局配置
		if (str == null) {
			if (userPrefs == null)
				userPrefs = UserInfoPrefs.getInstance(app);
			str = userPrefs.getString(key, null); // 用户配置
		}
		if (str == null) {
			if (configStore == null)
				configStore = ConfigStore.getInstance(app);
			str = configStore.getValue(key); // 本地配置文件
		}
		if (str == null) {
			// 读取默认配置
			if (properties == null) {
				properties = new Properties();

				InputStream is = null;
				try {
					is = LocalSitesFile.open(app);
					properties.load(is);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (is != null)
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
				}
			}
			String property = properties.getProperty(key);
			if (property != null) {
				try {
					// Properties.load reads bytes as ISO-8859-1, so decoding those bytes again as
					// UTF-8 restores non-Latin text. If that fails, str stays null.
					str = new String(property.getBytes("ISO8859-1"), "UTF-8");
				} catch (Exception e) {
				}
			}
		}
		if (str == null)
			str = defVal;
		return str;
	}

	/**
	 * Entries that NetworkAddr rejects with an exception are skipped. The same site appearing
	 * under two keys is kept twice.
	 */
	private void loadSites(String key) {
		String s = lookupString(key, null);
		if (s != null) {
			for (String str : s.split(",")) {
				try {
					NetworkAddr addr = new NetworkAddr(str);
					candidates.add(new SiteCandidate(this, addr));
				} catch (Exception e) {
					continue;
				}
			}
		}
	}

	/**
	 * A single candidate needs no measuring, so the timeout is cancelled and completion is
	 * signalled at once. Otherwise, limit 0 selects every candidate. A positive limit takes
	 * candidate 0 plus random distinct others until min(limit, size) are chosen; for example,
	 * limit 3 with 5 candidates picks index 0 and two distinct indices from 1 to 4.
	 */
	private void startMeasure(int limit) {
		if (candidates.size() == 1) {
			handler.removeCallbacks(timeoutTask);
			measureDone = true;
			return;
		}

		selectedAddrs = new ArrayList<NetworkAddr>();
		if (limit == 0) {
			for (SiteCandidate s : candidates)
				selectedAddrs.add(s.getAddr());
		} else {
			selectedAddrs.add(candidates.get(0).getAddr());
			Random rand = new Random(System.currentTimeMillis());
			for (int i = 0, max = Math.min(limit , candidates.size()); i < max - 1; i++) {
				int random = rand.nextInt(candidates.size() - 1) + 1;
				NetworkAddr addr = candidates.get(random).getAddr();
				if (selectedAddrs.contains(addr))
					i--;
				else
					selectedAddrs.add(candidates.get(random).getAddr());
			}
		}
		// Set before measuring starts, because the listener counts it down.
		selectedCount = selectedAddrs.size();
		NetworkUtils.calNetworkSpeed(selectedAddrs, measureListener);
	}

	private void startOffer(int limit) {
		loadSites("site_cm");
		loadSites("site_ct");
		loadSites("site_un");

		// The timeout is posted before measuring so that the single-candidate case can cancel it.
		startTimeout();
		startMeasure(limit);
	}

	/**
	 * Both flags are reset so that a previous run's result cannot end the new wait early.
	 */
	private void startTimeout() {
		timedOut = false;
		measureDone = false;
		// 5 seconds timeout
		handler.postDelayed(timeoutTask, 5000);
	}

	/**
	 * 
	 * @param limit 0: test all addresses; 
	 * 				other positive number: the number of addresses to test
	 */
	public String fetchOffer(int limit) {
		// Read before the offer and written back after sorting, so the mark id ends with its
		// starting value.
		markId =  DtkConfig.getInstance().getMarkId();
		startOffer(limit);
		// wait for measure complete
		while (!measureDone && !timedOut) {
			Log.i("siteOffer", "get in！");
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// Also runs after a timeout, so unmeasured candidates are sorted with whatever speed they
		// hold.
		Collections.sort(candidates);
		DtkConfig.getInstance().setMarkId(markId);
		StringBuilder sb = new StringBuilder();
		SiteCandidate site;
		while ((site = candidates.poll()) != null) {
			sb.append(site.getAddr().getCompleteAddr() + ",");
		}
		// Drops the trailing comma. Returns an empty string when no site was loaded.
		return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
	}

	/**
	 * 保存当前的通信地址
	 */
	public void saveCurrentSite() {
		// This class never resets saveDisabled, so after disableSave or clearSite nothing is saved
		// again on this singleton.
		if (saveDisabled) return;
		String currentNetAddr = MacsNetManager.getCurrentNetAddr();
		if (currentNetAddr != null) {
			WinnerApplication.getInstance().getRuntimeConfig()
					.setConfig("site_current", currentNetAddr);
		}
	}
	
	/**
	 * 禁止保存当前的通信地址
	 */
	public void disableSave() {
		saveDisabled = true;
	}
	
	/**
	 * 清除保存的当前通信地址，并禁止保存当前通信地址
	 */
	public void clearSite() {
		// Also sets disabled, which isDisabled reports. The stored site is cleared by setting it
		// to null.
		disableSave();
		disabled = true;
		WinnerApplication.getInstance().getRuntimeConfig()
				.setConfig("site_current", null);
	}
	
	/**
	 * @return 是否已经禁用本地站点历史记录
	 */
	public boolean isDisabled() {
		return disabled;
	}
}
