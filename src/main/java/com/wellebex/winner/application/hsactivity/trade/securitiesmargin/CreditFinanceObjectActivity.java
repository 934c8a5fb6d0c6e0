/*
 * Paged list of MarginFinSecuAssureInfoQuery results with an optional stock-code search.
 * onCreateContent runs the base setup and then initSearchViews, which binds the search button, the
 * code field and a soft keyboard. The config value decides whether the search input becomes
 * visible. requestData reads the code field on each call. A non-empty code is sent as a lookup of
 * that one stock; an empty field sends the current page instead.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.margin.MarginFinSecuAssureInfoQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.StringUtils;

public class CreditFinanceObjectActivity extends TradePagingListActivity {
    private EditText searchCodeInput;
    private Button searchButton;

    /**
     * The listener is created together with the activity and holds a reference to it. It is
     * attached to the search button in initSearchViews.
     */
    private View.OnClickListener searchClickListener = new CreditFinanceSearchClickListener(this);

    private void initSearchViews() {
        // Only the config values "1" and "3" make the search input visible here. Any other value
        // leaves its visibility as the layout set it.
        String query = WinnerApplication.getInstance().getParamConfig().getConfig("trade_margin_debt_code_query");
        if (query.equals("1") || query.equals("3")) {
            findViewById(R.id.search_input).setVisibility(View.VISIBLE);
        }
        this.searchButton = (Button) findViewById(R.id.search_btn);
        this.searchButton.setOnClickListener(this.searchClickListener);
        // The searched stock code, typed through the bound soft keyboard.
        this.searchCodeInput = (EditText) findViewById(R.id.startdateET);
        // The soft keyboard is created with mode 0 and bound to the code field, so typing in that
        // field goes through the keyboard.
        this.keyBoard = new MySoftKeyBoard(this, 0);
        this.keyBoard.addEditText(this.searchCodeInput);
    }

    @Override
    protected boolean requestData() {
        // The text is read before resetList runs.
        String searchCode = this.searchCodeInput.getText().toString();
        resetList();
        MarginFinSecuAssureInfoQuery request = new MarginFinSecuAssureInfoQuery();
        // With a code typed, the request carries only the stock code and no paging info. With an
        // empty field, setPagingInfo fills in the page and no stock code is set.
        if (!StringUtils.isEmpty(searchCode)) {
            request.setStockCode(searchCode);
        } else {
            setPagingInfo(request);
        }
        TradeRequests.sendRequest(request, this.requestHandler);
        return true;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.trade_stocklist_activity_support_code_search);
        this.navigationId = "1-21-9-2-4";
        this.functionId = 715;
        super.onCreateContent(savedInstanceState);
        // This must run after super.onCreateContent so that the views exist. requestData reads
        // searchCodeInput, which is null until this has run.
        initSearchViews();
    }
}
