/*
 * Shows the bitmap and file path that the collage editor left in static fields: the bitmap fills
 * the preview, and the file is shared as a JPEG through the system chooser. The promoted-app grid
 * is filled from AdConfig, after a fetch on a worker thread when the list is still empty.
 */
package dotcom.treecollage.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import dotcom.treecollage.R;
import dotcom.treecollage.adapter.ShareGridAdapter;
import dotcom.treecollage.gcm_notification.AdConfig;

import java.io.File;

/**
 * Shows the collage just saved, shares it, and shows the promoted apps. Home opens the home screen,
 * closing the screens above it, and returns "ToHome", so the editor closes too.
 */
public class ShareActivity extends Activity implements View.OnClickListener {

    GridView shareGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.iv_SavedImage)).setImageBitmap(CollageEditingActivity.collageBitmap);
        shareGrid = findViewById(R.id.gv_ShareApps);
        findViewById(R.id.tv_Share).setOnClickListener(this);
        findViewById(R.id.tv_Home).setOnClickListener(this);

        // Lists filled on an earlier visit are shown instead of fetched again.
        if (AdConfig.shareAppNames.isEmpty()) {
            // The fetch runs off the UI thread, and the task is given this activity.
            new Thread(new FetchSplash2Task(this)).start();
        } else {
            loadShareApps();
        }
    }

    /**
     * May run off the UI thread: the adapter is set on it.
     */
    void loadShareApps() {
        ShareGridAdapter adapter = new ShareGridAdapter(this, AdConfig.shareAppLinks, AdConfig.shareAppNames, AdConfig.shareIconLinks);
        runOnUiThread(new SetShareAdapterTask(this, adapter));
        shareGrid.setOnItemClickListener(new ShareItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_Share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                // The stream is a file URI for the editor's saved path.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(CollageEditingActivity.savedFilePath)));
                startActivity(Intent.createChooser(share, "Share collage"));
                break;
            case R.id.tv_Home:
                startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                // The result is set before finish so the screen that started this one receives it.
                setResult(RESULT_OK, new Intent().putExtra("ToHome", true));
                finish();
                break;
            default:
                break;
        }
    }
}
