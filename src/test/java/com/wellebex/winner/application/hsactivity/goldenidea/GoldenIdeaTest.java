/*
 * Drives the golden idea flows from start to finish through AppDriver against the test server:
 * signing up from the hub, being refused when assets fall short, applying for an experience card
 * from a product's details or from the card login, and activating a card and then logging in with
 * it. Each test starts its own driver, and helpers replay the same route from the splash screen or
 * the trade menu. Asynchronous results are awaited by loops of at most 250 rounds of 20 ms sleeps.
 * Toasts, dialogs and view texts are read through Robolectric shadows. The @Before hook sets the
 * server's app_type parameter before any test starts the app.
 */
package com.wellebex.winner.application.hsactivity.goldenidea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.AppDriver;
import com.wellebex.winner.StandInTest;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.CardLoginActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** The golden idea: its hub from the trade menu, the sign form and the membership; the experience cards, from the card login. */
@RunWith(RobolectricTestRunner.class)
public class GoldenIdeaTest extends StandInTest {
    /**
     * Runs before each test, ahead of the first launch, so every app start in these tests sees the
     * parameter; the server object comes from StandInTest.
     */
    @Before
    public void cardLoginShown() throws Exception {
        server.setParam("app_type", "xnzq");
    }

    /**
     * Idles and sleeps 20 ms per round, for at most 250 rounds, until the latest toast equals the
     * text, then asserts it, so a missing toast fails with both texts shown instead of hanging; a
     * toast with the same text that is already the latest passes at once.
     */
    private void awaitToast(String text) throws Exception {
        for (int i = 0; i < 250 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** From the home's trade login to its card login. */
    private void openCardLogin() throws Exception {
        driver = AppDriver.start(SplashActivity.class, null);
        // Each screen change is asserted, so a screen that fails to appear breaks the test here
        // rather than at a later tap.
        assertTrue(driver.runUntil(HomeConfigActivity.class, 15000) instanceof HomeConfigActivity);
        driver.tap("登录交易");
        assertTrue(driver.runUntil(LoginActivity.class, 5000) instanceof LoginActivity);
        driver.tap("体验卡登录");
        assertTrue(driver.current instanceof CardLoginActivity);
    }

    /** The hub from the home's services: after the account's trade login, or without one when the account is null. */
    private GoldenIdeaMangerActivity openHub(String account) throws Exception {
        // With an account, the driver starts through startInTradeMenu and 首页 is tapped to reach
        // the home screen that runUntil waits for; with null, the app starts cold from the splash
        // screen and no account is logged in.
        if (account != null) {
            driver = AppDriver.startInTradeMenu(account);
            driver.tap("首页");
        } else {
            driver = AppDriver.start(SplashActivity.class, null);
        }
        driver.runUntil(HomeConfigActivity.class, 15000);
        driver.tap("金点子财富管理");
        // The cast assumes the tap opened the hub directly; any other screen in front throws
        // ClassCastException here.
        return (GoldenIdeaMangerActivity) driver.current;
    }

    /**
     * Each round gives runUntil 20 ms and sleeps 20 ms more, for at most 250 rounds. Unlike the
     * other helpers it asserts nothing, so the final cast throws ClassCastException if another
     * screen is still in front.
     */
    private <T extends android.app.Activity> T await(Class<T> screen) throws Exception {
        for (int i = 0; i < 250 && !screen.isInstance(driver.runUntil(screen, 20)); i++) {
            Thread.sleep(20);
        }
        return screen.cast(driver.current);
    }

    /**
     * Advances the main looper's clock by 200 ms each round instead of only idling, so tasks
     * posted with a delay also run; after at most 250 rounds the texts are compared by assertion.
     */
    private void awaitText(android.widget.TextView view, String text) throws Exception {
        for (int i = 0; i < 250 && !text.equals(view.getText().toString()); i++) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertEquals(text, view.getText().toString());
    }

    @Test
    public void aClientJoinsTheProductItsAssetsReachAndSeesItsMembership() throws Exception {
        GoldenIdeaMangerActivity hub = openHub("10001");
        assertTrue(driver.texts().toString().contains("金点子是面向证券客户的财富管理服务"));
        driver.tap("加入");
        GoldenIdeaSignActivity sign = await(GoldenIdeaSignActivity.class);
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("《金久服务协议》", "《金尊服务协议》", "已阅读且同意")));
        driver.tap("已阅读且同意");
        assertEquals("提交", sign.nextButton.getText().toString());
        // This is checked before the client's name is awaited: the button already reads 提交 but is
        // disabled.
        assertTrue(!sign.nextButton.isEnabled());
        awaitText(sign.nameView, "王五");
        // The form shows account 10001's data from the server: not yet joined, its fund account,
        // its branch and a rate of 3‰.
        assertEquals(java.util.Arrays.asList("未加入", "10001", "总部营业部", "3‰"), java.util.Arrays.asList(sign.levelView.getText().toString(),
                sign.fundAccountView.getText().toString(), sign.branchView.getText().toString(), sign.rateView.getText().toString()));
        // Of the two product buttons, jiu is enabled and ding is not, matching the products this
        // account's assets reach.
        assertTrue(sign.findViewById(R.id.golden_idea_jiu).isEnabled() && !sign.findViewById(R.id.golden_idea_ding).isEnabled());
        ((EditText) sign.findViewById(R.id.apply_name)).setText("张三");
        sign.agreeCheck.setChecked(true);
        // The toasts show the order of validation. A signer name that differs from the loaded name
        // is refused first. With the right name but no product chosen, the product is asked for
        // next. Both toasts are read without waiting, so these checks happen at once on tap.
        driver.tap("提交");
        assertEquals("申请人签署不符合", ShadowToast.getTextOfLatestToast());
        ((EditText) sign.findViewById(R.id.apply_name)).setText("王五");
        driver.tap("提交");
        assertEquals("请选择套餐类型", ShadowToast.getTextOfLatestToast());
        sign.findViewById(R.id.golden_idea_jiu).performClick();
        driver.tap("提交");
        // Only this submit reaches the server, so its success toast, with the order number the
        // server returned, is awaited.
        awaitToast("签约成功，订单号：1");

        // Resets the driver's screen to the hub kept from openHub, so the next tap lands on the
        // hub and not on the sign form.
        driver.current = hub;
        driver.tap("我的金点子");
        MyGoldenIdeaActivity mine = (MyGoldenIdeaActivity) driver.current;
        // The membership page loads asynchronously; once the level reads 金久, the rate, state and
        // name are checked together as one joined string.
        awaitText(mine.levelView, "金久");
        assertEquals("0.8‰ 正常 王五", mine.rateView.getText() + " " + mine.stateView.getText() + " " + mine.nameView.getText());
    }

