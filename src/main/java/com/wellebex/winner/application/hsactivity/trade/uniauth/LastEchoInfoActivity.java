/*
 * Read-only screen showing what the current trading session recorded: the reserved message, login
 * time, network address, MAC address and the value of getAddr. onCreateContent looks up each view,
 * reads the matching getter on the session's LoginInfo and sets the text once; nothing is
 * refreshed afterwards.
 */
package com.wellebex.winner.application.hsactivity.trade.uniauth;

import android.os.Bundle;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.model.LoginInfo;

public class LastEchoInfoActivity extends TradeAbstractActivity {

	TextView reservedInfoView;
	TextView addrView;
	TextView macAddrView;
	TextView networkAddrView;
	TextView lastLoginTimeView;

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.safety_info);
		reservedInfoView = (TextView) findViewById(R.id.reserved_info);
		lastLoginTimeView = (TextView) findViewById(R.id.last_login_time);
		networkAddrView = (TextView) findViewById(R.id.network_addr);
		macAddrView = (TextView) findViewById(R.id.mac_addr);
		addrView = (TextView) findViewById(R.id.addr);

		// The session must exist when the screen opens; a null here throws on the first getter.
		LoginInfo loginInfo = WinnerApplication.getInstance().getTradeManager().getCurrentSession();
		String reservedInfo = loginInfo.getReservedInfo();
		String networkAddr = loginInfo.getNetworkAddr();
		String macAddr = loginInfo.getMacAddr();
		String addr = loginInfo.getAddr();
		String lastLoginTime = loginInfo.getLoginTime();

		reservedInfoView.setText(reservedInfo);
		lastLoginTimeView.setText(lastLoginTime);
		networkAddrView.setText(networkAddr);
		macAddrView.setText(macAddr);
		addrView.setText(addr);
	}
}
