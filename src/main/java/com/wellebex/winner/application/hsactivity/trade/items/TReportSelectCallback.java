package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustLegItem;

import java.util.List;

/**
 * 类型选中事件回调接口
 *
 */
public interface TReportSelectCallback {
    
    /**
     * @param type 类型
     * @param report 对应的列表
     */
    void onTypeSelected(String type, List<EntrustLegItem> report);
}
