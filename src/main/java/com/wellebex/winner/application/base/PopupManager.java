/*
 * WinnerApplication.initPopupManager builds the manager. The instance keeps one shown flag for its
 * lifetime. show reads the notice again on each call.
 */
package com.wellebex.winner.application.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

/** Shows the server's home notice (param home_popup_notice) once per run. */
public class PopupManager {
    private final WinnerApplication app;
    private boolean shown;

    PopupManager(WinnerApplication app) {
        this.app = app;
    }

    public void show(Activity activity) {
        String notice = app.getParamConfig().getConfig("home_popup_notice");
        if (shown || TextUtils.isEmpty(notice)) {
            return;
        }
        // The flag is set only once a notice is actually shown, so an empty notice leaves a later
        // call free to show one.
        shown = true;
        new AlertDialog.Builder(activity).setTitle("公告").setMessage(notice).setPositiveButton("确定", null).show();
    }
}
