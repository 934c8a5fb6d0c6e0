/*
 * Runs the startup screen. onCreate sets up text, colors and progress, records analytics events,
 * creates a desktop shortcut after a version change, starts a ServerConnectThread and checks for a
 * trade deep link. autoRegister, queryMyStocks and initData send requests whose replies go to
 * handler, a SplashMessageHandler holding this activity. The loading flag ties startup together:
 * onLoginReady moves on only while it is true and then clears it, onDestroy clears it, and
 * onLoginReady and cancelLoading both remove the timeout and progress tasks. Dialogs are shown
 * through runOnUiThread or handler rather than directly.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.ifs.register.IFSLoginPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsFileDownPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryStockType;
import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.hybrid.BaseActivity;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.FileHelper;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.advert.encrypt.MobileEncryptor;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.BalanceAddress;
import com.wellebex.winner.network.MacsNetManager;
import com.umeng.analytics.MobclickAgent;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SplashActivity extends BaseActivity{

    ProgressBar progressBar;

    TextView loadingText;

    /**
     * 显示版本号文本
     */
    private TextView versionText;

    /**
     * 加载中
     */
    boolean loading = true;

    int connectMode = 1;

    private InetAddress hostAddress;

    /**
     * Static; set to true in onCreate when a shortcut is created for a newer version.
     */
    static boolean firstRun = false;

    WinnerApplication app;

    String statusMessage = null;

    /**
     * Filled in onCreate from the default display.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    private final int minProgress = 1;
    private final int maxProgress = 100;
    /**
     * Set on the first call to showConnectFailedDialog, so the retry dialog is built only while
     * the flag is still false.
     */
    boolean connectDialogShown = false;
    boolean useLoadBalance = false;
    /**
     * onCreate overwrites this default with balance_address_type from the param config.
     */
    String balanceAddressType = "1";
    final int maxRetries = 3;

    List<BalanceAddress> hostList = new ArrayList<BalanceAddress>();
    private List<BalanceAddress> backupHostList = new ArrayList<BalanceAddress>();

    /**
     * Takes the vc_file_content bytes from a file-download reply, writes them as cpsc.zip in the
     * app's files directory and unpacks that archive into files/src. The write must come first
     * because the unzip reads the same path.
     */
    void saveDownloadedFile(MacsFileDownPacket reply) {
        byte[] fileContent = reply.getDataset().getByteArray("vc_file_content");
        String filesDir = getFilesDir().getPath(); // 获得包路径files目录
        String srcDir = filesDir + "/src"; // files目录下路径
        String zipPath = filesDir + "/cpsc.zip"; // files目录下路径
        FileHelper.getInstance().writeBytesToFile(fileContent, zipPath, filesDir);
        FileHelper.getInstance().unzip(zipPath, srcDir);
    }

    /**
     * Acts only when isVer2 is false: it shows a network-unavailable dialog whose text switches to
     * access-point advice when the connection looks like WAP. The settings and cancel buttons are
     * both handled by ConfirmDialogListener.
     */
    void showNetworkError(boolean isVer2) {
        if (!isVer2) {
            String message = "网络连接不可用,请到系统设置中打开网络连接!";
            if (isWapConnection(getApplicationContext())) {
                message = "当前连接为WAP连接，请到系统设置中打开移动网络设置，进入接入点名称，设置接入点为NET。";
            }
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(true).setTitle("网络不可用").setMessage(message);
                ConfirmDialogListener networkListener = new ConfirmDialogListener(this);
                builder.setPositiveButton("设置", networkListener);
                builder.setNegativeButton(android.R.string.cancel, networkListener);
                runOnUiThread(new ShowDialogTask(this, builder));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when errorCode appears in the comma-separated cert_verify_error_no config list.
     * Entries are compared as longs in order, and an entry that fails to parse ends the scan with
     * false.
     */
    boolean isCertError(long errorCode) {
        // 判断证书错误
        String certErrorNos = app.getParamConfig().getConfig("cert_verify_error_no");
        String[] certErrorNoArr = certErrorNos.split(",");
        for (String s : certErrorNoArr) {
            try {
                if (Long.valueOf(s) == errorCode) {
                    return true;
                }
            }
            catch (Exception e) {
                break;
            }
        }
        return false;
    }

    /**
     * True only when the active network is connected and its extra info contains "wap" in any
     * letter case. A missing connectivity service, or no active network, gives false.
     */
    private boolean isWapConnection(Context context) {
        boolean isWap = false;
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager == null) {
            return isWap;
        }
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            if (mNetworkInfo.getExtraInfo() != null && mNetworkInfo.isConnected()) {
                isWap = mNetworkInfo.getExtraInfo().toLowerCase().contains("wap");
            }
        }
        return isWap;
    }

    public Handler handler = new SplashMessageHandler(this);

    final void postStatus(String statusMessage) {
        handler.post(new StatusTextTask(this, statusMessage));
    }

    /**
     * Looks for a launcher favorite titled with the app name. Below API level 8 it queries the
     * older launcher's settings provider, and from level 8 on it queries launcher2's. Any matching
     * row means a shortcut exists, and a null cursor counts as none; the cursor is closed on both
     * paths.
     */
    private boolean hasDesktopShortcut() {
        String favorites;
        if (getSdkVersion() < 8) {
            favorites = "content://com.android.launcher.settings/favorites";
        } else {
            favorites = "content://com.android.launcher2.settings/favorites";
        }
        Cursor cursor = getContentResolver().query(Uri.parse(favorites), new String[] {"title", "iconResource"},
                "title=?", new String[] {getString(R.string.app_name)}, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    private static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Acts only when the launching intent's scheme equals trade_schema_name. The first signing
     * certificate of the package named by From must have a digest equal to a fixed key string.
     * VerifyCode must equal the digest of that key followed by the current hour stamp or by the
     * stamp of ten minutes earlier. Then the launch target becomes trade and navigation starts. An
     * exception, such as an unknown package, is printed and the intent is ignored.
     */
    private void handleTradeIntent() {
        Intent in = getIntent();
        String scheme = in.getScheme();
        String tradeSchema = WinnerApplication.getInstance().getParamConfig().getConfig("trade_schema_name");
        // 判断schema是否为本应用的schema
        if (scheme != null && scheme.equals(tradeSchema)) {
            Uri data = in.getData();
            String fromId = data.getQueryParameter("From");
            String verifyCode = data.getQueryParameter("VerifyCode");
            try {
                PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(fromId,
                        PackageManager.GET_SIGNATURES);
                byte[] rawCert1 = packageInfo.signatures[0].toByteArray();
                String certHex1 = StringUtils.digestHex(rawCert1);
                // The stamp has hour precision. Example: at 14:05 the earlier time is 13:55, so
                // codes for hours 13 and 14 both pass; at 14:30 both stamps give hour 14.
                DateFormat japanFormat = new SimpleDateFormat("yyyy年MM月dd日HH");
                Date currentDate = new Date(System.currentTimeMillis());
                Date lastDate = new Date(System.currentTimeMillis() - 1000 * 60 * 10);
                String currentDateStr = japanFormat.format(currentDate);
                String lastDateStr = japanFormat.format(lastDate);
                String currentHex = StringUtils.digestHex(("TRADE_VERIFY_KEY_PLACEHOLDER" + currentDateStr).getBytes());
                String lastHex = StringUtils.digestHex(("TRADE_VERIFY_KEY_PLACEHOLDER" + lastDateStr).getBytes());
                if (certHex1.equals("TRADE_VERIFY_KEY_PLACEHOLDER")) {
                    if (currentHex.equals(verifyCode) || lastHex.equals(verifyCode)) {
                        // 进入交易账户
                        app.getLaunchState().setTarget("trade");

                        com.wellebex.winner.application.navigation.PageNavigator.navigate();
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call starts a new ServerConnectThread; onCreate calls this once.
     */
    final void startLoading() {
        ServerConnectThread connectThread = new ServerConnectThread(this);
        connectThread.start();
    }

    final void initData() {
        app.requestQuoteInit(this.handler);
    }

    /**
     * Decodes and parses quote_init_data when it is present; if either step throws, the method
     * returns false before onQuoteInitLoaded. An empty value skips parsing and still reports the
     * init as loaded.
     */
    final boolean loadQuoteInitData() {

        // 取数据并解析
        String initData = app.getParamConfig().getConfig("quote_init_data");

        if (!TextUtils.isEmpty(initData)) {
            try {
                byte[] useData = StringUtils.decodeBytes(initData);
                QuoteSimpleInitPacket packet = new QuoteSimpleInitPacket(useData);
            }
            catch (Exception e) {
                return false;
            }
        }

        app.onQuoteInitLoaded();

        return true;
    }

    /**
     * Sends a stock-type query for the saved my_stock_key codes, with the reply going to handler;
     * a blank or missing value sends nothing.
     */
    final void queryMyStocks() {
        // 获取我的自选股
        SharedPreferences sp = getSharedPreferences("pre_my_stock_key", Context.MODE_PRIVATE);
        String myStockKey = sp.getString("my_stock_key", "");
        if (myStockKey.trim().length() > 0) {
            MacsQueryStockType query = new MacsQueryStockType();
            query.setCodes(myStockKey);
            MacsNetManager.sendPacket(query, handler);
        }
    }

    /**
     * Does nothing until the app reports init finished. It then sets the protocol type to 64 or 32
     * from quote_use_volume64_protocol on every call. The loading flag lets only the first such
     * call stop the timeout and progress tasks, fill the bar and start SplashNavigationTask.
     */
    final void onLoginReady() {
        if (app.isInitFinished()) {
            boolean is64protocol = app.getParamConfig().getBoolean("quote_use_volume64_protocol");
            if (is64protocol) {
                System.out.println("----------->走64位协议");
                DtkConfig.getInstance().setProtocolType((short) 64);
            } else {
                System.out.println("----------->走32位协议");
                DtkConfig.getInstance().setProtocolType((short) 32);
            }
            if (loading) {
                loading = false;
                handler.removeCallbacks(loadTimeoutTask);
                progressBar.setProgress(maxProgress);
                handler.removeCallbacks(progressStepTask);
                runOnUiThread(new SplashNavigationTask(this));
            }
        }
    }

    /**
     * Marks the user as unregistered, then shows the failure dialog.
     */
    final void clearRegistration() {
        // 清空注册信息
        app.getRuntimeConfig().setConfig("is_registed", "false");
        showAuthFailedDialog();
    }

    private void showAuthFailedDialog() {
        String certDialogTip = "证书失效，请重新注册！";
        // reg_support "7" is the phone-login branch of autoRegister, so the failure is worded as a
        // login failure rather than an expired certificate.
        if ("7".equals(WinnerApplication.getInstance().getParamConfig().getConfig("reg_support"))) {
            certDialogTip = "登录失败，请重新登录！";
        }
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert);
        alertBuilder.setTitle("信息提示").setMessage(certDialogTip);
        RegisteredConfirmClickListener listener = new RegisteredConfirmClickListener(this);
        alertBuilder.setPositiveButton("确定", listener);
        runOnUiThread(new ShowDialogTask(this, alertBuilder));
    }

    /**
     * Resolves hostName, keeps the InetAddress in hostAddress and returns its textual IP; for an
     * unknown host it prints the error and returns null.
     */
    public String resolveHost(String hostName) {
        String address = null;
        try {
            this.hostAddress = InetAddress.getByName(hostName);
            address = hostAddress.getHostAddress(); // 需要连接的服务器IP地址

            Log.e("SplashActivity", "address=" + hostAddress.getAddress());
        }
        catch (UnknownHostException e) {
            e.printStackTrace();
        }

        return address;
    }

    /**
     * Needs both a stored telephone and a certificate. With reg_support "7" it sends an
     * IFSLoginPacket using the phone as the account and the certificate as the password. Otherwise
     * it sends a MacsRegOrActivePacket with action 3, client type and version, IMEI and IMSI.
     * Replies go to handler.
     */
    public void autoRegister() {
        String telephone = app.getRuntimeConfig().getConfig("user_telephone");
        String certificate = app.getRuntimeConfig().getConfig("user_cert");
        // 检查本地缓存的注册信息
        if (!StringUtils.isEmpty(telephone) && !StringUtils.isEmpty(certificate)) {

            if ("7".equals(WinnerApplication.getInstance().getParamConfig().getConfig("reg_support"))) {
                // 用手机号登录
                IFSLoginPacket loginPacket = new IFSLoginPacket();
                loginPacket.setInputContent("b");
                loginPacket.setAccountContent(telephone);
                loginPacket.setContentType("0");
                loginPacket.setPassword(certificate);
                loginPacket.setPasswordType("3");
                loginPacket.setImageCode("666666");
                loginPacket.setOpStation(WinnerApplication.getInstance().getRuntimeConfig().getOpStation());
                MacsNetManager.sendPacket(loginPacket, handler);
            }
            else {
                // 组登录包字段
                MacsRegOrActivePacket registrationPacket = new MacsRegOrActivePacket();
                registrationPacket.setActionIn(3L);
                registrationPacket.setCertificate(certificate); // 从本地取证书
                registrationPacket.setClientVersion("Aph"); // 客户端类型
                registrationPacket.setVersion("5.5.1.26"); // 客户端版本信息
                TelephonyManager telephonyManager = (TelephonyManager) app.getApplicationContext().getSystemService(
                        TELEPHONY_SERVICE);
                String imei = telephonyManager.getDeviceId();
                String imsi = telephonyManager.getSubscriberId();
                registrationPacket.setImei(imei); // IMEI
                registrationPacket.setImsi(imsi); // IMSI
                String encrypt_for_tel = WinnerApplication.getInstance().getParamConfig().getConfig("encrypt_for_tel");
                // When encrypt_for_tel is "1", the phone number is encrypted and the packet
                // carries the reserved pair wt=true; otherwise the plain number is sent.
                if ("1".equals(encrypt_for_tel)) {
                    registrationPacket.setMobileTel(MobileEncryptor.encrypt(telephone)); // 电话
                    MacsNetManager.sendPacketWithReserved(registrationPacket, handler, "wt", "true");
                }
                else {
                    registrationPacket.setMobileTel(telephone); // 电话
                    MacsNetManager.sendPacket(registrationPacket, handler);
                }
            }
        }
        else {
            // Without stored credentials, the registration is reset and marked false, and
            // onLoginReady is called directly, so startup continues without a login request.
            app.resetRegistration();
            app.getRuntimeConfig().setConfig("is_registed", "false");
            onLoginReady();
        }
    }

    /**
     * 取消加载
     */
    public boolean cancelLoading() {
        // Closes the SSL connection and stops the timeout and progress tasks; it leaves the
        // loading flag unchanged and always returns true.
        MacsNetManager.closeSslNetwork();
        handler.removeCallbacks(loadTimeoutTask);
        handler.removeCallbacks(progressStepTask);
        return true;
    }

    protected void showConnectFailedDialog() {
        // The flag keeps repeated failures from stacking dialogs. The dialog is posted only if the
        // activity is not finishing, while the progress task is stopped either way.
        if (!connectDialogShown) {
            connectDialogShown = true;
            String connectDialogTip = "连接服务器失败，再次尝试连接？";
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert);
            alertBuilder.setTitle("信息提示").setMessage(connectDialogTip);
            ExitConfirmClickListener listener = new ExitConfirmClickListener(this);
            alertBuilder.setPositiveButton("连接", listener);
            alertBuilder.setNegativeButton("退出", listener);
            if (!this.isFinishing()) {
                handler.post(new ShowDialogTask(this, alertBuilder));
            }
            handler.removeCallbacks(progressStepTask);
        }
    }

    /**
     * 加载中--超时
     */
    Runnable loadTimeoutTask = new LoadTimeoutTask(this);

    /**
     * 进度条推进任务
     */
    Runnable progressStepTask = new ProgressStepTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("SplashActivity", "***START***");
        app = (WinnerApplication) getApplication();
        setContentView(R.layout.splash_activity);

        MobclickAgent.onEvent(this, "login");
        MobclickAgent.onEvent(this, "clienttype");
        MobclickAgent.onEvent(this, "version");

        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        useLoadBalance = WinnerApplication.getInstance().getParamConfig().getBoolean("site_use_load_balance_protocol");
        balanceAddressType = WinnerApplication.getInstance().getParamConfig().getConfig("balance_address_type");
        loadingText = (TextView) findViewById(R.id.splash_text3);
        versionText = (TextView) findViewById(R.id.splash_text1);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressBar.setProgress(5);

        loadingText.setText("加载本地数据");
        // splash_text_color holds the hex color without its leading #, which is added here.
        int color = Color.parseColor("#" + app.getParamConfig().getConfig("splash_text_color"));
        loadingText.setTextColor(color);
        versionText.setTextColor(color);
        String version = app.getParamConfig().getConfig("version_client");
        versionText.setText("Version: " + version);

        // The built-in version is compared with the one stored on the last launch, which defaults
        // to "0". When compareVersion is positive and no shortcut exists, a shortcut is created
        // and firstRun is set. The stored version is then overwritten with the built-in one.
        int compareResult = StringUtils.compareVersion("5.5.1.26",
                PreferenceManager.getDefaultSharedPreferences(this).getString("clientversion", "0"));
        if (compareResult > 0 && !hasDesktopShortcut()) {
            StringUtils.createShortcut(this);
            app.getRuntimeConfig().setConfig("first_time", "false");
            firstRun = true;
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("clientversion", "5.5.1.26").commit();

        // Loading starts before the trade-link check, so handleTradeIntent runs while the connect
        // thread is already running.
        startLoading();

        handleTradeIntent();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing loading here keeps a late onLoginReady from starting navigation after destroy.
        loading = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 判断是否为返回键
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back stops loading, and then the base class handles the key as usual.
            cancelLoading();
        }
        return super.onKeyDown(keyCode, event);
    }
}
