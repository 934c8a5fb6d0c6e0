package com.wellebex.winner.application.hsactivity.trade.fund;

/** The fund forms' helper field; nothing of the code calls a member of it. */
class FundInfoHelper {
}
