package com.wellebex.hybrid;

import android.app.Activity;

/** The base of the app's full-screen activities (splash, guide). */
public class BaseActivity extends Activity {
}
