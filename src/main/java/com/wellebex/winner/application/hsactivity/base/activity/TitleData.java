/*
 * Holds parallel arrays of title strings and integer values copied from two lists, with count
 * taken from the title list's size.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import java.util.List;

public class TitleData {
	public String[] titles;   /* 选项 */
	public Integer[] values;  /* 值 */
	public int count;
	final AbstractBaseHListActivity activity;

	public TitleData(AbstractBaseHListActivity activity, List titleList, List valueList) {
		super();
		this.activity = activity;
		this.titles = ((String[]) titleList.toArray(new String[0]));
		this.values = ((Integer[]) valueList.toArray(new Integer[0]));
		this.count = titleList.size();
	}
}
