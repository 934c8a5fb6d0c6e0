/*
 * Builds the quote guide page: a grid of function tiles whose entries and order come from the
 * "quote_function" parameter, each tap handled by GuideItemClickListener, plus an index bar that
 * updates only while the page is in the foreground.
 */
package com.wellebex.winner.application.hsactivity.quote.base.activity;

import android.os.Bundle;
import android.view.View;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.quote.base.items.IndexBarMarqueen;
import com.wellebex.winner.application.navigation.StockNameResolver;
import com.wellebex.winner.application.widget.HsNinecaseView;
import com.wellebex.winner.application.widget.NinecaseAdapter;
import com.wellebex.winner.model.FunctionItem;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 */
public class QuoteFuctionGuideActivity extends AbstractActivity {

	private View.OnClickListener itemClickListener = new GuideItemClickListener(
			this);

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		this.setContentView(R.layout.quote_main_activity);
		MobclickAgent.onEvent(this, "quotation");

		HsNinecaseView panel = (HsNinecaseView) findViewById(R.id.hsninecseview);
		// Starts the grid on its first page.
		panel.setPageIndex(0);
		NinecaseAdapter adapter = new NinecaseAdapter(this);
		List<FunctionItem> functionItems = new ArrayList<FunctionItem>();

		// The parameter is a comma-separated list of entries, each with a colon between the two
		// parts given to FunctionItem.create; an entry must contain a colon, and entries for which
		// create returns null are dropped.
		String quoteFunctionOrderStr = WinnerApplication.getInstance().getParamConfig()
				.getConfig("quote_function");
		String[] functionStrArray = quoteFunctionOrderStr.split(",");
		for (int i = 0; i < functionStrArray.length; i++) {
			String[] parts = functionStrArray[i].split(":");
			FunctionItem item = FunctionItem.create(parts[0], parts[1]);
			if (item != null) {
				functionItems.add(item);
			}
		}

		// The same listener serves every tile; it tells the tiles apart by the view tag.
		adapter.setItems(functionItems, itemClickListener);
		panel.setAdapter(adapter);
	}

	/** The index bar above the tiles follows the indices while the page shows. */
	@Override
	protected void onResume() {
		super.onResume();
		((IndexBarMarqueen) findViewById(R.id.index_bar)).refresh();
	}

	/**
	 * Stops the index bar updates before the superclass pause, matching the refresh in onResume.
	 */
	@Override
	protected void onPause() {
		((IndexBarMarqueen) findViewById(R.id.index_bar)).unregisterListener();
		super.onPause();
	}

	/**
	 * Uses the title of the page registered under this activity's id.
	 */
	@Override
	public CharSequence getPageTitle() {
		return StockNameResolver.getInstance().findPage(getActivityId()).getTitle();
	}

}
