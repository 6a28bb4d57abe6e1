/*
 * Tests the collage editor, which each test reaches through openEditor with eight generated
 * photos. They check every layout for each photo count, tap-to-edit through ImageEditingActivity,
 * drag-and-drop swapping of two tiles, and the flip and back controls. DragSession intercepts
 * View.startDragAndDrop so the drag's local state can be captured and put into a built drop event.
 */
package dotcom.treecollage.activities;

import static dotcom.treecollage.TestSupport.idle;
import static dotcom.treecollage.TestSupport.makePhotos;
import static dotcom.treecollage.TestSupport.openEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import dotcom.treecollage.R;
import dotcom.treecollage.TestSupport;
import dotcom.treecollage.multiselect.ImagePickerActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowView;

/**
 * The DragSession shadow applies to every View in this class, so any drag the app starts is
 * recorded instead of reaching the platform.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CollageEditorTest.DragSession.class)
public class CollageEditorTest {

    /**
     * The system's part of drag and drop: it keeps what the app hands to a drag.
     */
    @Implements(View.class)
    public static class DragSession extends ShadowView {
        /**
         * Static so the test can read it after the app's long-press handling has run; it keeps the
         * last drag until it is cleared.
         */
        static Object localState;

        @Implementation
        protected boolean startDragAndDrop(ClipData data, View.DragShadowBuilder shadow, Object state, int flags) {
            // Keeps only the local state and drops the clip data and shadow builder; returning
            // true reports that the drag started.
            localState = state;
            return true;
        }
    }

    /**
     * The Tree list for each photo count, indexed by count minus 4.
     */
    private static final int[] LIST_IDS = {R.id.hlv_Collage_1, R.id.hlv_Collage_2, R.id.hlv_Collage_3,
            R.id.hlv_Collage_4, R.id.hlv_Collage_5};
    /**
     * Tile views in layout order; tile i is expected to show entry i of selectedImageUris.
     */
    private static final int[] TILE_IDS = {R.id.iv_Image1, R.id.iv_Image2, R.id.iv_Image3, R.id.iv_Image4,
            R.id.iv_Image5, R.id.iv_Image6, R.id.iv_Image7, R.id.iv_Image8};
    /** How many layouts the Tree list offers for 4, 5, 6, 7 and 8 photos. */
    private static final int[] LAYOUTS = {6, 7, 3, 3, 3};

    /**
     * Resets the shared state and provides a fresh promo server before each test.
     */
    @Rule
    public final TestSupport.App app = new TestSupport.App();
    private List<String> photos;

    @Before
    public void setUp() throws Exception {
        // Eight photos cover the largest layout; smaller counts use the first ones.
        photos = makePhotos(8);
    }

    private static Fragment collage(CollageEditingActivity editor) {
        // Switching layouts replaces this fragment, so tests look it up again after each switch
        // rather than keeping a reference.
        return editor.getFragmentManager().findFragmentById(R.id.fl_Collage_Fragment);
    }

    private static void touch(View view, int action, long downTime) {
        // Touches at (5, 5) inside the view. The up event reuses the down time so both belong to
        // one gesture, and the event time is now.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 5, 5, 0));
    }

    /**
     * Runs the photo editor that a tile's tap opened, closes it, and hands its result back.
     */
    private static String editTile(CollageEditingActivity editor, View tile) {
        long down = SystemClock.uptimeMillis();
        // Down followed at once by up is a tap, well short of the long-press delay, so it opens
        // the photo editor rather than a drag.
        touch(tile, MotionEvent.ACTION_DOWN, down);
        touch(tile, MotionEvent.ACTION_UP, down);
        idle();
        // The tap is expected to have started the photo editor for a result, and its intent is
        // reused to build that activity.
        Intent request = shadowOf(editor).getNextStartedActivity();
        ImageEditingActivity photoEditor = Robolectric.buildActivity(ImageEditingActivity.class, request).setup().get();
        photoEditor.findViewById(R.id.iv_Close).performClick();
        // Relays the photo editor's result code and data to the collage editor, as the system
        // would on return.
        shadowOf(editor).receiveResult(request, shadowOf(photoEditor).getResultCode(), shadowOf(photoEditor).getResultIntent());
        idle();
        // The result is read back through the editor's static lastImageUri.
        return CollageEditingActivity.lastImageUri.toString();
    }

    @Test
    public void everyLayoutShowsThePhotosAndTheTreeListSwitchesAmongThem() {
        // Each count opens a fresh editor at layout 0, then steps through its Tree list.
        for (int count = 4; count <= 8; count++) {
            CollageEditingActivity editor = openEditor(count, 0, photos);
            View list = editor.findViewById(LIST_IDS[count - 4]);
            assertEquals(View.VISIBLE, list.getVisibility());
            for (int position = 0; position < LAYOUTS[count - 4]; position++) {
                ((ViewGroup) ((ViewGroup) list).getChildAt(0)).getChildAt(position).performClick();
                // Runs the fragment switch that the click posted before the fragment is read.
                idle();
                Fragment fragment = collage(editor);
                // Position p of count n is expected to give the tag Collage_n_(p+1); for example,
                // count 5 at position 2 gives Collage_5_3.
                assertEquals("Collage_" + count + "_" + (position + 1), fragment.getTag());
                for (int tile = 0; tile < count; tile++) {
                    // Tiles show the photos in picking order; the tag is compared as a string.
                    assertEquals(photos.get(tile), String.valueOf(fragment.getView().findViewById(TILE_IDS[tile]).getTag()));
                }
            }
        }
    }

    @Test
    public void aTileTapEditsItsPhotoAndTheResultReplacesIt() {
        for (int count = 4; count <= 8; count++) {
            // Uses the sixth layout for four photos and the second layout for the other counts, so
            // editing is checked beyond layout 0.
            CollageEditingActivity editor = openEditor(count, count == 4 ? 5 : 1, photos);
            View root = collage(editor).getView();
            for (int tile = 0; tile < count; tile++) {
                View view = root.findViewById(TILE_IDS[tile]);
                String edited = editTile(editor, view);
                // The edited result must differ from the original path, and it must become both
                // the tile's tag and the picked-list entry at that index.
                assertNotEquals(photos.get(tile), edited);
                assertEquals(edited, String.valueOf(view.getTag()));
                assertEquals(edited, ImagePickerActivity.selectedImageUris.get(tile).toString());
            }
        }
    }

    @Test
    public void aLongPressDropSwapsTwoTilesAndTheirPhotosInTheList() {
        for (int count = 4; count <= 8; count++) {
            CollageEditingActivity editor = openEditor(count, 0, photos);
            ViewGroup list = (ViewGroup) ((ViewGroup) editor.findViewById(LIST_IDS[count - 4])).getChildAt(0);
            for (int position = 0; position < LAYOUTS[count - 4]; position++) {
                list.getChildAt(position).performClick();
                idle();
                View root = collage(editor).getView();
                View first = root.findViewById(R.id.iv_Image1);
                View third = root.findViewById(R.id.iv_Image3);
                Object firstPhoto = first.getTag();
                Object thirdPhoto = third.getTag();
                // Cleared so that a drag from an earlier round cannot satisfy the check below.
                DragSession.localState = null;
                touch(first, MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis());
                // Advancing one second, past the long-press timeout, lets the pending long press
                // fire without any up event.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertNotNull("the long press starts a drag", DragSession.localState);
                // The drop carries the captured local state, as a real drop over the third tile
                // would.
                third.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                        .setLocalState(DragSession.localState).build());
                assertEquals(thirdPhoto, first.getTag());
                assertEquals(firstPhoto, third.getTag());
                // The list swaps too, so a later edit of a tile replaces that tile's photo and a
                // rebuilt layout shows the photos where they were dropped.
                for (int tile = 0; tile < count; tile++) {
                    // The fragment tag is the failure message, so a failure names the layout. Each
                    // tile's tag must equal the list entry at its index.
                    assertEquals(collage(editor).getTag(), root.findViewById(TILE_IDS[tile]).getTag(),
                            ImagePickerActivity.selectedImageUris.get(tile));
                }
            }
        }
    }

    @Test
    public void flipMirrorsAndBackReturnsToTheLayoutChooser() {
        CollageEditingActivity editor = openEditor(4, 0, photos);
        // The fragment container is the layer that the Flip control rotates.
        View layer = editor.findViewById(R.id.fl_Collage_Fragment);
        editor.findViewById(R.id.ll_Flip).performClick();
        // The first press turns the layer to 180 degrees about the Y axis.
        assertEquals(180f, layer.getRotationY(), 0f);
        // Each editor counts its own presses: a new one's first press mirrors its layer.
        CollageEditingActivity next = openEditor(4, 1, photos);
        next.findViewById(R.id.ll_Flip).performClick();
        assertEquals(180f, next.findViewById(R.id.fl_Collage_Fragment).getRotationY(), 0f);
        editor.findViewById(R.id.ll_Flip).performClick();
        // The first editor's second press reaches 360, not 0, so each press adds 180 rather than
        // toggling.
        assertEquals(360f, layer.getRotationY(), 0f);
        assertTrue(editor.findViewById(R.id.adViewContainer_Banner).getVisibility() == View.VISIBLE);

        // Back starts the layout chooser and finishes the editor.
        editor.onBackPressed();
        assertEquals(CollageSelectedActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }
}
