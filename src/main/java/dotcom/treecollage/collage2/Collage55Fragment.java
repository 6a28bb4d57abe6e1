/*
 * Shows five chosen photos in the fragment_collage_5_5 layout and lets the user edit or rearrange
 * them. onCreateView inflates the layout. bindViews points the static selectedImages at the
 * picker's list and wires the slots, then loadImages fills slot image1 to image5 from entries 0 to
 * 4 and tags each with its Uri. A tap records the slot name and Uri in CollageEditingActivity's
 * static fields and launches ImageEditingActivity with request code 20; onActivityResult reads
 * them back to update that slot. A long press drags a slot, and a drop swaps drawables, tags and
 * list entries so that list order keeps matching slot order.
 */
package dotcom.treecollage.collage2;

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

public class Collage55Fragment extends Fragment implements View.OnClickListener, View.OnDragListener{

    /**
     * Slot order image1 to image5 matches selectedImages indices 0 to 4, and onDrag's slot list
     * uses the same order.
     */
    TouchImageView image1, image2, image3, image4, image5;
    /**
     * Static and shared by every instance. bindViews swaps in the picker's list, so the empty list
     * made here only lasts until onCreateView runs.
     */
    public static ArrayList<Uri> selectedImages = new ArrayList<>();

    /**
     * Inflated in onCreateView and searched by bindViews, so it must be set first.
     */
    private View rootView;

    /**
     * Wires each slot with a drag starter for long presses, this fragment for taps, and this
     * fragment for drops.
     */
    private void bindViews(){

        // This assigns the reference, not a copy, so the set calls in onActivityResult also change
        // ImagePickerActivity.selectedImageUris.
        selectedImages = ImagePickerActivity.selectedImageUris;

        // If iv_Image1 is missing from the layout, findViewById returns null and the listener call
        // below throws. If it is present, it must be a TouchImageView for the cast to work.
        image1 = (TouchImageView)rootView.findViewById(R.id.iv_Image1);
        // A separate DragStartListener55 per slot, each holding this fragment for the drag state.
        image1.setOnLongClickListener(new DragStartListener55(this));
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);

