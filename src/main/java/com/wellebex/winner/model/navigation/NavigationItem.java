package com.wellebex.winner.model.navigation;

/** A page of the app: its id, title and screen class. */
public class NavigationItem {
    private int icon;
    private String business;
    private final String id;
    private final String className;
    private final String title;

    public NavigationItem(String id, String className, String title) {
        this.id = id;
        this.className = className;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }

    public String getTitle() {
        return title;
    }

    /** The icon the page's menu entries show, 0 for none. */
    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /** The business class of a generic trade page, or null. */
    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }
}
