/*
 * Fills each row of a T-shaped option list. The call leg's bid and ask prices and sizes go on the
 * left, the put leg's on the right, and the strike price in the middle. Rows come from the
 * EntrustLegItem list of the parent adapter. Each side view gets a tag, either an EntrustOrder
 * holding that leg's code and name or an empty string. The shared ItemClickListener reads that tag
 * to report which contract was tapped. Bid and ask prices are colored against the leg's close
 * price.
 */
package com.wellebex.winner.application.hsactivity.quote.option.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.ColorUtils;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustLegItem;
import com.wellebex.winner.application.hsactivity.trade.base.items.TReportListAdapter;
import com.wellebex.winner.model.EntrustOrder;

public class OptionDetailAdapter extends TReportListAdapter {
	public OptionDetailAdapter(Context c) {
		super(c);
	}

	/**
	 * One listener instance serves every row and every side; it tells them apart only by the tag
	 * on the clicked view.
	 */
	protected View.OnClickListener clickListener = new ItemClickListener(this);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps the texts, tags and listeners of whatever it showed last, so every
		// view below is set again on each call, including in the null-item branch.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.quote_treport_list_item, null);
		}

		View left = convertView.findViewById(R.id.quote_treport_list_item_c);
		View right = convertView.findViewById(R.id.quote_treport_list_item_p);
		TextView buyPriceLeft = (TextView) convertView
				.findViewById(R.id.quote_treport_buy_pirce1_c);
		TextView buyAmountLeft = (TextView) convertView
				.findViewById(R.id.quote_treport_buy_amount1_c);
		TextView sellPriceLeft = (TextView) convertView
				.findViewById(R.id.quote_treport_sell_pirce1_c);
		TextView sellAmountLeft = (TextView) convertView
				.findViewById(R.id.quote_treport_sell_amount1_c);

		TextView buyPriceRight = (TextView) convertView
				.findViewById(R.id.quote_treport_buy_pirce1_p);
		TextView buyAmountRight = (TextView) convertView
				.findViewById(R.id.quote_treport_buy_amount1_p);
		TextView sellPriceRight = (TextView) convertView
				.findViewById(R.id.quote_treport_sell_pirce1_p);
		TextView sellAmountRight = (TextView) convertView
				.findViewById(R.id.quote_treport_sell_amount1_p);

		TextView price = (TextView) convertView
				.findViewById(R.id.trade_treport_price);

		// A null entry in the inherited list gives a blank row whose two sides ignore clicks.
		EntrustLegItem dto = items.get(position);
		if (dto != null) {
			buyPriceLeft.setText(dto.getCallBuyPrice());
			buyAmountLeft.setText(dto.getCallBuyAmount());
			sellPriceLeft.setText(dto.getCallSellPrice());
			sellAmountLeft.setText(dto.getCallSellAmount());

			buyPriceRight.setText(dto.getPutBuyPrice());
			buyAmountRight.setText(dto.getPutBuyAmount());
			sellPriceRight.setText(dto.getPutSellPrice());
			sellAmountRight.setText(dto.getPutSellAmount());
			price.setText(dto.getStrikePrice());

			// Text that is empty or not a number gives that view the flat price color; the other
			// views in this row still get their own colors.
			setPriceColor(buyPriceLeft, dto.getCallBuyPrice(), dto.getCallClosePrice());
			setPriceColor(sellPriceLeft, dto.getCallSellPrice(), dto.getCallClosePrice());
			setPriceColor(buyPriceRight, dto.getPutBuyPrice(), dto.getPutClosePrice());
			setPriceColor(sellPriceRight, dto.getPutSellPrice(), dto.getPutClosePrice());

			// A leg without code info gets an empty-string tag, so a click on it opens nothing;
			// the tag also replaces an order left on a recycled view.
			if (dto.getCallCodeInfo() != null) {
				EntrustOrder order = new EntrustOrder();
				order.setCodeInfo(dto.getCallCodeInfo());
				order.setStockName(dto.getCallName());
				left.setTag(order);
			} else {
				left.setTag("");
			}
			if (dto.getPutCodeInfo() != null) {
				EntrustOrder order = new EntrustOrder();
				order.setCodeInfo(dto.getPutCodeInfo());
				order.setStockName(dto.getPutName());
				right.setTag(order);
			} else {
				right.setTag("");
			}
			// Set on each call because the null-item branch clears them on recycled rows.
			left.setOnClickListener(clickListener);
			right.setOnClickListener(clickListener);
		} else {
			buyPriceLeft.setText("");
			buyAmountLeft.setText("");
			sellPriceLeft.setText("");
			sellAmountLeft.setText("");

			buyPriceRight.setText("");
			buyAmountRight.setText("");
			sellPriceRight.setText("");
			sellAmountRight.setText("");
			price.setText("");
			left.setTag("");
			right.setTag("");
			left.setOnClickListener(null);
			right.setOnClickListener(null);
		}
		return convertView;
	}

	/**
	 * Both strings go through Float.valueOf, so a null close lands in the catch just like
	 * unparsable text; for example price "2.51" with close "2.50" asks ColorUtils for the color of
	 * 2.51 against 2.50.
	 */
	private static void setPriceColor(TextView view, String price, String close) {
		try {
			view.setTextColor(ColorUtils.getPriceColor(
					Float.valueOf(price).floatValue(),
					Float.valueOf(close).floatValue()));
		} catch (Exception e) {
			view.setTextColor(ColorUtils.getPriceColor(0f, 0f));
		}
	}

}
