/*
 * Selection listener that casts the selected view to TextView and reads its text, taking no
 * further action whether or not the text is empty. Any exception, such as a ClassCastException
 * when the view is not a TextView, is caught and printed, so a selection never throws.
 * onNothingSelected does nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellebex.winner.advert.StringUtils;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    
    final DanBWDActivity activity;
    
    ItemSelectedListener(DanBWDActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            TextView textView = (TextView) view;
			if (textView != null) {
				String selectedAccountText = String.valueOf(textView.getText());
				if (textView != null && !StringUtils.isEmpty(selectedAccountText)) {
					// 选中非空项时暂不处理
				}
			}
		}
        catch (Exception e) {
			e.printStackTrace();
		}

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
