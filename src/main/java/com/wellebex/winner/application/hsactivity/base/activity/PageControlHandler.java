/*
 * Answers previous and next page requests by setting requestStart one page before or after
 * startIndex, requesting that page and showing loading; at either end it shows a toast and ends
 * the refresh instead.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.widget.PageControlListener;

/* 管理页面跳转 */
class PageControlHandler implements PageControlListener {
	final AbstractBaseHListActivity activity;

	PageControlHandler(AbstractBaseHListActivity activity) {
		this.activity = activity;
	}

	public void onPreviousPage() {
		boolean canSwitchSort;
		// On the first page, with a non-zero sort field and column, a previous request clicks the
		// current sort title instead, which flips or resets the sort through PageTabClickListener.
		if (this.activity.startIndex == 0) {
			if ((this.activity.sortFieldId == 0) || (this.activity.sortColumnIndex == 0)) {
				canSwitchSort = false;
			} else {
				canSwitchSort = true;
			}

			if (canSwitchSort) {
				this.activity.pageListView.getTitleView(this.activity.sortColumnIndex).performClick();
				StringUtils.showToast("切换排序");
			} else {
				StringUtils.showToast("已经是第一页");
			}
			this.activity.pageListView.finishRefresh();
		}
		else
		{
			// Example: startIndex 40 and pageSize 20 give requestStart 20; startIndex itself
			// follows only when the reply arrives in QuoteEventHandler.
			this.activity.requestStart = ((short)(this.activity.startIndex - this.activity.pageSize));
			this.activity.requestPreviousPage();
			this.activity.showLoading();
		}

	}

	public void onNextPage() {
		if (!this.activity.hasNextPage) {
			StringUtils.showToast("已经是最后一页了");
			this.activity.pageListView.finishRefresh();
		} else {
			this.activity.requestStart = (short) (this.activity.startIndex + this.activity.pageSize);
			this.activity.requestNextPage();
			this.activity.showLoading();
		}
	}
}
