/*
 * Lists signed contracts and lets the user cancel one. requestData sends the contract query, and
 * onReceive keeps only cash-product rows whose state is "0", counting a blank type or state as a
 * match, then shows them. The list buttons share one lazily built listener, and showCancelDialog
 * asks for confirmation. A 7437 reply removes pendingRow from the list and redraws it.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests;

/**
 * Electronic Contract -> Cancel Contract
 *
 */

public class FundEtcContractUnSignActivity extends TradeListActivity<SixTradeButtonView> {

    //解约
    private View.OnClickListener unsignClickListener;

    /**
     * Title and message come from the "econtract_cancel_prompt" config, and when that is empty a
     * fixed title and question are used instead. The cancel and confirm listeners each receive
     * this activity so they can reach its state.
     */
    final void showCancelDialog(){
        String msg = WinnerApplication.getInstance().getParamConfig().getConfig("econtract_cancel_prompt");
        String title = "解约协议";
        if (StringUtils.isEmpty(msg)) {
            title = "合同解约";
            msg = "确认进行合同解约？";
        }
        new AlertDialog.Builder(this)
                .setTitle(title).setMessage(msg)
                .setNegativeButton("取消", new UnsignCancelListener(this))
                .setPositiveButton("确定", new UnsignConfirmListener(this)).create().show();
    }

    @Override
    public String getActionName() {
        return "解约";
    }

    @Override
    protected boolean requestData() {
        showProgressDialog();
        // Passes true, the same value the today's-contracts screen passes for this query.
        TradeRequests.queryElectronicContracts(true,requestHandler);
        return true;
    }


    @Override
    public View.OnClickListener getButtonClickListener() {
        if (unsignClickListener == null)
            unsignClickListener = new UnsignButtonClickListener(this);
        return unsignClickListener;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        functionId = 7439;
        emptyMessage = "当前您没有已签署基金！";
        setContentView(R.layout.trade_withdraw_activity);
        super.onCreateContent(savedInstanceState);
        navigationId = "1-21-15-6";
        itemButtonEnabled = true;
    }

    @Override
    protected void onReceive(byte[] data,int functionId){
        tradeQuery = new TradeQuery(data);
        tradeQuery.setFunctionId(functionId);
        //过滤掉基金，仅仅保留所有现金类产品
        for(int i = tradeQuery.getRowCount() -1; i >= 0; i--){
            tradeQuery.setIndex(i);
            String fundType = tradeQuery.getInfoByParam("ofund_type");
            if(TextUtils.isEmpty(fundType) || fundType.equals("m")){
                String status = tradeQuery.getInfoByParam("ofcash_status");
                if(TextUtils.isEmpty(status) || status.equals("0"))
                    continue;
            }
            tradeQuery.deleteRow(i);
        }
        showQueryResult(tradeQuery);
    }

    @Override
    protected void onOtherResponse(byte[] data,int functionId){
        if(functionId == 7437){

            showMessage("解约成功！");
            //基金解约成功后，该行就从已签署基金列表中消失
            tradeQuery.deleteRow(pendingRow);
            showQueryResult(tradeQuery);
            pendingRow = -1;
        }
    }

    /**
     * Row of tradeQuery removed after a successful cancel. It is reset to -1 afterwards.
     */
    int pendingRow;

}
