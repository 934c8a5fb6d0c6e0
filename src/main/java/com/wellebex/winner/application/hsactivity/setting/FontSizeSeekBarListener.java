/*
 * Tracks the font-size seek bar. Each progress change first paints the three tick labels white. It
 * then paints the label for 0, 5 or 10 red when progress sits exactly on that tick, and records
 * the progress in the activity's fontSizeProgress field.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.widget.SeekBar;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;

class FontSizeSeekBarListener implements
		android.widget.SeekBar.OnSeekBarChangeListener {
	final UserSetActivity activity;
	final TextView tick0Label;
	final TextView tick5Label;
	final TextView tick10Label;

	FontSizeSeekBarListener(UserSetActivity activity, TextView tick0Label,
			TextView tick5Label, TextView tick10Label) {
		this.activity = activity;
		this.tick0Label = tick0Label;
		this.tick5Label = tick5Label;
		this.tick10Label = tick10Label;
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Clearing all three labels first leaves only the current tick red; at progress 7, for
		// example, every label stays white.
		tick0Label
				.setTextColor(activity.getResources().getColor(R.color.white));
		tick5Label
				.setTextColor(activity.getResources().getColor(R.color.white));
		tick10Label
				.setTextColor(activity.getResources().getColor(R.color.white));
		if (progress == 0)
			tick0Label.setTextColor(activity.getResources()
					.getColor(R.color.red));
		else if (progress == 5)
			tick5Label.setTextColor(activity.getResources()
					.getColor(R.color.red));
		else if (progress == 10)
			tick10Label.setTextColor(activity.getResources().getColor(
					R.color.red));
		// Stored for every change, whether the user made it or code set it.
		activity.fontSizeProgress = progress;
	}

	/**
	 * Touch start and stop need no action, because only progress changes update the labels.
	 */
	public void onStartTrackingTouch(SeekBar seekbar) {

	}

	public void onStopTrackingTouch(SeekBar seekbar) {
	}
}
