/*
 * Runs the option order form. A code query asks for the contract list of an underlying. The 9100
 * reply stores that list, posts the property update and looks up the stock, and the 217 reply sets
 * stockType and signals the T-report handler. Picking a contract requests a real-time quote (527)
 * whose price fills the price field; when that quote has no usable price, the option quote reply
 * (395) is used instead. onSubmit does nothing, and orders go through submit, whose 9111 reply
 * confirms and clears the form. codeInfoQuery, stockType and priceFormat are shared across these
 * replies, so the order in which the replies arrive matters.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHsFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimeExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.EntrustBusinessHandler;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustLegItem;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.OptionEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TReportSelectCallback;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeTReportView;
import com.wellebex.winner.model.LoginInfo;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class OptionEntrust extends EntrustBusiness implements EntrustBusinessHandler{
	/**
	 * T-report legs. The 1039 branch iterates this list with no null check, so it has to be filled
	 * before such a reply arrives.
	 */
	List<EntrustLegItem> entries;
	/**
	 * Five names, positions 0 to 4, which is the range getPropStr maps for exchange types other
	 * than "2".
	 */
	final String[] priceTypeNames = new String[] { "限价", "限价即时全部成交否则撤单",
			"市价即时成交剩余撤单", "市价即时全部成交否则撤单", "市价剩余转限价" };
	/**
	 * Seven names, positions 0 to 6, which is the range getPropStr maps for exchange type "2".
	 */
	final String[] extPriceTypeNames = new String[] { "限价", "限价即时全部成交否则撤单", "对方最优价格",
			"本方最优价格", "即时成交剩余撤销", "五档即成剩余撤销", "全额成交或撤销" };
	/**
	 * Null until the first 9100 reply, which submit checks for. Contract matching moves its row
	 * cursor, and later reads use whatever row it was left on.
	 */
	OptionCodeInfoQuery codeInfoQuery;
	/**
	 * Set from the 217 reply and combined with option codes to build CodeInfo for quote requests.
	 * A zero from the reply is replaced by 28930.
	 */
	int stockType = 0;
	Button[] buttons;
	/**
	 * The listeners keep OptionEntrust.this and read its fields only when they fire.
	 */
	NetworkListener networkListener=new OptionNetworkListener(OptionEntrust.this);
	/**
	 * A Handler separate from getHandler(). The 217 branch sends it message 1.
	 */
	private Handler handler=new Handler(new TReportFillCallback(
				OptionEntrust.this));
	
	private AdapterView.OnItemSelectedListener propSelectListener = new OptionSelectListener(OptionEntrust.this);
	
	private CompoundButton.OnCheckedChangeListener coveredCheckListener = new CoveredCheckListener(OptionEntrust.this); 
	
	/**
	 * Reset on each 527 reply for the current contract. The 395 branch uses it to write a zero
	 * price.
	 */
	private DecimalFormat priceFormat ;
	
	public OptionEntrust(WinnerTradeEntrustPage page) {
		super(page);
	}

	//创建一个委托发送按钮 
	private Button createButton(LinearLayout.LayoutParams param, String text, String tag) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setTextSize(12);
		button.setTag(tag);
		button.setLayoutParams(param);
		// All four buttons share one click listener and one layout param, so only their text and
		// tag differ.
		button.setOnClickListener(clickListener);
		return button;
	}

	private View.OnClickListener clickListener = new ButtonClickListener(OptionEntrust.this);
	
	//委挂板回调
	private TReportSelectCallback entrustViewListener = new EntrustViewCallback(OptionEntrust.this);

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {
		if (action == EntrustViewAction.VIEW_INIT) {
			getEntrustPage().getCheckBox(EntrustField.covered).setOnCheckedChangeListener(coveredCheckListener);
			//设置委托属性下拉框监听事件
			getEntrustPage().getSpinner(EntrustField.prop).setOnItemSelectedListener(
					propSelectListener);
			
			getEntrustPage().initTradeItems();
			getEntrustPage().initEntrustPrice();
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			LinearLayout horpanel = (LinearLayout) getEntrustPage().findViewById(R.id.trade_buttons);
			// Each tag joins two codes with a dash, for example "1-O" on 买入开仓 and "2-C" on 卖出平仓.
			buttons = new Button[] {
					createButton(param, "买入开仓", "1-O"),
					createButton(param, "卖出平仓", "2-C"),
					createButton(param, "卖出开仓", "2-O"),
					createButton(param, "买入平仓", "1-C") };
			for (Button item : buttons) {
				horpanel.addView(item);
			}
			
		} else if (action == EntrustViewAction.QUERY_CODE) {
			TradeRequests.queryOptionCodeInfo(
					getEntrustPage().getEditText(
							EntrustField.code).getText().toString(),
					"", getHandler());

		} else if(action == EntrustViewAction.QUERY_CONTRACT) {
			// Only positions 0 and 1, the limit-price entries in both name lists, trigger a quote.
			// Other positions leave the price field untouched here.
			if(getEntrustPage().getSpinner(EntrustField.prop)
					.getSelectedItemPosition()<2){
				String contractCode=getEntrustPage().getFieldValue(EntrustField.contract);
				// Rows are scanned from the start. The first row whose option code equals the
				// contract field sets the name and requests a quote, and if no row matches,
				// nothing happens.
				if (codeInfoQuery != null) {
					codeInfoQuery.beforeFirst();
					while (codeInfoQuery.nextRow()) {
						if (contractCode.equals(codeInfoQuery
								.getOptionCode())) {
							//6.重置合约名称
							getEntrustPage().setFieldValue(
									EntrustField.name,
									codeInfoQuery
											.getOptionName());
							//7.查询行情
							TradeRequests.queryRealTimeQuote(
									new CodeInfo(codeInfoQuery
											.getOptionCode(),
											stockType),
									getHandler());
							break;
						}
					}
				}
			}
			
		}

	}

	/**
	 * 获取属性字符串
	 */
	private String getPropStr(String type,int propSel)
	{
		// An empty exchange type or position 0 gives "0". Type "2" maps positions 1 to 6 to OPA,
		// Q, S, T, U and V. Any other type maps 1 to 4 to OPA through OPD, so type "1" with
		// position 3 gives "OPC" and position 5 falls back to "0".
		String prop="0";
		if(!TextUtils.isEmpty(type))
		{
			if(type.equals("2"))
			{
				switch (propSel) {
				case 1:
					prop = "OPA";
					break;
				case 2:
					prop = "Q";
					break;
				case 3:
					prop = "S";
					break;
				case 4:
					prop = "T";
					break;
				case 5:
					prop = "U";
					break;
				case 6:
					prop = "V";
					break;
				default:
					prop = "0";
					break;
				}
			}else{
				switch (propSel) {
				case 1:
					prop = "OPA";
					break;
				case 2:
					prop = "OPB";
					break;
				case 3:
					prop = "OPC";
					break;
				case 4:
					prop = "OPD";
					break;
				default:
					prop = "0";
					break;
				}
			}
		}
		return prop;
	}
	
	
	private String getNewPrice(QuoteHsFieldsPacket packet,
			CodeInfo codeInfo) {
		// The raw value of field 49 is divided by the code's price unit before formatting. For
		// example, raw 1234 with unit 1000 becomes 1.234 and is then shown with the code's decimal
		// format.
		float price = Float.parseFloat(packet.getFieldData(
				(byte) 49).toString());
		float priceUnit = StringUtils.getPriceUnit(codeInfo);

		DecimalFormat priceFormat = QuoteSimpleInitPacket
				.getDecimalFormat(codeInfo);
		return priceFormat.format(price / priceUnit);
	}

	private boolean setPrice(String priceStr) {
		boolean result = false;
		float price = 0;
		try {
			price = Float.parseFloat(priceStr);
		} catch (Exception e) {
		}
		// An unparsable string leaves price at 0 and counts as no price, so nothing is posted.
		// When a price is accepted, the original string rather than the parsed float is what gets
		// filled.
		if (!StringUtils.isZero(price)) {
			getHandler().post(new PriceFillRunnable(OptionEntrust.this, priceStr));
			result = true;
		}
		return result;
	}
	
	@Override
	public void handleEvent(INetworkEvent event) {
		switch (event.getFunctionId()) {
		case 217:
			// 1.macs代码查询
			MacsStockExQuery macsStockExQuery = new MacsStockExQuery(
					event.getMessageBody());
			// After this check, a stockType taken from this reply is never zero.
			stockType = macsStockExQuery.getStockType();
			if (stockType == 0) {
				stockType = 28930;
			}
			handler.sendEmptyMessage(1);
			break;
		case 9111:
			OptionEntrustPacket trustPacket = new OptionEntrustPacket(
					event.getMessageBody());
			String message = "委托成功. ";
			String trustNo = trustPacket.getEntrustNo();
			// For example, number 88 gives "委托成功. 委托编号:88", and an empty number leaves "委托成功. ".
			message += TextUtils.isEmpty(trustNo) ? "" : "委托编号:" + trustNo;
			StringUtils.showMessageDialog(getContext(), message, null);
			getEntrustPage().resetForm();
			break;
		case 395:
			OptionQuoteQuery optionQuote = new OptionQuoteQuery(
					event.getMessageBody());
			// Limit-price positions only: try the last, open and close prices in turn. A formatted
			// zero is written when all three are zero or unparsable. For other positions, the
			// short circuit skips setPrice entirely.
			if (getEntrustPage().getSpinner(EntrustField.prop)
					.getSelectedItemPosition()<2&&!setPrice(optionQuote.getLastPrice())) {
				if (!setPrice(optionQuote.getOpenPrice())) {
					if(!setPrice(optionQuote.getClosePrice())){
						getEntrustPage().setFieldValue(EntrustField.price, priceFormat.format(0));
					}
				}
			}
			break;
		case 9100:
			// 2.合约列表查询
			// The list is kept for later contract matching, quote requests and submit.
			codeInfoQuery = new OptionCodeInfoQuery(
					event.getMessageBody());
			// An empty list still replaces codeInfoQuery, but no property update or stock lookup
			// follows.
			if (codeInfoQuery.getRowCount() > 0) {
				// 设置合约
				getHandler().post(new PropAdapterRunnable(OptionEntrust.this));
				// The 217 reply to this lookup sets the stockType that later quote requests use.
				TradeRequests.queryStock(getHandler(), 4,
						codeInfoQuery.getOptionCode());
			}

			break;
		case 527:
			// 3.行情查询
			QuoteRealTimeExtPacket packet = new QuoteRealTimeExtPacket(
					event.getMessageBody());
			// Format and CodeInfo use the option code at codeInfoQuery's current row. That is the
			// row matched in QUERY_CONTRACT when its scan found one.
			priceFormat = QuoteSimpleInitPacket
					.getDecimalFormat(new CodeInfo(
							codeInfoQuery.getOptionCode(),
							stockType));
			packet.setAnsCodeInfo(new CodeInfo(codeInfoQuery
					.getOptionCode(), stockType));
			// The price is chosen as follows: the new price if non-zero, else the open price, else
			// the pre-settlement price unless it is zero or "--". When all of these fail, the
			// option quote is requested and its 395 reply supplies the price.
			if(StringUtils.isZero(packet.getNewPrice()))
			{
				if(StringUtils.isZero(packet.getOpenPrice()))
				{
					if(StringUtils.isZero(packet.getPreSettlementPrice()) || packet.getPreSettlementPriceStr().equals("--")){
						TradeRequests.queryOptionQuote(
								codeInfoQuery.getExchangeType(),
								codeInfoQuery.getOptionCode(),
								getHandler());
					}
					else{
						setPrice(packet.getPreSettlementPriceStr());
					}
				}
				else{
					setPrice(priceFormat.format(packet.getOpenPrice()));
				}
			}
			else{
				setPrice(packet.getNewPriceStr());
			}
			break;
		case 1039:
			// 4.T型报价行情字段返回
			QuoteHsFieldsPacket quoteHsFieldsPacket = new QuoteHsFieldsPacket(
					event.getMessageBody());
			// Call and put are updated only when setCurrentStock accepts their code, and the view
			// is refreshed once after all legs.
			for (EntrustLegItem item : entries) {
				CodeInfo callCodeInfo = item.getCallCodeInfo();
				if(quoteHsFieldsPacket.setCurrentStock(callCodeInfo))
				{
					item.setCallNewPrice(getNewPrice(quoteHsFieldsPacket, callCodeInfo));}
				CodeInfo putCodeInfo = item.getPutCodeInfo();
				if(quoteHsFieldsPacket.setCurrentStock(putCodeInfo))
					item.setPutNewPrice(getNewPrice(quoteHsFieldsPacket, putCodeInfo));
			}
			((TradeTReportView) getEntrustPage().getFieldView(
					EntrustField.treport)).refreshData();
		default:
			break;
		}

	}
	
	@Override
	public void onSubmit() {
		//不需要调用
	}
	
	public void submit(String entrust_bs,String offset_flag){
		
		String contractCode=getEntrustPage().getFieldValue(EntrustField.contract);
		if(codeInfoQuery == null){
			StringUtils.showToast("请输入正确的标的证券！");
			return;
		}
		// When the current row is not the chosen contract, rows are scanned from the start and the
		// loop stops at the first match. The exchange type below comes from the row where the
		// cursor ends.
		if(!codeInfoQuery.getOptionCode().equals(contractCode))
		{
			codeInfoQuery.beforeFirst();
			while(codeInfoQuery.nextRow())
			{
				if(codeInfoQuery.getOptionCode().equals(contractCode))
				{
					break;
				}
			}
		}
		
		//1.获取交易市场和股东代码
		String exchange_type = codeInfoQuery.getExchangeType();
		final LoginInfo info = WinnerApplication.getInstance().getTradeManager().getCurrentSession();
		// 获取股东代码
		String stockAccount = info.getStockAccount(exchange_type, 0);
		//2.获取价格
		String price=getEntrustPage().getFieldValue(EntrustField.price);
		//3.提交
		TradeRequests.submitOptionEntrust(exchange_type,stockAccount,contractCode,
				getEntrustPage().getFieldValue(EntrustField.amount),price,
				entrust_bs,offset_flag,
				getEntrustPage().getCheckBox(EntrustField.covered).isChecked()?"1":"",
				getPropStr(exchange_type, getEntrustPage().getSpinner(EntrustField.prop).getSelectedItemPosition()),
						"" ,getHandler());
	}
	@Override
	public String getEntrustConfirmMsg() {
		EntrustField priceField;
		// Limit-price positions show the price in the confirmation, and other positions show the
		// property text in its place.
		if(getEntrustPage().getSpinner(EntrustField.prop).getSelectedItemPosition()<2){
			priceField=EntrustField.price;
		}else{
			priceField=EntrustField.prop;
		}
		return getEntrustPage().getConfirmMessage(new EntrustField[] { EntrustField.code,
				EntrustField.contract,
				EntrustField.name, priceField,EntrustField.amount });
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}

	@Override
	public String getListParam() {
		return null;
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		OptionEntrustView optionView=new OptionEntrustView(getContext());
		// The T-report callback is attached before the view is returned, so selections in that
		// view reach EntrustViewCallback.
		optionView.setTReportSelectCallback(entrustViewListener);
		return optionView;
	}

	@Override
	public TablePacket onListQuery() {
		return null;
	}

}
