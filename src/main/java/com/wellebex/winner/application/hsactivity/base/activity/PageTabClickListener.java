/*
 * Handles a click on a sort column title: the TextView's Integer tag gives the column index,
 * columns whose field id is -1 are ignored, and the sort column, field and order are updated
 * before paging restarts at zero and a new sort request is sent.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;
import android.widget.TextView;

/* 响应排序标题被点击的事件 */
class PageTabClickListener implements android.view.View.OnClickListener {
	final AbstractBaseHListActivity activity;

	PageTabClickListener(AbstractBaseHListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		int columnIndex;
		int previousField = this.activity.sortFieldId;
		if ((((view instanceof TextView)) && (view.getTag() != null))) {
			columnIndex = ((Integer) view.getTag()).intValue();
			if (this.activity.sortFieldIds[columnIndex] != -1) {
				// setSortMark receives the old column index and the old field's key, because
				// sortColumnIndex only moves to the clicked column on the next line.
				if (this.activity.sortKeyMap.get(this.activity.sortFieldId) != null) {
					this.activity.pageListView.setSortMark(this.activity.sortColumnIndex,
							this.activity.sortKeyMap.get(this.activity.sortFieldId));
				}

				this.activity.sortColumnIndex = columnIndex;
				this.activity.sortFieldId = this.activity.sortFieldIds[this.activity.sortColumnIndex];

				if(activity.sortChangeListener != null)
				{
					activity.sortChangeListener .onSortFieldChanged(activity.sortFieldId);
				}

				// Clicking the same field again flips sortOrder between 0 and 1; with
				// resetSortOnToggle set, a click while sortOrder is 0 on a non-zero field falls
				// back to column 0 and defaultSortFieldId instead, and a different field always
				// starts at order 1.
				if (previousField == this.activity.sortFieldId) {
					if (this.activity.resetSortOnToggle) {
						if ((this.activity.sortOrder == 0)
								&& (this.activity.sortFieldId != 0)) {
							this.activity.sortColumnIndex = 0;
							this.activity.sortFieldId = this.activity.defaultSortFieldId;
							this.activity.sortKey = null;
						} else {
							this.activity.sortOrder ^= 1;
						}
					} else {
						this.activity.sortOrder ^= 1;
					}
				} else {
					this.activity.sortOrder = 1;
				}

				this.activity.startIndex = 0;
				this.activity.requestStart = 0;
				if (this.activity.sortKeyMap.get(this.activity.sortFieldId) != null) {
					this.activity.sortKey = this.activity.sortKeyMap
							.get(this.activity.sortFieldId);
				}

				this.activity.sendSortRequest(this.activity.buildSortRequest());
				this.activity.showLoading();
			}
		}
	}
}
