/*
 * Shows F10 information for the current stock in one of two modes, chosen from the
 * "information_source_url" config. If an entry starts with "2X", its URL, with the stock code and
 * open id filled in, is loaded into the hybrid view on each resume. Otherwise each resume requests
 * an F10 index packet; its rows become the service menu, and the first file's content is then
 * requested and shown as text. indexRequestId and fileRequestId let the shared netListener tell
 * the replies apart, and the hybrid view's tag, once set, makes it ignore all replies.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsInfoF10Packet;
import com.wellebex.armo.sdk.common.busi.macs.MacsInfoIndexF10Packet;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.hybrid.HybridView;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.OpenIdProvider;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.info.adapter.F10MenuItem;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.network.TradeRequests;

import java.util.ArrayList;

/**
 * F10资讯
 */
public class NewF10QuoteActivity extends AbstractStockActivity {
	
	/** 索引包的请求号 */
	int indexRequestId;
	/** F10 内容包的请求号 */
	int fileRequestId;
	
	/** 用于显示当前个股的code信息*/
	CodeInfo codeInfo;
	
	HorizontalScrollView horizontalScrollView;//经典版用
	F10ServiceHorizontalScrollView serviceScrollView;//经典版用
	ScrollView scrollView;//经典版用
	TextView contentView;//经典版用
	private HybridView hybridView;//hybridview
	String informationUrl = null;// 入口地址

	/** F10 的 filePath ，用于向资讯发送 F10 包请求*/
	private String filePath;
	/** F10 的 offSet ，用于向资讯发送 F10 包请求*/
	private long fileOffset;
	/** F10 的 fileLength ，用于向资讯发送 F10 包请求*/
	private long fileLength;
    
