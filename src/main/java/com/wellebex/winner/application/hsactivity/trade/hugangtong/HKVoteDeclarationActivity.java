/*
 * Collects a vote declaration: security code, announcement id, motion id, and the for, against and
 * abstain counts, each typed through a custom soft keyboard. The declaration button gets a
 * HKVoteDeclareListener, and replies go to a HKVoteDeclareHandler. validateInput, clearInputs and
 * showDialog are the screen's check, reset and dialog helpers. On create, the current session's
 * stock account for exchange G is read and kept as savedAccount.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * 投票申报
 * 
 * 
 */
public class HKVoteDeclarationActivity extends TradeAbstractActivity{
	EditText zhengquanCodeEt;
	EditText announcementIdEt;
	EditText motionIdEt;
	EditText prosCountEt;
	EditText oppositionCountEt;
	EditText abstainingCountEt;
	Button declarationButton;
	String savedAccount;
	AsyncHandler replyHandler = new HKVoteDeclareHandler(this);
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_hk_vote_declaration_layout);
		super.onCreateContent(savedInstanceState);
		
		// A missing account is stored as an empty string, so savedAccount is never null after
		// create.
		savedAccount = WinnerApplication.getInstance().getTradeManager().getCurrentSession().getStockAccount("G", 0);
		if(savedAccount == null){
			savedAccount ="";
		}
		initViews();
	}
	
	
	
	private void initViews() {

		// All six input fields are registered with the soft keyboard, and the keyboard is given
		// the page's ScrollView.
		softKeyBoard = new MySoftKeyBoard(
				this, 0);
		softKeyBoard.setScrollView((ScrollView) findViewById(R.id.sv));
		zhengquanCodeEt = (EditText)findViewById(R.id.trade_hk_zhengquan_code_et);
		announcementIdEt = (EditText)findViewById(R.id.trade_hk_announcement_id_et);
		motionIdEt = (EditText)findViewById(R.id.trade_hk_motion_id_et);
		prosCountEt = (EditText)findViewById(R.id.trade_hk_pros_count_et);
		oppositionCountEt = (EditText)findViewById(R.id.trade_hk_opposition_count_et);
		abstainingCountEt = (EditText)findViewById(R.id.trade_hk_abstaining_count_et);
		softKeyBoard.addEditText(zhengquanCodeEt);
		softKeyBoard.addEditText(announcementIdEt);
		softKeyBoard.addEditText(motionIdEt);
		softKeyBoard.addEditText(prosCountEt);
		softKeyBoard.addEditText(oppositionCountEt);
		softKeyBoard.addEditText(abstainingCountEt);
		
		declarationButton = (Button) findViewById(R.id.declaration);
		declarationButton.setOnClickListener(new HKVoteDeclareListener(this));

	}

	final boolean validateInput() {
		boolean ret = false;
		String errorMessage = "";
		// Checks run in field order, and only the first failure is reported. The counts fail only
		// when all three are blank or exactly 0 after trimming. For example, 0, blank and 5
		// passes, and 00 is not treated as 0.
		if ("".equals(zhengquanCodeEt.getText().toString().trim())) {
			errorMessage = "证券代码不能为空";
		} else if ("".equals(announcementIdEt.getText().toString().trim())) {
			errorMessage = "公告编号不能为空";
		} else if ("".equals(motionIdEt.getText().toString().trim())) {
			errorMessage = "议案编号不能为空";
		} else if (("".equals(prosCountEt.getText().toString().trim()) || "0"
				.equals(prosCountEt.getText().toString().trim()))
				&& ("".equals(oppositionCountEt.getText().toString().trim()) || "0"
						.equals(oppositionCountEt.getText().toString().trim()))
				&& ("".equals(abstainingCountEt.getText().toString().trim()) || "0"
						.equals(abstainingCountEt.getText().toString().trim()))) {
			errorMessage = "数量不能都为空或零";
		}
		// An empty message means every check passed; otherwise a one-button notice is shown and
		// false is returned.
		if ("".endsWith(errorMessage)) {
			ret = true;
		} else {
			showDialog("提示", errorMessage, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			}, false);
		}
		return ret;
	}

	/**
	 * Empties all six fields; savedAccount is left as it is.
	 */
	final void clearInputs() {
		zhengquanCodeEt.setText("");
		announcementIdEt.setText("");
		motionIdEt.setText("");
		prosCountEt.setText("");
		oppositionCountEt.setText("");
		abstainingCountEt.setText("");
	}

	final void showDialog(String title, String message,
			DialogInterface.OnClickListener okListener, boolean isConfirm) {
		// A confirm dialog adds a cancel button that only dismisses it; otherwise only the OK
		// button with okListener appears.
		if (isConfirm) {
			new AlertDialog.Builder(this).setTitle(title).setMessage(message)
					.setPositiveButton("确定", okListener)
					.setNegativeButton("取消", null).create().show();
		} else {
			new AlertDialog.Builder(this).setTitle(title).setMessage(message)
					.setPositiveButton("确定", okListener).create().show();
		}
	}

}
