/*
 * Intercepts link navigation in the owner's WebView. A URL containing .php installs a
 * VoteDownloadListener on the web view instead of being loaded, and any other URL is loaded
 * explicitly into the same view. Every URL is logged.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class VoteWebViewClient extends WebViewClient {
    final NetVoteMotionGuangDa owner;

    VoteWebViewClient(NetVoteMotionGuangDa owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 监听下载功能
        Log.e("tester", url);
        if (url.contains(".php")) {
            owner.webView.setDownloadListener(new VoteDownloadListener(this));
        } else {
            view.loadUrl(url);
        }
        return false;
    }
}
