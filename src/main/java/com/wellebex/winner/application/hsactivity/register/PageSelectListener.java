/*
 * Shows the register page whose index equals the selected tab. This works because each tab is
 * added together with exactly one page.
 */
package com.wellebex.winner.application.hsactivity.register;

import com.wellebex.winner.application.widget.TabSelectListener;

class PageSelectListener implements TabSelectListener {
    final PhoneNumLoginActivity activity;
    PageSelectListener(PhoneNumLoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageSelected(int position) {
        activity.registerPages.setDisplayedChild(position);
    }
}
