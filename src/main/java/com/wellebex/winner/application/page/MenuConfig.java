package com.wellebex.winner.application.page;

import android.content.Context;

import com.wellebex.winner.model.TradeItem;
import com.wellebex.winner.model.menu.TradeMenuItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The menus the app ships (assets/menus.txt): one entry a line, "group|parent|page id|title|account
 * types|url", in menu order; no account types means every account type.
 */
public class MenuConfig {
    private final List<TradeMenuItem> items = new ArrayList<TradeMenuItem>();
    private final Context context;
    /** The menus of a stock screen, by kind of security (filled by MenuConfigManager). */
    public TradeItem[] defaultItems;
    public TradeItem[] fundItems;
    public TradeItem[] hkItems;
    public TradeItem[] hkOptionItems;
    public TradeItem[] usItems;

    public MenuConfig(Context context) {
        this.context = context;
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open("menus.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] fields = (line + "|||||").split("\\|", -1);
                items.add(new TradeMenuItem(fields[2].trim(), fields[3].trim(), fields[1].trim(), fields[0].trim(), fields[4].trim(), fields[5].trim()));
            }
        } catch (IOException e) {
            throw new IllegalStateException("assets/menus.txt cannot be read", e);
        }
    }

    /** The entries of the group for the account type, under any parent. */
    public ArrayList<TradeMenuItem> getMenuItems(String accountType, String group) {
        return getMenuItems(accountType, null, group);
    }

    public ArrayList<TradeMenuItem> getMenuItems(String accountType, String parentId, String group) {
        ArrayList<TradeMenuItem> found = new ArrayList<TradeMenuItem>();
        for (TradeMenuItem item : items) {
            if (item.matches(accountType, parentId, group)) {
                found.add(item);
            }
        }
        return found;
    }

    /** The entry of the page id, or null when the menus have none. */
    public TradeMenuItem findMenuItem(String id) {
        for (TradeMenuItem item : items) {
            if (item.getId().equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** The title of the page id in the menus. */
    public String getTitle(String id) {
        TradeMenuItem item = findMenuItem(id);
        return item == null ? null : item.getTitle();
    }

    /**
     * The entries of a group as menu items: a title that names a string resource (mt_...) gives
     * the item that resource, which the screens tell apart.
     */
    TradeItem[] getTradeItems(String group) {
        List<TradeItem> found = new ArrayList<TradeItem>();
        for (TradeMenuItem item : getMenuItems(null, group)) {
            int nameRes = context.getResources().getIdentifier(item.getTitle(), "string", context.getPackageName());
            String action = item.getId().isEmpty() ? null : item.getId();
            found.add(nameRes != 0 ? new TradeItem(nameRes, 0, action, null, null) : new TradeItem(item.getTitle(), 0, action, null, null));
        }
        return found.toArray(new TradeItem[found.size()]);
    }
}
