package com.wellebex.winner.application.hsactivity.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.BottomMenuManager;
import com.wellebex.winner.advert.MainMenuHelper;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.listener.ItemActionListener;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.model.TradeItem;
import com.wellebex.winner.model.navigation.NavigationItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shell of the app's screens: a title bar (title button, title, and the menu button that opens
 * the side menu), a loading bar, the screen's own content, which subclasses set in onCreateContent,
 * and the bottom menu.
 */
public abstract class AbstractActivity extends Activity {
    protected static final int CONFIRM_DIALOG = 3;
    protected View headerView;
    /** The views of a custom title bar (initTitleBar). */
    public RelativeLayout screenLayout;
    public TextView titleText;
    public TextView titleChildText;
    public ImageButton homeButton;
    public ImageButton searchButton;
    /** The title bar's menu button. */
    protected Button headerButton;
    protected View loadingView;
    protected PopupWindow leftMenu;
    protected PopupWindow rightMenu;
    protected MySoftKeyBoard softKeyBoard;
    protected MySoftKeyBoard customKeyBoard;
    protected String dialogMessage;
    /** The screen of the menu entry last tapped that has no page id. */
    protected Class<?> target;
    /** Handles a tap on an entry of a list menu. */
    protected ItemActionListener itemActionListener = new ItemActionHandler(this);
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
        header.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button menuButton = new Button(this);
        headerButton = menuButton;
        menuButton.setText("菜单");
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSideMenu(v);
            }
        });
        header.addView(menuButton);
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
        List<TradeItem> menuItems = getMenuItems();
        filterMenuItems(menuItems, 0, 0);
        if (!menuItems.isEmpty()) {
            LinearLayout bar = new LinearLayout(this);
            for (TradeItem item : menuItems) {
                Button button = new Button(this);
                prepareMenuButton(item, button);
                bar.addView(button);
            }
            HorizontalScrollView bottomMenu = new HorizontalScrollView(this);
            bottomMenu.addView(bar);
            shell.addView(bottomMenu);
        }
        titleView.setText(getActivityTitle());
        initTitleBar();
        // A screen shown as a page of another (extra isview) has neither title bar nor bottom menu.
        if ("true".equals(getIntent().getStringExtra("isview"))) {
            header.setVisibility(View.GONE);
            if (shell.getChildCount() > 3) {
                shell.getChildAt(3).setVisibility(View.GONE);
            }
        }
    }

    /** Lets a screen put its own title bar in place of the shell's; true when it has. */
    protected boolean initTitleBar() {
        return false;
    }

    /** Puts the layout in place of the shell's title bar. */
    protected void setTitleLayout(int layoutResID) {
        LinearLayout header = (LinearLayout) headerView;
        header.removeAllViews();
        getLayoutInflater().inflate(layoutResID, header);
    }

    public View.OnClickListener getHomeClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        };
    }

    /** Opens the home ("1-4") and leaves this screen. */
    public void goHome() {
        PageNavigator.navigate(this, "1-4");
        finish();
    }

    /** Opens the search: the keyboard of the field that has the focus. */
    public void openSearch() {
        if (softKeyBoard == null) {
            softKeyBoard = new MySoftKeyBoard(this, 1);
        }
        softKeyBoard.showKeyboard();
    }

    /** Puts the screen back to its first state before it shows other data: menus and loading closed. */
    public void resetPage() {
        hideMenus();
        dismissProgress();
    }

    /** The entries of the bottom menu: those of param bottom_menu_function. */
    protected List<TradeItem> getMenuItems() {
        List<TradeItem> items = new ArrayList<TradeItem>();
        List<TradeItem> configured = BottomMenuManager.getInstance().getMenuItems();
        if (configured != null) {
            for (TradeItem item : configured) {
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /** Lets a screen disable entries of its menu before the buttons are made. */
    public void filterMenuItems(List<TradeItem> menuList, int position, int moved) {
    }

    /** Makes the button of a menu entry: its name, its state, and the tap that opens it. */
    protected void prepareMenuButton(TradeItem tradeItem, Button menuBtn) {
        menuBtn.setText(tradeItem.getName() != null ? tradeItem.getName() : getString(tradeItem.getNameResId()));
        if (tradeItem.getIcon() != 0) {
            menuBtn.setCompoundDrawablesWithIntrinsicBounds(0, tradeItem.getIcon(), 0, 0);
        }
        menuBtn.setEnabled(menuBtn.isEnabled() && tradeItem.isEnabled());
        menuBtn.setTag(tradeItem);
        menuBtn.setOnClickListener(new TagClickListener(this));
    }

    /** The side menu: the entries the app always has, those of the trade menu's "more". */
    protected void showSideMenu(View anchor) {
        showMenu(anchor, Arrays.asList(MainMenuHelper.defaultMenuItems));
    }

    private void showMenu(View anchor, List<TradeItem> items) {
        hideMenus();
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(getResources().getColor(R.color.title_background));
        for (TradeItem item : items) {
            Button row = new Button(this);
            row.setText(item.getName() != null ? item.getName() : getString(item.getNameResId()));
            row.setTag(item);
            row.setOnClickListener(new TagClickListener(this));
            list.addView(row);
        }
        rightMenu = new PopupWindow(list, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        rightMenu.showAsDropDown(anchor);
    }

    /** A screen's own handling of a menu entry; true when it has handled it. */
    protected boolean onMenuItemClick(View v, TradeItem item) {
        return false;
    }

    /**
     * Handles the entries that are not a page: the screen's own, "more" (its entries in a menu),
     * and exit.
     */
    public boolean handleItemClick(View view, TradeItem item) {
        if (onMenuItemClick(view, item)) {
            return true;
        }
        if (item.getChildren() != null) {
            showMenu(view, Arrays.asList(item.getChildren()));
            return true;
        }
        if ("exit".equals(item.getAction())) {
            getWinnerApplication().exit(this);
            return true;
        }
        return false;
    }

    /** True when the entry is the page this screen shows: then a tap does nothing. */
    static boolean isCurrentPage(AbstractActivity activity, TradeItem item) {
        return item.getAction() != null && item.getAction().equals(activity.getActivityId());
    }

    static void dismissProgressOf(AbstractActivity activity) {
        activity.dismissProgress();
    }

    static void logTargetOpened(AbstractActivity activity, Class<?> target) {
        MobclickAgent.onEvent(activity, target.getSimpleName());
    }

    public void openTarget(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    public void onTargetOpened() {
        hideMenus();
    }

    public void onMenuItemSelected() {
        hideMenus();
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

    /** The title the bar shows: the page title. */
    public CharSequence getActivityTitle() {
        return getPageTitle();
    }

    /** The screen's own title, or else that of its page in the navigation config, or the app's name. */
    public CharSequence getPageTitle() {
        CharSequence custom = getCustomTitle();
        if (custom != null) {
            return custom;
        }
        String pageId = getActivityId();
        NavigationItem item = pageId == null ? null
                : getWinnerApplication().getAppConfig().getNavigationMap().get(pageId);
        return item != null && item.getTitle() != null ? item.getTitle() : getString(R.string.app_name);
    }

    /** Shows another title in the title bar. */
    public void setPageTitle(String title) {
        titleView.setText(title);
    }

    /** A title the screen sets itself; none by default. */
    public CharSequence getCustomTitle() {
        return null;
    }

    /** The page id the screen was opened as. */
    public String getActivityId() {
        return getIntent().getStringExtra("activity_id");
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

    /** Shows the loading bar under the title. */
    public void showProgress() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void dismissProgress() {
        loadingView.setVisibility(View.GONE);
    }

    public void showProgressDialog() {
        progressDialog = ProgressDialog.show(this, null, "请稍候...", true, true);
    }

    public boolean isProgressShowing() {
        return progressDialog != null && progressDialog.isShowing();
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
        // Closed, it is made again the next time, so that it says the message of that time.
        Dialog dialog = new AlertDialog.Builder(this).setTitle(getDialogTitle()).setMessage(getDialogMessage())
                .setPositiveButton(android.R.string.ok, getPositiveListener())
                .setNegativeButton(android.R.string.cancel, getCancelListener()).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface closed) {
                removeDialog(CONFIRM_DIALOG);
            }
        });
        return dialog;
    }
}
