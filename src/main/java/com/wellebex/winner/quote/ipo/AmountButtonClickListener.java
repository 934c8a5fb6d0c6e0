/*
 * Serves both the plus and minus buttons of a PurchaseAmountNumber and tells them apart by view
 * ID. Each click first reloads the widget's amount from its trimmed text, so typed edits count,
 * and then steps it.
 */
package com.wellebex.winner.quote.ipo;

import android.view.View;

import com.wellebex.stockwinner.fzzq.R;

class AmountButtonClickListener implements View.OnClickListener {

	final PurchaseAmountNumber numberView;
	
	AmountButtonClickListener(PurchaseAmountNumber numberView) {
		super();
		this.numberView = numberView;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_jia:
			try{
				// Empty or non-integer text such as "" or "1.5" throws NumberFormatException and
				// counts as 0, so a plus click with step 100 then shows "100".
				numberView.amount = Integer.valueOf(numberView.getAmountText());
			}catch(NumberFormatException e){
				numberView.amount = 0;
			}

			numberView.increase();
			break;
		case R.id.btn_jian:
			try{
				numberView.amount = Integer.valueOf(numberView.getAmountText());
			}catch(NumberFormatException e){
				numberView.amount = 0;
			}

			numberView.decrease();
			break;
		default:
			break;
		}
	}
}
