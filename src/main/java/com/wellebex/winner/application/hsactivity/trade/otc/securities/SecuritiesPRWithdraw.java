/*
 * Lists cancellable OTC securities entrusts and sends a cancel for the chosen row. The packet
 * class and the reported function id follow the trade_otc_aisle setting: IFS packets with 834013
 * when it is "ifs", Finance packets with 10414 otherwise. onSubmit reads the selected row's
 * product code, TA number and allot number and passes them to withdrawSecuEntrust. A reply with
 * either id shows a success toast.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.ifs.otc.IFSOtcSecuEntrustQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.WithdrawHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTableBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionAdapter;
import com.wellebex.winner.network.TradeRequests;

/** 
 * 撤单
 */ 
public class SecuritiesPRWithdraw extends AbstractTradeTableBusiness implements
        WithdrawHandler {

    public SecuritiesPRWithdraw(AbstractTradePage tradePage) {
        super(tradePage);
    }

    @Override
    public int getWithdrawFunctionId() {
        if(WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
            // Matches one of the two ids that handleOtherEvent treats as a completed cancel.
            return 834013;
        }else{
            return 10414;
        }
    }

    @Override
    public String getWithdrawConfirmMsg() {
        return null;
    }

    @Override
    public OptionAdapter onCreateOptionAdapter() {
        return null;
    }

    @Override
    public TablePacket onCreatePacket() {
    	TradePacket packet;
        if(WinnerApplication.getInstance().getParamConfig().getConfig("trade_otc_aisle").equals("ifs")) {
            IFSOtcSecuEntrustQuery tradePacket = new IFSOtcSecuEntrustQuery();
            packet = tradePacket;
            // Query mode "1" is set on both packet classes, unlike the entrust list page, which
            // leaves it unset.
            tradePacket.setQueryMode("1");
        }else{
            FinanceSecuEntrustQuery tradePacket = new FinanceSecuEntrustQuery();
            packet = tradePacket;
            tradePacket.setQueryMode("1");
        }
        return packet;
    }

    @Override
    public void onSubmit(int position) {
        // getPage() must be a WinnerTradeTablePage, or the cast throws ClassCastException.
        TradeQuery packet = ((WinnerTradeTablePage)getPage()).getTradeQuery(position);
        // The cancel carries only the row's code, TA number and allot number, each read by column
        // name.
        TradeRequests.withdrawSecuEntrust(packet.getInfoByParam("prod_code"), packet.getInfoByParam("prodta_no"), packet.getInfoByParam("allot_no"), getHandler());
    }

    @Override
    public void handleOtherEvent(INetworkEvent networkEvent) {
        // Either id counts as success, whatever the current channel setting is.
        if(10414 == networkEvent.getFunctionId() || 834013 == networkEvent.getFunctionId()) {
            StringUtils.showToast(getContext(), "撤单委托成功！");
        }
    }
}
