package com.wellebex.winner.model;

/** A branch of the broker, as a spinner lists it (by its name). */
public class BranchInfo {
    public String branchId;
    public String branchName;

    public BranchInfo(String branchId, String branchName) {
        this.branchId = branchId;
        this.branchName = branchName;
    }

    @Override
    public String toString() {
        return branchName;
    }
}
