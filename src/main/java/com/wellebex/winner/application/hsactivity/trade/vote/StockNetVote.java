/*
 * Runs the online voting screen for one shareholder meeting in one of three modes chosen at
 * creation: a WebView page when a url extra is given, a vote-code spinner mode when the configured
 * vote type is "0", and a single-stock mode otherwise. Requests go out through TradeRequests, and
 * their replies come back to asyncHandler. parseVoteMotions turns motion rows into VoteMotion
 * objects grouped by whole motion number, and addVoteGroups builds one choice or text group per
 * motion. handleStockQuery records the exchange type and the first shareholder account for the
 * stock, and submitVote adds both to the vote packet together with the batch string.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.NetMeetingMotionPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.NetMeetingVotePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.network.TradeRequests;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map.Entry;

/**
 * Voting screen for one shareholder meeting. onCreateContent picks one of three layouts. The
 * motions are loaded from the trade server, and each motion gets its own group view.
 */
public class StockNetVote extends TradeAbstractActivity {

	private Button voteButton;
	/**
	 * Keyed by the whole-number part of vote_motion as a string. LinkedHashMap keeps the order in
	 * which keys first arrived, and later rows sharing a key become sub-motions of the first.
	 */
	private LinkedHashMap<String, VoteMotion> motionMap = new LinkedHashMap<String, VoteMotion>();
	/**
	 * Replaced in onCreateContent by the trade_net_vote_type setting. "0" selects the spinner
	 * layout and makes submitVote read the stock code from codeSpinner.
	 */
	private String voteType = "0";
	private TradePacket votePacket;
	String meetingSeq = "";
	LinearLayout voteContainer;
	Spinner codeSpinner;
	LinkedHashMap<String, String> codeDescriptions;
	WebView webView;
	String exchangeType = "";
	String stockAccount = "";
	String url = null;
	String authTicket;
	String authCheckString;
	StringBuffer voteBuffer;
	/**
	 * Exchange type sent with requests when no "type" extra is given. onCreateContent sets it from
	 * the activity_id extra, and submitVote replaces it with exchangeType once a quote reply has
	 * filled that.
	 */
	private String defaultExchangeType = "1";

	private void initWebView() {
		webView = (WebView) findViewById(R.id.stock_net_vote_webview);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
	}

	
	/**
	 * Sends a router request carrying the router system id read from the
	 * trade_net_vote_router_system_id setting. In the shown code it is called only in the WebView
	 * layout.
	 */
	private void requestNetVoteRouter() {
		String routerId = WinnerApplication.getInstance().getParamConfig()
				.getConfig("trade_net_vote_router_system_id");
		TablePacket packet = new TablePacket(TradePacket.SUBSYSTEM_NO, 840);
		packet.setInfoByParam("router_system_id", routerId);
		TradeRequests.sendRequest(packet, asyncHandler);
	}
	
	
	
	private void initVoteViews(Intent intent){
		voteContainer  = (LinearLayout) findViewById(R.id.net_vote_linear);
		voteButton = (Button) findViewById(R.id.vote_btn);
		// A deal_status extra of "1" marks the meeting as already voted, so the button is disabled
		// and relabelled; its click listener is still attached.
		if(!StringUtils.isEmpty(this.getIntent().getStringExtra("deal_status")) && this.getIntent().getStringExtra("deal_status").equals("1")){
			voteButton.setEnabled(false);
			voteButton.setText("已投票");
		}
		voteButton.setOnClickListener(voteClickListener);
		ImageView left = (ImageView) findViewById(R.id.vote_list_left_btn);
		ImageView right = (ImageView) 	findViewById(R.id.vote_list_right_btn);
		left.setVisibility(View.GONE);
		right.setVisibility(View.GONE); 
		TextView voteInfo = (TextView) findViewById(R.id.vote_info);
		
		voteInfo.setTextColor(Color.BLACK);
		voteInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		voteInfo.getPaint().setFakeBoldText(true);
		findViewById(R.id.vote_status).setVisibility(View.GONE);
		TextView voteCode = (TextView) findViewById(R.id.vote_code_name);
		TextView voteTime = (TextView) findViewById(R.id.vote_time);
		voteInfo.setText(intent.getStringExtra("meeting_name"));
		voteCode.setText(intent.getStringExtra("code_name"));
		voteTime.setText(intent.getStringExtra("time"));
	}
	
