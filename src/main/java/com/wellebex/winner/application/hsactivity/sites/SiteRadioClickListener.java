/*
 * Makes each site row act as one radio choice among all rows. The clicked row's button is found,
 * and every row's button is checked only if it is that same instance. The tag of the checked
 * button, the site's complete address, becomes the activity's selectedSite.
 */
package com.wellebex.winner.application.hsactivity.sites;

import android.view.View;
import android.widget.RadioButton;

import com.wellebex.stockwinner.fzzq.R;

class SiteRadioClickListener implements View.OnClickListener {

    final SiteSelectActivity activity;

    SiteRadioClickListener(SiteSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 这里的view指的是item项
        RadioButton checkedRadioButton = (RadioButton) view.findViewById(R.id.site_radiobtn);
        // Walking every row unchecks the previously chosen button, so only the clicked one stays
        // checked.
        for (int index = 0; index < activity.siteListLayout.getChildCount(); index++) {
            View siteItem = activity.siteListLayout.getChildAt(index);
            // 取得当前site的radiobutton
            RadioButton siteRadioButton = (RadioButton) siteItem.findViewById(R.id.site_radiobtn);
            if (siteRadioButton.equals(checkedRadioButton)) {
                siteRadioButton.setChecked(true);
                // 被选中的站点
                activity.selectedSite = siteRadioButton.getTag().toString();
            }
            else {
                siteRadioButton.setChecked(false);
            }
        }
    }
}
