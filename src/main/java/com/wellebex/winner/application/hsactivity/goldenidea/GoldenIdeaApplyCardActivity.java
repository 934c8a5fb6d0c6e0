/*
 * Shows one of two forms for requesting a card, chosen by the login state when the activity is
 * created. A logged-in user sees the apply form, filled from client info fetched through
 * GoldenIdeaManager, and only has to retype the name on record. A guest sees the trial form, whose
 * city and branch spinners depend on a branch query sent at start. Both forms share the type
 * buttons, the action buttons and the single requestCallback handler that receives every reply.
 * submitApply checks the inputs for the current login state, then sends either an apply-card or an
 * apply-trial packet carrying productId.
 */
package com.wellebex.winner.application.hsactivity.goldenidea;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.customer.CustomerBranchInfoQuery;
import com.wellebex.armo.sdk.common.busi.customer.CustomerCityQuery;
import com.wellebex.armo.sdk.common.busi.goldidea.GoldIdeaApplyCardPacket;
import com.wellebex.armo.sdk.common.busi.goldidea.GoldIdeaApplyTrialPacket;
import com.wellebex.armo.sdk.common.busi.goldidea.GoldIdeaClientInfoQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.navigation.TitleBuilder;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.business.goldenidea.GoldenIdeaManager;
import com.wellebex.winner.model.BranchInfo;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.network.TradeRequests;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GoldenIdeaApplyCardActivity extends AbstractActivity {

	// for card apply form
	private TextView nameLabel;
	private TextView fundAccountLabel;
	private TextView mobileLabel;
	private TextView cardNoLabel;
	private TextView telephoneLabel;
	private TextView branchLabel;
	/**
	 * This is the only field edited on the apply form; the labels above are display-only and are
	 * filled from the client info query.
	 */
	private EditText applyNameEdit;
	
	// for card trial apply form
    private EditText nameEdit;
    Spinner citySpinner;
    Spinner branchSpinner;
    private EditText mobileEdit;
    private EditText codeEdit;
    
    RadioGroup typeRadioGroup;
    private ImageButton jinjiuButton; 
    private ImageButton jindingButton; 
    private ImageButton jinzuanButton; 
    private ImageButton jinzunButton;
    
    // params
    private boolean isCardOpened = false;
    /**
     * The selected package id, sent with either request; validateInputs refuses to submit while it
     * is blank.
     */
    String productId;
    
    HashMap<String, List<BranchInfo>> cityBranches;
    /**
     * Keyed by the city name shown in citySpinner. submitApply indexes the value list with the
     * branch spinner position, so the list and the spinner must give branches in the same order.
     */
    HashMap<String, List<BranchInfo>> branchesByCity;

    private View.OnClickListener typeClickListener = new CardTypeClickListener(this);
    private View.OnClickListener actionClickListener = new ApplyCardClickListener(this);
    private AsyncHandler requestCallback = new ApplyCardResponseHandler(this);

    private void initApplyViews()
    {
        ScrollView scrollView = (ScrollView)findViewById(R.id.sv);
        nameLabel = (TextView)findViewById(R.id.name_table1);
        fundAccountLabel = (TextView)findViewById(R.id.fundaccount);
        mobileLabel = (TextView)findViewById(R.id.mobile_table1);
        cardNoLabel = (TextView)findViewById(R.id.card_no);
        telephoneLabel = (TextView)findViewById(R.id.telephone);
        branchLabel = (TextView)findViewById(R.id.branch);
        applyNameEdit = (EditText)findViewById(R.id.apply_name);

        // Only the scroll view is given to the keyboard here; the apply form adds no edit texts to
        // it.
        this.softKeyBoard = new MySoftKeyBoard(this, 0);
        this.softKeyBoard.setScrollView(scrollView);
        applyNameEdit.setOnFocusChangeListener(new ApplyNameFocusListener(this));
    }
    
    private void fillClientInfo()
    {
        GoldIdeaClientInfoQuery packet = GoldenIdeaManager.getInstance().getClientInfo();
        // If the client info has not arrived, the labels keep their previous text, and the name
        // check in validateInputs fails while they stay blank.
        if (packet != null)
        {
            nameLabel.setText(packet.getClientName());
            fundAccountLabel.setText(packet.getFundAccount());
            mobileLabel.setText(packet.getMobileTel());
            cardNoLabel.setText(packet.getIdNo());
            telephoneLabel.setText(packet.getTelephone());
            branchLabel.setText(packet.getBranchName());
            // The branch id is stored on the label as a tag, beside the displayed branch name.
            branchLabel.setTag(packet.getBranchId());
        }
    }
    

    private void initTypeButtons()
    {
        typeRadioGroup = (RadioGroup)findViewById(R.id.apply_radiogroup);
        jinjiuButton = (ImageButton)findViewById(R.id.jinjiu);
        jinjiuButton.setOnClickListener(typeClickListener);
        // The four type buttons share one listener and differ only by these tags, "1" to "4".
        jinjiuButton.setTag("1");
        jindingButton = (ImageButton)findViewById(R.id.jinding);
        jindingButton.setOnClickListener(typeClickListener);
        jindingButton.setTag("2");
        jinzuanButton = (ImageButton)findViewById(R.id.jinzuan);
        jinzuanButton.setOnClickListener(typeClickListener);
        jinzuanButton.setTag("3");
        jinzunButton = (ImageButton)findViewById(R.id.jinzun);
        jinzunButton.setOnClickListener(typeClickListener);
        jinzunButton.setTag("4");
        
        // The apply and get-code buttons share one action listener, wired for both forms.
        findViewById(R.id.apply_btn).setOnClickListener(actionClickListener);
        findViewById(R.id.get_code_btn).setOnClickListener(actionClickListener);
    }
    
    private void initTrialViews()
    {
        ScrollView scrollView = (ScrollView)findViewById(R.id.sv);
        nameEdit = (EditText)findViewById(R.id.name);
        citySpinner = (Spinner)findViewById(R.id.city_spinner);
        branchSpinner = (Spinner)findViewById(R.id.branch_spinner);
        mobileEdit = (EditText)findViewById(R.id.mobile);
        codeEdit = (EditText)findViewById(R.id.code);

        // On the trial form only the mobile and code fields use the custom keyboard; the name
        // field gets a focus listener instead.
        nameEdit.setOnFocusChangeListener(new TrialNameFocusListener(this));

        this.softKeyBoard = new MySoftKeyBoard(this, 0);
        this.softKeyBoard.setScrollView(scrollView);
        this.softKeyBoard.addEditText(mobileEdit);
        this.softKeyBoard.addEditText(codeEdit);
        
        citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));
    }
    
    final void requestVerifyCode()
    {
        String tel = mobileEdit.getText().toString();
        // An empty number shows a message and returns before the progress dialog opens or any
        // request is sent.
        if (StringUtils.isEmpty(tel))
        {
            showMessage("手机号码不能为空");
            return;
        }
        this.showProgressDialog();
        TradeRequests.sendVerifyCode(tel, requestCallback);
    }
    
    final void submitApply()
    {
        // The login state is read again at submit time, so the check and the packet follow the
        // current session rather than the one seen at creation.
        isCardOpened =  WinnerApplication.getInstance().getTradeManager().isLoggedIn();
        boolean pass = this.validateInputs(isCardOpened);
        if (pass)
        {
            if (isCardOpened)
            {
            	GoldIdeaApplyCardPacket packet = new GoldIdeaApplyCardPacket();
            	// The client id and branch number come from the current trade session, not from
            	// the labels on screen.
            	packet.setAppClientId(WinnerApplication.getInstance().getTradeManager().getCurrentSession().getClientId());
            	packet.setInfoByParam("branch_id", WinnerApplication.getInstance().getTradeManager().getCurrentSession().getBranchNo());
            	packet.setPdtId(productId);
            	TradeRequests.sendRequest(packet, requestCallback);
            }
            else
            {
            	this.showProgressDialog();
            	GoldIdeaApplyTrialPacket packet = new GoldIdeaApplyTrialPacket();
            	packet.setInfoByParam("pdt_id", productId);
            	packet.setClientName(nameEdit.getText().toString());
            	packet.setAuthCheckCode(codeEdit.getText().toString());
            	packet.setMobileTel(mobileEdit.getText().toString());
            	// The branch is found by city name, then by branch position: for the selected
            	// city's list, the branch spinner position picks the entry, so position 1 takes
            	// that city's second BranchInfo. This needs the selected city to be present in
            	// branchesByCity and the position to fall within its list.
            	packet.setBranchId(branchesByCity.get(citySpinner.getSelectedItem().toString()).get(branchSpinner.getSelectedItemPosition()).branchId);
            	TradeRequests.sendRequest(packet, requestCallback);
            }
        }
    }

    final void fillCitySpinner()
    {
        // Closes the progress dialog opened by queryBranches once the city data is ready.
        this.dismissProgressDialog();
        // HashMap key order is unspecified, so cities appear in hash iteration order, not sorted
        // or in reply order. The array is sized to the key count, so every slot is filled.
        Set<String> cities = branchesByCity.keySet();
        Iterator<String> it = cities.iterator();
        CharSequence[] cityNames = new CharSequence[cities.size()];
        int index = 0;    
        while(it.hasNext())
        {   
        	cityNames[index] = it.next();
        	index ++; 
        } 
        final ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, R.layout.spinner_item_mktbuy, cityNames);
        // The adapter is built here but attached through requestCallback.post, which defers
        // setAdapter to that handler instead of calling it directly.
        requestCallback.post(new Runnable(){
            @Override
            public void run() {                
                citySpinner.setAdapter(adapter);                
            }            
        });
    }
    
    final void queryCities()
    {
        CustomerCityQuery query = new CustomerCityQuery();
        // Sends an empty branch and province id 0 as the query's filter values.
        query.setBranch("");
        query.setProvinceId(0L);
        TradeRequests.sendRequest(query, requestCallback);
    }

    private void queryBranches()
    {
        this.showProgressDialog();
        CustomerBranchInfoQuery packet = new CustomerBranchInfoQuery();
        // The audit number and department are fixed constants sent with every branch query.
        packet.setAuditNo("8888");
        packet.setAuditDepart(10000L);
        TradeRequests.sendRequest(packet, requestCallback);
    }
    
    /**
     * The flag is the login state. When true, only the retyped name is checked against the name on
     * record. When false, the trial form's name, mobile, code and branch are checked in that
     * order, and only the first failure is reported. In both cases a blank productId then blocks
     * submission.
     */
    private boolean validateInputs(boolean onlyCheckName)
    {
        String name = null;
        boolean res = true;
        if (!onlyCheckName)
        {
            name = nameEdit.getText().toString();
            final String tel = mobileEdit.getText().toString();
            final String code = codeEdit.getText().toString();
            
            if (StringUtils.isEmpty(name))
            {
                showMessage("姓名不能为空");
                res = false;
            }
            else if (StringUtils.isEmpty(tel))
            {
                showMessage("手机号码不能为空");
                res = false;
            }
            else if (StringUtils.isEmpty(code))
            {
                showMessage("验证码不能为空");
                res = false;
            }
            else if (branchSpinner.getSelectedItem() == null
                    || StringUtils.isEmpty(branchSpinner.getSelectedItem().toString()))
            {
                showMessage("营业部不能为空");
                res = false;
            }
        }
        else
        {
            name = applyNameEdit.getText().toString();
            // A blank label means the client info has not been filled, so any typed name is
            // refused; typing the correct name before the query returns still fails.
            if (StringUtils.isEmpty(name) || StringUtils.isBlank(nameLabel.getText().toString()))
            {
                showMessage("输入的姓名有误");
                res = false;
            }
            else if (!name.equals(nameLabel.getText().toString()))
            {
                showMessage("输入的姓名有误");
                res = false;
            }
        }
        if (res && StringUtils.isBlank(productId))
        {
        	showMessage("请选择套餐类型");
        	res = false;
        }
        
        return res;
    }

    
    @Override
    public void onCreateContent(Bundle bundle) {

        setContentView(R.layout.golden_idea_card_apply_activity);
        GoldenIdeaManager.getInstance().loadConfig();

        // The form is chosen once here from the login state; the type and action buttons are wired
        // first because both forms use them.
        isCardOpened =  WinnerApplication.getInstance().getTradeManager().isLoggedIn();
        initTypeButtons();
        
        if (isCardOpened)
        {
            // Client info is fetched asynchronously, and fillClientInfo runs from the manager's
            // callback; onResume also refills it from whatever the manager holds.
            GoldenIdeaManager.getInstance().queryClientInfo(new Runnable() {
                @Override
                public void run() {
                    fillClientInfo();
                }
            });

            findViewById(R.id.card_apply_table1).setVisibility(View.GONE);
            findViewById(R.id.card_apply_table2).setVisibility(View.VISIBLE);
            initApplyViews();
        }
        else
        {
            findViewById(R.id.card_apply_table1).setVisibility(View.VISIBLE);
            findViewById(R.id.card_apply_table2).setVisibility(View.GONE);
            initTrialViews();
            // The maps are created before queryBranches sends its request, so they exist by the
            // time the reply arrives.
            cityBranches = new HashMap<String, List<BranchInfo>>();
            branchesByCity = new HashMap<String, List<BranchInfo>>();
            queryBranches();
        }
    }

    @Override
    public CharSequence getCustomTitle() {
        return TitleBuilder.getInstance().getItem(getActivityId()).getTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the apply form has client labels to refresh.
        if (isCardOpened)
            fillClientInfo();
    }
}
