package com.wellebex.winner.application.hsactivity.base.watcher;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.application.hsactivity.base.callback.FieldKey;

/**
 * Keeps an input to digits and to at most maxLength of them (the minimum is the length from
 * which the listener hears of it), and tells the listener each new text.
 */
public class AmountTextWatcher implements TextWatcher {
    private final int minLength;
    private final int maxLength;
    private FieldKey listener;

    public AmountTextWatcher(int minLength, int maxLength) {
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    public void setTextChangedListener(FieldKey listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        for (int i = text.length() - 1; i >= 0; i--) {
            if (!Character.isDigit(text.charAt(i))) {
                text.delete(i, i + 1);
            }
        }
        if (text.length() > maxLength) {
            text.delete(maxLength, text.length());
        }
        if (listener != null && (text.length() >= minLength || text.length() == 0)) {
            listener.onTextChanged(text);
        }
    }
}
