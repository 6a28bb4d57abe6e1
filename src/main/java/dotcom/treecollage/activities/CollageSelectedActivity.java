/*
 * Shows five grids of collage-layout thumbnails, each filled from its own list of drawable
 * resource ids and given its own click listener, plus a back image with a listener. pickImages
 * opens the multi-image picker. On API 23 and up it first checks storage and camera permissions,
 * and it requests any that are missing with request code 4. onRequestPermissionsResult then
 * launches the picker once all three are granted, or shows a rationale dialog or a toast. The
 * static selectedCount, selectedTitle and selectedImages are shared with other classes, and
 * selectedImages is handed to the picker as the "image_uris" extra.
 */
package dotcom.treecollage.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import dotcom.treecollage.R;
import dotcom.treecollage.View.MyGridView;
import dotcom.treecollage.adapter.ImageGridAdapter;
import dotcom.treecollage.multiselect.ImagePickerActivity;
import dotcom.treecollage.multiselect.ImagePickerRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollageSelectedActivity extends Activity {

    /**
     * Each grid is bound to one thumbnail list: grid 1 to thumbs4, grid 2 to thumbs5, grid 3 to
     * thumbs6, grid 4 to thumbs7, grid 5 to thumbs8.
     */
    private MyGridView gridCollage1, gridCollage2, gridCollage3, gridCollage4, gridCollage5;
    private ImageView backButton;
    /**
     * Each setupGrid call overwrites this field, so after initViews it refers to grid 5's adapter;
     * every grid still keeps the adapter instance it was given through setAdapter.
     */
    ImageGridAdapter adapter;
    /**
     * Raw lists of boxed drawable resource ids, filled by the loadThumbs methods: 6, 7, 3, 3 and 3
     * entries respectively.
     */
    private ArrayList
            thumbs4,
            thumbs5,
            thumbs6,
            thumbs7,
            thumbs8;

    private String logTag = "CollageSelectedActivity";

    public static int selectedCount;
    public static String selectedTitle;
    /**
     * Static, so its contents outlive this activity instance and are visible to other classes; it
     * starts as an empty list, and the null check in launchImagePicker only matters if something
     * reassigns it to null.
     */
    public static ArrayList selectedImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_selected);
        initViews();
    }

    /**
     * The picker request travels through a static setter rather than the intent, so it must be set
     * before the activity starts; 13 is the request code the picker's result comes back with.
     */
    private void launchImagePicker(ImagePickerRequest pickerRequest) {
        ImagePickerActivity.setPickerRequest(pickerRequest);
        Intent picker = new Intent(this, ImagePickerActivity.class);
        if (CollageSelectedActivity.selectedImages != null) {
            picker.putParcelableArrayListExtra("image_uris", CollageSelectedActivity.selectedImages);
        }
        startActivityForResult(picker, 13);
    }

    /**
     * Both buttons share one listener, so the listener has to tell OK from Cancel by the button
     * argument it receives.
     */
    private void showConfirmDialog(String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("OK", listener)
                .setNegativeButton("Cancel", listener)
                .create()
                .show();
    }

    private void initViews() {
        this.backButton = (ImageView) findViewById(R.id.iv_Back_Select);
        this.backButton.setOnClickListener(new HomeButtonListener(this));
        setupGrid1();
        setupGrid2();
        setupGrid3();
        setupGrid4();
        setupGrid5();
    }

    /**
     * Each setupGrid follows the same order: the load call must come before the adapter is built,
     * because the list field stays null until it runs.
     */
    private void setupGrid1() {
        gridCollage1 = (MyGridView) findViewById(R.id.grid_collage_1);
        loadThumbs4();
        adapter = new ImageGridAdapter(this, thumbs4);
        gridCollage1.setAdapter(this.adapter);
        gridCollage1.setExpanded(true);
        gridCollage1.setFocusable(false);
        gridCollage1.setOnItemClickListener(new CollageTypeSelectListener(this));
    }

    private void setupGrid2() {
        gridCollage2 = (MyGridView) findViewById(R.id.grid_collage_2);
        loadThumbs5();
        adapter = new ImageGridAdapter(this, thumbs5);
        gridCollage2.setAdapter(this.adapter);
        gridCollage2.setExpanded(true);
        gridCollage2.setFocusable(false);
        gridCollage2.setOnItemClickListener(new Grid2ClickListener(this));
    }

    private void setupGrid3() {
        gridCollage3 = (MyGridView) findViewById(R.id.grid_collage_3);
        loadThumbs6();
        adapter = new ImageGridAdapter(this, thumbs6);
        gridCollage3.setAdapter(this.adapter);
        gridCollage3.setExpanded(true);
        gridCollage3.setFocusable(false);

        gridCollage3.setOnItemClickListener(new Grid3ClickListener(this));
    }

    private void setupGrid4() {
        gridCollage4 = (MyGridView) findViewById(R.id.grid_collage_4);
        loadThumbs7();
        adapter = new ImageGridAdapter(this, thumbs7);
        gridCollage4.setAdapter(this.adapter);
        gridCollage4.setExpanded(true);
        gridCollage4.setFocusable(false);
        gridCollage4.setOnItemClickListener(new Grid4ClickListener(this));
    }

    private void setupGrid5() {
        gridCollage5 = (MyGridView) findViewById(R.id.grid_collage_5);
        loadThumbs8();
        adapter = new ImageGridAdapter(this, thumbs8);
        gridCollage5.setAdapter(this.adapter);
        gridCollage5.setExpanded(true);
        gridCollage5.setFocusable(false);
        gridCollage5.setOnItemClickListener(new Grid5ClickListener(this));
    }

    private void loadThumbs4() {
        this.thumbs4 = new ArrayList();
        this.thumbs4.add(Integer.valueOf(R.mipmap.thumb_4_1));
        this.thumbs4.add(Integer.valueOf(R.mipmap.thumb_4_2));
        this.thumbs4.add(Integer.valueOf(R.mipmap.thumb_4_3));
        this.thumbs4.add(Integer.valueOf(R.mipmap.thumb_4_4));
        this.thumbs4.add(Integer.valueOf(R.mipmap.thumb_4_5));
        this.thumbs4.add(Integer.valueOf(R.mipmap.thumb_4_6));
    }

    private void loadThumbs5() {
        this.thumbs5 = new ArrayList();
        this.thumbs5.add(Integer.valueOf(R.mipmap.thumb_5_1));
        this.thumbs5.add(Integer.valueOf(R.mipmap.thumb_5_2));
        this.thumbs5.add(Integer.valueOf(R.mipmap.thumb_5_3));
        this.thumbs5.add(Integer.valueOf(R.mipmap.thumb_5_4));
        this.thumbs5.add(Integer.valueOf(R.mipmap.thumb_5_5));
        this.thumbs5.add(Integer.valueOf(R.mipmap.thumb_5_6));
        this.thumbs5.add(Integer.valueOf(R.mipmap.thumb_5_7));
    }

    private void loadThumbs6() {
        this.thumbs6 = new ArrayList();
        this.thumbs6.add(Integer.valueOf(R.mipmap.thumb_6_1));
        this.thumbs6.add(Integer.valueOf(R.mipmap.thumb_6_2));
        this.thumbs6.add(Integer.valueOf(R.mipmap.thumb_6_3));
    }

    private void loadThumbs7() {
        this.thumbs7 = new ArrayList();
        this.thumbs7.add(Integer.valueOf(R.mipmap.thumb_7_1));
        this.thumbs7.add(Integer.valueOf(R.mipmap.thumb_7_2));
        this.thumbs7.add(Integer.valueOf(R.mipmap.thumb_7_3));

    }

    private void loadThumbs8() {
        this.thumbs8 = new ArrayList();
        this.thumbs8.add(Integer.valueOf(R.mipmap.thumb_8_1));
        this.thumbs8.add(Integer.valueOf(R.mipmap.thumb_8_2));
        this.thumbs8.add(Integer.valueOf(R.mipmap.thumb_8_3));
    }

    /**
     * Returns true only when all three permissions are already granted. Otherwise it asks only for
     * the missing ones and returns false at once, and the user's answer arrives later in
     * onRequestPermissionsResult under request code 4. checkSelfPermission exists only from API
     * 23, which is why pickImages calls this only inside its M branch.
     */
    final boolean checkPermissions() {
        List listPermissionsNeeded = new ArrayList();

        int readstorage = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int writestorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int camera = checkSelfPermission(Manifest.permission.CAMERA);

        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (readstorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (writestorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {

            // Passing an array of the right size makes toArray return a String[], the type
            // requestPermissions needs.
            ActivityCompat.requestPermissions(this, (String[]) listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 4);

            return false;
        }
        return true;

    }

    final void pickImages() {
        // Below API 23 permissions are granted at install time, so the picker opens straight away.
        // On newer devices a false result shows the toast while the system permission prompt is
        // pending, and the picker is launched from the callback if the user grants everything.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissions()) {
                ImagePickerRequest pickerRequest = new ImagePickerRequest();
                launchImagePicker(pickerRequest);
            } else {
                Toast.makeText(CollageSelectedActivity.this, "you dont allow to permission of access galllery ", Toast.LENGTH_SHORT).show();
            }
        } else {
            ImagePickerRequest pickerRequest = new ImagePickerRequest();
            launchImagePicker(pickerRequest);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        Log.d(logTag, "Permission callback called-------");
        switch (requestCode) {
            case 4: {

                // Every permission is first marked as granted, so one that was already granted,
                // and therefore left out of the request, still passes the check below. For
                // example, if only CAMERA was missing, permissions holds just CAMERA and the two
                // storage entries keep their seeded value.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initial
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                if (grantResults.length > 0) {
                    // permissions and grantResults are parallel arrays, so index i pairs each name
                    // with its result.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            ) {
                        Log.d(logTag, "sms & location services permission granted");
                        ImagePickerRequest pickerRequest = new ImagePickerRequest();
                        launchImagePicker(pickerRequest);

                    } else {
                        Log.d(logTag, "Some permissions are not granted ask again ");
                        // Ask again, explaining the usage of the permissions, unless the user can only enable them from the settings
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                            //ask to grant permissions
                            showConfirmDialog("Storage Permission required for this app", new StoragePermissionDialogListener(this));

                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();

                        }
                    }
                }
            }
        }
    }

}
