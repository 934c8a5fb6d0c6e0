/*
 * Checks trade form input strings and returns 0 when the value is acceptable. Otherwise it returns
 * the id of a string resource naming the problem. Price and balance share one rule set, and amount
 * uses a stricter one.
 */
package com.wellebex.winner.advert;

import com.wellebex.stockwinner.fzzq.R;

public class InputValidator {
	public static int validatePrice(String arg){
		int resultId = 0;
		if(StringUtils.isEmpty(arg)){
			resultId = R.string.priceisnull;
		}else{
			// Each dot-separated piece must pass isNumeric. A string whose pieces all pass but
			// which still fails parseDouble also gives priceiserror.
			String[] split = arg.split("\\.");
			for (int i = 0; i < split.length; i++) {
				if(!StringUtils.isNumeric(split[i])){
					resultId = R.string.priceiserror;
					return resultId;
				}
			}
			Double price = 0.0;
			try{
				price = Double.parseDouble(arg);
			}catch(NumberFormatException e){
				e.printStackTrace();
				resultId = R.string.priceiserror;
				return resultId;
			}
			// Values within 0.0001 of zero count as zero, so "0.00005" gives priceiszero. Larger
			// positive values fall through and leave 0.
			if(price < 0.0001 && price > -0.0001){
				resultId = R.string.priceiszero;
			}else if(price <= -0.0001){
				resultId = R.string.priceisnegative;	
			}
		}
		return resultId;
	}
	
	public static int validateBalance(String arg){
		int resultId = 0;
		if(StringUtils.isEmpty(arg)){
			resultId = R.string.balanceisnull;
		}else{
			String[] split = arg.split("\\.");
			for (int i = 0; i < split.length; i++) {
				if(!StringUtils.isNumeric(split[i])){
					resultId = R.string.balanceiserror;
					return resultId;
				}
			}
			Double balance = 0.0;
			try{
				balance = Double.parseDouble(arg);
			}catch(NumberFormatException e){
				e.printStackTrace();
				resultId = R.string.balanceiserror;
				return resultId;
			}
			if(balance < 0.0001 && balance > -0.0001){
				resultId = R.string.balanceiszero;
			}else if(balance <= -0.0001){
				resultId = R.string.balanceisnegative;	
			}
		}
		return resultId;
	}
	
	public static int validateAmount(String arg){
		// Starts as amountiserror and is reset to 0 only on the success path. The whole string
		// goes to isNumeric without splitting on dots, unlike the other two methods.
		int resultId = R.string.amountiserror;
		if(StringUtils.isEmpty(arg)){
			resultId = R.string.amountisnull;
		}else {
			if(StringUtils.isNumeric(arg)){
				Double amount = 0.0;
				try{
					amount = Double.parseDouble(arg);
				}catch(NumberFormatException e){
					e.printStackTrace();
					return resultId;
				}
				if(amount > -0.0001 && amount < 0.0001){
					resultId = R.string.amountiszero;
				}else if(amount <= -0.0001){
					resultId = R.string.amountisnegative;	
				}else{
					resultId = 0;
				}
			}
		}
		return resultId;
	}
}
