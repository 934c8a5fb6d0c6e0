package com.wellebex.winner.application.hsactivity.trade.newstock;

/** "是" before a buy of the other functions: opens the risk evaluation, as before a buy. */
class OtherBuyRiskEvaluateListener extends BuyRiskEvaluateListener {
    OtherBuyRiskEvaluateListener(StockOtherFunctionActivity activity) {
        super(activity);
    }
}
