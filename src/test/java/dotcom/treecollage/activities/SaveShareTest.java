/*
 * Checks saving the whole collage as numbered JPEG files, the share screen that follows, the paths
 * for a refused permission and a failed write, and the crop helper. setUp has the rule's server
 * answer the app-link path with a list of five apps, which the share screen's grid loads, and
 * generates four photos. saved(n) gives the path where the nth saved collage is expected. The
 * numbering goes on across editor launches within one test, so a second editor writes
 * Tree_Collage_2.
 */
package dotcom.treecollage.activities;

import static dotcom.treecollage.TestSupport.clickItem;
import static dotcom.treecollage.TestSupport.follow;
import static dotcom.treecollage.TestSupport.idle;
import static dotcom.treecollage.TestSupport.makePhotos;
import static dotcom.treecollage.TestSupport.openEditor;
import static dotcom.treecollage.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import dotcom.treecollage.R;
import dotcom.treecollage.TestSupport;
import dotcom.treecollage.constants.AppConstants;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {
    @Rule
    public final TestSupport.App app = new TestSupport.App();
    private List<String> photos;

    @Before
    public void setUp() throws Exception {
        app.server.body("/app_link/fotoable_splash2/" + dotcom.treecollage.gcm_notification.AdConfig.appId, app.server.apps(5));
        photos = makePhotos(4);
    }

    private static File saved(int n) {
        return new File(Environment.getExternalStorageDirectory(), AppConstants.folderName + "/Tree_Collage_" + n + ".jpeg");
    }

    @Test
    public void saveWritesNumberedCollagesAndTheShareScreenSharesAndGoesHome() {
        CollageEditingActivity editor = openEditor(4, 0, photos);
        editor.findViewById(R.id.iv_save).performClick();
        // Lets the save finish and the share screen start before the file and the next activity
        // are read.
        idle();
        Bitmap written = BitmapFactory.decodeFile(saved(1).getPath());
        assertNotNull(written);
        View layer = editor.findViewById(R.id.fl_Main);
        // The written image has the exact size of the fl_Main layer in both directions.
        assertEquals(layer.getWidth(), written.getWidth());
        assertEquals(layer.getHeight(), written.getHeight());

        ShareActivity share = follow(editor, ShareActivity.class);
        // The share screen shows the very bitmap held in the static collageBitmap, not a decoded
        // copy.
        assertSame(CollageEditingActivity.collageBitmap,
                ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_SavedImage)).getDrawable()).getBitmap());
        GridView apps = (GridView) share.findViewById(R.id.gv_ShareApps);
        // The grid fills asynchronously from the server response, so the test waits for all five
        // apps.
        waitUntil(() -> apps.getAdapter() != null && apps.getAdapter().getCount() == 5);
        clickItem(apps, 4);
        assertEquals(Uri.parse("https://example.com/app5"), shadowOf(share).getNextStartedActivity().getData());

        // Share wraps an ACTION_SEND of image/jpeg, whose stream is the saved file's URI, in a
        // chooser.
        share.findViewById(R.id.tv_Share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(saved(1)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Home finishes the share screen and starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
        share.findViewById(R.id.tv_Home).performClick();
        assertTrue(share.isFinishing());
        MainActivity home = follow(share, MainActivity.class);
        assertTrue((home.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The share result, given to the editor, makes it finish with RESULT_OK and ToHome set, so
        // it leaves as well.
        shadowOf(editor).receiveResult(new Intent(editor, ShareActivity.class), shadowOf(share).getResultCode(),
                shadowOf(share).getResultIntent());
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(shadowOf(editor).getResultIntent().getBooleanExtra("ToHome", false));

        // The count goes on in the next launch.
        CollageEditingActivity next = openEditor(4, 1, photos);
        next.findViewById(R.id.iv_save).performClick();
        assertTrue(saved(2).exists());
        assertEquals(saved(2).getPath(), CollageEditingActivity.savedFilePath);
    }

    @Test
    public void saveWithoutStoragePermissionAsksForItAndAFailedWriteSharesNothing() throws Exception {
        CollageEditingActivity editor = openEditor(4, 0, photos);
        // With the write permission denied the save click requests it and writes nothing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.findViewById(R.id.iv_save).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(saved(1).exists());

        // Granted, but a file stands where the folder goes, so the collage can't be written.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A plain file stands where the collage folder goes, so the write fails after the
        // permission is granted.
        assertTrue(saved(1).getParentFile().createNewFile());
        // Earlier started activities are cleared so the null check sees only what this click
        // started.
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.iv_save).performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Could not save the collage", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSavedCollageIsCroppedToItsContent() {
        // The red block spans x 2 to 5 and y 3 to 7, 4 by 5 pixels, on a transparent 10 by 10
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        for (int x = 2; x <= 5; x++) {
            for (int y = 3; y <= 7; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        Bitmap cropped = CollageEditingActivity.cropTransparentEdges(bitmap);
        assertEquals(4, cropped.getWidth());
        assertEquals(5, cropped.getHeight());
        // Cropped point (3, 4) is original (5, 7), the block's bottom-right pixel.
        assertEquals(Color.RED, cropped.getPixel(3, 4));

        // With no transparent border, nothing is cut: the width stays 10.
        bitmap.eraseColor(Color.BLUE);
        assertEquals(10, CollageEditingActivity.cropTransparentEdges(bitmap).getWidth());
    }
}
