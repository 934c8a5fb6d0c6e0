/*
 * Tapping a row flips its checkbox, found through the row's string index tag. setChecked fires
 * PurchaseCheckedChangeListener, so the selection list follows the change.
 */
package com.wellebex.winner.quote.ipo;

import android.view.View;
import android.widget.CheckBox;

class PurchaseItemClickListener implements View.OnClickListener {

	final PurchaseAllActivity activity;
	
	PurchaseItemClickListener(PurchaseAllActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int i = Integer.parseInt(view.getTag().toString());
		if (activity.checkBoxList.get(i).isChecked()) {
			activity.checkBoxList.get(i).setChecked(false);
		} else {
			activity.checkBoxList.get(i).setChecked(true);
		}
	}

}
