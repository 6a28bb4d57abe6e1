/*
 * Loads the URL passed under EXTRA_URL into its WebView, and a client given this activity handles
 * navigation.
 */
package dotcom.treecollage.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import dotcom.treecollage.R;

/**
 * Shows the web page it is started with; links that are not web pages go to other apps.
 */
public class WebActivity extends Activity {

    /**
     * The intent extra key for the page URL; the home screen's privacy link puts its URL under it.
     */
    static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebActivityClient(this));
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
