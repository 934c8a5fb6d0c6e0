package com.wellebex.winner.application.hsactivity.trade.vote;

import java.util.ArrayList;
import java.util.List;

/**
 * A motion of a meeting (7805) and its sub-motions, the rows whose number has the same integer part; code and name are
 * its number and text as a sub-motion shows them, sortKey its number.
 */
class VoteMotion {
    String motionNo;
    String voteMotion;
    String initDate;
    String voteInfo;
    String voteType;
    String numControl;
    String refCode;
    String voteRelation;
    String meetingSeq;
    String meetingName;
    String positionStr;
    String code;
    String name;
    Integer sortKey;
    final List<VoteMotion> subMotions = new ArrayList<VoteMotion>();
}
