/*
 * Checks the transfer amount typed into the owning multi-bank activity before a transfer is
 * submitted. The checks run in a fixed order: the two accounts must differ, the amount must not be
 * empty, it must pass StringUtils.isIllegalAmount, and it must be at least 0.01. The first check
 * that fails sets the activity's errorMessage, calls showErrorMessage and ends the click. Only
 * input that passes every check reaches MultiBankMasterSlaveActivity.submitTransfer.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.text.TextUtils;
import android.view.View;

import com.wellebex.winner.advert.StringUtils;

class TransferClickListener implements View.OnClickListener {
    final MultiBankMasterSlaveActivity owner;

    TransferClickListener(MultiBankMasterSlaveActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        // Value indexOf returns when the text has no decimal point.
        int notFound = -1;
        // Picking the same account as source and target is rejected before the amount is read at
        // all.
        if (this.owner.targetIndex != this.owner.sourceIndex) {
            if (!TextUtils.isEmpty(this.owner.amountEdit.getText().toString())) {
                if (!StringUtils.isIllegalAmount(this.owner.amountEdit.getText().toString())) {
                    try {
                        // Whole numbers are parsed as long, so only exactly zero is rejected: "0"
                        // fails and "1" passes. Text with a point is compared as a double instead,
                        // so "0.001" fails and "0.01" passes.
                        if (this.owner.amountEdit.getText().toString().indexOf(".") == notFound) {
                            if (Long.parseLong(this.owner.amountEdit.getText().toString()) == 0) {
                                this.owner.errorMessage = "转账金额不能小于0.01元";
                                this.owner.showErrorMessage();
                                return;
                            }
                        } else if (Double.parseDouble(this.owner.amountEdit.getText().toString()) < 0.01) {
                            this.owner.errorMessage = "转账金额不能小于0.01元";
                            this.owner.showErrorMessage();
                            return;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        this.owner.errorMessage = "转账金额不正确！";
                        this.owner.showErrorMessage();
                        return;
                    }
                    // The raw text is passed on, not the parsed number.
                    MultiBankMasterSlaveActivity.submitTransfer(this.owner, this.owner.amountEdit.getText().toString());
                    return;
                }
                this.owner.errorMessage = "转账金额非法";
                this.owner.showErrorMessage();
                return;
            }
            this.owner.errorMessage = "转账金额不能为空";
            this.owner.showErrorMessage();
            return;
        }
        this.owner.errorMessage = "转账账户不能是同一个";
        this.owner.showErrorMessage();
        return;
    }
}
