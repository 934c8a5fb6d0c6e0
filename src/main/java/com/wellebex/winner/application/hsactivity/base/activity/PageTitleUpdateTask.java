/*
 * Runnable that refreshes the page indicator and toasts the page number; when currentPage is -1
 * the page is derived from startIndex and the toast only appears when that page differs from
 * lastToastPage.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import com.wellebex.winner.advert.StringUtils;

class PageTitleUpdateTask implements Runnable {
	final QuoteEventHandler owner;

	PageTitleUpdateTask(QuoteEventHandler owner) {
		this.owner = owner;
	}

	public void run() {
		int page = this.owner.activity.currentPage;
		String pageText;
		if (this.owner.activity.currentPage == -1) {
			// Example: startIndex 40 and pageSize 20 give pageIndex 2, shown as page 3.
			int pageIndex = this.owner.activity.startIndex
					/ this.owner.activity.pageSize;
			pageText = "第" + (pageIndex + 1) + "页";
			page = pageIndex + 1;
		} else {
			pageText = "第" + this.owner.activity.currentPage + "页";
		}

		this.owner.activity.pageListView.updatePageInfo(page,
				this.owner.activity.hasPreviousPage,
				this.owner.activity.hasNextPage);
		if (owner.activity.lastToastPage != page || this.owner.activity.currentPage != -1) {
			StringUtils.showToast(pageText);
			this.owner.activity.lastToastPage = page;
		}
	}
}
