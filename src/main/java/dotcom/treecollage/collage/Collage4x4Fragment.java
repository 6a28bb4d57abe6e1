/*
 * Shows four picked images in the slots of the fragment_collage_4_4 layout and keeps three things
 * in step: the static images list, each slot's drawable and each slot's Uri tag. onCreateView
 * inflates the layout. bindViews then wires the slots and rebinds images, and loadImages fills the
 * slots from the first four entries. A tap stores the slot name and Uri in
 * CollageEditingActivity's static fields and opens ImageEditingActivity, and onActivityResult
 * reads those fields back to replace one slot. A long press starts a drag, and a drop swaps two
 * slots' drawables, list entries and tags together.
 */
package dotcom.treecollage.collage;

import android.app.Activity;
import android.app.Fragment;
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
import java.util.List;

public class Collage4x4Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    private View rootView;
    /**
     * Slots in list order: imageView1 shows index 0 and imageView4 shows index 3. bindViews
     * assigns them, so they are null until onCreateView has run.
     */
    TouchImageView imageView1, imageView2, imageView3, imageView4;
    /**
     * This list is static, so it outlives the fragment instance. bindViews replaces it with the
     * picker's list object itself, so later set calls also change
     * ImagePickerActivity.selectedImageUris.
     */
    public static ArrayList<Uri> images = new ArrayList<>();

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public Collage4x4Fragment() {
    }

    /**
     * Must run after rootView is inflated, since every lookup goes through it. Each slot gets its
     * own DragStarter4x4 for long presses, and this fragment handles its clicks and drag events.
     */
    private void bindViews() {
        images = ImagePickerActivity.selectedImageUris;
        imageView1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        imageView1.setOnLongClickListener(new DragStarter4x4(this));
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);

        imageView2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new DragStarter4x4(this));
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);

        imageView3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new DragStarter4x4(this));
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);

        imageView4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new DragStarter4x4(this));
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);

    }

    /**
     * Needs at least four entries in images, because get(3) throws otherwise; entries past index 3
     * are not shown. Each Uri's string form is loaded as a file path and scaled to 700 by 700,
     * with R.mipmap.image shown while loading and on failure. The tags set here are what onClick
     * and onDrag read.
     */
    private void loadImages() {
        Picasso.with(getActivity()).load(new File(images.get(0).toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
        Picasso.with(getActivity()).load(new File(images.get(1).toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
        Picasso.with(getActivity()).load(new File(images.get(2).toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);
        Picasso.with(getActivity()).load(new File(images.get(3).toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView4);

        imageView1.setTag(images.get(0));
        imageView2.setTag(images.get(1));
        imageView3.setTag(images.get(2));
        imageView4.setTag(images.get(3));
    }

    /**
     * Example: tapping iv_Image3 stores "img3" and imageView3's tag, which onActivityResult later
     * maps back to index 2. Request code 20 is the only code onActivityResult handles.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.lastCollageName = "img1";
                CollageEditingActivity.lastImageUri = (Uri) imageView1.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.lastCollageName = "img2";
                CollageEditingActivity.lastImageUri = (Uri) imageView2.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.lastCollageName = "img3";
                CollageEditingActivity.lastImageUri = (Uri) imageView3.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.lastCollageName = "img4";
                CollageEditingActivity.lastImageUri = (Uri) imageView4.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
        }
    }

    /**
     * Acts only on RESULT_OK for request 20 while CollageEditingActivity.isBusy is true. The data
     * intent is not read; the new picture is whatever CollageEditingActivity.lastImageUri holds at
     * this point.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20:
                    if (CollageEditingActivity.isBusy) {
                        // The stored name picks the slot, from "img1" at index 0 to "img4" at
                        // index 3. Each branch updates the list entry, the drawable and the tag,
                        // then clears the name so a later result matches no slot.
                        if (CollageEditingActivity.lastCollageName.equals("img1")) {
                            images.set(0, CollageEditingActivity.lastImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
                            imageView1.setTag(CollageEditingActivity.lastImageUri);
                            CollageEditingActivity.lastCollageName = "";
                        } else if (CollageEditingActivity.lastCollageName.equals("img2")) {
                            images.set(1, CollageEditingActivity.lastImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
                            imageView2.setTag(CollageEditingActivity.lastImageUri);
                            CollageEditingActivity.lastCollageName = "";
                        } else if (CollageEditingActivity.lastCollageName.equals("img3")) {
                            images.set(2, CollageEditingActivity.lastImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);
                            imageView3.setTag(CollageEditingActivity.lastImageUri);
                            CollageEditingActivity.lastCollageName = "";
                        } else if (CollageEditingActivity.lastCollageName.equals("img4")) {
                            images.set(3, CollageEditingActivity.lastImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView4);
                            imageView4.setTag(CollageEditingActivity.lastImageUri);
                            CollageEditingActivity.lastCollageName = "";
                        }
                        // Cleared whether or not a name matched, so a repeated result changes
                        // nothing until isBusy is set again.
                        CollageEditingActivity.isBusy = false;
                    }

                    break;

            }
        }
    }

    /**
     * Order matters: bindViews needs rootView, and loadImages needs the slots and the rebound list
     * that bindViews sets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collage_4_4, container, false);
        bindViews();
        loadImages();
        return rootView;
    }

    /**
     * Returns true for every event, including ACTION_DRAG_STARTED, so each slot keeps receiving
     * the drag and ACTION_DROP can arrive here. Other actions change nothing.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // gets the imageview that was dropped onto
                ImageView target = (ImageView) v;

                // gets the state object of the view being dragged
                DragState4x4 state = (DragState4x4) event.getLocalState();

                // gets the imageview that was dragged
                ImageView dragged = (ImageView) state.view;

                // gets the drawables
                Drawable toDrag = dragged.getDrawable();
                Drawable toReplace = target.getDrawable();

                // perform the swap of the drawables
                dragged.setImageDrawable(toReplace);
                target.setImageDrawable(toDrag);


                // images swaps the same two entries, so each index still names the picture that its
                // slot shows.
                List<TouchImageView> slots = Arrays.asList(imageView1, imageView2,
                        imageView3, imageView4);
                // Example: dragging imageView1 onto imageView3 gives indexOf(v) 2 and
                // indexOf(dragged) 0, so entries 0 and 2 trade places. Both views must be among
                // these four slots, because indexOf returns -1 for any other view.
                Collections.swap(images, slots.indexOf(v), slots.indexOf(dragged));
                // The tags are swapped as well, so a later tap on either slot opens the picture
                // now shown there.
                Uri tempUri = (Uri) v.getTag();
                v.setTag(dragged.getTag());
                dragged.setTag(tempUri);
                break;
        }
        return true;
    }

}
