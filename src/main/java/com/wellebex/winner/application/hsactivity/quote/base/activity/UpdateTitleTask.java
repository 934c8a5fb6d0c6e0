/*
 * Sets the title bar for the current stock: the formatted stock name as title and the code as
 * subtitle, with a fixed suffix for two code types. The arrows are shown only when the shared
 * stock list holds more than one stock, and nothing changes while there is no stock.
 */
package com.wellebex.winner.application.hsactivity.quote.base.activity;

import android.view.View;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.advert.StringUtils;

import java.util.List;

/**
 * 更新标题
 */
class UpdateTitleTask implements Runnable {

	final AbstractStockActivity activity;

	UpdateTitleTask(AbstractStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<EntrustOrder> rankList = WinnerApplication.getInstance().getStockListHolder()
				.getStockList();
		// With more than one stock the arrows can lead somewhere, so they are shown.
		if (rankList != null && rankList.size() > 1 && activity.stock != null) {
			activity.leftButton.setVisibility(View.VISIBLE);
			activity.rightButton.setVisibility(View.VISIBLE);
			activity.titleChildText.setVisibility(View.VISIBLE);
			activity.titleText.setText(StringUtils.formatStockName(activity.stock
					.getStockName()));
			// Code types 7173 and 7174 each add their own fixed suffix to the code; every other
			// type shows the code alone.
			if (activity.stock.getCodeInfo().getCodeType() == 7173) {
				activity.titleChildText.setText(activity.stock.getCode()
						+ "\u534f\u8bae\u8f6c\u8ba9");
			} else if (activity.stock.getCodeInfo().getCodeType() == 7174) {
				activity.titleChildText
						.setText(activity.stock.getCode()
								+ "\u505a\u5e02\u8f6c\u8ba9");
			} else {
				activity.titleChildText.setText(activity.stock.getCode());
			}
		} else if (activity.stock != null) {
			activity.leftButton.setVisibility(View.GONE);
			activity.rightButton.setVisibility(View.GONE);
			activity.titleChildText.setVisibility(View.VISIBLE);
			activity.titleText.setText(StringUtils.formatStockName(activity.stock
					.getStockName()));
			if (activity.stock.getCodeInfo().getCodeType() == 7173) {
				activity.titleChildText.setText(activity.stock.getCode()
						+ "\u534f\u8bae\u8f6c\u8ba9");
			} else if (activity.stock.getCodeInfo().getCodeType() == 7174) {
				activity.titleChildText
						.setText(activity.stock.getCode()
								+ "\u505a\u5e02\u8f6c\u8ba9");
			} else {
				activity.titleChildText.setText(activity.stock.getCode());
			}
		}
	}
}
