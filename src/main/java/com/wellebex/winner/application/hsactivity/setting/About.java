/*
 * Sends three requests on creation, all to one AboutMessageHandler, and shows the loading view.
 * Two are site-info requests, for server type 1 and server type 2; the third asks for the server
 * version with function 204. The event ids returned for the two site requests are kept in package
 * fields next to the site views and the static site names. handleEvent writes the server version
 * on the UI thread. onRequestFinished counts down from three and dismisses the loading view when
 * the count reaches zero.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsSiteInfoePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.network.MacsNetManager;

/**
 * About: the client's version, the server's version (function 204), and the names of the sites
 * (function 232) that serve the primary connection (quotes and registration) and the secondary
 * one (trade). The screen is its own model and event handler.
 */
public class About extends AbstractActivity {
    static final int SERVER_VERSION_FUNCTION_ID = 204;
    /**
     * Static, so the names outlast this screen and are shared by every instance; the name updaters
     * read them from here.
     */
    static String primarySiteName;
    static String secondarySiteName;
    /**
     * -1 until the matching request is sent in onCreateContent.
     */
    int primarySiteEventId = -1;
    int secondarySiteEventId = -1;
    TextView primarySiteView;
    TextView secondarySiteView;
    private TextView serverVersionView;
    private int pendingReplies;
    private final AboutMessageHandler handler = new AboutMessageHandler(this);

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.about);
        ((TextView) findViewById(R.id.help_client_version_tx)).setText("客户端版本：" + getWinnerApplication().getParamConfig().getConfig("version_client"));
        serverVersionView = (TextView) findViewById(R.id.help_server_version_tx);
        primarySiteView = (TextView) findViewById(R.id.primary_site_tx);
        secondarySiteView = (TextView) findViewById(R.id.secondary_site_tx);
        // Set before any request is sent, so each reply counts down from the three requests made
        // below.
        pendingReplies = 3;
        loadingView.setVisibility(android.view.View.VISIBLE);
        MacsSiteInfoePacket primary = new MacsSiteInfoePacket();
        primary.setInfoByParam("server_type", "1");
        primarySiteEventId = MacsNetManager.sendPacket(primary, handler);
        MacsSiteInfoePacket secondary = new MacsSiteInfoePacket();
        secondary.setInfoByParam("server_type", "2");
        secondarySiteEventId = MacsNetManager.sendTablePacket(secondary, handler, false);
        MacsNetManager.sendPacket(new MacsPacket(SERVER_VERSION_FUNCTION_ID), handler);
    }

    @Override
    public CharSequence getActivityTitle() {
        return "关于";
    }

    About getApplicationModel() {
        return this;
    }

    About getEventHandler() {
        return this;
    }

    /** The server's version reply. */
    void handleEvent(final INetworkEvent event) {
        // The body is parsed on the calling thread; only the view update is moved to the UI
        // thread.
        final TablePacket packet = new TablePacket(event.getMessageBody());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                serverVersionView.setText("服务器版本：" + packet.getInfoByParam("server_version"));
            }
        });
    }

    /** Called after each reply; the loading bar goes once all three are in. */
    void onRequestFinished() {
        // Pre-decrement makes the third call take the count from 1 to 0 and dismiss; any later
        // call drops it below zero and dismisses again.
        if (--pendingReplies <= 0) {
            dismissProgress();
        }
    }
}
