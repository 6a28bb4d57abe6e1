/*
 * Runs the screen for editing a chosen collage. On creation it reads the photo count and layout
 * key from CollageSelectedActivity's static fields. It then shows the matching collage fragment in
 * the fragment container and fills a horizontal list with thumbnails for the layouts of that
 * count. The bottom bar buttons go through onClick to show that list, open a sticker picker
 * dialog, open a text dialog, or mirror the collage. Saving draws the main frame to a bitmap,
 * crops its transparent edges and writes a JPEG to external storage under a numbered name. It then
 * opens ShareActivity with request code 20, whose reply can pass a "ToHome" flag back up to the
 * activity that started this one.
 */
package dotcom.treecollage.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import dotcom.treecollage.R;
import dotcom.treecollage.View.HorizontalListView;
import dotcom.treecollage.collage.Collage41Fragment;
import dotcom.treecollage.collage.Collage42Fragment;
import dotcom.treecollage.collage.Collage43Fragment;
import dotcom.treecollage.collage.Collage4x4Fragment;
import dotcom.treecollage.collage.Collage4x5Fragment;
import dotcom.treecollage.collage.Collage4x6Fragment;
import dotcom.treecollage.collage2.Collage5Layout1Fragment;
import dotcom.treecollage.collage2.Collage5Layout2Fragment;
import dotcom.treecollage.collage2.Collage5Layout7Fragment;
import dotcom.treecollage.collage2.CollageFragment53;
import dotcom.treecollage.collage2.Collage54Fragment;
import dotcom.treecollage.collage2.Collage55Fragment;
import dotcom.treecollage.collage2.Collage56Fragment;
import dotcom.treecollage.collage6.Collage6Layout1Fragment;
import dotcom.treecollage.collage6.Collage6Layout2Fragment;
import dotcom.treecollage.collage6.Collage6Layout3Fragment;
import dotcom.treecollage.collage7.Collage7Layout1Fragment;
import dotcom.treecollage.collage7.Collage7Layout2Fragment;
import dotcom.treecollage.collage7.Collage7Fragment;
import dotcom.treecollage.collage3.Collage8Fragment;
import dotcom.treecollage.collage3.CollageGrid2Fragment;
import dotcom.treecollage.collage3.CollageGrid3Fragment;
import dotcom.treecollage.listeners.EditStateCallback;
import dotcom.treecollage.widget.FontListAdapter;
import dotcom.treecollage.stickers.ImageStickerView;
import dotcom.treecollage.stickers.StickerView;
import dotcom.treecollage.constants.AppConstants;
import dotcom.treecollage.adapter.ImageGridAdapter;
import dotcom.treecollage.adapters.ImageAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Acts as its own click listener for the top and bottom buttons, and as the listener of the
 * interstitial ad that each save press loads.
 */
public class CollageEditingActivity extends Activity implements View.OnClickListener, InterstitialAdListener {

    /**
     * Copied from CollageSelectedActivity.selectedCount in initViews. setupCollageList branches on
     * it to pick one of five thumbnail lists, for counts 4 to 8.
     */
    public static int collageSize;
    public static boolean isBusy;
    /**
     * Set by saveCollage to the cropped bitmap before the file write is tried, so it holds that
     * bitmap even when the write fails. Being static, it stays reachable after this activity
     * instance is gone.
     */
    public static Bitmap collageBitmap ;
    /**
     * Absolute path of the JPEG named by saveBitmapToFile. It is assigned before the write is
     * attempted, so it holds the new path even when writing then fails.
     */
    public static String savedFilePath;
    public static Uri lastImageUri;
    public static String lastCollageName;
    private ImageView saveButton;
    private ImageView backButton;
    private FrameLayout mainLayer;
    private FrameLayout fragmentLayer;
    private int fileCount;
    private LinearLayout bottomBar;
    private LinearLayout treeButton;
    private LinearLayout stickerButton;
    private LinearLayout textButton;
    private LinearLayout flipButton;
    private HorizontalListView collageList;
    /**
     * Replaced with a fresh list by each loadCollageNThumbs call. The adapter built right after
     * that call is handed the new list.
     */
    private ArrayList thumbIds;
    private FragmentTransaction fragmentTransaction;
    static int thumbSize = 80;
    /**
     * Tag of the fragment last passed to showFragment, for example "Collage_5_3".
     */
    private String currentFragmentTag;
    private boolean unmirrored = true ;
    /**
     * Static scratch bitmap and canvas used by captureView. Each call replaces both, so the bitmap
     * it returns is the same object this field points at until the next call.
     */
    private static Bitmap bitmapBuffer;
    private static Canvas canvasBuffer;
    /**
     * Created only when setupBannerAd finds a network. Otherwise it stays null.
     */
    private AdView bannerAd;
    /**
     * Replaced by a new ad object on every save press, through loadInterstitialAd.
     */
    private InterstitialAd interstitialAd;

    FrameLayout stickerLayer;
    /**
     * Resource ids shown in the sticker grid. loadSmallStickers and loadLargeStickers replace the
     * list, while the batch loaders only append to the current one. So the list must exist before
     * a batch loader runs.
     */
    ArrayList stickerIds;
    ImageAdapter stickerAdapter;
    ImageGridAdapter collageAdapter;

