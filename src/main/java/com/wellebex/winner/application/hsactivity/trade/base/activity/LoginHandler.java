/*
 * Turns network replies for the trade login screen into UI and session changes on the
 * LoginActivity it holds. handleMessage dismisses progress first and sends failed replies to error
 * tasks. Successful replies are dispatched by function id: side replies such as SMS, verification,
 * account list and golden-idea go to activity methods, while a login reply matching the current
 * account type is parsed into the activity's packet fields. A completed login builds a LoginInfo,
 * registers it with the trade manager and saves or clears remembered fields, then opens a hybrid
 * page or shows security info before navigateAfterLogin routes onward. The activity's
 * loginResultHandled flag is shared state that blocks duplicate handling; it is cleared again when
 * navigation starts or another unified-auth packet is sent.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import com.wellebex.armo.sdk.common.busi.goldidea.GoldIdeaCheckJoinPacket;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.customer.CustomerUserLoginPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.HomsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSpecialUserVerifyPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeUserMobileNoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.framework.AccountManager;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.application.hsactivity.message.MessageCenter;
import com.wellebex.winner.model.AccountInfo;
import com.wellebex.winner.model.AccountItem;
import com.wellebex.winner.model.LoginInfo;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.advert.ConfigStore;
import com.wellebex.winner.advert.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Built with Handler's no-argument constructor, so messages run on the Looper of the creating
 * thread; every message must carry an INetworkEvent in obj.
 */
class LoginHandler extends Handler {
  LoginHandler(LoginActivity activity) {
    this.activity = activity;
  }

  /**
   * The activity is read and written throughout, and the task classes reach it through this field,
   * as GoldenIdeaApplyTask does with owner.activity.
   */
  final LoginActivity activity;


