package com.wellebex.winner.quote.ipo;

/**
 * Set on a TitleListAdapter through setItemActionListener to report item clicks and count changes.
 */
public interface AmountSelectionListener {

	public void onItemClicked(TitleListAdapter adapter, IconItem itemData, int position, int selectedCount);

	public void onCountChanged(int listSize);

}