    /**
     * At most one image sticker is in edit mode at a time. setActiveSticker turns the previous one
     * off before storing the new one here.
     */
    ImageStickerView activeSticker;
    StickerView activeText;
    EditText editText;
    /**
     * Reset to Typeface.DEFAULT every time showTextDialog runs.
     */
    Typeface fontTypeface;
    private GridView fontGrid;
    LinearLayout fontListLayout, colorListLayout;
    ArrayList stickerViews;

    private  GridView colorGrid;

    /**
     * 31
     */
    String[] fontFiles = new String[]{
            "font22.ttf", "font23.ttf", "font24.ttf", "font25.ttf", "font26.ttf", "font27.ttf", "font28.TTF", "font29.ttf", "font30.ttf", "font31.otf", "font32.ttf","font33.ttf", "font34.ttf", "font35.TTF", "font36.TTF", "font37.OTF", "font38.ttf","font39.otf",
            "font1.ttf", "font2.ttf","font3.ttf", "font4.TTF", "font5.ttf", "font6.TTF", "font9.ttf", "font11.ttf", "font12.ttf", "font14.TTF",
            "font16.TTF", "font17.ttf", "font20.ttf"
    };


    /**
     * Fetched in showTextDialog and used there to force the soft keyboard open.
     */
    InputMethodManager inputMethodManager;
    /**
     * Reset to white every time showTextDialog runs, so each new text starts white.
     */
    int textColor;
    private ImageView keyboardButton;
    private ImageView fontStyleButton;
    private ImageView colorButton;
    ImageView gravityButton;
    /**
     * The text's alignment: 0 centre, 1 right, 2 left.
     */
    int gravityMode;
    private ImageView doneButton;
    int pendingIndex = 0;
    int stickerResId;

    /**
     *
     * Sticker and Text Dialogs
     *
     */

    final void loadStickersBatchTwo() {
        // Appends the sixteen ids s32 to s47 without clearing the list. showStickerDialog creates
        // an empty list just before calling this, so the grid opens with this set alone.
        stickerIds.add(R.mipmap.s32);
        stickerIds.add(R.mipmap.s33);
        stickerIds.add(R.mipmap.s34);
        stickerIds.add(R.mipmap.s35);
        stickerIds.add(R.mipmap.s36);
        stickerIds.add(R.mipmap.s37);
        stickerIds.add(R.mipmap.s38);
        stickerIds.add(R.mipmap.s39);
        stickerIds.add(R.mipmap.s40);
        stickerIds.add(R.mipmap.s41);
        stickerIds.add(R.mipmap.s42);
        stickerIds.add(R.mipmap.s43);
        stickerIds.add(R.mipmap.s44);
        stickerIds.add(R.mipmap.s45);
        stickerIds.add(R.mipmap.s46);
        stickerIds.add(R.mipmap.s47);
    }
    /**
     * Appends the 23 ids s4_1 to s4_23 to the current stickerIds. Like the method above it creates
     * no list, so stickerIds must already exist.
     */
    final void loadStickersBatchThree() {
        stickerIds.add(R.mipmap.s4_1);
        stickerIds.add(R.mipmap.s4_2);
        stickerIds.add(R.mipmap.s4_3);
        stickerIds.add(R.mipmap.s4_4);
        stickerIds.add(R.mipmap.s4_5);
        stickerIds.add(R.mipmap.s4_6);
        stickerIds.add(R.mipmap.s4_7);
        stickerIds.add(R.mipmap.s4_8);
        stickerIds.add(R.mipmap.s4_9);
        stickerIds.add(R.mipmap.s4_10);
        stickerIds.add(R.mipmap.s4_11);
        stickerIds.add(R.mipmap.s4_12);
        stickerIds.add(R.mipmap.s4_13);
        stickerIds.add(R.mipmap.s4_14);
        stickerIds.add(R.mipmap.s4_15);
        stickerIds.add(R.mipmap.s4_16);
        stickerIds.add(R.mipmap.s4_17);
        stickerIds.add(R.mipmap.s4_18);
        stickerIds.add(R.mipmap.s4_19);
        stickerIds.add(R.mipmap.s4_20);
        stickerIds.add(R.mipmap.s4_21);
        stickerIds.add(R.mipmap.s4_22);
        stickerIds.add(R.mipmap.s4_23);
    }

