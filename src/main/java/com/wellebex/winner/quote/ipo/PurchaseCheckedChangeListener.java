/*
 * Keeps selectedItemList in step with the row checkboxes, reading each box's row index from its
 * string tag. Checking appends the index, and unchecking removes entries equal to it.
 */
package com.wellebex.winner.quote.ipo;

import android.widget.CompoundButton;

class PurchaseCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final PurchaseAllActivity activity;
	
	PurchaseCheckedChangeListener(PurchaseAllActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			activity.selectedItemList.add(Integer.parseInt(button.getTag().toString()));
		} else {
			for (int j = 0; j < activity.selectedItemList.size(); j++) {
				// The Integer is unboxed here, so values are compared, not references.
				if (activity.selectedItemList.get(j) == Integer.parseInt(button.getTag().toString())) {
					activity.selectedItemList.remove(j);
				}
			}
		}
	}

}
