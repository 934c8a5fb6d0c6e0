package com.wellebex.winner.quote.ipo;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.navigation.PageNavigator;

class DetailClickListener implements View.OnClickListener {

    final IssuedNotListedView host;

    DetailClickListener(IssuedNotListedView host) {
        this.host = host;
    }

    /**
     * The tag must be an Integer row index. Failures in the lookup or in navigation are only
     * logged, and no page opens.
     */
    public void onClick(View v) {
        Integer row = (Integer) v.getTag();
        // The list leaves out the rows without a prospectus date: the row's place in the data counts them back in.
        for (int i = 0; i <= row && i < host.dataArray.length(); i++) {
            if (host.dataArray.optJSONObject(i).optString("prospectus_date").isEmpty()) {
                row++;
            }
        }

        Intent intent = new Intent();
        try {
            intent.putExtra("detail", host.dataArray.getJSONObject(row).toString());
            PageNavigator.navigate(host.getContext(), "1-94-1", intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
