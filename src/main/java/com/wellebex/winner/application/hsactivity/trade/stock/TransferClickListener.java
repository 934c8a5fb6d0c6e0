/*
 * Handles the transfer button by reading the passwords, the selected bank and currency, and the
 * amount from the activity. A click stops with a message if a choice is invalid, a required
 * password is blank or the amount does not parse. Otherwise it builds one request packet and sends
 * it through TradeRequests with the activity's requestHandler. The activity's transferType picks
 * the packet class; for types 1 and 4 the isOtherBankTransfer parameter also takes part. The
 * selected bank's transfer-in or transfer-out password type decides which passwords go into the
 * packet, and a progress indicator is shown just before each send.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.margin.MarginBankTransferPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankFutuTransBillPacket;
import com.wellebex.armo.sdk.common.busi.trade.other.OtherBankTransferPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TransferPacket;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.BankInfo;
import com.wellebex.winner.network.TradeRequests;

/**
 * 转账点击事件：校验输入后发送转账请求
 */
 class TransferClickListener implements View.OnClickListener{
	/**
	 * Activity whose inputs, bank list and transfer settings are read on every click; it also
	 * receives the error text shown in dialogs.
	 */
	final BankSecuritiesActivity activity;

	TransferClickListener(BankSecuritiesActivity activity){
			this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String bankPassword = activity.bankPasswordInput.getText().toString();
		String fundPassword = activity.fundPasswordInput.getText().toString();
		// Index into bankSpinner, used below to pick from activity.bankInfos; INVALID_POSITION
		// when nothing is selected.
		int selected = activity.bankSpinner.getSelectedItemPosition();
		// Stays empty when the activity has no currency list, and is then sent as the money type
		// unchanged.
		String moneyType="";
		// A currency must be valid only when the activity offers currencies; with a list of 2,
		// positions 0 and 1 pass, while INVALID_POSITION or any higher index stops the click.
		if(activity.currencyList != null && activity.currencyList.size() > 0 ){
			int selCurrencyPosition = activity.currencySpinner.getSelectedItemPosition();
			if (selCurrencyPosition == Spinner.INVALID_POSITION 
					|| activity.currencyList == null || selCurrencyPosition > activity.currencyList.size() - 1) {
				activity.errorMessage = "币种选择错误！";
				activity.showDialog(3);
				return;
			}
			moneyType = activity.currencyList.get(selCurrencyPosition);
		}
		if (selected == Spinner.INVALID_POSITION) {
			activity.errorMessage = "银行选择错误！";
			activity.showDialog(3);
			return;
		} 

		// Relies on bankInfos being in the same order as the spinner entries, so the spinner
		// position selects the matching bank.
		BankInfo bankInfo = activity.bankInfos[selected];
		String bankNo = bankInfo.getBankNo();
		String fundAccount = bankInfo.getFundAccount();
		String bankAccount=bankInfo.getBankAccount();
		// Passwords are required by the bank's transfer-in password type: 2 needs the bank
		// password, 1 the fund password and 3 both; any other value needs neither. Input made only
		// of spaces counts as empty.
		if (activity.transferIn) {
			if (bankInfo.getTransferInPasswordType() == 2) {
				if (bankPassword.trim().length() <= 0) {
					activity.showMessage("银行密码不能为空！");
					return;
				}
			} 
			else if(bankInfo.getTransferInPasswordType() == 1) {
				if (fundPassword.trim().length() <= 0) {
					activity.showMessage("资金密码不能为空！");
					return;
				}
			} else if (bankInfo.getTransferInPasswordType() == 3) {
				if (bankPassword.trim().length() <= 0) {
					activity.showMessage("银行密码不能为空！");
					return;
				}
				if (fundPassword.trim().length() <= 0) {
					activity.showMessage("资金密码不能为空！");
					return;
				}
			}
		}else {
			// Same rule, using the transfer-out password type for transfers from the fund account
			// to the bank.
			if (bankInfo.getTransferOutPasswordType() == 2) {
				if (bankPassword.trim().length() <= 0) {
					activity.showMessage("银行密码不能为空！");
					return;
				}
			} 
			else if(bankInfo.getTransferOutPasswordType() == 1) {
				if (fundPassword.trim().length() <= 0) {
					activity.showMessage("资金密码不能为空！");
					return;
				}
			} else if (bankInfo.getTransferOutPasswordType() == 3) {
				if (bankPassword.trim().length() <= 0) {
					activity.showMessage("银行密码不能为空！");
					return;
				}
				if (fundPassword.trim().length() <= 0) {
					activity.showMessage("资金密码不能为空！");
					return;
				}
			}
		}
		
		// The amount only has to parse as a double, so any parseable value, including 0 or a
		// negative number, passes. The typed text, not the parsed number, is what goes into the
		// packet; "100.50" is sent as "100.50".
		String amount = activity.amountInput.getText().toString();
		try{
			Double.parseDouble(amount);
		}catch(NumberFormatException e){
			new AlertDialog.Builder(activity).setMessage("转账金额不正确").setNegativeButton("确定", null).show();
			return;
		}
		
		// Types 1 and 4 share one path, where the isOtherBankTransfer parameter chooses between
		// the other-bank packet and the plain transfer packet.
		if (activity.transferType == 1 || activity.transferType == 4) {
			if (WinnerApplication.getInstance().getParamConfig().isOtherBankTransfer()) {
				OtherBankTransferPacket tpkg = new OtherBankTransferPacket();
				if (activity.transferIn) {
					// Passwords are copied by the same type rule used in the checks above, so only
					// fields that were validated are filled.
					if (bankInfo.getTransferInPasswordType() == 2) {
						tpkg.setBankPassword(bankPassword);
					} else if (bankInfo.getTransferInPasswordType() == 1) {
						tpkg.setFundPassword(fundPassword);
					} else if (bankInfo.getTransferInPasswordType() == 3) {
						tpkg.setBankPassword(bankPassword);
						tpkg.setFundPassword(fundPassword);
					}
				} else {
					if (bankInfo.getTransferOutPasswordType() == 2) {
						tpkg.setBankPassword(bankPassword);
					} else if (bankInfo.getTransferOutPasswordType() == 1) {
						tpkg.setFundPassword(fundPassword);
					} else if (bankInfo.getTransferOutPasswordType() == 3) {
						tpkg.setBankPassword(bankPassword);
						tpkg.setFundPassword(fundPassword);
					}
				}
				// 设置币种代码
				tpkg.setMoneyType(moneyType);
				// 设置银行标识
				tpkg.setBankNo(bankNo);
				// 设置转账金额
				tpkg.setOccurBalance(amount);
				
				// A missing or empty fund account on the bank entry falls back to the fund account
				// of the current trading session.
				if (fundAccount == null || "".equals(fundAccount)) {
					fundAccount= WinnerApplication.getInstance().getTradeManager().getCurrentSession()
							.getFundAccount();
				}
				// In this packet the fund account goes into the futures-account field, and the
				// bank account is set by parameter name.
				tpkg.setFuturesAccount(fundAccount);
				tpkg.setInfoByParam("bank_account",bankInfo.getBankAccount());
				// 设置转账方向 1-银行到资金账户 2-资金账户到银行
				tpkg.setTransferDirection(activity.transferIn ? "1" : "2");
				// Progress is shown before sending; the reply comes back through
				// activity.requestHandler.
				activity.showProgress();
				TradeRequests.sendRequest(tpkg, activity.requestHandler);
			} 
			else{
				TransferPacket tpkg = new TransferPacket();
	
				if (activity.transferIn) {
					if (bankInfo.getTransferInPasswordType() == 2) {
						tpkg.setBankPassword(bankPassword);
					} else if (bankInfo.getTransferInPasswordType() == 1) {
						tpkg.setFundPassword(fundPassword);
					} else if (bankInfo.getTransferInPasswordType() == 3) {
						tpkg.setBankPassword(bankPassword);
						tpkg.setFundPassword(fundPassword);
					}
				} else {
					if (bankInfo.getTransferOutPasswordType() == 2) {
						tpkg.setBankPassword(bankPassword);
					} else if (bankInfo.getTransferOutPasswordType() == 1) {
						tpkg.setFundPassword(fundPassword);
					} else if (bankInfo.getTransferOutPasswordType() == 3) {
						tpkg.setBankPassword(bankPassword);
						tpkg.setFundPassword(fundPassword);
					}
				}
				// 设置币种代码
				tpkg.setMoneyType(moneyType);
				// 设置银行标识
				tpkg.setBankNo(bankNo);
				// 设置转账金额
				tpkg.setOccurBalance(amount);
				
				if (fundAccount == null || "".equals(fundAccount)) {
					fundAccount= WinnerApplication.getInstance().getTradeManager().getCurrentSession()
							.getFundAccount();
				}
				tpkg.setFundAccount(fundAccount);
				tpkg.setBankAccount(bankAccount);
				// 设置转账方向 1-银行到资金账户 2-资金账户到银行
				tpkg.setTransferDirection(activity.transferIn ? "1" : "2");
	
				// Type 4 differs from type 1 only by this sub-system number, and only on the plain
				// transfer packet.
				if (activity.transferType == 4) {
					tpkg.setSubSystemNo(18);
				}
	
				activity.showProgress();
				TradeRequests.sendRequest(tpkg, activity.requestHandler);
			}
		} else if (activity.transferType == 3) {// 保证金转账
			MarginBankTransferPacket tpkg = new MarginBankTransferPacket();
			if (activity.transferIn) {
				if (bankInfo.getTransferInPasswordType() == 2) {
					tpkg.setBankPassword(bankPassword);
				} else if (bankInfo.getTransferInPasswordType() == 1) {
					tpkg.setFundPassword(fundPassword);
				} else if (bankInfo.getTransferInPasswordType() == 3) {
					tpkg.setBankPassword(bankPassword);
					tpkg.setFundPassword(fundPassword);
				}
			} else {
				if (bankInfo.getTransferOutPasswordType() == 2) {
					tpkg.setBankPassword(bankPassword);
				} else if (bankInfo.getTransferOutPasswordType() == 1) {
					tpkg.setFundPassword(fundPassword);
				} else if (bankInfo.getTransferOutPasswordType() == 3) {
					tpkg.setBankPassword(bankPassword);
					tpkg.setFundPassword(fundPassword);
				}
			}
			// 设置币种代码
			tpkg.setMoneyType(moneyType);
			// 设置银行标识
			tpkg.setBankNo(bankNo);
			// 设置转账金额
			tpkg.setOccurBalance(amount);
			
			// 设置银行帐号
			tpkg.setInfoByParam("bank_account", bankInfo.getBankAccount());
			
			// Same fallback to the session's fund account as in the other branches.
			if (fundAccount == null || "".equals(fundAccount)) {
				fundAccount= WinnerApplication.getInstance().getTradeManager().getCurrentSession()
						.getFundAccount();
			}
			tpkg.setFundAccount(fundAccount);
			// 设置转账方向 1-银行到资金账户 2-资金账户到银行
			tpkg.setTransferDirection(activity.transferIn ? "1" : "2");
			activity.showProgress();
			TradeRequests.sendRequest(tpkg, activity.requestHandler);
		} else if (activity.transferType == 2) {// 期货转账
			FutsBankFutuTransBillPacket tpkg = new FutsBankFutuTransBillPacket();
			if (activity.transferIn) {
				if (bankInfo.getTransferInPasswordType() == 2) {
					tpkg.setBankPassword(bankPassword);
				} else if (bankInfo.getTransferInPasswordType() == 1) {
					tpkg.setFundPassword(fundPassword);
				} else if (bankInfo.getTransferInPasswordType() == 3) {
					tpkg.setBankPassword(bankPassword);
					tpkg.setFundPassword(fundPassword);
				}
			} else {
				if (bankInfo.getTransferOutPasswordType() == 2) {
					tpkg.setBankPassword(bankPassword);
				} else if (bankInfo.getTransferOutPasswordType() == 1) {
					tpkg.setFundPassword(fundPassword);
				} else if (bankInfo.getTransferOutPasswordType() == 3) {
					tpkg.setBankPassword(bankPassword);
					tpkg.setFundPassword(fundPassword);
				}
			}
			// 设置币种代码
			tpkg.setMoneyType(moneyType);
			// 设置银行标识
			tpkg.setBankNo(bankNo);
			// 设置转账金额
			tpkg.setOccurBalance(amount);
			
			// 设置银行帐号
			tpkg.setInfoByParam("bank_account", bankInfo.getBankAccount());
			
			if (fundAccount == null || "".equals(fundAccount)) {
				fundAccount= WinnerApplication.getInstance().getTradeManager().getCurrentSession()
						.getFundAccount();
			}
			tpkg.setFundAccount(fundAccount);
			// 设置转账方向 1-银行到资金账户 2-资金账户到银行
			tpkg.setTransferDirection(activity.transferIn ? "1" : "2");
			activity.showProgress();
			TradeRequests.sendRequest(tpkg, activity.requestHandler);
		}
		
	}
}
