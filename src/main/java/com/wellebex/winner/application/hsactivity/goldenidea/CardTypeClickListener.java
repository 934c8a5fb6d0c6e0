package com.wellebex.winner.application.hsactivity.goldenidea;

import android.view.View;

/** A card type's button picks its product (the button's tag, "1" to "4") and is marked as the one picked. */
class CardTypeClickListener implements View.OnClickListener {
    final GoldenIdeaApplyCardActivity activity;

    CardTypeClickListener(GoldenIdeaApplyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.productId = String.valueOf(v.getTag());
        for (int i = 0; i < activity.typeRadioGroup.getChildCount(); i++) {
            View type = activity.typeRadioGroup.getChildAt(i);
            type.setSelected(type == v);
        }
    }
}
