/*
 * Dispatches each response for the StockNetVote screen by function id. Function 7805 serves two
 * requests, told apart by comparing the event id with the request ids the screen stored when
 * sending them. 28558 is the submit result, shown in a dialog, and 217 goes to handleStockQuery.
 * 840 yields a ticket and a check string, which are folded into the page URL before the WebView is
 * configured and loaded.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Context;
import android.os.Message;
import android.webkit.WebSettings;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;

class VoteMessageHandler extends AsyncHandler {
    final StockNetVote vote;

    VoteMessageHandler(StockNetVote vote) {
        super(true);
        this.vote = vote;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onResponse(Message msg) {
        INetworkEvent event = INetworkEvent.class.cast(msg.obj);
        byte[] buffer = event.getMessageBody();
        if (event.getFunctionId() == 7805) {
            // An event id that matches neither stored request id is ignored.
            if (event.getEventId() == vote.voteCodesRequestId) {
                vote.parseVoteCodes(event);
            } else if (event.getEventId() == vote.stockMotionsRequestId) {
                vote.parseVoteMotions(event);
            }
        } else if (event.getFunctionId() == 28558) {
            TradePacket packet = new TradePacket(event.getMessageBody());
            String message = packet.getInfoByParam("error_result");
            // A non-empty error_result is shown as it is. Otherwise error_code "0" maps to the
            // success text and any other code to the failure text.
            if (StringUtils.isEmpty(message)) {
                message = packet.getInfoByParam("error_code").equals("0") ? "提交成功!" : "提交失败!";
            }
            StringUtils.showMessageDialog(vote, message, null);
        } else if (event.getFunctionId() == 217) {
            vote.handleStockQuery(event);
        } else if (event.getFunctionId() == 840) {
            TablePacket packet = new TablePacket(buffer);
            // An empty table means no ticket came back, so its error info is shown instead of
            // loading the page.
            if (packet.getRowCount() > 0) {
                // The ticket and check string are stored on the screen as well as passed to
                // buildAuthUrl.
                vote.authCheckString = packet.getInfoByParam("check_string");
                vote.authTicket = packet.getInfoByParam("servticket_id");
                String newUrl = vote.buildAuthUrl(vote.authTicket, vote.authCheckString, vote.url);
                // All client, settings and listener setup comes before loadUrl, so the first page
                // load already uses them.
                vote.webView.setWebViewClient(new SslErrorWebViewClient(this));
                WebSettings webSettings = vote.webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                // Pages that declare no charset are decoded as gb2312.
                webSettings.setDefaultTextEncodingName("gb2312");
                webSettings.setDatabaseEnabled(true);

                // The database path is a private app directory named database, which getDir
                // creates if it is absent.
                String databasePath = vote.getDir("database", Context.MODE_PRIVATE).getPath();
                vote.webView.getSettings().setDatabasePath(databasePath);

                vote.webView.getSettings().setDomStorageEnabled(true);
                // The app cache is capped at 8 MiB (1024 * 1024 * 8 = 8,388,608 bytes) and kept
                // under the app's cache directory.
                vote.webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
                String appCachePath = vote.getApplicationContext().getCacheDir().getAbsolutePath();
                vote.webView.getSettings().setAppCachePath(appCachePath);
                vote.webView.getSettings().setAllowFileAccess(true);
                vote.webView.getSettings().setAppCacheEnabled(true);

                vote.webView.setWebChromeClient(new QuotaWebChromeClient(this));
                vote.webView.setOnKeyListener(new WebViewBackKeyListener(this));
                vote.webView.loadUrl(newUrl);
            } else {
                StringUtils.showMessageDialog(vote, packet.getErrorInfo(), null);
            }

        }

    }

}
