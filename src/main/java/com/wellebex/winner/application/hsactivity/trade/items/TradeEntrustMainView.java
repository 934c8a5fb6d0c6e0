/*
 * Base class for entrust forms. A subclass names its layout in getLayoutId, builds views in
 * initViews, and exposes them through the find* and getTextView hooks, which all return null here.
 * The constructors inflate the layout and then call initViews; setListener later fires VIEW_INIT,
 * so the listener sees init only after the views exist. Field values go either to a view or, when
 * getTextView has none, into fieldTexts. Amount inputs and spinners are wired to watchers that
 * call back into this class.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.hsactivity.base.callback.FieldKey;
import com.wellebex.winner.application.hsactivity.base.watcher.AmountTextWatcher;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.advert.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 委托主界面 由子类实现初始化过程。
 */
public class TradeEntrustMainView extends LinearLayout {

	/** 没有对应View时保存的字段值 */
	private Map<EntrustField, String> fieldTexts;

	/** 已注册的EditText */
	private List<EditText> editTexts;
	/** 监听回调接口 */
	protected EntrustListener listener;

	/** 输入监听和EditText的映射 */
	Map<FieldKey, EditText> fieldViews;

	/**
	 * Ignores a null key or view and creates the map on first use; a second put with the same key
	 * replaces the EditText.
	 */
	private void putFieldView(FieldKey key, EditText text) {
		if (key != null && text != null) {
			if (fieldViews == null)
				fieldViews = new HashMap<FieldKey, EditText>();
			fieldViews.put(key, text);
		}
	}

	/** 构造方法 */
	public TradeEntrustMainView(Context context) {
		super(context);
		// These calls run inside the super constructor chain of any subclass, before that
		// subclass's own field initializers run, so overrides must not rely on those fields.
		initLayout();
		initViews();
	}

