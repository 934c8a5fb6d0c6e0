package com.wellebex.winner.application.hsactivity.quote.base.items;

/** What the index bar shows of an index: its texts and their colour. */
class IndexBean {
    String name;
    String value;
    String change;
    String changePercent;
    String price;
    int color;
}
