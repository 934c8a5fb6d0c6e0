package com.wellebex.winner.application.hsactivity.quote.fund;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;

/**
 * 开放基金超市 ("1-17"): the funds of the quote server's fund market, sorted by their change, a page at a time; a row
 * opens the fund's quote.
 */
public class FundMarketActivity extends AbstractBaseHListActivity {
    /** The Shanghai fund market. */
    private static final int FUND_MARKET = 0x1104;

    @Override
    protected void initListConfig() {
        titleName = "开放基金超市";
        titles = new String[] { "名称", "最新", "涨跌", "涨幅", "昨收", "成交量", "成交额", "最高", "最低" };
        sortFieldIds = new int[] { -1, 10049, 10050, 10057, 10059, -1, 10067, 10053, 10054 };
        requestFields = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40, 41 };
        columnKeys = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23 };
        sortFieldId = 10057;
        sortColumnIndex = 3;
        marketType = FUND_MARKET;
    }
}
