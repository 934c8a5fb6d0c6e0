/*
 * Base screen for the RZDX trade pages: it wires a stock-code field with an auto-complete
 * dropdown, sends stock lookups through TradeRequests with resultCallback, and routes replies by
 * function id in handleEvent to handlers and empty hooks that subclasses override. Replies fill
 * shared state (entrustOrder, exchangeType, latestPrice, availableQuota) that later handlers and
 * subclasses read, so the quota count depends on a quote reply having set latestPrice first.
 * onCreateContent must run initViews before loadAccount, and onResume calls onRefresh each time
 * the screen comes back.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.armo.sdk.common.busi.trade.rzdx.RzdxFunderInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.adapter.StockSuggestAdapter;
import com.wellebex.winner.application.hsactivity.base.watcher.AmountTextWatcher;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeQueryListView;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
  * 融资大信基础交易类
 */
public class RZDXTradeBaseActivity extends TradeAbstractActivity {

	protected String stockAccount;
	protected String exchangeType;
	protected String lastExchangeType;
	/**
	 * Set only by a one-row lookup in handleStockQuery, with exchangeType and lastExchangeType
	 * taken from the same row; resetStockFields sets it back to null.
	 */
	protected EntrustOrder entrustOrder;
	/**
	 * Total quota minus used quota from the last row of a 7782 reply; it is negative when used
	 * exceeds total.
	 */
	protected double availableQuota;
	
	/**
	 * True only while resetStockFields clears the fields, and false again when it returns.
	 */
	boolean suppressTextChange = false;
	/**
	 * When true, handleStockQuery treats the next reply as an exact-code lookup and then clears
	 * the flag; when false, a reply only feeds the dropdown.
	 */
	boolean codeQueryPending = false;
	
	protected Spinner typeSpinner;
	protected AutoCompleteTextView codeEdit;
	protected TextView nameView;
	protected Spinner accountSpinner;
	protected Spinner termSpinner;
	protected EditText amountEdit;
	protected TextView dateBackView;
	protected ImageView minusIcon;
	protected ImageView plusIcon;
	protected TextView availableCountView;
	protected TextView pledgeCountView;
	protected TextView marketValueView;
	protected TextView costView;
	protected TextView balanceView;
	protected TextView availableAmountView;
	protected Button okButton;
	protected Button resetButton;
	protected TradeQueryListView positionListView;
	
	//触发代码查询的输入长度
	protected int validTextLength = 6;
	protected int orderFunctionId=302;
	
	//查询列表功能ID
	protected int listFunctionId=403;
	
	/**
	 * Replaced by each 405 reply in handlePagedQuery and positioned at row 0.
	 */
	protected TradeQuery queryResult;// 查询返回
			
	protected List<String> typeList = new ArrayList<String>();
	protected List<String> directionList = new ArrayList<String>();
	protected List<String> termList = new ArrayList<String>();
	protected List<String> accountList = new ArrayList<String>();
	protected List<String> priceTypeList = new ArrayList<String>();
	protected List<String> emptyMessage = new ArrayList<String>();
	protected List<String> ratioList = new ArrayList<String>();
	protected List<String> sideList = new ArrayList<String>();
	protected List<String> optionList = new ArrayList<String>();
	protected List<String> unitList = new ArrayList<String>();
	/**
	 * The top-up screens' contracts (7786), a spinner item each: its id, date back, alert and margin
	 * ratios, balances, kind and exchange; and the converted amount of the chosen one.
	 */
	protected Spinner contractSpinner;
	protected List<String> contractIds = new ArrayList<String>();
	protected List<String> dateBackList = new ArrayList<String>();
	protected List<String> alertRatioList = new ArrayList<String>();
	protected List<String> avMarginRatioList = new ArrayList<String>();
	protected List<String> entrustBalanceList = new ArrayList<String>();
	protected List<String> realBackBalanceList = new ArrayList<String>();
	protected List<String> srpKindList = new ArrayList<String>();
	protected List<String> exchangeTypeList = new ArrayList<String>();
	protected List<String> baseAmounts = new ArrayList<String>();
	protected List<String> ratioNumerators = new ArrayList<String>();
	protected List<String> ratioDenominators = new ArrayList<String>();
	protected TextView convertedAmountView;
	//最新价格，默认为 10
	protected double latestPrice = 10;
	
	boolean skipNextCodeChange = false;
		
	// 代码输入达到该长度时触发查询
	private int getInputThreshold() {
		// setupCodeWatcher copies this into validTextLength, so the field's initial value is
		// always replaced here.
		return 6;
	}

