package com.wellebex.winner.business.goldenidea;

import com.wellebex.winner.application.base.WinnerApplication;

import org.w3c.dom.Document;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/** The golden idea's texts and products, from the shipped assets/golden_idea.xml, loaded once. */
public class GoldenIdeaManager {
    private static final GoldenIdeaManager INSTANCE = new GoldenIdeaManager();
    private Document config;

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

    public String getCardInfo() {
        return text("card_info");
    }

    public String getCardFeatures() {
        return text("card_features");
    }
}
