/*
 * Feeds an expandable list from a DOM NodeList of product elements. Each element becomes a group
 * titled by its name attribute in book-title marks, with one child: the trimmed text of its first
 * agreement element. setProducts swaps in the list and asks the view to redraw, and until it is
 * called the list shows nothing. Groups and children are drawn as plain TextViews by one helper
 * that reuses recycled views and changes only the left padding.
 */
package com.wellebex.winner.application.hsactivity.goldenidea;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The products' agreements: a group for each agreement's name, its text as the one child. */
class ProductListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Null until setProducts runs; getGroupCount counts null as zero groups, so the list can be
     * shown before the data arrives.
     */
    NodeList products;

    ProductListAdapter(Context context) {
        this.context = context;
    }

    void setProducts(NodeList products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return products == null ? 0 : products.getLength();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // A node with name="A" gives the title 《A》; each node is cast to Element.
        return "《" + ((Element) products.item(groupPosition)).getAttribute("name") + "》";
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Only the first agreement element is read, and the whitespace around its text from the
        // XML layout is trimmed.
        return ((Element) products.item(groupPosition)).getElementsByTagName("agreement").item(0).getTextContent().trim();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Groups are drawn with a left padding of 40 and children with 16, so the agreement text
        // sits less indented than its title.
        return text(convertView, getGroup(groupPosition).toString(), 40);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return text(convertView, getChild(groupPosition, childPosition).toString(), 16);
    }

    private View text(View convertView, String text, int paddingLeft) {
        // A recycled view keeps the text and padding of whatever row it last showed, so both are
        // set again every time.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(paddingLeft, 12, 12, 12);
        view.setText(text);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The agreement text cannot be selected, so a tap on a child does nothing.
        return false;
    }
}
