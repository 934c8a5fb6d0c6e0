/*
 * Forwards each selection change of the agreement view's account spinner to that view as a
 * SPINNER_SELECT action; clearing the selection does nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;

 class AgreementAccountSelectListener  implements AdapterView.OnItemSelectedListener  {
	final XYRAgreementSignEntrustView view;

	AgreementAccountSelectListener(XYRAgreementSignEntrustView xyrAgreementSignEntrustView) {
		this.view = xyrAgreementSignEntrustView;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
		// Position and id are not passed on; only the action kind reaches the view.
		view.dispatchAction(EntrustViewAction.SPINNER_SELECT);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