    /**
     * Shows the banner ad when a network connection is available
     */
    private void setupBannerAd() {
        RelativeLayout bannerContainer = (RelativeLayout) findViewById(R.id.adViewContainer_Banner);
        // The network check runs once, from onCreate. A connection that appears later does not
        // bring the banner back. When offline, GONE keeps the empty container from taking up
        // layout space.
        if (isNetworkAvailable() ){
            bannerContainer.setVisibility(View.VISIBLE);
            bannerAd = new AdView(this, getString(R.string.fb_Banner), AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(bannerAd);
            bannerAd.loadAd();
        }
        else {
            bannerContainer.setVisibility(View.GONE);
        }
    }



    /**
     * Replaces stickerIds with a new list of the twenty ids s1 to s20, dropping anything added
     * before.
     */
    final void loadSmallStickers() {
        stickerIds = new ArrayList<Integer>();
        stickerIds.add(R.mipmap.s1);
        stickerIds.add(R.mipmap.s2);
        stickerIds.add(R.mipmap.s3);
        stickerIds.add(R.mipmap.s4);
        stickerIds.add(R.mipmap.s5);
        stickerIds.add(R.mipmap.s6);
        stickerIds.add(R.mipmap.s7);
        stickerIds.add(R.mipmap.s8);
        stickerIds.add(R.mipmap.s9);
        stickerIds.add(R.mipmap.s10);
        stickerIds.add(R.mipmap.s11);
        stickerIds.add(R.mipmap.s12);
        stickerIds.add(R.mipmap.s13);
        stickerIds.add(R.mipmap.s14);
        stickerIds.add(R.mipmap.s15);
        stickerIds.add(R.mipmap.s16);
        stickerIds.add(R.mipmap.s17);
        stickerIds.add(R.mipmap.s18);
        stickerIds.add(R.mipmap.s19);
        stickerIds.add(R.mipmap.s20);
    }
    /**
     * Replaces stickerIds with a new list of the nineteen ids l1 to l19, dropping anything added
     * before.
     */
    final void loadLargeStickers() {
        stickerIds = new ArrayList<Integer>();
        stickerIds.add(R.mipmap.l1);
        stickerIds.add(R.mipmap.l2);
        stickerIds.add(R.mipmap.l3);
        stickerIds.add(R.mipmap.l4);
        stickerIds.add(R.mipmap.l5);
        stickerIds.add(R.mipmap.l6);
        stickerIds.add(R.mipmap.l7);
        stickerIds.add(R.mipmap.l8);
        stickerIds.add(R.mipmap.l9);
        stickerIds.add(R.mipmap.l10);
        stickerIds.add(R.mipmap.l11);
        stickerIds.add(R.mipmap.l12);
        stickerIds.add(R.mipmap.l13);
        stickerIds.add(R.mipmap.l14);
        stickerIds.add(R.mipmap.l15);
        stickerIds.add(R.mipmap.l16);
        stickerIds.add(R.mipmap.l17);
        stickerIds.add(R.mipmap.l18);
        stickerIds.add(R.mipmap.l19);
    }

    /**
     Methods to Set Up Collage Images List
     **/
    private void setupCollage4List() {
        // Every setupCollageN method takes the same three steps: refill thumbIds, wrap it in a new
        // adapter, then attach the click listener for that photo count. The thumbnails must be
        // loaded first, because the adapter is built from the list as it stands at that moment.
        loadCollage4Thumbs();
        collageAdapter = new ImageGridAdapter(this,thumbIds);
        collageList.setAdapter(collageAdapter);
        collageList.setOnItemClickListener( new FourClickListener(this));
    }
    private void setupCollage5List() {
        loadCollage5Thumbs();
        collageAdapter = new ImageGridAdapter(this,thumbIds);
        collageList.setAdapter(collageAdapter);
        collageList.setOnItemClickListener( new FiveClickListener(this));
    }
    private void setupCollage6List() {
        loadCollage6Thumbs();
        collageAdapter = new ImageGridAdapter(this,thumbIds);
        collageList.setAdapter(collageAdapter);
        collageList.setOnItemClickListener( new SixClickListener(this));
    }
    private void setupCollage7List() {
        loadCollage7Thumbs();
        collageAdapter = new ImageGridAdapter(this,thumbIds);
        collageList.setAdapter(collageAdapter);
        collageList.setOnItemClickListener( new SevenClickListener(this));
    }
    private void setupCollage8List() {
        loadCollage8Thumbs();
        collageAdapter = new ImageGridAdapter(this,thumbIds);
        collageList.setAdapter(collageAdapter);
        collageList.setOnItemClickListener( new EightClickListener(this));
    }
    private void loadCollage4Thumbs() {
        // Six thumbnails, thumb_4_1 to thumb_4_6. A new list is made on each call, so the list
        // held by the previous adapter is not altered.
        thumbIds = new ArrayList();
        thumbIds.add(R.mipmap.thumb_4_1);
        thumbIds.add(R.mipmap.thumb_4_2);
        thumbIds.add(R.mipmap.thumb_4_3);
        thumbIds.add(R.mipmap.thumb_4_4);
        thumbIds.add(R.mipmap.thumb_4_5);
        thumbIds.add(R.mipmap.thumb_4_6);
    }
    private void loadCollage5Thumbs() {
        // Seven thumbnails, thumb_5_1 to thumb_5_7, in a new list.
        thumbIds = new ArrayList();
        thumbIds.add(R.mipmap.thumb_5_1);
        thumbIds.add(R.mipmap.thumb_5_2);
        thumbIds.add(R.mipmap.thumb_5_3);
        thumbIds.add(R.mipmap.thumb_5_4);
        thumbIds.add(R.mipmap.thumb_5_5);
        thumbIds.add(R.mipmap.thumb_5_6);
        thumbIds.add(R.mipmap.thumb_5_7);
    }
    private void loadCollage6Thumbs() {
        // Three thumbnails for six-photo layouts, in a new list.
        thumbIds = new ArrayList();
        thumbIds.add(R.mipmap.thumb_6_1);
        thumbIds.add(R.mipmap.thumb_6_2);
        thumbIds.add(R.mipmap.thumb_6_3);
    }
    private void loadCollage7Thumbs() {
        // Three thumbnails for seven-photo layouts, in a new list.
        thumbIds = new ArrayList();
        thumbIds.add(R.mipmap.thumb_7_1);
        thumbIds.add(R.mipmap.thumb_7_2);
        thumbIds.add(R.mipmap.thumb_7_3);
    }
    private void loadCollage8Thumbs() {
        // Three thumbnails for eight-photo layouts, in a new list.
        thumbIds = new ArrayList();
        thumbIds.add(R.mipmap.thumb_8_1);
        thumbIds.add(R.mipmap.thumb_8_2);
        thumbIds.add(R.mipmap.thumb_8_3);
    }

    /**
     * Converts HSV values to an opaque color
     * @param h hue
     * @param s saturation
     * @param b value
     * @return the color
     */
    public static int hsvToColor(float h, float s, float b) {
        // Alpha 255 makes the result fully opaque. Color.HSVToColor takes hue in degrees from 0 to
        // 360, and saturation and value from 0 to 1. For example, (0, 1, 1) gives pure red
        // 0xFFFF0000, and (120, 1, 1) gives green 0xFF00FF00.
        return Color.HSVToColor(255, new float[]{h, s, b});
    }

    /**
     * trimming
     * @param t bitmap
     * @return trimmed bitmap
     */
    public static Bitmap cropTransparentEdges(Bitmap t) {
        // All four bounds start at the full size, so any content pixel pulls each of them inward.
        // The scan calls getPixel once per pixel, so its cost grows with width times height.
        int height = t.getHeight();
        int width = t.getWidth();
        int bottom = height;
        int right = width;
        int left = width;
        int top = height;
        int margin = 0;
        int color = 0;
        for (int x=0; x < width; x++)
        {
            for (int y=0; y < height; y++)
            {
                color = t.getPixel(x, y);
                // A pixel counts as empty only when its whole ARGB value is 0. A fully transparent
                // pixel with nonzero color bits, such as 0x00FFFFFF, is kept as content.
                // cropToContentBounds differs here, since it tests alpha alone.
                if (color != 0)
                {
                    // left and top end as the smallest x and y of any content pixel. right and
                    // bottom end as the number of columns and rows past the largest x and y, so
                    // the crop keeps that last column and row. margin is 0, so it does not widen
                    // the box.
                    if (x-margin < left) left = x-margin;
                    if (width-x-1 < right) right = width-x-1;
                    if (y-margin < top) top = y-margin;
                    if (height-y-1 < bottom) bottom = height-y-1;
                }
            }
        }
        Log.d("gfg","left:"+left+" right:"+right+" top:"+top+" bottom:"+bottom);
        // Example on a 10 by 10 bitmap with content from (2,3) to (6,7): left is 2, right is
        // 10-6-1 = 3, top is 3 and bottom is 10-7-1 = 2. The crop is then 10-2-3 = 5 wide and
        // 10-3-2 = 5 high, covering x 2 to 6 and y 3 to 7.
        t = Bitmap.createBitmap(t,left,top, width-left-right, height-top-bottom);
        return t;
    }

    /**
     * Draws the view into a new bitmap, measuring and laying it out first when it has no height yet.
     * @param view view to draw
     * @return the drawn bitmap
     */
    public static Bitmap captureView(View view) {
        Bitmap returnedBitmap = null;
        if (view.getMeasuredHeight() <= 0) { //if measured height is not properly set... Measure it.
            view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // If measuring still yields a zero width or height, Bitmap.createBitmap throws
            // IllegalArgumentException.
            bitmapBuffer = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            canvasBuffer = new Canvas(bitmapBuffer);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(canvasBuffer);
            returnedBitmap = bitmapBuffer;
        } else {
                // A view that has already been laid out is drawn at its current size. Passing its
                // own bounds back to layout leaves its position unchanged.
                bitmapBuffer = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            canvasBuffer = new Canvas(bitmapBuffer);
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.draw(canvasBuffer);
            returnedBitmap = bitmapBuffer;
        }

        return returnedBitmap;
    }

    /**
     * replace swaps out whatever fragment is in fl_Collage_Fragment for the new one.
     * addToBackStack(null) records the transaction so a back press can undo it. commit only
     * schedules the work, so the fragment is not yet attached when this method returns, while
     * currentFragmentTag is updated at once.
     */
    private void showFragment(Fragment fragment, String tag) {
        fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_Collage_Fragment, fragment, tag);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        currentFragmentTag = tag;
    }

