package com.wellebex.winner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.winner.advert.AdvertiseHelper;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the host's part for a run of the app under Robolectric: runs the main looper, and
 * creates each activity the app starts, as Android would.
 */
public class AppDriver {
    public Activity current;
    /** The last intent started for another app (a call, a settings page). */
    public Intent external;

    public AppDriver(Activity first) {
        current = first;
    }

    /** Clears what the app keeps for the life of its process, as a new process would. */
    public static void freshProcess() throws Exception {
        // The host gives ActivityThread its system context, which embedded screens (LocalActivityManager) need.
        Object thread = org.robolectric.util.ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        org.robolectric.util.ReflectionHelpers.setField(thread, "mSystemContext",
                ((android.content.ContextWrapper) org.robolectric.RuntimeEnvironment.getApplication()).getBaseContext());
        Object packageManager = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
        Object pm = org.robolectric.util.ReflectionHelpers.getField(packageManager, "mPM");
        if (!(java.lang.reflect.Proxy.isProxyClass(pm.getClass()) && java.lang.reflect.Proxy.getInvocationHandler(pm) instanceof SandboxNameHandler)) {
            Class<?> pmType = Class.forName("android.content.pm.IPackageManager");
            org.robolectric.util.ReflectionHelpers.setField(packageManager, "mPM",
                    java.lang.reflect.Proxy.newProxyInstance(pmType.getClassLoader(), new Class<?>[] {pmType}, new SandboxNameHandler(pm)));
        }
        setStatic(SplashActivity.class, "firstRun", false);
        setStatic(AdvertiseHelper.class, "instance", null);
        setStatic(com.wellebex.winner.advert.ConfigStore.class, "instance", null);
        setStatic(com.wellebex.winner.network.MacsNetManager.class, "token", null);
        for (String kept : new String[] {"clientInfo", "rate", "clientAsset"}) {
            org.robolectric.util.ReflectionHelpers.setField(com.wellebex.winner.business.goldenidea.GoldenIdeaManager.getInstance(), kept, null);
        }
        // A new process has no timers and no connection yet: a request that a timer of the last test still sent made
        // one, with no one to hear its connect, and the splash would wait for it.
        for (Object task : ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                com.wellebex.armo.sdk.common.timertask.ScheduledFactory.class, "tasks")).keySet().toArray()) {
            com.wellebex.armo.sdk.common.timertask.ScheduledFactory.unRegiest((com.wellebex.armo.sdk.common.timertask.TimerTask) task);
        }
        com.wellebex.winner.network.MacsNetManager.closeSslNetwork();
        setStatic(com.wellebex.winner.network.MacsNetManager.class, "connecting", false);
        com.wellebex.winner.application.framework.AccountManager screens = com.wellebex.winner.application.framework.AccountManager.getInstance();
        org.robolectric.util.ReflectionHelpers.setField(screens, "currentActivity", null);
        ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(screens, "activities")).clear();
    }

    /** A device registered at the stand-in of the address, with the phone permission granted. */
    public static void registeredDevice(String serverAddress) {
        com.wellebex.winner.application.base.WinnerApplication app = com.wellebex.winner.application.base.WinnerApplication.getInstance();
        app.getRuntimeConfig().setConfig("site_current", serverAddress);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        app.getRuntimeConfig().setConfig("user_telephone", "13800000000");
        app.getRuntimeConfig().setConfig("user_cert", "CERT-13800000000");
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("clientversion", "5.5.1.26").commit();
    }

    /** Swipes left past the guide's last page. */
    public static void swipePastLastPage(com.wellebex.winner.application.hsactivity.guide.GuideActivity guide) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) guide.findViewById(com.wellebex.stockwinner.fzzq.R.id.viewpage);
        pager.setCurrentItem(2);
        guide.onTouch(pager, android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 300, 100, 0));
        guide.onTouch(pager, android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 150, 100, 0));
        guide.onTouch(pager, android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_MOVE, 100, 100, 0));
    }

    /** The package manager the host has: it names the SDK sandbox package (no app here is one). */
    private static final class SandboxNameHandler implements java.lang.reflect.InvocationHandler {
        private final Object target;

        SandboxNameHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) throws Throwable {
            if (method.getName().equals("getSdkSandboxPackageName")) {
                return "com.android.sdksandbox";
            }
            try {
                return method.invoke(target, args);
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    public static AppDriver start(Class<? extends Activity> launcher, Intent intent) {
        return new AppDriver(Robolectric.buildActivity(launcher, intent).setup().get());
    }

    /** Runs until the screen in front is of the class, a dialog is up, or the time is over. */
    public Activity runUntil(Class<? extends Activity> screen, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if ((screen != null && screen.isInstance(current)) || (dialog != null && dialog.isShowing())) {
                return current;
            }
            Thread.sleep(20);
        }
        return current;
    }

    /** Runs until the screen in front shows the text, or the time is over. */
    public boolean waitForText(String text, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            if (texts().contains(text)) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Starts the app and logs the account in from the home's "登录交易" (password 111111, communication
     * password 222222), up to the trade menu.
     */
    public static AppDriver startInTradeMenu(String account) throws Exception {
        AppDriver driver = start(com.wellebex.winner.application.hsactivity.splash.SplashActivity.class, null);
        driver.runUntil(com.wellebex.winner.application.hsactivity.home.HomeConfigActivity.class, 15000);
        driver.tap("登录交易");
        driver.logIn(account);
        for (int i = 0; i < 250 && !(driver.current instanceof com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity); i++) {
            driver.runUntil(com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity.class, 20);
            Thread.sleep(20);
        }
        return driver;
    }

    /** Logs the account in at the trade login that comes to the front (password 111111, communication password 222222). */
    public void logIn(String account) throws Exception {
        Activity login = runUntil(com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity.class, 5000);
        ((android.widget.EditText) login.findViewById(com.wellebex.stockwinner.fzzq.R.id.accountedit)).setText(account);
        ((android.widget.EditText) login.findViewById(com.wellebex.stockwinner.fzzq.R.id.password)).setText("111111");
        ((android.widget.Spinner) login.findViewById(com.wellebex.stockwinner.fzzq.R.id.safety_type)).setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((android.widget.EditText) login.findViewById(com.wellebex.stockwinner.fzzq.R.id.safety_password)).setText("222222");
        tap("登录");
    }

    /** Creates the activities started so far in the order they were started; the last one comes to the front. */
    @SuppressWarnings("unchecked")
    public void follow() throws ClassNotFoundException {
        java.util.LinkedList<Intent> started = new java.util.LinkedList<Intent>();
        Intent next;
        while ((next = shadowOf(current).getNextStartedActivity()) != null) {
            started.addFirst(next); // Robolectric hands the latest first
        }
        for (Intent intent : started) {
            if (intent.getComponent() == null) {
                external = intent;
                continue;
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            current = Robolectric.buildActivity(type, intent).setup().get();
        }
        if (!started.isEmpty()) {
            follow();
        }
    }

    /** Taps the visible view of the screen in front (or of the root given) that shows the text. */
    public void tap(String text) throws Exception {
        tap(current.getWindow().getDecorView(), text);
    }

    public void tap(View root, String text) throws Exception {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof android.widget.AdapterView)
                && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!view.hasOnClickListeners() && view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the side menu from the title bar and taps its entry. */
    public void openFromMenu(String entry) throws Exception {
        tap("菜单");
        Field menu = AbstractActivity.class.getDeclaredField("rightMenu");
        menu.setAccessible(true);
        tap(((PopupWindow) menu.get(current)).getContentView(), entry);
    }

    /** The texts of the visible views of the screen in front. */
    public List<String> texts() {
        List<String> texts = new ArrayList<String>();
        collect(current.getWindow().getDecorView(), texts);
        return texts;
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first list in the view tree. */
    public static android.widget.ListView findList(View view) {
        if (view instanceof android.widget.ListView) {
            return (android.widget.ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
