/*
 * Shows the entrust records that belong to new stocks. requestData sends an entrust query and a
 * new-stock query together through requestHandler. onOtherResponse stores the reply with function
 * id 401 as entrustQuery and the one with id 107 as newStockQuery. Once both are held, it removes
 * every entrust row whose stock_code is absent from the new-stock list and shows what remains. An
 * error in the entrust reply is reported before one in the new-stock reply. Replies passed to
 * onReceive are shown without filtering.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.NewStockEntrustQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustQueryPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;

public class RZDXQuickNewEntrustQueryActivity extends TradeAbstractListActivity {

	/**
	 * Latest replies of each query. They are never reset in this code, so after both have arrived,
	 * each later reply is filtered against the other one that is stored.
	 */
	TradeQuery entrustQuery = null; // 委托列表
	TradeQuery newStockQuery = null; // 新股列表

	@Override
	protected boolean requestData() {
		showProgressDialog();
		// The two replies may come back in either order. onOtherResponse waits until both are
		// present.
		TradeRequests.sendQuery(new EntrustQueryPacket(), requestHandler, true);
		// 新股列表
		TradeRequests.sendQuery(new NewStockEntrustQueryPacket(), requestHandler, true);
		return true;
	}

	@Override
	public void onCreateContent(Bundle icicle) {
		// 401 is also the id that onOtherResponse stores as the entrust reply.
		functionId = 401;
		setContentView(R.layout.trade_stocklist_activity);
		super.onCreateContent(icicle);
		navigationId = "1-21-33-6";
	}

	@Override
	protected void onReceive(byte[] data, int functionId) {
		tradeQuery = new TradeQuery(data);
		tradeQuery.setFunctionId(functionId);
		if (tradeQuery != null && tradeQuery.getAnsDataObj() != null) {
			// 判断是否成功
			if ((StringUtils.isEmpty(tradeQuery.getErrorNo()))
					|| ("0".equals(tradeQuery.getErrorNo()))) {
				showQueryResult(tradeQuery);
				if (tradeQuery.getRowCount() == 0
						&& !StringUtils.isEmpty(emptyMessage)) {
					showMessage(emptyMessage);
				}
			} else if (!TextUtils.isEmpty(tradeQuery.getErrorInfo())) {
				showMessage(tradeQuery.getErrorInfo());
			} else {
				showMessage(emptyMessage);
			}
		}
	}

	@Override
	protected void onOtherResponse(byte[] data, int functionId) {
		// 判断是否成功
				if (functionId == 401) {
					entrustQuery = new TradeQuery(data);
					entrustQuery.setFunctionId(functionId);
				}
				if (functionId == 107) {
					newStockQuery = new TradeQuery(data);
					newStockQuery.setFunctionId(functionId);
				}

				// Filtering needs both lists, so the first reply to arrive is only stored.
				if (entrustQuery != null && newStockQuery != null) {
					if ((StringUtils.isEmpty(entrustQuery
							.getErrorNo()))
							|| ("0".equals(entrustQuery.getErrorNo()))) {
						if ((StringUtils.isEmpty(newStockQuery
								.getErrorNo()))
								|| ("0".equals(newStockQuery.getErrorNo()))) {

							// 只保留新股列表中存在的委托
							for (int j = 0; j < entrustQuery.getRowCount(); j++) {
								entrustQuery.setIndex(j);
								String sCode = entrustQuery
										.getInfoByParam("stock_code");
								// A row is kept if any new-stock row has the same stock_code. The
								// inner loop scans the whole new-stock list for each entrust row.
								boolean deleteable = true;
								for (int k = 0; k < newStockQuery.getRowCount(); k++) {
									newStockQuery.setIndex(k);
									String newStockCode = newStockQuery
											.getInfoByParam("stock_code");
									if (sCode.equals(newStockCode)) {
										deleteable = false;
									}
								}

								if (deleteable) {
									entrustQuery.deleteRow(j);
									// j steps back because deleting row j moves the next row into
									// that slot.
									j--;
								}
							}
							showQueryResult(entrustQuery);
							// The empty message is shown when filtering removed every row, as well
							// as when the reply had none.
							if  (entrustQuery.getRowCount() == 0
									&&  (!StringUtils.isEmpty(emptyMessage)))
								showMessage(emptyMessage);
						} else if (!TextUtils.isEmpty(newStockQuery
								.getErrorInfo())) {
							showMessage(newStockQuery.getErrorInfo());
						} else {
							showMessage(emptyMessage);
						}

					} else if (!TextUtils.isEmpty(entrustQuery.getErrorInfo())) {
						showMessage(entrustQuery.getErrorInfo());
					} else {
							showMessage(emptyMessage);
					}
				}
	}

}
