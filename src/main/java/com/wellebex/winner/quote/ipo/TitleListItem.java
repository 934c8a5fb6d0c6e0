/*
 * Plain holder read by TitleListAdapter.getView: columns 1 and 2, 3 and 4, 5 and 6, 7 and 8 fill
 * the four cell pairs, menuItems fills the expandable menu, and stamp sets the row's stamp image.
 * Only the columns have setters.
 */
package com.wellebex.winner.quote.ipo;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Holds up to eight column cells for one row. bindCell hides a null column, and a row with null
 * menu items reports taps through onRowClicked instead of expanding.
 */
public class TitleListItem
{
	private ListColumnInfo column1;
	private ListColumnInfo column2;
	private ListColumnInfo column3;
	private ListColumnInfo column4;
	private ListColumnInfo column5;
	private ListColumnInfo column6;
	private ListColumnInfo column7;
	private ListColumnInfo column8;

	/**
	 * Private with no setter or assignment, so it is always null and getMenuItems always returns
	 * null, which sends every row tap to onRowClicked and leaves the menu empty.
	 */
	private List<IconItem> menuItems;

	/**
	 * Also never assigned, so getView always sets a null drawable on the stamp image.
	 */
	private Drawable stamp;

	public void setColumn1(ListColumnInfo column1)
	{
		this.column1 = column1;
	}

	public ListColumnInfo getColumn1()
	{
		return column1;
	}

	public void setColumn2(ListColumnInfo column2)
	{
		this.column2 = column2;
	}

	public ListColumnInfo getColumn2()
	{
		return column2;
	}

	public void setColumn3(ListColumnInfo column3)
	{
		this.column3 = column3;
	}

	public ListColumnInfo getColumn3()
	{
		return column3;
	}

	public void setColumn4(ListColumnInfo column4)
	{
		this.column4 = column4;
	}

	public ListColumnInfo getColumn4()
	{
		return column4;
	}

	public void setColumn5(ListColumnInfo column5)
	{
		this.column5 = column5;
	}

	public ListColumnInfo getColumn5()
	{
		return column5;
	}

	public void setColumn6(ListColumnInfo column6)
	{
		this.column6 = column6;
	}

	public ListColumnInfo getColumn6()
	{
		return column6;
	}

	public void setColumn7(ListColumnInfo column7)
	{
		this.column7 = column7;
	}

	public ListColumnInfo getColumn7()
	{
		return column7;
	}

	public void setColumn8(ListColumnInfo column8)
	{
		this.column8 = column8;
	}

	public ListColumnInfo getColumn8()
	{
		return column8;
	}

	public List<IconItem> getMenuItems()
	{
		return menuItems;
	}

	public Drawable getStamp()
	{
		return stamp;
	}
}
