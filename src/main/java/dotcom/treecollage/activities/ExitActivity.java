/*
 * Runs an exit screen with a grid of listed apps, yes and no buttons, and an optional full-screen
 * banner, all driven by static AdConfig fields. onCreate reuses the cached app lists when they are
 * non-empty; otherwise it clears them and starts AdListFetchTask on a background thread. When the
 * banner is enabled and has an image URL, a progress dialog is shown and AdLoadingDismissTask is
 * posted to run two seconds later. The back key is ignored, so the buttons are the way off this
 * screen.
 */
package dotcom.treecollage.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import dotcom.treecollage.R;
import dotcom.treecollage.adapter.ExitAppAdapter;
import dotcom.treecollage.gcm_notification.AdConfig;

public class ExitActivity extends Activity {

    GridView appList;
    boolean adsShown = false;
    private TextView yesButton, noButton;
    private ImageView bannerImage;

    /**
     * Empties the three banner fields at once, then starts AdConfigResetTask on a new thread.
     */
    public static void resetAdConfig() {
        AdConfig.bannerName = "";
        AdConfig.bannerImageUrl = "";
        AdConfig.bannerLink = "";

        new Thread(new AdConfigResetTask()).start();
    }

    private void showAdWhenReady() {
        // matches takes a regular expression, so "true" matches only the exact string true, and
        // matches("") holds only for an empty URL.
        if (AdConfig.showBanner.matches("true")
                && !AdConfig.bannerImageUrl.matches("")) {

            final ProgressDialog pd = new ProgressDialog(this);
            pd.setMessage("Loading...");
            pd.show();

            // The Handler is created on the main thread here, so the task runs on the UI thread
            // after 2000 ms.
            AdLoadingDismissTask adDismissTask = new AdLoadingDismissTask(this, pd);
            (new Handler()).postDelayed(adDismissTask, 2000L);
        }

    }

    final void showAdDialog() {

        final Dialog dialog = new Dialog(ExitActivity.this, android.R.style.Theme_Translucent);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // A factor of 1 sizes the dialog to the full display, for example 1080 by 1920 pixels
        // becomes 1080 by 1920.
        double d = 1;
        int height = (int) (metrics.heightPixels * d);
        int width = (int) (metrics.widthPixels * d);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_ad);

        dialog.getWindow().setLayout(width, height);
        dialog.setCanceledOnTouchOutside(true);

        bannerImage = (ImageView) dialog.findViewById(R.id.set_banner);

        Picasso.with(getApplicationContext()).load(AdConfig.bannerImageUrl).into(bannerImage);
        bannerImage.setOnClickListener(new BannerClickListener(this, dialog));

        // The image load and click binding happen regardless, but the dialog is shown only when
        // the banner is enabled and has a non-empty image URL.
        if (
                AdConfig.showBanner.matches("true")
                        && !AdConfig.bannerImageUrl.matches("")
                ) {
            dialog.show();
        }

    }

    private void bindButtons() {
        yesButton = (TextView) findViewById(R.id.btnYes);
        noButton = (TextView) findViewById(R.id.btnNo);

        yesButton.setOnClickListener(new YesButtonClickListener(this));
        noButton.setOnClickListener(new NoButtonClickListener(this));

    }

    private void loadAdList() {
        // The three lists are cleared before the fetch so that the fetch starts from empty lists.
        AdConfig.exitAppNames.clear();
        AdConfig.exitIconLinks.clear();
        AdConfig.exitAppLinks.clear();

        new Thread(new AdListFetchTask(this)).start();
    }

    final void showAdList() {

        ExitAppAdapter dialogAdapter = new ExitAppAdapter(ExitActivity.this, AdConfig.exitAppLinks, AdConfig.exitAppNames, AdConfig.exitIconLinks);
        // The adapter is set through runOnUiThread so that showAdList can be called from a worker
        // thread.
        runOnUiThread(new SetExitAdapterTask(this,dialogAdapter));
        appList.setOnItemClickListener(new ExitItemClickListener(this));

    }

    public void openStoreListing() {
        Uri uri = Uri.parse(AdConfig.bannerLink);
        Intent bannerIntent = new Intent(Intent.ACTION_VIEW, uri);

        // ActivityNotFoundException means no installed app can handle the link, and a toast is
        // shown instead.
        try {
            startActivity(bannerIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onBackPressed() {
        // implement nothin here
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        appList = (GridView) findViewById(R.id.gvAppList);

        // A non-empty name list means the app list was already loaded, so no fetch is made.
        if (AdConfig.exitAppNames.size() > 0) {
            showAdList();

        } else loadAdList();

        bindButtons();
        showAdWhenReady();
    }
}