  /**
   * Refreshes the account list and resets the session state before routing. A from_activity_id
   * extra takes priority over next_activity_id; every path except from_activity_id finishes the
   * activity.
   */
  final void navigateAfterLogin(final INetworkEvent e) {
    // Runs before any branch, so every route below starts from a refreshed account list and a
    // cleared launch target.
    AccountManager.getInstance().refresh();
    WinnerApplication.getInstance().getLaunchState().setTarget(null);

    // Cleared here because handleMessage returns early while this flag is true; clearing it lets
    // the next login reply be processed.
    activity.loginResultHandled = false;
    Intent intent = activity.getIntent();
    if (!StringUtils.isEmpty(activity.getIntent().getStringExtra("from_activity_id"))) {
      PageNavigator.navigate(activity, activity.getIntent().getStringExtra("from_activity_id"),
          activity.getIntent());
    } else {
      String nextActivityId = intent.getStringExtra("next_activity_id");
      if (nextActivityId != null) {
        // Either the my_info_login_return id or the my_info_switch_account extra refreshes user
        // info through this handler and closes the screen without opening another page.
        if (nextActivityId.equals("my_info_login_return")
            || intent.getBooleanExtra("my_info_switch_account", false)) {
          TradeRequests.queryUserInfo(
              WinnerApplication.getInstance().getTradeManager().getCurrentSession().getUserId(),
              WinnerApplication.getInstance().getTradeManager().getCurrentSession().getFundAccount(), this);
          activity.finish();
        } else if (nextActivityId.equals("my_info_login")) {
          TradeRequests.queryUserInfo(
              WinnerApplication.getInstance().getTradeManager().getCurrentSession().getUserId(),
              WinnerApplication.getInstance().getTradeManager().getCurrentSession().getFundAccount(), this);
          PageNavigator.navigate(activity, "1-33",
              new Intent());
          activity.finish();
        } else if (activity.accountLoginDone && !nextActivityId.startsWith("1-21-9")) {
          nextActivityId = "1-21-9";
          PageNavigator.navigate(activity, nextActivityId, intent);
          activity.finish();
        } else if (activity.accountLoginFailed && !nextActivityId.startsWith("1-21-24")) {

          nextActivityId = "1-21-24";
          PageNavigator.navigate(activity, nextActivityId, intent);
          activity.finish();
        } else if ("1-40-1".equals(nextActivityId)) {
          String tradeType = intent.getStringExtra("trade_type");

          // With no trade_type the page is opened directly. With GOLDEN_IDEA_APPLY_CARD a card
          // request is sent, with another trade type whether the client may join (710107); their
          // replies go to the activity's handler instead of this one.
          if (tradeType == null) {

            PageNavigator.navigate(activity, nextActivityId, intent);
            activity.finish();
          } else if (tradeType.equals("GOLDEN_IDEA_APPLY_CARD")) {
            // Neither request branch finishes the activity here, so the screen stays open while
            // the reply is pending.
            TradeRequests.applyGoldenIdeaCard(WinnerApplication.getInstance().getTradeManager().getCurrentSession()
                .getFundAccount(), activity.handler);

          } else {
            GoldIdeaCheckJoinPacket packet = new GoldIdeaCheckJoinPacket();
            packet.setFundAccount(WinnerApplication.getInstance().getTradeManager().getCurrentSession().getFundAccount());
            TradeRequests.sendRequest(packet, activity.handler);
          }
        } else {
          PageNavigator.navigate(activity, nextActivityId, intent);
          activity.finish();
        }
      } else if (e.getFunctionId() == 200 || e.getFunctionId() == 28017) {
        nextActivityId = "1-21-4";
        if (activity.accountLoginDone) {
          nextActivityId = "1-21-9";
        } else if (activity.accountLoginFailed) {
          nextActivityId = "1-21-24";
        }
        PageNavigator.navigate(activity, nextActivityId, intent);
      } else if (e.getFunctionId() == 28017) {
        nextActivityId = "2-6";
        PageNavigator.navigate(activity, nextActivityId, intent);
      }
      // Reached by every path without next_activity_id, including function ids that navigated
      // nowhere, so the screen closes in each of those cases.
      activity.finish();
    }
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // msg.obj is cast without a check, so a message carrying anything other than an INetworkEvent
    // fails here.
    INetworkEvent event = (INetworkEvent) msg.obj;

    // Both progress indicators are dismissed before any branching, so no reply leaves a spinner
    // showing.
    activity.dismissProgress();
    activity.progressDialog.dismiss();

    // Failed replies never reach the login parsing below. Failures of 710117 and of the join check
    // go to GoldenIdeaApplyTask, which always reports them with the GOLDEN_IDEA_APPLY_CARD type;
    // every other failure goes to NetworkErrorAuthTask. Both run on the UI thread.
    if (event.getReturnCode() != 0) {
      if (710117 == event.getFunctionId() || GoldIdeaCheckJoinPacket.FUNCTION_ID == event.getFunctionId()) {
        activity.runOnUiThread(new GoldenIdeaApplyTask(this, event));
      } else {
        activity.runOnUiThread(new NetworkErrorAuthTask(this, event));
      }
    } else {
      if (event.getFunctionId() == HomsLoginPacket.FUNCTION_ID) {

        HomsLoginPacket homsLoginPacket = activity.homsLoginPacket;
      } else {
        activity.dismissProgress();
        activity.progressDialog.dismiss();
      }

      // Once a login reply has been taken, every later successful reply is ignored, side replies
      // such as SMS included. This lasts until navigateAfterLogin or the unified-auth step clears
      // the flag.
      if (activity.loginResultHandled) {
        return;
      }

      // 20056, the customer login reply, is handled only in customer login mode; otherwise it falls through.
      if (activity.customerLoginMode && event.getFunctionId() == CustomerUserLoginPacket.FUNCTION_ID) {
        activity.onCustomerLoginReply(event);
        return;
      }
      // The 710030 reply only updates the current session's client id and does not return, so it
      // goes on through the checks below.
      if (event.getFunctionId() == 710030) {
        TablePacket p = new TablePacket(event.getMessageBody());
        String clientId = p.getInfoByParam("client_id");
        WinnerApplication.getInstance().getTradeManager().getCurrentSession().updateClientId(clientId);
      }
      // Each side reply hands off to one activity method and returns, so it never touches the
      // login state fields.
      if (event.getFunctionId() == 65040) {
        activity.onSmsSent(event);
        return;
      } else if (event.getFunctionId() == TradeSpecialUserVerifyPacket.FUNCTION_ID) {
        activity.requestSpecialVerify(event);
        return;
      } else if (event.getFunctionId() == TradeUserMobileNoQuery.FUNCTION_ID) {
        activity.showMobileVerifyDialog(event);
        return;
      } else if (event.getFunctionId() == HomsLoginPacket.FUNCTION_ID) {
        activity.handleAccountList(event);
        return;
      }else if (710117 == event.getFunctionId()) {
        activity.runOnUiThread(new GoldenIdeaCardReplyTask(this, event));
          return;
      } else if (GoldIdeaCheckJoinPacket.FUNCTION_ID == event.getFunctionId()) {
        activity.onGoldenIdeaReply(event, activity.getIntent().getStringExtra("trade_type"));
        return;
      } else if (1 == activity.currentTradeType.getAccountType()
          || 4 == activity.currentTradeType.getAccountType()) {
        if (event.getFunctionId() == 200 || event.getFunctionId() == 28017) {
          // The parsed packet is kept on the activity because the success path and the security
          // dialog read it again.
          activity.secuLoginPacket = new SecuLoginPacket(event.getMessageBody());
          activity.logonToken =
              activity.secuLoginPacket
                  .getInfoByParam(activity.logonTokenKey);
          // Set before the error check for the pending request's reply, so a duplicate reply is
          // dropped even when this login fails.
          activity.loginResultHandled = event.getEventId() == activity.pendingRequestId || event.getEventId() == 0;
          // An error number other than "0" stores the error text; "0" stores null, which the check
          // below treats as success.
          activity.loginErrorInfo = !activity.secuLoginPacket.getErrorNo().equals("0") ? (activity.secuLoginPacket
              .getErrorInfo())
              : null;
        } else {
          return;
        }
      } else if (2 == activity.currentTradeType.getAccountType()) {
        if (event.getFunctionId() == 28017) {
          activity.futsLoginPacket = new FutsLoginPacket(event.getMessageBody());
          activity.logonToken =
              activity.futsLoginPacket
                  .getInfoByParam(activity.logonTokenKey);
          activity.loginResultHandled = event.getEventId() == activity.pendingRequestId || event.getEventId() == 0;
          activity.loginErrorInfo = !activity.futsLoginPacket.getErrorNo().equals("0") ? (activity.futsLoginPacket
              .getErrorInfo()) : null;
        } else {
          return;
        }
      } else if (3 == activity.currentTradeType.getAccountType()) {
        if (event.getFunctionId() == 200) {
          activity.marginLoginPacket = new MarginLoginPacket(event.getMessageBody());
          activity.logonToken =
              activity.marginLoginPacket
                  .getInfoByParam(activity.logonTokenKey);
          activity.loginResultHandled = event.getEventId() == activity.pendingRequestId || event.getEventId() == 0;
          activity.loginErrorInfo = !activity.marginLoginPacket.getErrorNo().equals("0") ? (activity.marginLoginPacket
              .getErrorInfo()) : null;
        } else {
          return;
        }

      } else {
        return;
      }

      // Any stored error text is reported through StoredErrorAuthTask, and handling ends there.
      if (!StringUtils.isEmpty(activity.loginErrorInfo)) {
        activity.runOnUiThread(new StoredErrorAuthTask(this, event));
      } else {
        // Only the reply to the pending request, or one with event id 0, is completed, and only
        // while the activity is not finishing. Any other successful reply stops here with no
        // session change.
        if ((event.getEventId() == activity.pendingRequestId || event.getEventId() == 0)
            && !activity.isFinishing()) {
          activity.loginResultHandled = true;

          // Each value stays null unless the branch for the matched account type fills it; null
          // values are still put into param below.
          String fundAccount = null;
          String branchno = null;
          String initDate = null;
          String alertInfo = null;
          String loginTime = null;
          String clientID = null;
          String corpEndDate = null;
          String corpRiskLevel = null;
          String corpRisklevelName = null;
          String corpValidFlag = null;
          String userParam1 = null;
          String userParam2 = null;
          String userParam3 = null;
          String sessionNo = null;
          String assetType = null;
          String clientRight = null;

          // param collects the reply fields that LoginInfo carries beyond its own setters. A key
          // put later replaces an earlier entry.
          Map<String, String> param = new HashMap<String, String>();
          if ((1 == activity.currentTradeType.getAccountType() || 4 == activity.currentTradeType.getAccountType())
              && (event.getFunctionId() == 200 || event.getFunctionId() == 28017)) {

            // 设置返回的登录信息参数
            fundAccount = activity.secuLoginPacket.getFundAccount();
            // A blank fund account shows a message that the counter returned no fund account and
            // stops the login. loginResultHandled stays true, so later replies are still ignored.
            if (fundAccount == null || fundAccount.trim().length() <= 0) {
              activity.showMessage("柜台没有返回资金账号！");
              return;
            }
            String branch = null;
            branch = activity.secuLoginPacket.getBranchNo();
            // A blank branch number falls back to row 1 of getBranches() at the sales-department
            // spinner's selection. Example: selection 2 gives getBranches()[1][2]. With no
            // selection the branch stays null.
            if (branch == null || branch.trim().length() <= 0) {
              int pos = activity.salesDeptSpinner.getSelectedItemPosition();
              if (pos != AdapterView.INVALID_POSITION) {
                branch = activity.currentTradeType.getBranches()[1][pos];
              } else {
                branch = null;
              }
            }
            branchno = branch;

            sessionNo = activity.secuLoginPacket.getSessionNo();
            if (StringUtils.isEmpty(sessionNo)) {
              sessionNo = activity.secuLoginPacket.getSessionNo();
            }
            // SessionNo is put again after the branches with the same value, so this entry is
            // replaced there.
            param.put("SessionNo", sessionNo);
            String userCode = activity.secuLoginPacket.getUserCode();
            if (!StringUtils.isEmpty(userCode)) {
              param.put("UserCode", userCode);
            }
            // An option account's ordinary and option fund accounts, which its covered transfers name.
            param.put("fund_account_comm", activity.secuLoginPacket.getInfoByParam("fund_account_comm"));
            param.put("fund_account_opt", activity.secuLoginPacket.getInfoByParam("fund_account_opt"));
            String clientId = activity.secuLoginPacket.getClientId();
            if (clientId != null && clientId.trim().length() > 0) {
              clientID = clientId;
            }

            userParam1 = activity.secuLoginPacket.getUserParam1();
            userParam2 = activity.secuLoginPacket.getUserParam2();
            userParam3 = activity.secuLoginPacket.getUserParam3();
            alertInfo = activity.secuLoginPacket.getAlertInfo();
            String loginDate = activity.secuLoginPacket.getLoginDate();
            String loginClock = activity.secuLoginPacket.getLoginTime();
            // The login date and clock are joined into one string, which goes to loginInfo and,
            // for stock and margin accounts, to the security dialog.
            loginTime = AccountUtils.formatDateTime(loginDate, loginClock);
            corpEndDate = activity.secuLoginPacket.getCorpEndDate();
            corpRiskLevel = activity.secuLoginPacket.getCorpRiskLevel();
            corpRisklevelName =
                activity.secuLoginPacket.getCorpRisklevelName();
            corpValidFlag =
                activity.secuLoginPacket.getValidFlag();

            assetType = activity.secuLoginPacket.getAssetType();
            clientRight = activity.secuLoginPacket.getClientRights();
            activity.secuLoginPacket.getClientId();

          } else if ((2 == activity.currentTradeType
              .getAccountType())
              && event.getFunctionId() == 28017) {

            // Unlike the other branches, a blank fund account here shows a toast. The client id
            // goes into param as client_id rather than into clientID, so setClientId receives null
            // for futures logins. No corp, user-param or asset-type fields are read here.
            fundAccount = activity.futsLoginPacket.getFundAccount();
            if (fundAccount == null || fundAccount.trim().length() <= 0) {
              StringUtils.showToast("柜台没有返回资金账号！");
              return;
            }
            String branch = null;
            branch = activity.futsLoginPacket.getBranchNo();
            if (branch == null || branch.trim().length() <= 0) {
              int pos = activity.salesDeptSpinner.getSelectedItemPosition();
              if (pos != AdapterView.INVALID_POSITION) {
                branch = activity.currentTradeType.getBranches()[1][pos];
              } else {
                branch = null;
              }
            }
            branchno = branch;

            initDate = activity.futsLoginPacket.getInitDate();
            sessionNo = activity.futsLoginPacket.getSessionNo();
            String futsSessionNo = sessionNo;
            if (!StringUtils.isEmpty(futsSessionNo)) {
              param.put("SessionNo", futsSessionNo);
            }
            String userCode = activity.futsLoginPacket.getUserCode();
            if (!StringUtils.isEmpty(userCode)) {
              param.put("UserCode", userCode);
            }
            String clientId = activity.futsLoginPacket.getClientId();
            if (clientId != null && clientId.trim().length() > 0) {
              param.put("client_id", clientId);
            }
            alertInfo = activity.futsLoginPacket.getAlertInfo();
            String loginDate = activity.futsLoginPacket.getLoginDate();
            String loginClock = activity.futsLoginPacket.getLoginTime();
            loginTime = AccountUtils.formatDateTime(loginDate, loginClock);

          } else if ((3 == activity.currentTradeType
              .getAccountType())
              && event.getFunctionId() == 200) {

            // 设置返回的登录信息参数
            fundAccount = activity.marginLoginPacket.getFundAccount();
            if (fundAccount == null || fundAccount.trim().length() <= 0) {
              activity.showMessage("柜台没有返回资金账号！");
              return;
            }
            String branch = null;
            branch = activity.marginLoginPacket.getBranchNo();
            if (branch == null || branch.trim().length() <= 0) {
              int pos = activity.salesDeptSpinner.getSelectedItemPosition();
              if (pos != AdapterView.INVALID_POSITION) {
                branch = activity.currentTradeType.getBranches()[1][pos];
              } else {
                branch = null;
              }
            }
            branchno = branch;

            sessionNo = activity.marginLoginPacket.getSessionNo();
            if (!StringUtils.isEmpty(sessionNo)) {
              param.put("SessionNo", sessionNo);
            }
            String userCode = activity.marginLoginPacket.getUserCode();
            if (!StringUtils.isEmpty(userCode)) {
              param.put("UserCode", userCode);
            }
            String clientId = activity.marginLoginPacket.getClientId();
            if (clientId != null && clientId.trim().length() > 0) {
              clientID = clientId;
            }

            initDate = activity.marginLoginPacket.getInitDate();
            // The margin branch reads the alert text by the alert_info parameter name rather than
            // through getAlertInfo.
            alertInfo = activity.marginLoginPacket.getInfoByParam("alert_info");
            String loginDate = activity.marginLoginPacket.getLoginDate();
            String loginClock = activity.marginLoginPacket.getLoginTime();
            loginTime = AccountUtils.formatDateTime(loginDate, loginClock);
            assetType = activity.marginLoginPacket.getAssetType();
            userParam1 = activity.marginLoginPacket.getUserParam1();
            userParam2 = activity.marginLoginPacket.getUserParam2();
            userParam3 = activity.marginLoginPacket.getUserParam3();
            sessionNo = activity.marginLoginPacket.getSessionNo();
          }
          // 获取账号类型信息
          int pos = activity.accountTypeSpinner.getSelectedItemPosition();
          String inputContent = ((AccountItem) activity.accountTypeSpinner.getAdapter().getItem(pos)).inputContent;
          String contentType = ((AccountItem) activity.accountTypeSpinner.getAdapter().getItem(pos)).contentType;
          param.put("input_content", inputContent);
          param.put("content_type", contentType);
          param.put("init_date", initDate);
          param.put("corp_end_date", corpEndDate);
          param.put("corp_risk_level", corpRiskLevel);
          param.put("corp_risklevel_name", corpRisklevelName);
          param.put("corp_valid_flag", corpValidFlag);
          param.put("UserParam1", userParam1);
          param.put("UserParam2", userParam2);
          param.put("UserParam3", userParam3);
          param.put("SessionNo", sessionNo);
          // entrust_safety is the code of the selected safety type, or "0" when the activity has
          // no safety types. The safety spinner position must index safetyTypes.
          param.put("entrust_safety",
              activity.safetyTypes.size() > 0 ? activity.safetyTypes.get(activity.safetyTypeSpinner
                  .getSelectedItemPosition()).getCode() : "0");
          param.put("client_rights", clientRight);


          LoginInfo loginInfo = new LoginInfo();
          loginInfo.setParams(param);
          loginInfo.setFundAccount(fundAccount);

          loginInfo.setBranchNo(branchno);
          loginInfo.setOpBranchNo(branchno);
          loginInfo.setLoginTime(loginTime);
          loginInfo.setClientId(clientID);
          loginInfo.setAccount(activity.accountEdit.getText().toString());
          loginInfo.setPassword(activity.passwordEdit.getText().toString());

          AccountInfo accountInfo = activity.currentTradeType.copy();
          // assetType from the reply overrides the name and type. "0" gives 股票期权/4 when
          // accountLoginFailed is set, and 普通交易/1 otherwise. "1" gives 融资融券/3 and sets
          // accountLoginDone, which navigateAfterLogin reads to redirect to 1-21-9. Any other
          // value, or an empty one, keeps the current trade type's values.
          if (!StringUtils.isEmpty(assetType)) {
            if (("0").equals(assetType) && activity.accountLoginFailed) {
              activity.accountLoginDone = false;
              accountInfo.setName("股票期权");
              accountInfo.setType(4);
            } else if (("0").equals(assetType)) {
              activity.accountLoginDone = false;
              accountInfo.setName("普通交易");
              accountInfo.setType(1);
            } else if (("1").equals(assetType)) {
              activity.accountLoginDone = true;
              accountInfo.setName("融资融券");
              accountInfo.setType(3);
            }
          }
          loginInfo.setAccountInfo(accountInfo);
          loginInfo.setLoginAttachment(activity.getLoginAttachment());
          loginInfo.setLoginExtra(activity.getLoginExtra());
          // The login is registered before the guarantee-account and unified-auth steps, which act
          // on the trade manager's current session and account list.
          WinnerApplication.getInstance().getTradeManager().addLogin(loginInfo, true);
          final int marginModel =
              WinnerApplication.getInstance().getParamConfig().getInt(
                  "margin_guarantee_submit");
          // Any margin_guarantee_submit value other than 0 and 4 attaches an empty LoginInfo to
          // the current session as its guarantee account.
          if (marginModel != 0 && marginModel != 4) {
            WinnerApplication.getInstance().getTradeManager().getCurrentSession()
                .setGuaranteeAccount(new LoginInfo());
          }
          AccountUtils.setCallback(null);

          // Unified auth sends trade packets one after another, and this reply's sender id is the
          // index of the packet just answered. While more packets remain, the next index is sent
          // and the flag is cleared so its reply is accepted. Example: with 3 packets, a reply
          // from index 1 sends index 2; the reply from index 2 takes the else branch.
          if (activity.hasUnifiedAuth) {
            int packetIndex = event.getSenderId();
            if (activity.hasUnifiedAuth && (activity.tradePackets != null) && ((packetIndex) < activity.tradePackets.size() - 1)) {
              packetIndex += 1;
              activity.loginResultHandled = false;
              activity.sendTradePacket(packetIndex);
              return;
            } else {
              // After the last packet, the number of logins must equal the number of packets. A
              // mismatch logs everything out and stops; otherwise the first login becomes current.
              List<LoginInfo> logins = WinnerApplication.getInstance().getTradeManager().getAccounts();
              if (logins != null) {
                if (activity.tradePackets != null) {
                  if (activity.tradePackets.size() != logins.size()) {
                    WinnerApplication.getInstance().getTradeManager().logout();
                    return;
                  }
                }
              }
              LoginInfo firstLogin = logins.get(0);
              WinnerApplication.getInstance().getTradeManager().setCurrentLogin(firstLogin);
            }

          }

          // setRememberState runs in both cases. A checked box saves the remember flag, account,
          // account-type position and branch position under keys suffixed with tradeTypeIndex; for
          // example, index 2 writes "account2". An unchecked box removes those keys. tradetype is
          // written only when remembering and is never removed here.
          ConfigStore store = ConfigStore.getInstance(activity.getApplicationContext());
          activity.setRememberState(store, activity.rememberCheck.isChecked());
          if (activity.rememberCheck.isChecked()) {

            // Synchronized on the store, so the transaction's writes do not interleave with other
            // code that locks the same instance.
            synchronized (store) {
              store.getDatabase().beginTransaction();
              store.setValue("remember" + activity.tradeTypeIndex, "true");
              store.setValue("account" + activity.tradeTypeIndex, activity.accountEdit.getText()
                  .toString());
              store.setValue("acctype" + activity.tradeTypeIndex, String
                  .valueOf(activity.accountTypeSpinner.getSelectedItemPosition()));

              store.setValue("branchno" + activity.tradeTypeIndex, String
                  .valueOf(activity.salesDeptSpinner.getSelectedItemPosition()));
              store.setValue("tradetype", String.valueOf(activity.tradeTypeIndex)
                  );

              store.getDatabase().setTransactionSuccessful();
              store.getDatabase().endTransaction();
            }
          } else {
            synchronized (store) {
              store.getDatabase().beginTransaction();
              store.remove("remember" + activity.tradeTypeIndex);
              store.remove("account" + activity.tradeTypeIndex);
              store.remove("acctype" + activity.tradeTypeIndex);
              store.remove("branchno" + activity.tradeTypeIndex);
              store.getDatabase().setTransactionSuccessful();
              store.getDatabase().endTransaction();
            }
          }
          // The same checkbox state is passed to saveFingerSetting.
          activity.saveFingerSetting(activity.rememberCheck.isChecked());

          // The startup request and message fetch go out for every completed login, before the
          // hybrid or native route.
          TradeRequests.sendStartupRequest(fundAccount, "2"
              );

          MessageCenter.requestMessages(activity, null);

          // 对端交易流程跳转
          if (activity.isHybridFlow) {
            // A hybrid flow opens one of 1-24, 1-25, 1-93, 1-34 or 1-33, chosen by the first flag
            // that is set. It passes web_url from the intent and hybridTitle when present. This
            // route neither calls navigateAfterLogin nor finishes the activity.
            Intent intentDt = new Intent();
            String urlLogin = activity.getIntent().getStringExtra("web_url");
            if (null != urlLogin) {
              intentDt.putExtra("web_url", urlLogin);
            }
            if (null != activity.hybridTitle) {
              intentDt.putExtra("title", activity.hybridTitle);
            }
            if (!activity.isFinishing()) {
              if (activity.isHybridDt) {
                PageNavigator.navigate(activity, "1-24", intentDt);
              } else if (activity.isHybridIr) {
                PageNavigator.navigate(activity, "1-25", intentDt);
              } else if (activity.isHybridData) {
                PageNavigator.navigate(activity, "1-93", intentDt);
              } else if (activity.isHybridPc) {
                PageNavigator.navigate(activity, "1-34", intentDt);
              } else if (activity.isHybridMi) {
                PageNavigator.navigate(activity, "1-33", intentDt);
              }
            }
          }else {
            // The native route notifies the application of the trade login. It then builds the
            // security-info dialog only when function 1-21-20 is enabled.
            WinnerApplication.getInstance().notifyTradeLogin();
            boolean isshow =
                WinnerApplication.getInstance().getParamConfig()
                    .getBoolean("trade_login_show_security_info");

            if (activity.getWinnerApplication().getFunctionConfig().isFunctionEnabled("1-21-20")) {
              AlertDialog.Builder builder = new AlertDialog.Builder(activity);

              LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                  Context.LAYOUT_INFLATER_SERVICE);
              View layout = inflater.inflate(R.layout.safety_info, null);

              TextView tvYdRsvd = (TextView) layout.findViewById(R.id.reserved_info);
              TextView tvLastDate = (TextView) layout.findViewById(R.id.last_login_time);
              TextView tvOpStation = (TextView) layout.findViewById(R.id.network_addr);
              TextView tvLoginMac = (TextView) layout.findViewById(R.id.mac_addr);
              TextView tvDetailAddr = (TextView) layout.findViewById(R.id.addr);
              TextView tvSafetyTips = (TextView) layout.findViewById(R.id.safety_info_tips);
              CheckBox tipsShow = (CheckBox) layout.findViewById(R.id.tips_show);
              tipsShow.setOnCheckedChangeListener(activity.rememberCheckedListener);
              LinearLayout detailAddrLayout = (LinearLayout) layout.findViewById(R.id.regon_row);
              // The tips text is a format string whose placeholder takes the sercices_telephone
              // config value.
              String cl = activity.getWinnerApplication().getParamConfig().getConfig("sercices_telephone");
              String tips = activity.getText(R.string.safety_info_tips).toString();
              tvSafetyTips.setText(String.format(tips, cl));

              String rsvd = null;
              String opstation = null;
              String macAddr = null;
              String regon = null;
              // Security details come from the stored stock or margin packet, and a null last op
              // station falls back to the activity's mobileNo. For other account types every
              // detail stays null and loginTime is cleared, so the dialog shows no time.
              if ((1 == activity.currentTradeType.getAccountType())
                  || (4 == activity.currentTradeType.getAccountType())) {
                rsvd = activity.secuLoginPacket.getUserReserveMesg();
                opstation = activity.secuLoginPacket.getLastOpStation();
                if (opstation != null) {
                } else {
                  opstation = activity.mobileNo;
                }
                macAddr = activity.secuLoginPacket.getLastMacAddr();
                regon = activity.secuLoginPacket.getLastLoginRegion();
              } else if ((3 == activity.currentTradeType
                  .getAccountType())) {
                rsvd = activity.marginLoginPacket.getUserReserveMesg();
                opstation = activity.marginLoginPacket.getLastOpStation();
                if (opstation != null) {
                } else {
                  opstation = activity.mobileNo;
                }
                macAddr = activity.marginLoginPacket.getLastMacAddr();
                regon = activity.marginLoginPacket.getLastLoginRegion();
              } else {
                loginTime = null;
              }
              loginInfo.setReserveMessage(rsvd);
              loginInfo.setLastOpStation(opstation);
              loginInfo.setLastMacAddr(macAddr);
              loginInfo.setLastLoginRegion(regon);

              tvYdRsvd.setText(rsvd);
              tvLastDate.setText(loginTime);
              tvOpStation.setText(opstation);
              tvLoginMac.setText(macAddr);
              tvDetailAddr.setText(regon);

              builder.setTitle("安全信息");
              builder.setView(layout);
              AlertDialog dialog =
                  builder.setCancelable(false)
                      .setPositiveButton("确定", new DismissAndRetryListener(this, event))
                      .create();

              // unified_ismiss_value hides the region row and, for margin accounts, replaces the
              // security dialog with the alert text or immediate navigation.
              boolean isdismiss = WinnerApplication.getInstance().getParamConfig().getBoolean("unified_ismiss_value");
              if (isdismiss) {
                detailAddrLayout.setVisibility(View.GONE);
              } else {
                detailAddrLayout.setVisibility(View.VISIBLE);
              }
              // Ordinary and option accounts show the dialog when trade_login_show_security_info
              // is set and navigate at once otherwise. The dialog's button is handled by
              // DismissAndRetryListener.
              if ((accountInfo.getName().equals("普通交易") || accountInfo.getName().equals("股票期权"))) {
                if (isshow) {
                  dialog.show();
                } else {
                  navigateAfterLogin(event);
                }
              } else if (accountInfo.getName().equals("融资融券")) {
                // With isdismiss set, a margin login that has alert text shows it non-cancelable
                // and returns, leaving navigation to RetryClickListener. Without alert text it
                // navigates and returns. Either way the trailing alert below is skipped.
                if (isdismiss) {
                    if (!StringUtils.isEmpty(alertInfo)) {
                      new AlertDialog.Builder(activity)
                          .setCancelable(false)
                          .setMessage(alertInfo)
                          .setPositiveButton("确定",
                              new RetryClickListener(this, event)).create()
                          .show();
                     return;
                    }
                    navigateAfterLogin(event);
                    return;
                } else {
                  if (isshow) {
                    dialog.show();
                  } else {
                    navigateAfterLogin(event);
                  }
                }
              }
              // Reached by every branch above that did not return, including account names that
              // match none of the three, where neither the dialog nor navigation happens. This
              // alert has no listener, so it only closes.
              if (!StringUtils.isEmpty(alertInfo)) {
                new AlertDialog.Builder(activity)
                    .setMessage(alertInfo)
                    .setPositiveButton("确定", null).create()
                    .show();
              }

            }else {
              // Without the security-info function, alert text is shown non-cancelable and
              // navigation waits for ConfirmRetryListener; with no alert text, navigation is
              // immediate.
              if (!StringUtils.isEmpty(alertInfo)) {
                new AlertDialog.Builder(activity).setCancelable(false)
                    .setMessage(alertInfo)
                    .setPositiveButton("确定", new ConfirmRetryListener(this, event)).create()
                    .show();
              } else {
                navigateAfterLogin(event);
              }
            }
          }
        }
      }
    }
  }
}
