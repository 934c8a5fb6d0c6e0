/*
 * Item click listener for the holdings list. It reads the TradeQuery held by the clicked row view,
 * moves it to the clicked position and extracts stock_code, stock_account and enable_amount. It
 * notifies the optional position listener, then passes those values plus the row's seat to the
 * optional click listener.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/**
 * 持仓列表项事件监听器
 *
 */
class TradeQueryItemClickListener implements AdapterView.OnItemClickListener {

    final TradeQueryListView listView;
    

    /**
     * 构造监听器
     * @param listView
     */
    TradeQueryItemClickListener(TradeQueryListView listView) {
        
        this.listView = listView;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        
        // The clicked view must be a SixInfoViewIncome, and the packet comes from that row view
        // rather than from the adapter.
        TradeQuery tablePacket = ((SixInfoViewIncome)view).getPacket();
        // A missing packet or a position beyond its row count ends handling, so neither listener
        // fires.
        if (null != tablePacket 
                && tablePacket.getRowCount() > position) {
            
            tablePacket.setIndex(position);
            String code = 
                    tablePacket.getInfoByParam("stock_code");
            String account = 
                    tablePacket.getInfoByParam("stock_account");
            String enableAmount =
                    tablePacket.getInfoByParam("enable_amount");
            if (null != listView.selectListener) {
                
                // The position listener is called before the click listener.
                listView.selectListener.onPositionChanged(position);
            }
            
            if (null != listView.clickListener) {
                
                String seat = null;
                // The adapter item is cast to TablePacket, so the adapter must supply TablePacket
                // items. The seat stays null when the item at this position is null.
                TablePacket rowPacket = 
                        (TablePacket) listView.listView.getAdapter().getItem(position);
                if (null != rowPacket) {   
                    
                    seat = rowPacket.getInfoByParam("seat");
                }
                
                listView.clickListener.onQueryItemSelected(
                        code, account, enableAmount, seat);
            }
        }
    }
}
