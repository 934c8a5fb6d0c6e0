/*
 * Pager holding one security's detail pages: a main page whose layout depends on the kind of
 * security, an intraday trend page and a K-line page. setData must be called before any update,
 * because it stores the stock and head view and rebuilds all pages. createMainView binds only the
 * panels that its mode's layout provides. The activity then pushes real-time, auto-push, trend and
 * field packets into the on... methods, which hand each packet to whichever panels are bound and
 * skip the null ones. The K-line page is kept across setData calls and refreshed rather than
 * rebuilt.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateFenshiView;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateIndexDetailDownView;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateOptionDetailRightView;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateStockInformationView;
import com.wellebex.winner.application.hsactivity.quote.colligate.DetailPanel;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineViewMain;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiView;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiMainView;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiView;
import com.wellebex.winner.application.hsactivity.trade.base.items.FivePriceInfoView;
import com.wellebex.winner.application.items.HsViewPager;
import com.wellebex.winner.application.widget.HsTabView4NinePatch;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.network.TradeRequests;

import java.util.ArrayList;
import java.util.List;

public class StockDetailView extends HsViewPager {

	// /////////////////////////////////////// 数据部分 ////////////////////////////////////////////

	EntrustOrder quoteData;
	/**
	 * Page modes returned by getViewType; createMainView and bindViews switch on them to pick a
	 * layout and the panels to bind.
	 */
	private final byte modePrice = 0;
	private final byte modeIndex = 1;
	private final byte modeFuture = 2;
	private final byte modeOption = 3;
	private final byte modeCulturalStock = 5;
	private final byte modeCulturalIndex = 6;
	private final byte modeFutureAlt = 7;

	private ColligateHeadView headView;
	// /////////////////////////////////////// 界面部分 ////////////////////////////////////////////
	// 分时头部的其他属性指标
	private ColligateFenshiView fenshiView;
	// 行情明细
	private DetailPanel detailDownPanel;
	// 行情明细右侧
	private DetailPanel rightPanel;
	// 五档买卖与明细表的容器
	ViewAnimator pager;
	// 五档买卖
	private FivePriceInfoView fivePriceView;
	// 明细表
	ChengjiaomingxiView tickView;
	// 分时
	private FenshiMainView fenshiMainView;
	private FenshiView trendView;
	// K线
	private KlineViewMain klineView;
	// 股票资料信息
	private ColligateStockInformationView stockInfoView;
	// K线框架
	private KlineViewMain klineMainView;

	private int itemHeight = 40;

	public StockDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemHeight = context.getResources().getDimensionPixelSize(R.dimen.site_item_height);
	}

	/**
	 * Reads the quoteData field rather than its argument, so quoteData must be set first. For
	 * market 12288, kind 0 gives the cultural index mode and any other kind the cultural stock
	 * mode. Otherwise the type tests run in order and the first match wins; a type that matches
	 * none gives modePrice.
	 */
	private byte getViewType(EntrustOrder stock) {
		if (quoteData.getCodeInfo().getMarket() == 12288) {
			if (quoteData.getCodeInfo().getKind() == 0)
				return modeCulturalIndex;
			else
				return modeCulturalStock;
		} else {
			if (StringUtils.isIndex(quoteData.getCodeType()))
				return modeIndex;
			else if (StringUtils.isCultural(quoteData.getCodeType()))
				return modeCulturalIndex;
			else if (StringUtils.isFutures(quoteData.getCodeType()))
				return modeFuture;
			else if (StringUtils.isOption(quoteData.getCodeType()))
				return modeOption;
			else if (StringUtils.isFutureAlt(quoteData.getCodeType()))
				return modeFutureAlt;
			else {
				return modePrice;
			}
		}

	}

	// //////////////////////////////////////// 视图创建 /////////////////////////////////////
	private void initPages() {
		// Rebuilds the three pages in order: the main page, a new trend page, and the K-line page,
		// which is created once and refreshed when reused.
		List<View> views = new ArrayList<View>();
		// step1:创建第一个页面：
		View page1 = createMainView();
		views.add(page1);
		// step2:加入分时视图
		FenshiMainView fenshiView = new FenshiMainView(getContext());
		setupFenshi(fenshiView);
		views.add(fenshiView);
		// step3：加入K线视图．
		boolean cached = true;
		// cached stays true only when an earlier setData already built the K-line view. Only then
		// is refresh called, after setupKline has bound the new stock.
		if (klineMainView == null) {
			klineMainView = new KlineViewMain(getContext());
			cached = false;
		}
		setupKline(klineMainView);
		if (cached)
			klineMainView.refresh();
		views.add(klineMainView);
		// setViews receives the pages in main, trend, K-line order, matching the 0, 1 and 2 that
		// StockDetailActivity passes to setCurrentItem.
		setViews(views);
	}

	/**
	 * Option mode only: puts the five-level price view in the pager as child 0 and the option
	 * right panel as child 1, and adds a tab for each. Does nothing while quoteData is null.
	 */
	private void initRightPanel(View parent) {
		if (quoteData != null) {
			fivePriceView = new FivePriceInfoView(getContext());
			fivePriceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			fivePriceView.setId(0);
			fivePriceView.setOnPriceClickListener(new StockDetailSellListener(this));
			// This panel also becomes the rightPanel that receives real-time, trend and field
			// updates.
			rightPanel = new ColligateOptionDetailRightView(getContext());
			((View) rightPanel).setLayoutParams(new FrameLayout.LayoutParams(android.view.WindowManager.LayoutParams.FILL_PARENT,
					android.view.WindowManager.LayoutParams.FILL_PARENT));

			pager.addView(fivePriceView);
			pager.addView((View) rightPanel);
			// The first tab, 盘口, matches the child displayed here.
			pager.setDisplayedChild(0);
			HsTabView4NinePatch hsTab = (HsTabView4NinePatch) parent.findViewById(R.id.button_tab);
			hsTab.addTab("盘口", 14.0F, getResources().getColor(R.color.colligate_little_dim));
			hsTab.addTab("实时", 14.0F, getResources().getColor(R.color.colligate_little_dim));
			hsTab.setTabBackgrounds(R.drawable.pan_kou_selector, 0, R.drawable.ming_xi_selector);
			hsTab.setSelectedTabBackgrounds(R.drawable.s_pankoumingxi_selectedl_bgd, 0, R.drawable.s_pankoumingxi_selectedr_bgd);
			hsTab.setTabSelectListener(new StockDetailFlipListener(this));
			hsTab.refreshTabs();

		}
	}

	/**
	 * Binds the main page's panels for the mode. The fenshi header and the detail panel are bound
	 * in every mode, with the detail panel taken from a separate id for code type 9729. The mode
	 * then adds its own panels: a tick pager, a right panel or an option pager.
	 */
	private void bindViews(View parent, byte mode) {
		if (parent != null) {
			// 分时头部的其他属性指标
			fenshiView = (ColligateFenshiView) parent.findViewById(R.id.quote_colligate_fenshi_view);
			if (quoteData.getCodeType() == 9729) {
				detailDownPanel = (DetailPanel) parent.findViewById(R.id.quote_colligate_detail_view_hksh);
			} else {
				// 行情明细
				detailDownPanel = (DetailPanel) parent.findViewById(R.id.quote_colligate_detail_view);
			}
			if (detailDownPanel instanceof View)
				((View) detailDownPanel).setVisibility(View.VISIBLE);
			if (mode == modePrice) {
				pager = (ViewAnimator) parent.findViewById(R.id.vPager);
				initTickPanel(parent);
				// With source_of_information off, both information sections are hidden. With it
				// on, Hong Kong stocks hide them too, and other stocks get a more link and an
				// information view bound to the stock.
				if (!WinnerApplication.getInstance().getParamConfig().getBoolean("source_of_information")) {
					parent.findViewById(R.id.quote_colligate_stock_xxdl_view).setVisibility(View.GONE);
					parent.findViewById(R.id.quote_colligate_stock_information_view).setVisibility(View.GONE);
				} else {
					if (StringUtils.isHkStock(quoteData.getCodeType())) {
						// 如果是港股，隐藏资讯详情
						parent.findViewById(R.id.quote_colligate_stock_xxdl_view).setVisibility(View.GONE);
						parent.findViewById(R.id.quote_colligate_stock_information_view).setVisibility(View.GONE);
						// This return also skips the information_source_url check at the end of
						// the method.
						return;
					}
					// 查看更多
					TextView TV_stock_information_more = (TextView) parent.findViewById(R.id.TV_stock_information_more);
					TV_stock_information_more.setOnClickListener(clickListener);
					// 资讯详情
					stockInfoView = (ColligateStockInformationView) parent.findViewById(R.id.quote_colligate_stock_information_view);
					stockInfoView.setMode((byte) 0);
					stockInfoView.setStock(quoteData.getCodeInfo(), (short) 10);
					stockInfoView.setAutoHeight(true);
				}
			} else if (mode == modeIndex) {
				rightPanel = (DetailPanel) parent.findViewById(R.id.quote_colligate_right_view);
			} else if (mode == modeFuture) {
				rightPanel = (DetailPanel) parent.findViewById(R.id.quote_colligate_right_view);
			} else if (mode == modeOption) {
				pager = (ViewAnimator) parent.findViewById(R.id.vPager);
				initRightPanel(parent);
			} else if (mode == modeCulturalIndex) {
				detailDownPanel = (DetailPanel) parent.findViewById(R.id.quote_colligate_cultural_index_detail_down);
				rightPanel = (DetailPanel) parent.findViewById(R.id.quote_colligate_cultural_index_detail_right);
			} else if (mode == modeCulturalStock) {
				pager = (ViewAnimator) parent.findViewById(R.id.vPager);
				initTickPanel(parent);
			} else if (mode == modeFutureAlt) {
				rightPanel = (DetailPanel) parent.findViewById(R.id.quote_colligate_right_view);
			}
			// A source URL containing 3X hides the xxdl section, if the layout has one, in any
			// mode that reaches this point.
			String url = WinnerApplication.getInstance().getParamConfig().getConfig("information_source_url");
			if (url.contains("3X")) {
				if (parent.findViewById(R.id.quote_colligate_stock_xxdl_view) != null)
					parent.findViewById(R.id.quote_colligate_stock_xxdl_view).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * klineView is the reference that receives real-time and field updates. Both setters are
	 * skipped while quoteData is null.
	 */
	private void setupKline(KlineViewMain kLineMain) {
		if (kLineMain != null && quoteData != null) {
			kLineMain.setHeadView(headView);
			kLineMain.setStock(quoteData);
			klineView = kLineMain;
		}
	}

	/**
	 * Initializes the trend page, then finds its fenshi_view child and gives it the stock.
	 * Afterwards fenshiMainView and trendView both point into this page, so onTrendData and
	 * onRtdAutoData reach it.
	 */
	private void setupFenshi(FenshiMainView fenshiMainView) {
		if (fenshiMainView != null && quoteData != null) {
			fenshiMainView.init(getContext());
			FenshiView fenshi = (FenshiView) fenshiMainView.findViewById(R.id.fenshi_view);
			fenshi.setStock(quoteData);
			fenshiMainView.setCodeInfo(quoteData.getCodeInfo());
			this.fenshiMainView = fenshiMainView;
			trendView = fenshi;
		}
	}

	/**
	 * Inflates the main page layout for the mode and binds its panels, returning null while
	 * quoteData is null. Price mode uses a separate layout for Hong Kong stocks, and the future
	 * and alternative-future modes share one layout.
	 */
	private View createMainView() {
		View page1 = null;
		if (quoteData != null) {
			byte viewType = getViewType(quoteData);
			switch (viewType) {
				case modeCulturalIndex: {
					// 动态创建视图_外盘指数
					page1 = inflate(getContext(), R.layout.quote_colligate_cultural_index_main_view, null);
					break;
				}
				case modeCulturalStock: {
					page1 = inflate(getContext(), R.layout.quote_colligate_cultural_stock_main_view, null);
					break;
				}
				case modeFuture: {
					// 动态创建视图_期货
					page1 = inflate(getContext(), R.layout.quote_colligate_future_main_view, null);
					break;
				}
				case modeIndex: {
					// 动态创建视图_指数
					page1 = inflate(getContext(), R.layout.quote_colligate_index_main_view, null);
					break;
				}
				case modeOption: {
					page1 = inflate(getContext(), R.layout.quote_colligate_option_main_view, null);
					break;
				}
				case modePrice: {
					if (StringUtils.isHkStock(quoteData.getCodeType()))
						page1 = inflate(getContext(), R.layout.quote_colligate_hk_stock_main_view, null);
					else
					// 动态创建视图_普通股票
						page1 = inflate(getContext(), R.layout.quote_colligate_stock_main_view, null);
					break;
				}
				case modeFutureAlt: {
					page1 = inflate(getContext(), R.layout.quote_colligate_future_main_view, null);
					break;
				}
				default: {
					page1 = inflate(getContext(), R.layout.quote_colligate_stock_main_view, null);
					break;
				}
			}
			// 绑定每个视图的控件
			bindViews(page1, viewType);
		}
		return page1;
	}

	/**
	 * Used in price and cultural stock modes. Pager child 0 is the five-level price view, whose
	 * price taps go to StockDetailOrderListener, and child 1 is the tick list. Tabs 盘口 and 明细
	 * switch between them through StockDetailFlipRefreshListener.
	 */
	private void initTickPanel(View parent) {
		if (quoteData != null) {
			fivePriceView = new FivePriceInfoView(getContext());
			fivePriceView.setOnPriceClickListener(new StockDetailOrderListener(this));
			fivePriceView.setLayoutParams(new FrameLayout.LayoutParams(android.view.WindowManager.LayoutParams.FILL_PARENT,
					android.view.WindowManager.LayoutParams.FILL_PARENT));
			tickView = new ChengjiaomingxiView(getContext());
			tickView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			tickView.setMode((byte) 3);
			tickView.setTextSize(StringUtils.pxToSp(StringUtils.dimenToPx(R.dimen.font_smaller)));
			tickView.setId(0);
			tickView.setOnClickListener(clickListener);
			tickView.setCount(15); // 开始就请求15条明细
			pager.addView(fivePriceView);
			pager.addView(tickView);
			pager.setDisplayedChild(0);
			HsTabView4NinePatch hsTab = (HsTabView4NinePatch) parent.findViewById(R.id.button_tab);
			hsTab.addTab("盘口", 14.0F, getResources().getColor(R.color.colligate_little_dim));
			hsTab.addTab("明细", 14.0F, getResources().getColor(R.color.colligate_little_dim));
			hsTab.setTabBackgrounds(R.drawable.pan_kou_selector, 0, R.drawable.ming_xi_selector);
			hsTab.setSelectedTabBackgrounds(R.drawable.s_pankoumingxi_selectedl_bgd, 0, R.drawable.s_pankoumingxi_selectedr_bgd);
			hsTab.setTabSelectListener(new StockDetailFlipRefreshListener(this));
			hsTab.refreshTabs();
		}
	}

	/**
	 * Last position passed to setTabPosition; tickView also receives it when present.
	 */
	int pagePosition = 0;

	/** 请求明细. */
	final void refreshTick() {
		// Replies arrive at dataHandler. tickView exists only after initTickPanel, which runs in
		// price and cultural stock modes.
		if (quoteData != null) {
			tickView.setCount(15); // 再请求15条明细
			TradeRequests.requestTick(quoteData.getCodeInfo(), dataHandler, 15);
		}
	}

	public void setTabPosition(int pagePosition) {
		if (tickView != null)
			tickView.setCurrentPage(pagePosition);
		this.pagePosition = pagePosition;
	}

	/**
	 * Hands the packet to each bound panel; which panels are non-null depends on the mode bound by
	 * createMainView.
	 */
	public void onRealTimeData(QuoteRealTimePacket packet) {
		if (quoteData != null) {
			if (fenshiView != null)
				fenshiView.onRealTimeUpdate(quoteData, packet);
			if (detailDownPanel != null)
				detailDownPanel.onRealTimeUpdate(quoteData, packet);
			if (fivePriceView != null) {
				fivePriceView.onRealTimeUpdate(quoteData, packet);
			}
			if (rightPanel != null) {
				rightPanel.onRealTimeUpdate(quoteData, packet);
			}
			if (klineView != null) {
				klineView.onRealTimeUpdate(packet);
			}
		}
	}

	/**
	 * Auto-push packets go only to the fenshi header and the trend page's chart.
	 */
	public void onRtdAutoData(QuoteRtdAutoPacket packet) {
		if (quoteData != null && packet != null) {
			if (trendView != null) {
				trendView.onRtdUpdate(packet, quoteData.getCodeInfo());
			}
			if (fenshiView != null) {
				fenshiView.onRtdUpdate(packet, quoteData.getCodeInfo());
			}
		}
	}

	/**
	 * Both trend views are given the stock before the packet. Packets that are neither
	 * QuoteTrendPacket nor QuoteLeadTrendPacket skip those views but still reach the detail and
	 * right panels.
	 */
	public void onTrendData(QuoteTrendAbstractPacket packet) {
		if (quoteData != null) {
			if (fenshiView != null) {
				if (packet instanceof QuoteTrendPacket) {
					fenshiView.setStock(quoteData);
					fenshiView.onTrendUpdate((QuoteTrendPacket) packet, quoteData.getCodeInfo());
				} else if (packet instanceof QuoteLeadTrendPacket) {
					fenshiView.setStock(quoteData);
					fenshiView.onTrendUpdate((QuoteLeadTrendPacket) packet, quoteData.getCodeInfo());
				}
			}
			if (detailDownPanel != null) {
				detailDownPanel.onTrendUpdate(quoteData, packet);
			}
			if (rightPanel != null) {
				rightPanel.onTrendUpdate(quoteData, packet);
			}
			if (fenshiMainView != null) {
				fenshiMainView.setCodeInfo(quoteData.getCodeInfo());
			}
			if (trendView != null) {
				trendView.setStock(quoteData);
				if (packet instanceof QuoteTrendPacket) {
					trendView.onTrendUpdate((QuoteTrendPacket) packet, quoteData.getCodeInfo());
				} else if (packet instanceof QuoteLeadTrendPacket) {
					trendView.onTrendUpdate((QuoteLeadTrendPacket) packet, quoteData.getCodeInfo());
				}
			}
		}
	}

	/**
	 * Reaches only a detail panel that is a ColligateIndexDetailDownView; other panels get fields
	 * through onFieldsUpdate.
	 */
	public void onFieldsData(QuoteFieldsPacket packet) {
		if (quoteData != null && packet != null) {
			if (detailDownPanel != null && detailDownPanel instanceof ColligateIndexDetailDownView) {
				((ColligateIndexDetailDownView) detailDownPanel).onFieldsUpdate(quoteData, packet);
			}
		}
	}

	// ////////////////////////////////////////// 界面更新 ////////////////////////////////////
	public void setData(EntrustOrder quote,ColligateHeadView headView) {
		// Each call rebuilds every page for the new stock. The head view must be stored before
		// initPages, because setupKline passes it to the K-line page.
		this.quoteData = quote;
		this.headView = headView;
		initPages();
	}

	/**
	 * Unlike onFieldsData, this reaches every bound panel that takes fields, including the K-line
	 * view.
	 */
	public void onFieldsUpdate(QuoteFieldsPacket packet) {
		if (quoteData != null && packet != null) {
			if (fenshiView != null)
				fenshiView.onFieldsUpdate(quoteData, packet);
			if (detailDownPanel != null)
				detailDownPanel.onFieldsUpdate(quoteData, packet);
			if (rightPanel != null) {
				rightPanel.onFieldsUpdate(quoteData, packet);
			}
			if (klineView != null) {
				klineView.onFieldsUpdate(packet);
			}
		}
	}

	// ////////////////////////////////////////// 事件响应////////////////////////////////////

	private OnClickListener clickListener = new StockDetailClickListener(this);
	/**
	 * Receives the tick replies requested by refreshTick.
	 */
	public Handler dataHandler = new StockDetailLimitTickHandler(this);
}
