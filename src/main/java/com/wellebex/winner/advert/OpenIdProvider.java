/*
 * Hands out one shared instance whose getOpenId reads "open_id" from the runtime config. When that
 * value is absent, it makes a fresh random UUID and stores it there for later calls.
 */
package com.wellebex.winner.advert;

import android.content.Context;

import com.wellebex.winner.application.base.WinnerApplication;

import java.util.UUID;

/** The id that tells this user to the broker's web pages: made once, then kept. */
public class OpenIdProvider {
    private static OpenIdProvider instance;
    private final Context context;

    private OpenIdProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public static OpenIdProvider getInstance(Context context) {
        if (instance == null) {
            instance = new OpenIdProvider(context);
        }
        return instance;
    }

    public String getOpenId() {
        String openId = WinnerApplication.getInstance().getRuntimeConfig().getConfig("open_id");
        if (openId == null) {
            // A UUID string with its four dashes removed leaves 32 lower-case hex characters.
            openId = UUID.randomUUID().toString().replace("-", "");
            WinnerApplication.getInstance().getRuntimeConfig().setConfig("open_id", openId);
        }
        return openId;
    }
}
