package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.model.navigation.NavigationItem;

/**
 * A generic trade page: what it does is its business, the class that the page map names for the
 * page's id (assets/pages.properties, "id=page class|title|business class"), made with the page.
 */
public abstract class AbstractTradePage extends TradeAbstractActivity {
    /** Receives the replies of the page's requests for the page and its business. */
    protected final AsyncHandler handler = new AsyncHandler() {
        @Override
        public void onResponse(Message msg) {
            dismissProgressDialog();
            onReply((INetworkEvent) msg.obj);
        }

        @Override
        public void onEvent(INetworkEvent event) {
            dismissProgressDialog();
            onRefused(event);
        }

        @Override
        public void onError() {
            dismissProgressDialog();
            showMessage("网络连接失败，请稍后重试");
        }
    };

    /** Makes the business of the page's id, whose constructor takes the page as the given type. */
    protected <B> B createBusiness(Class<?> pageType) {
        NavigationItem page = getWinnerApplication().getAppConfig().getNavigationMap().get(getActivityId());
        try {
            @SuppressWarnings("unchecked")
            Class<B> type = (Class<B>) Class.forName(page.getBusiness());
            return type.getConstructor(pageType).newInstance(this);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalStateException("page " + getActivityId() + " names no business", e);
        }
    }

    public AsyncHandler getHandler() {
        return handler;
    }

    /** A reply to a request of the page. */
    protected abstract void onReply(INetworkEvent event);

    /** A refused request: its reason is shown. */
    protected void onRefused(INetworkEvent event) {
        showMessage(event.getErrorInfo());
    }
}
