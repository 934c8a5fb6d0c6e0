package com.wellebex.winner.quote.ipo;

public class ListColumnInfo {

	private String name;
	/**
	 * Both start at -1 (leave the cell unchanged); textSize has no setter, so it stays -1.
	 */
	private int textColor = -1;
	private int textSize = -1;

	public ListColumnInfo(String name) {

		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public int getTextColor() {
		return textColor;
	}

	public int getTextSize() {
		return textSize;
	}

}
