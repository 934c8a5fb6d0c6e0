/*
 * Handles certificate errors in the vote WebView by cancelling the load, so a page that fails the
 * check is not shown.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SslErrorWebViewClient extends WebViewClient {
    final VoteMessageHandler handler;

    SslErrorWebViewClient(VoteMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The handler here is the method's SslErrorHandler parameter, which shadows the field of
        // the same name.
        handler.cancel();
    }
}
