/*
 * Lets the user set how much cash balance to keep back for a cash product, optionally with an
 * expiry date. On creation it binds the views, defaults the expiry field to today and sends a
 * CashProductWithdrawQuery whose reply goes to FundsReserveHandler. The set button runs
 * checkAndSubmit, which validates the inputs and then builds a CashProductWithdrawPacket and shows
 * a confirmation dialog; the packet is handed to ReserveConfirmListener on that dialog's submit
 * button. LongTermCheckListener enables or disables the expiry field as the long-term box changes,
 * and a long-term choice leaves the expiry date out of the packet.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.network.TradeRequests;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FundsReservePositionSetActivity extends TradeAbstractActivity
		implements View.OnClickListener
{
	TextView cashBalanceView;
	CheckBox longTermCheckBox;
	EditText expiryDateEdit;
	TextView reserveAmountView;
	
	/**
	 * Product code written into the packet. Nothing in this class assigns it, so checkAndSubmit
	 * refuses to go on until another class in the package has set it.
	 */
	String fundCode;
	
	/**
	 * Receives the reply to the product query sent by loadProductList.
	 */
	Handler handler = new FundsReserveHandler(this);
	/**
	 * Eight digits with no separators (year, month, day). The same form is used for the default
	 * expiry text.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

	final void loadProductList()
	{
		showProgress();

		TradeRequests.sendRequest(new CashProductWithdrawQuery(), handler, false);
	}

	/**
	 * The fund code is checked first, then the inputs. An expiry date is needed only when the
	 * long-term box is unchecked, and an amount is always needed. For example, with the box
	 * checked, an empty expiry and amount "500", the confirmation dialog opens.
	 */
	private void checkAndSubmit()
	{
		if (fundCode != null)
		{
			String expiryDateStr = expiryDateEdit.getText().toString();

			if ((!longTermCheckBox.isChecked() && expiryDateStr.equals(""))
					|| "".equals(reserveAmountView.getText().toString()))
			{
				StringUtils.showMessageDialog(this, "请设置期限和金额后在提交。", null);
			} else
			{
				showConfirmDialog();
			}
		}
		else
		{
			StringUtils.showMessageDialog(this, "7470功能号没有数据，不能操作。", null);
		}

	}

	/**
	 * The packet is built before the user confirms. The expiry date is set only in the dated
	 * branch, so a long-term packet carries no expiry date at all.
	 */
	private void showConfirmDialog()
	{
		String message;
		CashProductWithdrawPacket packet = new CashProductWithdrawPacket();
		packet.setFundCode(fundCode);
		if (longTermCheckBox.isChecked())
		{
			message = "期限：长期有效\r\n\r\n保留金额：" + reserveAmountView.getText().toString();
		}
		else
		{
			message = "期限：" + expiryDateEdit.getText().toString() + "\r\n保留金额："
					+ reserveAmountView.getText().toString();

			packet.setExpiryDate(expiryDateEdit.getText().toString());
		}

		// The amount goes in as the field's raw text, with no numeric check in this class.
		packet.setOfcashBalance(reserveAmountView.getText().toString());
		AlertDialog ad = new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.confirm_title))
				.setMessage(message)
				.setPositiveButton(getResources().getString(R.string.submit),
						new ReserveConfirmListener(this, packet))
				.setNegativeButton(R.string.cancel_btn_text, null).create();
		// The cancel button has a null listener, so it only dismisses the dialog.
		ad.show();
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState)
	{
		// The layout must be set before any findViewById lookup below.
		setContentView(R.layout.trade_cash_protect_funds_reserve_position_set_activity);
		cashBalanceView = (TextView) findViewById(R.id.tv_xyzjbled);
		reserveAmountView = (TextView) findViewById(R.id.et_funds_reserve_position);
		reserveAmountView.addTextChangedListener(new ReserveAmountWatcher(this));

		((Button) findViewById(R.id.btn_sheding)).setOnClickListener(this);
		
		expiryDateEdit = (EditText) findViewById(R.id.et_qixian);
		// TYPE_NULL keeps the soft keyboard away, so the date can only be chosen through the
		// dialog opened in onClick.
		expiryDateEdit.setInputType(InputType.TYPE_NULL);
		expiryDateEdit.setOnClickListener(this);
		
		// Today's date is the default, so the dated path passes validation without opening the
		// picker.
		Calendar c = Calendar.getInstance();
		String dayString = dateFormat.format(c.getTime());
		expiryDateEdit.setText(dayString);

		longTermCheckBox = (CheckBox) findViewById(R.id.cb_changqiyouxiao);
		longTermCheckBox.setOnCheckedChangeListener(new LongTermCheckListener(this));
		// The product query is sent only after every view and listener is bound.
		loadProductList();
	}

	/**
	 * Supplies this activity's own listener to the inherited date dialog, so a picked date is
	 * handled by ExpiryDateSetListener.
	 */
	@Override
	protected DatePickerDialog.OnDateSetListener createDateSetListener()
	{
		return new ExpiryDateSetListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_sheding:
			checkAndSubmit();
			break;
		case R.id.et_qixian:
			// The tapped field is stored in the inherited dateEditText before showDialog(4) opens
			// the date dialog.
			dateEditText = (EditText) v;
			showDialog(4);
			break;
		}
	}
	
	
}
