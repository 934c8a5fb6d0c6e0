package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Handler;

import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;

/** The advisors' picks: the entries of the param home_advisor. */
public class AdvisorComponent extends LinkListComponent {
    public AdvisorComponent(HomeConfigActivity activity, Handler handler) {
        super(activity, handler, "投资顾问", "home_advisor");
    }
}
