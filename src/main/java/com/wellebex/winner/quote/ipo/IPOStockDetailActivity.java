/*
 * Shows the details of a new-stock subscription from either a JSON string extra "detail" or a
 * serialized StockPurchaseItem extra "datas". The JSON is used when present and non-empty. That
 * path fills every field, formats the numbers, builds one StockPurchaseItem and sets the amount
 * step by market. When is_purcahse is "true" and a stock account exists for the market, it also
 * sends an entrust-limit query whose reply goes to IpoEnableAmountHandler. Otherwise only the
 * name, code, price and maximum hint come from the item. IpoPurchaseClickListener is attached to
 * the purchase button in both cases.
 */
package com.wellebex.winner.quote.ipo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.utils.FormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 申购详情
 */
public class IPOStockDetailActivity extends AbstractActivity {
	private TextView allotMaxView;
	private TextView issueVolView;
	private TextView dilutedPeRatioView;
	private TextView issuePriceView;
	private TextView napsView;
	private TextView worthValueView;
	private TextView prospectusDateView;
	private TextView industryView;
	private TextView briefView;
	private TextView prodCodeView;
	private TextView prodNameView;
	private TextView purchaseButton;
	PurchaseAmountNumber purchaseAmountView;
	/**
	 * Overwritten from the is_purcahse extra in the JSON path; only the exact string "true" keeps
	 * the purchase controls visible.
	 */
	private String isPurchase="false";
	/**
	 * Holds at most one item after onCreateContent: either the one built from JSON or the one from
	 * the intent.
	 */
	List<StockPurchaseItem> items=new ArrayList<StockPurchaseItem>();
	private StockPurchaseItem item=null;
	/**
	 * "#0.00" keeps at least one integer digit and exactly two decimals; for example, 0.5 becomes
	 * "0.50".
	 */
	private DecimalFormat priceFormat = new DecimalFormat("#0.00");
	
	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.ipo_stock_detail_activity);
		
		issuePriceView = (TextView)findViewById(R.id.issue_price);
		purchaseAmountView = (PurchaseAmountNumber)findViewById(R.id.purchase_amoount);
		napsView = (TextView)findViewById(R.id.naps);
		worthValueView = (TextView)findViewById(R.id.worth_value);
		dilutedPeRatioView = (TextView)findViewById(R.id.diluted_pe_ratio);
		allotMaxView =(TextView) findViewById(R.id.allot_max);
		issueVolView = (TextView)findViewById(R.id.issue_vol);
		prospectusDateView = (TextView)findViewById(R.id.prospectus_date);
		industryView = (TextView)findViewById(R.id.indurstry);
		briefView = (TextView)findViewById(R.id.brief_introduction);
		prodCodeView = (TextView)findViewById(R.id.prod_code);
		prodNameView = (TextView)findViewById(R.id.prod_name);
		purchaseButton = (TextView)findViewById(R.id.purchase_btn);
		
		
	
		Intent intent = getIntent();
		JSONObject json = null;
		try {
			// A missing extra leaves json null, and malformed JSON is logged and also leaves it
			// null; both cases fall back to the datas item.
			json = intent.getStringExtra("detail") == null ? null : new JSONObject(intent.getStringExtra("detail"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		item=(StockPurchaseItem)getIntent().getSerializableExtra("datas");
		// An empty JSON object also takes the fallback branch.
		if(json!=null && json.length()>0){
			isPurchase = getIntent().getStringExtra("is_purcahse");
			if (isPurchase == null || !isPurchase.equals("true"))
				purchaseButton.setVisibility(View.GONE);
			
			StockPurchaseItem data=new StockPurchaseItem();
			isPurchase = getIntent().getStringExtra("is_purcahse");
			// Without "true", both the purchase button and the amount input are hidden.
			if (isPurchase == null || !isPurchase.equals("true")){
				purchaseButton.setVisibility(View.GONE);
				purchaseAmountView.setVisibility(View.GONE);}
			try {
				// A missing key makes getString throw JSONException, which skips the rest of this
				// block, including adding data to items and sending the entrust query.
				prodNameView.setText(json.getString("prod_name")+"("+json.getString("prod_code")+")");
				data.setStockCode(json.getString("prod_code"));
				data.setStockName(json.getString("prod_name"));
				data.setLimitType(FormatUtils.toLimitType(json.getString("secu_market")));
				prodCodeView.setText( "申购代码:  "+json.getString("prod_code"));
				String price = json.getString("issue_price");
				// An empty issue price shows "--"; a price that does not parse is shown as
				// received.
				if(price == null || price.equals("")){
					price = "--";
					data.setPrice("--");	 
				} else {
					try{
						price = priceFormat.format(Double.valueOf(price));
					}catch(NumberFormatException e){}
					data.setPrice(price);
				}
				issuePriceView.setText(price);
				String naps = json.getString("naps");
				// Each numeric field keeps its raw text when formatting fails.
				try{
					naps = priceFormat.format(Double.valueOf(naps));
				}catch(Exception e){
					
				}
				napsView.setText(naps);
				String worthValue = json.getString("worth_value");
				try{
					worthValue = FormatUtils.formatDecimal(worthValue, 2);
				}catch(Exception e){}
				
				worthValueView.setText(worthValue);
				
				String ratio = json.getString("diluted_pe_ratio");
				try{
					ratio = priceFormat.format(Double.valueOf(ratio));
				}catch(Exception e){}
				dilutedPeRatioView.setText(ratio);
				
				String maxAmount = json.getString("allot_max");
				// The exchangeType field stores the raw allot_max value, before it is formatted
				// with no decimals for the label and the hint.
				data.setExchangeType(maxAmount);
				try {
					maxAmount = FormatUtils.formatDecimal(maxAmount, 0);
				} catch (Exception e) {
					
				}
				allotMaxView.setText(maxAmount);
				
				String issueVol = json.getString("issue_vol");
				try{
					issueVol = FormatUtils.formatDecimal(issueVol, 2);
				}catch(Exception e){}
				issueVolView.setText(issueVol);
				// The step is 1000 for limit type "1" and 500 for "2"; any other type keeps the
				// view's default step.
				if(FormatUtils.toLimitType(json.getString("secu_market")).equals("1")){
					purchaseAmountView.setStep(1000);
				}else if(FormatUtils.toLimitType(json.getString("secu_market")).equals("2")){
					purchaseAmountView.setStep(500);
				}
				purchaseAmountView.setHint(new StringBuilder("最大").append(maxAmount).toString());
				
				if(json.getString("prospectus_date").equals("")){
					prospectusDateView.setText("--");
				}else{
					// Converts the date-time text to a date only, dropping the time part.
					prospectusDateView.setText(FormatUtils.convertDateFormat(json.getString("prospectus_date"),
							"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
				}

				industryView.setText(json.getString("indurstry"));
				briefView.setText(json.getString("brief_introduction"));
				items.add(data);
				// The query is sent only with the purchase flag set and a stock account found for
				// the market; with no account, a toast is shown instead. It passes the raw
				// issue_price, not the formatted one.
				if(isPurchase!=null && isPurchase.equals("true")){
					if(StringUtils.isEmpty(findStockAccount(FormatUtils.toLimitType(json.getString("secu_market"))))){
						StringUtils.showToast("股东账号不存在");
					}else{
						queryEntrustLimit(json.getString("issue_price"),FormatUtils.toLimitType(json.getString("secu_market")),json.getString("prod_code"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}else{
			if(item!=null){
				prodNameView.setText(item.getStockName());
				prodCodeView.setText( "申购代码:  "+item.getStockCode());
				issuePriceView.setText(item.getPrice());
				// In the fallback, the step and maximum hint are set only when the item's
				// exchangeType (its maximum amount) is non-empty.
				if(!item.getExchangeType().equals("")){
					if(item.getLimitType().equals("1")){
						purchaseAmountView.setStep(1000);
					}else if(item.getLimitType().equals("2")){
						purchaseAmountView.setStep(500);
					}
					purchaseAmountView.setHint(new StringBuilder("最大").append(item.getExchangeType()).toString());
				}
				items.add(item);
			}
		
	}
		// The listener is attached in both paths, even when the button is hidden.
		purchaseButton.setOnClickListener(new IpoPurchaseClickListener(this));

}
	/**
	 * Receives the reply to the packet sent by queryEntrustLimit.
	 */
	protected Handler handler = new IpoEnableAmountHandler(this);
	/**
	 * Stock accounts get an EntrustPricePacket and margin accounts a MarginEnabledAmountQuery,
	 * both with the same account, market, code, price, entrust prop "0" and bs "1". When neither
	 * check holds, nothing is sent.
	 */
	protected void queryEntrustLimit(String price, String exchangeType,
			String stockCode) {
		if (AccountUtils.isStockTrade()) {
			EntrustPricePacket packet = new EntrustPricePacket();
			packet.setStockAccount(findStockAccount(exchangeType));
			packet.setExchangeType(exchangeType);
			packet.setStockCode(stockCode);
			packet.setEntrustPrice(price);
			packet.setEntrustProp("0");
			packet.setEntrustBs("1");
			TradeRequests.sendRequest(packet, handler);
		} else if (AccountUtils.isMarginAccount()) {
			MarginEnabledAmountQuery packet = new MarginEnabledAmountQuery();
			packet.setStockAccount(findStockAccount(exchangeType));
			packet.setExchangeType(exchangeType);
			packet.setStockCode(stockCode);
			packet.setEntrustPrice(price);
			packet.setEntrustProp("0");
			packet.setEntrustBs("1");
			TradeRequests.sendRequest(packet, handler);
		}
	}
	/**
	 * Returns the first account for the exchange type, or null when the list is null or empty.
	 */
	public String findStockAccount(String exchangeType) {
		ArrayList<String> accounts = AccountUtils.getAccounts(exchangeType);
		if (accounts == null || accounts.size() == 0) {
			return null;
		}
		return accounts.get(0);
	}
	
	@Override
	public CharSequence getCustomTitle() {
		return "申购详情";
	}
	
	@Override
	protected boolean initTitleBar() {
		// Hides the header button before the superclass sets up the title bar.
		headerButton.setVisibility(View.GONE);
		return super.initTitleBar();
	}
}
