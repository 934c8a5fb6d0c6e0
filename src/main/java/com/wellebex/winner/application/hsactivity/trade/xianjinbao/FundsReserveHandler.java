package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.advert.AsyncHandler;
import com.wellebex.winner.advert.StringUtils;

/**
 * The cash product's kept-back amount (7470) gives the product and the amount shown; a reserve set (7471) is told
 * and the amount asked again. A refused reply shows its reason.
 */
class FundsReserveHandler extends AsyncHandler
{
	final FundsReservePositionSetActivity activity;

	FundsReserveHandler(FundsReservePositionSetActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError()
	{
		activity.dismissProgress();
	}

	@Override
	public void onEvent(INetworkEvent event)
	{
		activity.dismissProgress();
		StringUtils.showMessageDialog(activity, event.getErrorInfo(), null);
	}

	@Override
	public void onResponse(Message msg)
	{
		INetworkEvent event = (INetworkEvent) msg.obj;
		activity.dismissProgress();
		if (event.getFunctionId() == 7470)
		{
			CashProductWithdrawQuery query = new CashProductWithdrawQuery(event.getMessageBody());
			if (query.getRowCount() > 0)
			{
				activity.fundCode = query.getFundCode();
				activity.cashBalanceView.setText(query.getOfcashBalance());
			}
		}
		else
		{
			StringUtils.showMessageDialog(activity, "设置成功", null);
			activity.loadProductList();
		}
	}
}
