package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.info.adapter.InfoServiceAdapter;
import com.wellebex.winner.application.hsactivity.info.adapter.InfoServiceData;
import com.wellebex.winner.network.MacsNetManager;

import java.util.ArrayList;

/**
 * A list of info services (page "1-18-1"): those handed on (extra "info_service_data"), or the
 * top services asked of the server (20018); a tap opens a service's children or its articles.
 */
public class InfoServiceListActivity extends AbstractActivity {
    ListView listView;
    private String parentNo = "0";

    @Override
    @SuppressWarnings("unchecked")
    public void onCreateContent(Bundle savedInstanceState) {
        listView = new ListView(this);
        listView.setOnItemClickListener(new InfoServiceItemClickListener(this));
        setContentView(listView);
        ArrayList<InfoServiceData> given = (ArrayList<InfoServiceData>) getIntent().getSerializableExtra("info_service_data");
        if (given != null) {
            showServices(this, given);
        } else {
            showProgressDialog();
            requestServices(new InfoServiceNetListener(this));
        }
    }

    @Override
    public CharSequence getCustomTitle() {
        return getIntent().getStringExtra("activity_title_key");
    }

    /** Asks all the info services (20018). */
    static int requestServices(Handler handler) {
        InfoServiceNoQuery query = new InfoServiceNoQuery();
        query.setInfoByParam("parent_no", "");
        return MacsNetManager.sendPacket(query, handler);
    }

    /** The services under the parent, each with its own children, from the rows of all services. */
    static ArrayList<InfoServiceData> servicesUnder(String parentNo, InfoServiceNoQuery query) {
        ArrayList<InfoServiceData> services = new ArrayList<InfoServiceData>();
        for (int i = 0; i < query.getRowCount(); i++) {
            query.setIndex(i);
            if (parentNo.equals(query.getInfoByParam("parent_no"))) {
                services.add(new InfoServiceData(query.getServiceNo(), query.getServiceName(), query.getInfoByParam("permission")));
            }
        }
        for (InfoServiceData service : services) {
            service.children.addAll(servicesUnder(service.serviceNo, query));
        }
        return services;
    }

    /** Fills the list with the services under this list's parent, from the server's rows. */
    static void addServicesUnderParent(InfoServiceListActivity activity, InfoServiceNoQuery query, ArrayList<InfoServiceData> list) {
        list.addAll(servicesUnder(activity.parentNo, query));
    }

    /** Shows the services. */
    static void showServices(InfoServiceListActivity activity, ArrayList<InfoServiceData> list) {
        activity.runOnUiThread(new InfoServiceAdapterSetter(activity, new InfoServiceAdapter(activity, list)));
    }
}
