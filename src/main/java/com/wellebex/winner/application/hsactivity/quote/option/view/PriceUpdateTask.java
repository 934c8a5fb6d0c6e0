/*
 * Writes one price update into a QuoteOptionObjectView and is posted through that view's handler.
 * It sets the name when one is given, then the new price, the change and the change ratio. All
 * three values share one color, taken from the new price against the previous close.
 */
package com.wellebex.winner.application.hsactivity.quote.option.view;

import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.winner.advert.ColorUtils;

class PriceUpdateTask implements Runnable {
    final QuoteOptionObjectView owner;
    final float prevClose;
    final String name;
    final float newPrice;

    PriceUpdateTask(QuoteOptionObjectView owner, float prevClose, String name, float newPrice) {
        this.owner = owner;
        this.prevClose = prevClose;
        this.name = name;
        this.newPrice = newPrice;
    }

    @Override
    public void run() {
        // A previous close of -1 (no field reply yet) leaves every view untouched.
        if (prevClose == -1) {
            return;
        }

        // 更新名称
        if (!TextUtils.isEmpty(name)) {
            owner.objectName.setText(name);
        }

        // 更新最新价格
        String value = owner.priceFormat.format(newPrice);
        int color = ColorUtils.getPriceColor(newPrice, prevClose);
        owner.newPriceView.setText(value);
        owner.newPriceView.setTextColor(color);

        // 涨跌额
        String change = newPrice != 0 ? owner.priceFormat.format(newPrice - prevClose) : "0.00";
        owner.riseValueView.setText(change);
        owner.riseValueView.setTextColor(color);

        // 涨跌幅
        String changeRatio = (QuoteTool.isFloatZero(prevClose) || newPrice == 0) ? "0.00%" : 
            QuoteSimpleInitPacket.DECIMALFORMAT_2.format(100 * (newPrice - prevClose) / prevClose) + "%";

        owner.riseRatioView.setText(changeRatio);
        owner.riseRatioView.setTextColor(color);
    }
}
