package com.wellebex.winner.application.config;

import android.content.Context;

import com.wellebex.winner.config.ParamConfig;
import com.wellebex.winner.model.navigation.NavigationItem;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The app's build-time setup: its pages (assets/pages.properties, "id=class|title[|business class of a generic trade page]") and the home
 * style switches read from the params.
 */
public class AppConfig {
    /** The icon set of the trade menu: 2 the flat icons, any other value the pressed-state icons. */
    public static int iconStyle;
    private final ParamConfig params;
    private final Map<String, String> activityMap = new HashMap<String, String>();
    private final Map<String, NavigationItem> navigationMap = new HashMap<String, NavigationItem>();

    public AppConfig(Context context, ParamConfig params) {
        this.params = params;
        iconStyle = params.getInt("icon_style");
        Properties pages = new Properties();
        try (InputStream in = context.getAssets().open("pages.properties")) {
            pages.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("assets/pages.properties cannot be read", e);
        }
        for (String id : pages.stringPropertyNames()) {
            String[] page = pages.getProperty(id).split("\\|", 3);
            activityMap.put(id, page[0].trim());
            NavigationItem item = new NavigationItem(id, page[0].trim(), page.length > 1 ? page[1].trim() : null);
            item.setBusiness(page.length > 2 ? page[2].trim() : null);
            navigationMap.put(id, item);
        }
    }

    /** Page id to screen class name. */
    public Map<String, String> getActivityMap() {
        return activityMap;
    }

    public Map<String, NavigationItem> getNavigationMap() {
        return navigationMap;
    }

    public boolean isHybridHome() {
        return params.getBoolean("hybrid_home");
    }

    public boolean isLiteMode() {
        return params.getBoolean("lite_mode");
    }

    public boolean isShortcutHidden() {
        return params.getBoolean("shortcut_hidden");
    }
}
