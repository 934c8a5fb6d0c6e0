/*
 * Builds the bottom menu once from the comma-separated "bottom_menu_function" config value,
 * mapping each code to a fixed MenuItems entry. The lazily created singleton keeps the result in a
 * static list that getMenuItems returns.
 */
package com.wellebex.winner.advert;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.config.MenuItems;
import com.wellebex.winner.model.TradeItem;

import java.util.ArrayList;

public class BottomMenuManager {

	private static BottomMenuManager instance = null;
	private static ArrayList<TradeItem> menuItems;
	
	private BottomMenuManager(){
		String settingString = WinnerApplication.getInstance().getParamConfig().getConfig("bottom_menu_function");
		// When the setting is empty, menuItems is never created, so getMenuItems returns null
		// rather than an empty list.
		if(!StringUtils.isEmpty(settingString)){
			String[] split = settingString.split(",");
			menuItems = new ArrayList<TradeItem>();
			for (String string : split) {
				menuItems.add(toMenuItem(string));
			}
		}
	}
	
	/**
	 * Matches whole codes only, so the order of the tests does not matter. An unknown code yields
	 * null and stays in the list, so "1-4,1-99" gives [ITEM_1_4, null].
	 */
	private TradeItem toMenuItem(String string){
		return string.equals("1-4") ? MenuItems.ITEM_1_4
				:string.equals("1-7") ? MenuItems.ITEM_1_7
				:string.equals("1-21-31") ? MenuItems.ITEM_1_21_31
				:string.equals("1-21") ? MenuItems.ITEM_1_21
				:string.equals("1-18") ? MenuItems.ITEM_1_18
				:string.equals("1-50") ? MenuItems.ITEM_1_50
				:string.equals("1-52") ? MenuItems.ITEM_1_52
				:null
				;
	}
	
	public static BottomMenuManager getInstance(){
		if(instance == null){
			instance = new BottomMenuManager();
		}
		return instance;
	}
	
	public ArrayList<TradeItem> getMenuItems(){
		
		return menuItems;
	}

}
