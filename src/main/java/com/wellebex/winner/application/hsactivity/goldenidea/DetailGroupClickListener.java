/*
 * Makes the detail list an accordion: a tap on an open group closes it, and a tap on a closed one
 * closes all groups and opens it.
 */
package com.wellebex.winner.application.hsactivity.goldenidea;

import android.view.View;
import android.widget.ExpandableListView;

/** A detail group opens alone: the others of its page close. */
class DetailGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final GoldenIdeaDetailActivity activity;

    DetailGroupClickListener(GoldenIdeaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
            // Returning true stops the list's own expand or collapse from undoing this.
            return true;
        }
        for (int i = 0; i < parent.getExpandableListAdapter().getGroupCount(); i++) {
            parent.collapseGroup(i);
        }
        parent.expandGroup(groupPosition);
        return true;
    }
}