	private void setupCodeWatcher() {
		// codeEdit must already be found, which is why initViews calls this only after
		// findViewById.
		validTextLength = getInputThreshold();
		AmountTextWatcher watcher = new AmountTextWatcher(3, validTextLength);
		watcher.addListener(new StockCodeInputListener(this));
		watcher.addListener(new MinusInputListener(this));
		codeEdit.addTextChangedListener(watcher);
	}
	
	/**
	 * Last parsed stock reply, kept so the dropdown and lookup code read the same rows.
	 */
	MacsStockExQuery stockQuery = null;
	View.OnClickListener buttonClickListener = new TradeButtonClickListener(this);
	View.OnClickListener amountStepListener = new AmountStepListener(this);
	
	/**
	 * Rewinds the reply and builds, in row order, a map from code to StockInfo and a "code-name"
	 * entry per row, e.g. code 600000 with name " AB " gives "600000-" plus the formatted "AB"; a
	 * repeated code keeps only its last StockInfo in the map but still adds an entry.
	 */
	private void showStockDropdown(MacsStockExQuery stockQuery) {
		// 获取SuggestAdapter，传入代码和一些参数
		HashMap<String, StockInfo> resultsMap = new HashMap<String, StockInfo>(stockQuery.getRowCount());
		String[] result = new String[stockQuery.getRowCount()];
		int i = 0;
		stockQuery.beforeFirst();
		while (stockQuery.nextRow()) {
			StockInfo stockInfo = new StockInfo(stockQuery.getStockCode(), (short) stockQuery.getStockType());
			stockInfo.setStockName(stockQuery.getStockName());
			resultsMap.put(stockInfo.getCode(), stockInfo);
			result[i++] = stockQuery.getStockCode() + "-"+StringUtils.formatStockName(stockQuery.getStockName().trim());
		}
		StockSuggestAdapter adapter = new StockSuggestAdapter(this,
				resultsMap, result);
		// Filters against the text already typed before the adapter is attached, so the first
		// popup matches the current input.
		adapter.getFilter().filter(codeEdit.getText());
		codeEdit.setAdapter(adapter);
		// An exception from showDropDown is swallowed, so a popup that cannot open does not break
		// reply handling.
		try {
			codeEdit.showDropDown();
		} catch (Exception e) {
		}
	}

	void requestStockQuery(CharSequence seq) {
		// The type argument passed to queryStock is 256 when the runtime config reports A-share
		// trading, otherwise 4; the reply comes back through resultCallback.
		boolean ashareTrade = WinnerApplication.getInstance().getRuntimeConfig().isAshareTrade();
		TradeRequests.queryStock(resultCallback,
				ashareTrade ? 256
						: 4, seq.toString());
	}

	void resetStockFields(boolean clearCode) {
		// Raised around the clears so the flag covers only these programmatic text changes; the
		// code field is kept when clearCode is false.
		suppressTextChange = true;
		entrustOrder = null;
		if(clearCode) {
			clearText(codeEdit);
		}
		clearText(nameView);
		suppressTextChange = false;
	}

	/**
	 * Dispatches on function id and returns false for every id it recognises; only an unmatched id
	 * returns handleUnknownEvent's result. Ids 36862 and 105 are consumed with no action.
	 * listFunctionId is tested after 513, so a subclass that sets it to 36862 or 513 never reaches
	 * handleTradeQuery.
	 */
	final boolean handleEvent(INetworkEvent response) {
		if (response.getFunctionId() == 36862) {
			handleIgnored(response);
		} else if (response.getFunctionId() == 513) {
			handleQuoteUpdate(response);
		} else if (response.getFunctionId() == listFunctionId) {
			handleTradeQuery(response);
		} else if (response.getFunctionId() == 105) {
			handleIgnored(response);
		} else if (response.getFunctionId() == 7785) {
			onTermRateEvent(response);
		} else if (response.getFunctionId() == 7782) {
			handleFunderInfo(response);
		} else if (response.getFunctionId() == 7786) {
			onContractQueryEvent(response);
		} else if (response.getFunctionId() == 7797) {
			onOrderEvent(response);
		} else if (response.getFunctionId() == 28762) {
			onCodeConfirmEvent(response);
		} else if (response.getFunctionId() == 405) {
			handlePagedQuery(response);
		} else {
			return handleUnknownEvent(response);
		}
		return false;
	}
	
	final void handleStockholder(INetworkEvent res) {
		StockholderQuery holderQuery = new StockholderQuery(res.getMessageBody());
		// Stores the parsed stockholder reply on the current trade session.
		WinnerApplication.getInstance().getTradeManager().getCurrentSession().setStockholderQuery(holderQuery);
		
		RepurchaseHetongQuery quote = new RepurchaseHetongQuery();
		quote.setStockAccount(holderQuery.getStockAccount());
	}

