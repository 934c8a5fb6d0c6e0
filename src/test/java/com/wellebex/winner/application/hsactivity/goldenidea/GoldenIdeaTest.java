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
import org.robolectric.shadows.ShadowToast;


/** The golden idea's experience cards, from the trade login's card login. */
@RunWith(RobolectricTestRunner.class)
public class GoldenIdeaTest extends StandInTest {
    @Before
    public void cardLoginShown() throws Exception {
        server.setParam("app_type", "xnzq");
    }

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
        assertTrue(driver.runUntil(HomeConfigActivity.class, 15000) instanceof HomeConfigActivity);
        driver.tap("登录交易");
        assertTrue(driver.runUntil(LoginActivity.class, 5000) instanceof LoginActivity);
        driver.tap("体验卡登录");
        assertTrue(driver.current instanceof CardLoginActivity);
    }

    @Test
    public void theCardPageLeadsToApplyingActivatingAndLoggingIn() throws Exception {
        openCardLogin();
        driver.tap("了解体验卡");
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
        for (int i = 0; i < 250 && cities.getCount() < 2; i++) {
            idle();
            Thread.sleep(20);
        }
        for (int i = 0; i < cities.getCount(); i++) {
            if ("上海".equals(cities.getItemAtPosition(i).toString())) {
                cities.setSelection(i);
            }
        }
        idle();
        android.widget.Spinner branches = (android.widget.Spinner) apply.findViewById(R.id.branch_spinner);
        assertEquals("浦东营业部", branches.getItemAtPosition(1).toString());
        branches.setSelection(1);
        driver.tap("申请");
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.name)).setText("李四");
        ((EditText) apply.findViewById(R.id.mobile)).setText("13900000002");
        driver.tap("获取验证码");
        awaitToast("验证码已发送，请查收！");
        ((EditText) apply.findViewById(R.id.code)).setText(server.getCode("13900000002"));
        driver.tap("申请");
        assertEquals("请选择套餐类型", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.jinzuan).performClick();
        assertTrue(apply.findViewById(R.id.jinzuan).isSelected());
        driver.tap("申请");
        awaitToast("申请已提交，请留意短信通知");
        assertEquals("[3|李四|2002|13900000002]", server.getCardApplications().toString());
    }

    @Test
    public void aCardIsActivatedWithTheCodeItsHoldersMobileGot() throws Exception {
        openCardLogin();
        driver.tap("激活体验卡");
        driver.follow();
        GoldenIdeaActiveCardActivity active = (GoldenIdeaActiveCardActivity) driver.current;
        driver.tap("激活");
        assertEquals("体验卡卡号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) active.findViewById(R.id.card_no)).setText("880001");
        ((EditText) active.findViewById(R.id.card_password)).setText("123456");
        ((EditText) active.findViewById(R.id.name)).setText("张三");
        driver.tap("激活");
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) active.findViewById(R.id.mobile)).setText("13900000001");
        driver.tap("获取验证码");
        awaitToast("验证码已发送，请查收！");
        for (String code : new String[] {"-1", server.getCode("13900000001")}) {
            ((EditText) active.findViewById(R.id.code)).setText(code);
            driver.tap("激活");
            awaitToast("-1".equals(code) ? "验证码错误" : "体验卡激活成功");
        }
        assertEquals("张三|13900000001", server.getCardActivation("880001"));
        assertEquals("", ((EditText) active.findViewById(R.id.card_no)).getText().toString());
    }
}
