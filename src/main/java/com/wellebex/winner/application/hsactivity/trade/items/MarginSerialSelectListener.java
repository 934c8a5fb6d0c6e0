/*
 * Selection listener for the contract spinner. It moves the shared TablePacket to the chosen row
 * and remembers that row's serial_no as the view's pending value. It then fills the needed amount
 * according to the view's queryType. For "rz" it reads debit_balance_sell and falls back to
 * debit_balance. For "rq" it reads ent_debit_amount, falls back to debit_amount, and also copies
 * stock_code into the code field.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.advert.StringUtils;

/**
 * 合约列表监听器(融资融券)
 */
class MarginSerialSelectListener implements AdapterView.OnItemSelectedListener {
    
    final MarginEntrustAdapterUpdater adapterUpdater;
    
    /**
     * 构造监听器
     * @param adapterUpdater
     */
    MarginSerialSelectListener(MarginEntrustAdapterUpdater adapterUpdater) {
        
        this.adapterUpdater = adapterUpdater;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
       
        // The item id, cast to int, is used as the row index, so the adapter's item ids must line
        // up with the packet rows.
        this.adapterUpdater.packet.setIndex((int) id);
        // Saved so MarginEntrustAdapterUpdater can reselect the same contract when the adapter is
        // attached again.
        this.adapterUpdater.marginEntrustView.pendingValue =
                this.adapterUpdater.packet.getInfoByParam("serial_no");
        if ("rz".equals(this.adapterUpdater.marginEntrustView.queryType)) {
            
            String amount = this.adapterUpdater.packet.getInfoByParam("debit_balance_sell");
            if (StringUtils.isInvalidValue(amount)) {
                
                amount = this.adapterUpdater.packet.getInfoByParam("debit_balance");
            }
            // The amount row is only ever shown here, never hidden. An empty amount leaves its
            // visibility unchanged, while setNeedAmount still receives the value.
            if (!StringUtils.isEmpty(amount)) {
                
                this.adapterUpdater.marginEntrustView.needAmountRow.setVisibility(View.VISIBLE);
            }
            this.adapterUpdater.marginEntrustView.setNeedAmount(amount);
        }
        if ("rq".equals(this.adapterUpdater.marginEntrustView.queryType)) {
            
            String amount = this.adapterUpdater.packet.getInfoByParam("ent_debit_amount");
            if (StringUtils.isInvalidValue(amount)) {
                
                amount = this.adapterUpdater.packet.getInfoByParam("debit_amount");
            }
            // Same visibility rule as the rz branch.
            if (!StringUtils.isEmpty(amount)) {
                
                this.adapterUpdater.marginEntrustView.needAmountRow.setVisibility(View.VISIBLE);
            }
            this.adapterUpdater.marginEntrustView.setNeedAmount(amount);
            // Only the rq branch writes the code field, taking it from the selected contract row.
            this.adapterUpdater.marginEntrustView.codeEdit.setText(
                    this.adapterUpdater.packet.getInfoByParam("stock_code"));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // NOOP
    }
}
