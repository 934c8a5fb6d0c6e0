package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.trade.TradeManager;

import java.util.Calendar;

/**
 * The common trade screen: the app's screen with the trade session, a safety icon in the title bar
 * that opens the special flow, and the trade lock, which ends a session idle past the settings'
 * interval when a trade screen comes back.
 */
public abstract class TradeAbstractActivity extends AbstractActivity {
    protected ImageButton safetyIconButton;
    /** The title bar's back button, menu button and action (safety) button. */
    protected View titleBackView;
    protected View titleMenuView;
    protected View titleActionView;
    /** The date input that the date dialog (4) sets. */
    public EditText dateEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        safetyIconButton = new ImageButton(this);
        safetyIconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSpecialFlow();
            }
        });
        LinearLayout header = (LinearLayout) headerView;
        titleBackView = header.getChildAt(0);
        titleMenuView = header.getChildAt(header.getChildCount() - 1);
        header.addView(safetyIconButton, 1);
        titleActionView = safetyIconButton;
        updateSafetyIcon(safetyIconButton);
        if (!getSession().isLoggedIn()) {
            showEmptyView();
        }
    }

    /** Makes the screen; a trade screen has nothing of its own to make here. */
    @Override
    public void onCreateContent(Bundle savedInstanceState) {
    }

    /** What the date dialog (4) does with the date picked. */
    protected DatePickerDialog.OnDateSetListener createDateSetListener() {
        return null;
    }

    /** The date dialog (4) at the date of dateEditText (yyyyMMdd), or today; made anew each time. */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id != 4) {
            return super.onCreateDialog(id);
        }
        Calendar date = Calendar.getInstance();
        String text = dateEditText == null ? "" : dateEditText.getText().toString();
        if (text.matches("\\d{8}")) {
            date.set(Integer.parseInt(text.substring(0, 4)), Integer.parseInt(text.substring(4, 6)) - 1, Integer.parseInt(text.substring(6)));
        }
        Dialog dialog = new DatePickerDialog(this, createDateSetListener(), date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface closed) {
                removeDialog(4);
            }
        });
        return dialog;
    }

    /** The screen without a trade session: a screen that needs one says so; true when it has. */
    protected boolean showEmptyView() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSession().lockIfIdle(this);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        getSession().touch();
    }

    public TradeManager getSession() {
        return getWinnerApplication().getTradeManager();
    }

    /** The key of the menus of the session's account type: "futures", "margin", "option" or "general". */
    public String getAccountTypeKey() {
        int type = getSession().getCurrentSession() == null ? 1
                : getSession().getCurrentSession().getAccountInfo().getAccountType();
        return type == 2 ? "futures" : type == 3 ? "margin" : type == 4 ? "option" : "general";
    }

    /** The security centre; a trade screen has none of its own. */
    public void openSpecialFlow() {
    }

    /** Shows the safety icon when the screen has a special flow; by default it has none. */
    public void updateSafetyIcon(ImageButton safetyIconButton) {
        safetyIconButton.setVisibility(View.GONE);
    }
}
