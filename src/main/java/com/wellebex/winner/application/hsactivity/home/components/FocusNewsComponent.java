package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Handler;

import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;

/** Focus news: the entries of the param home_focus_news. */
public class FocusNewsComponent extends LinkListComponent {
    public FocusNewsComponent(HomeConfigActivity activity, Handler handler) {
        super(activity, handler, "焦点新闻", "home_focus_news");
    }
}
