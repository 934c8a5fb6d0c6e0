/*
 * Shows the advertisements held by the advertisement helper as image-and-title pairs in the
 * module's rows. load sets up the helper with the application context and draws once, and resume
 * clears and draws again. Each image and its title share one listener that calls the inherited
 * open with the ad's link. A web address opens in the web page; any other link is taken as a page
 * id.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.winner.advert.AdvertiseHelper;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.model.AdvertiseItem;

import java.util.List;

/** The focus: the advertisements of the param advertisement, each image with its title; a tap opens its link. */
public class FocusNewsComponent extends LinkListComponent {
    public FocusNewsComponent(HomeConfigActivity activity, Handler handler) {
        super(activity, handler, "焦点", "advertisement");
    }

    @Override
    public void load() {
        // The helper is set up before show reads its ads.
        AdvertiseHelper.initialize(activity.getApplicationContext());
        show();
    }

    /** Shows the ads again: an image downloaded since replaces its placeholder. */
    @Override
    public void resume() {
        rows.removeAllViews();
        show();
    }

    private void show() {
        List<AdvertiseItem> ads = AdvertiseHelper.getAds();
        for (final AdvertiseItem ad : ads) {
            ImageView image = new ImageView(activity);
            image.setImageBitmap(ad.getBitmap());
            image.setAdjustViewBounds(true);
            rows.addView(image);
            // 0xFF0000FF is opaque blue, the same as Color.BLUE.
            TextView title = addRow(ad.getTitle(), null, null, 0xFF0000FF);
            // Each pass captures its own final ad, so every pair opens its own link.
            View.OnClickListener open = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(ad.getTitle(), ad.getLink());
                }
            };
            image.setOnClickListener(open);
            title.setOnClickListener(open);
        }
    }
}
