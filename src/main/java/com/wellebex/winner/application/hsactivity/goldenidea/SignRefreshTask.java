package com.wellebex.winner.application.hsactivity.goldenidea;

import com.wellebex.armo.sdk.common.busi.goldidea.GoldIdeaClientInfoQuery;
import com.wellebex.winner.business.goldenidea.GoldenIdeaManager;

/**
 * Fills the sign form's client info, level and current rate from the manager's refresh, the branch's id kept as the
 * branch view's tag; until the replies have come it looks again shortly.
 */
class SignRefreshTask implements Runnable {
    final GoldenIdeaSignActivity activity;

    SignRefreshTask(GoldenIdeaSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GoldenIdeaManager manager = GoldenIdeaManager.getInstance();
        GoldIdeaClientInfoQuery info = manager.getClientInfo();
        if (info == null || manager.getRate() == null || manager.getClientAssetPacket() == null) {
            if (!activity.isFinishing()) {
                activity.nameView.postDelayed(this, 200);
            }
            return;
        }
        activity.nameView.setText(info.getClientName());
        String level = manager.getTitleByType(manager.getClientAssetPacket().getInfoByParam("asset_level"));
        activity.levelView.setText(level.length() > 0 ? level : "未加入");
        activity.fundAccountView.setText(info.getFundAccount());
        activity.mobileView.setText(info.getMobileTel());
        activity.cardNoView.setText(info.getIdNo());
        activity.telephoneView.setText(info.getTelephone());
        activity.branchView.setText(info.getBranchName());
        activity.branchView.setTag(info.getBranchId());
        activity.rateView.setText(manager.getRate().getRate() + "‰");
    }
}
