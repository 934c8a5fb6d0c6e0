/*
 * Lets the user pick a server site from three comma-separated address lists and shows each site's
 * ping. onCreateContent loads the lists through loadConfig and picks the initial selection from
 * the current network address or, after a confirm in this process, from the stored site_current
 * order; refreshSiteList then builds the rows. Row clicks go to SiteRadioClickListener, button
 * clicks go to SiteClickListener, and PingUpdater writes pingResults into the rows; all of them
 * reach back into this activity's package-private fields. Row tags hold each site's complete
 * address, the key shared by selectedSite and pingResults.
 */
package com.wellebex.winner.application.hsactivity.sites;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.interfaces.net.NetworkMeasureListener;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.ConfigStore;
import com.wellebex.winner.advert.LocalSitesFile;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.advert.UserInfoPrefs;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.network.MacsNetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

/**
 * 站点选择
 */

public class SiteSelectActivity extends AbstractActivity
{
    // 显示的site项
    List<NetworkAddr> siteAddrs = new ArrayList<NetworkAddr>();

    // 选中的site
    String selectedSite;

    // site列表容器
    LinearLayout siteListLayout;

    // 测速按钮
    Button velocimetryButton;

    // 确认按钮
    Button confirmButton;

    /**
     * Loaded lazily from LocalSitesFile by loadConfig and dropped at the end of onCreateContent.
     */
    private Properties properties;
    private ConfigStore siteDictLoader;
    private UserInfoPrefs siteConfigLoader;

    // 缓存站点ping的值
    HashMap<String, String> pingResults = new HashMap<String, String>();
    private Thread speedTestThread;

    long lastPingTime = -1;
    Handler uiHandler = new Handler();
    /**
     * Holds the mark id that SiteClickListener saves around a speed test.
     */
    String markId = null;
    String siteName;
    /**
     * Static, so it outlives this activity instance: once a site is confirmed, later screens in
     * the same process read the saved site_current order instead of the current network address.
     */
    static boolean siteChanged = false;

