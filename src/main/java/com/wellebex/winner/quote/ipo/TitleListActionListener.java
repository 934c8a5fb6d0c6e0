package com.wellebex.winner.quote.ipo;

/**
 * Set on a TitleListAdapter through setItemActionListener to report row taps and menu-item taps.
 */
public interface TitleListActionListener {

	public void onItemClicked(TitleListAdapter adapter, IconItem menuItem, int row, int menuIndex);

	public void onRowClicked(int position);

}
