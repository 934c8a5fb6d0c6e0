/*
 * Forwards a click on either side of an option row to the adapter's option listener. It passes the
 * EntrustOrder that OptionDetailAdapter stored as the clicked view's tag. A tag holding an empty
 * string marks a side with no contract, so nothing is reported for it.
 */
package com.wellebex.winner.application.hsactivity.quote.option.view;

import android.view.View;

import com.wellebex.winner.model.EntrustOrder;

class ItemClickListener implements View.OnClickListener {
    final OptionDetailAdapter adapter;

    ItemClickListener(OptionDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.optionClickListener == null || v.getTag().equals("") || v.getTag() == null) {
            return;
        }
        EntrustOrder dto = (EntrustOrder) v.getTag();
        if (dto != null) {
            adapter.optionClickListener.onOptionClick(dto);
        }
    }

}
