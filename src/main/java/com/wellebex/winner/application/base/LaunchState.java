package com.wellebex.winner.application.base;

/** What the current launch asked for ("trade" for a trade deep link), until it is served. */
public class LaunchState {
    private String target;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
