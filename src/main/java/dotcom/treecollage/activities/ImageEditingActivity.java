/*
 * Shows one photo for editing, taken from the static CollageEditingActivity.lastImageUri and
 * scaled to 1000x1200. The user can rotate or mirror the view, pick another photo, reset, and open
 * one of five tool panels (effects, overlays, contrast, blur, brightness), whose seek bars and
 * list clicks are handled by separate listener classes. The panel buttons share a set of hidden
 * flags, so at most one panel is open at a time. The contrast and brightness methods share one
 * colour matrix. Closing captures the drawn frame, saves it as a JPEG under external storage,
 * points lastImageUri at the new file and finishes with RESULT_OK; back and the back button
 * instead clear CollageEditingActivity.isBusy and finish without saving.
 */
package dotcom.treecollage.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import dotcom.treecollage.R;
import dotcom.treecollage.View.HorizontalListView;
import dotcom.treecollage.View.TouchImageView;
import dotcom.treecollage.adapters.EffectAdapter;
import dotcom.treecollage.adapters.OverlayAdapter;
import dotcom.treecollage.constants.AppConstants;
import dotcom.treecollage.models.EffectItem;
import dotcom.treecollage.models.OverlayItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Every clickable view set up in initViews is handled by one onClick switch on its view id, so a
 * new button needs a case there to do anything.
 */
public class ImageEditingActivity extends Activity implements View.OnClickListener {

	/**
	 * The image that edits start from. initViews stores it scaled to 1000x1200, a photo picked
	 * later is stored at its own size, and the no-blur button redraws from it; Reset does not
	 * change it.
	 */
	Bitmap currentBitmap;
	Bitmap previewBitmap;
	Bitmap overlayBitmap;
	/**
	 * Holds the frame captured on close, which is the bitmap handed to saveImageToFile.
	 */
	Bitmap resultBitmap;

	/**
	 * EffectItem entries in the order loadEffectItems adds them, which is the order handed to the
	 * adapter.
	 */
	private ArrayList effectItems;

	private EffectAdapter effectAdapter;

	int overlayResId;

	private LinearLayout effectsPanel;

	private LinearLayout effectListLayout;
	private LinearLayout overlayListLayout;


    /**
     * Each flag is true while its panel is hidden. Every onClick case that opens one panel sets
     * the other four flags to true, and the remaining cases set all five, so at most one flag is
     * false at any time.
     */
    private Boolean effectPanelHidden = true;
	private Boolean overPanelHidden = true;
	private Boolean contrastPanelHidden = true;
	private Boolean blurPanelHidden = true;
	private Boolean brightPanelHidden = true;

	private LinearLayout contrastSeekLayout,blurLayout,brightnessLayout;
	private DiscreteSeekBar contrastSeekBar,blurSeekBar,brightnessSeekBar;
	private HorizontalListView effectListView;
	private HorizontalListView overlayListView;

	ArrayList overlayItems;
	OverlayAdapter overlayAdapter;

	private LinearLayout choosePhotoButton,resetButton,effectButton,overButton,rotateButton,
			flipButton,contrastButton,blurButton,brightButton;
	private ImageView backButton,closeButton,noBlurButton;

	private FrameLayout mainFrame;

	TouchImageView imageView;

