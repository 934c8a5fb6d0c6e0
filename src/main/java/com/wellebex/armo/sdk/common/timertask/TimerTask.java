package com.wellebex.armo.sdk.common.timertask;

/** A job that ScheduledFactory runs every period (milliseconds). */
public abstract class TimerTask implements Runnable {
    private int periodTime = 1000;

    public int getPeriodTime() {
        return periodTime;
    }

    public void setPeriodTime(int periodTime) {
        this.periodTime = periodTime;
    }
}
