/*
 * Processes one network reply carried in a Message for the collateral submit and return screen,
 * acting on the DanBWDActivity reached through the ResponseHandler. Error replies are routed by
 * function id to a dialog, a toast or, after a failed submit, an unfreeze. Successful replies with
 * a body go to activity.handleEvent when their event id equals pendingEventId; otherwise they are
 * parsed into the packet type chosen by function id. The account replies fill accountInfo,
 * accountList, seatNo and the views, then send the follow-up query. The freeze reply stores
 * serialNo before calling submitAfterFreeze.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.app.AlertDialog;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysSeatInfoPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysStocksQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuAssureInfoQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuCreditSubmitPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryStockPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditFreezePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditUnfreezePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.TradeRequests;

import java.util.ArrayList;

/**
 * 网络响应处理任务类.
 */
class NetworkResponseTask implements Runnable {

	final Message message;
	/**
	 * Only the handler's activity field is read. UnfreezeOnClickListener also reaches the activity
	 * through this field.
	 */
	final ResponseHandler handler;

	NetworkResponseTask(final ResponseHandler handler, final Message message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void run() {
		// Loading is dismissed before any branch, so the indicator is cleared on error replies, on
		// success replies and on replies with no body.
		handler.activity.dismissLoading();

		// message.obj must hold an INetworkEvent; any other type makes this cast throw
		// ClassCastException.
		INetworkEvent networkEvent = (INetworkEvent) message.obj;
		// A non-zero return code takes the error path, where the message body is never parsed and
		// only getErrorInfo is shown.
		if (networkEvent.getReturnCode() != 0) {

			int functionId = networkEvent.getFunctionId();

			// A failed validation reply clears the screen state first, so no half-filled stock
			// stays on screen behind the dialog.
			if (functionId == 714) {//验证信息返回错误

				//清空状态信息
				handler.activity.clearState();
				String title = "验证失败";
				String text = "该股票不具备担保资格!" + networkEvent.getErrorInfo();
				AlertDialog.Builder builder = new AlertDialog.Builder(handler.activity);
				builder.setTitle(title);
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setMessage(text);
				builder.setNegativeButton("确定", null);
				// With cancelable set to false, the dialog closes only through its button, not
				// through back or an outside tap.
				builder.setCancelable(false);
				builder.show();

			} else if (functionId == 712) {

				// A failed submit shows the server reason and, when hasFrozenCollateral is set,
				// calls unfreezeCollateral. A failed return only gets a toast.
				if(handler.activity.isSubmitMode) {

					String msg = "担保品提交失败!\n可能原因:" + networkEvent.getErrorInfo();

					DanBWDActivity.showMessage(handler.activity, msg);

					if (handler.activity.hasFrozenCollateral) {
						//解冻担保物
						handler.activity.unfreezeCollateral();
					}

				} else {
					Toast.makeText(handler.activity, networkEvent.getErrorInfo(), Toast.LENGTH_SHORT).show();
				}

			} else {
				// Error replies for every other function id are reported only as a short toast
				// with the server's error text.
				Toast.makeText(handler.activity, networkEvent.getErrorInfo(), Toast.LENGTH_SHORT)
						.show();
			}

		} else {
			int functionId = networkEvent.getFunctionId();

			byte[] body = networkEvent.getMessageBody();
			// A successful reply without a body is dropped with no message.
			if (body != null) {
				// Matching by event id is checked before function-id dispatch. Resetting
				// pendingEventId to -1 afterwards means at most one reply goes to handleEvent per
				// pending request.
				if (networkEvent.getEventId() == handler.activity.pendingEventId) {

					handler.activity.handleEvent(networkEvent);
					handler.activity.pendingEventId = -1;
				}
				else if (functionId == 28035) {

					// Seat-info reply: its rows give the stockholder accounts, seat, fund account,
					// client id and branch for the cross-system case.
					MarginCorssSysSeatInfoPacket packet = new MarginCorssSysSeatInfoPacket(body);

					if (packet !=null && packet.getAnsDataObj() != null) {

                        //是否未找到对应股东账号
                        boolean noAvailableStockExchange = true;

						// With zero rows, an error is shown and accountList and the account view
						// keep their previous values.
						if (packet.getRowCount() == 0) {

							handler.activity.showError("该资金账号不存在股东帐号！");

						} else {

							int rowCount = packet.getRowCount();

                            // 获取股东账号
		                    WinnerApplication.getInstance().getTradeManager().getCurrentSession().getAccountInfo().loadCrossSysAccounts(packet);

                            // accountInfo is read from the session only after
                            // loadCrossSysAccounts, so it reflects the rows just loaded. The
                            // setters below then act on that account info.
                            handler.activity.accountInfo = WinnerApplication.getInstance().getTradeManager().getCurrentSession().getAccountInfo();

							ArrayList<String> accountList = new ArrayList<String>(rowCount);

							// When activity.exchangeType is null, every row is listed and row 0
							// supplies seat, fund account, login id and branch. Otherwise only
							// rows whose type equals it are listed, and the first such row
							// supplies them. For example, with row types X, Y, Y and exchangeType
							// Y, rows 1 and 2 are listed and row 1 gives the seat.
							for (int i = 0; i < rowCount; ++i) {
								packet.setIndex(i);

								String exchangeType = packet.getExchangeType();
								if(handler.activity.exchangeType == null) {

									if(i == 0) {
										handler.activity.seatNo = packet.getSeatNo();
										// In mode 3 an empty seat number hides the whole seat row
										// instead of showing a blank value.
										if(handler.activity.mode == 3 && TextUtils.isEmpty(handler.activity.seatNo)) {
											handler.activity.seatLayout.setVisibility(View.GONE);
										}
										else {
											handler.activity.seatNoView.setText(handler.activity.seatNo);
										}

										handler.activity.fundAccountView.setText(packet.getFundAccount());

										handler.activity.accountInfo.setFundAccount(packet.getFundAccount());

										handler.activity.accountInfo
												.setLoginId(packet.getClientId());
										handler.activity.accountInfo
												.setBranchNo(packet.getBranchNo());
									}

									// Entries use the same "exchange name-account" form as the
									// picker. Later requests pass the account view's text through
									// AccountUtils.getStockAccount.
									accountList.add(StringUtils.getExchangeName(packet.getExchangeType()) + "-" + packet.getStockAccount());

                                    noAvailableStockExchange = false;
								} else if (exchangeType.equals(handler.activity.exchangeType)) {
									if(noAvailableStockExchange) {
										handler.activity.seatNo = packet.getSeatNo();
										if(handler.activity.mode == 3 && TextUtils.isEmpty(handler.activity.seatNo)) {
											handler.activity.seatLayout.setVisibility(View.GONE);
										}
										else {
											handler.activity.seatNoView.setText(handler.activity.seatNo);
										}

										handler.activity.fundAccountView.setText(packet.getFundAccount());

										handler.activity.accountInfo.setFundAccount(packet.getFundAccount());
										handler.activity.accountInfo
												.setLoginId(packet.getClientId());
										handler.activity.accountInfo
												.setBranchNo(packet.getBranchNo());

                                        noAvailableStockExchange = false;
									}
									accountList.add(StringUtils.getExchangeName(packet.getExchangeType()) + "-" + packet.getStockAccount());
								}
							}

                            // The flag is still true only when no row matched the exchange type.
                            // In that case accountList is left untouched and no query is sent.
                            if(noAvailableStockExchange) {
                                handler.activity.showError("该股票找不到对应股东账号！");
                            }
                            else {

                                handler.activity.accountList = accountList;
                                // The first listed account becomes the default selection, and the
                                // follow-up query below reads it back from accountView.
                                handler.activity.accountView.setText(handler.activity.accountList.get(0));

                                // 发送查询
                                if (handler.activity.isSubmitMode) {
                                    // In submit mode, only mode 3 sends the cross-system submit
                                    // query. In return mode, the query is sent only once stockInfo
                                    // is known.
                                    if (handler.activity.mode == 3) {

                                        TradeRequests.queryCrossSysSubmit(handler.activity.responseHandler,
                                                handler.activity.exchangeType,
                                                AccountUtils.getStockAccount(handler.activity.accountView.getText().toString()),
                                                handler.activity.stockInfo.getStockCode());
                                    }

                                } else {
                                    if (handler.activity.stockInfo != null) {

                                        TradeRequests.queryCrossSysReturn(handler.activity.responseHandler,
                                                handler.activity.exchangeType,
                                                handler.activity.stockInfo.getStockCode());
                                    }
                                }
                            }
						}
					}

				} else if (functionId == 407) {

					// Stockholder reply: the same row filtering as the seat-info branch, plus a
					// holder_kind check on each row.
					StockholderQuery packet = new StockholderQuery(body);

					if (packet !=null && packet.getAnsDataObj() != null) {

                        //是否未找到对应股东账号
                        boolean noAvailableStockExchange = true;

						if (packet.getRowCount() == 0) {

							handler.activity.showError("该资金账号不存在股东帐号！");

						} else {

							int rowCount = packet.getRowCount();

                            // 获取股东账号
                            WinnerApplication.getInstance().getTradeManager().getCurrentSession().getAccountInfo().loadStockholders(packet);

                            ArrayList<String> accountList = new ArrayList<String>(rowCount);
                            // allStockholderList keeps every row, whatever its exchange type or
                            // holder kind. Each entry is prefixed with the holder_kind value; for
                            // example kind "0" gives "0" + exchange name + "-" + account.
                            ArrayList<String> allStockholderList = new ArrayList<String>(rowCount);

                            for (int i = 0; i < rowCount; ++i) {
                                packet.setIndex(i);

                                String exchangeType = packet.getExchangeType();
                                allStockholderList.add(
                                        packet.getInfoByParam("holder_kind")
                                                + StringUtils.getExchangeName(packet.getExchangeType())
                                                + "-" + packet.getStockAccount());
                                if(handler.activity.exchangeType == null) {

                                    if(i == 0) {
                                        handler.activity.seatNo = packet.getSeatNo();
                                        handler.activity.seatNoView.setText(handler.activity.seatNo);
                                        handler.activity.fundAccountView.setText(packet.getFundAccount());
                                    }

                                    // Rows whose holder_kind is "1" still clear
                                    // noAvailableStockExchange but are not added to the selectable
                                    // list.
                                    if (!packet.getInfoByParam("holder_kind").equals("1"))
                                        accountList.add(StringUtils.getExchangeName(packet.getExchangeType()) + "-" + packet.getStockAccount());

                                    noAvailableStockExchange = false;

                                } else if (exchangeType.equals(handler.activity.exchangeType)) {
                                    if(noAvailableStockExchange) {
                                        handler.activity.seatNo = packet.getSeatNo();
                                        handler.activity.seatNoView.setText(handler.activity.seatNo);
                                        handler.activity.fundAccountView.setText(packet.getFundAccount());

                                        noAvailableStockExchange = false;
                                    }

                                    if (!packet.getInfoByParam("holder_kind").equals("1"))
                                        accountList.add(StringUtils.getExchangeName(packet.getExchangeType()) + "-" + packet.getStockAccount());
                                }

                            }

                            // The full stockholder list is stored on accountInfo even when the
                            // error below is shown.
                            handler.activity.accountInfo.setStockholderList(allStockholderList);

                            // accountList.isEmpty() catches the case where rows matched but all
                            // had holder_kind "1", so the flag alone would wrongly pass.
                            if(noAvailableStockExchange || accountList.isEmpty()) {
                                handler.activity.showError("该股票找不到对应股东账号！");
                            }
                            else {

                                handler.activity.accountList = accountList;
                                handler.activity.accountView.setText(handler.activity.accountList.get(0));

                               // 发送查询
                                if ((handler.activity.mode != 0) && (handler.activity.mode != 4)) {

                                    if (handler.activity.isSubmitMode) {

                                        TradeRequests.querySubmit(handler.activity.responseHandler,
                                                handler.activity.stockInfo.getStockCode(),
                                                AccountUtils.getStockAccount(handler.activity.accountView.getText().toString()),
                                                handler.activity.accountInfo,
                                                false);
                                    }
                                    else {
                                        TradeRequests.queryReturn(handler.activity.responseHandler,
                                                handler.activity.stockInfo.getStockCode());
                                    }

                                } else {
                                    if (handler.activity.isSubmitMode) {

                                        handler.activity.queryCollateralInfo(handler.activity.stockCodeView.getText().toString());
                                    }
                                }
                            }
                        }
                    }
                } else if (functionId == 217) {// 查询证券扩展信息

					// The stock extension reply is handed to handleStockExQuery only when answer
					// data is present.
					MacsStockExQuery packet = new MacsStockExQuery(body);

					if (packet !=null && packet.getAnsDataObj() != null) {
						DanBWDActivity.handleStockExQuery(handler.activity, packet);
					}

				} else if (functionId == 711) {// 担保物冻结返回
					// Freeze reply: a non-blank serial number must be stored in activity.serialNo
					// before submitAfterFreeze, so that the submit step can use it.
					SecuCreditFreezePacket packet = new SecuCreditFreezePacket(body);

					if (packet !=null && packet.getAnsDataObj() != null) {

						AlertDialog.Builder result = new AlertDialog.Builder(handler.activity);

						// Zero rows, or a row with a blank serial, shows a message dialog and
						// never reaches the submit step.
						if (packet.getRowCount() > 0) {
							String serialNo = packet.getSerialNo();
							if (serialNo != null && serialNo.trim().length() > 0) {
								//提交担保物信息
								handler.activity.serialNo = serialNo;
								handler.activity.submitAfterFreeze();
							} else {
								result.setMessage("担保物冻结返回流水号失败!");
								result.show();
							}

						} else {
							result.setMessage("担保物冻结失败!");
							result.show();
						}
					}
				} else if (functionId == 714) {//验证信息

					// Validation reply: status "0" continues with querySubmit in submit mode or
					// queryReturn in return mode. Status "1" clears state and shows the code, name
					// and ratios. Any other status clears state and reports the stock as
					// ineligible.
					MarginSecuAssureInfoQuery packet = new MarginSecuAssureInfoQuery(body);

					if (packet !=null && packet.getAnsDataObj() != null) {

						AlertDialog.Builder result = new AlertDialog.Builder(handler.activity);

						if (packet.getRowCount() > 0) {

							String stockCode = packet.getStockCode();
							String stockName = packet.getStockName();
							String assureRatio = packet.getAssureRatio();
							String assureRatioStd = packet.getAssureRatioStd();
							String assureStatus = packet.getAssureStatus();

							if (assureStatus.equals("0")) {
								if (handler.activity.isSubmitMode) {
									// The follow-up query is skipped without any message when
									// responseHandler or stockInfo is null.
									if (handler.activity.responseHandler != null && handler.activity.stockInfo != null)
										TradeRequests.querySubmit(handler.activity.responseHandler,
												handler.activity.stockInfo.getStockCode(),
												AccountUtils.getStockAccount(handler.activity.accountView.getText().toString()),
												handler.activity.accountInfo,
												false);
								}
								else {
									if (handler.activity.responseHandler != null && handler.activity.stockInfo != null)
										TradeRequests.queryReturn(handler.activity.responseHandler,
												handler.activity.stockInfo.getStockCode());
								}
							} else if (assureStatus.equals("1")) {//暂停担保

								//清空状态信息
								handler.activity.clearState();

								// The dialog lists code, name, assure ratio and standard ratio on
								// separate lines, followed by the status line.
								String warning = "股票代码:" + stockCode;
								warning += "\n股票名称:" + stockName;
								warning += "\n担保比率:" + assureRatio;
								warning += "\n标准担保比率:" + assureRatioStd;
								warning += "\n当前状态为暂停担保";
								String title = "温馨提示";
								result.setTitle(title);
								result.setIcon(android.R.drawable.ic_dialog_info);
								result.setMessage(warning);
								result.setNegativeButton("确定", null);
								result.setCancelable(false);
								result.show();

							} else {//exclude status

								//清空状态信息
								handler.activity.clearState();

								String warning = "该股票不具备担保资格!";

								String title = "验证失败";
								result.setTitle(title);
								result.setIcon(android.R.drawable.ic_dialog_info);
								result.setMessage(warning);
								result.setNegativeButton("确定", null);
								result.setCancelable(false);
								result.show();

							}

						} else {//no data

							//清空状态信息
							handler.activity.clearState();

							String warning = "该股票不具备担保资格!";

							String title = "验证失败";
							result.setTitle(title);
							result.setIcon(android.R.drawable.ic_dialog_info);
							result.setMessage(warning);
							result.setNegativeButton("确定", null);
							result.setCancelable(false);
							result.show();
						}
					}
				} else if (functionId == 403) {// 查询证券信息

					// The stock query and cross-system list replies are handed over without the
					// answer-data check used in the other branches.
					QueryStockPacket queryStockPkt = new QueryStockPacket(body);

					DanBWDActivity.handleQueryStock(handler.activity, queryStockPkt);

				} else if (functionId == 28036) {//跨系统担保品列表查询

					MarginCorssSysStocksQuery packet = new MarginCorssSysStocksQuery(body);

					DanBWDActivity.handleCrossSysStocks(handler.activity, packet);

				} else if (functionId == 712) {//担保物提交/返还

					// Submit or return reply: success needs at least one row with a non-blank
					// entrust number, which is shown to the user.
					MarginSecuCreditSubmitPacket packet = new MarginSecuCreditSubmitPacket(body);

					if (packet !=null && packet.getAnsDataObj() != null) {

						AlertDialog.Builder result = new AlertDialog.Builder(handler.activity);

						if (packet.getRowCount() > 0) {

							String entrustNo = packet.getEntrustNo();
							if (entrustNo != null && entrustNo.trim().length() > 0) {

                                // onSubmitSuccess runs before the message and clearState, in both
                                // submit and return mode. A row with a blank entrust number gets
                                // no callback and no message.
                                handler.activity.onSubmitSuccess();

								if(handler.activity.isSubmitMode) {
									//提交担保品
									String msg = "担保品提交成功!\n委托编号:" + entrustNo;

									DanBWDActivity.showMessage(handler.activity, msg);
									//清空状态信息
									handler.activity.clearState();

								} else {

                                    // 担保品返还
									String msg = "担保品返还成功!\n委托编号:" + entrustNo;

									DanBWDActivity.showMessage(handler.activity, msg);

									//清空状态信息
									handler.activity.clearState();
								}
							}

						} else {//no data

							// A submit with zero rows and frozen collateral shows a dialog whose
							// single button calls unfreezeCollateral through
							// UnfreezeOnClickListener. Without frozen collateral, the message is
							// shown and unfreezeCollateral is called at once.
							if(handler.activity.isSubmitMode) {
								//提交担保品

								if (handler.activity.hasFrozenCollateral) {

									String msg = "担保品提交失败!\n可能原因:" + packet.getErrorInfo();

									String title = "温馨提示";
									result.setTitle(title);
									result.setIcon(android.R.drawable.ic_dialog_info);
									result.setMessage(msg);
									result.setNegativeButton("解冻担保物", new UnfreezeOnClickListener(NetworkResponseTask.this));
									result.show();

								}
								else {

									String msg = "担保品提交失败!\n可能原因:" + packet.getErrorInfo();

									DanBWDActivity.showMessage(handler.activity, msg);

									//解冻担保物
									handler.activity.unfreezeCollateral();
								}

							} else {

								// The return failure message carries no server reason, unlike the
								// submit failure.
								String msg = "担保品返还失败!";

								DanBWDActivity.showMessage(handler.activity, msg);

							}
						}
					}
				} else if (functionId == SecuCreditUnfreezePacket.FUNCTION_ID) {//担保物解冻

					// Unfreeze reply: the result text adds the serial number only when non-empty.
					// The current and available amounts fall back to 0. For example, serial "",
					// current "100" and available null give "解冻成功!\n当前数量:100\n可用数量:0".
					SecuCreditUnfreezePacket packet = new SecuCreditUnfreezePacket(body);

					if (packet !=null && packet.getAnsDataObj() != null) {

						//"解冻成功!\n解冻序列号:xxx\n当前数量:xxx\n可用数量:xxx";
						String resultText;
						if (packet.getRowCount() > 0) {
							String serialNo = packet.getSerialNo();
							String currentAmount = packet.getCurrentAmount();
							String enableAmount = packet.getEnableAmount();

							resultText = "解冻成功!";
							if (serialNo != null && !"".equals(serialNo)) {
								resultText += "\n解冻序列号:" + serialNo;
							}
							if (currentAmount != null && !"".equals(currentAmount)) {
								resultText += "\n当前数量:" + currentAmount;
							} else resultText += "\n当前数量:0";
							if (enableAmount != null && !"".equals(enableAmount)) {
								resultText += "\n可用数量:" + enableAmount;
							} else resultText += "\n可用数量:0";

						} else {
							// With zero rows, the packet's error info is appended as the failure
							// reason.
							resultText = "解冻失败!" + "\n错误原因:" + packet.getErrorInfo();
						}

						//显示返回结果
						DanBWDActivity.showMessage(handler.activity, resultText);
					}
				}
			}
		}
	}
}
