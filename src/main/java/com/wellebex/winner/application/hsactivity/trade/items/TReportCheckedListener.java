/*
 * Checked-change listener for the type buttons of the report view. When a button becomes checked
 * and a report source exists, it loads that type's items into the adapter. It then reports the
 * type and the list to the optional select listener.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.widget.CompoundButton;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustLegItem;

import java.util.List;

/**
 * 类型选择监听器
 *
 */
class TReportCheckedListener implements CompoundButton.OnCheckedChangeListener {
    
    final TradeTReportView tReportView;
    
    /**
     * 构造监听器
     * @param tReportView
     */
    TReportCheckedListener(TradeTReportView tReportView) {
        
        this.tReportView = tReportView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        
        // Unchecks are ignored, so switching between buttons is handled once, for the button being
        // checked.
        if (null != tReportView.reportSource && isChecked) {
            
            // 类型由按钮标签传入
            String type = buttonView.getTag().toString();
            List<EntrustLegItem> reportList = tReportView.reportSource.getItems(type);
            tReportView.adapter.setItems(reportList);
            tReportView.adapter.notifyDataSetChanged();
            if (null != tReportView.selectListener) {
                
                tReportView.selectListener.onTypeSelected(type, reportList);
            }
        }
    }
}
