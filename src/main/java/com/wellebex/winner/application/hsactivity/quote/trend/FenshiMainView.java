/*
 * Builds a vertical page with a text line naming the code above an intraday chart that fills the
 * remaining height. A tap on the chart makes a new history dialog tied to the chart's stock and to
 * historyHandler. When historyHandler gets message 9996, it requests the history trend for the
 * current code, from the dialog's date stepped by arg1 days. A successful reply to the history
 * trend function is passed to that dialog. init must run before setCodeInfo because codeView is
 * created in init, and the code that setCodeInfo stores is the one the history request uses.
 */
package com.wellebex.winner.application.hsactivity.quote.trend;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.application.hsactivity.quote.base.items.HistoryTrendDialog;
import com.wellebex.winner.network.TradeRequests;

/** The intraday page: the code it shows and its chart (fenshi_view); a tap on the chart opens the past days. */
public class FenshiMainView extends LinearLayout {
    private TextView codeView;
    private CodeInfo code;
    /**
     * Replaced by a new dialog on every tap, so the handler always requests for and updates the
     * latest dialog.
     */
    private HistoryTrendDialog history;

    /** Asks the day the history dialog steps to (message 9996, arg1 the days to step) and shows it. */
    private final AsyncHandler historyHandler = new AsyncHandler(true) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 9996) {
                // Passing this handler as the callback routes the reply to onResponse below.
                TradeRequests.requestHisTrend(code, history.getDate(), msg.arg1, this);
            } else {
                super.handleMessage(msg);
            }
        }

        @Override
        public void onResponse(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            // Only replies with return code 0 from the history trend function reach the dialog;
            // any other reply is dropped.
            if (event.getReturnCode() == 0 && event.getFunctionId() == QuoteHisTrendPacket.FUNCTION_ID) {
                history.updateTrend(new QuoteHisTrendPacket(event.getMessageBody()));
            }
        }
    };

    public FenshiMainView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Makes the page's views. */
    public void init(Context context) {
        // Clearing first keeps a repeated init from stacking a second code line and a second
        // chart.
        removeAllViews();
        codeView = new TextView(context);
        addView(codeView);
        final FenshiView chart = new FenshiView(context);
        chart.setId(R.id.fenshi_view);
        chart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                history = new HistoryTrendDialog(getContext());
                history.setHandler(historyHandler);
                history.setStock(chart.stock);
                history.show();
            }
        });
        // Height 0 with weight 1 gives the chart all the height left below the code line.
        addView(chart, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setCodeInfo(CodeInfo code) {
        this.code = code;
        // codeView is created only in init, so calling this earlier throws.
        codeView.setText("分时 " + code.getCode());
    }
}
