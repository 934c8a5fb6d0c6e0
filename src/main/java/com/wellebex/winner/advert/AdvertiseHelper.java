/*
 * Builds the advertisement item list from the "advertisement" parameter and gives each item a
 * bitmap, either from a bundled scene drawable or from a file cached in app-private storage. The
 * constructor parses the config; when an item's cached file is missing, it shows a scene image
 * instead and queues the source URL in failedUrls, and an AdvertiseDownloadTask thread is then
 * started. Finished downloads write the cache file and call markLoaded, which swaps the new bitmap
 * into the item with the same key. Network downloads block on connectLock until a connect callback
 * notifies it, and releaseNetwork tears down the manager once the counters show the batch is
 * complete.
 */
package com.wellebex.winner.advert;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.wellebex.armo.sdk.common.busi.macs.MacsFileDownPacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.common.net.NetworkFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.exception.NetworkException;
import com.wellebex.armo.sdk.interfaces.net.NetConnStatusListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkManager;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.AdvertiseItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class AdvertiseHelper implements NetConnStatusListener {
	/**
	 * Bundled fallback images. The config-0 branch indexes this array by i % 3, so it needs at
	 * least three entries.
	 */
	private final int[] sceneImages = { R.drawable.scene1, R.drawable.scene2,
			R.drawable.scene3 };
	/**
	 * Monitor that downloadFromNetwork waits on and that onConnectSuccess and onConnectFailed
	 * notify.
	 */
	private Object connectLock = new Object();
	int downloadedCount = 0;
	/**
	 * -1 means no download batch is pending. It is set to the number of failed URLs when downloads
	 * start and reset by releaseNetwork.
	 */
	private int totalCount = -1;

	NetworkListener netListener = new MacsFileSaveListener(this);
	private Context context;
	/**
	 * Source URLs whose cached file was missing at construction. releaseNetwork does nothing while
	 * this list is non-empty.
	 */
	List<String> failedUrls;
	private NetworkManager networkManager;
	private List<AdvertiseItem> ads;
	private static AdvertiseHelper instance;

	private AdvertiseHelper(Context context) {
		this.context = context;
		failedUrls = new ArrayList<String>();
		String adConfig = WinnerApplication.getInstance().getParamConfig()
				.getConfig("advertisement");
		// Config starting with 1 or 2 is comma-separated. Every scene drawable becomes one item
		// with an empty key, the id parsed from field 0, and fields 1 and 2.
		if (adConfig.startsWith("1") || adConfig.startsWith("2")) {
			String[] infos = adConfig.split(",");
			ads = new ArrayList<AdvertiseItem>(sceneImages.length);
			String s;
			String key;
			for (int i = 0; i < sceneImages.length; i++) {
				s = infos[0];
				key = "";
				int id = StringUtils.parseInt(s, 1);
				Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
						sceneImages[i]);
				ads.add(new AdvertiseItem(id, key, bmp, infos[1], infos[2]));
			}
		} else if (adConfig.startsWith("0")) {
			String[] adEntries = adConfig.split(",");
			// One slot fewer than the entry count, because the first entry is the "0" flag.
			ads = new ArrayList<AdvertiseItem>(adEntries.length - 1);
			for (int i = 1; i < adEntries.length; i++) {
				String[] infos = adEntries[i].split("\\|");
				int id = StringUtils.parseInt(infos[0], 1);
				// Same replacements as in downloadHttp, so a downloaded file gets this key and
				// markLoaded can find the item.
				String key = infos[1].replace("://", "_").replace(":", "_")
						.replace("/", "_");
				Bitmap bmp = loadBitmap(key);
				// No cached file: the URL is queued for download and a scene image is shown
				// meanwhile. Because i starts at 1, the first entry uses scene2.
				if (bmp == null) {
					failedUrls.add(infos[1]);
					bmp = BitmapFactory.decodeResource(context.getResources(),
							sceneImages[i % 3]);
				}
				ads.add(new AdvertiseItem(id, key, bmp, infos[2], infos[3]));
			}
		}

		// Downloads start only when at least one URL failed. totalCount records the batch size
		// that releaseNetwork compares against downloadedCount.
		if (failedUrls.size() > 0) {
			totalCount = failedUrls.size();
			startDownloads();
		}
	}

	/**
	 * Creates the singleton only once. Later calls ignore their context.
	 */
	public static void initialize(Context context) {
		if (instance == null) {
			instance = new AdvertiseHelper(context);
		}
	}

	/**
	 * Copies until read returns -1. After a zero-length read, it tries a single-byte read so the
	 * end of the stream is still detected. The caller closes both streams.
	 */
	private void copyStream(InputStream in, FileOutputStream out)
			throws IOException {
		byte[] buffer = new byte[1024];
		int c = -1;
		while ((c = in.read(buffer)) != -1) {
			if (c != 0)
				out.write(buffer, 0, c);
			else {
				if ((c = in.read()) >= 0)
					out.write(c);
				else {
					return;
				}
			}
		}
	}

	/**
	 * Decodes the file named key from the app's files directory. Returns null when the file is
	 * absent, and decodeFile also returns null for data it cannot decode.
	 */
	private Bitmap loadBitmap(String key) {
		File f = context.getFileStreamPath(key);
		if (f.exists()) {
			return BitmapFactory.decodeFile(f.getAbsolutePath());
		} else {
			return null;
		}
	}

	/**
	 * Returns the file for key under the app files directory, creating it empty if absent. An
	 * existing file is kept and is later overwritten by FileOutputStream.
	 */
	final File createCacheFile(String key) throws IOException {
		File f = context.getFileStreamPath(key);
		f.createNewFile();
		return f;
	}

	/**
	 * Null until initialize has run.
	 */
	public static List<AdvertiseItem> getAds() {
		return instance != null ? instance.getAdItems() : null;
	}

	/**
	 * Tears down only when a manager exists, no failed URL remains and the downloaded count
	 * matches the batch size. Resetting totalCount to -1 stops a later call with downloadedCount 0
	 * from matching.
	 */
	final void releaseNetwork() {
		if (networkManager != null && failedUrls.size() == 0
				&& downloadedCount == totalCount) {
			networkManager.terminate();
			networkManager = null;
			downloadedCount = 0;
			totalCount = -1;
		}
	}

	/**
	 * Copies a bundled asset into the cache under "res_" plus its path with slashes replaced by
	 * underscores, so "ad/a.png" becomes "res_ad_a.png". It then refreshes any item with that key.
	 */
	final void downloadAsset(String file) throws IOException {
		String key = "res_" + file.replace("/", "_");
		File f = createCacheFile(key);
		InputStream in = context.getAssets().open(file);
		FileOutputStream out = new FileOutputStream(f);
		copyStream(in, out);
		in.close();
		out.flush();
		out.close();
		markLoaded(key);
	}

	/**
	 * Synchronized so that only one thread creates the manager. establishConnection is called
	 * while holding connectLock, so a callback on another thread cannot notify before wait begins.
	 * The file request is then posted, and MacsFileSaveListener receives the result.
	 */
	final synchronized void downloadFromNetwork(String fileName)
			throws NetworkException, InterruptedException {
		if (networkManager == null) {
			networkManager = NetworkFactory.getStaticNetManager();
			networkManager.setNetConnStatusListener(this);
			synchronized (connectLock) {
				networkManager.establishConnection(1);
				connectLock.wait();
			}
		}

		MacsFileDownPacket packet = new MacsFileDownPacket();
		packet.setFileName(fileName);
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(packet);
		networkManager.postEvent(event, netListener);
	}

	/**
	 * Only a 200 response is saved; other codes are logged and skipped. The nested finally blocks
	 * close the file, then the input stream, then the connection.
	 */
	final void downloadHttp(String url) throws IOException {
		java.net.URL imgUrl = new java.net.URL(url);
		HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
		try {
			conn.connect();
			int rc = conn.getResponseCode();
			if (rc != 200) {
				Log.i("AdvertiseHelper", "download http failed " + url);
			} else {
				InputStream inputStream = conn.getInputStream();
				try {
					String key = url.replace("://", "_").replace(":", "_")
							.replace("/", "_");
					FileOutputStream fos = new FileOutputStream(createCacheFile(key));
					try {
						copyStream(inputStream, fos);
						fos.flush();
					} finally {
						fos.close();
					}
					markLoaded(key);
				} finally {
					inputStream.close();
				}
			}
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Each call starts a new thread.
	 */
	public void startDownloads() {
		new Thread(new AdvertiseDownloadTask(this)).start();
	}

	/**
	 * Updates only the first item with that key, and keeps the old bitmap if the file cannot be
	 * decoded.
	 */
	public void markLoaded(String key) {
		for (AdvertiseItem ad : ads) {
			if (ad.getKey().equals(key)) {
				Bitmap bmp = loadBitmap(key);
				if (bmp != null)
					ad.setBitmap(bmp);
				break;
			}
		}
	}

	/**
	 * When ads is null, calls initialize with the DtkConfig application context. initialize leaves
	 * an existing instance in place.
	 */
	public List<AdvertiseItem> getAdItems() {
		if (ads == null) {
			initialize(DtkConfig.getInstance().getApplicationContext());
		}
		return ads;
	}

	@Override
	public void onConnectClosed(int arg) {

	}

	/**
	 * Wakes the thread waiting in downloadFromNetwork so that it does not wait forever after a
	 * failed connect.
	 */
	@Override
	public void onConnectFailed(int arg) {
		synchronized (connectLock) {
			connectLock.notify();
		}
	}

	@Override
	public void onConnectStatusChanged(int arg) {

	}

	/**
	 * Wakes the thread waiting in downloadFromNetwork once connected.
	 */
	@Override
	public void onConnectSuccess(int arg) {
		synchronized (connectLock) {
			connectLock.notify();
		}
	}

	@Override
	public void onReConnect(int arg) {

	}
}
