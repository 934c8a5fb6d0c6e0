/*
 * Loads the preferences from user_set and ties each preference key to its listener in onCreate;
 * both title buttons share one listener. The font size is stored as a string under FONT_SIZE_KEY
 * and edited in a dialog whose 0–10 seek bar maps to sizes 11–21 through fontSizeProgress. The
 * message service toggle either stops the background service and cancels messages, with a status
 * checker posted on statusHandler, or requests messages and starts the service. The reset dialog
 * (id 1) re-enables a disabled service, clears the stored keys, sets the size to 16, clears the
 * runtime trade interval and recreates the screen.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.message.MessageCenter;
import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * The settings (res/xml/user_set.xml): option select, reset, traffic query and reset, the trade
 * lock interval, the font size, feedback, and the message service.
 */
public class UserSetActivity extends PreferenceActivity {
    /**
     * The value is a decimal string such as "16", read with Integer.parseInt.
     */
    static final String FONT_SIZE_KEY = "pref_content_text_size_key";
    /**
     * onCreateDialog builds the reset dialog only for this id.
     */
    final int resetDialogId = 1;
    /**
     * The offset from size 11 that the OK button saves as 11 plus this value; showFontSizeDialog
     * sets it to the stored size minus 11.
     */
    int fontSizeProgress;
    MySoftKeyBoard softKeyBoard;
    /**
     * Bound to the thread that creates the activity, which is where the status checker is posted.
     */
    final Handler statusHandler = new Handler();
    private final MessageServiceEventHandler messageHandler = new MessageServiceEventHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_set_activity);
        addPreferencesFromResource(R.xml.user_set);
        View.OnClickListener titleListener = new UserSetClickListener(this);
        findViewById(R.id.search_button).setOnClickListener(titleListener);
        findViewById(R.id.home_button).setOnClickListener(titleListener);
        findPreference("option_select").setOnPreferenceClickListener(new OptionSelectClickListener(this));
        findPreference("reset").setOnPreferenceClickListener(new ResetClickListener(this));
        findPreference("traffic_query").setOnPreferenceClickListener(new TrafficQueryClickListener(this));
        findPreference("reset_traffic").setOnPreferenceClickListener(new ResetTrafficClickListener(this));
        findPreference("trade_lock_interval").setOnPreferenceChangeListener(new LockIntervalChangeListener(this));
        findPreference("feedback").setOnPreferenceClickListener(new FeedbackClickListener(this));
        findPreference("font_size").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                showFontSizeDialog();
                return true;
            }
        });
        findPreference("disable_message_service").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object disabled) {
                // A CheckBoxPreference passes a Boolean; returning true lets the preference store
                // the new value.
                setMessageServiceDisabled((Boolean) disabled);
                return true;
            }
        });
    }

    /** Disabling stops the background binding and unbinds (731002); enabling binds again (731001). */
    void setMessageServiceDisabled(boolean disabled) {
        WinnerApplication app = WinnerApplication.getInstance();
        if (disabled) {
            // The preference is disabled with a "stopping" summary after the stop calls, so it
            // cannot be toggled again until the checker posted next has run.
            app.getBackgroundService().stop();
            MessageCenter.cancelMessages(messageHandler);
            Preference preference = findPreference("disable_message_service");
            preference.setEnabled(false);
            preference.setSummary("正在停止消息中心服务");
            statusHandler.post(new MessageServiceStatusChecker(this));
        } else {
            // When enabling, messages are requested before the background service starts again.
            MessageCenter.requestMessages(this, messageHandler);
            app.getBackgroundService().start();
        }
    }

    /** The font size of the texts: 11 to 21, the middle of the bar (16) being the default. */
    void showFontSizeDialog() {
        // Defaults to "16" when nothing is stored; a stored value that is not a number makes
        // parseInt throw.
        final int size = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString(FONT_SIZE_KEY, "16"));
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        SeekBar bar = new SeekBar(this);
        // A max of 10 gives 11 positions, sizes 11 to 21.
        bar.setMax(10);
        content.addView(bar);
        LinearLayout ticks = new LinearLayout(this);
        TextView small = tick(ticks, "小");
        TextView middle = tick(ticks, "中");
        TextView large = tick(ticks, "大");
        content.addView(ticks);
        bar.setOnSeekBarChangeListener(new FontSizeSeekBarListener(this, small, middle, large));
        // The field is set directly because setProgress notifies the listener only when the
        // position changes; for size 11 the bar already sits at 0, so no callback would come. For
        // size 16, both the field and the bar become 5.
        fontSizeProgress = size - 11;
        bar.setProgress(size - 11);
        new AlertDialog.Builder(this).setTitle("字体大小").setView(content)
                .setPositiveButton(R.string.dialog_ok_btn_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceManager.getDefaultSharedPreferences(UserSetActivity.this).edit()
                                .putString(FONT_SIZE_KEY, String.valueOf(11 + fontSizeProgress)).commit();
                    }
                }).setNegativeButton(R.string.dialog_cancel_btn_text, null).show();
    }

    private TextView tick(LinearLayout ticks, String text) {
        TextView tick = new TextView(this);
        tick.setText(text);
        tick.setBackgroundColor(0xFF444444);
        // Width 0 with weight 1 each makes the three ticks share the row equally under the bar.
        ticks.addView(tick, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return tick;
    }

    /** The reset dialog: the settings of this screen go back to their defaults. */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Any other id goes to the base class.
        if (id != resetDialogId) {
            return super.onCreateDialog(id);
        }
        return new AlertDialog.Builder(this).setTitle("恢复默认设置").setMessage("确定恢复默认设置？")
                .setPositiveButton(R.string.dialog_ok_btn_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A disabled service is re-enabled before its key is removed, so the
                        // running service and message requests match the default, enabled state.
                        if (((CheckBoxPreference) findPreference("disable_message_service")).isChecked()) {
                            setMessageServiceDisabled(false);
                        }
                        // The lock interval and message keys are removed so their XML defaults
                        // apply again, while the font size is written explicitly as "16".
                        PreferenceManager.getDefaultSharedPreferences(UserSetActivity.this).edit()
                                .remove("trade_lock_interval").remove("disable_message_service")
                                .putString(FONT_SIZE_KEY, "16").commit();
                        // Also clears the running app's copy of the trade interval, not only the
                        // stored preference.
                        WinnerApplication.getInstance().getRuntimeConfig().setConfig("trade_timeinterval", null);
                        Toast.makeText(UserSetActivity.this, "已恢复默认设置", Toast.LENGTH_SHORT).show();
                        // Recreating makes the preference widgets read the reset values again.
                        recreate();
                    }
                }).setNegativeButton(R.string.dialog_cancel_btn_text, null).create();
    }
}
