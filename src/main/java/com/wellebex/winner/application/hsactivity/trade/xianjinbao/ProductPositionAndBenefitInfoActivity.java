/*
 * Lists the positions and earnings of the cash product, using function 7411 and the six-column
 * SixInfoViewIncome rows of TradeListActivity.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests;

public class ProductPositionAndBenefitInfoActivity extends
        TradeListActivity<SixInfoViewIncome> {

    @Override
    protected boolean requestData() {
        showProgressDialog();
        // ofund_type "m" limits the query to the cash product, as elsewhere in this package.
        // request_num is passed as the string "10".
        TradeQuery query = new TradeQuery(TradePacket.SUBSYSTEM_NO, 7411);
        query.setInfoByParam("ofund_type", "m");
        query.setInfoByParam("request_num", "10");
        TradeRequests.sendRequest(query, requestHandler, true);
        return true;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // The layout is set before super.onCreateContent so the base class can find its views.
        // functionId is assigned only after base setup.
        setContentView(R.layout.trade_list_six_info_activity);
        super.onCreateContent(savedInstanceState);
        functionId = 7411;
    }
}
