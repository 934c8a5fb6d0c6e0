package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.info.adapter.InfoServiceAdapter;
import com.wellebex.winner.application.hsactivity.info.adapter.InfoServiceData;
import com.wellebex.winner.application.hsactivity.info.adapter.InfoServiceMainAdapter;
import com.wellebex.winner.application.hsactivity.info.item.InfoServiceItemView;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.model.ErrorInfo;
import com.wellebex.winner.model.TradeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The info services (page "1-18"): the top services (20018); a service with child services
 * opens them ("1-18-1"), another shows its articles here (20526, message 99999 to the
 * listener), and an article opens its text (20527).
 */
public class InfoServiceMainActivity extends AbstractActivity {
    static final int SERVICE_SELECTED = 99999;
    ListView infoListView;
    InfoServiceData currentServiceData;
    private InfoGetSerialNoPacket articles;
    private final AsyncHandler netListener = new InfoServiceMainNetListener(this);
    /** The security whose information is shown (extra stock_key), if any. */
    protected EntrustOrder stock;
    /** The kind and column of information asked for the security. */
    protected String infoType;
    protected String infoColumn;
    /** The titles of the list shown, their dates and serial numbers, and the one opened. */
    protected int infoCount;
    protected String[] titles;
    protected String[] dates;
    protected String[] serialNos;
    protected int selectedIndex;
    protected int pageSize = 20;
    private int toolbarVisibility = View.VISIBLE;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        stock = (EntrustOrder) getIntent().getSerializableExtra("stock_key");
        initActivity(savedInstanceState);
        requestInfoContent(netListener, infoColumn, 0);
    }

    /** The list, with the scroll view of a single text below it (hidden). */
    public void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.info_service_main_activity);
        infoListView = (ListView) findViewById(android.R.id.list);
        infoListView.setOnItemClickListener(new InfoServiceMainItemClickListener(this));
    }

    /** Asks the page of the column's information; here the top services (20018). */
    protected void requestInfoContent(Handler handler, String column, int page) {
        showLoading();
        InfoServiceListActivity.requestServices(handler);
    }

    protected void showLoading() {
        showProgressDialog();
    }

    /** Shows or hides the bottom menu (before the screen is built). */
    protected void setToolbarVisibility(int visibility) {
        toolbarVisibility = visibility;
    }

    @Override
    protected List<TradeItem> getMenuItems() {
        return toolbarVisibility == View.VISIBLE ? super.getMenuItems() : new ArrayList<TradeItem>();
    }

    /** The list was filled, or emptied. */
    public void onDataRefreshed() {
    }

    public void onDataCleared() {
    }

    /** The server refused a request about the security; or it could not be reached. */
    protected void handleRequestError(ErrorInfo errorInfo) {
    }

    protected void handleRequestFailure(ErrorInfo errorInfo) {
    }

    /** The security whose information the server refused or could not give. */
    ErrorInfo requestedInfo() {
        ErrorInfo info = new ErrorInfo();
        if (stock != null) {
            info.setCodeInfo(stock.getCodeInfo());
            info.setStockName(stock.getStockName());
        }
        return info;
    }

    /** Opens the article of the index among those listed. */
    protected void openInfoDetail(String[] serialNos, String[] dates, String[] titles, int count, int index) {
        showProgressDialog();
        InfoSerialsActivity.requestArticle(serialNos[index], netListener);
    }

    /** A reply of the info server (a refused one shows its message on the way, AsyncHandler). */
    protected void onNetworkEvent(INetworkEvent event) {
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

    protected void onInfoItemClick(AdapterView<?> parent, View view, int position, long id) {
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
