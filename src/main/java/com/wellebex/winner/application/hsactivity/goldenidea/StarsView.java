/*
 * Displays a rating with five star images inflated from star_layout into this LinearLayout:
 * setRating shows full stars, at most one half star, and hides the rest.
 */
package com.wellebex.winner.application.hsactivity.goldenidea;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.fzzq.R;

public class StarsView extends LinearLayout {

	public StarsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews();
	}

	/**
	 * Filled once by initViews from the constructor, in order star1 to star5.
	 */
	private ImageView[] starViews;

	private void initViews() {
		LayoutInflater.from(this.getContext()).inflate(R.layout.star_layout,
				this);
		this.starViews = new ImageView[5];
		this.starViews[0] = ((ImageView) this.findViewById(R.id.star1));
		this.starViews[1] = ((ImageView) this.findViewById(R.id.star2));
		this.starViews[2] = ((ImageView) this.findViewById(R.id.star3));
		this.starViews[3] = ((ImageView) this.findViewById(R.id.star4));
		this.starViews[4] = ((ImageView) this.findViewById(R.id.star5));
	}

	/**
	 * The loop runs while j < rating - 0.9, so a fraction above 0.9 rounds up to a full star. E.g.
	 * 3.5 gives three full stars plus a half at index 3 and hides index 4; 3.95 gives four full
	 * stars and no half; 0 hides all five.
	 */
	public void setRating(float rating) {
		// i counts the full stars shown
		int i = 0;
		int j = 0;
		for (j = 0; j < rating - 0.9D; j++, i = j) {
			this.starViews[j].setImageResource(R.drawable.star);
			this.starViews[j].setVisibility(View.VISIBLE);
		}
		// Any leftover above zero after the full stars gets the half image, e.g. 3.05 still shows
		// a half star at index 3.
		if (rating - i > 0.0D) {
			int halfIndex = i;
			this.starViews[halfIndex].setImageResource(R.drawable.star_half);
			this.starViews[halfIndex].setVisibility(View.VISIBLE);
			j = i + 1;
		} else {
			j = i;
		}
		// Hides every star after the last one shown.
		for (int k = j; k < 5; k++)
			this.starViews[k].setVisibility(View.GONE);
	}
}
