/*
 * Builds the home screen. On create it either starts a worker thread to fetch the promoted app
 * lists or shows those already in AdConfig, and it starts loading a native ad and an interstitial
 * ad. The listeners and tasks for these are given this activity and use its package-visible fields
 * and methods. Start shows the interstitial when it is ready and opens the collage picker; back
 * swaps to the exit screen.
 */
package dotcom.treecollage.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.InterstitialAd;

import dotcom.treecollage.R;
import dotcom.treecollage.adapter.MainGridAdapter;
import dotcom.treecollage.adapter.MainListAdapter;
import dotcom.treecollage.gcm_notification.AdConfig;

/**
 * The home screen: the promoted apps, first four in the grid and the rest in the list, a native
 * ad, and the ways into the app. Back opens the exit screen.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * The broadcast that tells the device token was stored.
     */
    static final String TOKEN_ACTION = "dotcom.treecollage.DEVICE_TOKEN";

    /**
     * These fields are package-visible so the listeners and tasks given this activity can reach
     * them.
     */
    GridView mainGrid;
    ListView mainList;
    LinearLayout adContainer;
    LinearLayout adLayout;
    NativeAd nativeAd;
    /**
     * True during the first second after an interstitial load starts; while it is set, Start does
     * not show the ad.
     */
    boolean adLoading;
    private InterstitialAd interstitialAd;
    /**
     * Made once per activity, registered in onResume and unregistered in onPause, so it hears the
     * broadcast only while the screen is resumed.
     */
    private final DeviceTokenReceiver tokenReceiver = new DeviceTokenReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainGrid = findViewById(R.id.gv_MainGrid);
        mainList = findViewById(R.id.lv_MainList);
        adContainer = findViewById(R.id.native_ad_container);
        findViewById(R.id.tv_Start).setOnClickListener(this);
        findViewById(R.id.tv_MyCreation).setOnClickListener(this);
        findViewById(R.id.tv_Privacy).setOnClickListener(this);

        // Lists filled on an earlier visit are shown instead of fetched again.
        if (AdConfig.gridAppNames.isEmpty()) {
            // The fetch runs off the UI thread, and the task is given this activity.
            new Thread(new FetchSplash1Task(this)).start();
        } else {
            refreshAppGrid();
            refreshAppList();
        }
        // This runs on every create, whether or not the lists were cached.
        ExitActivity.resetAdConfig();

        nativeAd = new NativeAd(this, getString(R.string.fb_native));
        nativeAd.setAdListener(new NativeAdLoadListener(this));
        nativeAd.loadAd();
        loadInterstitialAd();
    }

    /**
     * May run off the UI thread: the adapter is set on it.
     */
    void refreshAppGrid() {
        MainGridAdapter adapter = new MainGridAdapter(this, AdConfig.gridAppLinks, AdConfig.gridAppNames, AdConfig.gridIconLinks);
        // The adapter is built on the calling thread but set by a task on the UI thread.
        runOnUiThread(new SetMainGridAdapterTask(this, adapter));
        mainGrid.setOnItemClickListener(new MainListClickListener(this));
    }

    /**
     * May run off the UI thread: the adapter is set on it.
     */
    void refreshAppList() {
        MainListAdapter adapter = new MainListAdapter(this, AdConfig.listAppLinks, AdConfig.listAppNames, AdConfig.listIconLinks);
        runOnUiThread(new SetMainListAdapterTask(this, adapter));
        mainList.setOnItemClickListener(new MainAltListClickListener(this));
    }

    /**
     * adLoading stays set for a second while the interstitial loads.
     */
    void loadInterstitialAd() {
        adLoading = true;
        // Each call makes a new interstitial and drops the reference to any earlier one.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new MainAdListener(this));
        interstitialAd.loadAd();
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, as onCreate does; ClearFlagTask runs after 1000 ms.
        new Handler().postDelayed(new ClearFlagTask(this), 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(tokenReceiver, new IntentFilter(TOKEN_ACTION));
    }

    @Override
    protected void onPause() {
        // Unregistering here pairs with the registration in onResume; unregistering a receiver
        // that is not registered throws.
        unregisterReceiver(tokenReceiver);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_Start:
                // The interstitial shows on the way to a new collage, once it has loaded.
                if (!adLoading && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                // The collage picker opens whether or not the ad was shown.
                startActivity(new Intent(this, CollageSelectedActivity.class));
                break;
            case R.id.tv_MyCreation:
                startActivity(new Intent(this, MyCreation.class));
                break;
            case R.id.tv_Privacy:
                // The privacy page URL comes from AdConfig, and WebActivity reads it under
                // EXTRA_URL.
                startActivity(new Intent(this, WebActivity.class).putExtra(WebActivity.EXTRA_URL, AdConfig.privacyLink));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ExitActivity.class));
        // Finishing removes the home screen, so it is not beneath the exit screen on the back
        // stack.
        finish();
    }
}
