package com.wellebex.winner.model;

/** A tile of a function panel: the page it opens and its name. */
public class FunctionItem {
    private final String pageId;
    private final String name;

    private FunctionItem(String pageId, String name) {
        this.pageId = pageId;
        this.name = name;
    }

    /** The tile of an entry "page id:name" of a config; null when either part is empty. */
    public static FunctionItem create(String pageId, String name) {
        if (pageId == null || pageId.trim().isEmpty() || name == null || name.trim().isEmpty()) {
            return null;
        }
        return new FunctionItem(pageId.trim(), name.trim());
    }

    public String getPageId() {
        return pageId;
    }

    public String getName() {
        return name;
    }
}
