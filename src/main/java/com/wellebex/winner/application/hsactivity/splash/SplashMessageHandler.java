/*
 * Dispatches network replies for the splash screen on the handler's thread, choosing a branch by
 * the INetworkEvent function id; messages without such an event are ignored. For failed replies,
 * error numbers are mapped to the activity's network or connect dialogs, to clearing registration,
 * or to a local quote-init fallback. Successful replies store quote init data, apply parameters
 * and the version check, reconnect from a balance-address server list, mark registration, save the
 * user's stock list and record a downloaded home file. Most branches end in
 * SplashActivity.onLoginReady, and the upgrade dialogs built here are shown through
 * ShowDialogTask.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.wellebex.armo.sdk.common.busi.ifs.register.IFSLoginPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsBalanceAddressPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsFileDownPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryStockType;
import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.ConfigStore;
import com.wellebex.winner.advert.ConnectionLog;
import com.wellebex.winner.advert.ServerAddressManager;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.message.MessageCenter;
import com.wellebex.winner.config.ParamConfig;
import com.wellebex.winner.network.MacsNetManager;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.net.request.ApiRequest;
import com.wellebex.winner.net.request.JsonApiRequest;

class SplashMessageHandler extends Handler {
	final SplashActivity activity;
	
	SplashMessageHandler(SplashActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		if (msg.obj != null && (msg.obj instanceof INetworkEvent)) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			if (event.getReturnCode() != 0) {
				StringUtils.handleErrorInfo(event.getErrorInfo());
				// The error number arrives as a string, so a non-numeric value throws here.
				int errorNo = Integer.parseInt(event.getErrorNo());
				switch (errorNo) {
				case -10400:
				case -101:
					Log.e("Error Message",
							"ErrorConstant.MOBILE_NETWORK_DISABLE");
					activity.showNetworkError(false);
					break;
				case -10300:
				case -10200:
				case -10500:
					Log.e("Error Message", "ErrorConstant.other " + errorNo);
					activity.showConnectFailedDialog();
					break;
				// Error numbers not listed above are judged by which request failed.
				default:
					if (event.getFunctionId() == MacsRegOrActivePacket.FUNCTION_ID) {
						MacsRegOrActivePacket regPacket = new MacsRegOrActivePacket(
								event.getMessageBody());
						if (activity.isCertError(regPacket.getErrorNo())) {
							activity.clearRegistration();
						}
					} else if (event.getFunctionId() == QuoteSimpleInitPacket.FUNCTION_ID) {
						// A failed quote init falls back to stored init data and still continues
						// login.
						activity.loadQuoteInitData();
						activity.onLoginReady();
					} else if (event.getFunctionId() == IFSLoginPacket.FUNCTION_ID) {
						activity.clearRegistration();
					}
					break;
				}

			} else {
				if (event.getFunctionId() == QuoteSimpleInitPacket.FUNCTION_ID) {
					QuoteSimpleInitPacket packet = null;
					byte[] data = event.getMessageBody();

					// With an empty body, parsing and onQuoteInitDone are skipped, and packet
					// stays null, so the stored data is loaded below.
					if (data != null && data.length > 0) {
						try {
							packet = new QuoteSimpleInitPacket(data);
							// The CRC of the first market in the reply is kept as quote_init_date.
							activity.app.getParamConfig().putString(
									"quote_init_date",
									String.valueOf(packet
											.getMarketCRCList().get(0).crc));
							byte[] qData = packet.getAnsData();
							String str = StringUtils.encodeBytes(qData);
							activity.app.getParamConfig().putString("quote_init_data", str);
							ConnectionLog
									.log("初始化 市场数量",
											packet.getSecuMarketList() != null ? packet
													.getSecuMarketList()
													.size() + ""
													: "null");
						} catch (Exception e) {
							// If the failure comes after the packet was built, packet is non-null,
							// so this is the only fallback load.
							e.printStackTrace();
							activity.loadQuoteInitData();
						}
						activity.app.onQuoteInitDone();
					}

					if (packet == null)
						activity.loadQuoteInitData();
					activity.onLoginReady();
				} else if (event.getFunctionId() == ParamConfig.PARAMS_FUNCTION_ID) {
					activity.app.getParamConfig().parseParams(event);
					// The parameter reply cancels the startup timeout scheduled by
					// ServerConnectThread or by the balance-address branch.
					activity.handler.removeCallbacks(activity.loadTimeoutTask);

					String cpscHomeFile = ConfigStore
							.getInstance(activity.getApplicationContext()).getString(
									"url_cpsc_home_file");
					// A pending home file name starts a download whose reply comes back here as a
					// MacsFileDownPacket.
					if (!TextUtils.isEmpty(cpscHomeFile)) {
						TradeRequests
								.downloadFile(cpscHomeFile, activity.handler);
					}

					String updateVersion = activity.app.getParamConfig().getConfig(
							"c_update_sug_ver");
					// One non-cancelable builder serves both upgrade cases; only its buttons
					// differ.
					AlertDialog.Builder ad = new AlertDialog.Builder(
							activity)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setTitle("版本升级");
					ad.setMessage(activity.app.getParamConfig().getConfig("c_update_str"));
					ad.setCancelable(false);

					// 强制升级判断
					String force_upgrade_version = activity.app.getParamConfig()
							.getConfig("c_update_force_ver");

					String calendarQuoteUrls = WinnerApplication.getInstance().getParamConfig()
							.getConfig("new_stock_calendar_quote_url");
					// Example: "a,b" sets a as the JsonApiRequest base and b as the ApiRequest
					// base, while a value without a comma clears both.
					if (calendarQuoteUrls.split(",").length < 2) {
						JsonApiRequest.setBaseUrl("");
						ApiRequest.setBaseUrl("");
					} else {
						JsonApiRequest
								.setBaseUrl(calendarQuoteUrls.split(",")[0]);
						ApiRequest.setBaseUrl(calendarQuoteUrls.split(",")[1]);
					}
					WinnerApplication.getInstance().getServiceManager().refresh();

					if (StringUtils.compareVersion("5.5.1.26",
							force_upgrade_version) >= 0) {
						if (StringUtils.compareVersion("5.5.1.26",
								updateVersion) >= 0) {
							activity.app.onVersionChecked();
							activity.onLoginReady();
						} else {
							ad.setPositiveButton("确认升级",
									new UpgradeConfirmClickListener(this));
							ad.setNegativeButton("继续使用",
									new UpgradeCancelClickListener(this));
							post(new ShowDialogTask(activity, ad));
						}
					} else {
						// For a forced upgrade, the connection is closed and the dialog has only
						// the upgrade button, so startup stops there.
						MacsNetManager.closeSslNetwork();
						ad.setPositiveButton("确认升级",
								new ForceUpgradeClickListener(this));
						post(new ShowDialogTask(activity, ad));
					}
				} else if (event.getFunctionId() == MacsBalanceAddressPacket.FUNCTION_ID) {
					Log.e("MacsBalanceAddressPacket=====>",
							"MacsBalanceAddressPacket download=====> "
									+ event.getFunctionId());
					byte[] data = event.getMessageBody();
					// On an empty reply, a toast is posted and the balance address is requested
					// again.
					if (data == null || data.length <= 0) {
						post(new NoServerUrlToastOnFailureTask(this));

						MacsNetManager.sendBalanceAddressRequest(activity.handler);
						return;
					}

					if (ServerAddressManager.getInstance().updateSiteList(data)) {
						activity.hostList = ServerAddressManager.getInstance()
								.getTcpList();
						// Hosts are tried one by one only when there are at least two and the
						// first is not marked preferred. The first host that connects runs the
						// startup steps and returns.
						if (activity.hostList != null
								&& activity.hostList.size() > 1
								&& !activity.hostList.get(0).isPreferred()) {
							for (int i = 0; i < activity.hostList
									.size(); i++) {
								String hostAddress = activity.hostList
										.get(i).getHost()
										+ "7001"
										+ activity.hostList.get(i)
												.getPort()
										+ "7003" + "7004";
								// Each attempt closes the current connection before connecting.
								MacsNetManager.closeSslNetwork();
								if (MacsNetManager.connect(hostAddress,
										activity.connectMode)) {
									activity.postStatus("启动中...");
									activity.handler.postDelayed(
											activity.progressStepTask, 100);
									activity.autoRegister();
									activity.app.getParamConfig().requestParams(activity.handler);
									activity.initData();
									activity.queryMyStocks();
									activity.handler
											.postDelayed(
													activity.loadTimeoutTask,
													activity.app.getParamConfig()
															.getInt("splash_out_time") * 1000);
									return;
								}
							}
						}
						// This startup sequence runs when no host of the loop was tried or
						// none of them connected.
						activity.postStatus("启动中...");
						activity.handler.postDelayed(activity.progressStepTask, 100);
						activity.autoRegister();
						activity.app.getParamConfig().requestParams(activity.handler);
						activity.initData();
						activity.queryMyStocks();
						activity.handler.postDelayed(activity.loadTimeoutTask,
								activity.app.getParamConfig().getInt("splash_out_time") * 1000);

					} else {
						post(new NoServerUrlToastTask(this));
					}

					return;
				} else if (event.getFunctionId() == MacsRegOrActivePacket.FUNCTION_ID) {
					MacsRegOrActivePacket regPacket = new MacsRegOrActivePacket(
							event.getMessageBody());
					activity.app.finishRegistration();
					// Registration is finished either way, but only a reply without a certificate
					// error sets is_registed and continues login.
					if (!activity.isCertError(regPacket.getErrorNo())) {
						activity.app.getRuntimeConfig().setConfig("is_registed", "true");
						activity.onLoginReady();
					} else
						activity.clearRegistration();
				} else if (event.getFunctionId() == IFSLoginPacket.FUNCTION_ID) {
					activity.app.finishRegistration();
					activity.app.getRuntimeConfig().setConfig("is_registed", "true");
					activity.onLoginReady();
				} else if (event.getFunctionId() == MacsQueryStockType.FUNCTION_ID) {
					byte[] data = event.getMessageBody();
					MacsQueryStockType packet = new MacsQueryStockType(data);
					if (packet != null && packet.getAnsDataObj() != null) {
						String stocks = "";
						// Example: rows of type 1 code 600000 and type 2 code 000001 give
						// "1-600000,2-000001,", and the trailing comma is cut below.
						for (int i = 0; i < packet.getRowCount(); i++) {
							packet.setIndex(i);
							stocks += packet.getStockType() + "-"
									+ packet.getStockCode() + ",";
						}
						if (stocks.length() > 0 && stocks.endsWith(",")) {
							stocks = stocks.substring(0, stocks.length() - 1);
						}

						activity.app.getRuntimeConfig().saveMyStocks(stocks);
						activity.app.getRuntimeConfig().setConfig("use_macs_mystocks", "false");
						SharedPreferences.Editor preMyStockKeyEditor = activity
								.getSharedPreferences("pre_my_stock_key",
										Context.MODE_PRIVATE).edit();
						preMyStockKeyEditor.putString("my_stock_key", "");
						preMyStockKeyEditor.commit();
					}
				} else if (event.getFunctionId() == MessageCenter.BIND_FUNCTION_ID) {
					MessageCenter.onBound();
				} else if (event.getFunctionId() == MacsFileDownPacket.FUNCTION_ID) {
					MacsFileDownPacket packet = new MacsFileDownPacket(
							event.getMessageBody());
					ConfigStore configStore = ConfigStore.getInstance(activity
							.getApplicationContext());
					// Only the file named by url_cpsc_home_file is saved, and the key is removed
					// so it is not downloaded again. Any file reply still marks the home file
					// loaded and continues login.
					if (packet.getFileName().equals(
							configStore.getString("url_cpsc_home_file"))) {
						activity.saveDownloadedFile(packet);
						configStore.remove("url_cpsc_home_file");
					}
					
					activity.app.setHomeFileLoaded(true);
					activity.onLoginReady();
				}
			}
		}
	}
}