	protected void onCodeConfirmEvent(INetworkEvent response) {

	}

	protected void onTermRateEvent(INetworkEvent res) {
		
	}
	
	/**
	 * 股票查询返回
	 * @param res
	 */
	final void handleStockQuery(INetworkEvent res) {
		// For a pending lookup, one row fills entrustOrder, exchangeType and the name view, and
		// calls onStockSelected even before the name and exchange are checked; onStockResolved
		// runs only when both are non-blank. Several rows open a dropdown a quarter of the screen
		// high. No rows shows a "code does not exist" message.
		stockQuery = new MacsStockExQuery(res.getMessageBody());
		if (stockQuery != null && stockQuery.getAnsDataObj() != null) {
			int rowCount = stockQuery.getRowCount();
			if (codeQueryPending) {
				if (rowCount == 1) {
					entrustOrder = new EntrustOrder();
					entrustOrder.setCodeInfo(new CodeInfo(stockQuery.getStockCode(),(short) stockQuery.getStockType()));
					entrustOrder.setStockName(stockQuery.getStockName());
					exchangeType = stockQuery.getExchangeType();
					nameView.setText(stockQuery.getStockName());
					
					lastExchangeType = stockQuery.getExchangeType();
					onStockSelected();
					if(stockQuery.getStockName().trim().length()>0&&exchangeType.trim().length()>0){
						onStockResolved();
					}else{
						showMessage("无此证券代码");
					}
					
				} else if (rowCount > 1) {
					codeEdit.setDropDownHeight(SplashActivity.screenHeight / 4);
					showStockDropdown(stockQuery);
				} else {
					if(stockQuery.getRowCount() > 0){
						return;
					}
					String title = "输入的代码不存在！";
					showMessage(title);
				}
				// Cleared after each of the pending-lookup outcomes, so the next reply is treated
				// as plain dropdown data.
				codeQueryPending = false;
			} else if (rowCount > 0) {
				showStockDropdown(stockQuery);
			}
		}
	}
		
	/**
	 * 页面数据查询
	 * @param res
	 */
	private void handleTradeQuery(INetworkEvent res) {
		TradeQuery tradeQuery = new TradeQuery(res.getMessageBody());
		// Parsing happens on the calling thread; view updates are handed to TradeQueryRunnable on
		// the UI thread.
		runOnUiThread(new TradeQueryRunnable(this, tradeQuery));
	}
	
	private void handleIgnored(INetworkEvent res) {}
	
	/**
	 * 行情更新
	 * @param res
	 */
	protected void handleQuoteUpdate(INetworkEvent res) {
		QuoteRealTimePacket packet = new QuoteRealTimePacket(res.getMessageBody());
		// Only stores the price; views already showing a count are not recomputed until the next
		// funder reply.
		latestPrice = packet.getNewPrice();
	}
	
	/**
	 * 可用额度查询返回
	 * @param res
	 */
	protected void handleFunderInfo(INetworkEvent res) {
		
		// Each row overwrites availableQuota, so the last row wins; an empty or non-positive value
		// counts as 0. E.g. total "100000" and used "25000" give 75000.00, and with latestPrice 10
		// a count of 7500.
		RzdxFunderInfoQuery funderInfo = new RzdxFunderInfoQuery(res.getMessageBody());
		funderInfo.beforeFirst();
		while(funderInfo.nextRow()){
			String totalQuota = funderInfo.getTotalQuota();//融资额度
			String usedQuota = funderInfo.getUsedQuota();//已用额度
			
			availableQuota = (totalQuota.length()>0&&Double.parseDouble(totalQuota) > 0.000001 ? Double
					.parseDouble(totalQuota) : 0)
					- (usedQuota.length()>0&&Double.parseDouble(usedQuota) > 0.000001 ? Double
							.parseDouble(usedQuota) : 0);
			//界面显示额度
			if (availableAmountView != null) {
				DecimalFormat fmt = new DecimalFormat("0.00");
				availableAmountView.setText(fmt.format(availableQuota));
			}
			//界面显示数量，可用额度 除以 最新价格。
			if (availableCountView != null && latestPrice > 0) {
				// The cast truncates toward zero, e.g. 1005 / 10.3 = 97.57 gives 97; the
				// latestPrice guard avoids dividing by zero.
				int availableCount = (int) (availableQuota/latestPrice);
				availableCountView.setText(availableCount+"");
			}
		}

	}
	
	protected void onOrderEvent(INetworkEvent res) {}
	
	protected void handlePagedQuery(INetworkEvent res) {
		queryResult = new TradeQuery(res.getMessageBody());
		queryResult.setIndex(0);
	}
	
	protected void onContractQueryEvent(INetworkEvent res) {}
	
