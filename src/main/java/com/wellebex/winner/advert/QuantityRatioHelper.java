package com.wellebex.winner.advert;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The order form's share buttons (all, 1/2, 1/3, 1/4): a tap fills the amount with that part of the
 * enable amount, in whole lots of 100 when it is at least one lot.
 */
public class QuantityRatioHelper {
    private TextView enableAmountView;
    private EditText amountEdit;
    private int ratio = 1;

    public void bindButton(View root, int buttonId, final int divisor) {
        View button = root.findViewById(buttonId);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ratio = divisor;
                    long enable = (long) StringUtils.toNumber(enableAmountView.getText().toString());
                    long amount = enable / ratio;
                    amountEdit.setText(String.valueOf(amount >= 100 ? amount / 100 * 100 : amount));
                }
            });
        }
    }

    public void setEnableAmountView(TextView enableAmountView) {
        this.enableAmountView = enableAmountView;
    }

    public void setAmountEdit(EditText amountEdit) {
        this.amountEdit = amountEdit;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void reset() {
        ratio = 1;
    }
}
