package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.base.adapter.PacketValueGetter;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A trade query between two dates (yyyyMMdd, the last month by default): a tap on a date picks another, and
 * "查询" queries again (queryByDate).
 */
public abstract class TradeWithDateActivity extends TradeAbstractListActivity {
    protected TextView startDateView;
    protected TextView endDateView;
    /** The row of the query's options. */
    protected View queryOptionView;
    /** What a tap on a date does: pick another. */
    protected View.OnClickListener dateListener;
    /** The date of a row, for screens whose rows carry one; and what else they keep of the query. */
    protected PacketValueGetter dateGetter;
    protected Object extraData;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        if (findViewById(R.id.trade_startdate) == null) {
            setContentView(R.layout.trade_withdate_activity);
        }
        startDateView = (TextView) findViewById(R.id.trade_startdate);
        endDateView = (TextView) findViewById(R.id.trade_enddate);
        queryOptionView = findViewById(R.id.date_row);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        endDateView.setText(format.format(day.getTime()));
        day.add(Calendar.MONTH, -1);
        startDateView.setText(format.format(day.getTime()));
        dateListener = createDateClickListener();
        startDateView.setOnClickListener(dateListener);
        endDateView.setOnClickListener(dateListener);
        findViewById(R.id.filter_query_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryByDate();
            }
        });
        super.onCreateContent(savedInstanceState);
    }

    private View.OnClickListener createDateClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                String date = ((TextView) v).getText().toString();
                new DatePickerDialog(TradeWithDateActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        ((TextView) v).setText(String.format(Locale.CHINA, "%04d%02d%02d", year, month + 1, dayOfMonth));
                    }
                }, Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1,
                        Integer.parseInt(date.substring(6))).show();
            }
        };
    }

    @Override
    protected boolean requestData() {
        return queryByDate();
    }

    /** Queries between the two dates; by default the trade query of the function id with start_date and end_date. */
    protected boolean queryByDate() {
        showProgressDialog();
        TradeQuery query = new TradeQuery(TradePacket.SUBSYSTEM_NO, functionId);
        query.setInfoByParam("start_date", startDateView.getText().toString());
        query.setInfoByParam("end_date", endDateView.getText().toString());
        TradeRequests.sendRequest(query, requestHandler);
        return true;
    }
}
