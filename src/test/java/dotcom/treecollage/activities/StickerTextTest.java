/*
 * Covers the collage editor's sticker layer: picking stickers from each category dialog, deleting,
 * dragging, scaling and rotating them by a handle, bringing one to the front by touch, and the
 * text dialog with font, colour and alignment. pickSticker opens the sticker dialog, picks a
 * category and its first picture, and returns the layer's last child, the new one on top. touch
 * sends a whole gesture in layer coordinates, and left() and top() give the top-left corner of a
 * new sticker, where its delete handle sits while it is in edit mode. A newly added sticker
 * becomes the active one, in edit mode; an older one needs one touch to select it before a second
 * can delete it.
 */
package dotcom.treecollage.activities;

import static dotcom.treecollage.TestSupport.idle;
import static dotcom.treecollage.TestSupport.makePhotos;
import static dotcom.treecollage.TestSupport.openEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import dotcom.treecollage.R;
import dotcom.treecollage.TestSupport;
import dotcom.treecollage.constants.AppConstants;
import dotcom.treecollage.stickers.ImageStickerView;
import dotcom.treecollage.stickers.StickerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTextTest {
    /**
     * The sticker pictures are 96 px squares, placed in the middle of the layer.
     */
    private static final int SIZE = 96;

    @Rule
    public final TestSupport.App app = new TestSupport.App();
    private CollageEditingActivity editor;

    @Before
    public void setUp() throws Exception {
        editor = openEditor(4, 0, makePhotos(4));
    }

    /**
     * category indexes c1 to c4, so only 0 to 3 are valid; the grid click picks its first picture,
     * and the dialog must close after idle.
     */
    private ImageStickerView pickSticker(int category) {
        editor.findViewById(R.id.ll_Sticker).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(new int[]{R.id.c1, R.id.c2, R.id.c3, R.id.c4}[category]).performClick();
        AdapterView<?> grid = (AdapterView<?>) dialog.findViewById(R.id.gridStickerList);
        grid.performItemClick(null, 0, 0);
        idle();
        assertFalse(dialog.isShowing());
        return (ImageStickerView) editor.stickerLayer.getChildAt(editor.stickerLayer.getChildCount() - 1);
    }

    /**
     * A whole touch on the sticker layer: down at the first point, moves through the others, up
     * at the last.
     */
    private void touch(float... points) {
        // Every event shares one down and event time; with one point the gesture is just down then
        // up at it. points needs an even length of at least two.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            editor.stickerLayer.dispatchTouchEvent(MotionEvent.obtain(down, down, action, points[i], points[i + 1], 0));
        }
        editor.stickerLayer.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP,
                points[points.length - 2], points[points.length - 1], 0));
    }

    private float left() {
        // For example, on a 480 px wide layer the sticker's left edge is at (480 - 96) / 2 = 192.
        return (editor.stickerLayer.getWidth() - SIZE) / 2f;
    }

    private float top() {
        return (editor.stickerLayer.getHeight() - SIZE) / 2f;
    }

    @Test
    public void aStickerFromEachCategoryLandsInEditModeAndItsDeleteHandleRemovesIt() {
        // The first picture of each category, which stickerResId must record after each pick.
        int[] firsts = {R.mipmap.s32, R.mipmap.s4_1, R.mipmap.s1, R.mipmap.l1};
        for (int category = 0; category < 4; category++) {
            ImageStickerView sticker = pickSticker(category);
            assertEquals(firsts[category], editor.stickerResId);
            assertSame(sticker, editor.activeSticker);
            assertEquals(category + 1, editor.stickerViews.size());
        }
        // The one in edit mode goes at a touch on its delete handle.
        touch(left(), top());
        assertEquals(3, editor.stickerLayer.getChildCount());
        assertEquals(3, editor.stickerViews.size());
        // The next one is not in edit mode: the same touch selects it instead.
        touch(left(), top());
        assertEquals(3, editor.stickerLayer.getChildCount());
        touch(left(), top());
        assertEquals(2, editor.stickerLayer.getChildCount());
    }

    @Test
    public void aStickerMovesAndItsHandleScalesAndRotatesIt() {
        pickSticker(0);
        // Dragged by (50, 20).
        float cx = left() + SIZE / 2f;
        float cy = top() + SIZE / 2f;
        // The drag goes from the centre through two moves; cx and cy then follow the sticker's new
        // centre.
        touch(cx, cy, cx + 25, cy + 10, cx + 50, cy + 20);
        cx += 50;
        cy += 20;
        // The scale handle, at the bottom-right corner, turned a quarter clockwise and twice as far
        // from the centre: the top-left corner lands at (96, -96) from the centre.
        touch(cx + 48, cy + 48, cx - 96, cy + 96);
        // A tap where the turned and scaled delete handle should be removes the only sticker, so
        // all three changes took effect.
        touch(cx + 96, cy - 96);
        assertEquals(0, editor.stickerLayer.getChildCount());
    }

    @Test
    public void touchingAStickerSelectsItAndBringsItToTheFront() {
        // The first sticker is dragged 100 px left so the second lands clear of it in the middle.
        ImageStickerView first = pickSticker(1);
        float cx = left() + SIZE / 2f;
        float cy = top() + SIZE / 2f;
        touch(cx, cy, cx - 100, cy);
        ImageStickerView second = pickSticker(2);
        assertSame(second, editor.stickerLayer.getChildAt(1));

        // A touch on the first sticker moves it to the top of both the layer and stickerViews and
        // makes it active.
        touch(cx - 100, cy);
        assertSame(first, editor.stickerLayer.getChildAt(1));
        assertSame(first, editor.stickerViews.get(1));
        assertSame(first, editor.activeSticker);
        // The second left edit mode: a touch on its corner selects it rather than removing it.
        touch(left(), top());
        assertEquals(2, editor.stickerLayer.getChildCount());
        assertSame(second, editor.activeSticker);
    }

    @Test
    public void typedTextLandsAsAStickerInTheChosenFontColourAndAlignment() {
        // Types two lines, picks font 3 from the font list, then colour 12; opening the colour
        // grid hides the font list.
        editor.findViewById(R.id.ll_Text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("Hello\nWorld");
        dialog.findViewById(R.id.iv_fontstyle).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lyfontlist).getVisibility());
        ((AdapterView<?>) dialog.findViewById(R.id.gvfontlist)).performItemClick(null, 3, 3);
        dialog.findViewById(R.id.iv_color).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.lyfontlist).getVisibility());
        // The expected colour is read from the same palette at the position clicked in the colour
        // grid.
        int colour = (Integer) CollageEditingActivity.buildColorPalette().get(12);
        ((AdapterView<?>) dialog.findViewById(R.id.gvcolorlist)).performItemClick(null, 12, 12);
        // One alignment click from the dialog's start gives right alignment, checked below.
        dialog.findViewById(R.id.iv_gravity).performClick();
        idle();
        dialog.findViewById(R.id.iv_done).performClick();
        idle();

        assertFalse(dialog.isShowing());
        // The dialog's text view still holds the rendered text after the dialog closes, so its
        // text, font, colour and gravity can be read.
        TextView rendered = (TextView) dialog.findViewById(R.id.txtEnteredText);
        assertEquals("Hello\nWorld", rendered.getText().toString());
        assertNotEquals(Typeface.DEFAULT, rendered.getTypeface());
        assertSame(editor.fontTypeface, rendered.getTypeface());
        assertEquals(colour, rendered.getCurrentTextColor());
        assertEquals(Gravity.RIGHT, rendered.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // Rendered at a height that holds both lines.
        assertEquals(rendered.getLayout().getHeight() + rendered.getTotalPaddingTop() + rendered.getTotalPaddingBottom(),
                rendered.getHeight());
        View sticker = editor.stickerLayer.getChildAt(editor.stickerLayer.getChildCount() - 1);
        assertSame(editor.activeText, sticker);
        assertTrue(sticker instanceof StickerView);
        // The static croppedBitmap holds the text image the sticker is made from; it is narrower
        // than the rendered text view.
        Bitmap text = AppConstants.croppedBitmap;
        assertTrue(text.getWidth() < rendered.getWidth());
        boolean coloured = false;
        // The search stops at the first pixel exactly in the chosen colour; an exact match needs a
        // pixel the text fully covers.
        for (int x = 0; x < text.getWidth() && !coloured; x++) {
            for (int y = 0; y < text.getHeight() && !coloured; y++) {
                coloured = text.getPixel(x, y) == colour;
            }
        }
        assertTrue("the text is drawn in its colour", coloured);
    }

    @Test
    public void emptyTextShowsTheMessageAndKeepsTheDialog() {
        editor.findViewById(R.id.ll_Text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Done with no text shows the toast, keeps the dialog open and adds no sticker.
        dialog.findViewById(R.id.iv_done).performClick();
        assertEquals("Please enter text First", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, editor.stickerLayer.getChildCount());
    }
}
