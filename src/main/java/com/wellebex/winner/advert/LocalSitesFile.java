package com.wellebex.winner.advert;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** The sites shipped with the app (assets/sites.properties: site_cm, site_ct, site_un). */
public class LocalSitesFile {
    public static InputStream open(Context context) throws IOException {
        return context.getAssets().open("sites.properties");
    }
}
