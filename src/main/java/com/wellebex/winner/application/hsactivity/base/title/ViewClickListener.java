package com.wellebex.winner.application.hsactivity.base.title;

import android.view.View;

/** Hears a tap on a title tab; true when it has handled it. */
public interface ViewClickListener {
    boolean onViewClick(View view);
}
