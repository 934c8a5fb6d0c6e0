package com.wellebex.winner.business.goldenidea;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.goldidea.GoldIdeaClientInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.TradeRequests;

import org.w3c.dom.Document;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/** The golden idea's texts and products, from the shipped assets/golden_idea.xml, loaded once. */
public class GoldenIdeaManager {
    private static final GoldenIdeaManager INSTANCE = new GoldenIdeaManager();
    private Document config;
    private volatile GoldIdeaClientInfoQuery clientInfo;

    public static GoldenIdeaManager getInstance() {
        return INSTANCE;
    }

    public synchronized void loadConfig() {
        if (config != null) {
            return;
        }
        try (InputStream in = WinnerApplication.getInstance().getAssets().open("golden_idea.xml")) {
            config = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        } catch (Exception e) {
            throw new IllegalStateException("assets/golden_idea.xml cannot be read", e);
        }
    }

    /** The text of the config's element of the name. */
    private String text(String element) {
        loadConfig();
        return config.getElementsByTagName(element).item(0).getTextContent().trim();
    }

    /** Asks the client info of the session's fund account (710108); getClientInfo holds the reply once it came. */
    public void queryClientInfo() {
        GoldIdeaClientInfoQuery query = new GoldIdeaClientInfoQuery();
        query.setFundAccount(WinnerApplication.getInstance().getTradeManager().getCurrentSession().getFundAccount());
        TradeRequests.sendRequest(query, new AsyncHandler() {
            @Override
            public void onResponse(Message msg) {
                INetworkEvent event = (INetworkEvent) msg.obj;
                if (event.getReturnCode() == 0) {
                    clientInfo = new GoldIdeaClientInfoQuery(event.getMessageBody());
                }
            }
        });
    }

    /** The client info that queryClientInfo got, or null. */
    public GoldIdeaClientInfoQuery getClientInfo() {
        return clientInfo;
    }

    public String getCardInfo() {
        return text("card_info");
    }

    public String getCardFeatures() {
        return text("card_features");
    }
}
