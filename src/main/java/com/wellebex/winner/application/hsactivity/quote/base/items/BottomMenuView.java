/*
 * Bottom action bar of a quote screen, with buttons for watchlist add/remove, buy, sell and a
 * "more" popup holding detail, plate, money-flow, info and F10 buttons. The constructor inflates
 * the bar, wires its buttons to this view and builds the popup. updateStock must then supply an
 * EntrustOrder: it sets the watchlist label, rebuilds the popup and hides buttons by code type and
 * app configuration. Buy and sell route by market type to different trade pages, while popup taps
 * go to BottomMenuListener, which reads this view's package fields.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wellebex.winner.application.navigation.StockNameResolver;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.ActivityLauncher;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.EntrustOrder;
import com.umeng.analytics.MobclickAgent;

public class BottomMenuView  extends LinearLayout implements View.OnClickListener{


	private Button addOrDelButton;
	private Button buyButton;
	private Button sellButton;
	private Button moreButton;
	/**
	 * Cached watchlist state. It is set in updateStock and flipped on each add/remove tap, so the
	 * label and the next action agree without asking the manager again.
	 */
	private boolean inWatchlist;

	/**
	 * Lot size read by BottomMenuListener, where zero selects the navigator path for trade
	 * details. It stays 0 until setPerHand is called.
	 */
	int perHand = 0;

	public BottomMenuView(Context context,AttributeSet attrs) {
		super(context,attrs);
		// Stored for the analytics calls in onClick and BottomMenuListener.
		this.context = context;
		initViews(context);
		// Order matters here: initViews finds the buttons that bindClickListeners wires, and it
		// sets the inflater that initPopupMenu uses.
		bindClickListeners();
		initPopupMenu();
	}
	
	/**
	 * Only a positive w or h overwrites the existing layout params, so passing 0 keeps that
	 * dimension. A null view is ignored.
	 */
	private void setViewSize(View view,int w , int h){
		if (view != null){
			ViewGroup.LayoutParams lp = view.getLayoutParams();
			if(w>0){
				lp.width = w;
			}
			if(h>0){
				lp.height = h ;
			}
			view.setLayoutParams(lp);
		}
	}
	
	protected void bindClickListeners() {
		addOrDelButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		sellButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
	}

	
	public void setPerHand (int perHand){
		this.perHand = perHand;
	}

	private LayoutInflater inflater;
	private View menuRoot;
	
	protected void initViews(Context context) {
		inflater = LayoutInflater.from(context);
		// With attachToRoot true, the layout is added to this LinearLayout and inflate returns
		// this view, so menuRoot is the bar itself.
		menuRoot = inflater.inflate(R.layout.quote_bottom_menu_layout, this,true);
		addOrDelButton = (Button) menuRoot.findViewById(R.id.bmenu_addordel);
		buyButton = (Button) menuRoot.findViewById(R.id.bmenu_mairu);
		sellButton = (Button) menuRoot.findViewById(R.id.bmenu_maichu);
		moreButton = (Button) menuRoot.findViewById(R.id.bmenu_more);
	}
	
	/**
	 * Current stock. It is null until updateStock runs, and every button handler dereferences it.
	 */
	EntrustOrder stock;

	public void updateStock(EntrustOrder stock){
		this.stock = stock;
		// Membership is checked by getCodeInfo, whereas removal in onClick goes by getCode.
		inWatchlist = WinnerApplication.getInstance().getMyStockManager().isMyStock(stock.getCodeInfo());
		if(inWatchlist){
			addOrDelButton.setText("删除自选");
		}else{
			addOrDelButton.setText("添加自选");
		}

		// All four bar buttons are made visible first, so the hiding rules below start from the
		// same state for each new stock.
		addOrDelButton.setVisibility(View.VISIBLE);
		buyButton.setVisibility(View.VISIBLE);
		sellButton.setVisibility(View.VISIBLE);
		moreButton.setVisibility(View.VISIBLE);

		// A new popup is built for each stock, which replaces morePopup and all five popup button
		// fields. Buttons hidden for a previous stock therefore come back.
		initPopupMenu();
		boolean showInfoSource = WinnerApplication.getInstance().getParamConfig().getBoolean("source_of_information");
		String f10SourceUrl = WinnerApplication.getInstance().getParamConfig().getConfig("f10_source_url_hk");
		
		// Futures and Hong Kong index codes lose plate and info. F10 stays only when the Hong Kong
		// F10 source URL is not blank, and money flow is hidden if present.
		if (StringUtils.isFutures(stock.getCodeType())||StringUtils.isHkIndex(stock.getCodeType())){
			plateButton.setVisibility(View.GONE);
			if (!showInfoSource) {
				infoButton.setVisibility(View.GONE);
			}
			
			infoButton.setVisibility(View.GONE);
			if(StringUtils.isBlank(f10SourceUrl)){
				f10Button.setVisibility(View.GONE);	
			}
            if(moneyFlowButton != null) {
                moneyFlowButton.setVisibility(View.GONE);
            }

		}
		// Indexes hide detail, plate, info and F10. When function 1-23-1 is off, the more button
		// itself is hidden too, leaving the bar without a popup.
		if (StringUtils.isIndex(stock.getCodeType())){
			flowDetailButton.setVisibility(View.GONE);
			plateButton.setVisibility(View.GONE);
			infoButton.setVisibility(View.GONE);
			f10Button.setVisibility(View.GONE);
			if (!WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled("1-23-1")) {
				moreButton.setVisibility(View.GONE);
                if (moneyFlowButton != null) {
                    moneyFlowButton.setVisibility(View.GONE);
                }
			}
		} else if (StringUtils.isSeparateTradeMarket(stock.getCodeType()) || StringUtils.isSeparateTradeType(stock.getCodeType())) {
			moreButton.setVisibility(View.GONE);
		}
		// Function 1-23-1 gates the money-flow button for every code type.
		if (!WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled("1-23-1")) {
            if(moneyFlowButton != null) {
                moneyFlowButton.setVisibility(View.GONE);
            }
		}
		// The lite version hides plate and info for every code type.
		if (WinnerApplication.getInstance().getFunctionConfig().isLiteVersion()) {
			plateButton.setVisibility(View.GONE);
			infoButton.setVisibility(View.GONE);
		}
        // Options hide four popup buttons, leaving only the detail button.
        if (StringUtils.isOption(stock.getCodeType())) {
            plateButton.setVisibility(View.GONE);
            moneyFlowButton.setVisibility(View.GONE);
            infoButton.setVisibility(View.GONE);
            f10Button.setVisibility(View.GONE);
        }
		if(StringUtils.isSeparateTradeMarket(stock.getCodeType())&& moneyFlowButton != null) {
			moneyFlowButton.setVisibility(View.GONE);
			moreButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Inflates a new popup and finds its five buttons, which all share one BottomMenuListener.
	 * Widths divide the screen width: by five when 1-23-1 is on and money flow takes a share,
	 * otherwise by four. For example, a 1080 px screen gives 216 px or 270 px per button.
	 */
	protected void initPopupMenu() {
		View popupView = inflater.inflate(R.layout.quote_bottom_popmenu_layout,null);
		morePopup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		morePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_black));
		// An alpha of 200 out of 255 makes the black background partly see-through.
		morePopup.getBackground().setAlpha(200);
		morePopup.setFocusable(true);
		// Together with the background drawable and focus, this lets a tap outside the popup
		// dismiss it.
		morePopup.setOutsideTouchable(true);
		
		BottomMenuListener listener = new BottomMenuListener(this);
        moneyFlowButton = (Button) popupView.findViewById(R.id.widget_menu_zijinliu);
        moneyFlowButton.setOnClickListener(listener);
        int width;
        if (WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled("1-23-1")) {
			width = getResources().getDisplayMetrics().widthPixels / 5;
			setViewSize(moneyFlowButton,width,0);
		} else {
			// Without 1-23-1, money flow keeps its layout width and the other buttons take
			// quarters.
			width = getResources().getDisplayMetrics().widthPixels / 4;
		}
        
		flowDetailButton = (Button) popupView.findViewById(R.id.widget_menu_mingxi);
		flowDetailButton.setOnClickListener(listener);
		setViewSize(flowDetailButton,width,0);
		
		plateButton = (Button) popupView.findViewById(R.id.widget_menu_guanlianbankuai);
		plateButton.setOnClickListener(listener);
		setViewSize(plateButton,width,0);
		
		infoButton = (Button) popupView.findViewById(R.id.widget_menu_guanlianzixun);
		infoButton.setOnClickListener(listener);
		setViewSize(infoButton,width,0);
		
		// The info button is hidden here when source_of_information is off, before any rule in
		// updateStock runs.
		boolean show = WinnerApplication.getInstance().getParamConfig().getBoolean("source_of_information");
		if(!show){
			infoButton.setVisibility(View.GONE);
		}
		
		f10Button = (Button) popupView.findViewById(R.id.widget_menu_f10);
		f10Button.setOnClickListener(listener);
		setViewSize(f10Button,width,0);
	}

	PopupWindow morePopup;
	Context context;
    private Button moneyFlowButton;
    private Button flowDetailButton;
    private Button plateButton;
    private Button infoButton;
    private Button f10Button;
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bmenu_addordel:
			// The toast appears only on success with code info present. The label and the cached
			// flag flip whatever the manager returns.
			if (inWatchlist) {
				MobclickAgent.onEvent(context, "stock_delete");
				boolean succ = WinnerApplication.getInstance().getMyStockManager().removeMyStock(stock.getCode());
				if(succ && stock.getCodeInfo()!=null){
					StringUtils.showToast(stock.getStockName()+" 删除成功");
				}
				addOrDelButton.setText("添加自选");
				inWatchlist = false;
			} else {
				MobclickAgent.onEvent(context, "stock_add");
				boolean succ = WinnerApplication.getInstance().getMyStockManager().addMyStock(stock.getCodeInfo());				
				if(succ && stock.getCodeInfo()!=null){
					StringUtils.showToast(stock.getStockName()+" 添加成功");
				}
				addOrDelButton.setText("删除自选");
				inWatchlist = true;
			}
			break;
		case R.id.bmenu_mairu:
			MobclickAgent.onEvent(context, "stock_buy");
			// Buy routing: among Hong Kong codes, only code type 9729 trades, via page 1-21-39
			// with index 1. Other codes are checked in order for separate trade, futures, the
			// 0xff00-masked market, options, and finally the generic trade page.
			if(StringUtils.isHkCode(stock.getCodeInfo())){
				if (stock.getCodeType() == 9729 ) { // 该市场类型走单独的交易页面
					// A logged-in session that is not a normal account stops the trade with a
					// toast. A user who is not logged in passes through.
					if (WinnerApplication.getInstance().getTradeManager().isLoggedIn() && !WinnerApplication.getInstance().getTradeManager().getCurrentSession().isNormalAccount()) {
						StringUtils.showToast("请切换到普通交易账号,再重新操作");
						break;
					}
					Intent intent = new Intent();
					intent.putExtra("index", 1);
					intent.putExtra("stock_key", stock);
					intent.putExtra("trade_is_buy_key", true);
					ActivityLauncher.openPage(getContext(), "1-21-39", intent);
				} else {
					StringUtils.showToast("不支持港股交易");
				}
			}else{
				if (StringUtils.isSeparateTradeMarket(stock.getCodeType()) || StringUtils.isSeparateTradeType(stock.getCodeType())) {
					ActivityLauncher.openSeparateTrade(getContext());
				} else if (StringUtils.isFutures(stock.getCodeType())) {
					if (WinnerApplication.getInstance().getFunctionConfig().getVersionType().equals("future")){
						ActivityLauncher.openPage(getContext(),  "2-8-3",
								(Intent) null);
					}else{
						StringUtils.showToast("本版本暂不支持期货交易");
					}

				} else if (7168 == (stock.getCodeType() & 0xff00)) { // 股转市场
					// When page 1-21-30 is not registered, the handler returns right after the
					// toast.
					if(StockNameResolver.getInstance().findPage("1-21-30") == null){
						StringUtils.showToast("本版本暂不支持股转交易");
						return;
					}
					if (WinnerApplication.getInstance().getTradeManager().isLoggedIn() && !WinnerApplication.getInstance().getTradeManager().getCurrentSession().isNormalAccount()) {
						StringUtils.showToast("请切换到普通交易账号,再重新操作");
						break;
					}
					Intent intent = new Intent();
					// Buy passes the index here as the String "2", whereas the 9729 path passes
					// the int 1.
					intent.putExtra("index", "2");
					intent.putExtra("stock_key", stock);
					intent.putExtra("trade_is_buy_key", true);
					ActivityLauncher.openPage(getContext(), "1-21-30-3", intent);
                } else if (StringUtils.isOption(stock.getCodeType())) {
					Intent intent = new Intent();
					intent.putExtra("stock_key", stock);
					intent.putExtra("trade_is_buy_key", true);
					intent.putExtra("login_trade_type", String.valueOf(4));
					ActivityLauncher.openPage(getContext(), "1-21-24", intent);
				} else {
					ActivityLauncher.openTrade((Activity) getContext(), stock, true, false, -1.0);
				}
			}
			break;
		case R.id.bmenu_maichu:
			MobclickAgent.onEvent(context, "stock_sell");
			// Sell checks 9729 before any Hong Kong test, so other Hong Kong codes go through the
			// general chain instead of getting the toast that buy shows.
			if (stock.getCodeType() == 9729 ) { // 该市场类型走单独的交易页面
				if (WinnerApplication.getInstance().getTradeManager().isLoggedIn() && !WinnerApplication.getInstance().getTradeManager().getCurrentSession().isNormalAccount()) {
					StringUtils.showToast("请切换到普通交易账号,再重新操作");
					break;
				}
				Intent intent = new Intent();
				intent.putExtra("index", 2);
				intent.putExtra("stock_key", stock);
				intent.putExtra("trade_is_buy_key", false);
				ActivityLauncher.openPage(getContext(), "1-21-39", intent);
			} else {
				if (StringUtils.isSeparateTradeMarket(stock.getCodeType()) || StringUtils.isSeparateTradeType(stock.getCodeType())) {
					ActivityLauncher.openSeparateTrade(getContext());
				} else if (StringUtils.isFutures(stock.getCodeType())) {
					if (WinnerApplication.getInstance().getFunctionConfig().getVersionType().equals("future")){
						ActivityLauncher.openPage(getContext(),  "2-8-3",
								(Intent) null);
					}else{
						StringUtils.showToast("本版本暂不支持期货交易");
					}

				} else if (7168 == (stock.getCodeType() & 0xff00)) { // 股转市场
					if(StockNameResolver.getInstance().findPage("1-21-30") == null){
						StringUtils.showToast("本版本暂不支持股转交易");
						return;
					}
					
					if (WinnerApplication.getInstance().getTradeManager().isLoggedIn() && !WinnerApplication.getInstance().getTradeManager().getCurrentSession().isNormalAccount()) {
						StringUtils.showToast("请切换到普通交易账号,再重新操作");
						break;
					}
					Intent intent = new Intent();
					intent.putExtra("index", "1");
					intent.putExtra("stock_key", stock);
					intent.putExtra("trade_is_buy_key", false);
					ActivityLauncher.openPage(getContext(), "1-21-30-4", intent);
                } else if (StringUtils.isOption(stock.getCodeType())) {
					// Option sell opens page 1-21-24 with no extras, while buy passes the stock
					// and the trade type.
					ActivityLauncher.openPage(getContext(), "1-21-24", (Intent) null);
				} else {
					ActivityLauncher.openTrade((Activity) getContext(), stock, false, false, -1.0);
				}
			}
			break;

		case R.id.bmenu_more:
			MobclickAgent.onEvent(context, "stock_more");
			// Shows the popup at the bottom of the window, raised by the bar's height so it sits
			// above the bar.
			morePopup.showAtLocation(menuRoot, Gravity.BOTTOM, 0, menuRoot.getHeight());
			break;
		default:
			break;
		}
	}

	
}
