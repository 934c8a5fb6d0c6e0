/*
 * Holds up to eight header labels in argument order; arguments after the eighth are ignored and
 * missing ones stay null. getColumnN returns label N, so new TitleColumns("a", null, "b") gives
 * "a", null and "b" for the first three and null for the rest.
 */
package com.wellebex.winner.quote.ipo;

public class TitleColumns
{
	private String[] labels = new String[8];

	public TitleColumns(String... columns)
	{
		if (columns.length > 0)
			labels[0] = columns[0];
		if (columns.length > 1)
			labels[1] = columns[1];
		if (columns.length > 2)
			labels[2] = columns[2];
		if (columns.length > 3)
			labels[3] = columns[3];
		if (columns.length > 4)
			labels[4] = columns[4];
		if (columns.length > 5)
			labels[5] = columns[5];
		if (columns.length > 6)
			labels[6] = columns[6];
		if (columns.length > 7)
			labels[7] = columns[7];
	}

	public String getColumn1()
	{
		return labels[0];
	}

	public String getColumn2()
	{
		return labels[1];
	}

	public String getColumn3()
	{
		return labels[2];
	}

	public String getColumn4()
	{
		return labels[3];
	}

	public String getColumn5()
	{
		return labels[4];
	}

	public String getColumn6()
	{
		return labels[5];
	}

	public String getColumn7()
	{
		return labels[6];
	}

	public String getColumn8()
	{
		return labels[7];
	}
}
