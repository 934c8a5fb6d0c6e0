/*
 * Reacts to a new pick in the trade-type spinner. An index past the configured trade-type list
 * switches the form to unified-auth mode and hides the input-type, safety-type, verify and
 * safety-password rows. Any other index loads that trade type, shows those rows, rebuilds the form
 * and reloads saved accounts.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TableRow;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;

class LoginTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	
	
	final LoginActivity activity;
	
	
	LoginTypeSelectedListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int typeIndex, long id) {
		// Picking the index already in tradeTypeIndex does nothing, so no form rebuild happens.
		if (activity.tradeTypeIndex==typeIndex) return;
		activity.tradeTypeIndex = typeIndex;
		TableRow row = (TableRow) activity.findViewById(R.id.inputtyperow);
		// With three configured trade types, for example, index 3 is the extra unified-auth entry
		// and leaves currentTradeType unchanged.
		if(typeIndex>=WinnerApplication.getInstance().getTradeConfig().getTradeTypes().size()) {
			activity.customerLoginMode = false;
			row.setVisibility(View.GONE);
			activity.safetyTypeRow.setVisibility(View.GONE);
			activity.verifyRow.setVisibility(View.GONE);
			activity.safetyPwdRow.setVisibility(View.GONE);
			activity.hasUnifiedAuth = true;
		} else {
			activity.safetyTypeRow.setVisibility(View.VISIBLE);
			activity.verifyRow.setVisibility(View.VISIBLE);
			activity.safetyPwdRow.setVisibility(View.VISIBLE);
			activity.currentTradeType = WinnerApplication.getInstance().getTradeConfig().getTradeTypes().get(typeIndex);
			activity.refreshLoginForm();
			activity.loadSavedAccounts();
			row.setVisibility(View.VISIBLE);
			activity.hasUnifiedAuth = false;
		}
	}
	
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
