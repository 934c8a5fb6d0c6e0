/*
 * Lists the articles of one info service handed in the intent and opens the one tapped.
 * onCreateContent sends the first list request, whose reply goes to netListener. A tap reaches
 * showInfoContent, which asks for the article's text; that reply goes to contentListener, which
 * shows the article in a one-page InfoDetailDialog. InfoServiceMainActivity also uses the static
 * request and display helpers, routing the replies to its own listener.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoIndexQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.info.adapter.InfoServiceData;
import com.wellebex.winner.network.MacsNetManager;

/**
 * The articles of an info service (page "1-18-3", extra "info_service"): its column index
 * (730011) for the xnzq build, its articles (20526) otherwise; a tap opens an article.
 */
public class InfoSerialsActivity extends AbstractActivity {
    ListView listView;
    InfoIndexQuery indexQuery;
    boolean hasMore;
    int maxRows = 20;
    int itemCount;
    int selectedIndex;
    String[] itemIds;
    String[] titles;
    String[] dates;
    String[] summaries;
    String permissionFlag;
    InfoServiceData infoService;
    private final AsyncHandler netListener = new InfoSerialsNetListener(this);

    /**
     * Closes the progress dialog first, so it goes away on a refusal as well as on success. A
     * non-zero return code shows the server's error text instead of an article.
     */
    private final AsyncHandler contentListener = new AsyncHandler(true) {
        @Override
        public void onResponse(Message msg) {
            dismissProgressDialog();
            INetworkEvent event = (INetworkEvent) msg.obj;
            if (event.getReturnCode() != 0) {
                showMessage(event.getErrorInfo());
            } else {
                showArticle(InfoSerialsActivity.this, new InfoGetSerialNoPacket(event.getMessageBody()));
            }
        }
    };

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // The intent must carry the service under "info_service".
        infoService = (InfoServiceData) getIntent().getSerializableExtra("info_service");
        permissionFlag = infoService.permission;
        listView = new ListView(this);
        listView.setOnItemClickListener(new InfoSerialsItemClickListener(this));
        setContentView(listView);
        showProgressDialog();
        // The app_type setting picks the request. "xnzq" asks for the column index with maxRows +
        // 1 rows (21 by default); any other value asks for the article list. Both replies go to
        // netListener.
        if ("xnzq".equals(WinnerApplication.getInstance().getParamConfig().getConfig("app_type"))) {
            InfoIndexQuery query = new InfoIndexQuery();
            query.setInfoByParam("service_no", infoService.serviceNo);
            query.setInfoByParam("count", String.valueOf(maxRows + 1));
            MacsNetManager.sendPacket(query, netListener);
        } else {
            requestArticles(infoService, netListener);
        }
    }

    @Override
    public CharSequence getCustomTitle() {
        return getIntent().getStringExtra("activity_title_key");
    }

    /** Asks the first page of the service's articles, one more than a page (20526). */
    static int requestArticles(InfoServiceData service, Handler handler) {
        InfoGetSerialNoPacket packet = new InfoGetSerialNoPacket(InfoGetSerialNoPacket.LIST_FUNCTION_ID);
        packet.setInfoByParam("service_no", service.serviceNo);
        // Start 0 asks from the first article.
        packet.setInfoByParam("start", "0");
        packet.setInfoByParam("count", "21");
        return MacsNetManager.sendPacket(packet, handler);
    }

    /** Asks an article's text (20527). */
    static int requestArticle(String serialNo, Handler handler) {
        InfoGetSerialNoPacket packet = new InfoGetSerialNoPacket(InfoGetSerialNoPacket.CONTENT_FUNCTION_ID);
        packet.setInfoByParam("serial_no", serialNo);
        return MacsNetManager.sendPacket(packet, handler);
    }

    /** Shows an article: its title, date and text. */
    static void showArticle(final Activity activity, final InfoGetSerialNoPacket article) {
        // runOnUiThread lets reply handlers call this from any thread, while the dialog is still
        // built and shown on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Moves the packet's cursor to its first row so the getters below read the reply's
                // first article.
                article.setIndex(0);
                InfoDetailDialog dialog = new InfoDetailDialog(activity);
                dialog.setItems(new String[] {article.getTitle()});
                dialog.setDates(new String[] {article.getDate()});
                dialog.setValues(new String[] {article.getInfoByParam("vc_sub_content")});
                // With one page and showHistory left false, the dialog shows neither the previous
                // nor the next button.
                dialog.setPageCount(1);
                dialog.show();
            }
        });
    }

    /** Opens the article of the index in the list. */
    void showInfoContent(String[] ids, String[] dates, String[] titles, int count, int index) {
        // The progress dialog stays up until contentListener gets the reply. Only ids and index
        // are read here.
        showProgressDialog();
        requestArticle(ids[index], contentListener);
    }
}
