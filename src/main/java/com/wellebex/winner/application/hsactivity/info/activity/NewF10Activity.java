/*
 * Shows F10 information for the current stock: it picks an info type from the stock's kind and
 * market, requests a page of the chosen column through TradeRequests, and renders the reply.
 * Replies arrive in onNetworkEvent, which builds a packet by function id and hands it to
 * loadInfoPacket. A reply with several rows fills the list and the serialNos, titles and dates
 * arrays, which onInfoItemClick later passes to openInfoDetail. A one-row reply shows its text in
 * the scroll view instead. Each onResume also asks for a quote field, whose reply goes to
 * responseListener.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoContentPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;
import com.wellebex.winner.application.hsactivity.info.adapter.ColligateInfoAdapter;
import com.wellebex.winner.model.ErrorInfo;
import com.wellebex.winner.network.MacsNetManager;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.util.ErrorDialogs;

public class NewF10Activity extends InfoServiceMainActivity{
	
	private TextView contentText;//信息体内容
	/**
	 * Wraps contentText; loadInfoPacket shows it only for a one-row reply and otherwise hides it
	 * in favour of infoListView.
	 */
	private ScrollView infoScroll;
	private AsyncHandler responseListener = new F10ResponseListener(this);
	
    /**
     * Reads the size from default SharedPreferences under "pref_content_text_size_key" (default
     * "18") and applies it to contentText, so a stored "22" gives size 22 and a non-numeric value
     * falls back to 18. Runs from initActivity after contentText is looked up.
     */
    private void applyTextSize(){
		int textSize = 18;
		try{
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
			String ts = pref.getString("pref_content_text_size_key", "18");
			textSize = Integer.valueOf(ts);
		}catch(NumberFormatException ne){
			textSize = 18;
		}
		if(contentText!=null){
			contentText.setTextSize(textSize);
		}
	}
    
	/**
	 * Asks for one quote field of the current stock; the reply goes to responseListener rather
	 * than onNetworkEvent. Needs stock to be non-null, since getCodeInfo() is called on it without
	 * a check.
	 */
	private void requestQuoteFields(){
    	QuoteFieldsPacket packet = new QuoteFieldsPacket();
    	packet.addField((byte) 1);
    	packet.addCodeInfo( stock.getCodeInfo() );
    	INetworkEvent event = EventFactory.getEvent();
    	event.setBizPacket(packet);
    	MacsNetManager.postEvent(event, this.responseListener);
    }

	@Override
	public void onDataRefreshed() {
	}

	@Override
	public void onDataCleared() {
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState);
		setToolbarVisibility( View.GONE );
		// Only fills infoType when the caller left it empty. Kind is tested before market, so a
		// kind 10 or kind 4 code gets FC or FB whatever its market.
		if(stock!=null && (infoType==null||infoType.length()<=0)){
			CodeInfo ci = stock.getCodeInfo();
			if(ci.getKind() == 10){
				infoType = "FC";
			}else if(ci.getKind() == 4){
				infoType = "FB";
			}else if (ci.getMarket()==4096){
				infoType = "FA";
			}else{
				infoType = "FD";
			}
		}
	    
		contentText = (TextView)findViewById(R.id.contentid);
		infoScroll = (ScrollView)findViewById(R.id.infoScroll);
		applyTextSize();
	}
    
	@Override
	protected void requestInfoContent(Handler handler, String column, int page) {
		// Sends nothing without a stock and its code info. Kind 0 and market 16384 codes only get
		// a toast; no request is sent and no loading indicator is shown.
		if(stock ==null|| stock.getCodeInfo() ==null)return;
		
		infoColumn = column;
		CodeInfo ci = stock.getCodeInfo();
		if(ci.getKind() == 0){
			StringUtils.showToast("指数没有F10资讯");
			return;
		}
		if(ci.getMarket() == 16384){
			StringUtils.showToast("期货没有F10资讯！");
			return;
		}
		// Same mapping as in initActivity, recomputed on every request so infoType always matches
		// the current stock.
		if(ci.getKind() == 10){
			infoType = "FC";
		}else if(ci.getKind() == 4){
			infoType = "FB";
		}else if (ci.getMarket()==4096){
			infoType = "FA";
		}else{
			infoType = "FD";
		}
		showLoading();
		// Page page starts at row pageSize * page and asks for one row more than a page. For example,
		// pageSize 20 and page 2 send start "40" and count 21.
		TradeRequests.requestInfoList(handler, column, String.valueOf(pageSize * page ), pageSize + 1, stock.getCode());
		
	}
	
	@Override
	protected void onInfoItemClick(AdapterView<?> adapterView, View v, int position, long id) {
    	// Rows that are not ColligateInfoTitleView go to the base handler. Title rows open the
    	// detail view over the arrays filled by loadInfoPacket, starting at the tapped position.
    	if ((v == null) || !(v instanceof ColligateInfoTitleView))
		{
			super.onInfoItemClick(adapterView, v, position, id);
			return;
		}
		
		selectedIndex = position;
		
		openInfoDetail( serialNos, dates, titles, infoCount, selectedIndex); 

	}
	
	@Override
	protected void onNetworkEvent(INetworkEvent event) {
		switch (event.getFunctionId()){
		case InfoServiceNoQuery.FUNCTION_ID: 	
			// Both list replies go through loadInfoPacket, the third id is handed to
			// F10EventRunnable on the UI thread, and other ids are ignored.
			InfoServiceNoContentPacket pack = new InfoServiceNoQuery(event.getMessageBody());
			loadInfoPacket(pack);
			break;
		case InfoGetSerialNoPacket.LIST_FUNCTION_ID: 	
			loadInfoPacket(new InfoGetSerialNoPacket(event.getMessageBody()));
			break;
		case 20527:
			this.runOnUiThread(new F10EventRunnable(this, event));
			break;
		}
	}
	
	/**
	 * Chooses the display by row count. Zero rows clear the list and show a message, two or more
	 * rows fill the list, and any other count (one row) shows that row's vc_sub_content text in
	 * the scroll view.
	 */
	private void loadInfoPacket(final InfoServiceNoContentPacket packet) {
		if (packet	 != null)
		{
			if(packet.getRowCount()==0){
				infoListView.setAdapter(null);
				infoListView.setVisibility(View.VISIBLE);
				infoScroll.setVisibility(View.GONE);
				showMessage("没有该栏目内容！");
			}else if (packet.getRowCount() >= 2)
			{
				packet.beforeFirst();
				infoCount = packet.getRowCount();
				selectedIndex = 0;
				// The arrays are only rebuilt when the cursor can reach a first row. Each row i is
				// read after setIndex(i), so a three-row reply gives arrays of length three
				// indexed 0 to 2.
				if (packet.nextRow())
				{
					serialNos = new String[infoCount];
					titles = new String[infoCount];
					dates = new String[infoCount];
					for (int i = 0; i < infoCount; i++)
					{
						packet.setIndex(i);
						serialNos[i] = packet.getSerialNo();
						titles[i] = packet.getTitle();
						dates[i] = packet.getDate();
					}
				}			
			
				ColligateInfoAdapter adapter = new ColligateInfoAdapter(getApplicationContext(), ColligateInfoTitleView.class);
				adapter.setPacket(packet);
				adapter.setItemBackgroundColor( getResources().getColor(R.color.shallow_background_gray));
				infoListView.setAdapter(adapter);
				infoListView.setVisibility(View.VISIBLE);
				infoScroll.setVisibility(View.GONE);
				
			}else{
				// Moves the cursor onto the single row before its content field is read.
				packet.beforeFirst();
				packet.nextRow();
				infoListView.setVisibility(View.GONE);
				infoScroll.setVisibility(View.VISIBLE);
				contentText.setText(packet.getInfoByParam("vc_sub_content"));
			}
			
		}
	
	}

	@Override
	protected void handleRequestError(ErrorInfo errorInfo) {
		// Errors and failures both end in the same error dialog.
		ErrorDialogs.showErrorDialog(this, errorInfo);
	}

	@Override
	protected void handleRequestFailure(ErrorInfo errorInfo) {
		ErrorDialogs.showErrorDialog(this, errorInfo);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the quote request on every return to the foreground, not just on first start.
		requestQuoteFields();
	}
	
}
