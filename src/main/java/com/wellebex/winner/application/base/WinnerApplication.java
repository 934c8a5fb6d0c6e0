/*
 * The app builds its params, runtime config, app and trade configs, menus and managers in
 * onCreate, then hands them out through getters. Four volatile flags track start-up: the version
 * check, registration, quote initialisation and the home file. Separate callbacks set the flags,
 * prepareNetwork clears them, and isInitFinished combines them. onCreate also rolls the visit time
 * forward and seeds the flow reset time on first start. exitApplication stops the message timer,
 * stores the traffic total, closes the network and finishes the recorded screens.
 */
package com.wellebex.winner.application.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.ConfigStore;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.config.AppConfig;
import com.wellebex.winner.application.page.MenuConfig;
import com.wellebex.winner.application.framework.AccountManager;
import com.wellebex.winner.application.trade.TradeManager;
import com.wellebex.winner.config.ParamConfig;
import com.wellebex.winner.config.runtime.RuntimeConfig;
import com.wellebex.winner.network.MacsNetManager;
import com.wellebex.winner.quote.ipo.AppDataManager;

/**
 * The application: its configs and managers, and the start-up state that decides when the
 * splash may open the first screen.
 */
public class WinnerApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static WinnerApplication instance;

    private ParamConfig paramConfig;
    private RuntimeConfig runtimeConfig;
    private AppConfig appConfig;
    private TradeConfig tradeConfig;
    private MenuConfig menuConfig;
    private final StockListHolder stockListHolder = new StockListHolder();
    private MyStockManager myStockManager;
    private FunctionConfig functionConfig;
    private AppDataManager userManager;
    private ServiceManager serviceManager;
    private BackgroundService backgroundService;
    private PopupManager popupManager;
    private final LaunchState launchState = new LaunchState();
    private final TradeManager tradeManager = new TradeManager();
    private String lastVisitTime;

    /**
     * The flags are volatile so that a write made on one thread is seen by an isInitFinished call
     * on another.
     */
    private volatile boolean versionChecked;
    private volatile boolean registrationFinished;
    private volatile boolean quoteInitDone;
    private volatile boolean homeFileLoaded;

    public static WinnerApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before the configs and managers are built, so any of them that
        // reaches the app through getInstance during construction finds it.
        instance = this;
        DtkConfig.getInstance().setApplicationContext(this);
        paramConfig = new ParamConfig(this);
        runtimeConfig = new RuntimeConfig(this);
        // AppConfig reads the params, so paramConfig must already exist. If
        // assets/pages.properties cannot be read, AppConfig throws IllegalStateException and
        // onCreate stops here.
        appConfig = new AppConfig(this, paramConfig);
        tradeConfig = new TradeConfig(this);
        menuConfig = new MenuConfig(this);
        // MyStockManager keeps its list in the runtime config, so runtimeConfig must be built
        // first.
        myStockManager = new MyStockManager(runtimeConfig);
        functionConfig = new FunctionConfig(this);
        userManager = new AppDataManager(this);
        userManager.init();
        // ServiceManager.refresh calls getUserManager().requestToken(), which relies on the user
        // manager being built and initialised above.
        serviceManager = new ServiceManager(this);
        backgroundService = new BackgroundService(this);
        // The previous value is read before it is overwritten; in the other order,
        // getLastVisitTime would return this start's own time.
        lastVisitTime = runtimeConfig.getConfig("visit_millis");
        runtimeConfig.setConfig("visit_millis", String.valueOf(System.currentTimeMillis()));
        // The flow reset time is written only when absent, so later starts keep the first start's
        // value.
        if (runtimeConfig.getConfig("flow_reset_time") == null) {
            runtimeConfig.setConfig("flow_reset_time", StringUtils.getCurrentTime());
        }
        // The callbacks record every screen created from now on, and finishAll in exitApplication
        // closes only those screens.
        registerActivityLifecycleCallbacks(AccountManager.getInstance());
    }

    public ParamConfig getParamConfig() {
        return paramConfig;
    }

    public RuntimeConfig getRuntimeConfig() {
        return runtimeConfig;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public TradeConfig getTradeConfig() {
        return tradeConfig;
    }

    public StockListHolder getStockListHolder() {
        return stockListHolder;
    }

    public MyStockManager getMyStockManager() {
        return myStockManager;
    }

    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public MenuConfig getMenuConfig() {
        return menuConfig;
    }

    public ConfigStore getConfigStore() {
        return ConfigStore.getInstance(this);
    }

    public TradeManager getTradeManager() {
        return tradeManager;
    }

    /** A trade account has logged in: the trade lock counts idle time from now. */
    public void notifyTradeLogin() {
        tradeManager.touch();
    }

    public AppDataManager getUserManager() {
        return userManager;
    }

    public LaunchState getLaunchState() {
        return launchState;
    }

    public ServiceManager getServiceManager() {
        return serviceManager;
    }

    public BackgroundService getBackgroundService() {
        return backgroundService;
    }

    public PopupManager getPopupManager() {
        // Returns null until initPopupManager has been called.
        return popupManager;
    }

    public void initPopupManager() {
        // Only one manager is created, so its shown flag survives repeated calls.
        if (popupManager == null) {
            popupManager = new PopupManager(this);
        }
    }

    /** Start of a new connection: the start-up steps begin again. */
    public void prepareNetwork() {
        DtkConfig.getInstance().setApplicationContext(this);
        // With all four flags cleared, isInitFinished stays false until each step reports again on
        // the new connection.
        versionChecked = false;
        registrationFinished = false;
        quoteInitDone = false;
        homeFileLoaded = false;
    }

    /** Asks the quote initialisation (function 5006); the reply goes to the handler. */
    public void requestQuoteInit(Handler handler) {
        MacsNetManager.sendPacket(new QuoteSimpleInitPacket(), handler);
    }

    public void onQuoteInitLoaded() {
        quoteInitDone = true;
    }

    /**
     * Both callbacks set the same flag, so either the loaded path or the done path completes the
     * quote step.
     */
    public void onQuoteInitDone() {
        quoteInitDone = true;
    }

    public void onVersionChecked() {
        versionChecked = true;
    }

    public void finishRegistration() {
        registrationFinished = true;
    }

    /** Forgets the device's registration; start-up goes on unregistered. */
    public void resetRegistration() {
        // The certificate is cleared, yet registration is still marked settled, so start-up is not
        // held back waiting for it.
        runtimeConfig.setConfig("user_cert", "");
        registrationFinished = true;
    }

    public void setHomeFileLoaded(boolean loaded) {
        homeFileLoaded = loaded;
    }

    /** Versions checked, registration settled, quotes initialised and any home file received. */
    public boolean isInitFinished() {
        // The store is read on each call. An empty url_cpsc_home_file never blocks start-up. A
        // non-empty one with homeFileLoaded false blocks it until setHomeFileLoaded(true) is
        // called.
        boolean homeFileWaiting = !homeFileLoaded
                && !TextUtils.isEmpty(getConfigStore().getString("url_cpsc_home_file"));
        return versionChecked && registrationFinished && quoteInitDone && !homeFileWaiting;
    }

    /** The millisecond time of the previous start, or null on the first one. */
    public String getLastVisitTime() {
        return lastVisitTime;
    }

    /** Keeps the visit time that the home shows. */
    public void setVisitTime(String formattedTime) {
        runtimeConfig.setConfig("visit_time", formattedTime);
    }

    /** Closes the connections and every screen. */
    public void exitApplication() {
        // The timer stops first, so no message request starts while the connection is being
        // closed.
        backgroundService.stop();
        // This run's traffic is added to the stored total before the network closes: a stored 1000
        // plus a total flux of 250 saves 1250.
        runtimeConfig.setConfig("flow_history", String.valueOf(runtimeConfig.getIntValue("flow_history") + MacsNetManager.getTotalFlux()));
        MacsNetManager.closeSslNetwork();
        AccountManager.getInstance().finishAll();
    }

    /** Asks whether to leave, then exits. */
    public void exit(Activity activity) {
        // Only the positive button exits; the negative button has no listener and just closes the
        // dialog.
        new AlertDialog.Builder(activity).setTitle("退出").setMessage("确定退出" + getString(R.string.app_name) + "?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitApplication();
                    }
                }).setNegativeButton("取消", null).show();
    }
}
