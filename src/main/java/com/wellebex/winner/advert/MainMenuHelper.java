/*
 * Builds the trade menu for an account type from the menu config. Each configured id and title
 * becomes a TradeItem whose icon comes from a static id-to-drawable map, and ids without an icon
 * become FALLBACK_ITEM. buildMenuItems lays the items out as five main slots plus a final "more"
 * entry that holds the overflow and default items. loadMenuItems instead returns a flat list
 * without id 1-21-3 and with hidden functions removed. The icon map is filled by the singleton
 * constructor, so getInstance must have run before any item is created.
 */
package com.wellebex.winner.advert;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.config.AppConfig;
import com.wellebex.winner.application.config.MenuItems;
import com.wellebex.winner.model.menu.TradeMenuItem;
import com.wellebex.winner.model.TradeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MainMenuHelper {
	
	/**
	 * Keyed by function id. It is filled once in the constructor and read by createMenuItem.
	 */
	private static HashMap<String , Integer> iconIds = new HashMap<String, Integer>();
	private static MainMenuHelper instance;
	
	
	/**
	 * Twelve fixed items. buildMenuItems uses them in this order, first to fill empty main slots
	 * and then to fill the more list.
	 */
	public static final TradeItem[] defaultMenuItems = new TradeItem[] {
		MenuItems.ITEM_1_7,
		MenuItems.SECOND_DEFAULT_ITEM,
		MenuItems.THIRD_DEFAULT_ITEM,
		MenuItems.FOURTH_DEFAULT_ITEM,
		MenuItems.FIFTH_DEFAULT_ITEM,
		MenuItems.SIXTH_DEFAULT_ITEM,
		MenuItems.SEVENTH_DEFAULT_ITEM,
		MenuItems.EIGHTH_DEFAULT_ITEM,
		MenuItems.NINTH_DEFAULT_ITEM,
		MenuItems.TENTH_DEFAULT_ITEM,
		MenuItems.ITEM_1_18,
		MenuItems.ITEM_1_4
	};
	
	private MainMenuHelper() {
		// The two icon sets differ in keys as well as in drawables. 1-21-51 and 1-21-10 have icons
		// only in style 2, so with any other style they resolve to FALLBACK_ITEM.
		if(AppConfig.iconStyle == 2){
			iconIds.put("1-21-4", R.drawable.mi_btn_zhengquan);//证券委托
			iconIds.put("1-21-4-27", R.drawable.menu_shidangxingguanli);//适当性管理
			iconIds.put("1-21-51", R.drawable.menu_loffund);//场外基金
			iconIds.put("1-21-5", R.drawable.mi_btn_jijin);//场内基金
			iconIds.put("1-21-8", R.drawable.mi_btn_sanban);
			iconIds.put("1-21-30", R.drawable.mi_btn_sanban);
			iconIds.put("1-21-11",R.drawable.mi_btn_baojiahuigou);		//报价回购
			iconIds.put("1-21-7", R.drawable.mi_btn_duoyinhang);// 多银行转账
			iconIds.put("1-21-6", R.drawable.mi_btn_yinzhengzhuanzhang);//银证转账
			iconIds.put("1-21-9", R.drawable.mi_btn_rzrq);//融资融券
			iconIds.put("1-21-17", R.drawable.mi_btn_xianjinbao);
			iconIds.put("1-21-52",R.drawable.ipo_xgsg);						 //新股申购
			iconIds.put("1-21-13", R.drawable.mi_btn_moneyary_fund);//货币基金
			iconIds.put("1-21-20", R.drawable.mi_btn_anquan);//统一认证
			iconIds.put("1-21-3", R.drawable.mi_btn_zhuxiao);//注销
			iconIds.put("1-21-2", R.drawable.mi_btn_mimaxiugai);//密码修改
			iconIds.put("1-21-21", R.drawable.mi_btn_duojinrongchanping);//金融产品
			iconIds.put("1-21-22-2",R.drawable.mi_zhuanrongtongyueding);//转融通约定
			iconIds.put("1-21-22-1",R.drawable.mi_zhuanrongtongchujie);//转融通
			iconIds.put("1-21-22-3",R.drawable.mi_zhuanxiangrongzirongquan);//转融通
			iconIds.put("1-21-23", R.drawable.mi_btn_xianjinbao);
			iconIds.put("1-21-24", R.drawable.mi_btn_xianjinbao);
			iconIds.put("1-21-25", R.drawable.mi_btn_yinzhengzhuanzhang);//新回购
			
			iconIds.put("1-21-10", R.drawable.mi_btn_zhanghaoqiehuan);
			iconIds.put("1-51", R.drawable.menu_gupiaozhiya);//股票质押
			
			iconIds.put("1-21-39", R.drawable.mi_hugangtong);//沪港通
			iconIds.put("1-21-33", R.drawable.mi_xinyirong);
			iconIds.put("1-21-34",R.drawable.mi_kuaiyirong);
			
			
		}else{
		
			iconIds.put("1-21-4", R.drawable.menu_selector_zhengquan);//证券委托
			iconIds.put("1-21-4-27", R.drawable.menu_selector_zhengquan);//适当性管理
			iconIds.put("1-21-5", R.drawable.menu_selector_jijin);//场内基金
			iconIds.put("1-21-8", R.drawable.menu_selector_sanban);
			iconIds.put("1-21-30", R.drawable.menu_selector_sanban);
			iconIds.put("1-21-11",R.drawable.menu_selector_baojiahuigou);		//报价回购
			iconIds.put("1-21-7", R.drawable.menu_selector_duoyinhang);// 多银行转账
			iconIds.put("1-21-6", R.drawable.menu_selector_yinzhengzhuanzhang);//银证转账
			iconIds.put("1-21-9", R.drawable.menu_selector_rzrq);//融资融券
			iconIds.put("1-21-17", R.drawable.menu_selector_xinjinbao);
			iconIds.put("1-21-52",R.drawable.ipo_xgsg);						 //新股申购
			iconIds.put("1-21-13", R.drawable.menu_selector_etf);//货币基金
			iconIds.put("1-21-20", R.drawable.menu_selector_tongyirenzheng);//统一认证
			iconIds.put("1-21-3", R.drawable.menu_selector_zhuxiao);//注销
			iconIds.put("1-21-2", R.drawable.menu_selector_mimaxiugai);//密码修改
			iconIds.put("1-21-21", R.drawable.menu_selector_jiaoyi);//金融产品
			iconIds.put("1-21-22-2",R.drawable.menu_selector_convention);//转融通
			iconIds.put("1-21-22-1",R.drawable.menu_selector_loan);//转融通
			iconIds.put("1-21-22-3",R.drawable.menu_selector_zxrzrq);//转融通
			iconIds.put("1-21-23", R.drawable.menu_selector_xinjinbao);
			iconIds.put("1-21-24", R.drawable.menu_selector_xinjinbao);
			iconIds.put("1-21-25", R.drawable.menu_selector_yinzhengzhuanzhang);//新回购
			
			iconIds.put("1-51", R.drawable.menu_gupiaozhiya);//股票质押
			
			iconIds.put("1-21-39", R.drawable.mi_btn_anquan);//沪港通
			iconIds.put("1-21-33", R.drawable.mi_xinyirong);
			iconIds.put("1-21-34", R.drawable.mi_kuaiyirong);
		}
	}
	
	/**
	 * Returns the shared FALLBACK_ITEM, not a new object, when the id has no icon, so the
	 * configured title is dropped for such ids.
	 */
	private static TradeItem createMenuItem(String functionId , String name){
		if(iconIds.get(functionId) == null){
			return MenuItems.FALLBACK_ITEM;
		}
		else{
			return new TradeItem(name,iconIds.get(functionId), functionId , null, null);
		}
	}
	
	public static MainMenuHelper getInstance(){
		if(instance == null){
			instance = new MainMenuHelper();
		}
		return instance;
	}
	
	private void removeHiddenItems(List<TradeItem> items){
		Set<String> hidden = WinnerApplication.getInstance().getTradeConfig().getHiddenFunctions();
		HashMap<String, String> allowed = WinnerApplication.getInstance().getTradeConfig().getAllowedFunctions();
			// Decrementing after a removal makes the loop look at the element that shifted into
			// slot i. Items with no action are never removed.
			for(int i = 0 ; i<items.size() ; i++){
				String no = items.get(i).getAction();
				if(no == null || "".equals(no)){
					continue;
				}
				// A function listed in both sets stays, because the allowed map overrides the
				// hidden set.
				if(hidden.contains(no) && !allowed.containsKey(no)){
					items.remove(i);
					i--;
				}
			}
	}
	
	/**
	 * Copies the built array into a new list. buildMenuItems does not filter hidden functions.
	 */
	public static ArrayList<TradeItem> getMenuList(String accountType){
		ArrayList<TradeItem> menuItems = new ArrayList<TradeItem>();
		TradeItem[] builtItems = getInstance().buildMenuItems(accountType);
		if(builtItems != null && builtItems.length > 0){
			for (int i = 0; i < builtItems.length; i++) {
				menuItems.add(builtItems[i]);
			}
		}
		return menuItems;
	}
	public TradeItem[] buildMenuItems(String accountType){
		ArrayList<TradeMenuItem> menuItems = WinnerApplication.getInstance().getMenuConfig().getMenuItems(accountType, "main_function");
		ArrayList<TradeItem> mainItems = new ArrayList<TradeItem>();
		ArrayList<TradeItem> moreItems = new ArrayList<TradeItem>();
		// The main row always ends with six entries: five items plus the more entry appended at
		// the end.
		int size = menuItems.size();
		// With more than five configured items, the sixth onward go to the more list. All twelve
		// defaults follow them unless default menus are disabled.
		if(size > 5){
			for(int j=0;j<size;j++){
				if(j<5){
					mainItems.add(createMenuItem(menuItems.get(j).getId(), menuItems.get(j).getTitle()));
				}else{
					moreItems.add(createMenuItem(menuItems.get(j).getId(), menuItems.get(j).getTitle()));
				}
			}
			if (!WinnerApplication.getInstance().getTradeConfig().isDefaultMenuDisabled()){	//设置中判断 是否需要添加默认菜单
				for (TradeItem mbi : defaultMenuItems) {
					moreItems.add(mbi);
				}
			}
		}else{
			// With size items, 5 - size defaults fill the main row. Size 3 adds defaults 0 and 1,
			// and when enabled, defaults 2 to 11 go to more. Size 0 takes defaults 0 to 4.
			for(int j=0;j<size;j++){
				 mainItems.add(createMenuItem(menuItems.get(j).getId(), menuItems.get(j).getTitle()));
			}
			for(int i=0;i<5-size;i++){
				mainItems.add(defaultMenuItems[i]);
			}
			if (!WinnerApplication.getInstance().getTradeConfig().isDefaultMenuDisabled()){	//设置中判断 是否需要添加默认菜单
			for(int i=5-size;i<defaultMenuItems.length;i++){
				moreItems.add(defaultMenuItems[i]);
			}
			}
		}
		
		// The more entry has no action and carries moreItems as its children. That array can be
		// empty when defaults are disabled.
		mainItems.add(new TradeItem(R.string.mt_GengDuo, R.drawable.menu_selector_gengduo, null,moreItems.toArray(new TradeItem[moreItems.size()]), null));
		return mainItems.toArray(new TradeItem[mainItems.size()]);
	}
	
	public ArrayList<TradeItem> loadMenuItems(String accountType){
		ArrayList<TradeMenuItem> menuItems = WinnerApplication.getInstance().getMenuConfig().getMenuItems(accountType, "main_function");
		ArrayList<TradeItem> listItems = new ArrayList<TradeItem>();
		for(int i=0; i<menuItems.size(); i++){
			// Id 1-21-3 is skipped only here; buildMenuItems keeps it.
			if(!menuItems.get(i).getId().equals("1-21-3"))	//注销功能不添加
				listItems.add(createMenuItem(menuItems.get(i).getId(), menuItems.get(i).getTitle()));
		}
		removeHiddenItems(listItems);
		return listItems;
		
	}
}
