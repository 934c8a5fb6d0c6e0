package com.wellebex.winner.application.items;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The pages of a pager with a title each, for its tab strip. */
public class ViewPagerAdapter extends TabPagerAdapter {
    private List<String> titles = new ArrayList<String>();

    public void setData(List<View> pages, List<String> titles) {
        setViews(pages);
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
