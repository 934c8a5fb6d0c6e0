/*
 * A trade order form that gathers account, stock code, price and amount, resolves the typed code
 * from a stock query and passes the chosen stock to a NormalEntrustCallback. Answers reaching
 * dispatchEvent with function 217 go to handleStockQueryResult, and all others go to the
 * onNetworkEvent hook that subclasses override. An answer that arrives while awaitingQuery is set
 * fixes selectedStock and exchangeType. Then onCodeAccepted narrows the accounts and informs the
 * callback, or onStockReady runs when useSpecialPath is set. Other answers only fill the code
 * suggestion list. selectedStock and the updating flag decide whether price edits reach the
 * callback, and validateInput checks the fields before getConfirmMessage builds the summary.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.advert.AccountUtils;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.InputValidator;
import com.wellebex.winner.advert.QuantityRatioHelper;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.adapter.StockSuggestAdapter;
import com.wellebex.winner.application.hsactivity.base.watcher.AmountTextWatcher;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.application.hsactivity.trade.base.view.TradeEntrustView;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.model.EntrustOrder;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.trade.entrust.EntrustProp;

import java.util.ArrayList;
import java.util.HashMap;

public class TradeNormalEntrustView extends FrameLayout implements TradeEntrustView {
   /**
    * Account to select the next time an account list is built for an exchange. setAccountList uses
    * it in place of the first account and then clears it, so it applies to one list only.
    */
   private String pendingAccount;
   /**
    * Stock fixed by the last resolved query, and null after clearInput or resetInput. While it is
    * null, onPriceChanged forwards nothing and setPrice sets the text unformatted.
    */
   EntrustOrder selectedStock;
   /**
    * True while fields are being cleared or a price is being forwarded, so onPriceChanged does not
    * pass on text changes made in that window.
    */
   boolean updating;
   protected TextView accountLabel;
   protected Spinner accountSpinner;
   protected TextView codeLabel;
   protected AutoCompleteTextView codeEdit;
   protected TextView nameLabel;
   protected TextView nameEdit;
   protected TextView priceLabel;
   protected EditText priceEdit;
   protected TextView enableAmountLabel;
   protected TextView enableAmountView;
   protected TextView amountLabel;
   protected EditText amountEdit;
   protected QuantityRatioHelper quantityRatio;
   protected String exchangeType;
   protected String stockTypeFilter;
   protected NormalEntrustCallback callback;
   AlertDialog dialog;
   String[] candidateNames;
   MacsStockExQuery stockQuery;
   /**
    * Watcher used when the price takes numbers. Only this one carries the listener added in the
    * constructors, so price edits reach that listener only while it is attached.
    */
   private AmountTextWatcher priceWatcher;
   private AmountTextWatcher pricePlainWatcher;
   int codeLength;
   boolean codeChanged;
   /**
    * Set through setFromQuery. When true, the next stock query answer resolves one stock; when
    * false, answers only feed the suggestion list. handleStockQueryResult clears it once it has
    * handled an answer, except on its early returns.
    */
   boolean awaitingQuery;
   boolean skipNextCodeChange;
   /**
    * When true, a resolved stock leaves the name field alone and goes to onStockReady instead of
    * onCodeAccepted, even if its name or exchange type is blank.
    */
   public boolean useSpecialPath;
   private OnClickListener priceStepListener;
   DialogInterface.OnClickListener dialogClickListener;
   protected AsyncHandler queryListener;


   /**
    * initView runs last because bindViews attaches priceWatcher, priceStepListener and the code
    * watcher, so those fields must be set first; the other constructor repeats the same steps. An
    * initView override in a subclass runs before that subclass's own constructor body.
    */
   public TradeNormalEntrustView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.priceWatcher = new AmountTextWatcher(4, 100);
      this.priceWatcher.addListener(new NormalEntrustInputForwarder(this));
      this.pricePlainWatcher = new AmountTextWatcher(10, 100);
      this.codeLength = 6;
      this.codeChanged = false;
      this.awaitingQuery = false;
      this.skipNextCodeChange = false;
      this.useSpecialPath = false;
      this.priceStepListener = new PriceStepClickListener(this);
      this.dialogClickListener = new NormalEntrustDialogListener(this);
      this.queryListener = new NormalEntrustHandler(this);
      this.initView(context);
   }

   public TradeNormalEntrustView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.priceWatcher = new AmountTextWatcher(4, 100);
      this.priceWatcher.addListener(new NormalEntrustInputForwarder(this));
      this.pricePlainWatcher = new AmountTextWatcher(10, 100);
      this.codeLength = 6;
      this.codeChanged = false;
      this.awaitingQuery = false;
      this.skipNextCodeChange = false;
      this.useSpecialPath = false;
      this.priceStepListener = new PriceStepClickListener(this);
      this.dialogClickListener = new NormalEntrustDialogListener(this);
      this.queryListener = new NormalEntrustHandler(this);
      this.initView(context);
   }

   /**
    * Builds the drop-down from every row: a map from code to StockInfo and a parallel label array
    * of the form code-name. For example, code 123456 with name " ABC " gives "123456-" plus the
    * formatted "ABC". Rows that share a code keep one map entry but two labels. The adapter is
    * filtered by the current text before it is attached, and the drop-down opens at once.
    */
   private void showStockSuggestions(MacsStockExQuery stockQuery) {
      HashMap<String, StockInfo> candidates = new HashMap<>(stockQuery.getRowCount());
      String[] names = new String[stockQuery.getRowCount()];
      int i = 0;
      for(stockQuery.beforeFirst(); stockQuery.nextRow(); ++i) {
         StockInfo candidate = new StockInfo(stockQuery.getStockCode(), (short)stockQuery.getStockType());
         candidate.setStockName(stockQuery.getStockName());
         candidates.put(candidate.getCode(), candidate);
         names[i] = stockQuery.getStockCode() + "-" + StringUtils.formatStockName(stockQuery.getStockName().trim());
      }

      StockSuggestAdapter adapter = new StockSuggestAdapter(this.getContext(), candidates, names);
      adapter.getFilter().filter(this.codeEdit.getText());
      this.codeEdit.setAdapter(adapter);

      try {
         this.codeEdit.showDropDown();
      } catch (Exception e) {
         // a failing drop-down is ignored
      }

   }

   /**
    * Turns a query answer into either a resolved stock or suggestions. With awaitingQuery set, a
    * single row is taken directly, before and regardless of stockTypeFilter. With a filter, the
    * rows are scanned for a matching stock type. Several rows and no filter open the suggestion
    * list, and no rows give a not-found toast. Without awaitingQuery, any rows just refresh the
    * suggestions.
    */
   private void handleStockQueryResult(INetworkEvent event) {
      this.stockQuery = new MacsStockExQuery(event.getMessageBody());
      if(this.stockQuery != null && this.stockQuery.getAnsDataObj() != null) {
         int rows = this.stockQuery.getRowCount();
         if(this.awaitingQuery) {
            if(rows == 1) {
               this.selectedStock = new EntrustOrder();
               this.selectedStock.setCodeInfo(new CodeInfo(this.stockQuery.getStockCode(), (short)this.stockQuery.getStockType()));
               this.selectedStock.setStockName(this.stockQuery.getStockName());
               this.exchangeType = this.stockQuery.getExchangeType();
               if(!this.useSpecialPath) {
                  this.nameEdit.setText(this.stockQuery.getStockName());
               }

               // On the normal path, the code is accepted only if both the name and the exchange
               // type are non-blank. Otherwise a toast is shown, and selectedStock stays set but
               // the callback is not told.
               if(this.stockQuery.getStockName().trim().length() > 0 && this.exchangeType.trim().length() > 0) {
                  if(this.useSpecialPath) {
                     this.onStockReady();
                  } else {
                     this.onCodeAccepted();
                  }
               } else if(this.useSpecialPath) {
                  this.onStockReady();
               } else {
                  this.showToast("无此证券代码");
               }
            } else if(this.stockTypeFilter != null) {
               // The scan stops on the first row whose type, turned into a string, equals the
               // filter, so the getters below read that row. For filter "3" and row types 1 and 3,
               // it stops on the second row.
               this.stockQuery.beforeFirst();

               boolean found = false;
               while(!found && this.stockQuery.nextRow()) {
                  found = ("" + this.stockQuery.getStockType()).equals(this.stockTypeFilter);
               }

               // Returns early with awaitingQuery cleared, so the next answer is treated as
               // suggestions only.
               if(!found) {
                  this.showToast("输入的代码不存在！");
                  this.awaitingQuery = false;
                  return;
               }

               this.selectedStock = new EntrustOrder();
               this.selectedStock.setCodeInfo(new CodeInfo(this.stockQuery.getStockCode(), (short)this.stockQuery.getStockType()));
               this.selectedStock.setStockName(this.stockQuery.getStockName());
               this.exchangeType = this.stockQuery.getExchangeType();
               if(!this.useSpecialPath) {
                  this.nameEdit.setText(this.stockQuery.getStockName());
               }

               if(this.stockQuery.getStockName().trim().length() > 0 && this.exchangeType.trim().length() > 0) {
                  if(this.useSpecialPath) {
                     this.onStockReady();
                  } else {
                     this.onCodeAccepted();
                  }
               } else if(this.useSpecialPath) {
                  this.onStockReady();
               } else {
                  this.showToast("无此证券代码");
               }
            } else if(rows > 1) {
               // The drop-down height is reset to a quarter of the screen before the list is
               // shown.
               this.codeEdit.setDropDownHeight(SplashActivity.screenHeight / 4);
               this.showStockSuggestions(this.stockQuery);
            } else if(this.stockQuery.getRowCount() > 0) {
               return;
            } else {
               this.showToast("输入的代码不存在！");
            }

            this.awaitingQuery = false;
         } else if(rows > 0) {
            this.showStockSuggestions(this.stockQuery);
         }
      }

   }

   /**
    * Fills the spinner with all accounts. When none are available, an account request is started
    * with a refresh callback, and the spinner is disabled and given a null adapter.
    */
   private void loadAccounts() {
      ArrayAdapter<CharSequence> accounts = AccountUtils.createAccountAdapter(this.getContext());
      if(accounts == null) {
         AccountUtils.requestAccounts(new NormalEntrustRefreshCallback(this));
         this.accountSpinner.setEnabled(false);
      } else {
         this.accountSpinner.setEnabled(true);
      }

      this.accountSpinner.setAdapter(accounts);
   }

   private void setupCodeWatcher() {
      // codeLength must be refreshed before the watcher is built, because the watcher takes its
      // value at construction.
      this.codeLength = this.getCodeLength();
      AmountTextWatcher watcher = new AmountTextWatcher(3, this.codeLength);
      watcher.addListener(new NormalEntrustCodeWatcher(this));
      watcher.addListener(new NormalEntrustSignWatcher(this));
      this.codeEdit.addTextChangedListener(watcher);
   }

   /**
    * validateAmount returns 0 for an acceptable amount and otherwise a string resource id, which
    * is shown as a toast; checkPrice works the same way.
    */
   public boolean checkAmount() {
      String amount = this.amountEdit.getText().toString();
      int err = InputValidator.validateAmount(amount);
      if(err != 0) {
         this.showErrorRes(err);
         return false;
      } else {
         return true;
      }
   }

   /**
    * Both watchers are removed first so only one of them is ever attached. The forwarder listener
    * is added to priceWatcher once, in the constructors.
    */
   public void setupPriceWatcher() {
      this.priceEdit.removeTextChangedListener(this.priceWatcher);
      this.priceEdit.removeTextChangedListener(this.pricePlainWatcher);
      this.priceEdit.addTextChangedListener(this.priceWatcher);
   }

   /**
    * Swaps in pricePlainWatcher, which carries no forwarding listener, so price edits stop
    * reaching the listener held by priceWatcher.
    */
   protected void useSimpleWatcher() {
      this.priceEdit.removeTextChangedListener(this.priceWatcher);
      this.priceEdit.removeTextChangedListener(this.pricePlainWatcher);
      this.priceEdit.addTextChangedListener(this.pricePlainWatcher);
   }

   @Override
   public String getExchangeType() {
      return this.exchangeType;
   }

   @Override
   public void setQuantityRatio(int ratio) {
      this.quantityRatio.setRatio(ratio);
   }

   /**
    * Subclasses override this to inflate another layout. Because it runs from the constructors, an
    * override must still bind the views, as bindViews does here.
    */
   protected void initView(Context context) {
      inflate(context, R.layout.trade_normal_entrust_view, this);
      this.bindViews();
   }

   public void clearText(TextView view) {
      if(!TextUtils.isEmpty(view.getText())) {
         view.setText("");
      }

   }

   protected void onNetworkEvent(INetworkEvent event) {
   }

   @Override
   public void setCallback(NormalEntrustCallback callBack) {
      this.callback = callBack;
   }

   @Override
   public void registerKeyBoard(MySoftKeyBoard keyBoard) {
      keyBoard.addEditText(this.codeEdit);
      keyBoard.addEditText(this.priceEdit);
      keyBoard.addEditText(this.amountEdit);
   }

   /**
    * The second argument of the query depends on whether special fund trading is active, and the
    * answer is delivered to queryListener.
    */
   protected void queryStock(CharSequence code) {
      boolean isSpecialFund = WinnerApplication.getInstance().getTradeManager().isSpecialFundTrade();
      TradeRequests.queryStock(this.queryListener, isSpecialFund?256:4, code.toString());
   }

   @Override
   public void setCode(String code) {
      this.codeEdit.setText(code);
   }

   /**
    * Resets the ratio and every field with updating set, so the cleared price is not forwarded,
    * then rebuilds the account list from all accounts. isClear decides whether the code is cleared
    * too. The available amount ends up empty, because the "0" written first is cleared right
    * after.
    */
   @Override
   public void clearInput(boolean isClear) {
      this.quantityRatio.reset();
      this.updating = true;
      this.selectedStock = null;
      if(isClear) {
         this.clearText(this.codeEdit);
      }

      this.clearText(this.priceEdit);
      this.clearText(this.amountEdit);
      this.enableAmountView.setText("0");
      this.clearText(this.nameEdit);
      this.clearText(this.enableAmountView);
      this.loadAccounts();
      this.updating = false;
   }

   /**
    * Forwards a typed price to the callback only once a stock is resolved. updating is raised
    * around the call, so a price written back into the field during the callback is not forwarded
    * again.
    */
   protected void onPriceChanged(CharSequence price) {
      if(!this.updating && this.selectedStock != null) {
         this.updating = true;
         if(this.callback != null) {
            this.callback.setPrice(String.valueOf(price));
         }

         this.updating = false;
      }

   }

   /**
    * With a resolved stock, the text is parsed and reformatted to that stock's price precision,
    * and text that does not parse leaves the field unchanged. Without a stock, the text is set as
    * given.
    */
   @Override
   public void setPrice(String price) {
      if(this.selectedStock != null && this.selectedStock.getCodeInfo() != null) {
         try {
            price = StringUtils.formatPrice(this.selectedStock.getCodeInfo(), Double.parseDouble(price));
         } catch (Exception e) {
            return;
         }
      }

      this.priceEdit.setText(price);
   }

   @Override
   public boolean isPriceShown() {
      return this.priceEdit.isShown();
   }

   public void showErrorRes(int res) {
      this.showToast(this.getResources().getString(res));
   }

   /**
    * Null events are dropped. Everything other than a stock query answer goes to onNetworkEvent,
    * which does nothing in this class.
    */
   protected void dispatchEvent(INetworkEvent event) {
      if(event != null) {
         // 217 is the answer to a stock code query
         if(event.getFunctionId() == 217) {
            this.handleStockQueryResult(event);
         } else {
            this.onNetworkEvent(event);
         }

      }
   }

   @Override
   public void setStockTypeFilter(String stockTypeCode) {
      this.stockTypeFilter = stockTypeCode;
   }

   @Override
   public boolean isPriceEnabled() {
      return this.priceEdit.isEnabled();
   }

   /**
    * For product, commodity and special fund trades, the summary starts with the name line and has
    * no account line; otherwise it starts with the account. A blank name leaves only its title.
    * Each later line starts with a newline, so the default result reads account, name, code, price
    * and amount on five lines.
    */
   @Override
   public String getConfirmMessage() {
      final StringBuilder sb = new StringBuilder();
      String nameTitle = "\n证券名称：";
      String codeTitle = "\n证券代码：";
      if(WinnerApplication.getInstance().getTradeManager().isProductTrade()) {
         nameTitle = "产品名称：";
         codeTitle = "\n产品代码：";
      }else if(WinnerApplication.getInstance().getTradeManager().isCommodityTrade()) {
         nameTitle = "商品名称：";
         codeTitle = "\n商品代码：";
      }
      else if(WinnerApplication.getInstance().getTradeManager().isSpecialFundTrade()) {
         nameTitle = "产品名称：";
         codeTitle = "\n产品代码：";
      }
      else {
         sb.append("股东代码：");
         sb.append(this.getStockAccount());
      }

      sb.append(nameTitle);
      if(!StringUtils.isBlank(this.getStockName())) {
         sb.append(this.getStockName());
      }

      sb.append(codeTitle).append(this.getCode());
      sb.append("\n委托价格：").append(this.getPrice());
      sb.append("\n委托数量：").append(this.getAmount());
      return sb.toString();
   }

   /**
    * Only non-blank numeric text is formatted with zero decimal places; anything else shows "0".
    */
   @Override
   public void setEnableAmount(String enableAmount) {
      if(!StringUtils.isBlank(enableAmount) && StringUtils.isNumeric(enableAmount)) {
         String enable = StringUtils.formatDecimal(0, enableAmount);
         this.enableAmountView.setText(enable);
      } else {
         this.enableAmountView.setText("0");
      }

   }

   @Override
   public String getAmount() {
      return String.valueOf(this.amountEdit.getText());
   }

   @Override
   public void setPendingAccount(String account) {
      this.pendingAccount = account;
   }

   @Override
   public void postFocusUpdate(String price) {
      this.post(new NormalEntrustFocusUpdater(this, price));
   }

   /**
    * Checks run in the order account, code, price, amount and stop at the first failure, so at
    * most one message is shown.
    */
   @Override
   public boolean validateInput() {
      return !this.checkAccount()?false:(!this.checkCode()?false:(!this.checkPrice()?false:this.checkAmount()));
   }

   /**
    * Returns the selected item's text after its first dash, as long as the dash is not the first
    * character and something follows it. For example, "SH-A123" gives "A123", while "-A123" and
    * "SH-" come back whole. Returns null when nothing is selected, which checkAccount rejects.
    */
   @Override
   public String getStockAccount() {
      String activeItem = null;
      if(this.accountSpinner.getSelectedItem() != null) {
         activeItem = this.accountSpinner.getSelectedItem().toString();
         if(activeItem.indexOf("-") > 0 && activeItem.length() > activeItem.indexOf("-") + 1) {
            activeItem = activeItem.substring(activeItem.indexOf("-") + 1);
         }
      }

      return activeItem;
   }

   @Override
   public void setEnableAmountLabel(String enableAmount) {
      this.enableAmountLabel.setText(enableAmount);
   }

   /**
    * Same as clearInput, except that the account list is left as it is.
    */
   public void resetInput(boolean isClear) {
      this.quantityRatio.reset();
      this.updating = true;
      this.selectedStock = null;
      if(isClear) {
         this.clearText(this.codeEdit);
      }

      this.clearText(this.priceEdit);
      this.clearText(this.amountEdit);
      this.enableAmountView.setText("0");
      this.clearText(this.nameEdit);
      this.clearText(this.enableAmountView);
      this.updating = false;
   }

   @Override
   public String getStockName() {
      return String.valueOf(this.nameEdit.getText());
   }

   @Override
   public String getEntrustProp() {
      return EntrustProp.NORMAL.toString();
   }

   /**
    * Blank text gives null rather than an empty string.
    */
   @Override
   public String getPrice() {
      return StringUtils.isBlank(this.priceEdit.getText())?null:this.priceEdit.getText().toString();
   }

   @Override
   public void setFromQuery(boolean fromQuery) {
      this.awaitingQuery = fromQuery;
   }

   /** The normal form has one price. */
   @Override
   public String getAlternatePrice() {
      return this.getPrice();
   }

   public void onStockReady() {
   }

   @Override
   public String getEntrustName() {
      return this.getNameDefault();
   }

   public String getNameDefault() {
      return "";
   }

   @Override
   public String getCode() {
      return String.valueOf(this.codeEdit.getText());
   }

   @Override
   public void hideAccountRow() {
      this.findViewById(R.id.accountRow).setVisibility(View.GONE);
   }

   /**
    * Shows the accounts for the given stock type. A pending account is selected once and then
    * dropped; otherwise the first account is selected. An empty list selects nothing.
    */
   public void setAccountList(String stockType) {
      ArrayList<String> accountNum = AccountUtils.getAccounts(stockType);
      ArrayAdapter<CharSequence> accountAdapter = AccountUtils.createAccountAdapter(this.getContext(), stockType);
      this.accountSpinner.setAdapter(accountAdapter);
      if(accountNum.size() > 0) {
         if(!TextUtils.isEmpty(this.pendingAccount)) {
            this.selectAccount(this.pendingAccount);
            this.pendingAccount = null;
         } else {
            this.selectAccount(accountNum.get(0));
         }
      }

   }

   /**
    * The price step buttons are optional, since layouts may omit them. The ratio buttons are bound
    * to 4, 3, 2 and 1, and the ratio starts at 1. The watcher and account setup come last because
    * they need the bound fields.
    */
   protected void bindViews() {
      this.accountLabel = (TextView)this.findViewById(R.id.account_label);
      this.accountSpinner = (Spinner)this.findViewById(R.id.account_sp);
      this.accountSpinner.setOnItemSelectedListener(new NormalEntrustSelectListener(this));
      this.codeLabel = (TextView)this.findViewById(R.id.code_label);
      this.codeEdit = (AutoCompleteTextView)this.findViewById(R.id.code_et);
      this.codeEdit.setOnItemClickListener(new StockListItemClickListener(this));
      this.nameLabel = (TextView)this.findViewById(R.id.name_label);
      this.nameEdit = (TextView)this.findViewById(R.id.name_et);
      this.priceEdit = (EditText)this.findViewById(R.id.price_et);
      this.priceLabel = (TextView) findViewById(R.id.price_label);
      View plusBtn = this.findViewById(R.id.price_add);
      if(plusBtn != null) {
         plusBtn.setOnClickListener(this.priceStepListener);
      }

      View minusBtn = this.findViewById(R.id.price_sub);
      if(minusBtn != null) {
         minusBtn.setOnClickListener(this.priceStepListener);
      }

      this.enableAmountLabel = (TextView)this.findViewById(R.id.enableamouunt_label);
      this.enableAmountView = (TextView)this.findViewById(R.id.enableamouunt_tv);
      this.amountLabel = (TextView)this.findViewById(R.id.amount_label);
      this.amountEdit = (EditText)this.findViewById(R.id.amount_et);
      this.enableAmountView.setText("0");
      this.codeEdit.setThreshold(1);
      this.codeEdit.setDropDownHeight(SplashActivity.screenHeight / 4);
      AmountTextWatcher watcher = new AmountTextWatcher(1, 20);
      watcher.addListener(new NormalEntrustEmptyWatcher(this));
      this.amountEdit.addTextChangedListener(watcher);
      this.quantityRatio = new QuantityRatioHelper();
      this.quantityRatio.bindButton(this, R.id.trade_one_four_btn, 4);
      this.quantityRatio.bindButton(this, R.id.trade_one_third_btn, 3);
      this.quantityRatio.bindButton(this, R.id.trade_half_btn, 2);
      this.quantityRatio.bindButton(this, R.id.trade_all_btn, 1);
      this.quantityRatio.setEnableAmountView(this.enableAmountView);
      this.quantityRatio.setAmountEdit(this.amountEdit);
      this.quantityRatio.setRatio(1);
      this.findViewById(R.id.clear_code_img).setOnClickListener(new ClearInputClickListener(this));
      this.setupPriceWatcher();
      this.setupCodeWatcher();
      this.loadAccounts();
   }

   /**
    * Selects the first item whose text contains the given account, so a partial account also
    * matches. When nothing matches, the selection is left unchanged.
    */
   public void selectAccount(String account) {
      SpinnerAdapter adapter = this.accountSpinner.getAdapter();

      for(int i = 0; i < adapter.getCount(); ++i) {
         if(String.valueOf(adapter.getItem(i)).contains(account)) {
            this.accountSpinner.setSelection(i, true);
            break;
         }
      }

   }

   public void showToast(String msg) {
      StringUtils.showToast(msg);
   }

   public boolean checkPrice() {
      int err = InputValidator.validatePrice(this.priceEdit.getText().toString());
      if(err != 0) {
         this.showErrorRes(err);
         return false;
      } else {
         return true;
      }
   }

   protected void onCodeAccepted() {
      // The code found, the price and amount that waited for it take input again. Accounts are
      // narrowed to the exchange of the resolved stock before the callback sees it.
      this.setEnabledState(true);
      this.setAccountList(this.exchangeType);
      if (callback != null) {
         callback.setCodeInfo(selectedStock);
      }
   }

   /**
    * Code length for the code watcher: 5 for product trades and 6 otherwise. setupCodeWatcher
    * reads it once, so switching the trade type later does not change a watcher that is already
    * built.
    */
   protected int getCodeLength() {
      return WinnerApplication.getInstance().getTradeManager().isProductTrade() ? 5 : 6;
   }

   /**
    * Smallest price step for the resolved stock, 0.1 raised to its decimal count: 2 decimals give
    * 0.01 and 3 give 0.001. selectedStock must be set.
    */
   protected double getPriceStep() {
      return Math.pow(0.1D, QuoteSimpleInitPacket.getDecimalPointSize(this.selectedStock.getCodeInfo()));
   }

   public String getSpecialPropTitle() {
      return EntrustProp.SPECIAL.toString();
   }

   public boolean checkAccount() {
      if(this.getStockAccount() == null) {
         this.showToast("股东帐号不允许为空！");
         return false;
      } else {
         return true;
      }
   }

   /** While a code is looked up the price and amount wait for it. */
   public void setEnabledState(boolean enabled) {
      this.priceEdit.setEnabled(enabled);
      this.amountEdit.setEnabled(enabled);
   }

   /** The stock accounts have come: offers those of the stock's exchange, or all. */
   public void switchTrade() {
      if(this.selectedStock != null && !TextUtils.isEmpty(this.exchangeType)) {
         this.setAccountList(this.exchangeType);
      } else {
         this.loadAccounts();
      }
   }

   /** A priced kind of order: the price takes numbers again. */
   public void enablePriceInput() {
      this.setupPriceWatcher();
   }

   /** A market kind of order: the price field shows its text ("市价") and takes no input. */
   public void disablePriceInput() {
      // Both watchers are removed and none is added back, so price text is not watched until
      // enablePriceInput runs.
      this.priceEdit.removeTextChangedListener(this.priceWatcher);
      this.priceEdit.removeTextChangedListener(this.pricePlainWatcher);
   }

   /** Whether the order sends the typed price. */
   public boolean isPriceRequired() {
      return this.priceEdit.isEnabled();
   }

   /**
    * Only emptiness is checked here; the code's length is not.
    */
   public boolean checkCode() {
      if(TextUtils.isEmpty(this.getCode())) {
         this.showErrorRes(R.string.codeisnull);
         return false;
      } else {
         return true;
      }
   }
}
