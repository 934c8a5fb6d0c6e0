/*
 * Exercise contract spinner listener. It reads the chosen item as a field map, shows its option
 * name, and asks for the exercisable amount. The reply goes to the exercise's handler.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.network.TradeRequests;

import java.util.Map;

/** A held contract chosen for exercise: its name shown, and the amount that may be exercised asked (9110). */
class ContractSelectListener implements AdapterView.OnItemSelectedListener {
	final OptionExercise exercise;

	ContractSelectListener(OptionExercise exercise) {
		this.exercise = exercise;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		@SuppressWarnings("unchecked")
		Map<String, String> item = (Map<String, String>) parent.getItemAtPosition(position);
		exercise.getEntrustPage().setFieldValue(EntrustField.name, item.get("option_name"));
		// Only the part of option_code before "-" is sent: "A1-C" becomes "A1".
		TradeRequests.queryOptionEnableAmount(item.get("exchange_type"), item.get("option_code").split("-")[0], "2", "X", "", "0",
				"OTE", exercise.getHandler());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
