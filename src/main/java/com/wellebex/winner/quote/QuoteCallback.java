package com.wellebex.winner.quote;

import com.wellebex.armo.quote.CodeInfo;

import java.util.List;

/** A part of a screen that shows quotes of these securities. */
public interface QuoteCallback {
    List<CodeInfo> getCodeInfos();
}
