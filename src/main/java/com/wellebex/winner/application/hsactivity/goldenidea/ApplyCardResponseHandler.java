/*
 * Handles server replies for the card application form. Errors and confirmations become messages,
 * and a branch list reply is grouped into the activity's branchesByCity map before the city
 * spinner is filled.
 */
package com.wellebex.winner.application.hsactivity.goldenidea;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.customer.CustomerBranchInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.model.BranchInfo;

import java.util.ArrayList;

/**
 * The replies of the apply form: the branches (grouped by city, then the city list is offered), the code sent to the
 * mobile, or the application taken.
 */
class ApplyCardResponseHandler extends AsyncHandler {
    final GoldenIdeaApplyCardActivity activity;

    ApplyCardResponseHandler(GoldenIdeaApplyCardActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void onResponse(Message msg) {
        activity.dismissProgressDialog();
        INetworkEvent event = (INetworkEvent) msg.obj;
        if (event.getReturnCode() != 0) {
            activity.showMessage(event.getErrorInfo());
        } else if (event.getFunctionId() == CustomerBranchInfoQuery.FUNCTION_ID) {
            // Rows are grouped by city_name in reply order: rows (A, b1), (B, b2), (A, b3) give A
            // to [b1, b3] and B to [b2].
            TablePacket branches = new TablePacket(event.getMessageBody());
            for (int i = 0; i < branches.getRowCount(); i++) {
                branches.setIndex(i);
                String city = branches.getInfoByParam("city_name");
                // A city's list is created on its first row; later rows add to the lists the map
                // already holds.
                if (!activity.branchesByCity.containsKey(city)) {
                    activity.branchesByCity.put(city, new ArrayList<BranchInfo>());
                }
                activity.branchesByCity.get(city).add(new BranchInfo(branches.getInfoByParam("branch_id"),
                        branches.getInfoByParam("branch_name")));
            }
            // Called once after all rows, so the spinner sees every city.
            activity.fillCitySpinner();
        } else if (event.getFunctionId() == 210) {
            activity.showMessage("验证码已发送，请查收！");
        } else {
            activity.showMessage("申请已提交，请留意短信通知");
        }
    }

    @Override
    public void onError() {
        activity.dismissProgressDialog();
    }
}
