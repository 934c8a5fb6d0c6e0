/*
 * Paged news list for one security. loadStock clears the list with an empty adapter and asks
 * TradeRequests for a page starting at startPos, with requestCallback receiving the answer.
 * setupAdapter builds either a detail-item adapter or a title adapter depending on mode and posts
 * the swap through that same handler. Page gestures move startPos by pageSize and reload.
 * Attaching to a window triggers the first load, so setStock, setStartPos and setPagingEnabled
 * take effect on that load only if called before attach.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockInfoIndexPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.base.adapter.InfoItemAdapter;
import com.wellebex.winner.application.hsactivity.base.items.ColligateInfoTitleView;
import com.wellebex.winner.application.hsactivity.base.list.ViewListAdapter;
import com.wellebex.winner.application.hsactivity.info.activity.InfoDetailDialog;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockInfoItemView;
import com.wellebex.winner.application.widget.MovePageListView;
import com.wellebex.winner.application.widget.OnPageTurnListener;
import com.wellebex.winner.network.TradeRequests;

public class ColligateStockInformationView extends MovePageListView implements OnPageTurnListener {

	String[] titles;
	String[] codes;
	String[] dates;
	String[] extras;
	String[] values;
	String sortKey;

	int pageIndex;
	int pageCount;
	boolean hasNextPage;

	private short startPos;
	private boolean pagingEnabled; // 是否允许翻页
	private CodeInfo codeInfo;
	InfoItemAdapter<MyStockInfoItemView> adapterHolder;
	private byte mode;
	private String sortField;

	private InfoDetailDialog infoDialog;
	/**
	 * Handler that receives request results; setupAdapter also posts its adapter swaps through it.
	 */
	private AsyncHandler requestCallback = new InformationResponseHandler(this);

	public ColligateStockInformationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ColligateStockInformationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Mode 1 builds a styled info-item adapter and mode 0 a plain title adapter; any other mode
	 * leaves the current adapter in place. pageCount is passed through as last stored.
	 */
	void setupAdapter(MacsStockInfoIndexPacket pk) {
		if (mode == 1) {
			adapterHolder = new InfoItemAdapter<MyStockInfoItemView>(getContext(), MyStockInfoItemView.class);
			adapterHolder.setItemTextColor(getResources().getColor(R.color.colligate_stock_infomation));
			adapterHolder.setItemBackground(R.drawable.geguzixun_bgd);
			adapterHolder.setData(pk, pageCount, new InformationItemCallback(this));
			requestCallback.post(new InfoAdapterRunnable(this));

		} else if (mode == 0) {
			ViewListAdapter itemAdapter = new ViewListAdapter(getContext(), ColligateInfoTitleView.class);
			itemAdapter.setData(pk, pageCount);
			requestCallback.post(new TitleAdapterRunnable(this, itemAdapter));
		}
	}

	/**
	 * The dialog is created on first use and then reused, and every call overwrites all of its
	 * data before showing it.
	 */
	final void showInfoDialog(String[] items, String[] codes, String[] dates, int pageIndex, int pageCount, String[] extras, String[] values) {
		if (null == infoDialog) {
			infoDialog = new InfoDetailDialog(getContext());
		}
		infoDialog.setDates(dates);
		infoDialog.setItems(items);
		infoDialog.setCodes(codes);
		infoDialog.setPageCount(pageCount);
		infoDialog.setPageIndex(pageIndex);
		infoDialog.setShowHistory(true);
		infoDialog.setExtras(extras);
		infoDialog.setValues(values);
		infoDialog.show();
	}

	private boolean autoHeight = false;

	public void setAutoHeight(boolean autoAdjust) {
		autoHeight = autoAdjust;
	}

	/**
	 * Sizes the list to fit every row: each row is built fresh, measured with unbounded specs, and
	 * the dividers between rows are added. Example: 3 rows of 40 px with a 1 px divider give 3 *
	 * 40 + 2 * 1 = 122. Nothing happens unless setAutoHeight(true) was called and an adapter is
	 * set.
	 */
	public void adjustHeight() {
		ListAdapter adapter = getAdapter();
		if (autoHeight && adapter != null) {
			int count = adapter.getCount();
			int totalHeight = 0;
			for (int i = 0; i < count; i++) {
				View item = adapter.getView(i, null, this);
				item.measure(0, 0);
				totalHeight += item.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = getLayoutParams();
			params.height = totalHeight + (getDividerHeight() * (adapter.getCount() - 1));
			setLayoutParams(params);
		}
	}

	/**
	 * Rows per page for paging. Both setStock and loadStock replace it.
	 */
	short pageSize = 20;

	@Override
	public void onPreviousPage() {
		if (pagingEnabled) {
			// At the first page only a toast is shown; otherwise startPos steps back one page.
			// Both paging gestures do nothing while pagingEnabled is false.
			if (startPos == 0) {
				StringUtils.showToast("已经是第一页了");
			} else {

				startPos -= pageSize;
				loadStock(codeInfo, pageSize);

			}
		}
	}

	@Override
	public void onNextPage() {
		if (pagingEnabled) {
			// Stepping forward requires hasNextPage, and each step adds pageSize, e.g. from 20 to
			// 40.
			if (!hasNextPage) {
				StringUtils.showToast("已经是最后一页了");
			} else {

				startPos += pageSize;
				loadStock(codeInfo, pageSize);
			}
		}
	}

	public void setMode(byte mode) {
		this.mode = mode;
	}

	@Override
	public void onPageChanged(int index, int count) {
	}

	public void loadStock(CodeInfo info, short pageSize) {
		// A null code skips the request. The guard tests the stored pageSize before the argument
		// replaces it.
		if (info != null && this.pageSize > 0) {
			this.pageSize = pageSize;
			this.codeInfo = info;
			// An empty title adapter is set first so the old rows disappear while the request is
			// pending.
			setAdapter(new ViewListAdapter(getContext(), ColligateInfoTitleView.class));
			// 多请求一条，用于判断是否还有下一页
			TradeRequests.requestStockInformation(info.getCode(), startPos, (short) (this.pageSize + 1), requestCallback, sortField);
		}
	}

	public void setSortField(String sortField) {
		this.sortField = sortField;
	}

	public void setStartPos(short startPos) {
		this.startPos = startPos;
	}

	public void setPagingEnabled(boolean pagingEnabled) {
		this.pagingEnabled = pagingEnabled;
	}

	/**
	 * Always refuses focus, so the list never takes focus when it is requested.
	 */
	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		return false;
	}

	public void setStock(CodeInfo info, short pageSize) {
		this.pageSize = pageSize;
		this.codeInfo = info;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	AdapterView.OnItemClickListener itemClickListener = new InformationItemClickListener(this);

	/**
	 * Each attach reloads from the current startPos and pageSize, and a null codeInfo makes this a
	 * no-op.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		loadStock(codeInfo, pageSize);
	}

	/**
	 * The click and page-turn listeners are wired once inflation finishes.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setOnItemClickListener(itemClickListener);
		setOnPageTurnListener(this);
	}

}
