/*
 * Builds a screen whose four text blocks come from the GoldenIdeaManager singleton, and routes
 * taps on eight views through one shared ManagerClickListener. handleEvent turns a network reply
 * for a given trade type into navigation. A successful card application opens page 1-47-1, and any
 * other successful trade opens page 1-40-1 with the trade type and the reply's product ids. A
 * reply carrying an error code shows a dialog instead. The click listener and the handler are both
 * built around this activity instance.
 */
package com.wellebex.winner.application.hsactivity.goldenidea;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.message.MsgSubPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.business.goldenidea.GoldenIdeaManager;

/**
 * 
 * 金点子管理
 * 
 */
public class GoldenIdeaMangerActivity extends AbstractActivity {

	private View.OnClickListener clickListener = new ManagerClickListener(this);

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.golden_idea_manager_activity);
		// Called first, ahead of the four getters that fill the text views.
		GoldenIdeaManager.getInstance().loadConfig();
		((TextView) findViewById(R.id.golden_idea_info))
				.setText(GoldenIdeaManager.getInstance().getInfoText());
		((TextView) findViewById(R.id.golden_idea_apply))
				.setText(GoldenIdeaManager.getInstance().getApplyText());
		((TextView) findViewById(R.id.golden_idea_use))
				.setText(GoldenIdeaManager.getInstance().getUseText());
		((TextView) findViewById(R.id.golden_idea_update))
				.setText(GoldenIdeaManager.getInstance().getUpdateText());
		// All eight views share one listener instance, so it must tell the views apart itself.
		findViewById(R.id.golden_idea_jiu).setOnClickListener(clickListener);
		findViewById(R.id.golden_idea_ding).setOnClickListener(clickListener);
		findViewById(R.id.golden_idea_zuan).setOnClickListener(clickListener);
		findViewById(R.id.golden_idea_zun).setOnClickListener(clickListener);
		findViewById(R.id.golden_idea_do_join).setOnClickListener(
				clickListener);
		findViewById(R.id.golden_idea_do_update).setOnClickListener(
				clickListener);
		findViewById(R.id.golden_idea_do_card).setOnClickListener(
				clickListener);
		findViewById(R.id.my_golden_idea).setOnClickListener(clickListener);
	}

	@Override
	public CharSequence getCustomTitle() {
		return "金点子财富管理";
	}

	Handler handler = new ManagerHandler(this);

	/**
	 * A missing or "0" error_no counts as success; any other code goes to the error dialog.
	 */
	void handleEvent(INetworkEvent event, String tradeType) {
		MsgSubPacket subPacket = new MsgSubPacket(event.getMessageBody());
		String errno = subPacket.getInfoByParam("error_no");
		if (TextUtils.isEmpty(errno) || errno.equals("0")) {
			if (tradeType.equals("GOLDEN_IDEA_APPLY_CARD")) {
				PageNavigator.navigate(this, "1-47-1");
			} else {
				Intent intent = new Intent();
				intent.putExtra("trade_type", tradeType);
				String productIds = "";
				// Joins every row's pdt_id with a trailing comma, e.g. rows 1 and 3 give "1,3,",
				// and with no rows the extra stays empty. GoldenIdeaSignActivity reads the same
				// golden_idea_sign_type key and splits it on commas, where Java's split drops the
				// trailing empty piece.
				for (int i = 0; i < subPacket.getRowCount(); i++) {
					subPacket.setIndex(i);
					productIds += subPacket.getInfoByParam("pdt_id") + ",";
				}
				intent.putExtra("golden_idea_sign_type", productIds);
				PageNavigator.navigate(this, "1-40-1", intent);
			}
		} else {
			// The negative button has no listener, so it only closes the dialog; the positive one
			// hands off to PurchaseDialogListener.
			new AlertDialog.Builder(this).setTitle("提示")
					.setMessage(subPacket.getErrorInfo())
					.setPositiveButton("我的金点子",new PurchaseDialogListener(this))
					.setNegativeButton("确定", null).show();
		}
	}
}
