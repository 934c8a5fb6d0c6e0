/*
 * Amount input with plus and minus images around an EditText. AmountButtonClickListener reloads
 * amount from the text before each click and then calls increase or decrease. These move amount by
 * step, which defaults to 100, and write it back to the text. setHint shows the limit given by the
 * purchase screens.
 */
package com.wellebex.winner.quote.ipo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.fzzq.R;

public class PurchaseAmountNumber extends LinearLayout {

	private Context context;
	private ImageView plus;
	private ImageView minus;
	private EditText amountEdit;
	/**
	 * Package-private so that AmountButtonClickListener can write the parsed text straight into
	 * it.
	 */
	int amount = 0;
	private int step = 100;

	public PurchaseAmountNumber(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();

	}

	public void initView() {
		LayoutInflater.from(context).inflate(R.layout.purchase_amount_number_widget, this);
		plus = (ImageView) findViewById(R.id.btn_jia);
		plus.setOnClickListener(clickListener);
		minus = (ImageView) findViewById(R.id.btn_jian);
		minus.setOnClickListener(clickListener);
		amountEdit = (EditText) findViewById(R.id.amount_et);
	}
	public void setAmountTextSize(float sizeSp){
		amountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
	}
	
	public void setStep(int step){
		this.step=step;
	}

	public void setHint(String hint){
		amountEdit.setHint(hint);
	}
	public EditText getAmountEdit() {
		return amountEdit;
	}

	public void increase() {
		amount += step;
		amountEdit.setText(String.valueOf(amount));
	}

	public void decrease() {

		// With step 100, text "150" goes to 50. Text "50" only shows "0" and leaves amount at 50
		// until the next click reloads it.
		if(amount < step){
			amountEdit.setText("0");
		}else{
			if(amount>0)
			{
				amount -= step;
				amountEdit.setText(String.valueOf(amount));
			}
			else
			{
				amountEdit.setText("0");
			}
		}
	}

	public String getAmountText() {
		return amountEdit.getText().toString().trim();
	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initView attaches it.
	 */
	View.OnClickListener clickListener = new AmountButtonClickListener(this);
}
