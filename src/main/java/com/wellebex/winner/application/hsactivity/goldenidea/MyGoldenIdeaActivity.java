/*
 * Queries and displays the user's golden idea product status. onCreateContent picks which product
 * sections are visible from the login state, binds eight text views, and sends one
 * GoldIdeaMyClubQuery. An experience login queries with the configured experience number and
 * password; otherwise the query uses the current session's client id. The reply goes to
 * MyIdeaCallback, which is built around this activity, and the text views are package-visible
 * fields.
 */
package com.wellebex.winner.application.hsactivity.goldenidea;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.goldidea.GoldIdeaMyClubQuery;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.navigation.TitleBuilder;
import com.wellebex.winner.model.LoginInfo;
import com.wellebex.winner.network.TradeRequests;

public class MyGoldenIdeaActivity extends AbstractActivity {

	/**
	 * Receives the club query reply sent at the end of onCreateContent.
	 */
	private AsyncHandler queryCallback = new MyIdeaCallback(this);

	TextView nameView, levelView, rateView, dateView, stateView, levelCardView,
			dateCardView, stateCardView;

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		this.setContentView(R.layout.golden_idea_myself_activity);

		// The trade-login button is shown and wired only when the launching intent sets
		// trade_login_card to true; the default is false.
		boolean isTradeLoginEnter = getIntent().getBooleanExtra(
				"trade_login_card", false);
		if (isTradeLoginEnter) {
			Button tradeLoginBtn = (Button) findViewById(R.id.card_myself_tradelogin);
			tradeLoginBtn.setVisibility(View.VISIBLE);
			tradeLoginBtn.setOnClickListener(new TradeLoginClickListener(this));
		}
		// A trade login shows both product sections; an experience login without a trade login
		// shows only the card section; otherwise both keep their layout visibility.
		if (WinnerApplication.getInstance().getTradeManager().isLoggedIn()) {
			findViewById(R.id.golden_idea_product).setVisibility(View.VISIBLE);
			findViewById(R.id.golden_idea_product_card).setVisibility(
					View.VISIBLE);
		} else {
			if (WinnerApplication.getInstance().getRuntimeConfig().isExperienceLogin()) {
				findViewById(R.id.golden_idea_product).setVisibility(View.GONE);
				findViewById(R.id.golden_idea_product_card).setVisibility(
						View.VISIBLE);
			}
		}
		this.nameView = (TextView) this.findViewById(R.id.name);
		this.levelView = (TextView) this
				.findViewById(R.id.golden_idea_product_level);
		this.rateView = (TextView) this
				.findViewById(R.id.golden_idea_product_rate);
		this.dateView = (TextView) this
				.findViewById(R.id.golden_idea_product_date);
		this.stateView = (TextView) this
				.findViewById(R.id.golden_idea_product_state);
		this.levelCardView = (TextView) this
				.findViewById(R.id.golden_idea_product_level_card);
		this.dateCardView = (TextView) this
				.findViewById(R.id.golden_idea_product_date_card);
		this.stateCardView = (TextView) this
				.findViewById(R.id.golden_idea_product_state_card);

		// Experience mode is checked first, so it decides the query even when a trade session also
		// exists.
		if (WinnerApplication.getInstance().getRuntimeConfig().isExperienceLogin()) {
			GoldIdeaMyClubQuery query = new GoldIdeaMyClubQuery();
			query.setExperienceNo(WinnerApplication.getInstance().getRuntimeConfig()
					.getConfig("experience_no"));
			query.setExperiencePwd(WinnerApplication.getInstance().getRuntimeConfig()
					.getConfig("experience_pwd"));
			TradeRequests.sendRequest(query, queryCallback);
		} else {
			// This branch needs a current trade session; its client id is the only query parameter
			// set.
			LoginInfo account = WinnerApplication.getInstance().getTradeManager().getCurrentSession();
			GoldIdeaMyClubQuery query = new GoldIdeaMyClubQuery();
			query.setAppClientId(account.getClientId());
			TradeRequests.sendRequest(query, queryCallback);
		}

	}

	@Override
	public CharSequence getCustomTitle() {
		return TitleBuilder.getInstance().getItem(getActivityId()).getTitle();
	}

}