	/**
	 * Default reports the event as not handled, the same value handleEvent returns for known ids.
	 */
	protected boolean handleUnknownEvent(INetworkEvent res) {
		return false;
	}

	protected void onStockSelected() {
		
	}
	
	protected String getExtraTitle() {
		return null;
	}
	
	protected void onPageReady() {}
	protected void onRefresh() {}
	
	/**
	 * The layout must contain code_et, name_tv, ok_button, reset_button, chicang_view and sv,
	 * because each result is cast and used without a null check. A threshold of 1 lets the
	 * dropdown filter from the first character, and the soft keyboard is attached to the scroll
	 * view and the code field.
	 */
	protected void initViews() {
		codeEdit = (AutoCompleteTextView) findViewById(R.id.code_et);
		nameView = (TextView) findViewById(R.id.name_tv);
		codeEdit.setOnItemClickListener(new StockSearchItemClickListener(this));
		okButton = (Button) findViewById(R.id.ok_button);
		resetButton = (Button) findViewById(R.id.reset_button);
		codeEdit.setThreshold(1);
		codeEdit.setDropDownHeight(SplashActivity.screenHeight / 4);
		positionListView = (TradeQueryListView) findViewById(R.id.chicang_view);
		positionListView.initView();
		positionListView.setClickListener(new StockSelectListener(this));
		setupCodeWatcher();
		okButton.setOnClickListener(buttonClickListener);
		resetButton.setOnClickListener(buttonClickListener);
		ScrollView layout = (ScrollView) findViewById(R.id.sv);

		layout.setOnTouchListener(new FocusTouchListener(this));
		softKeyBoard = new MySoftKeyBoard(this, 0);
		softKeyBoard.setScrollView(layout);
		softKeyBoard.addEditText(codeEdit);
		
	}
	
	
	/**
	 * 校验输入
	 */
	protected boolean validateInput() {
		boolean flag = false;
		if(codeEdit!=null&&(codeEdit.getText().toString().length()>0)){
			if(nameView!=null&&(nameView.getText().toString().length()>0)){
				flag = true;
			}else{
				StringUtils.showToast("股票名称不能为空");
			}
		}else{
			StringUtils.showToast("股票代码不能为空");
		}
		return flag;
	}

	/**
	 * 清除及和重置输入框
	 */
	protected void clearInputs() {
		codeEdit.setText("");
		nameView.setText("");
	}
	
	protected void onStockResolved() {}
	protected void onDataChanged() {}
	
	
	protected void loadAccount() {
		// Takes element 1 of the session's account info, so that array needs at least two entries;
		// string concatenation turns a null element into "null".
		stockAccount = "" + WinnerApplication.getInstance().getTradeManager().getCurrentSession().getStockAccountInfo()[1];
	}
	

	@Override
	public void onCreateContent(Bundle bundle) {
		// The super call runs first, then views are bound, then the account is read.
		super.onCreateContent(bundle);
		initViews();
		loadAccount();
	}
	
	public void clearText(TextView tview) {
		// Skips setText on a field that is already empty, so no text-change event fires for it.
		if(!TextUtils.isEmpty(tview.getText())){
			tview.setText("");
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreateContent.
		onRefresh();
		
	}
	
	protected void fillSpinner(List<String> dataList, Spinner view) {
		// A null list or spinner is a no-op. Otherwise the first item, when there is one, is selected.
		if (dataList == null || view == null) {
			return;
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, dataList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		view.setAdapter(adapter);
		if (!dataList.isEmpty()) {
			view.setSelection(0);
		}
	}

	/**
	 * 持仓列表选中
	 * 
	 * @param code
	 * @param account
	 * @param enableAmount
	 */
	protected void onPositionSelected(String code,String account,String enableAmount){

	}
	
	/**
	 * 委托返回事件
	 * 
	 * @param res
	 */
	protected void handleEntrustResult(INetworkEvent res) {
		TradePacket mHSTradePacket = new TradePacket(res.getMessageBody());
		// An empty or "0" error number counts as success: the entrust_no is shown and the inputs
		// are cleared. Any other value shows the error info and keeps the inputs.
		if (StringUtils.isEmpty(mHSTradePacket.getErrorNum())|| "0".equals(mHSTradePacket.getErrorNum())) {
			StringUtils.showMessageDialog(this, "委托成功，委托编号："+mHSTradePacket.getInfoByParam("entrust_no")+"。", null);
			// 清空输入栏数据
			clearInputs();
		} else {
			StringUtils.showMessageDialog(this, "委托失败。"+ mHSTradePacket.getErrorInfo(), null);
		}
	}
	
	/**
	 * 本页各请求的回调
	 */
	protected AsyncHandler resultCallback = new TradeHandler(this);
	
}
