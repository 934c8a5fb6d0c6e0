/*
 * Spinner selection handler that hands the chosen position to the login activity, which shows the
 * fields for that safety type.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.view.View;
import android.widget.AdapterView;

/** Shows the fields of the chosen safety type. */
class SafetyTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	final LoginActivity activity;

	SafetyTypeSelectedListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.updateSafetyFields(position);
	}

	/**
	 * When nothing is selected, the fields stay as they were.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
