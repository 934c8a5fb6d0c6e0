/*
 * Handles the purchase button on the single-stock IPO detail screen. Without activation, or
 * without a current trade session, it forwards the screen's own intent with next_activity_id
 * "1-94-1" to another page and finishes this screen. Otherwise it checks the amount and opens a
 * non-batch EntrustConfirmDialog.
 */
package com.wellebex.winner.quote.ipo;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;

class IpoPurchaseClickListener implements View.OnClickListener {

	final IPOStockDetailActivity activity;
	
	IpoPurchaseClickListener(IPOStockDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String amountText = activity.purchaseAmountView.getAmountText();
		if (WinnerApplication.getInstance().getRuntimeConfig().isActivated()) {
			if (WinnerApplication.getInstance().getTradeManager().getCurrentSession() == null) {
				Intent purchaseIntent = activity.getIntent();
				purchaseIntent.putExtra("next_activity_id", "1-94-1");
				PageNavigator.navigate(activity, "1-21-1", purchaseIntent);
				activity.finish();
			} else {
				// Null, empty or zero text is rejected here, as on the batch
				// screen.
				if (amountText == null || amountText.equals("") || amountText.trim().matches("0+(\\.0*)?")) {
					// Reached for "0", "000", "0." or "0.00", because the regex is tested on the
					// trimmed text; "100" passes on.
					StringUtils.showToast("\u7533\u8d2d\u6570\u91cf\u5e94\u8be5\u5927\u4e8e0");
					return;
				}
				// Only the first item takes the amount, while the dialog is given the whole list.
				activity.items.get(0).setPurchaseAmount(amountText);
				EntrustConfirmDialog dialog = new EntrustConfirmDialog(activity);
				dialog.setItems(activity.items);
				dialog.setBatchMode(false);
				dialog.show();
			}
		} else {
			Intent purchaseIntent = activity.getIntent();
			purchaseIntent.putExtra("next_activity_id", "1-94-1");
			PageNavigator.navigate(activity, "1-3", purchaseIntent);
			activity.finish();
		}
	}

}
