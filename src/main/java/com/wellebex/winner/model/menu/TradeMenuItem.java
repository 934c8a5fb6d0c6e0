/*
 * Holds one immutable menu row, and matches filters rows by group, parent and account type.
 */
package com.wellebex.winner.model.menu;

/** An entry of the shipped menu data (assets/menus.txt). */
public class TradeMenuItem {
    private final String id;
    private final String title;
    private final String parentId;
    private final String group;
    private final String accountTypes;
    private final String url;

    public TradeMenuItem(String id, String title, String parentId, String group, String accountTypes, String url) {
        this.id = id;
        this.title = title;
        this.parentId = parentId;
        this.group = group;
        this.accountTypes = accountTypes;
        this.url = url;
    }

    /** The page id the entry opens. */
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * A null group, parentId or accountType skips that test, as does an empty accountTypes;
     * otherwise the fields must be equal, and account types match as whole comma items: with
     * "1,3", type "3" matches because ",1,3," contains ",3,", but "13" does not.
     */
    public boolean matches(String accountType, String parentId, String group) {
        return (group == null || this.group.equals(group)) && (parentId == null || this.parentId.equals(parentId))
                && (accountTypes.isEmpty() || accountType == null || ("," + accountTypes + ",").contains("," + accountType + ","));
    }
}