    /**
     * Built once per activity instance. onClick calls it on every save press, before the
     * permission check and before anything is drawn.
     */
    EditStateCallback editStateClearer = new ClearEditStateListener(this);

    /**
     * Turns edit mode off on the previous text sticker before turning it on for the new one.
     * Passing the view that is already active leaves it in edit mode, because the "on" call comes
     * last.
     */
    void setActiveText(StickerView stickerView) {
        if (activeText != null)
            activeText.setInEdit(false);

        activeText = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Same hand-over as setActiveText, for image stickers.
     */
    void setActiveSticker(ImageStickerView stickerView) {
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        activeSticker = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     *  SAVE LOGIC
     */


    private Bitmap drawViewToBitmap(View view) {
        // Uses the view's current on-screen size and draws it together with its children, so it
        // must run after layout. A view of zero width or height makes createBitmap throw. Areas
        // the view leaves undrawn stay transparent, and cropTransparentEdges then trims them.
        Bitmap bitmapToSave = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmapToSave);
         view.draw(c);
        return bitmapToSave;
    }



    private boolean saveBitmapToFile(Bitmap bitmapToSave) {
        Log.v("TAG", "saveImageInCache is called");

        // The folder named by AppConstants.folderName sits under the external storage root. mkdirs
        // just returns false when the folder already exists, and that result is ignored, so an
        // existing folder causes no error.
        File root = Environment.getExternalStorageDirectory();
        File folder = new File(root.getAbsolutePath() + "/" + AppConstants.folderName);
        folder.mkdirs();
        // The counter stored under the key "fileCount" is read, incremented and stored before it
        // is used, so each save takes the next number. For example, a stored 4 becomes 5, and the
        // file is Tree_Collage_5.jpeg. The counter moves on even if the write below fails.
        fileCount = PreferenceUtils.getInt(getApplicationContext(), "fileCount", 0);
        fileCount++;
        PreferenceUtils.putInt(getApplicationContext(), "fileCount", fileCount);
        fileCount = PreferenceUtils.getInt(getApplicationContext(), "fileCount", 0);
        String imageName = "Tree_Collage_" + fileCount + ".jpeg";
        // A file that already has this name is overwritten, because FileOutputStream truncates it
        // on open.
        File newFile = new File(folder, imageName);
        newFile.renameTo(newFile);

        Uri savedImageURI = Uri.parse("file://" + root.getAbsolutePath() + "/" + AppConstants.folderName + "/" + imageName);
        savedFilePath = root.getAbsolutePath() + "/" + AppConstants.folderName + "/" + imageName;
        Log.d("cache uri=", String.valueOf(savedImageURI));
        // try-with-resources closes the stream on every exit path, including the early return
        // false when compress fails.
        try (OutputStream fOut = new FileOutputStream(newFile)) {
            // Quality 100 is the highest JPEG setting. JPEG keeps no alpha channel. compress
            // returns false when the stream takes no more, e.g. when storage is full.
            if (!bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 100, fOut))
                return false;
            fOut.flush();
            fOut.close();

            // Reached only after compress succeeds. ACTION_MEDIA_SCANNER_SCAN_FILE asks the media
            // scanner to index the new file so gallery apps can list it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));


        } catch (Exception e) {
            // A failure returns false, and saveCollage then opens no share screen.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     *
     * COLOR PALETTE FOR TEXT
     */


    public static ArrayList buildColorPalette() {

        ArrayList returnList = new ArrayList();

        // Hue runs from 0 to 360 in steps of 20, giving 19 values per pass. Both 0 and 360 are
        // red, so red appears twice in every band. This first band holds the 19 fully saturated,
        // full-brightness colors.
        for (int i = 0; i <= 360; i += 20) {
            returnList.add(hsvToColor(i, 1.0f, 1.0f));
        }

        // Lighter band: three saturations for each hue, 57 entries, ordered by hue and then by
        // saturation.
        for (int i = 0; i <= 360; i += 20) {
            returnList.add(hsvToColor(i, 0.25f, 1.0f));
            returnList.add(hsvToColor(i, 0.5f, 1.0f));
            returnList.add(hsvToColor(i, 0.75f, 1.0f));
        }

        // Darker band: value 0.5 and 0.75 at full saturation, 38 entries. The three color bands
        // together make 114 entries.
        for (int i = 0; i <= 360; i += 20) {
            returnList.add(hsvToColor(i, 1.0f, 0.5f));
            returnList.add(hsvToColor(i, 1.0f, 0.75f));
        }


        // Greys from black upward. Saturation 0 makes the hue irrelevant, and i sets the
        // brightness. A 0.1f step is not exact in float, so the last grey near 1.0 depends on the
        // accumulated rounding.
        for (float i = 0.0f; i <= 1.0f; i += 0.1f) {
            returnList.add(hsvToColor(0.0f, 0.0f, i));
        }

        return returnList;
    }

    /**
     *
     * Main Activity Logic
     */


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run after setContentView, because every setup step looks its views up by
        // id. The banner is set up last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_editing);
        initViews();
        setupBannerAd();
    }



    private void initViews() {
        // The count is read before any button or list is built, because setupCollageList, reached
        // through setupBottomBar, branches on it.
        collageSize = CollageSelectedActivity.selectedCount;
        setupTopButtons();
        setupMainLayers();
        setupBottomBar();
    }
    private void setupTopButtons() {
        saveButton = (ImageView) findViewById(R.id.iv_save);
        saveButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
    }
    private void setupMainLayers() {
        mainLayer = (FrameLayout) findViewById(R.id.fl_Main);
        fragmentLayer = (FrameLayout)findViewById(R.id.fl_Collage_Fragment);
        mainLayer.setOnClickListener(new CollageEditingClickListener(this));
        stickerLayer = (FrameLayout) findViewById(R.id.fl_Sticker);

        // Runs after fragmentLayer is found, so the first collage fragment is placed into the
        // container this method has just looked up.
        applyCollageLayout();
    }
    final void applyCollageLayout() {
        // The key has the form count_n and maps to the tag Collage_digit_n, so "six_2" gives
        // "Collage_6_2". A null key makes the String switch throw. An unknown key shows no
        // fragment and leaves the container empty.
        String collageTag = CollageSelectedActivity.selectedTitle;
        switch (collageTag) {
            case "four_1":
                showFragment(new Collage41Fragment(),"Collage_4_1");
                break;
            case "four_2":
                showFragment(new Collage42Fragment(),"Collage_4_2");
                break;
            case "four_3":
                showFragment(new Collage43Fragment(),"Collage_4_3");
                break;
            case "four_4":
                showFragment(new Collage4x4Fragment(),"Collage_4_4");
                break;
            case "four_5":
                showFragment(new Collage4x5Fragment(),"Collage_4_5");
                break;
            case "four_6":
                showFragment(new Collage4x6Fragment(),"Collage_4_6");
                break;
            case "five_1":
                showFragment(new Collage5Layout1Fragment(),"Collage_5_1");
                break;
            case "five_2":
                showFragment(new Collage5Layout2Fragment(),"Collage_5_2");

                break;
            case "five_3":
                showFragment(new CollageFragment53(),"Collage_5_3");
                break;
            case "five_4":
                showFragment(new Collage54Fragment(),"Collage_5_4");
                break;
            case "five_5":
                showFragment(new Collage55Fragment(),"Collage_5_5");
                break;
            case "five_6":
                showFragment(new Collage56Fragment(),"Collage_5_6");
                break;
            case "five_7":
                showFragment(new Collage5Layout7Fragment(),"Collage_5_7");
                break;
            case "six_1":
                showFragment(new Collage6Layout1Fragment(), "Collage_6_1");
                break;
            case "six_2":
                showFragment(new Collage6Layout2Fragment(), "Collage_6_2");
                break;
            case "six_3":
                showFragment(new Collage6Layout3Fragment(), "Collage_6_3");
                break;
            case "seven_1":
                showFragment(new Collage7Layout1Fragment(), "Collage_7_1");
                break;
            case "seven_2":
                showFragment(new Collage7Layout2Fragment(), "Collage_7_2");
                break;
            case "seven_3":
                showFragment(new Collage7Fragment(), "Collage_7_3");
                break;
            case "eight_1":
                showFragment(new Collage8Fragment(),"Collage_8_1");
                break;
            case "eight_2":
                showFragment(new CollageGrid2Fragment(), "Collage_8_2");
                break;
            case "eight_3":
                showFragment(new CollageGrid3Fragment(), "Collage_8_3");
                break;
            default:
                break;
        }
    }
    private void setupBottomBar() {
        // stickerViews starts as a new empty list each time the activity is created.
        stickerViews = new ArrayList<>();
        bottomBar = (LinearLayout) findViewById(R.id.ll_sub_bottom);
        treeButton = (LinearLayout) findViewById(R.id.ll_Tree);
        treeButton.setOnClickListener(this);
        setupCollageList();
        stickerButton = (LinearLayout) findViewById(R.id.ll_Sticker);
        stickerButton.setOnClickListener(this);
        textButton = (LinearLayout) findViewById(R.id.ll_Text);
        textButton.setOnClickListener(this);
        flipButton = (LinearLayout) findViewById(R.id.ll_Flip);
        flipButton.setOnClickListener(this);
    }
    private void setupCollageList() {
        // collageSize must be between 4 and 8, since only those branches assign collageList before
        // the setVisibility call at the end. Each count has its own list view in the layout.
        if (collageSize == 4 ) {
            collageList = (HorizontalListView) findViewById(R.id.hlv_Collage_1);
            setupCollage4List();
        }
        else if (collageSize == 5 ) {
            collageList = (HorizontalListView) findViewById(R.id.hlv_Collage_2);
            setupCollage5List();
        }
        else if (collageSize == 6 ) {
            collageList = (HorizontalListView) findViewById(R.id.hlv_Collage_3);
            setupCollage6List();
        }
        else if (collageSize == 7 ) {
            collageList = (HorizontalListView) findViewById(R.id.hlv_Collage_4);
            setupCollage7List();
        }
        else if (collageSize == 8 ) {
            collageList = (HorizontalListView) findViewById(R.id.hlv_Collage_5);
            setupCollage8List();
        }
        collageList.setVisibility(View.VISIBLE);
    }
    private void loadInterstitialAd(){
        // Each call replaces the field with a new ad. loadAd works asynchronously and reports back
        // through this activity's listener methods, where onAdLoaded shows the ad.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    private void toggleFlip() {
        // unmirrored starts true, so the first press mirrors the collage with rotationY 180. The
        // next press sets 360, which looks the same as 0.
        if (unmirrored) {
            unmirrored = false;
            fragmentLayer.setRotationY(180f);
        } else {
            unmirrored = true;
            fragmentLayer.setRotationY(360f);
        }
    }
    private void showTreeOptions(){
        // Makes the layout list visible again, then slides the bottom bar up with a translucent
        // background.
        collageList.setVisibility(View.VISIBLE);
        slideInBottomBar();
    }
    private void showStickerOptions() {
        showStickerDialog();
        // A resource id of 0 clears the bottom bar's background, removing the translucent color
        // that slideInBottomBar sets.
        bottomBar.setBackgroundResource(0);
    }
    private void showTextOptions() {
        showTextDialog();
        bottomBar.setBackgroundResource(0);
    }
    private  void saveCollage(){

        // The order matters: draw, crop, then write. The share screen starts only when the write
        // succeeds.
        collageBitmap = drawViewToBitmap(mainLayer);
        collageBitmap = cropTransparentEdges(collageBitmap);
        if (!saveBitmapToFile(collageBitmap)) {
            Toast.makeText(this, "Could not save the collage", Toast.LENGTH_LONG).show();
            return;
        }

        // Request code 20 lets onActivityResult tell the share screen's reply apart from others.
        startActivityForResult(new Intent(getApplicationContext(),ShareActivity.class), 20);
    }

    @Override
    public void onAdLoaded(Ad fbAd) {
        // Checks the field rather than the fbAd argument, so it shows whichever interstitial the
        // latest save press created, once that one reports it has loaded.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
    /**
     * Load failures are ignored. The save itself does not wait on the ad, so it goes ahead
     * regardless.
     */
    @Override
    public void onError(Ad fbAd, AdError adError) {

    }
    @Override
    public void onAdClicked(Ad fbAd) {

    }
    @Override
    public void onInterstitialDisplayed(Ad fbAd) {

    }
    @Override
    public void onInterstitialDismissed(Ad fbAd) {

    }

    /**
     * Finds the box of pixels whose alpha is above 0. Unlike cropTransparentEdges, it returns null
     * for a bitmap that is fully transparent.
     */
    Bitmap cropToContentBounds(Bitmap bitmap){
        // The bounds are inclusive, hence the +1 in the crop size. For example, alpha only at x 2
        // to 6 and y 3 to 7 gives a 5 by 5 bitmap cut from (2,3).
        int xMin=bitmap.getWidth(), xMax=-1, yMin=bitmap.getHeight(), yMax=-1;
        for(int y=0; y<bitmap.getHeight(); y++){
            for(int x=0; x<bitmap.getWidth(); x++){
                // Alpha is the top byte of the ARGB int, so it is shifted down by 24 and masked
                // with 255.
                int alpha = (bitmap.getPixel(x, y) >> 24) & 255;
                if(alpha>0){   // pixel is not 100% transparent
                    if(x<xMin) xMin=x;
                    if(x>xMax) xMax=x;
                    if(y<yMin) yMin=y;
                    if(y>yMax) yMax=y;
                }
            }
        }
        if((xMax<xMin) || (yMax<yMin)) return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(bitmap, xMin, yMin, (xMax-xMin)+1, (yMax-yMin)+1);
    }

    @Override
    public void onBackPressed() {
        // super may pop the fragment transaction that showFragment added to the back stack. The
        // method then opens CollageSelectedActivity and finishes regardless, so a back press
        // always leaves this screen.
        super.onBackPressed();
        startActivity(new Intent(this,CollageSelectedActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                startActivity(new Intent(this,CollageSelectedActivity.class));
                finish();
                break;
            case R.id.iv_save:
                // A new interstitial is created and loaded on every save press. This activity is
                // its listener, and the load callback onAdLoaded decides whether it is shown.
                loadInterstitialAd();
                editStateClearer.clearEditState();
                // From Android 6.0 (API 23) on, storage writes need a runtime grant. On older
                // versions the manifest grant is enough and the save goes straight ahead. When a
                // request is made, this press does not save, and request code 5 identifies the
                // permission result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        saveCollage();
                    } else {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                        }
                    }
                } else {
                     saveCollage();
                    }
                break;
            case R.id.ll_Tree:
                showTreeOptions();
                break;
            case R.id.ll_Sticker:
                showStickerOptions();
                break;
            case R.id.ll_Text:
                showTextOptions();
                break;
            case R.id.ll_Flip:
                toggleFlip();
                break;
            default:
                break;
        }
    }

