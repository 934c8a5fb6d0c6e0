package com.wellebex.winner.application.hsactivity.trade.option;

import android.widget.SimpleAdapter;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

/** Puts the held contracts of the underlying on the exercise's contract spinner. */
class AdapterSetRunnable implements Runnable {
	final OptionExercise exercise;
	final SimpleAdapter adapter;

	AdapterSetRunnable(OptionExercise exercise, SimpleAdapter adapter) {
		this.exercise = exercise;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		exercise.getEntrustPage().setSpinnerAdapter(EntrustField.contract, adapter);
	}
}
