package com.wellebex.winner.application.hsactivity.quote.option.view;

import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.winner.advert.ColorUtils;

/**
 * Writes name, price, change and change ratio into the owner's views. It runs on the owner's
 * handler.
 */
class PriceUpdateTask implements Runnable {
    final QuoteOptionObjectView owner;
    final float price;
    final String name;
    final float prevPrice;

    PriceUpdateTask(QuoteOptionObjectView owner, float price, String name, float prevPrice) {
        this.owner = owner;
        this.price = price;
        this.name = name;
        this.prevPrice = prevPrice;
    }

    @Override
    public void run() {
        // A price of -1 leaves every view untouched.
        if (price == -1) {
            return;
        }

        // 更新名称
        if (!TextUtils.isEmpty(name)) {
            owner.objectName.setText(name);
        }

        // 更新最新价格
        String value = owner.priceFormat.format(prevPrice);
        int color = ColorUtils.getPriceColor(prevPrice, price);
        owner.newPriceView.setText(value);
        owner.newPriceView.setTextColor(color);

        // 涨跌额
        String ddv = prevPrice != 0 ? owner.priceFormat.format(prevPrice - price) : "0.00";
        owner.riseValueView.setText(ddv);
        owner.riseValueView.setTextColor(color);

        // 涨跌幅
        String ra = (QuoteTool.isFloatZero(price) || prevPrice == 0) ? "0.00%" : 
            QuoteSimpleInitPacket.DECIMALFORMAT_2.format(100 * (prevPrice - price) / price) + "%";

        owner.riseRatioView.setText(ra);
        owner.riseRatioView.setTextColor(color);
    }
}
