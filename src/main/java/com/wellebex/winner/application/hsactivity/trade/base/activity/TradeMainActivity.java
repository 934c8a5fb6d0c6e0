package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.advert.MainMenuHelper;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.model.LoginInfo;
import com.wellebex.winner.model.TradeItem;
import com.wellebex.winner.model.menu.TradeMenuItem;
import com.wellebex.winner.network.TradeRequests;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The trade menu ("1-21"): the trade functions of the main_function menu data in pages of nine, paged by a
 * horizontal swipe; "more" shows the other functions, logout ("1-21-3", or the title bar's "注销") ends the trade
 * session. It is the trade function guide too.
 */
public class TradeMainActivity extends TradeAbstractActivity {
	static final int PAGE_SIZE = 9;
	static long lastGestureTime;
	boolean swiping;
	protected LinearLayout contentLayout;
	protected GridView menuLayout;
	protected TextView toolbarLayout;
	protected LinearLayout altLayout;
	protected View leftTitleView;
	protected View rightTitleView;
	protected View homeTitleView;
	private List<TradeItem> items = new ArrayList<TradeItem>();
	private List<TradeItem> mainItems;
	private int page;

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		contentLayout = new LinearLayout(this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		menuLayout = new GridView(this);
		menuLayout.setNumColumns(3);
		menuLayout.setOnItemClickListener(new TradeMenuItemClickListener(this));
		final GestureDetector detector = new GestureDetector(this, new TradeMainSwipeListener(this));
		menuLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					swiping = false;
				}
				return detector.onTouchEvent(event);
			}
		});
		contentLayout.addView(menuLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		toolbarLayout = new TextView(this);
		contentLayout.addView(toolbarLayout);
		altLayout = new LinearLayout(this);
		altLayout.setVisibility(View.GONE);
		contentLayout.addView(altLayout);
		setContentView(contentLayout);
		mainItems = MainMenuHelper.getMenuList(getAccountTypeKey());
		if (getActivityId() != null && !"1-21".equals(getActivityId())) {
			// A function menu under the trade home (new shares, ...) lists the entries under its own page.
			mainItems = new ArrayList<TradeItem>();
			for (TradeMenuItem item : getWinnerApplication().getMenuConfig().getMenuItems(getAccountTypeKey(), getActivityId(), null)) {
				mainItems.add(new TradeItem(item.getTitle(), 0, item.getId(), null, null));
			}
		}
		showItems(mainItems);
	}

	@Override
	protected boolean initTitleBar() {
		ViewGroup header = (ViewGroup) headerView;
		leftTitleView = header.getChildAt(0);
		Button logout = new Button(this);
		logout.setText("注销");
		logout.setOnClickListener(new LogoutClickListener(this));
		header.addView(logout);
		rightTitleView = logout;
		ImageButton home = new ImageButton(this);
		home.setImageResource(android.R.drawable.ic_menu_revert);
		home.setOnClickListener(getHomeClickListener());
		home.setVisibility(View.GONE);
		header.addView(home);
		homeTitleView = home;
		return setupTitleBar();
	}

	/** Lets a trade menu change its title bar; true when it has. */
	protected boolean setupTitleBar() {
		return false;
	}

	/** Shows the alternate view in place of the menu; true when the screen has one. */
	protected boolean showAltView() {
		return false;
	}

	@Override
	public CharSequence getCustomTitle() {
		return "交易";
	}

	void showItems(List<TradeItem> list) {
		items = list;
		page = 0;
		showPage();
	}

	private void showPage() {
		final List<TradeItem> shown = items.subList(page * PAGE_SIZE, Math.min(items.size(), (page + 1) * PAGE_SIZE));
		menuLayout.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return shown.size();
			}

			@Override
			public Object getItem(int position) {
				TradeItem item = shown.get(position);
				return new TradeMenuItem(item.getAction(), titleOf(item), getActivityId(), "main_function", "", null);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = new TextView(TradeMainActivity.this);
				view.setText(titleOf(shown.get(position)));
				view.setCompoundDrawablesWithIntrinsicBounds(0, shown.get(position).getIcon(), 0, 0);
				view.setPadding(8, 16, 8, 16);
				return view;
			}
		});
		int pages = (items.size() + PAGE_SIZE - 1) / PAGE_SIZE;
		toolbarLayout.setText(pages > 1 ? (page + 1) + "/" + pages : "");
	}

	String titleOf(TradeItem item) {
		return item.getName() != null ? item.getName() : getString(item.getNameResId());
	}

	static boolean swipeLeft(TradeMainActivity activity) {
		if ((activity.page + 1) * PAGE_SIZE >= activity.items.size()) {
			return false;
		}
		activity.page++;
		activity.showPage();
		return true;
	}

	static boolean swipeRight(TradeMainActivity activity) {
		if (activity.page == 0) {
			return false;
		}
		activity.page--;
		activity.showPage();
		return true;
	}

	/** Opens the page of a menu entry; an entry with no page is "more" or one of the app's own screens. */
	protected void openMenuItem(String id, String title) {
		if (id == null) {
			for (TradeItem item : items) {
				if (title.equals(titleOf(item))) {
					if (item.getChildren() != null) {
						showItems(Arrays.asList(item.getChildren()));
					} else if (item.getTarget() != null) {
						openTarget(item.getTarget());
					}
					return;
				}
			}
		} else if ("1-21-3".equals(id)) {
			new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("是否注销当前账号")
					.setPositiveButton(android.R.string.ok, new TradeLogoutConfirmListener(this))
					.setNegativeButton(android.R.string.cancel, null).show();
		} else {
			Intent intent = new Intent();
			intent.putExtra("title", title);
			PageNavigator.navigate(this, id, intent);
		}
	}

	/** Back from "more" shows the main menu again. */
	@Override
	public void onBackPressed() {
		if (items != mainItems) {
			showItems(mainItems);
		} else {
			super.onBackPressed();
		}
	}

	/** Ends the session of each logged-in account at the server and here, and goes back to the trade login. */
	public void logout() {
		for (LoginInfo login : getSession().getAccounts()) {
			TradeRequests.logout(login.getFundAccount());
		}
		getSession().logout();
		PageNavigator.navigate(this, "1-21-1");
		finish();
	}
}
