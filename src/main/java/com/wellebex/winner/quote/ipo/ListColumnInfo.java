package com.wellebex.winner.quote.ipo;

public class ListColumnInfo {

	private String name;
	/**
	 * Both sort fields start at -1. sortOrder has no setter, so it stays -1.
	 */
	private int sortIndex = -1;
	private int sortOrder = -1;

	public ListColumnInfo(String name) {

		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setSortIndex(int index) {
		sortIndex = index;
	}

	public int getSortIndex() {
		return sortIndex;
	}

	public int getSortOrder() {
		return sortOrder;
	}

}
