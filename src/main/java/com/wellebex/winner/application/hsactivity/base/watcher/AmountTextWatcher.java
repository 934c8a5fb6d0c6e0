package com.wellebex.winner.application.hsactivity.base.watcher;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.application.hsactivity.base.callback.MinusInputCallback;

import java.util.ArrayList;
import java.util.List;

import com.wellebex.winner.application.hsactivity.base.callback.FieldKey;

/**
 * Keeps a number input to digits, with at most one decimal point followed by at most the given
 * decimals, and to at most maxLength characters; tells its listeners each new text, and the sign
 * listeners each raw input (so that a typed "-" is heard before it is dropped).
 */
public class AmountTextWatcher implements TextWatcher {
    private final int decimals;
    private final int maxLength;
    private final List<FieldKey> listeners = new ArrayList<FieldKey>();
    private final List<MinusInputCallback> signListeners = new ArrayList<MinusInputCallback>();

    public AmountTextWatcher(int decimals, int maxLength) {
        this.decimals = decimals;
        this.maxLength = maxLength;
    }

    public void addListener(FieldKey listener) {
        listeners.add(listener);
    }

    public void addListener(MinusInputCallback listener) {
        signListeners.add(listener);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        for (MinusInputCallback listener : signListeners) {
            listener.onTextInput(s.subSequence(start, start + count));
        }
    }

    @Override
    public void afterTextChanged(Editable text) {
        int point = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.' && point < 0 && decimals > 0) {
                point = i;
            } else if (!Character.isDigit(c) || (point >= 0 && i - point > decimals)) {
                text.delete(i, i + 1);
                i--;
            }
        }
        if (text.length() > maxLength) {
            text.delete(maxLength, text.length());
        }
        for (FieldKey listener : listeners) {
            listener.onTextChanged(text);
        }
    }
}
