/*
 * Shows order volumes and deal values in several categories for the current code, laid out in a
 * TableLayout. The current item comes only from onFieldsUpdate. That method stores the item,
 * resubscribes so getCodes includes the matching extra index codes, and posts a
 * ColligateIndexDetailUpdater. RTD packets are posted as a ColligateDownRtdTask. setStock and
 * onRealTimeUpdate do nothing, and the subscription follows window visibility.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.autopush.ConnectionHelper;
import com.wellebex.winner.autopush.QuoteCallback;
import com.wellebex.winner.model.EntrustOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合行情中指标数据
 */
public class ColligateIndexDetailDownView extends TableLayout implements QuoteCallback, DetailPanel {
	TextView buyVolumeView;// 个股委买手数
	TextView sellVolumeView;// 个股委卖手数
	TextView stockADealView;// A股成交
	TextView stockBDealView;// B股成交
	TextView govLoanDealView;// 国债成交
	TextView fundDealView;// 基金成交
	TextView govLoanSmallView;
	TextView fundDealGemView;
	EntrustOrder currentItem;
	
	/**
	 * Fixed extra codes requested alongside the current one; getCodes picks which four to use from
	 * the high byte of the code type.
	 */
	final CodeInfo shMainIndexCode = new CodeInfo("1A0002", 4352);
	final CodeInfo shSubIndexCode = new CodeInfo("1A0003", 4352);
	final CodeInfo szMainIndexCode = new CodeInfo("2C02", 4608);
	final CodeInfo szSubIndexCode = new CodeInfo("2C03", 4608);
	final CodeInfo shLeadIndexCode = new CodeInfo("1B0012", 4352);
	final CodeInfo shLeadSubIndexCode = new CodeInfo("1B0011", 4352);
	final CodeInfo szSmallCapCode = new CodeInfo("399005", 4608);
	final CodeInfo szGemCode = new CodeInfo("399006", 4608);
	

	public ColligateIndexDetailDownView(Context context) {
		super(context);
	}

	public ColligateIndexDetailDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void bindViews() {
		buyVolumeView = (TextView) findViewById(R.id.TV_buyshoushu_value);
		sellVolumeView = (TextView) findViewById(R.id.TV_sellshoushu_value);
		stockADealView = (TextView) findViewById(R.id.TV_stock_a_deal_value);
		stockBDealView = (TextView) findViewById(R.id.TV_stock_b_deal_value);
		govLoanDealView = (TextView) findViewById(R.id.TV_goverment_loan_deal_value);
		fundDealView = (TextView) findViewById(R.id.TV_fund_deal_value);
		govLoanSmallView = (TextView) findViewById(R.id.goverment_loan_small);
		fundDealGemView = (TextView) findViewById(R.id.fund_deal_gem);
	}
	
	@Override
	public List<CodeInfo> getCodes() {
		List<CodeInfo> codes = new ArrayList<CodeInfo>();
		if(currentItem != null) {
			codes.add(currentItem.getCodeInfo());
			// Masking with 65280 (0xFF00) keeps the high byte, so code type 4609 (0x1201) becomes
			// 4608 and selects the four 4608 codes; a type matching neither branch adds nothing.
			// With no item the list is empty, not null.
			int codeType = currentItem.getCodeInfo().getCodeType() & 65280;
			if(codeType == 4608) {
				codes.add(szMainIndexCode);
				codes.add(szSubIndexCode);			
				codes.add(szSmallCapCode);
				codes.add(szGemCode);
			} else if(codeType == 4352) {
				codes.add(shMainIndexCode);
				codes.add(shSubIndexCode);
				codes.add(shLeadIndexCode);
				codes.add(shLeadSubIndexCode);
			}
		}
		return codes;
	}

	@Override
	public void showNoData() {
		String noData = getResources().getString(R.string.no_data);
		buyVolumeView.setText(noData);
		sellVolumeView.setText(noData);
		stockADealView.setText(noData);
		stockBDealView.setText(noData);
		govLoanDealView.setText(noData);
		fundDealView.setText(noData);
	}

	@Override
	public void setStock(EntrustOrder stock) {
	}

	@Override
	public void onRtdUpdate(QuoteRtdAutoPacket rtdInfo) {
		post(new ColligateDownRtdTask(this, rtdInfo));
	}
	
	@Override
	public void onRealTimeUpdate(EntrustOrder currentItem, QuoteRealTimePacket realTimeInfo) {
	}

	Handler handler = new Handler();

	public void requestFieldsUpdate(QuoteFieldsPacket fields) {
		// Ignored until onFieldsUpdate has set a current item; the updater runs through the
		// Handler bound to the Looper of the thread that constructed the view.
		if(currentItem != null) {
			handler.post(new ColligateIndexDetailUpdater(this,fields));
			
		}
	}
	
	@Override
	public void onFieldsUpdate(EntrustOrder currentItem, QuoteFieldsPacket fieldsInfo) {
		this.currentItem = currentItem;
		// Resubscribes after currentItem changes, because getCodes builds its list from it.
		ConnectionHelper.resubscribe(this);
		requestFieldsUpdate(fieldsInfo);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		bindViews();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Subscribes when the window is visible and unsubscribes in any other state.
		if(visibility == View.VISIBLE) {
			ConnectionHelper.subscribe(this);
		} else {
			ConnectionHelper.unsubscribe(this);
		}
	}
	
}
