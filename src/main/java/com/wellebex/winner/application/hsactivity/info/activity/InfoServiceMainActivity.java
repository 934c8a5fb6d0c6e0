package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.info.adapter.InfoServiceAdapter;
import com.wellebex.winner.application.hsactivity.info.adapter.InfoServiceData;
import com.wellebex.winner.application.hsactivity.info.adapter.InfoServiceMainAdapter;
import com.wellebex.winner.application.hsactivity.info.item.InfoServiceItemView;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.network.MacsNetManager;

import java.util.ArrayList;

/**
 * The info services (page "1-18"): the top services (20018); a service with child services
 * opens them ("1-18-1"), another shows its articles here (20526, message 99999 to the
 * listener), and an article opens its text (20527).
 */
public class InfoServiceMainActivity extends AbstractActivity {
    static final int SERVICE_SELECTED = 99999;
    ListView listView;
    InfoServiceData currentServiceData;
    private InfoGetSerialNoPacket articles;
    private final AsyncHandler netListener = new InfoServiceMainNetListener(this);

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        listView = new ListView(this);
        listView.setOnItemClickListener(new InfoServiceMainItemClickListener(this));
        setContentView(listView);
        showProgressDialog();
        InfoServiceListActivity.requestServices(netListener);
    }

    /** A reply of the info server. */
    void handleEvent(INetworkEvent event) {
        if (event.getReturnCode() != 0) {
            showMessage(event.getErrorInfo());
            return;
        }
        if (event.getFunctionId() == InfoServiceNoQuery.FUNCTION_ID) {
            ArrayList<InfoServiceData> services = InfoServiceListActivity.servicesUnder("0", new InfoServiceNoQuery(event.getMessageBody()));
            runOnUiThread(new MainServiceAdapterSetter(this, new InfoServiceAdapter(this, services)));
        } else if (event.getFunctionId() == InfoGetSerialNoPacket.LIST_FUNCTION_ID) {
            articles = new InfoGetSerialNoPacket(event.getMessageBody());
            runOnUiThread(new MainInfoAdapterSetter(this, new InfoServiceMainAdapter(this, articles)));
        } else if (event.getFunctionId() == InfoGetSerialNoPacket.CONTENT_FUNCTION_ID) {
            InfoSerialsActivity.showArticle(this, new InfoGetSerialNoPacket(event.getMessageBody()));
        }
    }

    /** Shows the service's articles. */
    void loadServiceData(InfoServiceData service) {
        setPageTitle(service.title);
        showProgressDialog();
        InfoSerialsActivity.requestArticles(service, netListener);
    }

    void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view instanceof InfoServiceItemView) {
            InfoServiceItemView item = (InfoServiceItemView) view;
            if (!item.getChildServices().isEmpty()) {
                Intent intent = new Intent();
                intent.putExtra("activity_title_key", item.getTitle());
                intent.putExtra("info_service_data", item.getChildServices());
                PageNavigator.navigate(this, "1-18-1", intent);
            } else {
                netListener.sendMessage(Message.obtain(netListener, SERVICE_SELECTED, item.getInfoService()));
            }
        } else if (articles != null) {
            articles.setIndex(position);
            showProgressDialog();
            InfoSerialsActivity.requestArticle(articles.getSerialNo(), netListener);
        }
    }
}
