package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.t2sdk.interfaces.share.dataset.IDataset;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.items.TradeAlertDialog;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests;

import java.util.ArrayList;
import java.util.List;

/**
 * Electronic contract sign.
 * <p/>
 * <ol>
 *     <li>{@link #requestData()}: query the signed contracts and the funds that can be signed.</li>
 *     <li>{@link #onReceive(byte[], int)}: build the fund list and remove the funds whose contracts are already signed.</li>
 *     <li>{@link #onOtherResponse(byte[], int)}: the same removal when the signed contracts arrive later;
 *     after a successful sign the signed row is removed.</li>
 *     <li>Clicking a contract title or its read button: {@link #contractClickListener}.</li>
 * </ol>
 */
public class FundEtcContractSignActivity extends TradeListActivity<SixTradeButtonView> {

    /**
     * Created only when hasSignPermission() is true, so it stays null without the sign permission.
     */
    protected ContractSignHelper signHelper;
    /**
     * The last signed-contract result (function 7439). While it is null, onReceive neither
     * filters nor shows the list, and the list waits for onOtherResponse.
     */
    private TablePacket contractPacket;

    // Click listener of the sign buttons
    private View.OnClickListener signButtonListener;

    /**
     * True when function "1-21-5-13" is enabled. It decides whether onCreateContent creates
     * signHelper and sends the first queries.
     */
    private boolean hasSignPermission() {
        return WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled("1-21-5-13");
    }

    // Dialog signing contracts
    TradeAlertDialog contractDialog;
    // Agree check boxes of the contracts shown in the dialog
    List<CheckBox> agreeBoxes;

    /**
     * These listeners are created once per activity and shared by every row of every contract
     * dialog.
     */
    private DialogInterface.OnClickListener confirmListener = new ContractConfirmListener(this);
    private CompoundButton.OnCheckedChangeListener agreeCheckListener = new ContractAgreeListener(this);
    DialogInterface.OnClickListener cancelListener = new ContractCancelListener(this);
    private View.OnClickListener contractClickListener = new ContractClickListener(this);

    /**
     * Builds a new dialog on every call. The contract config is a ";"-separated list of
     * "title|url" entries, and empty entries or entries without a "|" are skipped. It reads
     * fund_code and ofund_type from the current row of tradeQuery, so that row must be positioned
     * first.
     */
    final void showContractDialog() {
        contractDialog = new TradeAlertDialog(this);
        contractDialog.setTitle("电子合同相关介绍");
        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        String contracts = getWinnerApplication().getParamConfig().getConfig("trade_electronic_contract");
        // A fund of type "m" uses the cash product contract list instead of the electronic
        // contract list.
        String fundType = tradeQuery.getInfoByParam("ofund_type");
        if (fundType.equals("m"))
            contracts = getWinnerApplication().getParamConfig().getConfig("trade_cash_financial_contract");
        if (!TextUtils.isEmpty(contracts)) {
            String[] contractArr = contracts.split(";");
            agreeBoxes = new ArrayList<>(contractArr.length);
            for (String contract : contractArr) {
                if (!TextUtils.isEmpty(contract)) {
                    String[] titleAndUrl = contract.split("\\|");
                    if (titleAndUrl != null && titleAndUrl.length >= 2) {
                        String fund_code = tradeQuery.getInfoByParam("fund_code");
                        // Each "xxxx" in the url is replaced with the fund code; for example,
                        // "p/xxxx" with code "000001" becomes "p/000001".
                        String url = titleAndUrl[1].replace("xxxx", fund_code);
                        View view = getLayoutInflater().inflate(R.layout.fund_etc_contract_item, null);
                        TextView txtTitle = (TextView) view.findViewById(R.id.tract_title);
                        txtTitle.setText(titleAndUrl[0]);
                        // The url is kept in the tag so the shared contractClickListener can tell
                        // which contract was clicked.
                        txtTitle.setTag(url);
                        txtTitle.setOnClickListener(contractClickListener);
                        Button btnRead = (Button) view.findViewById(R.id.tract_read);
                        btnRead.setTag(url);
                        btnRead.setOnClickListener(contractClickListener);
                        CheckBox agree = (CheckBox) view.findViewById(R.id.tract_agree);
                        agree.setOnCheckedChangeListener(agreeCheckListener);
                        layout.addView(view);
                        agreeBoxes.add(agree);
                    }
                }
            }
        }
        contractDialog.setContentView(layout);
        contractDialog.setButton(DialogInterface.BUTTON_POSITIVE, "同意", confirmListener);
        contractDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", null);
        // Every agree box is cleared and the Agree button is disabled each time the dialog is
        // shown.
        if (!contractDialog.isShowing()) {
            if (agreeBoxes != null) {
                for (CheckBox checkBox : agreeBoxes) {
                    checkBox.setChecked(false);
                }
            }
            contractDialog.show();
            contractDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        }
    }

