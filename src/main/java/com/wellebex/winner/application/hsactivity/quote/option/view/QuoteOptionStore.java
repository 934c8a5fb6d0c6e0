/*
 * Merges per-leg quotes into one list of rows keyed by strike text. The call and the put of one
 * strike then share a single EntrustLegItem, which OptionDetailAdapter shows as one row.
 */
package com.wellebex.winner.application.hsactivity.quote.option.view;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustLegItem;

import java.util.ArrayList;
import java.util.List;

public class QuoteOptionStore {

	/**
	 * Returns the live list, so later updateItem calls change what a caller already holds.
	 */
	public List<EntrustLegItem> getItems() {
		return items;
	}

	private List<EntrustLegItem> items = new ArrayList<EntrustLegItem>();

	/**
	 * strikePrice is the strike text, and rows match on exact string equality, so "2.50" and "2.5"
	 * become two rows. New strikes are added in arrival order.
	 */
	public void updateItem(String strikePrice, String leg,

	String bidPrice, String bidSize, String askPrice, String askSize,
			CodeInfo codeInfo, String name, String closePrice,
			String delta) {
		EntrustLegItem item = null;
		if (items.size() != 0) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).getStrikePrice().equals(strikePrice)) {
					item = items.get(i);
					break;
				}
			}
		}
		// Only a strike not seen before grows the list; a repeat of the same leg overwrites that
		// side's values.
		if (item == null) {
			item = new EntrustLegItem();
			items.add(item);
		}
		item.setStrikePrice(strikePrice);
		// The leg must be exactly "C" or "P". Any other value, e.g. "c", still creates a row for a
		// new strike but leaves both sides empty.
		if ("C".equals(leg)) {
			item.setCallBuyPrice(bidPrice);
			item.setCallBuyAmount(bidSize);
			item.setCallSellPrice(askPrice);
			item.setCallSellAmount(askSize);
			item.setCallName(name);
			item.setCallCodeInfo(codeInfo);
			item.setCallClosePrice(closePrice);
			item.setCallDelta(delta);
		} else if ("P".equals(leg)) {
			item.setPutBuyPrice(bidPrice);
			item.setPutBuyAmount(bidSize);
			item.setPutSellPrice(askPrice);
			item.setPutSellAmount(askSize);
			item.setPutName(name);
			item.setPutCodeInfo(codeInfo);
			item.setPutClosePrice(closePrice);
			item.setPutDelta(delta);
		}
	}
}