    @Test
    public void assetsShortOfAProductAreRefusedAndTheFormFallsBackAProduct() throws Exception {
        // No account is logged in, so 加入 first leads to a login, where account 10002 signs in.
        openHub(null);
        driver.tap("加入");
        driver.logIn("10002");
        // Waits until the latest alert dialog exists and carries the refusal message;
        // String.valueOf turns the shadow's CharSequence message into a String for the comparison.
        for (int i = 0; i < 250 && !(ShadowAlertDialog.getLatestAlertDialog() != null && "您的资产暂不满足可加入的金点子产品".equals(
                String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("您的资产暂不满足可加入的金点子产品", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Confirming the dialog and idling lets the app go on to the sign form, which
        // driver.follow() then makes the current screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        driver.follow();
        GoldenIdeaSignActivity sign = (GoldenIdeaSignActivity) driver.current;
        driver.tap("已阅读且同意");
        sign.findViewById(R.id.golden_idea_ding).performClick();
        sign.agreeCheck.setChecked(true);
        // Choosing ding and ticking the agreement brings the toast saying the assets miss that
        // product, and the form falls back to jiu as the checked button.
        awaitToast("您的资产不满足所选套餐的要求");
        assertTrue(((android.widget.RadioButton) sign.findViewById(R.id.golden_idea_jiu)).isChecked());
    }

    @Test
    public void aClientAppliesForACardFromAProductsDetails() throws Exception {
        openHub("10001");
        driver.tap("金鼎");
        GoldenIdeaDetailActivity detail = (GoldenIdeaDetailActivity) driver.current;
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) detail.findViewById(R.id.viewpager);
        // For the tapped product the pager opens on item 1, and the title at index 3 pins the
        // order of the pages.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("金尊", pager.getAdapter().getPageTitle(3));
        driver.tap("申请体验卡");
        GoldenIdeaApplyCardActivity apply = await(GoldenIdeaApplyCardActivity.class);
        // The applicant table is filled from the logged-in account, so the loaded name is awaited
        // before the matching name is typed.
        awaitText((android.widget.TextView) apply.findViewById(R.id.name_table1), "王五");
        ((EditText) apply.findViewById(R.id.apply_name)).setText("王五");
        apply.findViewById(R.id.jinding).performClick();
        driver.tap("申请");
        awaitToast("申请已提交，请留意短信通知");
        // The server's recorded applications are compared by their printed form, which must hold
        // exactly this one entry.
        assertEquals("[2|C10001|1001]", server.getCardApplications().toString());
    }

    @Test
    public void theCardPageLeadsToApplyingActivatingAndLoggingIn() throws Exception {
        openCardLogin();
        driver.tap("了解体验卡");
        // driver.follow() is called after each tap that starts a screen, before that screen is
        // checked as driver.current.
        driver.follow();
        assertTrue(driver.current instanceof GoldenIdeaCardActivity);
        assertTrue(driver.texts().contains("了解体验卡"));
        assertTrue(String.valueOf(driver.texts()).contains("金点子体验卡是为新客户准备的试用卡"));
        driver.tap("体验卡登录");
        driver.follow();
        assertTrue(driver.current instanceof CardLoginActivity);
    }

    @Test
    public void aVisitorAppliesForACardAtABranchOfItsCity() throws Exception {
        openCardLogin();
        driver.tap("申请体验卡");
        driver.follow();
        GoldenIdeaApplyCardActivity apply = (GoldenIdeaApplyCardActivity) driver.current;
        android.widget.Spinner cities = (android.widget.Spinner) apply.findViewById(R.id.city_spinner);
        // The city spinner is filled asynchronously, so this waits until it holds at least two
        // entries.
        for (int i = 0; i < 250 && cities.getCount() < 2; i++) {
            idle();
            Thread.sleep(20);
        }
        // Selects the city by its label, not by a fixed position; with no match the selection
        // stays unchanged and the branch assertion below fails.
        for (int i = 0; i < cities.getCount(); i++) {
            if ("上海".equals(cities.getItemAtPosition(i).toString())) {
                cities.setSelection(i);
            }
        }
        // Idles before reading the branch spinner, so it reflects the chosen city.
        idle();
        android.widget.Spinner branches = (android.widget.Spinner) apply.findViewById(R.id.branch_spinner);
        assertEquals("浦东营业部", branches.getItemAtPosition(1).toString());
        branches.setSelection(1);
        driver.tap("申请");
        // Validation runs in order: the empty name is refused first, then a code is requested for
        // the mobile, then the missing product is asked for.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.name)).setText("李四");
        ((EditText) apply.findViewById(R.id.mobile)).setText("13900000002");
        // The verification code that the server issued for this mobile is read back from the
        // server and typed into the form.
        driver.tap("获取验证码");
        awaitToast("验证码已发送，请查收！");
        ((EditText) apply.findViewById(R.id.code)).setText(server.getCode("13900000002"));
        driver.tap("申请");
        assertEquals("请选择套餐类型", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.jinzuan).performClick();
        assertTrue(apply.findViewById(R.id.jinzuan).isSelected());
        driver.tap("申请");
        awaitToast("申请已提交，请留意短信通知");
        // The server keeps every application it receives, so its printed list must now hold
        // exactly this visitor's entry.
        assertEquals("[3|李四|2002|13900000002]", server.getCardApplications().toString());
    }

    @Test
    public void aCardIsActivatedWithTheCodeItsHoldersMobileGot() throws Exception {
        openCardLogin();
        driver.tap("激活体验卡");
        driver.follow();
        GoldenIdeaActiveCardActivity active = (GoldenIdeaActiveCardActivity) driver.current;
        driver.tap("激活");
        // Validation order: an empty card number is refused first; then, with number, password and
        // name set, the missing mobile is refused.
        assertEquals("体验卡卡号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) active.findViewById(R.id.card_no)).setText("880001");
        ((EditText) active.findViewById(R.id.card_password)).setText("123456");
        ((EditText) active.findViewById(R.id.name)).setText("张三");
        driver.tap("激活");
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) active.findViewById(R.id.mobile)).setText("13900000001");
        driver.tap("获取验证码");
        awaitToast("验证码已发送，请查收！");
        // Tries the wrong code -1 first and then the issued code. Because awaitToast looks only at
        // the latest toast, each tap's outcome is checked before the next tap.
        for (String code : new String[] {"-1", server.getCode("13900000001")}) {
            ((EditText) active.findViewById(R.id.code)).setText(code);
            driver.tap("激活");
            awaitToast("-1".equals(code) ? "验证码错误" : "体验卡激活成功");
        }
        // The server stores the activation as name and mobile joined by a bar, and the form clears
        // its card number after success.
        assertEquals("张三|13900000001", server.getCardActivation("880001"));
        assertEquals("", ((EditText) active.findViewById(R.id.card_no)).getText().toString());

        // A fresh run logs in with the activated card's number and password; the captcha field is
        // filled with the code the captcha view holds.
        openCardLogin();
        ((EditText) driver.current.findViewById(R.id.accountedit)).setText("880001");
        ((EditText) driver.current.findViewById(R.id.password)).setText("123456");
        ((EditText) driver.current.findViewById(R.id.safety_password)).setText(
                ((com.wellebex.winner.application.hsactivity.trade.base.items.ImageAffix) driver.current.findViewById(R.id.captcha_view)).getCode());
        driver.tap("登录");
        awaitToast("登录成功");
        // After the card login, the hub is opened without an account login. The membership shows
        // the card's state and level, and the product section is hidden.
        openHub(null);
        driver.tap("我的金点子");
        MyGoldenIdeaActivity mine = (MyGoldenIdeaActivity) driver.current;
        awaitText(mine.stateCardView, "体验中");
        assertEquals("金久 张三", mine.levelCardView.getText() + " " + mine.nameView.getText());
        assertTrue(mine.findViewById(R.id.golden_idea_product).getVisibility() == android.view.View.GONE);
    }
}
