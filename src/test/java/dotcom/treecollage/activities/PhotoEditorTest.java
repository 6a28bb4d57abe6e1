/*
 * Drives the photo editor that a collage tile opens, under Robolectric with native graphics, and
 * checks its effects, overlays, seek bars, blur, rotate, flip and reset, photo picking and saving.
 * setUp opens a collage editor on five generated photos, taps the second tile and builds
 * ImageEditingActivity from the intent the collage started, so every test begins with the editor
 * on photos.get(1). The helpers read what the image view shows: its bitmap, one colour passed
 * through its colour filter, or the raw colour-matrix array. The save test hands the editor's
 * result back to the collage under the kept request, as the system would, to check the tile.
 */
package dotcom.treecollage.activities;

import static dotcom.treecollage.TestSupport.idle;
import static dotcom.treecollage.TestSupport.makePhotos;
import static dotcom.treecollage.TestSupport.openEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import dotcom.treecollage.R;
import dotcom.treecollage.TestSupport;
import dotcom.treecollage.constants.AppConstants;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics make bitmaps hold real pixels that Canvas draws into and getPixel reads, which
 * every pixel and sameAs check here depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {
    @Rule
    public final TestSupport.App app = new TestSupport.App();
    private List<String> photos;
    private CollageEditingActivity collage;
    private View tile;
    private Intent request;
    private ImageEditingActivity editor;

    @Before
    public void setUp() throws Exception {
        // Five photos: the second fills the tapped tile, and the fifth is the one picked in
        // anotherPhotoCanBeChosen.
        photos = makePhotos(5);
        collage = openEditor(4, 0, photos);
        // A tap on the second tile opens the photo editor on its photo.
        tile = collage.getFragmentManager().findFragmentById(R.id.fl_Collage_Fragment).getView().findViewById(R.id.iv_Image2);
        // Down and up at one time and one point, (5, 5) inside the tile, make a tap with no
        // movement, so the tile sees a click rather than a drag.
        long down = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 5, 5, 0));
        // Lets posted work run so that the started activity is recorded before it is read.
        idle();
        // Kept so the last test can return the editor's result to the collage under this same
        // request.
        request = shadowOf(collage).getNextStartedActivity();
        editor = Robolectric.buildActivity(ImageEditingActivity.class, request).setup().get();
    }

    /**
     * The list's first child is the row that holds the items, so position indexes the items in the
     * order they were added.
     */
    private void clickListItem(int listId, int position) {
        ((ViewGroup) ((ViewGroup) editor.findViewById(listId)).getChildAt(0)).getChildAt(position).performClick();
    }

    private Bitmap shown() {
        return ((BitmapDrawable) editor.imageView.getDrawable()).getBitmap();
    }

    /**
     * The colour as the photo's view shows it, through its colour filter.
     */
    private int filtered(int colour) {
        // With no filter set the colour comes back unchanged, because a null filter on the Paint
        // draws the pixel as it is.
        Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        pixel.eraseColor(colour);
        Bitmap out = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(editor.imageView.getColorFilter());
        new Canvas(out).drawBitmap(pixel, 0, 0, paint);
        return out.getPixel(0, 0);
    }

    /**
     * The array has 20 floats in rows of five: index 0 scales red, 4 and 14 are the red and blue
     * offsets. The cast fails when the view has no ColorMatrixColorFilter.
     */
    private float[] matrix() {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) editor.imageView.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void effectsAndOverlaysChangeThePhoto() {
        assertEquals(1000, editor.currentBitmap.getWidth());
        assertEquals(18, ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.hlv_Effect)).getChildAt(0)).getChildCount());
        // Effect 1 turns a strongly red input into equal channels, that is a grey.
        clickListItem(R.id.hlv_Effect, 1);
        int grey = filtered(Color.rgb(200, 40, 40));
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
        // Effect 9 turns a neutral grey 100 bluer than it is red, a blue tint.
        clickListItem(R.id.hlv_Effect, 9);
        int blue = filtered(Color.rgb(100, 100, 100));
        assertTrue(Color.blue(blue) > Color.red(blue));
        // Effect 0 takes the filter off altogether rather than setting an identity matrix.
        clickListItem(R.id.hlv_Effect, 0);
        assertNull(editor.imageView.getColorFilter());

        // Overlay 3 builds a new bitmap at the photo's full 1000 by 1200 size and shows it; the
        // pixel at (5, 600) differs from the photo, so pixels change, not only the filter.
        clickListItem(R.id.hlv_Over, 3);
        Bitmap blended = shown();
        assertSame(editor.resultBitmap, blended);
        assertEquals(1000, blended.getWidth());
        assertEquals(1200, blended.getHeight());
        assertNotEquals(editor.currentBitmap.getPixel(5, 600), blended.getPixel(5, 600));
        // Overlay 0 shows the unchanged photo object again.
        clickListItem(R.id.hlv_Over, 0);
        assertSame(editor.currentBitmap, shown());
    }

    @Test
    public void theSeekBarsAdjustBlurAndNoBlurClearsIt() {
        SeekBar colour = (SeekBar) editor.findViewById(R.id.seek_color);
        SeekBar bright = (SeekBar) editor.findViewById(R.id.seek_brightness);
        // Both bars start mid-range, which leaves the photo as it is: a scale of 255/255 and no
        // brightness offset.
        assertEquals("255 of 510", colour.getProgress() + " of " + colour.getMax());
        assertEquals("190 of 380", bright.getProgress() + " of " + bright.getMax());
        colour.setProgress(400);
        // Grey stays grey at colour 400, so the bar scales all three channels alike, here by
        // 400/255, about 1.569.
        int lit = filtered(Color.rgb(100, 100, 100));
        assertEquals(Color.red(lit), Color.green(lit));
        assertEquals(Color.green(lit), Color.blue(lit));
        assertEquals(400 / 255f, matrix()[0], 1e-4);
        // Brightness 300 gives an offset of 95 in the red and blue rows while the colour scale
        // stays, so both bars feed one matrix.
        bright.setProgress(300);
        float[] matrix = matrix();
        assertEquals(95f, matrix[4], 1e-4);
        assertEquals(95f, matrix[14], 1e-4);
        assertEquals(400 / 255f, matrix[0], 1e-4);

        // Across a stripe edge the blurred photo changes gradually.
        SeekBar blur = (SeekBar) editor.findViewById(R.id.sb_bluring);
        blur.setProgress(20);
        Bitmap blurred = shown();
        assertEquals(editor.currentBitmap.getWidth(), blurred.getWidth());
        // With the 1000 px photo, 10 * 1000 / 120 is 83 in integer division, so x = 86 lies three
        // pixels past a stripe edge, where blur must mix colours.
        int edge = 10 * editor.currentBitmap.getWidth() / 120;
        assertNotEquals(editor.currentBitmap.getPixel(edge + 3, 600), blurred.getPixel(edge + 3, 600));
        // No blur sets the bar back to 0 and shows a bitmap with the photo's exact pixels, which
        // sameAs compares.
        editor.findViewById(R.id.iv_noblur).performClick();
        assertEquals(0, blur.getProgress());
        assertTrue(shown().sameAs(editor.currentBitmap));
    }

    @Test
    public void rotateFlipAndReset() {
        // Each Rotate click adds 90 degrees up to 360, and the click after 360 gives 90 again.
        float[] turns = {90f, 180f, 270f, 360f, 90f};
        for (float turn : turns) {
            editor.findViewById(R.id.ll_Rotate).performClick();
            assertEquals(turn, editor.imageView.getRotation(), 0f);
        }
        // Flip turns the view a half turn about its vertical axis: 180, then 360.
        editor.findViewById(R.id.ll_Flip).performClick();
        assertEquals(180f, editor.imageView.getRotationY(), 0f);
        editor.findViewById(R.id.ll_Flip).performClick();
        assertEquals(360f, editor.imageView.getRotationY(), 0f);
        editor.findViewById(R.id.ll_Flip).performClick();
        clickListItem(R.id.hlv_Effect, 2);

        // After a third flip and an effect, Reset leaves both rotations at 360 rather than 0 and
        // drops the filter, so the next Rotate click gives 90.
        editor.findViewById(R.id.ll_Reset).performClick();
        assertEquals(360f, editor.imageView.getRotation(), 0f);
        assertEquals(360f, editor.imageView.getRotationY(), 0f);
        assertNull(editor.imageView.getColorFilter());
        editor.findViewById(R.id.ll_Rotate).performClick();
        assertEquals(90f, editor.imageView.getRotation(), 0f);
    }

    @Test
    public void anotherPhotoCanBeChosen() {
        // Choose Photo asks the gallery for an image; the result's URI becomes the static
        // lastImageUri and the editor loads and shows that photo, whose width is not 1000.
        editor.findViewById(R.id.ll_Choose_Photo).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        Uri other = Uri.fromFile(new File(photos.get(4)));
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(other));
        assertEquals(other, CollageEditingActivity.lastImageUri);
        assertNotEquals(1000, editor.currentBitmap.getWidth());
        assertSame(editor.currentBitmap, shown());
    }

    @Test
    public void closeSavesTheEditedPhotoAndTheTileShowsIt() throws Exception {
        // The grey effect is what the saved file is later checked for, red and blue nearly equal
        // at its centre.
        clickListItem(R.id.hlv_Effect, 1);
        // A file where the folder goes: nothing is written, so the editor stays on its photo.
        File images = new File(Environment.getExternalStorageDirectory(), AppConstants.folderName + "/Images");
        // The parent folders are made and a plain file is put at the Images path, so the folder
        // cannot be created; && skips createNewFile when mkdirs fails.
        assertTrue(images.getParentFile().mkdirs() && images.createNewFile());
        editor.findViewById(R.id.iv_Close).performClick();
        // A failed save keeps the editor open, shows the toast and leaves lastImageUri at the
        // tile's own photo path.
        assertFalse(editor.isFinishing());
        assertEquals("Could not save the photo", ShadowToast.getTextOfLatestToast());
        assertEquals(photos.get(1), CollageEditingActivity.lastImageUri.toString());
        // With the blocking file gone the same Close click writes the file and finishes.
        assertTrue(images.delete());

        editor.findViewById(R.id.iv_Close).performClick();
        assertTrue(editor.isFinishing());
        String saved = CollageEditingActivity.lastImageUri.toString();
        assertEquals(images, new File(saved).getParentFile());
        Bitmap written = BitmapFactory.decodeFile(saved);
        int centre = written.getPixel(written.getWidth() / 2, written.getHeight() / 2);
        // The bound of 8 leaves room for JPEG compression, which does not keep exact grey values.
        assertTrue("saved with its effect", Math.abs(Color.red(centre) - Color.blue(centre)) < 8);

        // The editor's result handed back to the collage puts the saved path on the tapped tile's
        // tag and clears isBusy.
        shadowOf(collage).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(saved, String.valueOf(tile.getTag()));
        assertFalse(CollageEditingActivity.isBusy);
    }
}
