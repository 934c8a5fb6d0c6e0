package com.wellebex.winner.application.hsactivity.goldenidea;

import android.content.Context;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** A product's detail groups: a group for each title, its text as the one child. */
class GoldenIdeaDetailAdapter extends ProductListAdapter {

    GoldenIdeaDetailAdapter(Context context) {
        super(context);
    }

    void setData(NodeList details) {
        setProducts(details);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return ((Element) products.item(groupPosition)).getAttribute("title");
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return products.item(groupPosition).getTextContent().trim();
    }
}
