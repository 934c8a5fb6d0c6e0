/*
 * Batch IPO purchase screen. It reads a list of StockPurchaseItem from the intent extra
 * "purchase_all" and builds one row per item with a checkbox and a PurchaseAmountNumber. It sends
 * one available-amount query per item and keeps each request ID under the item's stock code.
 * EnableAmountHandler stores the replies in enableAmounts and calls applyEnableAmounts to show
 * each row's limit as a hint. The row listeners keep selectedItemList current, and submitPurchase
 * checks the chosen rows and opens EntrustConfirmDialog in batch mode.
 */
package com.wellebex.winner.quote.ipo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCGainCanBuyCount;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.utils.FormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class PurchaseAllActivity extends TradeAbstractActivity {
	/**
	 * 选中的代码序号
	 */
	List<Integer> selectedItemList = new ArrayList<Integer>();
	/**
	 * Index i in items, amountNumbers and checkBoxList always refers to the same stock, and
	 * selectedItemList holds these indices, so the three lists must be filled together.
	 */
	private List<StockPurchaseItem> items;
	private List<PurchaseAmountNumber> amountNumbers = new ArrayList<PurchaseAmountNumber>();
	private Context context;
	private LinearLayout purchaseMore;
	private TextView purchaseBtn;
	List<CheckBox> checkBoxList = new ArrayList<CheckBox>();
	private String stockAccount;
	/**
	 * Keyed by stock code, so a later item with the same code replaces the earlier request ID.
	 */
	Map<String,Integer> enableAmountRequestIds=new HashMap<String, Integer>();
	Map<String, String> enableAmounts=new HashMap<String, String>();
	/**
	 * Created with the instance, so it exists before buildPurchaseList sends the queries that
	 * reply to it.
	 */
	Handler handler = new EnableAmountHandler(this);
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.ipo_purchase_all);
		// The keyboard must exist before buildPurchaseList, which hands it the scroll view and
		// every amount field.
		softKeyBoard = new MySoftKeyBoard(this, 0);
		context = this;
		// If the list is missing, items is left null and buildPurchaseList builds no rows.
		items = (List<StockPurchaseItem>) getIntent().getExtras().get("purchase_all");
		buildPurchaseList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		}

	@Override
	public CharSequence getCustomTitle() {
		return "\u6279\u91cf\u7533\u8d2d";
	}

	/**
	 * Both listeners are made at construction, before onCreateContent runs, so buildPurchaseList
	 * can attach them.
	 */
	CompoundButton.OnCheckedChangeListener checkedChangeListener = new PurchaseCheckedChangeListener(this);
	View.OnClickListener clickListener = new PurchaseButtonClickListener(this);

	/**
	 * 提交申购，显示确认对话框
	 */
	public void submitPurchase() {
		if (selectedItemList.size() == 0) {
			StringUtils.showToast("\u8bf7\u9009\u62e9\u8981\u7533\u8d2d\u7684\u4ee3\u7801");
			return;
		}
		for (int i = 0; i < selectedItemList.size(); i++) {
			// Only an exact "" or "0" is refused, so "00" passes. The first refused row stops the
			// submission, though earlier rows already hold their amounts.
			if (amountNumbers.get(selectedItemList.get(i)).getAmountText().equals("")
					||amountNumbers.get(selectedItemList.get(i)).getAmountText().equals("0")) {

				StringUtils.showToast("\u8bf7\u8f93\u5165\u7533\u8d2d\u6570\u91cf");
				return;
			} else {
				items.get(selectedItemList.get(i)).setPurchaseAmount(amountNumbers.get(selectedItemList.get(i)).getAmountText());
			}
		}
		EntrustConfirmDialog dialog = new EntrustConfirmDialog(PurchaseAllActivity.this);
		dialog.setBatchMode(true);
		List<StockPurchaseItem> list = new ArrayList<StockPurchaseItem>();
		// The dialog list follows selectedItemList order, which is the order in which the boxes
		// were checked.
		for (int j = 0; j < selectedItemList.size(); j++) {
			if(items.get(selectedItemList.get(j)).getPurchaseAmount().equals("")
				||items.get(selectedItemList.get(j)).getPurchaseAmount().equals("0")){
				continue;
			}
			else{
				list.add(items.get(selectedItemList.get(j)));
			}
		}
		dialog.setItems(list);
		dialog.show();
	}

	public void buildPurchaseList() {
		purchaseMore = (LinearLayout) findViewById(R.id.purchase_more);
		purchaseBtn = (TextView) findViewById(R.id.purchase_btn);
		purchaseBtn.setOnClickListener(clickListener);
		softKeyBoard.setScrollView((ScrollView) findViewById(R.id.sv));
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				StockPurchaseItem item = items.get(i);
				LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.purcahse_item_layout,
						null);
				// The row index is stored as a string tag; PurchaseItemClickListener parses it
				// back to find the checkbox.
				layout.setTag(String.valueOf(i));
				layout.setOnClickListener(new PurchaseItemClickListener(this));
				CheckBox ipoCheck = (CheckBox) layout.findViewById(R.id.ipo_check);

				ipoCheck.setOnCheckedChangeListener(checkedChangeListener);
				// The checkbox carries the same index string, so PurchaseCheckedChangeListener can
				// record the row.
				ipoCheck.setTag(String.valueOf(i));
				checkBoxList.add(ipoCheck);

				((TextView) layout.findViewById(R.id.stock_name)).setText(item.getStockName());
				((TextView) layout.findViewById(R.id.stock_code)).setText(item.getStockCode());
				((TextView) layout.findViewById(R.id.stock_price)).setText(item.getPrice());
				PurchaseAmountNumber number = (PurchaseAmountNumber) layout.findViewById(R.id.purchase_amount);
				softKeyBoard.addEditText(number.getAmountEdit());
				amountNumbers.add(number);
				number.setTag(i + "");
				// limitType "1" sets a step of 1000 and "2" a step of 500; any other value keeps
				// the widget's default of 100. A null limitType throws here.
				if (item.getLimitType().equals("1")) {
					number.setStep(1000);
				} else if (item.getLimitType().equals("2")) {
					number.setStep(500);
				}
				number.setAmountTextSize(12);

				purchaseMore.addView(layout);
				View divider = new View(context);
				divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources()
						.getDimension(R.dimen.list_div_height)));
				divider.setBackgroundResource(R.drawable.list_div);
				purchaseMore.addView(divider);
			}
			
			// Queries are sent in a second pass, after every row and amount widget has been added.
			for(int i=0;i<items.size();i++){
				StockPurchaseItem item = items.get(i);
				// Sets the stockAccount field, null when no account is found.
				loadStockAccount(item.getLimitType());
				// The item's limitType is passed as the exchange type. stockAccount is whatever
				// the preceding loadStockAccount call left, which may be null.
				int requestID=queryEnableAmount(item.getStockCode(), item.getPrice(), item.getLimitType(),
						stockAccount);
				// An ID of 0 means no query was sent for this code.
				enableAmountRequestIds.put(item.getStockCode(), requestID);
			}
		}
	}
	
	  public int queryEnableAmount(String stockCode, String price, String market, String account) {
			// Stays 0, and is returned as 0, when the account is neither a stock-trade nor a
			// margin account.
			int requestId=0;
			if (AccountUtils.isStockTrade()) {
				// Each of the three query kinds replies to the same handler, which reads
				// enable_amount from the reply.
				if (WinnerApplication.getInstance().getTradeConfig().isOtcMode()) {
					OTCGainCanBuyCount buyIPOReq = new OTCGainCanBuyCount();
					buyIPOReq.setStockAccount(account);
					buyIPOReq.setExchangeType(market);
					buyIPOReq.setStockCode(stockCode);
					buyIPOReq.setEntrustPrice(price);
					buyIPOReq.setEntrustProp("0B0");
					requestId = TradeRequests.sendRequest(buyIPOReq, handler);
				} else {
					EntrustPricePacket entrustPricePacket = new EntrustPricePacket();
					entrustPricePacket.setStockAccount(account);
					entrustPricePacket.setExchangeType(market);
					entrustPricePacket.setStockCode(stockCode);
					entrustPricePacket.setEntrustPrice(price);
					entrustPricePacket.setEntrustProp("0");
					entrustPricePacket.setEntrustBs("1");
					requestId = TradeRequests.sendRequest(entrustPricePacket, handler);
				}
			} else if (AccountUtils.isMarginAccount()) {
				MarginEnabledAmountQuery marginEnabledAmountQuery = new MarginEnabledAmountQuery();
				marginEnabledAmountQuery.setStockAccount(account);
				marginEnabledAmountQuery.setExchangeType(market);
				marginEnabledAmountQuery.setStockCode(stockCode);
				marginEnabledAmountQuery.setEntrustPrice(price);
				marginEnabledAmountQuery.setEntrustProp("0");
				marginEnabledAmountQuery.setEntrustBs("1");
				requestId=TradeRequests.sendRequest(marginEnabledAmountQuery, handler);
			}
			return requestId;
		}

	public void applyEnableAmounts() {
		// Every stored amount is re-applied on each call, so hints already shown are set again.
		Iterator<Entry<String, String>> iter=enableAmounts.entrySet().iterator();
		Map.Entry<String,String> entry;
		while(iter.hasNext()){
			entry=iter.next();
			String stockCode=entry.getKey();
			String enableAmount=entry.getValue();
			for(int i=0;i<items.size();i++){
				// Only the first row with this stock code gets the hint, because of the break
				// below.
				if(items.get(i).getStockCode().equals(stockCode)){
					// A zero amount shows a plain "0" hint. Otherwise, if formatDecimal gives
					// "1500", the hint is the less-than-or-equal sign followed by 1500.
					if(FormatUtils.formatDecimal(enableAmount, 0).equals("0")){
						amountNumbers.get(i).setHint("0");
					}else{
						amountNumbers.get(i).setHint("\u2264"+FormatUtils.formatDecimal(enableAmount, 0));
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Uses the first account listed for the exchange type. An empty or null list shows a toast and
	 * clears the account.
	 */
	public void loadStockAccount(String exchangeType) {
		ArrayList<String> accounts = AccountUtils.getAccounts(exchangeType);

		if ((accounts == null) || accounts.size() == 0) {
			StringUtils.showToast("\u80a1\u4e1c\u8d26\u53f7\u9519\u8bef");
			stockAccount = null;
			return;
		} else {
			stockAccount = accounts.get(0);
		}
	}
}
