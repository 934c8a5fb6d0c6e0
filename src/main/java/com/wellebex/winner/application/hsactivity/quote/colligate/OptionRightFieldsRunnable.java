/*
 * Writes four price fields of an option into the right panel, as text taken directly from a fields
 * packet.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.winner.model.EntrustOrder;

/** Shows an option's limits and settlement prices. */
class OptionRightFieldsRunnable implements Runnable {
    final ColligateOptionDetailRightView view;
    final QuoteFieldsPacket packet;
    final EntrustOrder stock;

    OptionRightFieldsRunnable(ColligateOptionDetailRightView view, QuoteFieldsPacket packet, EntrustOrder stock) {
        this.view = view;
        this.packet = packet;
        this.stock = stock;
    }

    @Override
    public void run() {
        // Nothing changes when the packet lacks the contract's row.
        if (!packet.setAnsCodeInfo(stock.getCodeInfo())) {
            return;
        }
        view.dailyLimitView.setText(packet.getFieldData((byte) 3));
        view.limitDownView.setText(packet.getFieldData((byte) 4));
        view.prevSettlementView.setText(packet.getFieldData((byte) 46));
        view.settlementView.setText(packet.getFieldData((byte) 78));
    }
}
