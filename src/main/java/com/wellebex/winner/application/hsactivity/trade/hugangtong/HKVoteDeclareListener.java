/*
 * Serves both steps of the vote declaration. The view click validates the form and shows a summary
 * of the code, notice id, motion id and the three vote counts, with this object as the dialog's
 * listener. The dialog click then builds the 7769 packet from the same fields and sends it to the
 * screen's replyHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.content.DialogInterface;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.winner.network.TradeRequests;

/**
 * "申报": the filled form is confirmed, then declared for the Stock Connect account (7769; no packet of the code names
 * the declaration, so the id is the stand-in's).
 */
class HKVoteDeclareListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final HKVoteDeclarationActivity activity;

	HKVoteDeclareListener(HKVoteDeclarationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Nothing is shown here when validateInput returns false.
		if (activity.validateInput()) {
			// The summary shows the raw field texts while the packet below trims them, so spaces
			// around a value appear here but are not sent.
			activity.showDialog("投票申报", "证券代码：" + activity.zhengquanCodeEt.getText() + "\n公告编号："
					+ activity.announcementIdEt.getText() + "\n议案编号：" + activity.motionIdEt.getText() + "\n赞成："
					+ activity.prosCountEt.getText() + "\n反对：" + activity.oppositionCountEt.getText() + "\n弃权："
					+ activity.abstainingCountEt.getText() + "\n确定申报吗？", this, true);
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		TradePacket packet = new TradePacket(7769);
		// Exchange type "G" matches the other Stock Connect requests of these screens.
		packet.setInfoByParam("exchange_type", "G");
		// The account comes from the screen's savedAccount, not from a field of this form.
		packet.setInfoByParam("stock_account", activity.savedAccount);
		packet.setInfoByParam("stock_code", activity.zhengquanCodeEt.getText().toString().trim());
		packet.setInfoByParam("placard_id", activity.announcementIdEt.getText().toString().trim());
		packet.setInfoByParam("motion_id", activity.motionIdEt.getText().toString().trim());
		packet.setInfoByParam("approve_amount", activity.prosCountEt.getText().toString().trim());
		packet.setInfoByParam("oppose_amount", activity.oppositionCountEt.getText().toString().trim());
		packet.setInfoByParam("waive_amount", activity.abstainingCountEt.getText().toString().trim());
		activity.showProgressDialog();
		TradeRequests.sendRequest(packet, activity.replyHandler);
	}
}
