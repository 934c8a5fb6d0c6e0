/*
 * Each selection creates a new centered, focusable popup that shows row position of the activity's
 * calendarQuery over its window.
 */
package com.wellebex.winner.quote.ipo;

import android.view.Gravity;

import com.wellebex.winner.application.hsactivity.trade.base.items.TradeDetailPopupWindow;
import com.wellebex.winner.application.hsactivity.trade.items.PositionSelectCallback;

class PurchaseDetailCallback implements PositionSelectCallback {

    final IPOCalendarActivity activity;

    PurchaseDetailCallback(IPOCalendarActivity activity) {
        this.activity = activity;
    }

    public void onPositionChanged(int position) {
        TradeDetailPopupWindow popup = new TradeDetailPopupWindow(activity);
        popup.setFocusable(true);
        popup.setOutsideTouchable(false);
        popup.setTitleText("申购详情");
        // calendarQuery is replaced by TradeQueryHandler on each reply, so the popup shows the
        // latest query's row.
        popup.setData(activity.calendarQuery, position);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
