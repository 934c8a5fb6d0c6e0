package com.wellebex.winner.application.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/** Opens screens by page id ("1-4", "1-21-1", ...), as mapped in assets/pages.properties. */
public class PageNavigator {
    private static Properties pages;

    static synchronized String findPage(Context context, String pageId) {
        if (pages == null) {
            Properties loaded = new Properties();
            try (InputStream in = context.getAssets().open("pages.properties")) {
                loaded.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("assets/pages.properties cannot be read", e);
            }
            pages = loaded;
        }
        return pageId == null ? null : pages.getProperty(pageId);
    }

    public static boolean navigate(Context context, String pageId) {
        return navigate(context, pageId, null);
    }

    /** Starts the screen of the page with the extras of the given intent; false if there is none. */
    public static boolean navigate(Context context, String pageId, Intent extras) {
        String className = findPage(context, pageId);
        if (className == null) {
            Log.w("PageNavigator", "no screen for page " + pageId);
            return false;
        }
        Intent intent = extras == null ? new Intent() : new Intent(extras);
        intent.setClassName(context, className);
        intent.putExtra("activity_id", pageId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
