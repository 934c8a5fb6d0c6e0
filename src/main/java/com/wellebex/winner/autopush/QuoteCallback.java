package com.wellebex.winner.autopush;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

import java.util.List;

/** A part of a screen that follows the real-time pushes of its securities. */
public interface QuoteCallback {
    List<CodeInfo> getCodes();

    void onRtdUpdate(QuoteRtdAutoPacket packet);
}
