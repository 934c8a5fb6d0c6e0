/*
 * Handles clicks in the stock detail view and opens related pages for the view's quote data. The
 * information-more control opens stock information. A view whose id is 0 opens a tick page: code
 * type 9729 gets a ChengjiaomingxiActivity intent sent through the page navigator, and every other
 * code type uses the generic tick launcher.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;
import com.wellebex.winner.application.navigation.PageNavigator;

class StockDetailClickListener implements View.OnClickListener {
    final StockDetailView view;

    StockDetailClickListener(StockDetailView stockDetailView) {
        this.view = stockDetailView;
    }

    @Override
    public void onClick(View clickedView) {
        Intent intent;
        switch (clickedView.getId()) {
            case R.id.TV_stock_information_more:
                ActivityLauncher.openStockInformation(this.view.getContext(), this.view.quoteData);
            default:
                // Only a view with id 0 reaches the tick pages; any other id produces no
                // navigation here.
                if (clickedView.getId() == 0) {
                    if (this.view.quoteData.getCodeType() == 9729) {
                        intent = new Intent(this.view.getContext(), ChengjiaomingxiActivity.class);
                        intent.putExtra("stock_key", this.view.quoteData);
                        intent.putExtra("info_site", "FA");
                        // The view's pagePosition is passed on as the per_hand extra.
                        intent.putExtra("per_hand", this.view.pagePosition);
                        PageNavigator.navigate(this.view.getContext(), "1-6-4", intent);
                    } else {
                        ActivityLauncher.openTickDetail(this.view.getContext(), this.view.quoteData);
                    }
                }
        }
    }
}
