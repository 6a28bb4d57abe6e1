/*
 * Lets the user pick photos from the device for a collage. onCreate loads every picture path from
 * MediaStore, restores any preselected paths that still exist, and shows them in a grid whose taps
 * toggle membership in picked. Confirm accepts only exactly as many photos as
 * CollageSelectedActivity.selectedCount. It then copies the picks in order into selectedImageUris
 * for the collage fragments, opens the collage editor and closes the picker.
 */
package dotcom.treecollage.multiselect;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import dotcom.treecollage.R;
import dotcom.treecollage.activities.CollageEditingActivity;
import dotcom.treecollage.activities.CollageSelectedActivity;
import dotcom.treecollage.adapter.ImageGridAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the device's pictures; the user picks as many as the chosen layout holds and confirms,
 * and the collage editor opens with them.
 */
public class ImagePickerActivity extends Activity {

    /**
     * The picked photos, in the order picked, which the collage fragments read. Each Uri's string
     * is the file's path.
     */
    public static ArrayList<Uri> selectedImageUris = new ArrayList<>();

    private static ImagePickerRequest pickerRequest;

    /**
     * Every device picture path, newest first. It is also the adapter's item list, so grid
     * position n is paths.get(n).
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Picked paths in the order tapped; this order becomes the collage's slot order.
     */
    private final List<String> picked = new ArrayList<>();
    private PickerAdapter adapter;
    private TextView countView;

    /**
     * Static, so the request survives until the next set, independent of any one picker instance.
     */
    public static void setPickerRequest(ImagePickerRequest request) {
        pickerRequest = request;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        // Runs before the preselection check, which keeps only Uris whose string is among the
        // loaded paths.
        loadDevicePictures();
        // Preselected Uris whose files are no longer listed by MediaStore are dropped silently.
        ArrayList<Uri> preselected = getIntent().getParcelableArrayListExtra("image_uris");
        if (preselected != null) {
            for (Uri uri : preselected) {
                if (paths.contains(uri.toString())) {
                    picked.add(uri.toString());
                }
            }
        }
        // Must be found before showCount is first called at the end of onCreate.
        countView = findViewById(R.id.tv_PickCount);
        GridView grid = findViewById(R.id.gv_Picker);
        adapter = new PickerAdapter();
        grid.setAdapter(adapter);
        // The adapter's items are paths, so the clicked position maps straight to the path to
        // toggle.
        grid.setOnItemClickListener((parent, view, position, id) -> togglePicked(paths.get(position)));
        findViewById(R.id.tv_PickDone).setOnClickListener(v -> confirm());
        showCount();
    }

    /**
     * The paths of the pictures MediaStore knows, newest first.
     */
    private void loadDevicePictures() {
        // Only the DATA column, the file path, is read; sorting by DATE_ADDED descending puts the
        // newest pictures first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves paths empty, so the grid shows nothing and confirm can never
        // succeed unless none are needed.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(0));
        }
        cursor.close();
    }

    private void togglePicked(String path) {
        // remove returns false when the path was not picked, so one call either unpicks or picks.
        // There is no cap here; confirm enforces the count.
        if (!picked.remove(path)) {
            picked.add(path);
        }
        // Redraws the cells so isMarked reflects the new picked list.
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        // Shows progress such as "3 of 6" against the layout's required count.
        countView.setText(picked.size() + " of " + CollageSelectedActivity.selectedCount);
    }

    private void confirm() {
        int needed = CollageSelectedActivity.selectedCount;
        // Example: the layout needs 6 and 5 are picked, so a toast asks for 6 and nothing changes.
        // Picking 7 is refused the same way.
        if (picked.size() != needed) {
            Toast.makeText(this, "Select " + needed + " photos", Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared first so photos from an earlier collage never mix into this one.
        selectedImageUris.clear();
        for (String path : picked) {
            // The Uri is parsed from the raw path, so its string is the path again, which the
            // collage fragments load as a File.
            selectedImageUris.add(Uri.parse(path));
        }
        // The editor is started before this activity finishes, so Back from the editor skips the
        // picker.
        startActivity(new Intent(this, CollageEditingActivity.class));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shares the outer paths list as its items and marks cells by membership in picked instead of
     * the single selected position, so several cells can be highlighted at once.
     */
    private class PickerAdapter extends ImageGridAdapter {
        PickerAdapter() {
            super(ImagePickerActivity.this, paths);
        }

        @Override
        protected void showImage(ImageView view, int position) {
            // Thumbnails are decoded at 200 by 200 to keep a grid of many photos light, with
            // R.mipmap.image shown while loading or on error.
            Picasso.with(context).load(new File(paths.get(position))).resize(200, 200).placeholder(R.mipmap.image).error(R.mipmap.image).into(view);
        }

        @Override
        protected boolean isMarked(int position) {
            return picked.contains(paths.get(position));
        }
    }
}
