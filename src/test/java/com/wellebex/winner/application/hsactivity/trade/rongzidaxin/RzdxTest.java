package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.AppDriver;
import com.wellebex.winner.StandInTest;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeLoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Stock pledge repurchase: 信易融 ("1-21-33", type 1) and 快易融 ("1-21-34", type 2) of account 10001, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RzdxTest extends StandInTest {
    /** From the trade login to the menu's product (under "更多"), then its entry, until the screen shows the text. */
    private Activity open(String product, String entry, String shows) throws Exception {
        if (driver == null) {
            driver = AppDriver.startInTradeMenu("10001");
            TradeLoginTest.moreUntil(driver, product);
            driver.tap(product);
            menu = driver.current;
        }
        driver.current = menu;
        TradeLoginTest.swipeUntil(driver, entry);
        driver.tap(entry);
        for (int i = 0; i < 250 && !driver.texts().toString().contains(shows); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(entry + ": " + driver.texts(), driver.texts().toString().contains(shows));
        return driver.current;
    }

    private Activity menu;

    private String waitFor(Activity screen, int id, String text) throws Exception {
        TextView view = (TextView) screen.findViewById(id);
        for (int i = 0; i < 250 && !text.equals(view.getText().toString()); i++) {
            idle();
            Thread.sleep(20);
        }
        return view.getText().toString();
    }

    /** The latest dialog's message, once it says the text. */
    private String dialog(String text) throws Exception {
        String said = "";
        for (int i = 0; i < 250 && !said.contains(text); i++) {
            idle();
            Thread.sleep(20);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            said = dialog == null ? "" : String.valueOf(Shadows.shadowOf(dialog).getMessage());
        }
        return said;
    }

    /** The latest toast, once it says the text. */
    private String toast(String text) throws Exception {
        for (int i = 0; i < 250 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
            Thread.sleep(20);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void anInitialPledgeQuotesItsSharesAndIsEntrusted() throws Exception {
        Activity init = open("快易融", "初始质押", "借款金额");
        ((EditText) init.findViewById(R.id.code_et)).setText("600000");
        assertEquals("5300.00", waitFor(init, R.id.able_jiekuan, "5300.00"));
        assertEquals("1000", ((TextView) init.findViewById(R.id.max_zhiya_number)).getText().toString());
        assertEquals("0.08", ((TextView) init.findViewById(R.id.rongzi_rate)).getText().toString());
        ((EditText) init.findViewById(R.id.price_et)).setText("2050");
        init.findViewById(R.id.ok_button).performClick();
        assertEquals("最小变动单位为100元", ShadowToast.getTextOfLatestToast());
        ((EditText) init.findViewById(R.id.price_et)).setText("2000");
        assertEquals("400", waitFor(init, R.id.zhiya_number, "400"));
        init.findViewById(R.id.ok_button).performClick();
        assertTrue(dialog("质押数量:400").contains("借款金额:2000"));
        confirm();
        assertEquals("委托成功，委托编号：1。", dialog("委托成功"));
    }

    /** Taps the button of the list's row. */
    private void tapRowButton(Activity screen, int row) throws Exception {
        android.widget.ListView list = AppDriver.findList(screen.getWindow().getDecorView());
        for (int i = 0; i < 250 && list.getCount() <= row; i++) {
            idle();
            Thread.sleep(20);
        }
        ((com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome) list.getAdapter().getView(row, null, list)).getButton().performClick();
    }

    @Test
    public void aPledgeFinancingAndATopUpAreEntrustedAndOneIsWithdrawn() throws Exception {
        Activity zhiya = open("信易融", "质押融资", "融资金额");
        ((EditText) zhiya.findViewById(R.id.code_et)).setText("600000");
        assertEquals("5300.00", waitFor(zhiya, R.id.able_jiekuan, "5300.00"));
        ((EditText) zhiya.findViewById(R.id.number_et)).setText("3000");
        assertEquals("600", waitFor(zhiya, R.id.zhiya_number, "600"));
        zhiya.findViewById(R.id.ok_button).performClick();
        assertTrue(dialog("质押数量:600").contains("借款金额:3000"));
        confirm();
        assertEquals("委托成功，委托编号：1。", dialog("委托成功"));

        Activity danbao = open("信易融", "补充担保品", "质押数量");
        ((EditText) danbao.findViewById(R.id.code_et)).setText("600000");
        assertEquals("400", waitFor(danbao, R.id.able_zhiya, "400"));
        assertEquals("20261231", ((TextView) danbao.findViewById(R.id.dateback)).getText().toString());
        ((EditText) danbao.findViewById(R.id.number_et)).setText("100");
        danbao.findViewById(R.id.ok_button).performClick();
        assertTrue(dialog("关联合同号:R1").contains("操作类别:补充担保品"));
        confirm();
        assertEquals("委托成功，委托编号：2。", dialog("委托成功，委托编号：2"));

        Activity withdraw = open("信易融", "撤单", "浦发银行");
        tapRowButton(withdraw, 0);
        assertEquals("是否撤单? 委托号：1", dialog("是否撤单"));
        confirm();
        assertEquals("撤单委托提交成功！", toast("撤单委托提交成功！"));
        open("信易融", "委托查询", "已撤");
        assertTrue(driver.texts().toString().contains("已报"));
    }
}