    void slideInBottomBar(){
        bottomBar.setVisibility(View.VISIBLE);
        // The y delta runs from treeButton.getY() + 110 to treeButton.getY(), so the bar moves up
        // 110 pixels over 500 ms. setFillAfter holds the final offset. The animation moves only
        // the drawing, not the view's layout bounds.
        TranslateAnimation slide =  new TranslateAnimation(0, 0, treeButton.getY() + 110, treeButton.getY());
        slide.setDuration(500);
        slide.setFillAfter(true);
        bottomBar.setBackgroundColor(getResources().getColor(R.color.black_trans2));
        bottomBar.startAnimation(slide);
    }

    public void showStickerDialog() {
        // Theme_Translucent together with a transparent window background lets the collage show
        // behind the picker. A new dialog, list and adapter are built on every call.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sticker_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);

        ImageView backButton = (ImageView) dialog.findViewById(R.id.back_dialog);
        backButton.setOnClickListener(new DismissDialogListener(this,dialog));
        ImageView cat1 = (ImageView) dialog.findViewById(R.id.c1);
        ImageView cat2 = (ImageView) dialog.findViewById(R.id.c2);
        ImageView cat3 = (ImageView) dialog.findViewById(R.id.c3);
        ImageView cat4 = (ImageView) dialog.findViewById(R.id.c4);
        // A new list is needed here, because loadStickersBatchTwo only appends.
        stickerIds = new ArrayList<Integer>();
        GridView imageGrid = (GridView) dialog.findViewById(R.id.gridStickerList);
        loadStickersBatchTwo();
        stickerAdapter = new ImageAdapter(getApplicationContext(), stickerIds);
        imageGrid.setAdapter(stickerAdapter);

        // All four category buttons receive the same grid instance to act on.
        cat1.setOnClickListener(new ShowFirstGridListener(this,imageGrid));
        cat2.setOnClickListener(new ShowSecondGridListener(this,imageGrid));
        cat3.setOnClickListener(new ShowThirdGridListener(this,imageGrid));
        cat4.setOnClickListener(new ShowFourthGridListener(this,imageGrid));

        imageGrid.setOnItemClickListener(new StickerPickListener(this,dialog));
        dialog.show();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline. A
        // network that is still connecting already counts as available.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    protected void showTextDialog() {
        final Dialog dialogFont = new Dialog(this);
        dialogFont.getWindow();
        dialogFont.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFont.setContentView(R.layout.text_layout);
        dialogFont.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the soft keyboard at once, so typing can begin as soon as the edit
        // field takes focus.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        // textPreview is never added to a layout. The font, color and alignment listeners all share
        // this one instance.
        TextView textPreview = new TextView(this);
        editText = (EditText) dialogFont.findViewById(R.id.edittext);
        editText.requestFocus();

        // The font and color are reset every time the dialog opens, so a new text never carries
        // over the previous one's style.
        fontTypeface = Typeface.DEFAULT;
        textColor= android.graphics.Color.WHITE;
        fontListLayout = (LinearLayout) dialogFont.findViewById(R.id.lyfontlist);
        // The font and color lists start hidden, leaving the edit field in view.
        fontListLayout.setVisibility(View.GONE);
        fontGrid = (GridView) dialogFont.findViewById(R.id.gvfontlist);
        FontListAdapter fontListAdapter = new FontListAdapter(this,fontFiles);
        fontGrid.setAdapter(fontListAdapter);

        fontGrid.setOnItemClickListener(new FontPickListener(this,textPreview));

        colorListLayout = (LinearLayout) dialogFont.findViewById(R.id.lycolorlist);
        colorListLayout.setVisibility(View.GONE);

        colorGrid = (GridView) dialogFont.findViewById(R.id.gvcolorlist);
        ArrayList colors = buildColorPalette();

        ColorSwatchAdapter colorAdapter
                = new ColorSwatchAdapter(this, getApplicationContext(), android.R.layout.simple_list_item_1, colors,colors);
        colorGrid.setAdapter(colorAdapter);

        colorGrid.setOnItemClickListener(new ColorPickListener(this,textPreview));

        keyboardButton = (ImageView) dialogFont.findViewById(R.id.iv_keyboard);
        keyboardButton.setOnClickListener(new ShowKeyboardClickListener(this));

        fontStyleButton = (ImageView) dialogFont.findViewById(R.id.iv_fontstyle);
        fontStyleButton.setOnClickListener(new HideKeyboardClickListener(this));

        colorButton = (ImageView) dialogFont.findViewById(R.id.iv_color);
        colorButton.setOnClickListener( new EditDoneListener(this));

        gravityButton = (ImageView) dialogFont.findViewById(R.id.iv_gravity);
        gravityButton.setOnClickListener( new AlignToggleListener(this,textPreview));

        doneButton = (ImageView) dialogFont.findViewById(R.id.iv_done);
        TextView txtEnteredText = (TextView) dialogFont.findViewById(R.id.txtEnteredText);

        doneButton.setOnClickListener(new TextConfirmListener(this,txtEnteredText,dialogFont));

        dialogFont.show();
        // The attributes are changed after show, on the live window. copyFrom keeps every other
        // current setting, while width and height are replaced.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogFont.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width and height
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are acted on, and request 20 is the share screen. Its reply is
        // expected to carry extras, because a null intent or bundle would throw here. getBoolean
        // returns false when "ToHome" is absent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20:
                    Bundle bundle = data.getExtras();
                    boolean isHome = bundle.getBoolean("ToHome");
                    if (isHome){
                        // The ToHome flag is passed on to whichever activity started this one, and
                        // then this screen closes.
                        Intent intent = new Intent();
                        intent.putExtra("ToHome", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    break;
                default:
                    break;
            }
        }

    }


}
