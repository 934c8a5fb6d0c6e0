/*
 * PacketValueGetter for RZDXHistoryQueryActivity that returns whatever the given TablePacket
 * reports for entrust_date; the stored activity plays no part in the result.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.hsactivity.base.adapter.PacketValueGetter;

class HistoryEntrustDateGetter implements PacketValueGetter
{
	final RZDXHistoryQueryActivity activity;

	HistoryEntrustDateGetter(RZDXHistoryQueryActivity owner)
	{
		activity = owner;
	}

	@Override
	public String getValue(TablePacket tablePacket)
	{
		return tablePacket.getInfoByParam("entrust_date");
	}
}
