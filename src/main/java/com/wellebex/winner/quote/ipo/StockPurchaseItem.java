/*
 * One stock offered for IPO purchase, passed between screens as Serializable intent data. The
 * purchase screens copy the entered amount into purchaseAmount before they open the confirm
 * dialog. On the batch screen, limitType picks the amount step and is sent as the exchange type of
 * the available-amount query.
 */
package com.wellebex.winner.quote.ipo;

import java.io.Serializable;

public class StockPurchaseItem implements Serializable {
	private String stockName;
	private String stockCode;
	private String exchangeType;
	/**
	 * Text as entered, e.g. "1000", stored only once that row's zero checks pass.
	 */
	private String purchaseAmount;
	private String price;
	private String limitType;
	

	public String getLimitType() {
		return limitType;
	}

	public void setLimitType(String limitType) {
		this.limitType = limitType;
	}

	public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public String getStockCode() {
		return stockCode;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public String getExchangeType() {
		return exchangeType;
	}

	public void setExchangeType(String exchangeType) {
		this.exchangeType = exchangeType;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
	
	public String getPurchaseAmount() {
		return purchaseAmount;
	}

	public void setPurchaseAmount(String purchaseAmount) {
		this.purchaseAmount = purchaseAmount;
	}

}
