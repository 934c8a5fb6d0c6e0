/*
 * Shows four packages as swipeable pages of expandable lists, with tab titles from
 * GoldenIdeaManager. Button clicks go to DetailClickListener and group clicks go to
 * DetailGroupClickListener. DetailResultHandler is built with this activity, and handleResult
 * turns a network reply into either an error dialog or a navigation. onResume picks the visible
 * page from an intent extra each time the activity comes back to the front.
 */
package com.wellebex.winner.application.hsactivity.goldenidea;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.wellebex.armo.sdk.common.busi.message.MsgSubPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.fzzq.R;
import com.wellebex.winner.application.navigation.PageNavigator;
import com.wellebex.winner.application.navigation.TitleBuilder;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.items.ViewPagerAdapter;
import com.wellebex.winner.business.goldenidea.GoldenIdeaManager;

import java.util.ArrayList;

public class GoldenIdeaDetailActivity extends AbstractActivity {

    private ViewPager pager;
   
    private ExpandableListView.OnGroupClickListener groupClickListener = new DetailGroupClickListener(this);
    private View.OnClickListener clickListener = new DetailClickListener(this);

    Handler handler = new DetailResultHandler(this);

    /**
     * An error_no that is present and not "0" counts as failure; a missing value or "0" counts as
     * success.
     */
    void handleResult(INetworkEvent event, String tradeType)
    {
        MsgSubPacket packet = new MsgSubPacket(event.getMessageBody());
        String errorID = packet.getInfoByParam("error_no");

        if (!TextUtils.isEmpty(errorID) && !errorID.equals("0"))
        {
            // The failure dialog shows the server's error info; its positive button opens page
            // "1-40-1", and the negative button only closes the dialog.
            new AlertDialog.Builder(this).setTitle("提示")
                .setMessage(packet.getErrorInfo())
                .setPositiveButton("我的金点子", new AlertDialog.OnClickListener()
                        
                {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						 PageNavigator.navigate(GoldenIdeaDetailActivity.this, "1-40-1");
					}
                }).setNegativeButton("确定", null).show();
        }
        else
        {
        	// A successful card application goes to a different screen. Every other trade type is
        	// passed on with the product list.
        	if(tradeType.equals("GOLDEN_IDEA_APPLY_CARD"))
        	{
        		  PageNavigator.navigate(GoldenIdeaDetailActivity.this, "1-47-1");
        	}
        	else
        	{
        		  Intent intent = new Intent();
                  intent.putExtra("trade_type", tradeType);
                  // The pdt_id of every result row is appended with a trailing comma, so rows with
                  // 1 and 3 give "1,3,", and no rows give an empty string.
                  String signStr = "";
                  for (int i = 0; i < packet.getRowCount(); i++)
                  {
                      packet.setIndex(i);
                      signStr = signStr + packet.getInfoByParam("pdt_id") + ",";
                  }
                  intent.putExtra("golden_idea_sign_type", signStr);
                  // The trade type and the product list travel as intent extras to the same page
                  // the error dialog offers.
                  PageNavigator.navigate(this, "1-40-1", intent);
        	}
        }
    }

    private View createPageView(int index)
    {
        ExpandableListView expandableListView = new ExpandableListView(this);
        // The group indicator is removed and the selector and cache hint are transparent, so rows
        // show only the adapter's own views.
        expandableListView.setGroupIndicator(null);
        expandableListView.setSelector(android.R.color.transparent);
        expandableListView.setCacheColorHint(this.getResources().getColor(android.R.color.transparent));
        
        GoldenIdeaDetailAdapter adapter = new GoldenIdeaDetailAdapter(this);
        // Each page's rows come from getDetailItems, called with the page index 0 to 3.
        adapter.setData(GoldenIdeaManager.getInstance().getDetailItems(index));
        expandableListView.setAdapter(adapter);
        expandableListView.setOnGroupClickListener(groupClickListener);
        return expandableListView;
    }
    
    @Override
    public void onCreateContent(Bundle bundle) {
        setContentView(R.layout.golden_idea_detail_activity);
        GoldenIdeaManager.getInstance().loadConfig();

        pager = (ViewPager)findViewById(R.id.viewpager);
        final PagerTabStrip tabStrip = (PagerTabStrip) findViewById(R.id.pagertab);
        tabStrip.setTabIndicatorColor(this.getResources().getColor(R.color.red));
        tabStrip.setTextColor(this.getResources().getColor(R.color.scroll_menu_text));
        tabStrip.setDrawFullUnderline(false);
        tabStrip.setBackgroundColor(this.getResources().getColor(R.color.expand_list_child_background));

        ArrayList<View> pages = new ArrayList<View>();
        // Page i pairs with the title for type i+1, so both lists must keep the same order and
        // length for each tab to label the right page.
        pages.add(createPageView(0));
        pages.add(createPageView(1));
        pages.add(createPageView(2));
        pages.add(createPageView(3));

        ArrayList<String> titles = new ArrayList<String>();
        titles.add(GoldenIdeaManager.getInstance().getTitleByType("1"));
        titles.add(GoldenIdeaManager.getInstance().getTitleByType("2"));
        titles.add(GoldenIdeaManager.getInstance().getTitleByType("3"));
        titles.add(GoldenIdeaManager.getInstance().getTitleByType("4"));

        final ViewPagerAdapter pagerAdapter = new ViewPagerAdapter();
        pagerAdapter.setData(pages, titles);
        pager.setAdapter(pagerAdapter);

        findViewById(R.id.golden_idea_do_join).setOnClickListener(clickListener);
        findViewById(R.id.golden_idea_do_update).setOnClickListener(clickListener);
        findViewById(R.id.golden_idea_do_card).setOnClickListener(clickListener);
    }

    @Override
    public CharSequence getCustomTitle() {
        return TitleBuilder.getInstance().getItem(getActivityId()).getTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent != null)
        {
            // This runs on every resume, so the page named by the launching intent is selected
            // again each time. An unknown key falls back to page 0, and the page numbers follow
            // the order the pages were added in onCreateContent.
            String priKey = intent.getStringExtra("golden_idea_detail_title");
            if (!TextUtils.isEmpty(priKey))
            {
                int currentPage = 0;
                if (priKey.equals("GOLDEN_IDEA_JINJIU"))
                {
                    currentPage = 0;
                }
                else if (priKey.equals("GOLDEN_IDEA_JINDING"))
                {
                    currentPage = 1;
                }
                else if (priKey.equals("GOLDEN_IDEA_JINZUAN"))
                {
                    currentPage = 2;
                }
                else if (priKey.equals("GOLDEN_IDEA_JINZUN"))
                {
                    currentPage = 3;
                }

                pager.setCurrentItem(currentPage);
            }
        }
    }
}
