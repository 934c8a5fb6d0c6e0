/*
 * Hosts other activities inside this screen through a LocalActivityManager, forwarding each
 * lifecycle step to it. The loader run at creation fills contentLayout, and startEmbeddedActivity
 * starts an activity under a tag and returns its window's view for embedding.
 */
package com.wellebex.winner.application.hsactivity.brokers.fzzq;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/** 券友汇 ("1-52", the bottom menu's): the broker's page, which shows the open fund market inside it. */
public class QuanYouHuiActivity extends AbstractActivity {
    ViewGroup contentLayout;
    View currentView;
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
    private LocalActivityManager manager;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // True runs it in single mode, so only one embedded activity is resumed at a time;
        // dispatchCreate hands it the saved state.
        manager = new LocalActivityManager(this, true);
        manager.dispatchCreate(savedInstanceState);
        contentLayout = new LinearLayout(this);
        setContentView(contentLayout);
        runOnUiThread(new QuanYouHuiViewLoader(this));
    }

    /** Starts the screen of the intent inside this one, under the tag, and gives its view. */
    View startEmbeddedActivity(String tag, Intent intent) {
        return manager.startActivity(tag, intent).getDecorView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Embedded activities resume after this one and pause, stop and are destroyed before it,
        // following the order of the super calls.
        manager.dispatchResume();
    }

    @Override
    protected void onPause() {
        manager.dispatchPause(isFinishing());
        super.onPause();
    }

    @Override
    protected void onStop() {
        manager.dispatchStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        manager.dispatchDestroy(isFinishing());
        super.onDestroy();
    }
}
