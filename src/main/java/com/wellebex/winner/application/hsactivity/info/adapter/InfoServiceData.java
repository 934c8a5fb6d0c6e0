package com.wellebex.winner.application.hsactivity.info.adapter;

import java.io.Serializable;
import java.util.ArrayList;

/** An info service: its number, name, the permission it asks ("1" open to all) and its child services. */
public class InfoServiceData implements Serializable {
    public final String serviceNo;
    public final String title;
    public final String permission;
    public final ArrayList<InfoServiceData> children = new ArrayList<InfoServiceData>();

    public InfoServiceData(String serviceNo, String title, String permission) {
        this.serviceNo = serviceNo;
        this.title = title;
        this.permission = permission;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InfoServiceData && ((InfoServiceData) other).serviceNo.equals(serviceNo);
    }

    @Override
    public int hashCode() {
        return serviceNo.hashCode();
    }
}
