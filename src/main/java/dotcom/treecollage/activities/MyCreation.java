/*
 * Lists the saved collages once, on create. The .jpeg files directly inside the app folder on
 * external storage are sorted and fed to a grid, whose adapter loads each one as a 300x300
 * thumbnail with Picasso. The listeners of the two buttons are given this activity.
 */
package dotcom.treecollage.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import dotcom.treecollage.R;
import dotcom.treecollage.adapter.ImageGridAdapter;
import dotcom.treecollage.constants.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The collages saved so far, the JPEG files in the app's folder, in a grid.
 */
public class MyCreation extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        GridView grid = findViewById(R.id.gv_Creation);
        grid.setAdapter(new CreationAdapter(savedCollages()));
        findViewById(R.id.tv_NewCollage).setOnClickListener(new MyCreationCollageClickListener(this));
        findViewById(R.id.tv_Home).setOnClickListener(new MyCreationHomeClickListener(this));
    }

    private List<File> savedCollages() {
        File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.folderName);
        // Only names ending in lower-case ".jpeg" are kept; listFiles returns null for a missing
        // or unreadable folder, and that becomes an empty list.
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".jpeg"));
        List<File> collages = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
        // Sorting with null uses File's natural order by path, so collages appear in file-name
        // order.
        collages.sort(null);
        return collages;
    }

    private class CreationAdapter extends ImageGridAdapter {
        CreationAdapter(List<File> collages) {
            super(MyCreation.this, collages);
        }

        @Override
        protected void showImage(ImageView view, int position) {
            // Each picture is resized to 300x300 before display, and the same mipmap image stands
            // in while it loads and when loading fails.
            Picasso.with(context).load((File) items.get(position)).resize(300, 300).placeholder(R.mipmap.image).error(R.mipmap.image).into(view);
        }
    }
}
