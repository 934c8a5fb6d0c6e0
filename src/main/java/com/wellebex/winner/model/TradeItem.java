package com.wellebex.winner.model;

/**
 * An entry of a menu (the bottom menu, the trade menu and its "more"): its name, icon, the page
 * id it opens (its action), the entries under it, and the screen it opens when it has no page id.
 */
public class TradeItem {
    private final String name;
    private final int nameResId;
    private final int icon;
    private final String action;
    private final TradeItem[] children;
    private final Class<?> target;
    private final String tradeParam;
    private boolean enabled = true;

    public TradeItem(String name, int icon, String action, TradeItem[] children, Class<?> target) {
        this(name, 0, icon, action, children, target);
    }

    public TradeItem(int nameResId, int icon, String action, TradeItem[] children, Class<?> target) {
        this(null, nameResId, icon, action, children, target);
    }

    private TradeItem(String name, int nameResId, int icon, String action, TradeItem[] children, Class<?> target) {
        this.name = name;
        this.nameResId = nameResId;
        this.icon = icon;
        this.action = action;
        this.children = children;
        this.target = target;
        this.tradeParam = null;
    }

    /** The name given as text, or null when it is a string resource. */
    public String getName() {
        return name;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getIcon() {
        return icon;
    }

    /** The page id the entry opens; "trade" opens the trade entry. */
    public String getAction() {
        return action;
    }

    public TradeItem[] getChildren() {
        return children;
    }

    /** The screen the entry opens when it has no action. */
    public Class<?> getTarget() {
        return target;
    }

    public String getTradeParam() {
        return tradeParam;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
