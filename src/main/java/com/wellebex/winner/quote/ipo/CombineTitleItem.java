/*
 * A title-list row that also carries a group key for section headers.
 */
package com.wellebex.winner.quote.ipo;

public class CombineTitleItem extends TitleListItem
{
	private Object group;

	public Object getGroup()
	{
		return group;
	}
}
