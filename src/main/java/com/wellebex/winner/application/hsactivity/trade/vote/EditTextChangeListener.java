/*
 * Reacts to a change in one EditItemView by copying the text into that row's result label. It then
 * re-sums the entries of every row in the group and writes the sum to votedText.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.base.callback.FieldKey;

class EditTextChangeListener implements FieldKey {
    final EditItemView item;

    EditTextChangeListener(EditItemView item) {
        this.item = item;
    }

    @Override
    public void onTextChanged(CharSequence text) {
        // Empty text clears the result and the total is recounted without this field.
        if (StringUtils.isEmpty(text)) {
            text = "";
        }

        item.resultView.setText(text);

        // 计算已经投的总票数
        int total = 0;

        // The total is rebuilt from all rows each time, not adjusted by a delta. Empty entries and
        // any entry Integer.parseInt rejects add nothing, so entries 3, empty and 5 give 8.
        for (EditItemView v : item.group.editItems) {
            if (StringUtils.isEmpty(v.valueEdit.getText().toString())) {
                continue;
            }
            try {
                int value = Integer.parseInt(v.valueEdit.getText().toString());
                total += value;
            } catch (Exception e) {
            }
        }
        item.group.votedText.setText(total + "");
    }

}
