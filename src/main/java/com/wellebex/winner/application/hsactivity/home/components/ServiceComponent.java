package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Handler;

import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;

/** The broker's services: the entries of the param home_service. */
public class ServiceComponent extends LinkListComponent {
    public ServiceComponent(HomeConfigActivity activity, Handler handler) {
        super(activity, handler, "服务", "home_service");
    }
}
