/*
 * Opens an account with an OTC product company, identified by its TA number, through a chain of
 * requests. Building the view sends an account query. Its reply records the TA numbers already
 * opened and then asks for the company list with prod type "5", whose reply fills the spinner with
 * only the companies not yet opened. Submitting a chosen TA stores it in selectedTaNo and first
 * asks for user info; that reply supplies the holder kind for the open request. A successful open
 * shows a toast and restarts the chain, and the OTCOpen base class sees every event before these
 * steps run.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuAccountOpen;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FundCompanyQueryPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.hsactivity.trade.otc.OTCOpen;
import com.wellebex.winner.network.TradeRequests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 
 * 证券开户功能
 */ 
public class SecuritiesOpen extends OTCOpen {

	/**
	 * Holds the TA chosen in onSubmitOpen until the user-info reply arrives and the open request
	 * is built from it.
	 */
	protected String selectedTaNo = "";
	/**
	 * TA numbers the account query reports as already opened; rebuilt on each 10450 reply and used
	 * to filter the company list.
	 */
	protected List<String> openedTaNos;
	
	
    public SecuritiesOpen(WinnerTradeEntrustPage page) {
		super(page);
	}

	@Override
	protected void queryCodes() {
    	// The chain starts with the account query, whose reply is parsed as
    	// FinanceSecuAccountQuery in the 10450 case.
    	TradeRequests.sendRequest(new FinanceSecuAccountQuery(), getHandler(), false);
	}

	@Override
	public void handleEvent(INetworkEvent networkEvent) {
		// The base class handles each event first; the cases below add this page's own steps.
		super.handleEvent(networkEvent);

		switch (networkEvent.getFunctionId()) {
			case 10450:
				//查询产品公司的同时查询是否已开户
				processEntrustResultIsOpen(networkEvent);
				break;
			case 10420:
				processEntrustOpen(networkEvent);
				break;
			case 10400:
				setCodesPacket(new FinanceSecuCodeQuery(networkEvent.getMessageBody()));
				break;
			case 10601:
				//查询产品公司
        		processEntrustResultAllTa(networkEvent);
        		break;
			case 415:
				// A missing or empty organ property is sent as holder kind "0".
				String holderKind = (new UserInfoQuery(networkEvent.getMessageBody())).getOrganProp();
				if(StringUtils.isEmpty(holderKind)){
					holderKind = "0";
				}
				
				FinanceSecuAccountOpen accountOpen = new FinanceSecuAccountOpen();
				accountOpen.setProdholderKind(holderKind);
				// selectedTaNo was set in onSubmitOpen just before the user-info request, so it
				// names the company chosen at submit.
				accountOpen.setProdtaNo(selectedTaNo);
				
				TradeRequests.sendRequest(accountOpen, this.getHandler(), false);
				
				break;
		}

	}

	@Override
	protected void onSubmitOpen(
			String taNo) {
		// With no TA chosen, no request follows, so the progress dialog is dismissed here.
		if(TextUtils.isEmpty(taNo)) {
			StringUtils.showMessage("请选择要开户的产品公司");
			getEntrustPage().dismissProgressDialog();
		}else {
			
			selectedTaNo = taNo;
			
			TradeRequests.sendRequest(new UserInfoQuery(), this.getHandler(), false);
		}
		
	}
	
	/**
	 * 开户结果处理
	 * @param networkEvent
	 */
	protected void processEntrustOpen(INetworkEvent networkEvent) {
		new FinanceSecuAccountOpen(networkEvent.getMessageBody());
		StringUtils.showToast(getContext(),  "开户成功!");
		// Re-running the account query refreshes openedTaNos and then the spinner, which drops the
		// company just opened.
		queryCodes();
	}
	
	protected void processEntrustResultAllTa(INetworkEvent networkEvent){
		// Each company reply replaces the previous contents of the shared list that the spinner
		// and getEntrustConfirmMsg read.
		if (companyList == null) {
			companyList = new ArrayList<HashMap<String, String>>();
		}else {
			companyList.clear();
		}
		FundCompanyQueryPacket packet = new FundCompanyQueryPacket(networkEvent.getMessageBody());
		String taNo,taShortName;
		
		packet.beforeFirst();
		while (packet.nextRow()) {
			taNo = packet.getInfoByParam("prodta_no").trim();
			// Companies whose trimmed TA number is already opened are left out; e.g. with
			// openedTaNos [A] and rows A and B, only B reaches the spinner.
			if(!openedTaNos.contains(taNo)){
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("prodta_no",taNo );
				taShortName = packet.getInfoByParam("ta_shortname").trim();
				map.put("ta_shortname",taShortName );
				companyList.add(map);
			}
		
		}

		// Only ta_shortname is displayed; prodta_no stays in each map for the confirm message.
		SimpleAdapter adapter = new SimpleAdapter(getContext(),
				companyList, 
				android.R.layout.simple_spinner_item, 
				new String[]{"ta_shortname"},
				new int[]{android.R.id.text1});
		
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		companySpinner.setAdapter(adapter);
	}
	
	protected void processEntrustResultIsOpen(INetworkEvent networkEvent){
		
		if(openedTaNos == null) {
			openedTaNos = new ArrayList<String>();
		}else {
			openedTaNos.clear();
		}
		
		FinanceSecuAccountQuery packet = new FinanceSecuAccountQuery(networkEvent.getMessageBody());
		packet.beforeFirst();
		while(packet.nextRow()) {
			
			String taNo = packet.getInfoByParam("prodta_no");
			// Rows with a null or empty TA number mean no account and are skipped, while the
			// others are stored trimmed so they match the trimmed company numbers.
			if(taNo == null || taNo.equals("")) {
				//未开户 不处理
			}else {
				openedTaNos.add(taNo.trim());
			}
		}
		//查询产品公司
		FundCompanyQueryPacket fundCompanyQueryPacket = new FundCompanyQueryPacket();
		// The company query is sent only after openedTaNos is rebuilt, which lets the company
		// reply filter against it.
		fundCompanyQueryPacket.setProdType("5");
		TradeRequests.sendRequest(fundCompanyQueryPacket, getHandler() , false);
	}
	
	@Override
	public String getListParam() {
		return null;
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		return null;
	}

	@Override
	public View onCreateEntrustViews() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.otc_securities_open_activity, null);
    	companySpinner = (Spinner) view.findViewById(R.id.trade_otc_codes);
		
		getEntrustPage().setSubmitButtonText("开户");
		
		TextView textView = (TextView)view.findViewById(R.id.product_code_tv);
		textView.setText("产品公司");
		
		// The request chain starts as soon as the view is created.
		queryCodes();
		return view;
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}

	@Override
	public TablePacket onListQuery() {
		
		return null;
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction entrustViewAction) {
		
	}
	
	@Override
	public String getEntrustConfirmMsg() {
    	// A negative position, meaning no selection, yields no confirm message.
    	int sel = companySpinner.getSelectedItemPosition();
    	if(sel < 0){
    		return null;
    	}
    	
    	// Spinner positions index companyList directly because the adapter was built from that
    	// same list.
    	HashMap<String,String> map = companyList.get(sel);
    	if(map == null) {
			return null;
    	} 
    	StringBuffer stringBuffer = new StringBuffer();
    	stringBuffer.append("产品TA编号：" + map.get("prodta_no"));
    	stringBuffer.append("\r\n产品公司:  " + map.get("ta_shortname"));
    	stringBuffer.append("\r\n委托方式:  开户");
    	
    	return stringBuffer.toString();
	}
}
