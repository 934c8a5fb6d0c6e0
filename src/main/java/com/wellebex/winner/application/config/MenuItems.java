package com.wellebex.winner.application.config;

import com.wellebex.winner.application.hsactivity.help.HelpActivity;
import com.wellebex.winner.application.hsactivity.setting.About;
import com.wellebex.winner.application.hsactivity.setting.FriendRecommendActivity;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;
import com.wellebex.winner.application.hsactivity.sites.SiteSelectActivity;
import com.wellebex.winner.model.TradeItem;

/**
 * The menu entries the app always has: those the bottom menu may show (by page id), and the
 * defaults of the trade menu's "more", which open the screens that no page id reaches.
 */
public class MenuItems {
    public static final TradeItem ITEM_1_4 = new TradeItem("首页", 0, "1-4", null, null);
    public static final TradeItem ITEM_1_7 = new TradeItem("自选", 0, "1-7", null, null);
    public static final TradeItem ITEM_1_21_31 = new TradeItem("行情", 0, "1-21-31", null, null);
    public static final TradeItem ITEM_1_21 = new TradeItem("交易", 0, "1-21", null, null);
    public static final TradeItem ITEM_1_18 = new TradeItem("资讯", 0, "1-18", null, null);
    public static final TradeItem ITEM_1_50 = new TradeItem("服务", 0, "1-50", null, null);
    public static final TradeItem ITEM_1_52 = new TradeItem("券友汇", 0, "1-52", null, null);

    public static final TradeItem SECOND_DEFAULT_ITEM = new TradeItem("系统设置", 0, null, null, UserSetActivity.class);
    public static final TradeItem THIRD_DEFAULT_ITEM = new TradeItem("站点选择", 0, null, null, SiteSelectActivity.class);
    public static final TradeItem FOURTH_DEFAULT_ITEM = new TradeItem("帮助", 0, null, null, HelpActivity.class);
    public static final TradeItem FIFTH_DEFAULT_ITEM = new TradeItem("关于", 0, null, null, About.class);
    public static final TradeItem SIXTH_DEFAULT_ITEM = new TradeItem("推荐好友", 0, null, null, FriendRecommendActivity.class);
    public static final TradeItem SEVENTH_DEFAULT_ITEM = new TradeItem("用户注册", 0, "1-3", null, null);
    public static final TradeItem EIGHTH_DEFAULT_ITEM = new TradeItem("交易登录", 0, "1-21-1", null, null);
    public static final TradeItem NINTH_DEFAULT_ITEM = new TradeItem("网址导航", 0, "2-15", null, null);
    public static final TradeItem TENTH_DEFAULT_ITEM = new TradeItem("退出", 0, "exit", null, null);

    /** Stands for a configured function that the app has no icon for: it opens the trade menu. */
    public static final TradeItem FALLBACK_ITEM = new TradeItem("交易", 0, "1-21", null, null);
}
