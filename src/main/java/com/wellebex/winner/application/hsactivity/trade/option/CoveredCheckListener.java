/*
 * Switches the entrust page's four buttons between covered and normal modes when a checkbox
 * toggles: checking disables the first two buttons and relabels the last two.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.widget.CompoundButton;

class CoveredCheckListener implements CompoundButton.OnCheckedChangeListener {
	final OptionEntrust entrust;

	CoveredCheckListener(OptionEntrust entrust) {
		this.entrust = entrust;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// 前两个按钮禁用
			entrust.buttons[0].setEnabled(false);
			entrust.buttons[1].setEnabled(false);
			// 修改按钮名字
			entrust.buttons[2].setText("备兑开仓");
			entrust.buttons[3].setText("备兑平仓");
		} else {
			// Unchecking must undo both changes: buttons 0 and 1 are enabled again and buttons 2
			// and 3 get their normal labels back.
			entrust.buttons[0].setEnabled(true);
			entrust.buttons[1].setEnabled(true);
			entrust.buttons[2].setText("卖出开仓");
			entrust.buttons[3].setText("买入平仓");
		}
	}
}
