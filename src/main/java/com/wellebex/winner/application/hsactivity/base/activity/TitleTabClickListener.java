/*
 * Switches between the two pages of a two-title activity: a click on the view with id
 * product_finance_btn highlights the left button and shows the left page, and a click on any other
 * view highlights the right button and shows the right page.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;

import com.wellebex.stockwinner.fzzq.R;

class TitleTabClickListener implements android.view.View.OnClickListener {
	final AbstractDoubleTitleActivity activity;

	TitleTabClickListener(AbstractDoubleTitleActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// Each branch sets both buttons, so exactly one shows the highlighted background with red
		// text while the other reverts to the plain background with white text.
		if (view.getId() == R.id.product_finance_btn) {
			((AbstractDoubleTitleActivity) this.activity).leftButton.setBackgroundResource(R.drawable.tape_bg_left_h);
			((AbstractDoubleTitleActivity) this.activity).leftButton.setTextColor(this.activity.getResources().getColor
					(R.color.product_store_text_red));
			((AbstractDoubleTitleActivity) this.activity).rightButton.setBackgroundResource(R.drawable.tape_bg_right);
			((AbstractDoubleTitleActivity) this.activity).rightButton.setTextColor(this.activity.getResources().getColor(R.color.white));
			this.activity.showLeftPage();
		} else {
			((AbstractDoubleTitleActivity) this.activity).rightButton.setBackgroundResource(R.drawable.tape_bg_right_h);
			((AbstractDoubleTitleActivity) this.activity).rightButton.setTextColor(this.activity.getResources().getColor(R.color.product_store_text_red));
			((AbstractDoubleTitleActivity) this.activity).leftButton.setBackgroundResource(R.drawable.tape_bg_left);
			((AbstractDoubleTitleActivity) this.activity).leftButton.setTextColor(this.activity.getResources().getColor(R.color.white));
			this.activity.showRightPage();
		}
	}
}
