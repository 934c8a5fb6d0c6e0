/*
 * Orders map entries whose values are VoteMotion objects by sortKey, descending, because
 * compareValues compares b against a. compare casts its raw Object arguments to entries before
 * delegating.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import java.util.Comparator;
import java.util.Map;

class EntryValueComparator implements Comparator {
    final StockNetVote vote;

    EntryValueComparator(StockNetVote vote) {
        this.vote = vote;
    }

    public int compareValues(Map.Entry<String, VoteMotion> a, Map.Entry<String, VoteMotion> b) {
        return b.getValue().sortKey.compareTo(a.getValue().sortKey);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareValues((Map.Entry<String, VoteMotion>) o1, (Map.Entry<String, VoteMotion>) o2);
    }
}
