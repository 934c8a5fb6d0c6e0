/*
 * Collects a title, labels and values through chained setters. show then joins label i and value i
 * with a full-width colon, one pair per line, into an AlertDialog with a single OK button.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/** A dialog of labelled values, one line each. */
class MyDialog {
    private String[] labels;
    private String[] values;
    private String title;

    MyDialog(Context context) {
    }

    MyDialog withLabels(String... labels) {
        this.labels = labels;
        return this;
    }

    MyDialog withValues(String... values) {
        this.values = values;
        return this;
    }

    MyDialog withTitle(String title) {
        this.title = title;
        return this;
    }

    void show(Activity activity) {
        StringBuilder text = new StringBuilder();
        // The label count drives the loop, so labels must be set before show and values needs at
        // least as many entries; for example, labels ("A","B") with values ("1","2") give
        // "A：1\nB：2".
        for (int i = 0; i < labels.length; i++) {
            text.append(i > 0 ? "\n" : "").append(labels[i]).append("：").append(values[i]);
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(text).setPositiveButton("确定", null).show();
    }
}
