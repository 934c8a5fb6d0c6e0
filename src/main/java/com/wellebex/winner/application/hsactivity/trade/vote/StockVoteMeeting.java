/*
 * Shows the list of meetings open to network voting. onCreateContent reads the vote type from
 * config and the activity id from the intent, then sends one list request. MeetingMessageHandler
 * passes the response back to showMeetingList on the UI thread, which adds one tappable row per
 * packet row. The parsed packet is kept in a package-visible field so that
 * MeetingItemClickListener can move its cursor to the tapped row and read the fields it forwards.
 * That listener also reads exchangeType and activityId.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.NetMeetingListPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.NetMeetingListWithStockAccountPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.network.TradeRequests;

/**
 * 网络投票会议列表
 */
public class StockVoteMeeting extends TradeAbstractActivity {
    private LinearLayout listLayout;
    /**
     * "0" requests the plain meeting list and shows the company_code and company_name columns. Any
     * other value requests the stock-account variant and shows stock_code and stock_name.
     * onCreateContent overwrites this value from config.
     */
    private String voteType = "0";
    /**
     * Starts at "1" and changes only when the activity id is one of the two ids that
     * requestMeetingList recognises. MeetingItemClickListener forwards it.
     */
    String exchangeType = "1";
    String activityId = null;

    /**
     * Holds the last parsed response, and each row's tag is an index into it.
     */
    TradePacket packet;

    private View.OnClickListener itemClickListener = new MeetingItemClickListener(this);

    private AsyncHandler callback = new MeetingMessageHandler(this);

    /**
     * Picks the plain list request when voteType is "0" and the stock-account variant otherwise.
     * It adds exchange_type for the two recognised activity ids, then starts paging at position 0
     * and asks for up to 1000 rows.
     */
    private void requestMeetingList() {
        // This local packet shadows the field, which is set only from the response.
        TradePacket packet = null;
        if (voteType.equals("0")) {
            packet = new NetMeetingListPacket();
        } else {
            packet = new NetMeetingListWithStockAccountPacket();
        }
        if (activityId != null) {
            if ("1-21-4-36-1".equals(activityId)) {
                packet.setInfoByParam("exchange_type", "1");
                exchangeType = "1";
            } else if ("1-21-4-36-2".equals(activityId)) {
                exchangeType = "2";
                packet.setInfoByParam("exchange_type", "2");
            }
        }
        packet.setInfoByParam("position_str", "0");
        packet.setInfoByParam("request_num", "1000");
        TradeRequests.sendRequest(packet, callback);
    }

    /**
     * Must run on the UI thread because it inflates and adds views. Rows are appended to
     * listLayout, so a second call adds a second set after the first.
     */
    void showMeetingList(INetworkEvent event) {
        packet = new TradePacket(event.getMessageBody());
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < packet.getRowCount(); i++) {
            LinearLayout meetingItem = (LinearLayout) inflater.inflate(R.layout.stock_vote_meeting_list_item, null);
            TextView tvName = (TextView) meetingItem.findViewById(R.id.vote_info);
            TextView tvStatus = (TextView) meetingItem.findViewById(R.id.vote_status);
            TextView tvCodeName = (TextView) meetingItem.findViewById(R.id.vote_code_name);
            TextView tvTime = (TextView) meetingItem.findViewById(R.id.vote_time);
            // Moves the packet cursor so that the reads below come from row i.
            packet.setIndex(i);
            tvName.setText(packet.getInfoByParam("meeting_name"));
            String status = packet.getInfoByParam("deal_status");
            // A missing deal_status leaves the label as inflated. "1" (voted, as the vote screen reads
            // it) shows 已投票 on grey, and any other value shows 未投票.
            if (!StringUtils.isEmpty(status)) {
                tvStatus.setVisibility(View.VISIBLE);
                String statusstr = "未投票";
                if (status.equals("1")) {
                    tvStatus.setBackgroundColor(0xffa5a5a5);
                    statusstr = "已投票";
                }
                tvStatus.setText(statusstr);
            }
            // Uses the same choice as the request: voteType "0" shows the company fields, and any
            // other value shows the stock fields.
            if (voteType.equals("0")) {
                tvCodeName.setText(packet.getInfoByParam("company_code") + "  " + packet.getInfoByParam("company_name"));
            } else {
                tvCodeName.setText(packet.getInfoByParam("stock_code") + "  " + packet.getInfoByParam("stock_name"));
            }
            tvTime.setText(packet.getInfoByParam("begin_date") + " 至 " + packet.getInfoByParam("end_date"));

            // The boxed index lets MeetingItemClickListener find this row in the packet again.
            meetingItem.setTag(Integer.valueOf(i));

            meetingItem.setOnClickListener(itemClickListener);
            listLayout.addView(meetingItem);
        }
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        this.setContentView(R.layout.stock_vote_meeting_activity);

        // Replaces the default "0", and must happen before requestMeetingList, which branches on
        // it.
        voteType = WinnerApplication.getInstance().getParamConfig().getConfig("trade_net_vote_type");

        Intent t = getIntent();
        activityId = t.getStringExtra("activity_id");

        // listLayout must be bound before the request is sent, because the response fills it.
        listLayout = (LinearLayout) findViewById(R.id.vote_meeting_layout);
        requestMeetingList();
    }
}
