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
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Shows the error description.
        Toast.makeText(this.activity, description, Toast.LENGTH_SHORT).show();
    }

    // Non-web schemes are handed to other apps instead of the WebView
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView the URL is handled here. Returning false lets it load
        // http and https itself. A mailto: link goes to another app.
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                this.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app takes this scheme, so the link stays unopened.
                Toast.makeText(this.activity, "No app can open this link", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else {
            return false;
        }
    }
}
