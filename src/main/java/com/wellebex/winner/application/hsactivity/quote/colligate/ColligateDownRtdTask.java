/*
 * Writes pushed volumes into the four volume rows of the index detail. The current item's code
 * type picks either the Shenzhen or the Shanghai set of codes.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.winner.advert.StringUtils;

import android.widget.TextView;

/** Shows the volumes that a push brings for the index detail's sub-indices. */
class ColligateDownRtdTask implements Runnable {
    final ColligateIndexDetailDownView view;
    final QuoteRtdAutoPacket packet;

    ColligateDownRtdTask(ColligateIndexDetailDownView view, QuoteRtdAutoPacket packet) {
        this.view = view;
        this.packet = packet;
    }

    private void show(CodeInfo code, TextView target) {
        // A push that lacks the code, or brings a zero volume, leaves the row's previous text.
        if (packet.setAnsCodeInfo(code) && packet.getTotalDealAmount() != 0) {
            target.setText(StringUtils.formatNumber(String.valueOf(packet.getTotalDealAmount()), 2));
        }
    }

    @Override
    public void run() {
        // Without a current item there is no code type to choose the set of codes by.
        if (view.currentItem == null) {
            return;
        }
        // Only the high byte of the code type is compared: 0x1200 picks the sz codes, and any
        // other value picks the sh codes.
        boolean shenzhen = (view.currentItem.getCodeInfo().getCodeType() & 0xFF00) == 0x1200;
        show(shenzhen ? view.szMainIndexCode : view.shMainIndexCode, view.stockADealView);
        show(shenzhen ? view.szSubIndexCode : view.shSubIndexCode, view.stockBDealView);
        show(shenzhen ? view.szSmallCapCode : view.shLeadIndexCode, view.govLoanDealView);
        show(shenzhen ? view.szGemCode : view.shLeadSubIndexCode, view.fundDealView);
    }
}
