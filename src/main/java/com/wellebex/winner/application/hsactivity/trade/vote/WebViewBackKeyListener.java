/*
 * Makes the back key step back through the vote WebView's history. On key down, if the page can go
 * back it does so and consumes the event. Otherwise it returns false, so the activity handles back
 * as usual.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.view.KeyEvent;
import android.view.View;

class WebViewBackKeyListener implements View.OnKeyListener {
    final VoteMessageHandler handler;

    WebViewBackKeyListener(VoteMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {//按下
            if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键
                if (handler.vote.webView.canGoBack()) {
                    handler.vote.webView.goBack(); // goBack()表示返回WebView的上一页面
                    return true;
                }
            }
        }
        return false;
    }
}