    @Override
    public String getActionName() {
        return "签署";
    }

    /**
     * Index in tradeQuery of the row removed after a successful sign (7437). It is reset to -1
     * afterwards.
     */
    int pendingRow;

    /**
     * Signed contracts are always requested again, but signable funds only until tradeQuery exists.
     * The two replies can arrive in either order, so both result handlers apply the same
     * filtering.
     */
    @Override
    protected boolean requestData() {
        showProgressDialog();
        TradeRequests.queryElectronicContracts(false, requestHandler);
        if (tradeQuery == null)
            TradeRequests.querySignableFunds(requestHandler);
        return true;
    }

    @Override
    public View.OnClickListener getButtonClickListener() {
        if (signButtonListener == null)
            signButtonListener = new SignButtonClickListener(this);
        return signButtonListener;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        functionId = 653;
        emptyMessage = "当前您没有可签署基金！";
        setContentView(R.layout.trade_withdraw_activity);
        super.onCreateContent(savedInstanceState);
        navigationId = "1-21-15-1";
        itemButtonEnabled = true;
        // Without the sign permission no helper is created and no query is sent here. If is_choice
        // is "true", the queries start at once; otherwise signHelper.start() runs instead.
        if (hasSignPermission()) {
            String isChoice = WinnerApplication.getInstance().getTradeManager().getCurrentSession()
                    .getUserInfo().get("is_choice");
            signHelper = new ContractSignHelper(this, null);
            if (isChoice != null && isChoice.equals("true")) {
                showProgressDialog();
                TradeRequests.queryElectronicContracts(false, requestHandler);
                if (tradeQuery == null)
                    TradeRequests.querySignableFunds(requestHandler);
            } else {
                signHelper.start();
            }
        }
    }