	void handleStockQuery(INetworkEvent event) {
		MacsStockExQuery stockExQuery = new MacsStockExQuery(
				event.getMessageBody());

		// Any non-empty result updates exchangeType. The account is looked up only when both the
		// stock name and the exchange type are non-blank.
		if (stockExQuery.getRowCount() > 0) {
			exchangeType = stockExQuery.getExchangeType();
			String stockName = stockExQuery.getStockName();// 获取股票名称

			if (stockName.trim().length() > 0
					&& exchangeType.trim().length() > 0) {
				// The first stock account of that exchange type is used. If there is none, the
				// user is told to pick another code, and stockAccount is cleared.
				ArrayList<String> list = AccountUtils.getAccounts(exchangeType);
				if (list.size() > 0) {
					stockAccount = list.get(0);
				}else{
					stockAccount = "";
					StringUtils.showMessageDialog(StockNetVote.this, "没有对应股东账号,请重新选择投票代码!", null);
				}
			}

		}

	}
	/**
	 * Requests the meeting's motions filtered by exchange type, without a stock code. The request
	 * id is stored in voteCodesRequestId rather than stockMotionsRequestId.
	 */
	private void requestExchangeMotions(String meetingSeq,String exchangeType){
		NetMeetingMotionPacket packet = new NetMeetingMotionPacket();
		packet.setInfoByParam("meeting_seq", meetingSeq);
		packet.setInfoByParam("exchange_type",exchangeType);
		voteCodesRequestId = TradeRequests.sendRequest(packet, asyncHandler);
	}
	private void requestStockMotions(String meetingSeq,String stockCode,String exchangeType){
		// Old groups are removed before the request so that the reply's groups don't stack under
		// the previous ones.
		voteContainer.removeAllViews();
		NetMeetingMotionPacket packet = new NetMeetingMotionPacket();
		packet.setInfoByParam("meeting_seq", meetingSeq);
		packet.setInfoByParam("stock_code", stockCode);
		packet.setInfoByParam("exchange_type",exchangeType);
		stockMotionsRequestId = TradeRequests.sendRequest(packet, asyncHandler);
		// Also queries the quote for the same code. handleStockQuery is where the exchange type
		// and account from such a reply are recorded for submitVote.
		requestStockQuote(stockCode);
	}

	private void showVoteMotions(LinkedHashMap<String, VoteMotion> motions) {

		// The entries are copied into a list because a LinkedHashMap can't be reordered in place.
		// The sorted list is turned into views through runOnUiThread, since this may run off the
		// UI thread when called from a reply.
		ArrayList<Entry<String,VoteMotion>> listEntry = new ArrayList<Entry<String,VoteMotion>>(motions.entrySet());
		Collections.sort(listEntry, new EntryValueComparator(this));
		runOnUiThread(new VoteListRunnable(this, listEntry));	

	}

	/**
	 * Appends parameters to url using "&" only, so url must already hold a query part. The MAC
	 * address comes from the current Wi-Fi connection info, the user id and branch from the
	 * current trade session, and the local phone number fills both auth_op_station and telphone.
	 */
	final String buildAuthUrl(String userTicket, String securityTicket, String url) {
		String macAddress = ((WifiManager) WinnerApplication.getInstance()
				.getSystemService("wifi")).getConnectionInfo()
				.getMacAddress();
		String authUrl = url + "&mac_address=" + macAddress + "&servticket_id="
				+ userTicket + "&check_string=" + securityTicket
				+ "&app_user_id="
				+ WinnerApplication.getInstance().getTradeManager().getCurrentSession().getUserId()
				+ "&branch_no="
				+ WinnerApplication.getInstance().getTradeManager().getCurrentSession().getBranchNo() + "&auth_op_station="
				+

				WinnerApplication.getInstance().getRuntimeConfig().getLocalPhoneNumber() + "&auth_product_type=" + ""
				+ "&telphone="
				+ WinnerApplication.getInstance().getRuntimeConfig().getLocalPhoneNumber();
		return authUrl;
	}


