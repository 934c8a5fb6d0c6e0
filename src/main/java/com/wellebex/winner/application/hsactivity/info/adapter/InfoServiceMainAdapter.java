/*
 * Lists an article-list reply with ColligateInfoTitleView rows. The packet is set at construction,
 * so the count is the reply's row count from the start.
 */
package com.wellebex.winner.application.hsactivity.info.adapter;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;

/** The articles of the service the info page shows. */
public class InfoServiceMainAdapter extends ColligateInfoAdapter {
    public InfoServiceMainAdapter(Context context, InfoGetSerialNoPacket packet) {
        super(context, ColligateInfoTitleView.class);
        setPacket(packet);
    }
}