    @Override
    protected void onReceive(byte[] data, int functionId) {
        // A second TradeQuery is built from the same data and its dataset is cleared. It receives
        // two title rows, and then the packet of tradeQuery is appended to it, so each data row
        // sits two rows below its own index.
        tradeQuery = new TradeQuery(data);
        tradeQuery.setFunctionId(functionId);
        TradeQuery query = new TradeQuery(data);
        IDataset dataset = query.getDataset();
        dataset.clear();
        // Two title rows are put in front of the queried rows
        for (int i = 0; i < 2; i++) {
            dataset.appendRow();
            // updateString is 1-based, so columns 1..count are written and then the last column is
            // overwritten with the type header. With 6 columns, columns 1-4 get names, 5 gets ""
            // and 6 gets "基金类型".
            for (int ii = 0; ii < tradeQuery.getColumnCount(); ii++) {
                String strValue = "";
                switch (ii) {
                    case 0:
                        strValue = "基金代码";
                        break;
                    case 1:
                        strValue = "基金名称";
                        break;
                    case 2:
                        strValue = "公司代码";
                        break;
                    case 3:
                        strValue = "公司名称";
                        break;
                }
                dataset.updateString(ii + 1, strValue);
            }
            dataset.updateString(tradeQuery.getColumnCount(), "基金类型");
        }
        query.addPacket(tradeQuery);
        tradeQuery = query;
        for (int i = 0; i < tradeQuery.getRowCount(); i++) {
            // The dataset index is offset by 2 to skip the title rows.
            dataset.setIndex(i + 2);
            tradeQuery.setIndex(i);
            // Type codes without a branch leave the type cell unchanged.
            String ofundType = tradeQuery.getInfoByParam("ofund_type");
            if (ofundType.equals("m")) {
                dataset.updateString(tradeQuery.getColumnCount(), "现金产品");
            } else if (ofundType.equals("1")) {
                dataset.updateString(tradeQuery.getColumnCount(), "股票型");
            } else if (ofundType.equals("2")) {
                dataset.updateString(tradeQuery.getColumnCount(), "货币型");
            } else if (ofundType.equals("3")) {
                dataset.updateString(tradeQuery.getColumnCount(), "偏股型");
            } else if (ofundType.equals("4")) {
                dataset.updateString(tradeQuery.getColumnCount(), "股债平衡型");
            } else if (ofundType.equals("5")) {
                dataset.updateString(tradeQuery.getColumnCount(), "偏债型");
            } else if (ofundType.equals("6")) {
                dataset.updateString(tradeQuery.getColumnCount(), "债券型");
            } else if (ofundType.equals("7")) {
                dataset.updateString(tradeQuery.getColumnCount(), "保本型");
            } else if (ofundType.equals("8")) {
                dataset.updateString(tradeQuery.getColumnCount(), "指数型");
            } else if (ofundType.equals("9")) {
                dataset.updateString(tradeQuery.getColumnCount(), "短债型");
            } else if (ofundType.equals("a")) {
                dataset.updateString(tradeQuery.getColumnCount(), "QDII");
            } else if (ofundType.equals("b")) {
                dataset.updateString(tradeQuery.getColumnCount(), "混合基金");
            } else if (ofundType.equals("c")) {
                dataset.updateString(tradeQuery.getColumnCount(), "券商理财");
            } else if (ofundType.equals("n")) {
                dataset.updateString(tradeQuery.getColumnCount(), "一对多产品");
            } else if (ofundType.equals("s")) {
                dataset.updateString(tradeQuery.getColumnCount(), "短期理财产品");
            }
        }
        // For each signed contract, only the first fund row with the same code is removed, and the
        // loop breaks at once. A fund of type "m" is removed only when its ofcash_status is "0";
        // any other type is always removed.
        if (contractPacket != null) {
            for (int i = 0; i < contractPacket.getRowCount(); i++) {
                contractPacket.setIndex(i);
                String fundCode = contractPacket.getInfoByParam("fund_code");
                String status = contractPacket.getInfoByParam("ofcash_status");
                String ofundType = contractPacket.getInfoByParam("ofund_type");
                for (int j = 0; j < tradeQuery.getRowCount(); j++) {
                    tradeQuery.setIndex(j);
                    if (fundCode.equals(tradeQuery.getInfoByParam("fund_code"))) {
                        if (ofundType.equals("m")) {
                            if (status.equals("0"))
                                tradeQuery.deleteRow(j);
                        } else
                            tradeQuery.deleteRow(j);
                        break;
                    }
                }
            }
            showQueryResult(tradeQuery);
        }
    }

    @Override
    protected void onOtherResponse(byte[] data, int functionId) {
        // 7439 holds the signed contracts. They are filtered here only if the fund list has
        // already arrived; otherwise onReceive applies the same rule later.
        if (functionId == 7439) {
            contractPacket = new TablePacket(data);
            //合同信息查询回调
            if (tradeQuery != null) {
                for (int i = 0; i < contractPacket.getRowCount(); i++) {
                    contractPacket.setIndex(i);
                    String fundCode = contractPacket.getInfoByParam("fund_code");
                    String status = contractPacket.getInfoByParam("ofcash_status");
                    String ofundType = contractPacket.getInfoByParam("ofund_type");
                    for (int j = 0; j < tradeQuery.getRowCount(); j++) {
                        tradeQuery.setIndex(j);
                        if (fundCode.equals(tradeQuery.getInfoByParam("fund_code"))) {
                            if (ofundType.equals("m")) {
                                if (status.equals("0"))
                                    tradeQuery.deleteRow(j);
                            } else
                                tradeQuery.deleteRow(j);
                            break;
                        }
                    }
                }
                showQueryResult(tradeQuery);
            }
        } else if (functionId == 7437) {

            // 7437 is the sign reply, and the signed row is removed through pendingRow.
            showMessage("签署成功！");
            //基金签署成功后，该行就从要签署哦基金列表中消失
            tradeQuery.deleteRow(pendingRow);
            showQueryResult(tradeQuery);
            pendingRow = -1;
        }

    }

    @Override
    protected void onPostQuery(TradeQuery query) {
        super.onPostQuery(query);
        setListStyle(5);
    }

}