	private void setupViews(Intent intent) {
		setContentView(R.layout.info_new_f10_activity);
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.info_f10_horizontalScrollView);
		serviceScrollView = (F10ServiceHorizontalScrollView) findViewById(R.id.info_f10_direc_service_view);
		scrollView = (ScrollView) findViewById(R.id.info_f10_scorll);
		contentView = (TextView) findViewById(R.id.info_f10_content);
		codeInfo = stock.getCodeInfo();
		//hybridview
		hybridView = (HybridView) findViewById(R.id.f10_hybridView);
		// All three containers start hidden, and the views of one mode are made visible below.
		horizontalScrollView.setVisibility(View.GONE);
		scrollView.setVisibility(View.GONE);
		hybridView.setVisibility(View.GONE);
		informationUrl = WinnerApplication.getInstance().getParamConfig().getConfig("information_source_url");
		//根据情况决定H5版本所使用的入口地址
		String splits[] = informationUrl.split(",");
		// The value is reset to empty so that having no matching entry means classic mode. The
		// first entry starting with "2X" is used, and everything before its first "http" is
		// dropped.
		informationUrl = "";
		for(int i = 0;i < splits.length ; i++){
			if(splits[i].startsWith("2X")){
				informationUrl = splits[i].substring(splits[i].indexOf("http"), splits[i].length());
				// String.replace fills every occurrence of each placeholder, here with the plain
				// stock code and the open id.
				informationUrl = informationUrl.replace("{full_stock_code}", codeInfo.getCode());
				informationUrl = informationUrl.replace("{openid}", OpenIdProvider.getInstance(this).getOpenId());
				break;
			}
		}
		if(informationUrl != null && !"".equals(informationUrl)){
			//显示H5版本
			hybridView.setVisibility(View.VISIBLE);
		}else{
			//显示经典版本
			horizontalScrollView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 解析内容包
	 * 
	 * @param packet
	 */
	private void handleContentPacket(MacsInfoF10Packet packet) {
		// An empty content packet leaves the text unchanged. Otherwise the content goes into a
		// final local so the runnable posted to the UI thread can set it.
		if (packet.getRowCount() > 0) {
			final String content = packet.getContent();
			runOnUiThread(new Runnable() {
				public void run() {
					contentView.setText(content);
				}
			});
		}
	}

	/**
	 * 解析索引包
	 * 
	 * @param packet
	 */
	private void handleIndexPacket(MacsInfoIndexF10Packet packet) {
		final ArrayList<F10MenuItem> infoArr = new ArrayList<F10MenuItem>();

		// The file location is read before nextRow moves the cursor and feeds the first content
		// request below. With no rows, the three fields keep their earlier values.
		if (packet.getRowCount() > 0) {
			filePath = packet.getFilepath();
			fileOffset = packet.getOffset();
			fileLength = packet.getLength();
		}

		// 解析每个菜单
		while (packet.nextRow()) {
			F10MenuItem item = new F10MenuItem();
			item.setFilePath(packet.getFilepath());
			item.setTitle(packet.getTitle());
			item.setLength(packet.getLength());
			item.setOffset(packet.getOffset());
			infoArr.add(item);
		}
		// Only the menu update is posted to the UI thread. The listener hand-off and the content
		// request below run at once on the calling thread.
		runOnUiThread(new Runnable() {
				public void run() {
					serviceScrollView.setItems(infoArr);
				}
		});
		// The menu view gets this same listener, so replies to requests made with it arrive in
		// onResponse here.
		serviceScrollView.setNetListener(netListener);
		// 请求第一个菜单的 F10 内容
		requestFileData(filePath, fileLength, fileOffset, netListener,codeInfo);
	}



	/***
	 * 请求 F10 索引包
	 */
	private void requestData(AsyncHandler netListener,CodeInfo codeInfo) {
		// Without a code no request is sent, and indexRequestId keeps its old value.
		if (codeInfo == null || codeInfo.getCode() == null) {
			return;
		}
		indexRequestId = TradeRequests.requestF10Index(codeInfo.getCode(), netListener);

	}

	/**
	 * 请求 F10 的内容包
	 * 
	 * @param path
	 * @param length
	 * @param offSet
	 * @param mhandler
	 * @param codeInfo
	 */
	final void requestFileData(String path, long length, long offSet,
			Handler mhandler,CodeInfo codeInfo) {
		// As in requestData, a missing code sends no request and leaves fileRequestId unchanged.
		if (codeInfo == null || codeInfo.getCode() == null) {
			return;
		}
		// onResponse recognises the content reply by this stored id. A newer request replaces it,
		// so replies to earlier requests fall through to dispatchEvent.
		fileRequestId = TradeRequests.requestF10Content(codeInfo.getCode(), path, length, offSet,
				mhandler);
	}
		
	private void dispatchEvent(int functionId) {
		switch (functionId) {
		case 501:
			runOnUiThread(new Runnable() {
				public void run() {
				}
			});
			break;
		case 502:
			runOnUiThread(new Runnable() {
				public void run() {
				}
			});
			break;
		default:
			break;
		}
	}

	AsyncHandler netListener = new AsyncHandler() {
		@Override
		public void onResponse(Message msg) {
			// After onResume loads the H5 page the tag is non-null, so every reply is ignored,
			// including late classic ones, and the dialog is not dismissed here.
			if (hybridView.getTag() != null) {
				return;
			}
			dismissProgressDialog();
			final INetworkEvent event = (INetworkEvent) msg.obj;
			// 索引包
			if (event.getEventId() == indexRequestId) {
				handleIndexPacket(new MacsInfoIndexF10Packet(event.getMessageBody()));
				// 内容包
			} else if (event.getEventId() == fileRequestId) {
				handleContentPacket(new MacsInfoF10Packet(event.getMessageBody()));
			} else {
				// Replies matching neither stored id are routed by function id, and only 501 and
				// 502 are recognised.
				dispatchEvent(event.getFunctionId());
			}
		}
	};

	@Override
	protected boolean isSwipeEnabled() {
		return false;
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		setupViews(getIntent());
	}

	@Override
	protected void showPrevStock(EntrustOrder entrustOrder) {
		// Both directions open a new instance of this activity for the given order.
		ActivityLauncher.startStockActivity(NewF10QuoteActivity.this,
				NewF10QuoteActivity.class, entrustOrder);
	}

	@Override
	protected void showNextStock(EntrustOrder entrustOrder) {
		ActivityLauncher.startStockActivity(NewF10QuoteActivity.this,
				NewF10QuoteActivity.class, entrustOrder);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//H5版本则立刻加载url，经典版本请求数据
		if(informationUrl != null && !"".equals(informationUrl)){
			hybridView.loadUrl(informationUrl);
			hybridView.setTag("true");
		}else{
			// This runs on every resume, so returning to the screen fetches the index, and then
			// the first content, again.
			requestData(netListener, codeInfo);
		}
	}
}
