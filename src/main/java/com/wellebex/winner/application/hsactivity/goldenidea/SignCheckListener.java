/*
 * Reacts to the agreement checkbox. The next button follows the checked state. Ticking the box
 * while a product radio button is selected sends an asset-check request for that product, with the
 * current session's fund account. The reply comes back through the activity's callback, which
 * hands it to the activity's check handler.
 */
package com.wellebex.winner.application.hsactivity.goldenidea;

import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.armo.sdk.common.busi.goldidea.GoldIdeaCheckAssetPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.TradeRequests;

/**
 * The agreement ticked allows the submit, and asks whether the client's assets reach the chosen product (710116);
 * untick it and the submit is off.
 */
class SignCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GoldenIdeaSignActivity activity;

    SignCheckListener(GoldenIdeaSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.nextButton.setEnabled(isChecked);
        RadioGroup products = (RadioGroup) activity.findViewById(R.id.golden_idea_product);
        // getCheckedRadioButtonId gives -1 when no product is chosen, so no request goes out then,
        // and unticking never sends one.
        if (isChecked && products.getCheckedRadioButtonId() > 0) {
            GoldIdeaCheckAssetPacket packet = new GoldIdeaCheckAssetPacket();
            packet.setFundAccount(WinnerApplication.getInstance().getTradeManager().getCurrentSession().getFundAccount());
            // The checked radio button's tag holds the product id sent as pdt_id.
            packet.setInfoByParam("pdt_id", activity.findViewById(products.getCheckedRadioButtonId()).getTag().toString());
            TradeRequests.sendRequest(packet, activity.callback);
        }
    }
}