        image2 = (TouchImageView)rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new DragStartListener55(this));
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);

        image3 = (TouchImageView)rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new DragStartListener55(this));
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);

        image4 = (TouchImageView)rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new DragStartListener55(this));
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);

        image5 = (TouchImageView)rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new DragStartListener55(this));
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
    }

    /**
     * Reads indices 0 to 4 without a size check, so the list needs at least five entries or get
     * throws.
     */
    private void loadImages(){

        // The Uri text is treated as a file path and decoded at 700 by 700; R.mipmap.image shows
        // while loading and replaces a file that fails to load.
        Picasso.with(getActivity()).load(new File(selectedImages.get(0).toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image1);
        Picasso.with(getActivity()).load(new File(selectedImages.get(1).toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image2);
        Picasso.with(getActivity()).load(new File(selectedImages.get(2).toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image3);
        Picasso.with(getActivity()).load(new File(selectedImages.get(3).toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image4);
        Picasso.with(getActivity()).load(new File(selectedImages.get(4).toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image5);

        // Tags let onClick and onDrag know which Uri a slot currently shows.
        image1.setTag(selectedImages.get(0));
        image2.setTag(selectedImages.get(1));
        image3.setTag(selectedImages.get(2));
        image4.setTag(selectedImages.get(3));
        image5.setTag(selectedImages.get(4));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, since the fragment framework attaches the returned view.
        rootView = inflater.inflate(R.layout.fragment_collage_5_5, container, false);

        // Order matters: loadImages uses the list alias and slot fields that bindViews assigns.
        bindViews();
        loadImages();

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than RESULT_OK changes nothing, including isBusy and lastCollageName.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){

                // Matches the request code passed to startActivityForResult in onClick.
                case 20:

                    // Updates happen only while isBusy is true, a flag this class clears but never
                    // sets.
                    if (CollageEditingActivity.isBusy){
                        // The recorded slot name decides the target. For example, "img4" writes
                        // index 3 and redraws image4 from lastImageUri.
                        if (CollageEditingActivity.lastCollageName.equals("img1")){
                            // Through the alias, this also writes
                            // ImagePickerActivity.selectedImageUris.
                            selectedImages.set(0, CollageEditingActivity.lastImageUri);

                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image1);
                            image1.setTag(CollageEditingActivity.lastImageUri);
                            // With the name emptied, a repeated result without a fresh tap matches
                            // no slot.
                            CollageEditingActivity.lastCollageName = "";
                        }
                        else if (CollageEditingActivity.lastCollageName.equals("img2")){
                            selectedImages.set(1, CollageEditingActivity.lastImageUri);

                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image2);
                            image2.setTag(CollageEditingActivity.lastImageUri);
                            CollageEditingActivity.lastCollageName = "";
                        }
                        else if (CollageEditingActivity.lastCollageName.equals("img3")){
                            selectedImages.set(2, CollageEditingActivity.lastImageUri);

                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image3);
                            image3.setTag(CollageEditingActivity.lastImageUri);
                            CollageEditingActivity.lastCollageName = "";
                        }
                        else if (CollageEditingActivity.lastCollageName.equals("img4")){
                            selectedImages.set(3, CollageEditingActivity.lastImageUri);

                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image4);
                            image4.setTag(CollageEditingActivity.lastImageUri);
                            CollageEditingActivity.lastCollageName = "";
                        }
                        else if (CollageEditingActivity.lastCollageName.equals("img5")){
                            selectedImages.set(4, CollageEditingActivity.lastImageUri);

                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image5);
                            image5.setTag(CollageEditingActivity.lastImageUri);
                            CollageEditingActivity.lastCollageName = "";
                        }

                        // Cleared whether or not any name matched.
                        CollageEditingActivity.isBusy = false;
                    }

                    break;
            }
        }

    }

    /**
     * Saves the tapped slot's name and Uri into CollageEditingActivity's static fields, then opens
     * the editor. The result comes back to onActivityResult, which reads them.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.iv_Image1: {

                CollageEditingActivity.lastCollageName = "img1";
                // Every setTag call in this class stores a Uri, so the cast succeeds.
                CollageEditingActivity.lastImageUri = (Uri)image1.getTag();

                Intent editImage = new Intent(getActivity(), ImageEditingActivity.class);
                // Called on the fragment, so the result is delivered to this fragment's
                // onActivityResult.
                startActivityForResult(editImage, 20);
                break;
            }

            case R.id.iv_Image2: {

                CollageEditingActivity.lastCollageName = "img2";
                CollageEditingActivity.lastImageUri = (Uri)image2.getTag();

                Intent editImage = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(editImage, 20);
                break;
            }

            case R.id.iv_Image3: {

                CollageEditingActivity.lastCollageName = "img3";
                CollageEditingActivity.lastImageUri = (Uri)image3.getTag();

                Intent editImage = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(editImage, 20);
                break;
            }

            case R.id.iv_Image4: {

                CollageEditingActivity.lastCollageName = "img4";
                CollageEditingActivity.lastImageUri = (Uri)image4.getTag();

                Intent editImage = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(editImage, 20);
                break;
            }

            case R.id.iv_Image5: {

                CollageEditingActivity.lastCollageName = "img5";
                CollageEditingActivity.lastImageUri = (Uri)image5.getTag();

                Intent editImage = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(editImage, 20);
                break;
            }
        }
    }

    /**
     * Returns true for every action, which keeps the view subscribed after ACTION_DRAG_STARTED so
     * that it later gets ACTION_DROP; only the drop does anything.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        switch (event.getAction()){
            case DragEvent.ACTION_DROP:

                // Swap image and tag between the dragged view and the drop target
                ImageView target = (ImageView)v;
                // The local state is the Drag55State built by DragStartListener55, and its view is
                // the pressed slot.
                Drag55State state = (Drag55State) event.getLocalState();
                ImageView source = (ImageView) state.view;

                // Holding the source drawable first lets the two slots exchange pictures; a drop
                // onto the same slot changes nothing.
                Drawable tmp = source.getDrawable();
                source.setImageDrawable(target.getDrawable());
                target.setImageDrawable(tmp);

                // selectedImages swaps the same two entries, so each index still names the picture
                // that its slot shows.
                List<TouchImageView> slots = Arrays.asList(image1, image2, image3, image4, image5);
                // For example, dragging image1 onto image3 gives indexOf(v) = 2 and
                // indexOf(source) = 0, so entries 0 and 2 swap.
                Collections.swap(selectedImages, slots.indexOf(v), slots.indexOf(source));
                // The tags are exchanged through a temporary, matching the drawable swap.
                Uri tag = (Uri) v.getTag();
                v.setTag(source.getTag());
                source.setTag(tag);

                break;
        }

        return true;
    }
}
