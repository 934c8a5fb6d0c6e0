package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Handler;

import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;

/** News flashes: the entries of the param home_flash_news. */
public class FlashNewsComponent extends LinkListComponent {
    public FlashNewsComponent(HomeConfigActivity activity, Handler handler) {
        super(activity, handler, "快讯", "home_flash_news");
    }
}
