/*
 * Exposes a name and a Drawable icon through getters; the class declares no setters or
 * constructor.
 */
package com.wellebex.winner.quote.ipo;

import android.graphics.drawable.Drawable;

public class IconItem {

	private String name;
	private Drawable icon;

	public String getName() {
		return name;
	}

	public Drawable getIcon() {
		return icon;
	}
}
