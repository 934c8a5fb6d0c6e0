/*
 * Drives the trade app's OTC financial-product screens for account 10001 under Robolectric. It
 * checks what each screen shows, the dialogs and toasts each action raises, and the funds the
 * inherited server reports. Every test reaches a screen through open, which logs in and walks to
 * the "金融产品" menu once, keeps that menu in menu, and goes back to it before each later entry. The
 * helpers dialog, toast, waitFor and pick each call idle() and sleep 20 ms up to 250 times, about
 * five seconds. They then return what they last saw, so a failed assertion reports the actual
 * value instead of a bare timeout.
 */
package com.wellebex.winner.application.hsactivity.trade.otc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.AppDriver;
import com.wellebex.winner.StandInTest;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeLoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** OTC products ("1-21-21" 金融产品) of account 10001, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OtcTest extends StandInTest {
    /**
     * The "金融产品" menu reached on the first open; later opens set driver.current back to it so
     * swipeUntil always starts from the menu rather than from the last screen.
     */
    private Activity menu;

    /** From the trade login to the menu's "金融产品" (under "更多"), then its entry, until the page shows the text. */
    private Activity open(String entry, String shows) throws Exception {
        // Only the first call of a test, while driver is still null, logs in and walks to the
        // menu; later calls go straight to the entry.
        if (driver == null) {
            driver = AppDriver.startInTradeMenu("10001");
            TradeLoginTest.moreUntil(driver, "金融产品");
            driver.tap("金融产品");
            menu = driver.current;
        }
        driver.current = menu;
        TradeLoginTest.swipeUntil(driver, entry);
        driver.tap(entry);
        // Polls for the page text, then the assertion below fails with the entry name and every
        // visible text if it never appeared.
        for (int i = 0; i < 250 && !driver.texts().toString().contains(shows); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(entry + ": " + driver.texts(), driver.texts().toString().contains(shows));
        return driver.current;
    }

    /**
     * Polls the latest alert dialog's message until it contains the text. No dialog counts as "",
     * and the last message seen is returned even without a match, so callers assert on it with
     * contains or equals.
     */
    private String dialog(String text) throws Exception {
        String said = "";
        for (int i = 0; i < 250 && !said.contains(text); i++) {
            idle();
            Thread.sleep(20);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            // String.valueOf turns a null message into "null" instead of throwing.
            said = dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
        }
        return said;
    }

    /**
     * Clicks the positive button of the latest alert dialog; it throws when none has been shown,
     * so it is called only after an action that raises one.
     */
    private void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Returns the text itself once any toast has shown it, otherwise the latest toast's text, so
     * an assertEquals against the text names the toast that did appear.
     */
    private String toast(String text) throws Exception {
        for (int i = 0; i < 250 && !ShadowToast.showedToast(text); i++) {
            idle();
            Thread.sleep(20);
        }
        return ShadowToast.showedToast(text) ? text : ShadowToast.getTextOfLatestToast();
    }

    /**
     * The view is looked up once and must exist; the text it ends on is returned whether or not it
     * matched.
     */
    private String waitFor(Activity page, int id, String text) throws Exception {
        TextView view = (TextView) page.findViewById(id);
        for (int i = 0; i < 250 && !text.equals(view.getText().toString()); i++) {
            idle();
            Thread.sleep(20);
        }
        return view.getText().toString();
    }

    /** Picks the row of the page's list. */
    private void pick(Activity page, int row) throws Exception {
        ListView list = AppDriver.findList(page.getWindow().getDecorView());
        // Rows come from the server after the page opens, so this waits until the list holds more
        // than row items; performItemClick then runs the list's item listener without a row view.
        for (int i = 0; i < 250 && list.getCount() <= row; i++) {
            idle();
            Thread.sleep(20);
        }
        list.performItemClick(null, row, row);
        idle();
    }

    @Test
    public void anAccountIsOpenedAndAProductSubscribedAfterItsContractThenWithdrawn() throws Exception {
        // Opening the account raises a confirmation naming the TA number and the company;
        // confirming it raises the success toast.
        Activity open = open("产品开户", "乙证券");
        driver.tap("开户");
        assertTrue(dialog("产品TA编号：T02").contains("产品公司:  乙证券"));
        confirm();
        assertEquals("开户成功!", toast("开户成功!"));

        Activity subscribe = open("产品认购", "申购金额");
        // Picking the first product loads its yield 4.50% and the account's available funds
        // 100000.00.
        pick(subscribe, 0);
        assertEquals("4.50%", waitFor(subscribe, R.id.trade_yield, "4.50%"));
        assertEquals("100000.00", waitFor(subscribe, R.id.trade_available_funds, "100000.00"));
        ((EditText) subscribe.findViewById(R.id.trade_amount)).setText("2000");
        driver.tap("确定");
        // The product contract is shown before the order confirmation, so two dialogs are
        // confirmed in turn.
        assertTrue(dialog("稳健理财1号产品合同").contains("产品风险等级：2"));
        confirm();
        assertTrue(dialog("900001").contains("稳健理财1号"));
        confirm();
        assertEquals("委托成功，委托号：1", toast("委托成功，委托号：1"));
        // Subscribing 2000 lowers the server's funds from 100000 to 98000.
        assertEquals(98000, server.getFunds("10001"), 0.001);

        Activity withdraw = open("理财撤单", "已报");
        // The withdraw button sits on the view the adapter builds for row 0, taken from getView
        // rather than the list's children; its click raises the confirmation accepted next.
        android.widget.ListView list = AppDriver.findList(withdraw.getWindow().getDecorView());
        ((com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome) list.getAdapter().getView(0, null, list)).getButton().performClick();
        confirm();
        // The 2000 comes back asynchronously, so the funds are polled until they reach 100000.
        for (int i = 0; i < 250 && server.getFunds("10001") < 100000; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(100000, server.getFunds("10001"), 0.001);
    }

    @Test
    public void sharesAreRedeemedAndABrokerProductNeedsItsCompanysAccount() throws Exception {
        // Redeeming 1000 of the first product's 3000.00 shares leaves 2000.00 on the share query
        // opened below.
        Activity redeem = open("产品赎回", "赎回份额");
        pick(redeem, 0);
        assertEquals("3000.00", waitFor(redeem, R.id.trade_available, "3000.00"));
        assertEquals("安心理财2号", waitFor(redeem, R.id.trade_name, "安心理财2号"));
        ((EditText) redeem.findViewById(R.id.trade_amount)).setText("1000");
        driver.tap("确定");
        confirm();
        assertEquals("委托成功，委托号：1", toast("委托成功，委托号：1"));
        open("产品份额", "2000.00");

        Activity broker = open("券商理财认购", "申购金额");
        pick(broker, 0);
        assertEquals("券商收益1号", waitFor(broker, R.id.trade_name, "券商收益1号"));
        ((EditText) broker.findViewById(R.id.trade_amount)).setText("5000");
        driver.tap("确定");
        confirm();
        // The broker product's order is refused with a toast because the account has no account
        // with that product's company.
        assertEquals("未开立该产品公司账户", toast("未开立该产品公司账户"));
    }

    /** Enters a priced transfer (成交确认买入 or 卖出) of the product of the row at the price; returns the toast. */
    private String priced(String entry, int row, String price, String amount, String said) throws Exception {
        // Waits for the entry's own name on the new screen, then picks the row's product before
        // the price and amount are typed.
        Activity form = open(entry, entry);
        pick(form, row);
        ((EditText) form.findViewById(R.id.trade_price)).setText(price);
        ((EditText) form.findViewById(R.id.trade_amount)).setText(amount);
        form.findViewById(R.id.trade_ok_btn).performClick();
        confirm();
        return toast(said);
    }

    @Test
    public void aQuoteIsFilledWhenAnsweredAndPricedTransfersFillEachOther() throws Exception {
        // Clicking the first row of the quote list opens a buy form filled from that 101.00 quote.
        Activity quotes = open("意向报价", "101.00");
        ListView list = AppDriver.findList(quotes.getWindow().getDecorView());
        list.performItemClick(null, 0, 0);
        Activity buy = driver.runUntil(com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage.class, 5000);
        assertEquals("101.00", waitFor(buy, R.id.trade_price, "101.00"));
        // The form shows 990 available and copies the counterparty's name from the quote.
        assertEquals("990", waitFor(buy, R.id.trade_available_buy_amount, "990"));
        assertEquals("王先生", ((TextView) buy.findViewById(R.id.trade_relationName)).getText().toString());
        buy.findViewById(R.id.trade_ok_btn).performClick();
        confirm();
        assertEquals("委托成功，委托号：1", toast("委托成功，委托号：1"));
        // Answering the quote fills 50 at 101.00: 100000 − 5050 = 94950.
        assertEquals(100000 - 101 * 50, server.getFunds("10001"), 0.001);

        Activity sale = open("定价卖出", "对方席位");
        // Row 1 has 150 available, so the sale of 200 below is refused.
        pick(sale, 1);
        assertEquals("150", waitFor(sale, R.id.trade_available_sale_amount, "150"));
        ((EditText) sale.findViewById(R.id.trade_price)).setText("102.00");
        ((EditText) sale.findViewById(R.id.trade_amount)).setText("200");
        ((EditText) sale.findViewById(R.id.trade_seat)).setText("123456");
        ((EditText) sale.findViewById(R.id.trade_protocol)).setText("888");
        sale.findViewById(R.id.trade_ok_btn).performClick();
        confirm();
        assertEquals("可卖数量不足", toast("可卖数量不足"));

        // A priced sale waits; a buy at a crossing price fills it: the money goes round, the deals are listed.
        assertEquals("委托成功，委托号：2", priced("成交确认卖出", 1, "100.00", "20", "委托成功，委托号：2"));
        // The buy at 100.50 crosses the waiting sale at 100.00 and both fill; both sides are
        // 10001, so the funds stay at 94950.
        assertEquals("委托成功，委托号：3", priced("成交确认买入", 0, "100.50", "20", "委托成功，委托号：3"));
        assertEquals(100000 - 101 * 50, server.getFunds("10001"), 0.001);
        // The deal is listed at the sale's price 100.00, and the entrusts as filled.
        open("转让成交", "100.00");
        open("转让委托", "已成");

        // A buy below every sale waits, and is withdrawn with its money back.
        assertEquals("委托成功，委托号：4", priced("成交确认买入", 0, "99.00", "10", "委托成功，委托号：4"));
        // The buy at 99.00 is under the sale price and waits; it is row 0 of the withdraw list.
        Activity withdraw = open("转让撤单", "已报");
        ListView entrusts = AppDriver.findList(withdraw.getWindow().getDecorView());
        ((com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome) entrusts.getAdapter().getView(0, null, entrusts)).getButton().performClick();
        confirm();
        // The withdrawn buy's money returns asynchronously, back to 94950, and the entrust is then
        // listed as withdrawn.
        for (int i = 0; i < 250 && server.getFunds("10001") < 100000 - 101 * 50; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(100000 - 101 * 50, server.getFunds("10001"), 0.001);
        open("转让委托", "已撤");
    }

    @Test
    public void aPriceTypedBeforeAProductIsPickedAsksTheAmountOnlyOnceOneIs() throws Exception {
        // A price typed before any product is picked shows no amount; after row 0 is picked, the
        // price is typed again and 990 appears.
        Activity buy = open("意向买入", "意向买入");
        ((EditText) buy.findViewById(R.id.trade_price)).setText("101.00");
        pick(buy, 0);
        ((EditText) buy.findViewById(R.id.trade_price)).setText("101.00");
        assertEquals("990", waitFor(buy, R.id.trade_available_buy_amount, "990"));
    }

    @Test
    public void theIfsAisleListsItsProductsOfEveryKind() throws Exception {
        // trade_otc_aisle is put before each open; under "finance" the transfer certificate is not
        // listed, under "ifs" it is.
        com.wellebex.winner.application.base.WinnerApplication.getInstance().getParamConfig().putString("trade_otc_aisle", "finance");
        open("产品信息", "稳健理财1号");
        assertTrue(!driver.texts().toString().contains("转让收益凭证"));
        com.wellebex.winner.application.base.WinnerApplication.getInstance().getParamConfig().putString("trade_otc_aisle", "ifs");
        open("产品信息", "转让收益凭证");
    }
}