	/** 构造方法 */
	public TradeEntrustMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
		initViews();
	}

	private void initLayout() {
		int layout = getLayoutId();
		if (layout != -1) {
			inflate(getContext(), layout, this);
		}
	}

	/**
	 * 获取布局ID，为-1时不加载布局。
	 */
	protected int getLayoutId() {
		return -1;
	}

	/** 获取显示字段的view */
	public TextView getTextView(EntrustField field) {
		return null;
	}

	/** 获取表格对应的View */
	public TableRow findRow(EntrustField field) {
		return null;
	}

	private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			TradeEntrustMainView.this.onItemSelected(parent, position);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	public void onClear() {
	}

	protected void onItemSelected(AdapterView<?> parent, int position) {
	};

	public boolean isValid() {
		return true;
	}

	/** 为输入框添加输入限制监听 */
	protected final void bindAmountInput(EditText text, int digits) {
		if (text != null) {
			registerEditText(text);
			MainAmountWatcher watcher = new MainAmountWatcher(this);
			// Each bound input gets its own MainAmountWatcher, which is also its key in
			// fieldViews, plus an AmountTextWatcher built with digits and 100.
			AmountTextWatcher textWatcher = new AmountTextWatcher(digits, 100);
			textWatcher.addListener(watcher);
			text.addTextChangedListener(textWatcher);
			putFieldView(watcher, text);
		}
	}

	protected void onTextChanged(EditText editText, CharSequence s) {
		// Only the trade code field reacts. With getCodeLength() of 6, "60051" calls
		// onCodeIncomplete and "600519" dispatches QUERY_CODE; a subclass returning 5 queries at
		// five characters.
		switch (editText.getId()) {
		case R.id.trade_code:
			if (s.length() == getCodeLength()) {
				dispatchAction(EntrustViewAction.QUERY_CODE);
			} else {
				onCodeIncomplete();
			}
			break;
		}
	}

	/** 查找spinner */
	public Spinner findSpinner(EntrustField field) {
		return null;
	}

	protected final void bindSpinner(Spinner spinner) {
		if (spinner != null) {
			spinner.setOnItemSelectedListener(spinnerListener);
		}
	}

	public final void dispatchAction(EntrustViewAction action) {
		// Without a listener, actions are dropped silently.
		if (listener != null) {
			listener.onAction(action);
		}
	}

	/** 查找CheckBox */
	public CheckBox findCheckBox(EntrustField field) {
		return null;
	}

	/** 查找Layout */
	public LinearLayout findLayout(EntrustField field) {
		return null;
	}

	/** 查找TextView */
	public TextView findTextView(EntrustField field) {
		return null;
	}

	public final void setAdapter(EntrustField field, SpinnerAdapter adapter) {
		Spinner spinner = findSpinner(field);
		if (spinner != null) {
			spinner.setAdapter(adapter);
		}
	}

	/**
	 * 设置字段显示的文字。
	 */
	public final void setFieldText(EntrustField field, CharSequence text) {
		// The CharSequence and int overloads use findTextView and drop the text when no view is
		// found. The String overload below uses getTextView instead and stores the text when there
		// is no view.
		TextView view = findTextView(field);
		if (view != null) {
			view.setText(text);
		}
	}

	/** 获取字段显示的值 */
	public String getFieldText(EntrustField field) {
		TextView view = findTextView(field);
		return view != null ? view.getText().toString() : null;
	}

	/** 获取字段值 */
	public String getFieldValue(EntrustField field) {
		String value = null;
		// Here getTextView decides, not findTextView; with no view, the stored text or null is
		// returned.
		TextView view = getTextView(field);
		if (view == null) {
			if (fieldTexts != null && fieldTexts.containsKey(field)) {
				value = fieldTexts.get(field);
			}
		} else {
			value = view.getText().toString();
		}
		return value;
	}

	/**
	 * 设置字段的值，没有对应View时保存起来
	 */
	public void setFieldText(EntrustField field, String text) {
		// A String argument picks this overload over the CharSequence one, since String is the
		// more specific type. A null text removes the stored value, or shows an empty text when
		// there is a view.
		TextView view = getTextView(field);
		if (view == null) {
			if (fieldTexts == null) {
				fieldTexts = new HashMap<EntrustField, String>();
			}
			if (text == null) {
				fieldTexts.remove(field);
			} else {
				fieldTexts.put(field, text);
			}
		} else {
			view.setText(text == null ? "" : text);
		}
	}

	/**
	 * 设置字段显示的文字
	 */
	public final void setFieldText(EntrustField field, int textId) {
		TextView view = findTextView(field);
		if (view != null) {
			view.setText(textId);
		}
	}

	/** 监听设置 */
	public final void setListener(EntrustListener listener) {
		this.listener = listener;
		// onInit runs on every call, so setting a listener twice dispatches VIEW_INIT twice.
		onInit();
	}

	/**
	 * 初始化完成后调用
	 */
	protected void onInit() {
		dispatchAction(EntrustViewAction.VIEW_INIT);
	}

	/** 子类完成View的初始化。 */
	protected void initViews() {
	}

	/** 注册EditText */
	protected final void registerEditText(EditText editText) {
		if (editTexts == null) {
			editTexts = new ArrayList<EditText>();
		}
		editTexts.add(editText);
	}

	/** 获取所有已注册的EditText */
	public final List<EditText> getEditTexts() {
		// Null until registerEditText has been called at least once.
		return editTexts;
	}

	/** 获取股票代码的长度 */
	protected int getCodeLength() {
		return 6;
	}

	protected void onCodeIncomplete() {

	}

	/** 数量是否为正数且各部分都是数字 */
	public final boolean isValidAmount(EditText value) {
		if (value != null) {
			try {
				// Values within ±0.0001 of zero fail, as do negative values; for example,
				// "0.00005" gives false.
				double d = Double.parseDouble(value.getText().toString());
				if (d > -0.0001 && d < 0.0001)
					return false;
				if (d <= -0.0001) {
					return false;
				}
			} catch (Exception e) {
				return false;
			}
			String numStr = value.getText().toString();
			// Parsing alone is not enough: each part between dots must also pass
			// StringUtils.isNumeric, so text that Double accepts can still be rejected here.
			String[] sub = numStr.split("\\.");
			for (int i = 0; i < sub.length; i++) {
				if (!StringUtils.isNumeric(sub[i])) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

}
