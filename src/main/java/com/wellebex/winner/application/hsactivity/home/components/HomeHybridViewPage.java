/*
 * A view flipper built from the comma-separated param hybrid_home_urls. Each non-blank address,
 * trimmed, becomes a hybrid web view that starts loading at once and is both added as a child and
 * kept in the page list. If the param is missing or blank, the flipper has no pages.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.wellebex.hybrid.HybridView;
import com.wellebex.winner.application.base.WinnerApplication;

import java.util.ArrayList;
import java.util.List;

/** The pages of the hybrid home: one web view for each address of the param hybrid_home_urls. */
public class HomeHybridViewPage extends ViewFlipper {
    private final List<View> pageViews = new ArrayList<View>();

    public HomeHybridViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        String urls = WinnerApplication.getInstance().getParamConfig().getConfig("hybrid_home_urls");
        if (urls != null) {
            // For example, "a, ,b" gives two pages, a and b; the blank middle item is skipped.
            for (String url : urls.split(",")) {
                if (url.trim().length() > 0) {
                    HybridView page = new HybridView(context);
                    page.loadUrl(url.trim());
                    pageViews.add(page);
                    addView(page);
                }
            }
        }
    }

    /**
     * The list holds the same views as the flipper's children, in the same order.
     */
    public List<View> getPageViews() {
        return pageViews;
    }
}