	/**
	 * Sets up the spinner layout: the vote button, the meeting name and time, and codeSpinner,
	 * whose selection goes to VoteSpinnerListener.
	 */
	private void initVoteCodeViews(Intent intent){
		voteContainer  = (LinearLayout) findViewById(R.id.net_vote_linear);
		voteButton = (Button) findViewById(R.id.vote_btn);
		voteButton.setOnClickListener(voteClickListener);
		
		TextView voteInfo = (TextView) findViewById(R.id.vote_info);
		TextView voteTime = (TextView) findViewById(R.id.vote_time);
		voteInfo.setText(intent.getStringExtra("meeting_name"));
		voteTime.setText(intent.getStringExtra("time"));
		codeSpinner = (Spinner) findViewById(R.id.net_vote_code_spinner);
		codeSpinner.setOnItemSelectedListener(new VoteSpinnerListener(this));

	}

	void parseVoteCodes(INetworkEvent event) {
		// A fresh map for each reply, so codes from an earlier reply don't linger.
		codeDescriptions = new LinkedHashMap<String, String>();
		TradePacket packet = new TradePacket(event.getMessageBody());
		for (int i = 0; i < packet.getRowCount(); i++) {
			packet.setIndex(i);
			String code = packet.getInfoByParam("en_refcode");
			if (!StringUtils.isEmpty(code)) {
				String des = "";
				// en_refcode may hold several codes separated by "|". For example, "600001|600002"
				// adds keys 600001 and 600002 with the texts 投票代码:600001 and 投票代码:600002. A code
				// that repeats across rows keeps one entry at its first position.
				String[] arr = code.split("\\|");
				for (int j = 0; j < arr.length; j++) {
					des = "投票代码:" + arr[j];
					codeDescriptions.put(arr[j], des);
				}

			}

		}
		// VoteSpinnerPopulator is posted to the UI thread only after codeDescriptions is complete.
		runOnUiThread(new VoteSpinnerPopulator(this));
	}

