package com.wellebex.winner.application.items;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;

/**
 * The keyboard of a screen's input fields: when a field it is given gets the focus, the keyboard
 * opens and the scroll view brings the field into sight.
 */
public class MySoftKeyBoard {
    private final Activity activity;
    private ScrollView scrollView;
    private EditText current;

    /** The type is the key layout of the secure keyboards; the system keyboard serves every type. */
    public MySoftKeyBoard(Activity activity, int keyboardType) {
        this.activity = activity;
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void addEditText(final EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    show(editText);
                } else if (current == editText) {
                    hide();
                }
            }
        });
    }

    private InputMethodManager inputMethods() {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    void show(EditText editText) {
        current = editText;
        inputMethods().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, editText.getTop());
        }
    }

    /** Opens the keyboard for the field that has the focus. */
    public void showKeyboard() {
        View focused = activity.getCurrentFocus();
        if (focused instanceof EditText) {
            show((EditText) focused);
        }
    }

    /** The system keyboard serves every key layout. */
    public void setKeyboardType(int keyboardType) {
    }

    public boolean isShowing() {
        return current != null;
    }

    public void hide() {
        if (current != null) {
            inputMethods().hideSoftInputFromWindow(current.getWindowToken(), 0);
            current = null;
        }
    }
}
