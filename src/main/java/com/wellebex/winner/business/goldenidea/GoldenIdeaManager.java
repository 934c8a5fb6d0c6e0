package com.wellebex.winner.business.goldenidea;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.goldidea.GoldIdeaCheckAssetPacket;
import com.wellebex.armo.sdk.common.busi.goldidea.GoldIdeaClientInfoQuery;
import com.wellebex.armo.sdk.common.busi.goldidea.GoldIdeaProdRateQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.TradeRequests;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The golden idea's texts and products, from the shipped assets/golden_idea.xml, loaded once; and the session's client
 * info, current rate and asset level, as the last refresh got them.
 */
public class GoldenIdeaManager {
    private static final GoldenIdeaManager INSTANCE = new GoldenIdeaManager();
    private Document config;
    private volatile GoldIdeaClientInfoQuery clientInfo;
    private volatile GoldIdeaProdRateQuery rate;
    private volatile GoldIdeaCheckAssetPacket clientAsset;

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
        queryClientInfo(null);
    }

    /** The same, and runs then (an open form filling itself) once the reply came. */
    public void queryClientInfo(final Runnable then) {
        GoldIdeaClientInfoQuery query = new GoldIdeaClientInfoQuery();
        query.setFundAccount(WinnerApplication.getInstance().getTradeManager().getCurrentSession().getFundAccount());
        TradeRequests.sendRequest(query, new AsyncHandler(true) {
            @Override
            public void onResponse(Message msg) {
                INetworkEvent event = (INetworkEvent) msg.obj;
                if (event.getReturnCode() == 0) {
                    clientInfo = new GoldIdeaClientInfoQuery(event.getMessageBody());
                    if (then != null) {
                        then.run();
                    }
                }
            }
        });
    }

    /** Asks again the session's client info (710108), current rate (710115) and asset level (710116). */
    public void refresh() {
        clientInfo = null;
        rate = null;
        clientAsset = null;
        queryClientInfo();
        TradeRequests.sendRequest(new GoldIdeaProdRateQuery(), new AsyncHandler(true) {
            @Override
            public void onResponse(Message msg) {
                INetworkEvent event = (INetworkEvent) msg.obj;
                if (event.getReturnCode() == 0) {
                    rate = new GoldIdeaProdRateQuery(event.getMessageBody());
                }
            }
        });
        GoldIdeaCheckAssetPacket check = new GoldIdeaCheckAssetPacket();
        check.setFundAccount(WinnerApplication.getInstance().getTradeManager().getCurrentSession().getFundAccount());
        TradeRequests.sendRequest(check, new AsyncHandler(true) {
            @Override
            public void onResponse(Message msg) {
                INetworkEvent event = (INetworkEvent) msg.obj;
                if (event.getReturnCode() == 0) {
                    clientAsset = new GoldIdeaCheckAssetPacket(event.getMessageBody());
                }
            }
        });
    }

    /** The current rate that refresh got, or null. */
    public GoldIdeaProdRateQuery getRate() {
        return rate;
    }

    /** The asset check that refresh got (asset_level: the product the client holds), or null. */
    public GoldIdeaCheckAssetPacket getClientAssetPacket() {
        return clientAsset;
    }

    /** The client info that queryClientInfo got, or null. */
    public GoldIdeaClientInfoQuery getClientInfo() {
        return clientInfo;
    }

    public String getInfoText() {
        return text("info");
    }

    public String getApplyText() {
        return text("apply");
    }

    public String getUseText() {
        return text("use");
    }

    public String getUpdateText() {
        return text("update");
    }

    /** The products, in their order: each with its id, title, agreement name and rate. */
    public NodeList getProductNodes() {
        loadConfig();
        return config.getElementsByTagName("product");
    }

    private Element product(String id) {
        NodeList products = getProductNodes();
        for (int i = 0; i < products.getLength(); i++) {
            if (((Element) products.item(i)).getAttribute("id").equals(id)) {
                return (Element) products.item(i);
            }
        }
        return null;
    }

    /** The product's commission as the sign form offers it ("0.8‰"). */
    public String getProductText(String id) {
        return product(id) == null ? "" : product(id).getAttribute("rate");
    }

    /** The title of the product of the type ("1".."4"), or "" for none. */
    public String getTitleByType(String type) {
        return product(type) == null ? "" : product(type).getAttribute("title");
    }

    /** The detail groups of the product at the index: each a title and its text. */
    public NodeList getDetailItems(int index) {
        return ((Element) getProductNodes().item(index)).getElementsByTagName("detail");
    }

    public String getCardInfo() {
        return text("card_info");
    }

    public String getCardFeatures() {
        return text("card_features");
    }
}
