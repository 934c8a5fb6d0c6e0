/*
 * Collects a trial card number, password, name, gender, mobile number and verification code, and
 * sends an activation request. initViews runs from onCreateContent after the layout is set. It
 * binds the fields and sends both buttons through one click listener. Every network reply goes to
 * the single requestCallback handler. requestVerifyCode and submitActivation each open the
 * progress dialog before sending, and nothing in this class closes it again. clearInputs resets
 * every field and moves the gender spinner back to its first entry.
 */
package com.wellebex.winner.application.hsactivity.goldenidea;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.goldidea.GoldIdeaTrialActivePacket;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.navigation.TitleBuilder;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.business.goldenidea.GoldenIdeaManager;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;

public class GoldenIdeaActiveCardActivity extends AbstractActivity {

    private EditText cardNoEdit;
    private EditText cardPasswordEdit;
    private EditText nameEdit;
    private Spinner sexSpinner;
    private EditText mobileEdit;
    private EditText codeEdit;

    /**
     * Both the listener and the handler are built during field initialisation with this activity,
     * so they exist before onCreateContent wires the buttons to them.
     */
    private View.OnClickListener clickListener = new ActiveCardClickListener(this);

    private AsyncHandler requestCallback = new ActiveCardResponseHandler(this);

    private void initViews()
    {
        ScrollView scrollView = (ScrollView)findViewById(R.id.sv);
        cardNoEdit = (EditText)findViewById(R.id.card_no);
        cardPasswordEdit = (EditText)findViewById(R.id.card_password);
        nameEdit = (EditText)findViewById(R.id.name);
        sexSpinner = (Spinner)findViewById(R.id.sex);
        mobileEdit = (EditText)findViewById(R.id.mobile);
        codeEdit = (EditText)findViewById(R.id.code);

        // The name field gets its own focus listener and is left out of the custom soft keyboard
        // below, which takes only the card number, password, mobile and code fields.
        nameEdit.setOnFocusChangeListener(new ActiveCardNameFocusListener(this));

        this.softKeyBoard = new MySoftKeyBoard(this, 0);
        this.softKeyBoard.setScrollView(scrollView);
        this.softKeyBoard.addEditText(cardNoEdit);
        this.softKeyBoard.addEditText(cardPasswordEdit);
        this.softKeyBoard.addEditText(mobileEdit);
        this.softKeyBoard.addEditText(codeEdit);

        findViewById(R.id.active_btn).setOnClickListener(clickListener);
        findViewById(R.id.get_code_btn).setOnClickListener(clickListener);

    	// Spinner positions matter: the first entry is position 0 and the second is position 1,
    	// and submitActivation turns these positions into gender codes.
    	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                new String[]{"男", "女"});
    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	sexSpinner.setAdapter(adapter);
    }

    final void clearInputs()
    {
    	cardNoEdit.setText("");
    	cardPasswordEdit.setText("");
    	nameEdit.setText("");
    	sexSpinner.setSelection(0);
    	mobileEdit.setText("");
    	codeEdit.setText("");
    }

    final void requestVerifyCode()
    {
        String tel = mobileEdit.getText().toString();
        // An empty mobile number stops here with a message, so no dialog is shown and no request
        // goes out.
        if (StringUtils.isEmpty(tel))
        {
            showMessage("手机号码不能为空");
            return;
        }
        this.showProgressDialog();
        TradeRequests.sendVerifyCode(tel, requestCallback);
    }

    final void submitActivation()
    {
    	// Validation shows at most one message; on failure nothing is sent and the progress dialog
    	// is never opened.
    	if (this.validateInputs())
    	{
            this.showProgressDialog();
            GoldIdeaTrialActivePacket packet = new GoldIdeaTrialActivePacket();
            packet.setType("2");
            packet.setClientName(nameEdit.getText().toString());
            packet.setAuthCheckCode(codeEdit.getText().toString());
            packet.setTrialCode(cardNoEdit.getText().toString());
            packet.setMobileTel(mobileEdit.getText().toString());
            // The gender code is the spinner position plus one: the first entry gives "1" and the
            // second gives "2".
            packet.setGender(String.valueOf(sexSpinner.getSelectedItemPosition() + 1));
            TradeRequests.sendRequest(packet, requestCallback);
    	}
    }

    private boolean validateInputs()
    {
        final String cardNo = cardNoEdit.getText().toString();
        final String cardPassword = cardPasswordEdit.getText().toString();
        final String name = nameEdit.getText().toString();
        final String tel = mobileEdit.getText().toString();
        final String code = codeEdit.getText().toString();

        boolean res = false;
        // Fields are checked in form order and only the first empty one is reported; res becomes
        // true only when all five are non-empty.
        if (StringUtils.isEmpty(cardNo))
        {
            showMessage("体验卡卡号不能为空");
        }
        else if (StringUtils.isEmpty(cardPassword))
        {
            showMessage("体验卡密码不能为空");
        }
        else if (StringUtils.isEmpty(name))
        {
            showMessage("姓名不能为空");
        }
        else if (StringUtils.isEmpty(tel))
        {
            showMessage("手机号码不能为空");
        }
        else if (StringUtils.isEmpty(code))
        {
            showMessage("验证码不能为空");
        }
        else
        {
            res = true;
        }
        return res;
    }

    @Override
    public void onCreateContent(Bundle bundle) {

        setContentView(R.layout.golden_idea_card_active_activity);
        // Configuration is loaded before the views are built.
        GoldenIdeaManager.getInstance().loadConfig();
        initViews();
    }

    @Override
    public CharSequence getCustomTitle() {
        return TitleBuilder.getInstance().getItem(getActivityId()).getTitle();
    }
}
