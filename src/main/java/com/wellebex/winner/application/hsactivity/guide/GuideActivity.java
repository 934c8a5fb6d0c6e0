/*
 * First-run guide with three image pages in a ViewPager and a dot indicator that the page-change
 * listener keeps in step. A touch listener tracks horizontal drags: a leftward drag of more than
 * 100 pixels on the last page routes the user onward according to registration state and finishes
 * the guide. onCreate writes "16" under pref_content_text_size_key and, when the cpsc feature is
 * on, copies and unzips a bundled archive. onDestroy sets first_time to false.
 */
package com.wellebex.winner.application.hsactivity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.MotionEvent;
import android.view.View;

import com.wellebex.hybrid.BaseActivity;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.advert.FileHelper;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.base.items.NoticeNum;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.application.widget.GuidePageView;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnTouchListener {
	ViewPager pager;
	NoticeNum dotIndicator;
	/**
	 * Index of the selected page. onPageSelected updates it, and onTouch compares it with the last
	 * page index.
	 */
	int currentPage;
	/**
	 * X position of the last ACTION_DOWN, truncated to int; ACTION_MOVE measures the drag from
	 * this value.
	 */
	private int touchStartX;

	private void copyCpscResources() {
		String cpscFileDir = getFilesDir().getPath();
		String outputFileName = cpscFileDir + "/cpsc.zip";
		String outputDir = cpscFileDir + "/src";
		// Copies the archive into the files directory and then extracts it into the src subfolder;
		// does nothing when the feature is off.
		if (StringUtils.isCpscEnabled()) {
			FileHelper.getInstance().copyAssetFile("cpsc.zip", outputFileName,
					cpscFileDir);
			FileHelper.getInstance().unzip(outputFileName, outputDir);
		}
	}

	/**
	 * There are three routes. Unregistered with registration forbidden: store the local phone
	 * number as user_telephone, then open the hybrid home or page "1-4". Registered: open the same
	 * target directly. Otherwise: open page "1-3" with next_activity_id naming the page to show
	 * afterwards. Every route finishes the guide.
	 */
	private void goToNextActivity() {
		WinnerApplication app = WinnerApplication.getInstance();

		if (!app.getRuntimeConfig().isRegistered()
				&& app.getParamConfig().getBoolean(
						"is_forbidden_reg")) {
			// 未注册且禁止注册时，保存手机号后直接登录
			app.getRuntimeConfig()
					.setConfig("user_telephone",
							app.getRuntimeConfig().getLocalPhoneNumber());
			if (app.getAppConfig().isHybridHome()) {
				ActivityLauncher.launchHome(this);
			} else {
				PageNavigator.navigate(
						this, "1-4");
			}
			finish();
		} else if (app.getRuntimeConfig().isRegistered()) {
			if (app.getAppConfig().isHybridHome()) {
				ActivityLauncher.launchHome(this);
			} else {
				PageNavigator.navigate(
						this, "1-4");
			}
			finish();
		} else {
			Intent intent = new Intent();
			if (app.getAppConfig().isHybridHome()) {
				intent.putExtra("next_activity_id", "1-21-1");
			} else {
				intent.putExtra("next_activity_id", "1-4");
			}
			PageNavigator.navigate(this, "1-3", intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_layout);
		pager = (ViewPager) findViewById(R.id.viewpage);
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putString("pref_content_text_size_key", "16").commit();
		List<View> list = new ArrayList<View>();
		list.add(new GuidePageView(this, R.drawable.guide_1));
		list.add(new GuidePageView(this, R.drawable.guide_2));
		list.add(new GuidePageView(this, R.drawable.guide_3));
		pager.setAdapter(new GuidePagerAdapter(this, list));
		pager.setOnTouchListener(this);

		pager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				currentPage = position;
				dotIndicator.setSelectedIndex(position);

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		dotIndicator = (NoticeNum) findViewById(R.id.dot);
		dotIndicator.setCount(list.size());
		copyCpscResources();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WinnerApplication.getInstance().getRuntimeConfig().setConfig("first_time", "false");
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartX = (int) event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// 在最后一页向左滑动超过100像素时进入下一界面
			float offset = touchStartX - event.getX();
			// The isFinishing check stops the MOVE events that follow from launching the next
			// screen again after finish().
			if (offset > 100
					&& currentPage == pager.getAdapter().getCount() - 1 && !isFinishing()) {
				goToNextActivity();
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		// Returning false leaves the event to the ViewPager, so normal swiping between pages keeps
		// working.
		return false;
	}
}
