/*
 * A list row that shows a service's name, adds "  >" when the service has child services, and
 * hands back the service it was given.
 */
package com.wellebex.winner.application.hsactivity.info.item;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.info.adapter.InfoServiceData;

import java.util.ArrayList;

/** A row of a service list: the service's name (with an arrow when it has child services). */
public class InfoServiceItemView extends TextView {
    /**
     * Null until setService; the getters below need setService to have been called.
     */
    private InfoServiceData service;

    public InfoServiceItemView(Context context) {
        super(context);
        setTextColor(Color.BLACK);
        setPadding(16, 24, 16, 24);
    }

    public void setService(InfoServiceData service) {
        this.service = service;
        setText(service.children.isEmpty() ? service.title : service.title + "  >");
    }

    public String getTitle() {
        return service.title;
    }

    public ArrayList<InfoServiceData> getChildServices() {
        // Returns the service's own children list, not a copy.
        return service.children;
    }

    public InfoServiceData getInfoService() {
        return service;
    }
}
