/*
 * Shows the card description and feature texts from GoldenIdeaManager and sends the apply,
 * activate and login buttons to one click listener.
 */
package com.wellebex.winner.application.hsactivity.goldenidea;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.navigation.TitleBuilder;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.business.goldenidea.GoldenIdeaManager;

public class GoldenIdeaCardActivity extends AbstractActivity {

    private View.OnClickListener clickListener = new CardInfoClickListener(this);

    @Override
    public void onCreateContent(Bundle bundle) {

        setContentView(R.layout.golden_idea_card_info_activity);
        // Configuration is loaded first, so the card info and features below are read after it.
        GoldenIdeaManager.getInstance().loadConfig();

        TextView infoText = (TextView)findViewById(R.id.card_info);
        infoText.setText(GoldenIdeaManager.getInstance().getCardInfo());
        TextView featureText = (TextView)findViewById(R.id.card_features);
        featureText.setText(GoldenIdeaManager.getInstance().getCardFeatures());

        // All three buttons share CardInfoClickListener, which was built with this activity during
        // field initialisation.
        findViewById(R.id.button_apply).setOnClickListener(clickListener);
        findViewById(R.id.button_active).setOnClickListener(clickListener);
        findViewById(R.id.button_login).setOnClickListener(clickListener);
    }

    @Override
    public CharSequence getCustomTitle() {
        return TitleBuilder.getInstance().getItem(getActivityId()).getTitle();
    }
}
