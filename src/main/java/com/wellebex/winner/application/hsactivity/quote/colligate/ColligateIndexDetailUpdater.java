/*
 * Runnable that fills the index detail panel from one fields packet. It first shows market-wide
 * volumes for four reference codes chosen by the current item's market, then buy and sell totals
 * for the current item itself. Each value is read only after setAnsCodeInfo accepts the matching
 * code, and a zero volume leaves the earlier text in place. run writes to views, so it must
 * execute on the UI thread, and it ends by invalidating the panel.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.graphics.Color;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;

class ColligateIndexDetailUpdater implements Runnable {

	final ColligateIndexDetailDownView indexView ;
	final QuoteFieldsPacket packet ;
	
	ColligateIndexDetailUpdater(ColligateIndexDetailDownView indexView, QuoteFieldsPacket packet){
		this.indexView = indexView ;
		this.packet = packet ;
	}
	
	public void run() {
		// Masking keeps only the high byte of the code type, so e.g. 0x1234 & 0xFF00 = 0x1200
		// selects this branch. The two masks differ, so at most one of the two market blocks runs.
		if ((indexView.currentItem.getCodeInfo().getCodeType() & 0xFF00) == 0x1200) {
			// 深市
			if (packet.setAnsCodeInfo(indexView.szMainIndexCode)) {
				indexView.stockADealView.setTextColor(Color.rgb(0xf2, 0xe4, 0x00));
				if (packet.getVolume() != 0)
					indexView.stockADealView.setText(StringUtils.formatNumber(String.valueOf(packet.getVolume()),
							2));
			}
			if (packet.setAnsCodeInfo(indexView.szSubIndexCode)) {
				indexView.stockBDealView.setTextColor(Color.rgb(0xf2, 0xe4, 0x00));
				if (packet.getVolume() != 0)
					indexView.stockBDealView.setText(StringUtils.formatNumber(String.valueOf(packet.getVolume()),
							2));
			}
			// The two lower captions are rewritten here because the same views carry other
			// captions in the second market block.
			indexView.govLoanSmallView.setText("中小板成交");
			indexView.fundDealGemView.setText("创业板成交");
			if (packet.setAnsCodeInfo(indexView.szSmallCapCode)) {
				// 中小板成交
				indexView.govLoanDealView.setTextColor(Color.rgb(0xf2, 0xe4, 0x00));
				if (packet.getVolume() != 0)
					indexView.govLoanDealView.setText(StringUtils.formatNumber(String.valueOf(packet.getVolume()),
							2));

			}
			if (packet.setAnsCodeInfo(indexView.szGemCode)) {
				// 创业板成交
				indexView.fundDealView.setTextColor(Color.rgb(0xf2, 0xe4, 0x00));
				if (packet.getVolume() != 0)
					indexView.fundDealView.setText(StringUtils.formatNumber(String.valueOf(packet.getVolume()),
							2));
			}
		}
		if ((indexView.currentItem.getCodeInfo().getCodeType() & 0xFF00) == 0x1100) {
			// 沪市
			if (packet.setAnsCodeInfo(indexView.shMainIndexCode)) {
				indexView.stockADealView.setTextColor(Color.rgb(0xf2, 0xe4, 0x00));
				if (packet.getVolume() != 0)
					indexView.stockADealView.setText(StringUtils.formatNumber(String.valueOf(packet.getVolume()),
							2));
			}
			if (packet.setAnsCodeInfo(indexView.shSubIndexCode)) {
				indexView.stockBDealView.setTextColor(Color.rgb(0xf2, 0xe4, 0x00));
				if (packet.getVolume() != 0)
					indexView.stockBDealView.setText(StringUtils.formatNumber(String.valueOf(packet.getVolume()),
							2));
			}
			// In this block the captions come from string resources, unlike the literal captions
			// in the first block.
			indexView.govLoanSmallView.setText(R.string.goverment_loan_deal);
			indexView.fundDealGemView.setText(R.string.fund_deal);
			if (packet.setAnsCodeInfo(indexView.shLeadIndexCode)) {
				// 国债成交
				indexView.govLoanDealView.setTextColor(Color.rgb(0xf2, 0xe4, 0x00));
				if (packet.getVolume() != 0)
					indexView.govLoanDealView.setText(StringUtils.formatNumber(String.valueOf(packet.getVolume()),
							2));
			}
			if (packet.setAnsCodeInfo(indexView.shLeadSubIndexCode)) {
				// 基金成交
				indexView.fundDealView.setTextColor(Color.rgb(0xf2, 0xe4, 0x00));
				if (packet.getVolume() != 0)
					indexView.fundDealView.setText(StringUtils.formatNumber(String.valueOf(packet.getVolume()),
							2));
			}

		}
		// Buy and sell totals are shown for every market, but only when the packet accepts the
		// current item's own code. Buy is drawn red and sell green.
		if (packet.setAnsCodeInfo(indexView.currentItem.getCodeInfo())) {
			indexView.buyVolumeView.setText(StringUtils.formatNumber(String.valueOf(packet.getBuyCount()), 2));
			indexView.buyVolumeView.setTextColor(Color.rgb(0xff, 0x17, 0x17));

			// 卖出总量
			indexView.sellVolumeView.setText(StringUtils.formatNumber(String.valueOf(packet.getSellCount()), 2));
			indexView.sellVolumeView.setTextColor(Color.rgb(0x17, 0xe1, 0x00));
		}
		indexView.invalidate();
	}
}
