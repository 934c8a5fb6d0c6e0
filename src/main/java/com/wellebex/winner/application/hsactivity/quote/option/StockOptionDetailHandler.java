/*
 * Parses network replies for StockOptionDetailListActivity and writes the results back into it. A
 * quote list reply (function 5016) rebuilds the activity's optionList from each returned contract
 * and sorts it by strike price. It then hands the list to the view on the UI thread, records the
 * codes and subscribes to pushes. An expiry date reply (5017) becomes a list of
 * StockOptionDateInfo rows for the view's detail list. Replies with any other function id are
 * ignored.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.OptionInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustLegItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

class StockOptionDetailHandler extends AsyncHandler {
	final StockOptionDetailListActivity activity;

	StockOptionDetailHandler(StockOptionDetailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Message msg) {
		INetworkEvent event = (INetworkEvent) msg.obj;
		// 如果是行情，进行数据的填充
		if (event.getFunctionId() == 5016) {
			QuoteMacsSortPacket packet = new QuoteMacsSortPacket(
					event.getMessageBody());
			// The store is cleared before refilling, so each reply replaces the previous contracts
			// rather than adding to them.
			activity.optionList.getItems().clear();
			for (int i = 0; i < packet.getDataSize(); i++) {
				packet.setIndex(i);
				// The formatter depends on each contract's code, so it is fetched again for every
				// row.
				DecimalFormat dec = QuoteSimpleInitPacket
						.getDecimalFormat(packet.getCodeInfo());
				OptionInfo option = (OptionInfo) packet
						.getSortFieldData((byte) 117);
				CodeInfo curInfo = packet.getCodeInfo();
				SimpleSecuType type = QuoteSimpleInitPacket.getInstance()
						.getSecuType(curInfo.getCodeType());
				// The divisor for every price on this row is the security type's priceUnit when
				// one is registered for the code type, otherwise the option's own unit; for
				// example, a raw strike of 2500 with unit 1000 becomes 2.5 before formatting.
				if (type != null) {
					activity.priceUnit = type.priceUnit;
				} else {
					activity.priceUnit = option.getOptionUnit();
				}
				// The argument order matters: strike, call/put flag, then fields 52, 53, 62 and
				// 63, the code, the name (field 1), and fields 2 and 77. Fields 52, 62, 2 and 77
				// are divided by priceUnit, while 53 and 63 pass through unscaled.
				activity.optionList.updateItem(
						dec.format(Float.valueOf(option.getExercisePrice()).floatValue()
								/ activity.priceUnit),
						option.getCallPut() + "",
						dec.format(Float.valueOf(packet
								.getSortFieldDataToStr((byte) 52))
								/ activity.priceUnit),
						packet.getSortFieldDataToStr((byte) 53),
						dec.format(Float.valueOf(packet
								.getSortFieldDataToStr((byte) 62))
								/ activity.priceUnit),
						packet.getSortFieldDataToStr((byte) 63),
						packet.getCodeInfo(),
						packet.getSortFieldDataToStr((byte) 1),
						dec.format(Float.valueOf(packet
								.getSortFieldDataToStr((byte) 2))
								/ activity.priceUnit),
						dec.format(Float.valueOf(packet
								.getSortFieldDataToStr((byte) 77))
								/ activity.priceUnit));
			}

			// 按行权价升序排列
			for (int i = activity.optionList.getItems().size(); i > 0; i--) {
				// Bubble sort: each outer pass moves the largest remaining strike to index i-1, so
				// the inner bound shrinks by one. Strikes are compared as numbers, so "9" comes
				// before "10", and only a strict > swaps, so equal strikes keep their order.
				for (int j = 0; j < i - 1; j++) {
					EntrustLegItem opt1 = (EntrustLegItem) activity.optionList
							.getItems().get(j);
					EntrustLegItem opt2 = (EntrustLegItem) activity.optionList
							.getItems().get(j + 1);
					if (StringUtils.toNumber(opt1.getStrikePrice()) > StringUtils
							.toNumber(opt2.getStrikePrice())) {
						Collections.swap(activity.optionList.getItems(), j,
								j + 1);
					}
				}
			}
			// Only the view hand-off goes to the UI thread; the code list and the subscription are
			// done directly in this callback.
			activity.runOnUiThread(new StockOptionDetailViewUpdater(this));
			activity.codeInfoList = StringUtils.getStockList(packet);
			activity.subscribeEvents();
		}
		// 否则是到期日期数据
		else if (event.getFunctionId() == 5017) {
			// Each table row becomes one StockOptionDateInfo, and an empty table still sends an
			// empty list to the view.
			TablePacket dateinfo = new TablePacket(event.getMessageBody());
			ArrayList<StockOptionDateInfo> dates = new ArrayList<StockOptionDateInfo>();
			for (int i = 0; i < dateinfo.getRowCount(); i++) {
				dateinfo.setIndex(i);
				StockOptionDateInfo tmp = new StockOptionDateInfo(activity);
				tmp.exeDate = dateinfo.getInfoByParam("exe_date");
				tmp.expDate = dateinfo.getInfoByParam("exp_date");
				tmp.numDate = dateinfo.getInfoByParam("num_date");
				dates.add(tmp);
				dateinfo.getInfoByParam("exe_date");
				dateinfo.getInfoByParam("exp_date");
				dateinfo.getInfoByParam("num_date");
			}
			// The dates reach the view's detail list through a Runnable on the UI thread.
			activity.runOnUiThread(new StockOptionDetailListUpdater(this,dates));
		}
	}

	@Override
	public void onError() {
	}
}
