/*
 * Reads its param on load and adds one blue row for each semicolon-separated entry, or a gray
 * placeholder when the param is missing or blank. Only entries with a target get a click listener.
 * open picks between the web page and a page id by the target's scheme. Subclasses give only the
 * title and the param key.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.navigation.PageNavigator;

/**
 * A module that lists the entries of one param, "text|target;text|target": a target that is a
 * web address opens in the web page "1-90", any other target is a page id.
 */
abstract class LinkListComponent extends HomeComponent {
    /**
     * The key looked up in the param config when load runs.
     */
    private final String paramKey;

    LinkListComponent(HomeConfigActivity activity, Handler handler, String title, String paramKey) {
        super(activity, handler, title);
        this.paramKey = paramKey;
    }

    @Override
    public void load() {
        String entries = activity.getWinnerApplication().getParamConfig().getConfig(paramKey);
        // A param made only of whitespace counts as empty and shows the placeholder.
        if (entries == null || entries.trim().length() == 0) {
            addRow("暂无", null, null, Color.GRAY);
            return;
        }
        for (String entry : entries.split(";")) {
            final String[] textAndTarget = entry.split("\\|", 2);
            TextView row = addRow(textAndTarget[0], null, null, Color.BLUE);
            if (textAndTarget.length == 2) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the target is trimmed; the text is shown and passed on as written.
                        open(textAndTarget[0], textAndTarget[1].trim());
                    }
                });
            }
        }
    }

    void open(String text, String target) {
        if (target.startsWith("http://") || target.startsWith("https://")) {
            Intent intent = new Intent();
            intent.putExtra("key_url", target);
            // The entry's text becomes the web page's title.
            intent.putExtra("activity_title_key", text);
            PageNavigator.navigate(activity, "1-90", intent);
        } else {
            PageNavigator.navigate(activity, target);
        }
    }
}
