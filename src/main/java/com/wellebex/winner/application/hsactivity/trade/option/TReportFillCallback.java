/*
 * Rebuilds the T-report view from every row of codeInfoQuery whenever the handler delivers a
 * message, whatever that message contains.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.TradeReportData;
import com.wellebex.winner.application.hsactivity.trade.items.TradeTReportView;

class TReportFillCallback implements Handler.Callback{
	final OptionEntrust entrust;
	TReportFillCallback(OptionEntrust entrust){
		this.entrust=entrust;
	}
	@Override
	public boolean handleMessage(Message msg) {
		TradeReportData data=new TradeReportData();
		// Iterating moves the shared codeInfoQuery cursor, which OptionSelectListener also
		// positions through setIndex.
		entrust.codeInfoQuery.beforeFirst();
		while(entrust.codeInfoQuery.nextRow()){
			data.addItem(entrust.codeInfoQuery.getExeEndDate(),
					entrust.codeInfoQuery.getExercisePrice(),
					entrust.codeInfoQuery.getOptionType(),
					entrust.codeInfoQuery.getOptionName(),
					new CodeInfo(entrust.codeInfoQuery.getOptionCode(),entrust.stockType));
		}
		((TradeTReportView) entrust.getEntrustPage().getFieldView(EntrustField.treport)).setReportData(data);
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
