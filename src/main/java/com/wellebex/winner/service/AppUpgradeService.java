/*
 * Downloads an APK from the URL in the start intent's "mDownloadUrl" extra on a background thread
 * and then opens the system package installer on it. Whether the download succeeds or fails, the
 * finally block stops the service for that start id.
 */
package com.wellebex.winner.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Downloads the new version from the extra mDownloadUrl and hands it to the package installer. */
public class AppUpgradeService extends Service {
    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        // With a null intent, url is null, so new URL throws inside the thread and the catch logs
        // it.
        final String url = intent == null ? null : intent.getStringExtra("mDownloadUrl");
        new Thread("upgrade-download") {
            @Override
            public void run() {
                try {
                    // Uses internal cache when external cache is unavailable; the fixed name
                    // overwrites any earlier download.
                    File apk = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "upgrade.apk");
                    try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        // The streams close before the installer starts, so it sees the complete
                        // file.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                    // Needed because startActivity is called from a Service, not an Activity.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(install);
                } catch (Exception e) {
                    Log.e("AppUpgradeService", "download of " + url + " failed", e);
                } finally {
                    // stopSelf(startId) stops the service only if no later start has arrived.
                    stopSelf(startId);
                }
            }
        }.start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