	/**
	 * Like requestStockMotions, but sends no exchange_type in the packet.
	 */
	final void requestStockMotion(String meetingSeq, String stockCode) {
		
		voteContainer.removeAllViews();
		NetMeetingMotionPacket packet = new NetMeetingMotionPacket();
		packet.setInfoByParam("meeting_seq", meetingSeq);
		packet.setInfoByParam("stock_code", stockCode);
		stockMotionsRequestId = TradeRequests.sendRequest(packet, asyncHandler);
		requestStockQuote(stockCode);
	}
	/**
	 * Adds one view per motion in the given order. Vote type "0" gets a StockNetVoteChoiceGroup
	 * and any other type gets a StockNetVoteEditTextGroup. Choice groups are also collected in
	 * choiceGroups for the select-all row.
	 */
	void addVoteGroups(List<Entry<String,VoteMotion>> motions){
		int i = 0;
		boolean gotChoice = false;
		for(Entry<String,VoteMotion> entry : motions){
			
			VoteMotion motion = entry.getValue();
			if(motion.voteType.equals("0")){
				StockNetVoteChoiceGroup groupView = new StockNetVoteChoiceGroup(this);
				groupView.setMotion(motion);
				voteContainer.addView(groupView);
				choiceGroups.add(groupView);
				gotChoice = true;
			}else{
				StockNetVoteEditTextGroup etGroupView = new StockNetVoteEditTextGroup(this);
				etGroupView.setMotion(motion);
				voteContainer.addView(etGroupView);
			}
		}
		// The select-all row is added only when at least one choice group exists, and it goes
		// after all motion views. Its RadioGroup is handed to each collected choice group, and its
		// three buttons share choiceClickListener.
		if(gotChoice){
			//加入全选切换控件
			RadioGroup group;
			final LinearLayout chooseAll = (LinearLayout)((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.stock_net_vote_choice_all, null);
			group = (RadioGroup) chooseAll.findViewById(R.id.net_vote_radiogroup);
			RadioButton r1 = (RadioButton) chooseAll.findViewById(R.id.all_r1);
			RadioButton r2 = (RadioButton) chooseAll.findViewById(R.id.all_r2);
			RadioButton r3 = (RadioButton) chooseAll.findViewById(R.id.all_r3);
			r1.setOnClickListener(choiceClickListener);
			r2.setOnClickListener(choiceClickListener);
			r3.setOnClickListener(choiceClickListener);
			voteContainer.addView(chooseAll);
			for(;i<choiceGroups.size();i++){
				choiceGroups.get(i).setAllChoiceGroup(group);
			}
		}
		
		
	}

	void parseVoteMotions(INetworkEvent event) {
		// Clearing first makes each reply replace the motions of the previous one.
		motionMap.clear();
		votePacket = new TradePacket(event.getMessageBody());
		for (int i = 0; i < votePacket.getRowCount(); i++) {
			votePacket.setIndex(i);
			// Set on every row, so meetingSeq ends up holding the last row's value.
			meetingSeq = votePacket.getInfoByParam("meeting_seq");
			String motion = votePacket.getInfoByParam("vote_motion");
			if (StringUtils.isEmpty(motion)) {continue;}
			try{
				// The motion number is truncated to its whole part, so rows 1, 1.01 and 1.02 all
				// map to key "1". The first of them to arrive becomes the parent and the rest go
				// into its subMotions. A value that isn't a number throws, and that row is dropped
				// by the empty catch.
				int no = (int) Float.valueOf(motion).floatValue();
				VoteMotion motionBean = new VoteMotion();
				motionBean.motionNo = no + "";
				motionBean.voteMotion = votePacket.getInfoByParam("vote_motion");
				motionBean.initDate = votePacket.getInfoByParam("init_date");
				motionBean.voteInfo = votePacket.getInfoByParam("vote_info");
				motionBean.voteType = votePacket.getInfoByParam("vote_type");
				motionBean.numControl = votePacket.getInfoByParam("numcontrol");
				motionBean.refCode = votePacket.getInfoByParam("en_refcode");
				motionBean.voteRelation = votePacket.getInfoByParam("vote_relation");
				motionBean.meetingSeq = votePacket.getInfoByParam("meeting_seq");
				motionBean.meetingName = votePacket.getInfoByParam("meeting_name");
				motionBean.positionStr = votePacket.getInfoByParam("position_str");
				motionBean.code = motionBean.voteMotion;
				motionBean.name = motionBean.voteInfo;
				motionBean.sortKey = no;
				
				if(motionMap.containsKey(no+"")){
					
					VoteMotion m = motionMap.get(no+"");
					m.subMotions.add(motionBean);
					
				}else{
					motionMap.put(no+"", motionBean);
				}
				
				
			}catch(Exception e){
				
			}
		
		}
		showVoteMotions(motionMap);
	}



	private View.OnClickListener voteClickListener = new VoteSubmitClickListener(this);
	
	/**
	 * Builds and sends one vote packet with the meeting, the stock code, the exchange type, an
	 * optional stock account and batchInfo as given.
	 */
	final void submitVote(String meetingSeq, String batchInfo) {

		NetMeetingVotePacket netMeetingVotePacket = new NetMeetingVotePacket();
		netMeetingVotePacket.setInfoByParam("meeting_seq", meetingSeq);
		// In spinner mode the code is the second ":"-separated piece of the selected item's text,
		// so 投票代码:600001 gives 600001; nothing is set when no item is selected. The other modes
		// use the stock_code extra.
		if (voteType.equals("0")) {
			if(codeSpinner.getSelectedItem() != null){
				netMeetingVotePacket.setInfoByParam("stock_code", codeSpinner.getSelectedItem().toString().split(":")[1]);
			}
		} else {
			netMeetingVotePacket.setInfoByParam("stock_code", this
					.getIntent().getStringExtra("stock_code"));
		}
		
		// defaultExchangeType is written first and then replaced when a quote reply has set
		// exchangeType, so the looked-up exchange wins.
		netMeetingVotePacket.setInfoByParam("exchange_type", defaultExchangeType);
		netMeetingVotePacket.setInfoByParam("batch_info", batchInfo);
		if (!StringUtils.isEmpty(exchangeType)) {
			netMeetingVotePacket.setInfoByParam("exchange_type", exchangeType);
		}
		if (!StringUtils.isEmpty(stockAccount)) {
			netMeetingVotePacket.setInfoByParam("stock_account", stockAccount);
		}

		TradeRequests.sendRequest(netMeetingVotePacket, asyncHandler);
	}
	
	/**
	 * Requests all motions of the meeting, with no stock or exchange filter.
	 */
	private void requestMeetingMotions(String meetingSeq) {
		NetMeetingMotionPacket packet = new NetMeetingMotionPacket();
		packet.setInfoByParam("meeting_seq", meetingSeq);
		voteCodesRequestId = TradeRequests.sendRequest(packet, asyncHandler);
	}
 

	/**
	 * Hold the ids returned by the latest motion requests, and stay -1 until one is sent.
	 */
	int voteCodesRequestId = -1;
	int stockMotionsRequestId = -1;
	private AsyncHandler asyncHandler = new VoteMessageHandler(this);

	private void requestStockQuote(String stockCode) {
		TradeRequests.queryStock(asyncHandler, 4, stockCode.toString());
	}



	@Override
	public void onCreateContent(final Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		
		// The configured vote type picks between the two motion layouts; a url extra takes
		// precedence over both.
		voteType = WinnerApplication.getInstance().getParamConfig().getConfig("trade_net_vote_type");
		url = getIntent().getStringExtra("url");
		String activityId = getIntent().getStringExtra("activity_id");
		
		// Two activity ids fix the default exchange type, and any other id leaves the initial "1".
		if("1-21-4-37-1".equals(activityId)){
			defaultExchangeType = "1";
		}else if("1-21-4-37-2".equals(activityId)){
			defaultExchangeType = "2";
		}
		if (url != null) {
			
			setContentView(R.layout.stock_net_vote_activity2);
			initWebView();
			requestNetVoteRouter();
		} else if (voteType.equals("0")) {
			
			setContentView(R.layout.stock_net_vote_activity);
			initVoteCodeViews(this.getIntent());
			// A "type" extra, when present, is used as the exchange type instead of the default.
			if(this.getIntent().getStringExtra("type") != null){
				requestExchangeMotions(getIntent().getStringExtra("meeting_seq"),getIntent().getStringExtra("type"));
			}else if(defaultExchangeType != null){
				requestExchangeMotions(getIntent().getStringExtra("meeting_seq"),defaultExchangeType);
			}else{
				requestMeetingMotions(this.getIntent().getStringExtra("meeting_seq"));
			}
			
		} else {
			
			setContentView(R.layout.stock_net_vote_activity1);
			initVoteViews(this.getIntent());
			if(this.getIntent().getStringExtra("type") != null){
				requestStockMotions(getIntent().getStringExtra("meeting_seq"),getIntent().getStringExtra("stock_code"),getIntent().getStringExtra("type"));
			}else if(defaultExchangeType != null){
				requestStockMotions(getIntent().getStringExtra("meeting_seq"),getIntent().getStringExtra("stock_code"),defaultExchangeType);
			}else{
				this.requestStockMotion(getIntent().getStringExtra("meeting_seq"), getIntent().getStringExtra("stock_code"));
			}
			
		}

	}

	@Override
	public CharSequence getCustomTitle() {
		return "网络投票";
	}
	
	/**
	 * Choice groups collected by addVoteGroups, each of which is given the select-all RadioGroup.
	 */
	ArrayList<StockNetVoteChoiceGroup> choiceGroups = new ArrayList<StockNetVoteChoiceGroup>();
	private View.OnClickListener choiceClickListener = new SelectAllClickListener(StockNetVote.this);


}
