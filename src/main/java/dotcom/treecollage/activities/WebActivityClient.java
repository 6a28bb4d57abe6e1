package dotcom.treecollage.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class WebActivityClient extends WebViewClient {
    final WebActivity activity;

    WebActivityClient(WebActivity webactivity) {
        super();
        this.activity = webactivity;
    }

    @Override
    public void onReceivedError(WebView webview, int i, String s, String s1) {
        // Shows the error description. Duration 0 is LENGTH_SHORT.
        Toast.makeText(this.activity, s, 0).show();
    }

    // Non-web schemes are handed to other apps instead of the WebView
    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        // Returning true tells the WebView the URL is handled here. Returning false lets it load
        // http and https itself. A mailto: link goes to another app.
        if (!s.startsWith("http:") && !s.startsWith("https:")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
            try {
                this.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app takes this scheme, so the link stays unopened.
                Toast.makeText(this.activity, "No app can open this link", 0).show();
            }
            return true;
        } else {
            return false;
        }
    }
}
