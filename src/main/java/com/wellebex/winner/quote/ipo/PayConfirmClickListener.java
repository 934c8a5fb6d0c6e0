/*
 * Shows the abandon confirmation dialog only when the activity's amount check passes; otherwise
 * the click does nothing here.
 */
package com.wellebex.winner.quote.ipo;

import android.view.View;

 class PayConfirmClickListener implements View.OnClickListener {

    final IPOPayActivity activity;

    PayConfirmClickListener(IPOPayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.checkAmount()) {
            activity.showAbandonDialog();
        }
    }
}
