/*
 * Shared helpers for the Robolectric tests of the collage app. PromoServer runs a loopback HTTP
 * server and points AdConfig.serverUrl at it. App wraps that server as a JUnit rule that first
 * clears the static app state. The photo, picture-library and permission helpers prepare what
 * openEditor needs to walk from the home screen through the layout chooser and the picker into the
 * editor. waitUntil and idle drive the main looper, so tests can see work that other threads hand
 * back.
 */
package dotcom.treecollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.sun.net.httpserver.HttpServer;

import dotcom.treecollage.activities.CollageEditingActivity;
import dotcom.treecollage.activities.CollageSelectedActivity;
import dotcom.treecollage.activities.MainActivity;
import dotcom.treecollage.gcm_notification.AdConfig;
import dotcom.treecollage.multiselect.ImagePickerActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.rules.ExternalResource;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: a promo server of their own, photo files and a picture library, and the
 * way from the app's start to each screen.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * A local HTTP server; body() sets what a path answers, hits() counts the requests.
     */
    public static final class PromoServer implements AutoCloseable {
        private final HttpServer server;
        /**
         * Response bodies keyed by exact request path. The map is concurrent because body() runs
         * on the test thread while the handler reads it on the server's dispatcher thread.
         */
        private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
        /**
         * Every requested path in arrival order, with duplicates kept so hits() can count repeats.
         * The list is synchronized because the server thread appends to it.
         */
        private final List<String> hits = Collections.synchronizedList(new ArrayList<>());

        public PromoServer() throws Exception {
            // Port 0 lets the system pick a free port, which url() reads back; a backlog of 0
            // means the system default.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            // One handler serves every path: a path with no registered body answers 404 with no
            // body, which is how a test leaves a feed unset.
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                hits.add(path);
                byte[] body = bodies.get(path);
                // A length of -1 tells HttpServer that no body follows; for a registered path the
                // exact UTF-8 byte count is sent.
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
                // Closing the exchange also covers the 404 case, where no response stream was
                // opened.
                exchange.close();
            });
            server.start();
            // Overwrites the app's static base URL, so each new PromoServer replaces the previous
            // one. It must be constructed before any activity that reads AdConfig.serverUrl.
            AdConfig.serverUrl = url("/");
        }

        public String url(String path) {
            // Joins the bound port with the path; the path must start with a slash because none is
            // added.
            return "http://127.0.0.1:" + server.getAddress().getPort() + path;
        }

        public PromoServer body(String path, String body) {
            // Replaces any earlier body for the same path and returns this, so calls can chain.
            bodies.put(path, body.getBytes(StandardCharsets.UTF_8));
            return this;
        }

        public int hits(String path) {
            // Counts over a copied snapshot, so a request arriving during the count cannot disturb
            // the iteration.
            return Collections.frequency(new ArrayList<>(hits), path);
        }

        /**
         * An app list as the server sends it: apps named App1 … AppN, with links
         * https://example.com/appN.
         */
        public String apps(int count) {
            StringBuilder data = new StringBuilder();
            // Entries are numbered from 1 and separated by commas from the second one on, so a
            // count of 0 yields an empty data array. Each icon link points back at this server, so
            // icon fetches show up in hits().
            for (int i = 1; i <= count; i++) {
                data.append(i > 1 ? "," : "").append("{\"application_name\":\"App").append(i)
                        .append("\",\"application_link\":\"https://example.com/app").append(i)
                        .append("\",\"icon_link\":\"").append(url("/icon" + i + ".png")).append("\"}");
            }
            // Status 1 plus the app list. ac_link is the server root and privacy_link is its
            // /privacy.html path, which the privacy page test expects to be loaded.
            return "{\"status\":\"1\",\"ac_link\":\"" + url("/") + "\",\"privacy_link\":\""
                    + url("/privacy.html") + "\",\"data\":[" + data + "]}";
        }

        @Override
        public void close() {
            // Stops immediately without waiting for open exchanges. After this, requests to the
            // port fail, which the offline test relies on.
            server.stop(0);
        }
    }

    /**
     * Each test's app: the shared state an earlier test left forgotten, and a promo server of its
     * own.
     */
    public static final class App extends ExternalResource {
        /**
         * Public so tests can register bodies and read hits; it is null until before() runs.
         */
        public PromoServer server;

        @Override
        protected void before() throws Exception {
            // Static state outlives each test within the same JVM, so it is cleared before
            // anything else starts.
            resetAppState();
            server = new PromoServer();
        }

        @Override
        protected void after() {
            // Runs even when the test fails, so the port is released.
            server.close();
        }
    }

    /**
     * Forgets what an earlier test left in the app's shared state.
     */
    public static void resetAppState() {
        // Every promoted-app list in AdConfig, covering the grid, list, share and exit placements,
        // each with names, icon links and app links. List.of only gathers them; each list is
        // cleared in place and so must be mutable.
        for (List<String> list : List.of(AdConfig.gridAppNames, AdConfig.gridIconLinks, AdConfig.gridAppLinks,
                AdConfig.listAppNames, AdConfig.listIconLinks, AdConfig.listAppLinks, AdConfig.shareAppNames,
                AdConfig.shareIconLinks, AdConfig.shareAppLinks, AdConfig.exitAppNames, AdConfig.exitIconLinks,
                AdConfig.exitAppLinks)) {
            list.clear();
        }
        // The banner flag goes back to the string false; noBannerWhenTheServerSaysNot deliberately
        // overrides it after this reset.
        AdConfig.showBanner = "false";
        AdConfig.privacyLink = "";
        // The picks and the editor's busy flag are static too, so a test that stopped midway would
        // otherwise leak them into the next test.
        ImagePickerActivity.selectedImageUris.clear();
        CollageEditingActivity.isBusy = false;
    }

    /**
     * Runs the main looper and lets other threads work until the condition holds, for at most ten
     * seconds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        // Up to 100 rounds of 100 ms, with the condition checked before each round, so a condition
        // that is already true returns at once without idling.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            // idleFor only runs work already posted to the main thread, while the real sleep gives
            // the network threads time to produce more.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt turns into a test failure rather than a silently shortened wait.
                throw new AssertionError(e);
            }
        }
        // Checked once more after the last round, so a condition met during that round still
        // passes.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    public static void idle() {
        // Runs everything due now on the main looper without advancing its clock, so delayed
        // callbacks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * JPEG photos in a folder of the test's own, their paths in order: stripes of count colours,
     * each with white.
     */
    public static List<String> makePhotos(int count) throws Exception {
        // File names repeat on each call, so calling again overwrites photo0.jpg and the rest
        // inside the same cache folder.
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photos");
        folder.mkdirs();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
            // Hues are spread evenly around the colour wheel: with a count of 4, photos 0 to 3 get
            // hues 0, 0.25, 0.5 and 0.75, so every photo has a distinct colour.
            int rgb = java.awt.Color.HSBtoRGB(i / (float) count, 0.8f, 0.9f);
            for (int x = 0; x < 120; x++) {
                for (int y = 0; y < 90; y++) {
                    // Ten-pixel vertical bands alternate: x from 0 to 9 takes the colour, 10 to 19
                    // is white, and so on, giving twelve bands across the 120-pixel width.
                    image.setRGB(x, y, x / 10 % 2 == 0 ? rgb : 0xFFFFFF);
                }
            }
            File file = new File(folder, "photo" + i + ".jpg");
            ImageIO.write(image, "jpg", file);
            // Absolute paths are returned because tests compare them directly with tile tags and
            // picked URIs.
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /**
     * The device's picture library: MediaStore answers with these paths.
     */
    public static void installPictureLibrary(List<String> paths) {
        // The paths go into a static field first because Robolectric creates the provider instance
        // itself, and that instance reads them from there.
        PictureLibrary.paths = paths;
        // Registered under the MediaStore authority, so the app's image queries reach
        // PictureLibrary.
        Robolectric.setupContentProvider(PictureLibrary.class, MediaStore.AUTHORITY);
    }

    /**
     * Answers every query the same way, whatever the URI, projection, selection or sort order; all
     * the write methods do nothing.
     */
    public static class PictureLibrary extends ContentProvider {
        static List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the DATA column exists, with one row per path in list order; an empty list
            // gives an empty cursor.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants exactly the three permissions that LayoutChooserTest sees the chooser request;
        // tests that skip this call go through the request flow instead.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Launches the app's start, the home screen.
     */
    public static MainActivity startApp() {
        // setup() runs create, start, post-create, resume and visible, so the views exist when the
        // activity is returned.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The activity that the given one started last, launched as the system would.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Takes the next started intent off the activity's queue, so each call consumes one and a
        // second call sees the one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test if the launch went to a different class; a null intent throws before the
        // comparison.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Builds the target from that intent, so the extras the app put in it reach the new
        // activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static void clickItem(AdapterView<?> list, int position) {
        // A fresh row built by the adapter is passed as the clicked view; listeners that use only
        // the position and id behave as they would for a real tap.
        View item = list.getAdapter().getView(position, null, list);
        list.performItemClick(item, position, list.getAdapter().getItemId(position));
        // Runs whatever the click posted, such as the start of the next activity.
        idle();
    }

    /**
     * From the app's start to the collage editor: the layout at this position of the grid for
     * that many photos (grids 1 to 5 hold 4 to 8), with the first photos of the library picked.
     */
    public static CollageEditingActivity openEditor(int photoCount, int position, List<String> library) {
        grantPermissions();
        installPictureLibrary(library);
        MainActivity main = startApp();
        // Permissions were granted first, so the grid tap that follows leads straight to the
        // picker.
        main.findViewById(R.id.tv_Start).performClick();
        CollageSelectedActivity chooser = follow(main, CollageSelectedActivity.class);
        // The grid index is photoCount minus 4: four photos use grid_collage_1 and eight use
        // grid_collage_5. Counts outside 4 to 8 fall outside the array.
        int[] grids = {R.id.grid_collage_1, R.id.grid_collage_2, R.id.grid_collage_3, R.id.grid_collage_4, R.id.grid_collage_5};
        clickItem((AdapterView<?>) chooser.findViewById(grids[photoCount - 4]), position);
        ImagePickerActivity picker = follow(chooser, ImagePickerActivity.class);
        AdapterView<?> pictures = (AdapterView<?>) picker.findViewById(R.id.gv_Picker);
        // Picks the first photoCount library photos in order, so tile i later shows library path
        // i.
        for (int i = 0; i < photoCount; i++) {
            clickItem(pictures, i);
        }
        picker.findViewById(R.id.tv_PickDone).performClick();
        CollageEditingActivity editor = follow(picker, CollageEditingActivity.class);
        // Runs what the editor posted during setup before the tests read its views.
        idle();
        return editor;
    }
}
