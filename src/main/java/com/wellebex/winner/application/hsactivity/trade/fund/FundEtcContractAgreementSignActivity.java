/*
 * Screen where the client signs the ETC agreement, whose text comes from the
 * etc_agreement_doc_details config. initViews checks the session's client_rights for the
 * configured right tag. If the tag is present, the screen shows the agreement as signed, blocks
 * signing and opens a notice dialog handled by SignDialogListener. Otherwise the submit button
 * starts disabled and the checkbox listener is given this activity. Pressing submit sends a
 * CustomerAddAuthority request granting that same tag, answered through AgreementResponseListener.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.CustomerAddAuthority;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;

public class FundEtcContractAgreementSignActivity extends TradeAbstractActivity
        implements View.OnClickListener {

    TextView statusView;

    Button submitButton;

    private TextView agreementTextView;
    private CheckBox agreementCheck;

    /**
     * Starts true and is set false in initViews when the tag is already present; submitAgreement
     * sends nothing while it is false.
     */
    boolean signable = true;

    private boolean initialized = true;
    
    private AsyncHandler responseListener = new AgreementResponseListener(this);
	
    private void initViews() {
        statusView = (TextView) findViewById(R.id.agreement_status);
        agreementTextView = (TextView) findViewById(R.id.agreement_text);
        submitButton = (Button) findViewById(R.id.agreement_submit);
        agreementCheck = (CheckBox) findViewById(R.id.agreement_check);
        agreementCheck.setOnCheckedChangeListener(new CheckChangeListener(
             this));
        submitButton.setOnClickListener(this);
        // Starts disabled; CheckChangeListener receives this activity and is the only shown path
        // that could enable it.
        submitButton.setEnabled(false);
        agreementTextView.setText(WinnerApplication.getInstance().getParamConfig().getConfig("etc_agreement_doc_details"));

        
        // 根据客户权限判断约定书是否已签署
		String rights = WinnerApplication.getInstance().getTradeManager().getCurrentSession()
				.getUserInfo().get("client_rights");
		// The check is a substring match on the rights string, so a tag "x" counts as present in
		// rights "axb"; empty or missing rights fall to the unsigned branch.
		if (!StringUtils.isEmpty(rights)
				&& rights.contains(WinnerApplication.getInstance().getParamConfig()
						.getConfig("etc_agreement_right_tag"))) {
            statusView.setText("已签署");
            signable = false;
            System.out.println("t1");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("已签署");
            builder.setMessage("约定书已签署");
            builder.setPositiveButton("确定", new SignDialogListener(this));
            builder.create().show();
        } else {
        	System.out.println("t2");
	        // initViews runs from onCreateContent while signable still holds its starting value
	        // true, so this branch normally shows "未签署".
	        if (signable) {
	            statusView.setText("未签署");
	        } else {
	            statusView.setText("已签署");
	        }
        }

    }

    private void submitAgreement() {
        if (signable) {
            this.showProgressDialog();

            CustomerAddAuthority packet = new CustomerAddAuthority();
            // The grant uses the same config tag that initViews searches for, so a later rights
            // check finds it once the grant has been recorded in the session.
            packet.setClientRights(WinnerApplication.getInstance().getParamConfig().getConfig("etc_agreement_right_tag"));

            TradeRequests.sendRequest(packet, responseListener);
        }
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {

        setContentView(R.layout.fund_etc_agreement_sign_activity);

        this.initViews();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_submit:
                submitAgreement();
                break;

            default:
                break;
        }
    }

}
