/*
 * Holds the head panel's figures as a mutable bean. Each field is read and written only through
 * its own getter and setter, with no checks, conversions or derived values, so whatever one screen
 * stores is exactly what the next screen reads. Numeric fields start at 0 and object fields at
 * null until they are set.
 */
package com.wellebex.winner.model;

import java.text.DecimalFormat;

/** The head panel's values of the security shown, kept across the quote screens. */
public class QuoteState {
    /**
     * The security the panel shows, null until setStock is called; changing it neither clears nor
     * recomputes any other field.
     */
    private EntrustOrder stock;
    /**
     * Kept for formatting the figures, but this class never applies it, so the float getters
     * return raw numbers.
     */
    private DecimalFormat decimalFormat;
    private float capitalization;
    private float financePerIncome;
    /**
     * Stored as a float, so callers reading it as a count of quarters must cast or round it.
     */
    private float currentQuarter;
    private float openPrice;
    /**
     * Each price has its own int color field, set separately, so storing a new price keeps the old
     * color until that color is set too.
     */
    private int openPriceColor;
    private float earningsRatio;
    private float totalAssets;
    private float maxPrice;
    private int maxPriceColor;
    private float minPrice;
    private int minPriceColor;
    /**
     * Amount and turnover are held as ready-made strings rather than floats, and stay null until
     * set.
     */
    private String amount;
    private String turnover;

    public EntrustOrder getStock() {
        return stock;
    }

    public void setStock(EntrustOrder stock) {
        this.stock = stock;
    }

    public DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }

    public void setDecimalFormat(DecimalFormat decimalFormat) {
        this.decimalFormat = decimalFormat;
    }

    public float getCapitalization() {
        return capitalization;
    }

    public void setCapitalization(float capitalization) {
        this.capitalization = capitalization;
    }

    /** Earnings a share of the last report. */
    public float getFinancePerIncome() {
        return financePerIncome;
    }

    public void setFinancePerIncome(float financePerIncome) {
        this.financePerIncome = financePerIncome;
    }

    /** Quarters the last report covers. */
    public float getCurrentQuarter() {
        return currentQuarter;
    }

    public void setCurrentQuarter(float currentQuarter) {
        this.currentQuarter = currentQuarter;
    }

    public float getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(float openPrice) {
        this.openPrice = openPrice;
    }

    public int getOpenPriceColor() {
        return openPriceColor;
    }

    public void setOpenPriceColor(int openPriceColor) {
        this.openPriceColor = openPriceColor;
    }

    public float getEarningsRatio() {
        return earningsRatio;
    }

    public void setEarningsRatio(float earningsRatio) {
        this.earningsRatio = earningsRatio;
    }

    public float getTotalAssets() {
        return totalAssets;
    }

    public void setTotalAssets(float totalAssets) {
        this.totalAssets = totalAssets;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getMaxPriceColor() {
        return maxPriceColor;
    }

    public void setMaxPriceColor(int maxPriceColor) {
        this.maxPriceColor = maxPriceColor;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public int getMinPriceColor() {
        return minPriceColor;
    }

    public void setMinPriceColor(int minPriceColor) {
        this.minPriceColor = minPriceColor;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * The amount field's only setter; it is named setTotalAmount, and it pairs with getAmount.
     */
    public void setTotalAmount(String amount) {
        this.amount = amount;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }
}
