package com.wellebex.winner.application.hsactivity.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.model.navigation.NavigationItem;

/**
 * The shell of the app's screens: a title bar (title button and title), a loading bar, and the
 * screen's own content, which subclasses set in onCreateContent.
 */
public abstract class AbstractActivity extends Activity {
    protected static final int CONFIRM_DIALOG = 3;
    protected View headerView;
    protected View loadingView;
    protected PopupWindow leftMenu;
    protected PopupWindow rightMenu;
    protected MySoftKeyBoard softKeyBoard;
    protected MySoftKeyBoard customKeyBoard;
    protected String dialogMessage;
    private ProgressDialog progressDialog;
    private TextView titleView;
    private FrameLayout contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout shell = new LinearLayout(this);
        shell.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(this);
        header.setBackgroundColor(getResources().getColor(R.color.title_background));
        header.setGravity(Gravity.CENTER_VERTICAL);
        ImageButton titleButton = new ImageButton(this);
        titleButton.setImageResource(android.R.drawable.ic_media_previous);
        titleButton.setBackgroundColor(Color.TRANSPARENT);
        header.addView(titleButton);
        titleView = new TextView(this);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        header.addView(titleView);
        headerView = header;
        shell.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        ProgressBar loading = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        loading.setIndeterminate(true);
        loading.setVisibility(View.GONE);
        loadingView = loading;
        shell.addView(loading);
        contentView = new FrameLayout(this);
        shell.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(shell);
        setupTitleButton(titleButton);
        onCreateContent(savedInstanceState);
        titleView.setText(getActivityTitle());
    }

    /** Builds the screen; called from onCreate once the shell is in place. */
    public abstract void onCreateContent(Bundle savedInstanceState);

    @Override
    public void setContentView(int layoutResID) {
        contentView.removeAllViews();
        getLayoutInflater().inflate(layoutResID, contentView);
    }

    @Override
    public void setContentView(View view) {
        contentView.removeAllViews();
        contentView.addView(view);
    }

    /** The title of this page in the navigation config, or the app's name. */
    public CharSequence getActivityTitle() {
        String pageId = getIntent().getStringExtra("activity_id");
        NavigationItem item = pageId == null ? null
                : getWinnerApplication().getAppConfig().getNavigationMap().get(pageId);
        return item != null && item.getTitle() != null ? item.getTitle() : getString(R.string.app_name);
    }

    /** Sets up the button left of the title; by default it goes back. */
    public void setupTitleButton(ImageButton imageButton) {
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected boolean isHomeActivity() {
        return false;
    }

    public void onPageVisible() {
    }

    public void onPageInvisible() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        onPageVisible();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPageInvisible();
    }

    public WinnerApplication getWinnerApplication() {
        return (WinnerApplication) getApplication();
    }

    public void hideMenus() {
        if (leftMenu != null && leftMenu.isShowing()) {
            leftMenu.dismiss();
        }
        if (rightMenu != null && rightMenu.isShowing()) {
            rightMenu.dismiss();
        }
    }

    public void dismissProgress() {
        loadingView.setVisibility(View.GONE);
    }

    public void showProgressDialog() {
        progressDialog = ProgressDialog.show(this, null, "请稍候...", true, true);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void hideKeyBoard() {
        if (softKeyBoard != null) {
            softKeyBoard.hide();
        }
        if (customKeyBoard != null) {
            customKeyBoard.hide();
        }
    }

    /** Leaves the screen. */
    public void goBack() {
        finish();
    }

    public String getDialogTitle() {
        return "提示";
    }

    public String getDialogMessage() {
        return dialogMessage;
    }

    public DialogInterface.OnClickListener getPositiveListener() {
        return null;
    }

    public DialogInterface.OnClickListener getCancelListener() {
        return null;
    }

    /** Dialog 3 asks to confirm, with the screen's title, message and listeners. */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id != CONFIRM_DIALOG) {
            return super.onCreateDialog(id);
        }
        return new AlertDialog.Builder(this).setTitle(getDialogTitle()).setMessage(getDialogMessage())
                .setPositiveButton(android.R.string.ok, getPositiveListener())
                .setNegativeButton(android.R.string.cancel, getCancelListener()).create();
    }
}
