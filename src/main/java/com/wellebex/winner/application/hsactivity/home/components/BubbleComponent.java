package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Handler;

import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;

/** Recommended entries shown as bubbles: the entries of the param home_bubble. */
public class BubbleComponent extends LinkListComponent {
    public BubbleComponent(HomeConfigActivity activity, Handler handler) {
        super(activity, handler, "推荐", "home_bubble");
    }
}
