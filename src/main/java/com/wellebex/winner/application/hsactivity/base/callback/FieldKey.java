package com.wellebex.winner.application.hsactivity.base.callback;

/** Told each new text of an input field. */
public interface FieldKey {
    void onTextChanged(CharSequence text);
}
