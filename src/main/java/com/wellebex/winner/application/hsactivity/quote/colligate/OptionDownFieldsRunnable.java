/*
 * Writes an option's contract fields into the lower panel, reading each field by its id from a
 * fields packet.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.winner.model.EntrustOrder;

/** Shows an option's contract: name, code, contract unit, exercise price and its dates. */
class OptionDownFieldsRunnable implements Runnable {
    final ColligateOptionDetailDownView view;
    final QuoteFieldsPacket packet;
    final EntrustOrder stock;

    OptionDownFieldsRunnable(ColligateOptionDetailDownView view, QuoteFieldsPacket packet, EntrustOrder stock) {
        this.view = view;
        this.packet = packet;
        this.stock = stock;
    }

    @Override
    public void run() {
        // Returns with the texts untouched when the packet has no row for this contract.
        if (!packet.setAnsCodeInfo(stock.getCodeInfo())) {
            return;
        }
        view.nameView.setText(packet.getStockName());
        // The code comes from the stock, while the name comes from the packet.
        view.codeView.setText(stock.getCode());
        // getFieldData already gives each field as text, so no number format is applied here.
        view.contractUnitView.setText(packet.getFieldData((byte) 5));
        view.priceView.setText(packet.getFieldData((byte) 118));
        view.startDateView.setText(packet.getFieldData((byte) 120));
        view.endDateView.setText(packet.getFieldData((byte) 121));
    }
}
