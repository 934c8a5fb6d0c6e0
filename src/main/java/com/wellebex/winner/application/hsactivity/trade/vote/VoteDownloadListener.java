package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** A file the vote page links to is handed to the system to download. */
class VoteDownloadListener implements DownloadListener {
    final VoteWebViewClient client;

    VoteDownloadListener(VoteWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        client.owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
