package com.wellebex.winner.application.hsactivity.quote.trend;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.fzzq.R;

/** The intraday page: the code it shows and its chart (fenshi_view). */
public class FenshiMainView extends LinearLayout {
    private TextView codeView;

    public FenshiMainView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Makes the page's views. */
    public void init(Context context) {
        removeAllViews();
        codeView = new TextView(context);
        addView(codeView);
        FenshiView chart = new FenshiView(context);
        chart.setId(R.id.fenshi_view);
        addView(chart, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setCodeInfo(CodeInfo code) {
        codeView.setText("分时 " + code.getCode());
    }
}
