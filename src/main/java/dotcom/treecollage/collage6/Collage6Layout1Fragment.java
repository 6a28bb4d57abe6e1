/*
 * Builds a six-picture collage from the photos the picker left in
 * ImagePickerActivity.selectedImageUris. onCreateView inflates the layout, wires each slot to the
 * tap, long-press and drag handlers, then loads one photo per slot. A tap records the slot name
 * and Uri in CollageEditingActivity's static fields and starts the editor. onActivityResult reads
 * those fields back to replace that slot's photo. Drag and drop swaps drawables, tags and list
 * entries together, so slot i keeps showing entry i.
 */
package dotcom.treecollage.collage6;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import dotcom.treecollage.R;
import dotcom.treecollage.View.TouchImageView;
import dotcom.treecollage.activities.CollageEditingActivity;
import dotcom.treecollage.activities.ImageEditingActivity;
import dotcom.treecollage.multiselect.ImagePickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Six-slot collage. A tap opens the slot in the editor, a long press drags it, and dropping it on
 * another slot swaps the two pictures. Each slot's tag holds the Uri it shows.
 */
public class Collage6Layout1Fragment extends Fragment implements View.OnClickListener,
        View.OnLongClickListener, View.OnDragListener {

    /**
     * Slot order fixes list order: index i here is list entry i and name "img" + (i + 1).
     */
    private static final int[] SLOT_IDS = {R.id.iv_Image1, R.id.iv_Image2, R.id.iv_Image3,
            R.id.iv_Image4, R.id.iv_Image5, R.id.iv_Image6};

    /**
     * The picker's list itself, so set() in onActivityResult also changes it.
     */
    public static ArrayList<Uri> selectedImages = new ArrayList<>();

    /**
     * Filled in bindViews in SLOT_IDS order, so slots[i] always corresponds to SLOT_IDS[i].
     */
    private final TouchImageView[] slots = new TouchImageView[SLOT_IDS.length];
    private View rootView;

    /**
     * Subclasses in this package override this to inflate a different arrangement; it must still
     * contain all six SLOT_IDS views.
     */
    int layoutId() {
        return R.layout.fragment_collage_6_1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before bindViews, which looks every slot up inside it.
        rootView = inflater.inflate(layoutId(), container, false);
        bindViews();
        loadImages();
        return rootView;
    }

    private void bindViews() {
        // Static and reassigned on each view creation, so every six-slot fragment shares the same
        // list object.
        selectedImages = ImagePickerActivity.selectedImageUris;
        for (int i = 0; i < SLOT_IDS.length; i++) {
            slots[i] = rootView.findViewById(SLOT_IDS[i]);
            slots[i].setOnLongClickListener(this);
            slots[i].setOnClickListener(this);
            slots[i].setOnDragListener(this);
        }
    }

    /**
     * Slot n shows entry n-1, so the list needs six entries.
     */
    private void loadImages() {
        // With fewer than six entries, get throws IndexOutOfBoundsException and the view is never
        // returned.
        for (int i = 0; i < slots.length; i++) {
            showImage(slots[i], selectedImages.get(i));
        }
    }

    private void showImage(TouchImageView slot, Uri uri) {
        // The Uri's string is treated as a file path. Pictures are scaled to 700 by 700, and
        // R.mipmap.image shows while loading or if the file can't be read.
        Picasso.with(getActivity()).load(new File(uri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(slot);
        // The tag keeps the Uri beside the picture, so onClick can hand it to the editor and
        // onDrag can swap it.
        slot.setTag(uri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The edited slot is named "img1" to "img6" in lastCollageName, set in onClick.
        if (resultCode == Activity.RESULT_OK && requestCode == 20 && CollageEditingActivity.isBusy) {
            // Only the slot whose name matches is replaced. Clearing the name afterwards stops a
            // later result from being applied to it again.
            for (int i = 0; i < slots.length; i++) {
                if (CollageEditingActivity.lastCollageName.equals("img" + (i + 1))) {
                    selectedImages.set(i, CollageEditingActivity.lastImageUri);
                    showImage(slots[i], CollageEditingActivity.lastImageUri);
                    CollageEditingActivity.lastCollageName = "";
                }
            }
            // Reset even when no slot matched, so the next result is ignored until isBusy is set
            // again.
            CollageEditingActivity.isBusy = false;
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < slots.length; i++) {
            // Only the tapped slot's id matches, so exactly one editor launch happens per tap.
            if (v.getId() == SLOT_IDS[i]) {
                CollageEditingActivity.lastCollageName = "img" + (i + 1);
                CollageEditingActivity.lastImageUri = (Uri) slots[i].getTag();
                // Request code 20 is what onActivityResult checks to recognise this editor's
                // result.
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The dragged slot travels as the local state.
        v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), v, 0);
        // Returning true consumes the long press, so the press does not also fire onClick.
        return true;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // The listener returns true for every action, including ACTION_DRAG_STARTED, which Android
        // requires for a view to keep receiving the drag and then get the drop.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView target = (ImageView) v;
            ImageView source = (ImageView) event.getLocalState();
            Drawable tmp = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(tmp);
            // Example: dragging slot 2 onto slot 5 swaps entries 1 and 4. Dropping a slot on
            // itself swaps an index with itself and changes nothing.
            Collections.swap(selectedImages, Arrays.asList(slots).indexOf(target), Arrays.asList(slots).indexOf(source));
            // Tags are swapped too, so each slot's Uri still matches the picture it now shows.
            Object tag = target.getTag();
            target.setTag(source.getTag());
            source.setTag(tag);
        }
        return true;
    }
}
