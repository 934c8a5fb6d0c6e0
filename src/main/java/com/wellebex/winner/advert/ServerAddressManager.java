/*
 * Holds the balanced server lists returned by MACS. updateSiteList parses each row of a
 * balance-address packet into tcpList and sslList and saves the joined "ip:port" strings to the
 * config store. getAddresses turns one SSL entry into a NetworkAddr, so it has entries to return
 * only after updateSiteList has filled sslList.
 */
package com.wellebex.winner.advert;

import android.util.Log;

import com.wellebex.armo.sdk.common.busi.macs.MacsBalanceAddressPacket;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.t2sdk.interfaces.share.dataset.IDataset;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.advert.ConfigStore;
import com.wellebex.winner.model.BalanceAddress;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerAddressManager  {
	
	private static ServerAddressManager instance = null;
	/**
	 * These two are static and shared by all callers, while the two balance lists live on the
	 * singleton.
	 */
	private static NetworkAddr referNetAddr=null;
	private static List<NetworkAddr>  addresses=new ArrayList<NetworkAddr>();
	public List<BalanceAddress> tcpList = new ArrayList<BalanceAddress>();
	public List<BalanceAddress> sslList = new ArrayList<BalanceAddress>();
	/**
	 * 单例模式（懒汉式）
	 *
	 */
	public static ServerAddressManager getInstance() {
		if(instance == null) {
			instance = new ServerAddressManager();
		}
		return instance;
	}
	
	/**
	 * 将指定序号的SSL交易服务器地址加入通讯框架的地址列表
	 */
	public List<NetworkAddr> getAddresses(int site) {
			// site is a zero-based index into sslList. When it is past the end, the method returns
			// null without touching addresses.
			if (sslList != null && sslList.size() > site){
			String ip = sslList.get(site).getIp()+":"+sslList.get(site).getPort();
			referNetAddr =new NetworkAddr(ip,true);
			referNetAddr.setConnectTimeOut(5000);
			referNetAddr.setKeyBytes(StringUtils.getKeyBytes());
			referNetAddr.setSSLPWD("YOUR_SSL_PASSWORD");
			referNetAddr.setLicenseBytes(StringUtils.getLicenseBytes());
			// Each successful call appends one more address, so the returned list also holds the
			// entries from earlier calls.
			addresses.add(referNetAddr);
			return addresses;
			}
		return null;
	}
	

	/**
	 * 用于更新服务器地址列表（用于负载均衡）
	 */
	public boolean updateSiteList(byte[] info) {
		//获得配置文件管理类
		ConfigStore store=WinnerApplication.getInstance().getConfigStore();

		//通讯框架返回的服务器列表，用于网络连接使用
		String tcpAddrs = "";
		String sslAddrs = "";
		// Both lists are emptied before parsing, so they stay empty after a packet whose rows all
		// fail.
		this.tcpList.clear();
		this.sslList.clear();
		MacsBalanceAddressPacket packet = new MacsBalanceAddressPacket(info);
		IDataset dataset = packet.getDataset();
		dataset.beforeFirst();
		// The cursor is set to row 0 so the first row can be read outside the loop. The while loop
		// then advances with next() for each further row.
		dataset.setIndex(0);
		
		String macsTcp = packet.getMacsTcp();
		String macsSslTrade = packet.getMacsSslTrade();
		JSONObject tcpJson = new JSONObject();
		JSONObject sslJson = new JSONObject();
		try {
			tcpJson = new JSONObject(macsTcp);
			// The first row starts the string with no comma, and later rows add ",ip:port", so two
			// rows give "a:1,b:2".
			tcpAddrs =tcpAddrs+tcpJson.getString("ip")+":"+tcpJson.getInt("port");
			if (tcpAddrs != null) {
				this.tcpList.add(new BalanceAddress(tcpJson.getString("ip"), tcpJson.getInt("port"), tcpJson.getBoolean("is_connected")));
			}

			sslJson = new JSONObject(macsSslTrade);
			sslAddrs =sslAddrs+sslJson.getString("ip")+":"+sslJson.getInt("port");
            if (sslAddrs != null) {
                this.sslList.add(new BalanceAddress(sslJson.getString("ip"), sslJson.getInt("port"), sslJson.getBoolean("is_connected")));
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		while(dataset.hasNext()) {
			dataset.next();
			
			macsTcp = packet.getMacsTcp();
			macsSslTrade = packet.getMacsSslTrade();
			tcpJson = new JSONObject();
			try {
				// Within a row, the tcp entry is added before the ssl JSON is parsed. An ssl parse
				// error therefore leaves tcpList one entry longer than sslList.
				tcpJson = new JSONObject(macsTcp);
				String tcpIp = tcpJson.getString("ip");
				boolean tcpConnected = tcpJson.getBoolean("is_connected");
				int tcpPort = tcpJson.getInt("port");
                if (tcpJson != null) {
                    this.tcpList.add(new BalanceAddress(tcpIp, tcpPort, tcpConnected));
                }
				tcpAddrs =tcpAddrs+","+tcpIp+":"+tcpPort;

				sslJson = new JSONObject(macsSslTrade);
				String sslIp = sslJson.getString("ip");
				boolean sslConnected = sslJson.getBoolean("is_connected");
				int sslPort = sslJson.getInt("port");
                if (sslJson != null) {
                    this.sslList.add(new BalanceAddress(sslIp, sslPort, sslConnected));
                }
				sslAddrs =sslAddrs+","+sslIp+":"+sslPort;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
			
		//地址列表为空时写入默认地址
		if(tcpAddrs==null||"".equals(tcpAddrs)||sslAddrs.trim()==null||"".equals(sslAddrs)){
			store.setValue("site_tcp_list", "203.0.113.10:7002:示例行情");
			store.setValue("site_ssl_list", "203.0.113.10:7004:示例交易");
			Log.e("Tag-----", "tcp="+WinnerApplication.getInstance().getConfigStore().getValue("site_tcp_list")+",ssl="+WinnerApplication.getInstance().getConfigStore().getValue("site_ssl_list"));
			return  false;
		}
		// 把负载均衡的结果保存到配置文件
		store.setValue("site_tcp_list", tcpAddrs.trim());
		store.setValue("site_ssl_list", sslAddrs.trim());
		Log.e("Tag-----", "tcp="+WinnerApplication.getInstance().getConfigStore().getValue("site_tcp_list")+",ssl="+WinnerApplication.getInstance().getConfigStore().getValue("site_ssl_list"));
		return  true;
	}

	public List<BalanceAddress> getTcpList() {
		return tcpList;
	}

	public List<BalanceAddress> getSslList() {
		return sslList;
	}

}
