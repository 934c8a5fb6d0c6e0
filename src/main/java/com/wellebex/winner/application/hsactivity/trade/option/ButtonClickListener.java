/*
 * Listener on each option order button. It requires a contract and then an amount on
 * OptionEntrust's page, showing a toast for the first one missing. It then opens a dialog titled
 * with the button's text and showing the entrust's confirmation message. Only OK calls submit,
 * with the buy/sell and open/close parts of the tag.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

/** One of the four order buttons: its tag "1-O" is buy (1) or sell (2) and open (O) or close (C); confirmed, it is sent. */
class ButtonClickListener implements View.OnClickListener {
	final OptionEntrust entrust;

	ButtonClickListener(OptionEntrust entrust) {
		this.entrust = entrust;
	}

	@Override
	public void onClick(View v) {
		// A tag such as "2-C" gives ["2","C"]. The tag must contain "-", because OK reads both
		// parts; the array is final so the inner listener can use it.
		final String[] bsAndOc = v.getTag().toString().split("-");
		if (TextUtils.isEmpty(entrust.getEntrustPage().getFieldValue(EntrustField.contract))) {
			StringUtils.showToast(entrust.getContext(), "请选择合约");
		} else if (TextUtils.isEmpty(entrust.getEntrustPage().getFieldValue(EntrustField.amount))) {
			StringUtils.showToast(entrust.getContext(), "请输入委托数量");
		} else {
			// The cast requires that the clicked view be a Button.
			new AlertDialog.Builder(entrust.getContext()).setTitle(((android.widget.Button) v).getText())
					.setMessage(entrust.getEntrustConfirmMsg())
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							entrust.submit(bsAndOc[0], bsAndOc[1]);
						}
					}).setNegativeButton(android.R.string.cancel, null).show();
		}
	}
}
