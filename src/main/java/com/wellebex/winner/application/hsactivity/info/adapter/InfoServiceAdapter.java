/*
 * Shows a list of services as InfoServiceItemView rows. Each row keeps its service, so a click
 * handler such as InfoServiceMainActivity's can read the service, its title and its children from
 * the clicked view.
 */
package com.wellebex.winner.application.hsactivity.info.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.winner.application.hsactivity.info.item.InfoServiceItemView;

import java.util.List;

/** The rows of a service list. */
public class InfoServiceAdapter extends BaseAdapter {
    private final Context context;
    private final List<InfoServiceData> services;

    public InfoServiceAdapter(Context context, List<InfoServiceData> services) {
        this.context = context;
        // Keeps the caller's list itself, not a copy.
        this.services = services;
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public Object getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is made on each call, and convertView is not reused.
        InfoServiceItemView row = new InfoServiceItemView(context);
        row.setService(services.get(position));
        return row;
    }
}
