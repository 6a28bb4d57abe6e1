/*
 * Tests the home, exit, privacy and saved-collage screens, each against its own PromoServer. The
 * three paths are the feeds for the home apps, the exit list and the exit banner, each ending in
 * AdConfig.appId. A test registers a body before startApp so the first fetch finds it. Fetches
 * finish on other threads, so tests use waitUntil to see them arrive, then idle or advance the
 * looper for timed UI such as the banner dialog.
 */
package dotcom.treecollage.activities;

import static dotcom.treecollage.TestSupport.clickItem;
import static dotcom.treecollage.TestSupport.follow;
import static dotcom.treecollage.TestSupport.idle;
import static dotcom.treecollage.TestSupport.resetAppState;
import static dotcom.treecollage.TestSupport.startApp;
import static dotcom.treecollage.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import dotcom.treecollage.R;
import dotcom.treecollage.TestSupport;
import dotcom.treecollage.constants.AppConstants;
import dotcom.treecollage.gcm_notification.AdConfig;

import java.io.File;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * PromoServer looks bodies up by exact path, so these must equal the paths the app requests;
     * anything else answers 404.
     */
    private static final String HOME = "/app_link/fotoable_splash1/" + AdConfig.appId;
    private static final String EXIT = "/app_link/exit_list/" + AdConfig.appId;
    private static final String BANNER = "/app_link/exit_banner/" + AdConfig.appId;

    @Rule
    public final TestSupport.App app = new TestSupport.App();

    /**
     * The data URI of the next started intent shows which link a tapped app or banner opened;
     * reading it consumes that intent.
     */
    private static Uri opened(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getData();
    }

    @Test
    public void homeShowsThePromotedAppsAndItsControlsLeadOn() {
        // With six apps, the grid is expected to hold the first four and the list the remaining
        // two.
        app.server.body(HOME, app.server.apps(6));
        MainActivity main = startApp();
        // Waits until the fetched apps reach the list before the counts are read.
        waitUntil(() -> main.mainList.getAdapter() != null);
        assertEquals(4, main.mainGrid.getAdapter().getCount());
        assertEquals(2, main.mainList.getAdapter().getCount());
        clickItem(main.mainGrid, 1);
        // Grid position 1 is App2, and list position 0 is the fifth app, so the list continues
        // where the grid's four apps end.
        assertEquals(Uri.parse("https://example.com/app2"), opened(main));
        clickItem(main.mainList, 0);
        assertEquals(Uri.parse("https://example.com/app5"), opened(main));
        assertEquals("Ad", ((TextView) main.findViewById(R.id.native_ad_title)).getText().toString());

        // Once loaded, the interstitial shows on the way to a collage, and closing it loads the next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // adLoading is false here because the first interstitial has finished loading; the Start
        // tap sets it again.
        assertFalse(main.adLoading);
        main.findViewById(R.id.tv_Start).performClick();
        assertTrue(main.adLoading);
        assertEquals(CollageSelectedActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tv_MyCreation).performClick();
        assertEquals(MyCreation.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Back from home goes to the exit screen rather than finishing.
        main.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A second visit shows the lists it has without asking again.
        MainActivity again = startApp();
        idle();
        assertEquals(4, again.mainGrid.getAdapter().getCount());
        // Only one request across both visits, because the second home screen reused the lists
        // kept in AdConfig.
        assertEquals(1, app.server.hits(HOME));
    }

    @Test
    public void theDeviceTokenIsTakenWhileHomeIsShown() {
        MainActivity main = startApp();
        // commit() writes synchronously, so the values are stored before the broadcast is handled.
        PreferenceManager.getDefaultSharedPreferences(main).edit()
                .putBoolean("sentTokenToServer", true).putString("device_token", "token-1").commit();
        // The broadcast makes the home screen copy the stored token into AdConfig.deviceToken once
        // idle() runs it.
        main.sendBroadcast(new Intent(MainActivity.TOKEN_ACTION));
        idle();
        assertEquals("token-1", AdConfig.deviceToken);
    }

    @Test
    public void aResponseWithFewerThanFourAppsOrNoServerShowsNoApps() {
        // Three apps, one short of the four the grid needs.
        app.server.body(HOME, app.server.apps(3));
        MainActivity main = startApp();
        // Waiting on the static list proves the response arrived, so a null adapter afterwards
        // reflects a choice rather than a delay.
        waitUntil(() -> AdConfig.gridAppNames.size() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(main.mainGrid.getAdapter());

        // The second half runs with cleared state and a stopped server, so the fetch fails; home
        // must still show no apps and stay open.
        resetAppState();
        app.server.close();
        MainActivity offline = startApp();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(offline.mainGrid.getAdapter());
        assertFalse(offline.isFinishing());
    }

    @Test
    public void theExitScreenShowsItsAppsAndTheBannerAndAsksBeforeLeaving() {
        // The exit list gets three apps, and the banner feed asks for a banner with a name, an
        // image on this server and a link.
        app.server.body(EXIT, app.server.apps(3)).body(BANNER, "{\"show_banner\":\"true\",\"banner_name\":\"B\",\"banner_image\":\""
                + app.server.url("/banner.png") + "\",\"banner_link\":\"https://example.com/banner\"}");
        MainActivity main = startApp();
        // Waits until the banner feed has been fetched once and its flag applied before leaving
        // home.
        waitUntil(() -> app.server.hits(BANNER) == 1 && AdConfig.showBanner.equals("true"));
        main.onBackPressed();
        ExitActivity exit = follow(main, ExitActivity.class);
        // The exit list also arrives from another thread.
        waitUntil(() -> exit.appList.getAdapter() != null);
        assertEquals(3, exit.appList.getAdapter().getCount());
        clickItem(exit.appList, 2);
        assertEquals(Uri.parse("https://example.com/app3"), opened(exit));

        // Two seconds of looper time let the banner dialog appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog banner = ShadowDialog.getLatestDialog();
        assertTrue(banner.isShowing());
        // Tapping the banner image opens its link and dismisses the dialog.
        banner.findViewById(R.id.set_banner).performClick();
        assertEquals(Uri.parse("https://example.com/banner"), opened(exit));
        assertFalse(banner.isShowing());

        // Back on the exit screen asks first instead of leaving. No returns home and finishes,
        // while Yes on a fresh exit screen only finishes.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.btnNo).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());
        ExitActivity again = Robolectric.buildActivity(ExitActivity.class).setup().get();
        again.findViewById(R.id.btnYes).performClick();
        assertTrue(again.isFinishing());
        // The exit feed was fetched once even though two exit screens were opened.
        assertEquals(1, app.server.hits(EXIT));
    }

    @Test
    public void noBannerWhenTheServerSaysNot() {
        app.server.body(BANNER, "{\"show_banner\":\"false\",\"banner_image\":\"" + app.server.url("/banner.png") + "\"}");
        // The flag is preset to true, so only the server's false answer can turn it off, which
        // waitUntil then observes.
        AdConfig.showBanner = "true";
        startApp();
        waitUntil(() -> AdConfig.showBanner.equals("false"));
        idle();
        // A fresh exit screen with the flag false shows no dialog after three seconds of looper
        // time.
        Robolectric.buildActivity(ExitActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void thePrivacyPageLoadsItsLinkAndHandsOtherLinksOn() {
        // The response also carries the privacy link that the Privacy button opens.
        app.server.body(HOME, app.server.apps(4));
        MainActivity main = startApp();
        waitUntil(() -> main.mainGrid.getAdapter() != null);
        main.findViewById(R.id.tv_Privacy).performClick();
        WebActivity page = follow(main, WebActivity.class);
        WebView web = (WebView) page.findViewById(R.id.webView);
        // The page loads the feed's privacy_link, which is this server's /privacy.html.
        assertEquals(app.server.url("/privacy.html"), shadowOf(web).getLastLoadedUrl());

        WebActivityClient client = (WebActivityClient) shadowOf(web).getWebViewClient();
        // Web links return false, so the WebView loads them itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://example.com/terms"));
        // Other schemes return true and are handed to an ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:team@example.com"));
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals(Uri.parse("mailto:team@example.com"), mail.getData());
        // A scheme that no installed app takes leaves the page open and says so.
        shadowOf(page.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric throws for intents that no activity resolves, so
        // the client's failure path runs.
        assertTrue(client.shouldOverrideUrlLoading(web, "nosuchapp:open"));
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void myCreationsListsTheSavedCollages() throws Exception {
        MainActivity main = startApp();
        main.findViewById(R.id.tv_MyCreation).performClick();
        MyCreation empty = follow(main, MyCreation.class);
        // With no saved files yet, the grid adapter is empty.
        assertEquals(0, ((AdapterView<?>) empty.findViewById(R.id.gv_Creation)).getAdapter().getCount());

        // Empty files are enough because only their names are checked.
        File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.folderName);
        folder.mkdirs();
        for (String name : new String[]{"Tree_Collage_1.jpeg", "Tree_Collage_2.jpeg", "notes.txt"}) {
            new File(folder, name).createNewFile();
        }
        main.findViewById(R.id.tv_MyCreation).performClick();
        MyCreation creations = follow(main, MyCreation.class);
        // Only two of the three files are listed; the .txt file is left out.
        assertEquals(2, ((AdapterView<?>) creations.findViewById(R.id.gv_Creation)).getAdapter().getCount());
        // New collage opens the chooser; Home opens the main screen and finishes this one.
        creations.findViewById(R.id.tv_NewCollage).performClick();
        assertEquals(CollageSelectedActivity.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
        creations.findViewById(R.id.tv_Home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
        assertTrue(creations.isFinishing());
    }
}
