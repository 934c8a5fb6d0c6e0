/*
 * Extends the market order form into a margin order form with two extra rows, repayment kind and
 * contract number, plus a need-amount row, all hidden until a caller shows them. setMarginEnabled
 * gates the margin rows, and also whether initRepaymentSpinner, addRepaymentItem, loadContracts
 * and getSelectedContractNo do anything, so it must be called with true before those.
 * loadContracts sends a contract query, and the reply, taken in through onNetworkEvent, becomes a
 * list of serial numbers that is posted to the UI thread. Validation adds one rule to the market
 * form: a shown, enabled contract spinner must have a selection.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.network.TradeRequests;

public class TradeMarginEntrustView extends TradeMarketEntrustView {
	
	/**
	 * Set only by setMarginEnabled; the methods that check it do nothing while it is false, and
	 * getSelectedContractNo returns an empty string.
	 */
	private boolean marginEnabled;
	private TableRow repaymentRow;
	private TextView repaymentLabel;
	private Spinner repaymentSpinner;
	//初始为隐藏
	private TableRow contractNoRow;
	private TextView contractNoLabel;
	Spinner contractNoSpinner;
	private ArrayAdapter<String> repaymentAdapter;
	String pendingValue;
	/**
	 * When true, validation checks only account, code and amount, and the kind-of-order row is
	 * hidden.
	 */
	private boolean simpleMode;
	ArrayAdapter<String> contractNoAdapter;
	TableRow needAmountRow;
	private TextView needAmountLabel;
	private TextView needAmountText;
	
	EntrustStateCallback listener;
	/**
	 * Picks the function id in loadContracts: "rq" gives 706, and any other value, null included,
	 * gives 720.
	 */
	String queryType;
	
	public TradeMarginEntrustView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public TradeMarginEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setListener(EntrustStateCallback listener){
		this.listener = listener;
	}
	
	@Override
	public void setEnabledState(boolean enabled){
		super.setEnabledState(enabled);
		// Clears the need amount only when no contract choice is in play, which means the contract
		// spinner is hidden or disabled.
		if(isContractNotRequired()){
			needAmountText.setText("");
		}
	}
	
	@Override
	protected void initView(Context context){
		inflate(context, R.layout.trade_margin_entrust_view, this);
		bindViews();
		repaymentRow = (TableRow)findViewById(R.id.repayment_row);
		repaymentLabel = (TextView)findViewById(R.id.repayment_label);
		repaymentSpinner = (Spinner)findViewById(R.id.repayment_sp);
		contractNoRow = (TableRow)findViewById(R.id.contract_no_row);
		contractNoLabel = (TextView)findViewById(R.id.contract_no_label);
		contractNoSpinner = (Spinner)findViewById(R.id.contract_no_sp);
		//合约号的spinner需要在装入数据记载完成后才可以使用
		contractNoSpinner.setEnabled(false);
		contractNoSpinner.setPrompt("选择合约号");
		needAmountRow = (TableRow)findViewById(R.id.needamount_tablerow);
		needAmountLabel = (TextView)findViewById(R.id.needamountlabel);
		needAmountText = (TextView)findViewById(R.id.needlamount);
		//默认情况下，不将融资的这两行纳入显示中，需要显式调用
		setMarginEnabled(false);
		setNeedAmountVisible(false);
		// Margin was just turned off, so this builds no adapter here. After
		// setMarginEnabled(true), initRepaymentSpinner must run again before addRepaymentItem,
		// which adds to the adapter this creates.
		initRepaymentSpinner();
	}
	
	@Override
	protected void onNetworkEvent(INetworkEvent msg){
		// Replies to 706 and 720 fill the same contract list; these are the two ids loadContracts
		// can send.
		if(706==msg.getFunctionId() || 720 == msg.getFunctionId()){
			handleContractQueryResult(msg);
		}
	}
	
	
	//处理合约查询结果，填充合约号列表
	protected void handleContractQueryResult(INetworkEvent msg){
		TablePacket tp = new TablePacket(msg.getMessageBody());
		// An empty reply leaves the previous adapter and spinner as they were.
		if(tp.getRowCount()>0){
			contractNoAdapter = new ArrayAdapter<String>(getContext(),
	                android.R.layout.simple_spinner_item);
			contractNoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			for(int i=0; i<tp.getRowCount(); ++i){
				tp.setIndex(i);
				// Items keep the reply's row order, and duplicates are kept, so two rows with the
				// same serial_no show twice.
				contractNoAdapter.add(tp.getInfoByParam("serial_no"));
			}
			// post queues the runnable on the view's UI thread, so MarginEntrustAdapterUpdater
			// runs there with this view and the packet.
			post(new MarginEntrustAdapterUpdater(this, tp));
		}
	}
	
	public void setMarginEnabled(boolean enable){
		marginEnabled = enable;
		if(enable){
			repaymentRow.setVisibility(View.VISIBLE);
			contractNoRow.setVisibility(View.VISIBLE);
		} else{
			repaymentRow.setVisibility(View.GONE);
			contractNoRow.setVisibility(View.GONE);
		}
	}
	
	public void setNeedAmountVisible(boolean visible){
		if(visible){
			needAmountRow.setVisibility(View.VISIBLE);
		} else{
			needAmountRow.setVisibility(View.GONE);
		}
	}
	
	/** A form of account, code and amount only: its order takes no kind nor price. */
	public void setSimpleMode(boolean simpleMode){
		this.simpleMode = simpleMode;
		setPropRowVisible(!simpleMode);
	}

	public void setPriceEnabled(boolean enabled){
		priceEdit.setEnabled(enabled);
	}

	@Override
	public boolean validateInput(){
		if(simpleMode ? checkAccount() && checkCode() && checkAmount() : super.validateInput()){
			// isShown is false while any ancestor is hidden, so with margin off (row GONE) no
			// contract is required.
			if(contractNoSpinner.isShown() && contractNoSpinner.isEnabled() && contractNoSpinner.getSelectedItem()==null){
				showToast("合约号不能为空！");
				return false;
			}
			return true;
		} else{
			return false;
		}
	}
	
	public void setNeedAmountLabel(String label){
		needAmountLabel.setText(label);
	}
	
	public void setNeedAmount(String amount){
		needAmountText.setText(amount);
	}
	
	public void addRepaymentItem(String item){
		if(marginEnabled){
			repaymentAdapter.add(item);
		}
	}
	
	public void setQueryType(String queryType){
		this.queryType = queryType;
	}
	
	/**
	 * May return null when margin is on but nothing is selected.
	 */
	public String getSelectedContractNo(){
		if(marginEnabled){
			return (String)contractNoSpinner.getSelectedItem();
		} else{
			return "";
		}
	}
	
	public void initRepaymentSpinner(){
		if(marginEnabled){
			repaymentAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item);
			repaymentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			repaymentSpinner.setAdapter(repaymentAdapter);
			repaymentSpinner.setOnItemSelectedListener(new MarginEntrustSelectListener(this));
		}
	}
	
	public boolean loadContracts()
	{
		if(marginEnabled){
			int funcId = 720;
			if("rq".equals(queryType)){
				funcId = 706;
			} else if("rz".equals(queryType)){
				funcId = 720;
			}
			TradeQuery sq = new TradeQuery(112, funcId); 
			sq.setInfoByParam("query_type", "0");
			TradeRequests.sendQuery(sq, queryListener, false);
		}
		// Returns true whether or not a query was sent.
		return true;
	}
	
	public boolean isContractNotRequired(){
		return !contractNoSpinner.isShown() || !contractNoSpinner.isEnabled();
	}
}
