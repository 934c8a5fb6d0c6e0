/*
 * Answers a WebView database-quota overflow by raising the quota to 5 MiB (5 * 1024 * 1024 =
 * 5,242,880 bytes), whatever the current quota or the page's estimated size.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

class QuotaWebChromeClient extends WebChromeClient {
    final VoteMessageHandler handler;

    QuotaWebChromeClient(VoteMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        quotaUpdater.updateQuota(5 * 1024 * 1024);
    }
}
