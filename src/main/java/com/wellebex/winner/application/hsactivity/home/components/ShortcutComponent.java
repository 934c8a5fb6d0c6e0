package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Handler;

import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;

/** Shortcuts to pages: the entries of the param home_shortcut. */
public class ShortcutComponent extends LinkListComponent {
    public ShortcutComponent(HomeConfigActivity activity, Handler handler) {
        super(activity, handler, "快捷功能", "home_shortcut");
    }
}
