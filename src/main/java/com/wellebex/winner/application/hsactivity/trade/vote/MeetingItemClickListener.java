/*
 * Opens the vote page for a tapped meeting row. The row's tag selects a row of the shared packet,
 * whose fields are copied into intent extras, and navigation then goes to page 1-21-4-37.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.navigation.PageNavigator;

class MeetingItemClickListener implements View.OnClickListener {
    final StockVoteMeeting meeting;

    MeetingItemClickListener(StockVoteMeeting meeting) {
        this.meeting = meeting;
    }

    @Override
    public void onClick(View v) {

        Intent i = new Intent();

        // The tag is the Integer row index set when the row was built. Moving the packet cursor
        // here makes every getInfoByParam call below read that row.
        meeting.packet.setIndex((Integer) v.getTag());
        i.putExtra("meeting_name", meeting.packet.getInfoByParam("meeting_name"));
        i.putExtra("time", meeting.packet.getInfoByParam("begin_date") + " 至 " + meeting.packet.getInfoByParam("end_date"));
        i.putExtra("code_name", meeting.packet.getInfoByParam("company_code") + "  " + meeting.packet.getInfoByParam("company_name"));

        i.putExtra("meeting_seq", meeting.packet.getInfoByParam("meeting_seq"));
        i.putExtra("stock_code", meeting.packet.getInfoByParam("stock_code"));
        i.putExtra("deal_status", meeting.packet.getInfoByParam("deal_status"));
        // The exchange type is passed only for the two activity ids for which requestMeetingList
        // set it.
        if ("1-21-4-36-1".equals(meeting.activityId)
                || "1-21-4-36-2".equals(meeting.activityId)) {
            i.putExtra("type", meeting.exchangeType);
        }
        PageNavigator.navigate(meeting, "1-21-4-37", i);
    }
}