    /**
     * 刷新站点列表的ui
     */
    private void refreshSiteList() {
        // 清空ui
        if (siteListLayout.getChildCount() > 0) {
            siteListLayout.removeAllViews();
        }
        for (int index = 0; index < siteAddrs.size(); index++) {
            NetworkAddr siteAddr = siteAddrs.get(index);
            LinearLayout siteItem = (LinearLayout) getLayoutInflater().inflate(R.layout.siteselect_sitelist_item, null);
            RadioButton siteRadioButton = (RadioButton) siteItem.findViewById(R.id.site_radiobtn);
            TextView siteNameView = (TextView) siteItem.findViewById(R.id.site_name);
            TextView siteDividerView = (TextView) siteItem.findViewById(R.id.site_divider);
            // 回显站点
            if (selectedSite == null && index == 0) { // 没有存储的情况下，选中第一项
                siteRadioButton.setChecked(true);
                selectedSite = siteAddr.getCompleteAddr();
            }
            else {
                if (selectedSite != null && selectedSite.equals(siteAddr.getCompleteAddr())) {
                    siteRadioButton.setChecked(true);
                }
                else {
                    siteRadioButton.setChecked(false);
                }
            }
            siteNameView.setText(siteAddr.getName());

            // 把item项的点击事件给到正真的radioButton
            siteItem.setOnClickListener(radioClickListener);

            // 不需要radioButton自己的点击事件了
            siteRadioButton.setClickable(false);

            // 设置站点在tag中 用于 站点命中
            siteItem.setTag(siteAddr.getCompleteAddr());
            // PingUpdater reads the row tag and SiteRadioClickListener reads the button tag; both
            // hold the same address.
            siteRadioButton.setTag(siteAddr.getCompleteAddr());

            // 设置高度
            LayoutParams itemLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
                    (int) getResources().getDimension(R.dimen.site_item_height));
            siteItem.setLayoutParams(itemLayoutParams);
            // 修改padding
            int p = StringUtils.dipToPx(10.0F);
            siteItem.setPadding(p, 0, p, 0);
            siteItem.setGravity(Gravity.CENTER_VERTICAL);
            siteListLayout.addView(siteItem);
            // 最后一条不要显示分隔线
            if (index == siteAddrs.size() - 1) {
                siteDividerView.setVisibility(View.GONE);
            }
        }
        // 更新延时
        uiHandler.post(pingTask);
    }

    // 点击事件
    private View.OnClickListener clickListener = new SiteClickListener(this);

    // 测速listener
    NetworkMeasureListener measureListener = new SiteMeasureListener(this);

    /**
     * A single shared runnable, posted after each rebuild so new rows pick up ping results that
     * are already cached.
     */
    Runnable pingTask = new PingUpdater(this);

    // 启动测速线程
    final void startSpeedTest() {
        // A new thread is started only if none exists or the last one has finished, so repeated
        // taps do not run tests in parallel.
        if ((speedTestThread == null) || (!speedTestThread.isAlive())) {
            speedTestThread = new SiteSpeedTestThread(this);
            speedTestThread.start();
        }
    }

    final void restartAndExit() {
        Toast.makeText(this, "重启软件后生效.", Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Looks up prop in four sources in order and stops at the first non-null value: the app's
     * param config, the user prefs, the config store, then the local sites properties file. def is
     * returned only when all of them miss. The prefs, store and file loaders are created on first
     * need and kept in fields.
     */
    private String loadConfig(String prop, String def)
    {
        /* 先从app的配置中获取 */
        WinnerApplication app = (WinnerApplication) getApplication();
        String ret = app.getParamConfig().getConfig(prop);

        // 1, 从用户文件中获取
        if (ret == null) {
            /* 从用户配置文件中获取 */
            if (siteConfigLoader == null) {
                siteConfigLoader = UserInfoPrefs.getInstance(getApplicationContext());
            }
            ret = siteConfigLoader.getString(prop, null);
        }
        // 2, 从字典文件中获取
        if (ret == null) {
            if (siteDictLoader == null) {
                siteDictLoader = ConfigStore.getInstance(getApplicationContext());
            }
            ret = siteDictLoader.getString(prop);
        }

        if (ret == null) {
            if (properties == null) {
                properties = new Properties();
                InputStream inStream = null;
                try {
                    // A failed open or load is printed and leaves properties empty but non-null,
                    // so later lookups fall through to def without retrying the file.
                    inStream = LocalSitesFile.open(SiteSelectActivity.this);
                    properties.load(inStream);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    if (inStream != null) {
                        try {
                            inStream.close();
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            String property = properties.getProperty(prop);
            if (property != null) {
                try {
                    // Properties.load reads bytes as ISO-8859-1, so re-encoding with that charset
                    // and decoding as UTF-8 recovers UTF-8 text from the file; if this throws, ret
                    // stays null and def is used.
                    ret = new String(property.getBytes("ISO8859-1"), "UTF-8");
                }
                catch (Exception e) {
                }
            }
        }

        if (ret == null) {
            ret = def;
        }

        return ret;
    }

    /**
     * Appends one NetworkAddr per comma-separated entry of the named property, in order; an entry
     * whose NetworkAddr constructor throws is skipped without notice. Example: "a,b" adds two
     * sites after any sites loaded before.
     */
    private void loadSites(String propName, int rScode) {
        String propValue = loadConfig(propName, null);
        if (propValue != null) {
            String values[] = propValue.split(",");
            for (String value : values) {
                try {
                    NetworkAddr siteAddr = new NetworkAddr(value);
                    siteAddrs.add(siteAddr);
                }
                catch (Exception e) {
                }
            }
        }
    }

    private View.OnClickListener radioClickListener = new SiteRadioClickListener(this);


    public String getTitleText() {
        return "站点选择";
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.siteselect_activity);
        siteListLayout = (LinearLayout) findViewById(R.id.sites_list);
        velocimetryButton = (Button) findViewById(R.id.sites_velocimetry);
        velocimetryButton.setOnClickListener(clickListener);
        confirmButton = (Button) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(clickListener);

        //添加站点
        loadSites("site_cm", R.string.site_cm);
        // The lists are appended in this order, which is also the row order on screen.
        loadSites("site_ct", R.string.site_ct);
        loadSites("site_un", R.string.site_un);
        // Without a current address the method returns here, so no rows are built and selectedSite
        // stays null.
        if (MacsNetManager.getCurrentNetAddr() == null) {
            return;
        }
        String s = MacsNetManager.getCurrentNetAddr();
        String[] params = s.split(",");


        // After a confirm in this process, the saved site_current order is used instead; its first
        // entry is the site the user last chose.
        if(siteChanged) {
            s = WinnerApplication.getInstance().getRuntimeConfig().getConfig("site_current");
            params = s.split(",");
        }

        // The first entry becomes the preselected site; refreshSiteList checks the row whose
        // complete address equals it.
        if (params.length > 0) {
            selectedSite = params[0];
        }

        refreshSiteList();

        // 释放已加载的站点配置
        properties = null;
    }

    @Override
    public CharSequence getActivityTitle() {
        return getTitleText();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen; other keys return false without reaching the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }

}
