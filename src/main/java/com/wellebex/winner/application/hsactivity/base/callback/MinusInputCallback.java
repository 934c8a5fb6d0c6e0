package com.wellebex.winner.application.hsactivity.base.callback;

/** Hears each raw input of a number field, before the field drops what is not a number. */
public interface MinusInputCallback {
    void onTextInput(CharSequence text);
}
