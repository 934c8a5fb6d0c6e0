/*
 * Callback contract that tells a listener when an EntrustOrder is selected or cleared.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.winner.model.EntrustOrder;

public interface ColligateDataCallback {
	public void onStockSelected(EntrustOrder data);
	public void onStockCleared(EntrustOrder data);
}
