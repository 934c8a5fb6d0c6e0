/*
 * Form for opening a fund account at the single offered company, "[99]沪市TA". initViews fills the
 * spinners and disables the card type, card number and mobile fields. loadData sends an
 * open-account info query and a UserInfoQuery, with both replies going to
 * UserInfoResponseListener. The OK button shows a confirmation dialog built from the current
 * selections, and its positive button goes to ConfirmClickListener. submitAccountOpen packs the
 * form and any stored userInfo into a FundPeripheryOpenAccount request.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundPeripheryOpenAccount;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.TradeRequests;
import com.wellebex.winner.advert.AsyncHandler;

import java.util.ArrayList;
import java.util.List;

public class FundEtcContractAccountOpenActivity extends TradeAbstractActivity
        implements View.OnClickListener {

    EditText cardNoEdit;

    EditText mobileEdit;

    Button okButton;

    private Spinner typeSpinner;

    private Spinner stockAccountSpinner;

    private Spinner companySpinner;

    Spinner cardTypeSpinner;

    /**
     * Parallel to cardTypeCodes: the name at index i pairs with the code at index i, and both
     * arrays hold 21 entries, so any added type must go into both at the same position.
     */
    private final static String[] cardTypeNames = { "身份证", "外国护照 ", "营业执照",
            "军官证", "社会保障号", "解放军文职干部证", "警官证", "解放军士兵证", "户口簿", "港澳回乡通行证", "台湾通行证及其他有效旅行证",
            "本国护照", "武警文职干部证", "武警士兵证", "社会团体", "临时身份证", "全国组织机构代码", "海外客户编号",
            "境外身份证", "港澳台居民身份证", "其他有效证件" };

    /**
     * submitAccountOpen indexes this array by the card-type spinner position; for example position
     * 5, 解放军文职干部证, maps to "C".
     */
    final static String[] cardTypeCodes = { "0", "1 ", "2", "3", "4", "C",
            "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "Q", "R",
            "S", "X" };

    /**
     * Set outside the shown methods; while it is null, submitAccountOpen leaves the address, name,
     * client type, zip code, email and phone fields of the request unset.
     */
    UserInfoQuery userInfo;

    // 默认为沪市TA
    static String fundCompanyCode = "99";

    private AsyncHandler responseListener = new UserInfoResponseListener(this);

    private void initViews() {
        companySpinner = (Spinner) findViewById(R.id.account_open_company);
        stockAccountSpinner = (Spinner) findViewById(R.id.account_open_stockaccount);
        typeSpinner = (Spinner) findViewById(R.id.account_open_type);
        cardTypeSpinner = (Spinner) findViewById(R.id.account_open_card_type);
        cardNoEdit = (EditText) findViewById(R.id.account_open_card_no);
        cardNoEdit.setEnabled(false);
        mobileEdit = (EditText) findViewById(R.id.account_open_mobile);
        mobileEdit.setEnabled(false);
        okButton = (Button) findViewById(R.id.ok_btn);
        okButton.setOnClickListener(this);
        ScrollView scroll = (ScrollView) findViewById(R.id.sv);
        this.softKeyBoard = new MySoftKeyBoard(this, 0);
        softKeyBoard.setScrollView(scroll);
        softKeyBoard.addEditText(cardNoEdit);
        softKeyBoard.addEditText(mobileEdit);

        ArrayAdapter<String> infAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                new String[] { "[99]沪市TA" });
        infAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        companySpinner.setAdapter(infAdapter);

        // Accounts come from the session map under key "1"; when that key is missing the list is
        // empty, so the account spinner has no selection and the confirm text and request both
        // skip the account.
        List<String> stockAccountList = WinnerApplication.getInstance()
                .getTradeManager().getCurrentSession().getStockAccountMap().get("1");
        if (stockAccountList == null) {
            stockAccountList = new ArrayList<String>();
        }
        String[] itemStrs = new String[stockAccountList.size()];
        for (int i = 0; i < stockAccountList.size(); i++) {
            itemStrs[i] = stockAccountList.get(i);
        }
        ArrayAdapter<String> sharHolderAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, itemStrs);
        sharHolderAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stockAccountSpinner.setAdapter(sharHolderAdapter);

        // Position 0 is a first opening and position 1 an added account; submitAccountOpen sends
        // that position as the action code.
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, new String[] { "首次开户",
                        "新增开户" });
        typeAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);

        ArrayAdapter<String> cardTypeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, cardTypeNames);
        cardTypeAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cardTypeSpinner.setAdapter(cardTypeAdapter);
        // Disabled like the card number field, so the card type shown stays at its selected entry
        // and cannot be picked by hand.
        cardTypeSpinner.setEnabled(false);
    }

    /**
     * One progress dialog covers both requests, and both replies arrive at the same listener.
     */
    final void loadData() {
        this.showProgressDialog();
        TradeRequests.queryOpenAccountInfo(responseListener);
        queryUserInfo();
    }

    private void queryUserInfo() {
        TradeRequests.sendRequest(new UserInfoQuery(), responseListener);
    }

    /**
     * The company and account lines appear only when a selection exists; the type and card-type
     * spinners have fixed non-empty adapters, so their selections are read without a null check.
     */
    private void showConfirmDialog() {
        StringBuffer sb = new StringBuffer();
        if (companySpinner.getSelectedItem() != null) {
            sb.append("基金公司:");
            sb.append(companySpinner.getSelectedItem().toString());
            sb.append("\n");
        }
        if (stockAccountSpinner.getSelectedItem() != null) {
            sb.append("股东账号:");
            sb.append(stockAccountSpinner.getSelectedItem().toString());
            sb.append("\n");
        }

        // Example: a first opening with an ID card gives lines such as "申请类别:首次开户" and "证件类别:身份证",
        // followed by the number and phone text as typed.
        sb.append("申请类别:").append(typeSpinner.getSelectedItem().toString())
                .append("\n").append("证件类别:")
                .append(cardTypeSpinner.getSelectedItem().toString())
                .append("\n").append("证件号码:")
                .append(cardNoEdit.getText().toString()).append("\n")
                .append("联系电话:").append(mobileEdit.getText().toString())
                .append("\n");

        new AlertDialog.Builder(this)
                .setTitle(R.string.tradeconfirm_dialog_title)
                .setMessage(sb.toString())
                .setPositiveButton("确定", new ConfirmClickListener(this))
                .setNegativeButton("取消", new CancelClickListener(this))
                .setIcon(android.R.drawable.ic_menu_agenda).show();
    }

    /**
     * The code mapped from the card-type spinner position is sent as both the id kind and the certificate type.
     * The card number fills both number fields.
     */
    final void submitAccountOpen() {
        // The progress dialog opens before the packet is built, and the reply goes to the same
        // listener as the load queries.
        this.showProgressDialog();

        FundPeripheryOpenAccount packet = new FundPeripheryOpenAccount();
        packet.setIdKind(cardTypeCodes[cardTypeSpinner.getSelectedItemPosition()]);// 身份识别码
        packet.setIdNo(cardNoEdit.getText().toString());// 身份识别号
        packet.setFundCompany(fundCompanyCode);// 基金公司
        packet.setContidtype(cardTypeCodes[cardTypeSpinner.getSelectedItemPosition()]);// 证件类别
        packet.setContidno(cardNoEdit.getText().toString());// 证件号码
        // Example: "新增开户" at position 1 is sent as "1".
        packet.setActionIn(String.valueOf(typeSpinner.getSelectedItemPosition()));// 申请类别
        if (stockAccountSpinner.getSelectedItem() != null) {
            packet.setShstockAccount(stockAccountSpinner.getSelectedItem()
                    .toString());// 股东账号
        }
        packet.setPhonecode(mobileEdit.getText().toString());// 手机号码

        // The client name and mobile number are each written to two fields, once as the client's
        // own values and once as the contact's.
        if (userInfo != null) {
            packet.setAddress(userInfo.getAddress());// 地址
            packet.setClientName(userInfo.getClientName());// 客户名称
            packet.setClientType(userInfo.getOrganProp());// 客户类别
            packet.setZipcode(userInfo.getZipcode());// 邮编
            packet.setEMail(userInfo.getEMail());// 邮箱
            packet.setContact(userInfo.getClientName());// 联系人
            packet.setMobiletelephone(userInfo.getMobiletelephone());// 电话
            packet.setContactMobile(userInfo.getMobiletelephone());// 电话
        }

        TradeRequests.sendRequest(packet, responseListener);
    }

    /**
     * The layout must be set before initViews looks up views, and loadData runs last so replies
     * find the spinners and fields already bound.
     */
    @Override
    public void onCreateContent(Bundle savedInstanceState) {

        setContentView(R.layout.fund_etc_contract_account_open_activity);

        this.initViews();
        this.loadData();
    }

    @Override
    public void onClick(View v) {
        // Only the OK button is handled; it leads to confirmation, never straight to submission.
        switch (v.getId()) {
            case R.id.ok_btn:
                showConfirmDialog();
                break;

            default:
                break;
        }
    }
}
