/*
 * A WebView with JavaScript enabled that shows a ProgressBar child while a page loads. The client
 * shows the spinner when a page starts and hides it through spinnerStop when the page finishes.
 */
package com.wellebex.hybrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/** A web page with a spinner that turns while the page loads. */
public class HybridView extends WebView {
    private final ProgressBar spinner;

    public HybridView(Context context) {
        this(context, null);
    }

    public HybridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // The client reads spinner only when its callbacks fire on page loads, which come after
        // construction, so assigning spinner below is in time.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                spinner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                spinnerStop();
            }
        });
        spinner = new ProgressBar(context);
        spinner.setVisibility(View.GONE);
        addView(spinner);
    }

    /**
     * Hides the spinner; onPageFinished calls it, and callers may call it as well.
     */
    public void spinnerStop() {
        spinner.setVisibility(View.GONE);
    }
}
