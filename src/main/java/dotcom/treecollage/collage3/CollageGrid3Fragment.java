/*
 * Shows eight picked pictures in a second grid layout, with the same tap-to-edit and drag-to-swap
 * behaviour. onCreateView inflates fragment_collage_8_3, bindImageViews wires the cells and adopts
 * the picker's list as imageUris, and loadImages fills cells 1 to 8 from indexes 0 to 7 and tags
 * each with its Uri. A tap stores the cell's name and Uri in static fields of
 * CollageEditingActivity and starts ImageEditingActivity with request code 20; onActivityResult
 * reads them back into the same slot. A drop swaps the two cells' drawables, list entries and tags
 * together.
 */
package dotcom.treecollage.collage3;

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

/**
 * The fragment itself listens for taps and drops on all eight cells, so its onClick and onDrag
 * tell cells apart by view id or by position in a slot list.
 */
public class CollageGrid3Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {


    /**
     * Assigned in onCreateView before bindImageViews looks up every cell through it.
     */
    private View rootView;
    /**
     * Static and shared by every instance of this fragment; bindImageViews points it at the
     * picker's list before loadImages reads it, and index i stays paired with cell image(i+1).
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * The eight grid cells; each cell's tag holds the Uri it shows, which onClick reads and onDrag
     * swaps.
     */
    TouchImageView image1;
    TouchImageView image2;
    TouchImageView image3;
    TouchImageView image4;
    TouchImageView image5;
    TouchImageView image6;
    TouchImageView image7;
    TouchImageView image8;

    /**
     * Order matters: bindImageViews sets the cell fields and the list that loadImages then reads.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_collage_8_3, container,
                false);
        bindImageViews();
        loadImages();
        return rootView;
    }

    /**
     * Finds each cell by id and gives it a new LongClickHandler3 for drags, plus this fragment for
     * taps and drops.
     */
    private void bindImageViews() {
        // This assigns the same list object, not a copy, so every set() on imageUris also changes
        // ImagePickerActivity.selectedImageUris.
        imageUris = ImagePickerActivity.selectedImageUris; // paths of all images

        // The layout must define iv_Image1 to iv_Image8 as TouchImageView, since the cast and the
        // listener calls rely on it.
        image1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // The handler puts this fragment and the pressed cell into the drag's local state as a
        // DragHolder3.
        image1.setOnLongClickListener(new LongClickHandler3(this));
        image1.setOnClickListener(this);
        // Each cell is a drop target, so a drop on any cell, the dragged one included, reaches
        // onDrag.
        image1.setOnDragListener(this);

        image2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2.setOnLongClickListener(new LongClickHandler3(this));
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);

