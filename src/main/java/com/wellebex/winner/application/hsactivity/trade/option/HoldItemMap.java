package com.wellebex.winner.application.hsactivity.trade.option;

import java.util.HashMap;

/** A held contract of the exercise's spinner: its code and kind ("option_code"), name and exchange; shown by its code. */
class HoldItemMap extends HashMap<String, String> {
	final OptionExercise exercise;

	HoldItemMap(OptionExercise exercise, int capacity) {
		super(capacity);
		this.exercise = exercise;
	}

	@Override
	public String toString() {
		return get("option_code");
	}
}
