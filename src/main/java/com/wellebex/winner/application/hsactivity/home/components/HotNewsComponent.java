package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Handler;

import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;

/** Hot news: the entries of the param home_hot_news. */
public class HotNewsComponent extends LinkListComponent {
    public HotNewsComponent(HomeConfigActivity activity, Handler handler) {
        super(activity, handler, "热点资讯", "home_hot_news");
    }
}