        image3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3.setOnLongClickListener(new LongClickHandler3(this));
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);

        image4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        image4.setOnLongClickListener(new LongClickHandler3(this));
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);

        image5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        image5.setOnLongClickListener(new LongClickHandler3(this));
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);

        image6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        image6.setOnLongClickListener(new LongClickHandler3(this));
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);

        image7 = (TouchImageView) rootView.findViewById(R.id.iv_Image7);
        image7.setOnLongClickListener(new LongClickHandler3(this));
        image7.setOnClickListener(this);
        image7.setOnDragListener(this);

        image8 = (TouchImageView) rootView.findViewById(R.id.iv_Image8);
        image8.setOnLongClickListener(new LongClickHandler3(this));
        image8.setOnClickListener(this);
        image8.setOnDragListener(this);
    }

    /**
     * Needs at least eight entries in imageUris, since get(0) to get(7) throw
     * IndexOutOfBoundsException otherwise; any entries past index 7 are not shown.
     */
    private void loadImages() {
        // Picasso loads in the background: the Uri's string is taken as a file path, the bitmap is
        // resized to 700 by 700 pixels, and R.mipmap.image shows while loading and in place of a
        // failed load.
        Picasso.with(getActivity())
                .load(new File(imageUris.get(0).toString()))
                .resize(700, 700)
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image1);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(1).toString()))
                .resize(700, 700)
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image2);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(2).toString()))
                .resize(700, 700)
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image3);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(3).toString()))
                .resize(700, 700)
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image4);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(4).toString()))
                .resize(700, 700)
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image5);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(5).toString()))
                .resize(700, 700)
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image6);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(6).toString()))
                .resize(700, 700)
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image7);
        Picasso.with(getActivity())
                .load(new File(imageUris.get(7).toString()))
                .resize(700, 700)
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image8);

        // Tags are set at once rather than when loading ends, so a tap before the picture appears
        // still passes the right Uri.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
        image5.setTag(imageUris.get(4));
        image6.setTag(imageUris.get(5));
        image7.setTag(imageUris.get(6));
        image8.setTag(imageUris.get(7));
    }


    /**
     * Handles the editor's result only for RESULT_OK, request code 20 and
     * CollageEditingActivity.isBusy true; every other result leaves the cells, imageUris and
     * static fields unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20:
                    // The cell name is the one onClick stored; the Uri put back into that cell is
                    // whatever lastImageUri holds now.
                    if (CollageEditingActivity.isBusy) {
                        String senderImageName = CollageEditingActivity.lastCollageName;
                        // The name picks the slot, "img1" giving index 0 and image1 up to "img8"
                        // giving index 7 and image8; a name matching none, the cleared one
                        // included, changes no cell.
                        if (senderImageName.equals("img1")) {
                            // Keeps index 0 in step with image1, so a later drag moves the new
                            // Uri, not the old one.
                            imageUris.set(0, CollageEditingActivity.lastImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image1);
                            // Without the new tag, a second tap on this cell would send the old
                            // Uri to the editor.
                            image1.setTag(CollageEditingActivity.lastImageUri);
                            // Clearing the name stops a later result with no new tap from matching
                            // this cell.
                            CollageEditingActivity.lastCollageName = "";
                        } else if (senderImageName.equals("img2")) {
                            imageUris.set(1, CollageEditingActivity.lastImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image2);
                            image2.setTag(CollageEditingActivity.lastImageUri);
                            CollageEditingActivity.lastCollageName = "";
                        } else if (senderImageName.equals("img3")) {
                            imageUris.set(2, CollageEditingActivity.lastImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image3);
                            image3.setTag(CollageEditingActivity.lastImageUri);
                            CollageEditingActivity.lastCollageName = "";
                        } else if (senderImageName.equals("img4")) {
                            imageUris.set(3, CollageEditingActivity.lastImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image4);
                            image4.setTag(CollageEditingActivity.lastImageUri);
                            CollageEditingActivity.lastCollageName = "";
                        } else if (senderImageName.equals("img5")) {
                            imageUris.set(4, CollageEditingActivity.lastImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image5);
                            image5.setTag(CollageEditingActivity.lastImageUri);
                            CollageEditingActivity.lastCollageName = "";
                        } else if (senderImageName.equals("img6")) {
                            imageUris.set(5, CollageEditingActivity.lastImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image6);
                            image6.setTag(CollageEditingActivity.lastImageUri);
                            CollageEditingActivity.lastCollageName = "";
                        } else if (senderImageName.equals("img7")) {
                            imageUris.set(6, CollageEditingActivity.lastImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image7);
                            image7.setTag(CollageEditingActivity.lastImageUri);
                            CollageEditingActivity.lastCollageName = "";
                        } else if (senderImageName.equals("img8")) {
                            imageUris.set(7, CollageEditingActivity.lastImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image8);
                            image8.setTag(CollageEditingActivity.lastImageUri);
                            CollageEditingActivity.lastCollageName = "";
                        }
                        // Cleared after every handled result, matched or not, so further results
                        // are ignored until isBusy is true again.
                        CollageEditingActivity.isBusy = false;
                    }
                    break;
            }
        }
    }

    /**
     * On a tap, records which cell it is and its current Uri in static fields of
     * CollageEditingActivity, then starts ImageEditingActivity for a result.
     */
    @Override
    public void onClick(View v) {
        // Cells are matched by view id; an unknown id reaches default and does nothing.
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.lastCollageName = "img1";
                // Read from the tag rather than from imageUris, so it is the Uri the cell shows
                // after any drags or edits.
                CollageEditingActivity.lastImageUri = (Uri) image1.getTag();

                Intent myIntent1 = new Intent(getActivity(),
                        ImageEditingActivity.class);
                // Started from the fragment, so the result returns to this fragment's
                // onActivityResult, which checks for code 20.
                startActivityForResult(myIntent1, 20);
                break;

            case R.id.iv_Image2:
                CollageEditingActivity.lastCollageName = "img2";
                CollageEditingActivity.lastImageUri = (Uri) image2.getTag();

                Intent myIntent2 = new Intent(getActivity(),
                        ImageEditingActivity.class);
                startActivityForResult(myIntent2, 20);
                break;

            case R.id.iv_Image3:
                CollageEditingActivity.lastCollageName = "img3";
                CollageEditingActivity.lastImageUri = (Uri) image3.getTag();
                Intent myIntent3 = new Intent(getActivity(),
                        ImageEditingActivity.class);
                startActivityForResult(myIntent3, 20);
                break;

            case R.id.iv_Image4:
                CollageEditingActivity.lastCollageName = "img4";
                CollageEditingActivity.lastImageUri = (Uri) image4.getTag();
                Intent myIntent4 = new Intent(getActivity(),
                        ImageEditingActivity.class);
                startActivityForResult(myIntent4, 20);
                break;

            case R.id.iv_Image5:
                CollageEditingActivity.lastCollageName = "img5";
                CollageEditingActivity.lastImageUri = (Uri) image5.getTag();
                Intent myIntent5 = new Intent(getActivity(),
                        ImageEditingActivity.class);
                startActivityForResult(myIntent5, 20);
                break;

            case R.id.iv_Image6:
                CollageEditingActivity.lastCollageName = "img6";
                CollageEditingActivity.lastImageUri = (Uri) image6.getTag();
                Intent myIntent6 = new Intent(getActivity(),
                        ImageEditingActivity.class);
                startActivityForResult(myIntent6, 20);
                break;

            case R.id.iv_Image7:
                CollageEditingActivity.lastCollageName = "img7";
                CollageEditingActivity.lastImageUri = (Uri) image7.getTag();
                Intent myIntent7 = new Intent(getActivity(),
                        ImageEditingActivity.class);
                startActivityForResult(myIntent7, 20);
                break;

            case R.id.iv_Image8:
                CollageEditingActivity.lastCollageName = "img8";
                CollageEditingActivity.lastImageUri = (Uri) image8.getTag();
                Intent myIntent8 = new Intent(getActivity(),
                        ImageEditingActivity.class);
                startActivityForResult(myIntent8, 20);
                break;
            default:
                break;
        }
    }

    /**
     * Receives every drag event on the eight cells and acts only on the drop, swapping the dragged
     * cell with the one it lands on.
     */
    @Override
    public boolean onDrag(View v, DragEvent event)
    {
        switch (event.getAction())
        {
            case DragEvent.ACTION_DROP:
                // v is the cell under the drop point, the view this listener was set on.
                ImageView target = (ImageView) v;
                // The local state is the DragHolder3 made in LongClickHandler3.onLongClick, whose
                // view is the long-pressed cell.
                ImageView source = (ImageView) ((DragHolder3) event.getLocalState()).view;

                // Swapping the drawables directly means nothing is reloaded; dropping a cell on
                // itself changes nothing.
                Drawable temp = source.getDrawable();
                source.setImageDrawable(target.getDrawable());
                target.setImageDrawable(temp);

                // imageUris swaps the same two entries, so each index still names the picture that
                // its slot shows.
                List<TouchImageView> slots = Arrays.asList(image1, image2, image3, image4,
                        image5, image6, image7, image8);
                // Example: dragging image7 onto image3 gives indexOf(v) 2 and indexOf(source) 6,
                // so entries 2 and 6 trade places.
                Collections.swap(imageUris, slots.indexOf(v), slots.indexOf(source));
                // Tags move with the drawables so each cell's tag still names the Uri it shows.
                Uri targetUri = (Uri) v.getTag();
                v.setTag(source.getTag());
                source.setTag(targetUri);
                break;

            default:
                break;
        }
        // Returning true for every event, ACTION_DRAG_STARTED included, keeps each cell receiving
        // the later drop.
        return true;
    }

}