	private ImageView effectOverlayImage,overlayImage;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_editing);

		initViews();

	}

	/**
	 * Finds views, attaches adapters and listeners and loads the starting image; it runs once from
	 * onCreate, and onClick and the panel code rely on every field it assigns.
	 */
	private void initViews() {
		effectListView = (HorizontalListView)findViewById(R.id.hlv_Effect);
		overlayListView = (HorizontalListView)findViewById(R.id.hlv_Over);

		// The adapters are attached right after both list views are found and before the user can
		// open either list panel.
		setupEffects();

		setupOverlays();

		backButton  = (ImageView)findViewById(R.id.iv_back_Edit);
		backButton.setOnClickListener(this);
		
		effectListLayout = (LinearLayout)findViewById(R.id.ll_effect_list);
		effectListLayout.setVisibility(View.INVISIBLE);
		
		overlayListLayout = (LinearLayout)findViewById(R.id.ll_over_list);
		overlayListLayout.setVisibility(View.GONE);
		
		mainFrame = (FrameLayout)findViewById(R.id.fl_Main_Edit);
		imageView = (TouchImageView)findViewById(R.id.iv_SelectedImage);
		effectOverlayImage = (ImageView)findViewById(R.id.img_Effects);
		overlayImage = (ImageView)findViewById(R.id.img_Overlay);

		currentBitmap = BitmapFactory.decodeFile(String.valueOf(CollageEditingActivity.lastImageUri));

		// Scales to exactly 1000x1200 whatever the source aspect ratio, without filtering. For
		// example, a 3000x4000 photo shrinks to a third of its width and 0.3 of its height. The
		// size matches the canvas that composite builds.
		currentBitmap = Bitmap.createScaledBitmap(currentBitmap,
				1000, 1200, false);
		
		imageView.setImageBitmap(currentBitmap);
		
		choosePhotoButton  = (LinearLayout)findViewById(R.id.ll_Choose_Photo);
		choosePhotoButton.setOnClickListener(this);
		
		closeButton  = (ImageView)findViewById(R.id.iv_Close);
		closeButton.setOnClickListener(this);
		
		resetButton  = (LinearLayout)findViewById(R.id.ll_Reset);
		resetButton.setOnClickListener(this);
		
		effectButton  = (LinearLayout)findViewById(R.id.ll_Effect);
		effectButton.setOnClickListener(this);
		
		overButton  = (LinearLayout)findViewById(R.id.ll_Over);
		overButton.setOnClickListener(this);
		
		rotateButton  = (LinearLayout)findViewById(R.id.ll_Rotate);
		rotateButton.setOnClickListener(this);
		
		flipButton  = (LinearLayout)findViewById(R.id.ll_Flip);
		flipButton.setOnClickListener(this);
		
		contrastButton  = (LinearLayout)findViewById(R.id.ll_Contrast);
		contrastButton.setOnClickListener(this);
		
		blurButton  = (LinearLayout)findViewById(R.id.ll_Blur);
		blurButton.setOnClickListener(this);
		
		noBlurButton = (ImageView)findViewById(R.id.iv_noblur);
		noBlurButton.setOnClickListener(this);		
		
		brightButton  = (LinearLayout)findViewById(R.id.ll_Bright);
		brightButton.setOnClickListener(this);
		
		
		contrastSeekLayout = (LinearLayout)findViewById(R.id.ll_Contrast_Seek);
		contrastSeekBar = findViewById(R.id.seek_color);
		effectsPanel = (LinearLayout)findViewById(R.id.ll_Effecs_Panel);

		// The midpoint 255 of 0..510 gives applyBrightness a scale of 1.0.
		contrastSeekBar.setMax(510);
		// setMax and setProgress run before the change listener is attached below, so setting the
		// starting position applies no filter.
		contrastSeekBar.setProgress(255);
		// ImageView.setAlpha(int) takes 0..255, so 130 draws the effect layer at about 51%
		// opacity.
		effectOverlayImage.setAlpha(130);
		
		contrastSeekBar.setNumericTransformer(new ImageEditingSeekScale(this));
		contrastSeekBar.setOnProgressChangeListener(new ImageEditingSeekListener(this));

		blurLayout = (LinearLayout)findViewById(R.id.ll_Blur_Opacity);

		blurSeekBar = findViewById(R.id.sb_bluring);
		blurSeekBar.setOnProgressChangeListener(new SampleSizeSeekListener(this));
		
		brightnessLayout = (LinearLayout)findViewById(R.id.ll_Brightness);
		brightnessSeekBar = findViewById(R.id.seek_brightness);
				
		// The midpoint 190 of 0..380 gives applyContrast 190 + 50, an offset of -15.
		brightnessSeekBar.setMax(380);
		// As with the contrast bar, the starting position is set before the listener is attached,
		// so nothing is applied at start.
		brightnessSeekBar.setProgress(190);

		brightnessSeekBar.setNumericTransformer(new ImageEditingSeekTransformer(this));
		brightnessSeekBar.setOnProgressChangeListener(new ImageEditingOffsetSeekListener(this));
		
	}

	/**
	 * Fills the overlay list and attaches its adapter and click listener; initViews calls it once
	 * overlayListView is found.
	 */
	private void setupOverlays(){
		loadOverlayItems();
		overlayAdapter = new OverlayAdapter(this, overlayItems);
		overlayListView.setAdapter(overlayAdapter);
		overlayListView.setOnItemClickListener(new FilterItemClickListener(this));
	}
	private void loadOverlayItems() {
		overlayItems = new ArrayList<OverlayItem>();
		// Unlike the others, this entry is built from one resource only. The rest pair a thumbnail
		// with a full overlay by these lines alone, since the numbers part ways from the ninth
		// entry on (thumb_over_9 goes with over10).
		overlayItems.add(new OverlayItem(R.drawable.ic_panel_none));
		overlayItems.add(new OverlayItem(R.mipmap.thumb_over_1, R.mipmap.over1));
		overlayItems.add(new OverlayItem(R.mipmap.thumb_over_2, R.mipmap.over2));
		overlayItems.add(new OverlayItem(R.mipmap.thumb_over_3, R.mipmap.over3));
		overlayItems.add(new OverlayItem(R.mipmap.thumb_over_4, R.mipmap.over4));
		overlayItems.add(new OverlayItem(R.mipmap.thumb_over_5, R.mipmap.over5));
		overlayItems.add(new OverlayItem(R.mipmap.thumb_over_6, R.mipmap.over6));
		overlayItems.add(new OverlayItem(R.mipmap.thumb_over_7, R.mipmap.over7));
		overlayItems.add(new OverlayItem(R.mipmap.thumb_over_8, R.mipmap.over8));
		overlayItems.add(new OverlayItem(R.mipmap.thumb_over_9, R.mipmap.over10));
		overlayItems.add(new OverlayItem(R.mipmap.thumb_over_10, R.mipmap.over11));
		overlayItems.add(new OverlayItem(R.mipmap.thumb_over_11, R.mipmap.over13));
		overlayItems.add(new OverlayItem(R.mipmap.thumb_over_12, R.mipmap.over16));
		overlayItems.add(new OverlayItem(R.mipmap.thumb_over_13, R.mipmap.over18));
		overlayItems.add(new OverlayItem(R.mipmap.thumb_over_14, R.mipmap.over21));
		overlayItems.add(new OverlayItem(R.mipmap.thumb_over_15, R.mipmap.over22));
		overlayItems.add(new OverlayItem(R.mipmap.thumb_over_16, R.mipmap.over23));
		overlayItems.add(new OverlayItem(R.mipmap.thumb_over_17, R.mipmap.over28));
		overlayItems.add(new OverlayItem(R.mipmap.thumb_over_18, R.mipmap.over29));
		overlayItems.add(new OverlayItem(R.mipmap.thumb_over_19, R.mipmap.over30));
		overlayItems.add(new OverlayItem(R.mipmap.thumb_over_20, R.mipmap.over36));
		overlayItems.add(new OverlayItem(R.mipmap.thumb_over_21, R.mipmap.over38));

	}
	/**
	 * Same pattern as setupOverlays, plus an item-selected listener on the effect list.
	 */
	private void setupEffects() {
		loadEffectItems();
		effectAdapter = new EffectAdapter(this, effectItems);
		effectListView.setAdapter(effectAdapter);
		effectListView.setOnItemClickListener(new EffectItemClickListener(this));
		effectListView.setOnItemSelectedListener(new NoOpItemSelectedListener(this));
	}

	/**
	 * Every entry shares the same thumbnail, so only the label string tells them apart; the order
	 * of these calls is the order the adapter receives.
	 */
	private void loadEffectItems() {
		effectItems = new ArrayList<EffectItem>();
		effectItems.add(new EffectItem(getResources().getString(R.string.original),
				R.mipmap.effect_thumb));
		effectItems.add(new EffectItem(getResources().getString(R.string.grey),
				R.mipmap.effect_thumb));
		effectItems.add(new EffectItem(getResources().getString(R.string.sepia),
				R.mipmap.effect_thumb));
		effectItems.add(new EffectItem(getResources().getString(R.string.bloom),
				R.mipmap.effect_thumb));
		effectItems.add(new EffectItem(getResources().getString(R.string.akkao),
				R.mipmap.effect_thumb));
		effectItems.add(new EffectItem(getResources().getString(R.string.old),
				R.mipmap.effect_thumb));
		effectItems.add(new EffectItem(getResources().getString(R.string.moon),
				R.mipmap.effect_thumb));
		effectItems.add(new EffectItem(getResources().getString(R.string.night),
				R.mipmap.effect_thumb));
		effectItems.add(new EffectItem(getResources().getString(R.string.gold),
				R.mipmap.effect_thumb));
		effectItems.add(new EffectItem(getResources().getString(R.string.blue),
				R.mipmap.effect_thumb));
		effectItems.add(new EffectItem(getResources().getString(R.string.charm),
				R.mipmap.effect_thumb));
		effectItems.add(new EffectItem(getResources().getString(R.string.happy),
				R.mipmap.effect_thumb));
		effectItems.add(new EffectItem(getResources().getString(R.string.candy),
				R.mipmap.effect_thumb));
		effectItems.add(new EffectItem(getResources().getString(R.string.smoky),
				R.mipmap.effect_thumb));
		effectItems.add(new EffectItem(getResources().getString(R.string.green),
				R.mipmap.effect_thumb));
		effectItems.add(new EffectItem(getResources().getString(R.string.toon),
				R.mipmap.effect_thumb));
		effectItems.add(new EffectItem(getResources().getString(R.string.moonrise),
				R.mipmap.effect_thumb));
		effectItems.add(new EffectItem(getResources().getString(R.string.midnight),
				R.mipmap.effect_thumb));
	}
	
	/**
	 * Builds a 1000x1200 image. base is drawn first, and overlay is then blended over it with
	 * OVERLAY.
	 */
	Bitmap composite(Bitmap base, Bitmap overlay)
	{
		Bitmap result = Bitmap.createBitmap(1000, 1200, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		// When tiled, base repeats across an area the size of overlay. Otherwise it is centred
		// horizontally and aligned to the top.
		if (tiled)
		{
		    BitmapDrawable drawable = new BitmapDrawable(base);
		    // Tiles fill only the overlay's width and height from the top-left, so any part of the
		    // 1000x1200 canvas outside overlay's bounds stays transparent.
		    drawable.setBounds(0, 0, overlay.getWidth(), overlay.getHeight());
		    drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		    drawable.draw(canvas);
		} 
		else 
		{
		    // For example, with overlay 1000 wide and base 400 wide, x = 500 - 200 = 300.
		    canvas.drawBitmap(base, (int)(overlay.getWidth() * 0.5 - base.getWidth() * 0.5), 0, paint);
		}

		// The blend mode is set only for this second draw, so base is drawn normally and overlay
		// alone is combined with it.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));		
		canvas.drawBitmap(overlay, 0, 0, paint);
		paint.setXfermode(null);

		return result;		
	}


	/**
	 * Returns true only when the JPEG was fully written without an exception. On success it also
	 * repoints lastImageUri at the new file and asks the media scanner to index it.
	 */
	private boolean saveImageToFile(Bitmap finalBitmap) {

        Log.v("TAG","saveImageToFile is called");

		File root = Environment.getExternalStorageDirectory();

		File folder = new File(root.getAbsolutePath() + "/"+ AppConstants.folderName +"/Images");
		folder.mkdirs();
		// Create a name for the saved image
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

		final String fname = timeStamp + ".jpeg";
		File file = new File (folder, fname);
		file.renameTo(file);
		// fpath is local and is only logged.
		String fpath = "file://" + root.getAbsolutePath() + "/"+ AppConstants.folderName +"/Images/" +fname;
		Log.d("cache uri=", fpath);

		// Any exception from opening, writing or the broadcast is caught and reported as false,
		// and try-with-resources closes the stream on every path.
		try (OutputStream fOut = new FileOutputStream(file)) {

			// A failure returns false, and the close handler then keeps this screen open.
			// compress returns false when the stream takes no more, e.g. when storage is full.
			if (!finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut))
				return false;
			fOut.flush();
			fOut.close();

			// Stored as a bare path with no scheme, because initViews passes
			// String.valueOf(lastImageUri) straight to BitmapFactory.decodeFile. This is set only
			// after the write, so a failed save leaves it naming the photo being edited.
			CollageEditingActivity.lastImageUri =  Uri.parse(root.getAbsolutePath() + "/"+ AppConstants.folderName +"/Images/" +fname);

			// Asks the system media scanner to add the file, so it shows up in media queries.
			sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.fromFile(file)));

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Contrast and brightness both write into this one shared array, so each new filter keeps
	 * whatever the other last set. Contrast owns offsets 4, 9 and 14, and brightness owns elements
	 * 0, 6 and 12.
	 */
	public float[] colorMatrix = { 1, 0, 0, 0,    0,
            0, 1, 0, 0,    0,
            0, 0, 1, 0,    0,
            0, 0, 0, 1,    0,
	};

	/**
	 * The offset is the value less 255; the brightness bar hands in 50..430, so -205..+175. For
	 * example, 255 gives 0 (no change) and 400 gives +145 added to each of red, green and blue.
	 */
	void applyContrast(ImageView dest, int cont) {
		
		// Offsets the red, green and blue channels by the progress relative to 255
		float translate= cont - 255;
		colorMatrix[4]= translate;
		colorMatrix[9]= translate;
		colorMatrix[14]= translate;

		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
		dest.setColorFilter(filter);


	}
	
	/**
	 * Divides progress by 255 to get a scale for elements 0, 6 and 12, the red, green and blue
	 * multipliers. For example, 190 gives about 0.745, 255 gives 1.0, and the contrast bar's
	 * maximum 510 gives 2.0.
	 */
	final void applyBrightness(ImageView dest, int value) {
	
		
		float brightness = value / 255f;
		colorMatrix[0] = brightness;
		colorMatrix[6] = brightness;
		colorMatrix[12] = brightness;
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
		dest.setColorFilter(filter);
	}

	/**
	 * Passed to BitmapScaler.blur by the no-blur button, which first sets it back to 1.
	 */
	int blurLevel = 1;
		
	/**
	 * Selects the tiling branch of composite; it starts true.
	 */
	boolean tiled = true;
	
	
	/**
	 * Captures mainFrame as it is drawn on screen, so view-level rotation, mirroring and colour
	 * filters on its contents are baked into the result. createBitmap copies the drawing cache, so
	 * the result survives disabling the cache afterwards. Bitmap.setConfig exists only from
	 * KitKat, hence the version check.
	 */
	private Bitmap captureView(){
		
		mainFrame.setDrawingCacheEnabled(true);
		final Bitmap bitmap = Bitmap.createBitmap(mainFrame.getDrawingCache());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            bitmap.setConfig(Bitmap.Config.ARGB_8888);
		mainFrame.setDrawingCacheEnabled(false);
		
		return bitmap;
	}

	/**
	 * Request code 2 routes the chosen photo to the first case of onActivityResult.
	 */
	private void pickImage() {
		Intent intent = new Intent(
				Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, 2);
	}
	
	/**
	 * Shows the shared panel container and slides it up by 110 pixels over 500 ms, and fillAfter
	 * holds the end position. For example, if choosePhotoButton.getY() is 20, the panel starts
	 * drawn 130 px down and ends 20 px down. Each path that hides a panel clears the translucent
	 * background set here with setBackgroundResource(0).
	 */
	void showPanel() {		
		effectsPanel.setVisibility(View.VISIBLE);
		TranslateAnimation editPicTransition = new TranslateAnimation(0,0,choosePhotoButton.getY()+110,choosePhotoButton.getY());
		editPicTransition.setDuration(500);
		editPicTransition.setFillAfter(true);
		effectsPanel.setBackgroundColor(getResources().getColor(R.color.black_trans2));
		effectsPanel.startAnimation(editPicTransition);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as a cancelled picker, leaves the screen
		// unchanged.
		if (resultCode == RESULT_OK)			
		{
			switch(requestCode)
			{
			case 2: 
				Uri uri = data.getData();
				
				try {
					// If loading fails, currentBitmap keeps the previous image, and that image is
					// shown again; lastImageUri keeps naming it.
					currentBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
					CollageEditingActivity.lastImageUri = uri;
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The picked photo is shown at its decoded size; unlike in initViews, it is not
				// scaled to 1000x1200. Resetting the effects and setting the blur bar to 0 keeps
				// the controls in step with the new image.
				imageView.setImageBitmap(currentBitmap);
				ImageEffects.reset(imageView);
				blurSeekBar.setProgress(0);
				break;

			case 20: 
				// Only a true ToHome extra is passed on to whoever started this screen.
				// Bundle.getBoolean gives false when the key is absent, so the screen then stays
				// open.
				Bundle currentBundle = data.getExtras();
				if (currentBundle.getBoolean("ToHome"))
				{
					Intent intent = new Intent();
					intent.putExtra("ToHome", true);
					setResult(RESULT_OK, intent);
					finish();
				}
				break;
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Clears the same flag as the back button in onClick, so leaving either way leaves
		// CollageEditingActivity.isBusy false.
		CollageEditingActivity.isBusy = false;
		finish();
	}

	@Override
	public void onClick(View currentView) {
		switch(currentView.getId())
		{
		case R.id.iv_back_Edit:
			CollageEditingActivity.isBusy = false;
			finish();
			break;

		case R.id.ll_Choose_Photo:
			// Closes every panel and drops its background before the picker opens, so the screen
			// comes back with all five flags true.
			effectsPanel.setBackgroundResource(0);
			effectListLayout.setVisibility(View.INVISIBLE);
			contrastSeekLayout.setVisibility(View.GONE);
			blurLayout.setVisibility(View.GONE);	
			brightnessLayout.setVisibility(View.GONE);
			overlayListLayout.setVisibility(View.GONE);
			overPanelHidden = true;
			effectPanelHidden = true;
			contrastPanelHidden = true;
			blurPanelHidden = true;	
			brightPanelHidden = true;
			pickImage();
			break;
			
		case R.id.iv_Close:
			// isBusy is set before the capture, and the failure path below does not clear it.
			CollageEditingActivity.isBusy = true;
			resultBitmap = captureView();
			if (!saveImageToFile(resultBitmap)) {
				Toast.makeText(this, "Could not save the photo", Toast.LENGTH_LONG).show();
				break;
			}
			// The intent carries no data; the saved image is reachable only through the static
			// lastImageUri that saveImageToFile has just updated.
			setResult(RESULT_OK, new Intent());
			finish();
			break;
		case R.id.ll_Reset:
			// Rotation 360 looks the same as 0. rotateStep and unmirrored are reset to agree with
			// those 360 values, so the next rotate or flip starts from the unrotated, unmirrored
			// state.
			imageView.setImageURI(CollageEditingActivity.lastImageUri);
			effectsPanel.setBackgroundResource(0);
			ImageEffects.reset(imageView);
			imageView.setRotation(360.0f);
			rotateStep = 1;
			imageView.setRotationY(360.0f);
			unmirrored = true;
			// Resource id 0 clears both overlay layers.
			effectOverlayImage.setImageResource(0);
			overlayImage.setImageResource(0);
			effectListLayout.setVisibility(View.INVISIBLE);
			contrastSeekLayout.setVisibility(View.GONE);
			blurLayout.setVisibility(View.GONE);	
			brightnessLayout.setVisibility(View.GONE);
			overlayListLayout.setVisibility(View.GONE);
			overPanelHidden = true;
			effectPanelHidden = true;
			contrastPanelHidden = true;
			blurPanelHidden = true;	
			brightPanelHidden = true;
			break;
		case R.id.ll_Effect:
			// Pressing an open panel's button closes it and drops the panel background. Either
			// way, the other four panels are hidden and their flags set true below.
			if(effectPanelHidden)
			{
				effectListLayout.setVisibility(View.VISIBLE);
				showPanel();
				effectPanelHidden = false;
			}
			else
			{
				effectsPanel.setBackgroundResource(0);
				effectListLayout.setVisibility(View.INVISIBLE);
				effectPanelHidden = true;
			}
			
			contrastSeekLayout.setVisibility(View.GONE);
			contrastPanelHidden = true;
			blurLayout.setVisibility(View.GONE);	
			blurPanelHidden = true;
			brightnessLayout.setVisibility(View.GONE);	
			brightPanelHidden = true;
			overlayListLayout.setVisibility(View.GONE);
			overPanelHidden = true;
			break;

		case R.id.ll_Over:
			if(overPanelHidden)
			{
				overPanelHidden = false;
				showPanel();
				overlayListLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				effectsPanel.setBackgroundResource(0);
				overlayListLayout.setVisibility(View.GONE);
				overPanelHidden = true;
			}
			
			effectListLayout.setVisibility(View.GONE);
			effectPanelHidden = true;
			blurLayout.setVisibility(View.GONE);	
			blurPanelHidden = true;
			brightnessLayout.setVisibility(View.GONE);	
			brightPanelHidden = true;
			contrastSeekLayout.setVisibility(View.INVISIBLE);
			contrastPanelHidden = true;
			
			break;

		case R.id.ll_Blur:
			if(blurPanelHidden)
			{
				showPanel();
				blurLayout.setVisibility(View.VISIBLE);
				blurPanelHidden = false;
			}
			else
			{
				effectsPanel.setBackgroundResource(0);
				blurLayout.setVisibility(View.INVISIBLE);
				blurPanelHidden = true;
			}
			effectListLayout.setVisibility(View.GONE);
			effectPanelHidden = true;
			contrastSeekLayout.setVisibility(View.GONE);
			contrastPanelHidden = true;
			brightnessLayout.setVisibility(View.GONE);			
			brightPanelHidden = true;
			overlayListLayout.setVisibility(View.GONE);		
			overPanelHidden = true;
			break;
			
		case R.id.ll_Bright:
			if(brightPanelHidden)
			{
				showPanel();
				brightnessLayout.setVisibility(View.VISIBLE);
				brightPanelHidden = false;
			}
			else
			{
				effectsPanel.setBackgroundResource(0);
				brightnessLayout.setVisibility(View.INVISIBLE);
				brightPanelHidden = true;
			}
			effectListLayout.setVisibility(View.GONE);
			effectPanelHidden = true;
			contrastSeekLayout.setVisibility(View.GONE);
			contrastPanelHidden = true;
			blurLayout.setVisibility(View.GONE);			
			blurPanelHidden = true;
			overlayListLayout.setVisibility(View.GONE);		
			overPanelHidden = true;
			break;

		case R.id.ll_Contrast:
			if(contrastPanelHidden)
			{
				showPanel();
				contrastSeekLayout.setVisibility(View.VISIBLE);
				contrastPanelHidden = false;
			}
			else
			{
				effectsPanel.setBackgroundResource(0);
				contrastSeekLayout.setVisibility(View.INVISIBLE);
				contrastPanelHidden = true;
			}			
			effectListLayout.setVisibility(View.GONE);
			effectPanelHidden = true;
			blurLayout.setVisibility(View.GONE);
			blurPanelHidden = true;
			brightnessLayout.setVisibility(View.GONE);	
			brightPanelHidden = true;
			overlayListLayout.setVisibility(View.GONE);
			overPanelHidden = true;
			break;

		case R.id.ll_Flip:
			// unmirrored holds while rotationY is 360, and 180 mirrors the view
			// horizontally.
			if(unmirrored)
			{
				imageView.setRotationY(180.0f);
				unmirrored=false;
			}
			else
			{
				imageView.setRotationY(360.0f);
				unmirrored=true;
			}
			effectsPanel.setBackgroundResource(0);

			effectListLayout.setVisibility(View.INVISIBLE);
			contrastSeekLayout.setVisibility(View.GONE);
			blurLayout.setVisibility(View.GONE);			
			brightnessLayout.setVisibility(View.GONE);
			overlayListLayout.setVisibility(View.GONE);		
			overPanelHidden = true;
			effectPanelHidden = true;
			contrastPanelHidden = true;
			blurPanelHidden = true;
			brightPanelHidden = true;
			break;
			
		case R.id.iv_noblur:			
			// blurLevel goes back to 1 and the bar to 0. The view then shows currentBitmap passed
			// through BitmapScaler.blur in place of whatever bitmap it held; rotation and
			// mirroring are view properties and stay.
			blurLevel = 1;
			blurSeekBar.setProgress(0);
			imageView.setImageBitmap(BitmapScaler.blur(getApplicationContext(), 
					currentBitmap, blurLevel));
			break;
			
		case R.id.ll_Rotate:
			// Each press adds 90 degrees: step 1 sets 90, step 2 sets 180, step 3 sets 270, and
			// step 4 sets 360 and starts over. This class stores only these four values in
			// rotateStep.
			if(rotateStep == 1)
			{
				imageView.setRotation(90.0f);
				rotateStep = 2;
			}
			else if(rotateStep == 2)
			{
				imageView.setRotation(180.0f);
				rotateStep = 3;
			}
			else if(rotateStep == 3)
			{
				imageView.setRotation(270.0f);
				rotateStep = 4;
			}
			else if(rotateStep == 4)
			{
				imageView.setRotation(360.0f);
				rotateStep = 1;
			}
			effectsPanel.setBackgroundResource(0);
			effectListLayout.setVisibility(View.INVISIBLE);
			contrastSeekLayout.setVisibility(View.GONE);
			blurLayout.setVisibility(View.GONE);	
			brightnessLayout.setVisibility(View.GONE);
			overlayListLayout.setVisibility(View.GONE);
			overPanelHidden = true;
			effectPanelHidden = true;
			contrastPanelHidden = true;
			blurPanelHidden = true;	
			brightPanelHidden = true;
			break;
		}
	}

	/**
	 * Tracks the Flip button's state; only Flip and Reset change it.
	 */
	private boolean unmirrored = true;

	/**
	 * Says which rotation the next Rotate press applies, with 1 giving 90 degrees; only Rotate and
	 * Reset change it.
	 */
	private int rotateStep = 1;

}
