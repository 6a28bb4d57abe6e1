/*
 * Shows seven picked photos in a collage layout and lets the user rearrange or edit them.
 * onCreateView inflates the layout that layoutId returns. initViews binds the seven TouchImageView
 * slots and points selectedImages at ImagePickerActivity.selectedImageUris, and loadImages fills
 * slot n from entry n-1, tagging the slot with that Uri. A long press starts a drag via
 * LongClickDragStarter, and onDrag exchanges the drawables, list entries and tags of the two
 * slots. A click records the slot name and Uri in CollageEditingActivity's static fields before
 * opening ImageEditingActivity, and onActivityResult uses them to reload that slot.
 */
package dotcom.treecollage.collage7;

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
 * The fragment is itself the click and drag listener for every slot, so its callbacks identify a
 * slot by view id or by its place in the slot list.
 */
public class Collage7Fragment extends Fragment implements View.OnClickListener,
        View.OnDragListener {
    /**
     * Slots iv_Image1 to iv_Image7 in order; imageViewN pairs with selectedImages index N-1, which
     * onDrag relies on when it maps a view to a list index.
     */
    TouchImageView imageView1;
    TouchImageView imageView2;
    TouchImageView imageView3;
    TouchImageView imageView4;
    TouchImageView imageView5;
    TouchImageView imageView6;
    TouchImageView imageView7;

    private View rootView;

    /**
     * One static reference shared by all instances; initViews swaps in the picker's list for this
     * empty one.
     */
    public static ArrayList<Uri> selectedImages = new ArrayList<>();


    /**
     * The layout of the seven slots; the other seven-photo layouts reuse this fragment with their own.
     */
    int layoutId() {
        // onCreateView inflates whatever this returns, so any layout used here must hold
        // TouchImageViews with ids iv_Image1 to iv_Image7 for initViews to bind.
        return R.layout.fragment_collage_7_3;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container.
        rootView = inflater.inflate(layoutId(), container, false);
        // initViews goes first because loadImages needs the slots and selectedImages it assigns.
        initViews();
        loadImages();
        return rootView;
    }

    private void initViews() {

        // Reference assignment, not a copy: edits made through selectedImages change
        // ImagePickerActivity.selectedImageUris as well.
        selectedImages =  ImagePickerActivity.selectedImageUris;
        // A missing id leaves null here and the listener call below throws; a view of another type
        // fails the cast.
        imageView1 = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // A fresh starter per slot, each holding this fragment for the DragPayload it creates.
        imageView1.setOnLongClickListener(new LongClickDragStarter(Collage7Fragment.this));
        imageView1.setOnClickListener(this);
        // With every slot a drop target, any slot can receive a drop from any other.
        imageView1.setOnDragListener(this);

        imageView2 = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnLongClickListener(new LongClickDragStarter(Collage7Fragment.this));
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);

        imageView3 = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnLongClickListener(new LongClickDragStarter(Collage7Fragment.this));
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);

        imageView4 = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnLongClickListener(new LongClickDragStarter(Collage7Fragment.this));
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);

        imageView5 = (TouchImageView) rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnLongClickListener(new LongClickDragStarter(Collage7Fragment.this));
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);

        imageView6 = (TouchImageView) rootView.findViewById(R.id.iv_Image6);
        imageView6.setOnLongClickListener(new LongClickDragStarter(Collage7Fragment.this));
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);

        imageView7 = (TouchImageView) rootView.findViewById(R.id.iv_Image7);
        imageView7.setOnLongClickListener(new LongClickDragStarter(Collage7Fragment.this));
        imageView7.setOnClickListener(this);
        imageView7.setOnDragListener(this);
    }

    private void loadImages() {


        // Indices 0 to 6 are read, so the list needs at least seven entries. With four, slots 1 to
        // 4 get load requests and get(4) throws. Extra entries stay unused, and the Uri's text
        // serves unchanged as a file path.
        String uri1 = selectedImages.get(0).toString();
        File file1 = new File(uri1);

        // Asynchronous: Picasso returns at once, shows R.mipmap.image until the 700 by 700 bitmap
        // is ready, and keeps it if decoding fails.
        Picasso.with(getActivity()).load(file1).resize(700,700).placeholder(R.mipmap.image)
                .error(R.mipmap.image).into(imageView1);

        String uri2 = selectedImages.get(1).toString();
        File file2 = new File(uri2);

        Picasso.with(getActivity()).load(file2).resize(700,700).placeholder(R.mipmap.image)
                .error(R.mipmap.image).into(imageView2);

        String uri3 = selectedImages.get(2).toString();
        File file3 = new File(uri3);

        Picasso.with(getActivity()).load(file3).resize(700,700).placeholder(R.mipmap.image)
                .error(R.mipmap.image).into(imageView3);

        String uri4 = selectedImages.get(3).toString();
        File file4 = new File(uri4);

        Picasso.with(getActivity()).load(file4).resize(700,700).placeholder(R.mipmap.image)
                .error(R.mipmap.image).into(imageView4);

        String uri5 = selectedImages.get(4).toString();
        File file5 = new File(uri5);

        Picasso.with(getActivity()).load(file5).resize(700,700).placeholder(R.mipmap.image)
                .error(R.mipmap.image).into(imageView5);

        String uri6 = selectedImages.get(5).toString();
        File file6 = new File(uri6);

        Picasso.with(getActivity()).load(file6).resize(700,700).placeholder(R.mipmap.image)
                .error(R.mipmap.image).into(imageView6);

        String uri7 = selectedImages.get(6).toString();
        File file7 = new File(uri7);

        Picasso.with(getActivity()).load(file7).resize(700,700).placeholder(R.mipmap.image)
                .error(R.mipmap.image).into(imageView7);

        // The tag holds the same Uri as the list entry; onClick hands it on through a static
        // field, and onDrag moves it with the picture.
        imageView1.setTag(selectedImages.get(0));
        imageView2.setTag(selectedImages.get(1));
        imageView3.setTag(selectedImages.get(2));
        imageView4.setTag(selectedImages.get(3));
        imageView5.setTag(selectedImages.get(4));
        imageView6.setTag(selectedImages.get(5));
        imageView7.setTag(selectedImages.get(6));


    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        final int action = event.getAction();

        // Any action besides ACTION_DROP does nothing here, but true is still returned, so the
        // slot accepts the drag at ACTION_DRAG_STARTED and gets its later events.
        switch (action) {
            case DragEvent.ACTION_DROP:
                // v is where the drag was released; only slots have this listener, so the cast
                // holds.
                final ImageView target = (ImageView) v;
                // The drag's local state is the DragPayload built in
                // LongClickDragStarter.onLongClick, whose view is the slot the drag started from.
                final ImageView dropped = (ImageView) ((DragPayload) event.getLocalState()).view;
                // Reading both drawables first is what makes the exchange work. Assigning one
                // before reading the other would put the same picture in both slots.
                final Drawable targetDraw = target.getDrawable();
                final Drawable droppedDraw = dropped.getDrawable();
                // Switches the images
                dropped.setImageDrawable(targetDraw);
                target.setImageDrawable(droppedDraw);

                // selectedImages swaps the same two entries, so each index still names the picture
                // that its slot shows.
                List<TouchImageView> slots = Arrays.asList(imageView1, imageView2, imageView3, imageView4,
                        imageView5, imageView6, imageView7);
                // For slot 7 dropped onto slot 1, indexOf(v) is 0 and indexOf(dropped) is 6, so
                // entries 0 and 6 are exchanged. A drop on the source slot swaps an index with
                // itself and changes nothing.
                Collections.swap(selectedImages, slots.indexOf(v), slots.indexOf(dropped));
                // Tags are swapped too, so each Uri keeps following its picture.
                final Uri tempTag = (Uri) v.getTag();
                // tempTag holds v's Uri from before this line, and dropped receives it next, so
                // the two tags trade places.
                v.setTag(dropped.getTag());
                dropped.setTag(tempTag);

                break;
            default:
                break;
        }

        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent imageReturnedIntent) {

        // Request code 20 matches the launch in onClick; other codes fall through untouched.
        switch (requestCode) {
            case 20:
                // On a cancelled edit nothing changes, isBusy included.
                if (resultCode == Activity.RESULT_OK) {
                    // imageReturnedIntent is not read; the slot name and Uri come from
                    // CollageEditingActivity's static fields, used only while isBusy is true.
                    if (CollageEditingActivity.isBusy) {
                        // "img1" to "img7" pick indices 0 to 6; "img8" or any other name matches
                        // no branch here.
                        if (CollageEditingActivity.lastCollageName.equals("img1")) {
                            // The list entry, the displayed picture and the tag all get
                            // lastImageUri, keeping them aligned for later drags and clicks.
                            selectedImages.set(0, CollageEditingActivity.lastImageUri);
                            // Same load as loadImages: the Uri text is used as a file path,
                            // resized to 700 by 700, with the same placeholder and error drawable.
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image)
                                    .error(R.mipmap.image).into(imageView1);
                            imageView1.setTag(CollageEditingActivity.lastImageUri);
                            // Emptied so a later result without a fresh click refreshes no slot.
                            CollageEditingActivity.lastCollageName = "";
                        } else if (CollageEditingActivity.lastCollageName.equals("img2")) {
                            selectedImages.set(1, CollageEditingActivity.lastImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image)
                                    .error(R.mipmap.image).into(imageView2);
                            imageView2.setTag(CollageEditingActivity.lastImageUri);
                            CollageEditingActivity.lastCollageName = "";
                        } else if (CollageEditingActivity.lastCollageName.equals("img3")) {
                            selectedImages.set(2, CollageEditingActivity.lastImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image)
                                    .error(R.mipmap.image).into(imageView3);
                            imageView3.setTag(CollageEditingActivity.lastImageUri);
                            CollageEditingActivity.lastCollageName = "";
                        } else if (CollageEditingActivity.lastCollageName.equals("img4")) {
                            selectedImages.set(3, CollageEditingActivity.lastImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image)
                                    .error(R.mipmap.image).into(imageView4);
                            imageView4.setTag(CollageEditingActivity.lastImageUri);
                            CollageEditingActivity.lastCollageName = "";
                        } else if (CollageEditingActivity.lastCollageName.equals("img5")) {
                            selectedImages.set(4, CollageEditingActivity.lastImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image)
                                    .error(R.mipmap.image).into(imageView5);
                            imageView5.setTag(CollageEditingActivity.lastImageUri);
                            CollageEditingActivity.lastCollageName = "";
                        } else if (CollageEditingActivity.lastCollageName.equals("img6")) {
                            selectedImages.set(5, CollageEditingActivity.lastImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image)
                                    .error(R.mipmap.image).into(imageView6);
                            imageView6.setTag(CollageEditingActivity.lastImageUri);
                            CollageEditingActivity.lastCollageName = "";
                        } else if (CollageEditingActivity.lastCollageName.equals("img7")) {
                            selectedImages.set(6, CollageEditingActivity.lastImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image)
                                    .error(R.mipmap.image).into(imageView7);
                            imageView7.setTag(CollageEditingActivity.lastImageUri);
                            CollageEditingActivity.lastCollageName = "";
                        }
                        // Cleared after every OK result while busy, whether or not a slot matched.
                        CollageEditingActivity.isBusy = false;
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {

        // Each case saves which slot was clicked and the Uri it shows now. Since tags move with
        // drags, that is the current picture, not the one loadImages put there.
        switch (v.getId()) {
            case R.id.iv_Image1:
                // Must be set before startActivityForResult, as onActivityResult looks it up to
                // choose the slot.
                CollageEditingActivity.lastCollageName = "img1";
                CollageEditingActivity.lastImageUri = (Uri) imageView1.getTag();
                // Code 20 ties this launch to onActivityResult. The Intent has no extras, so the
                // Uri is passed only through lastImageUri.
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
            case R.id.iv_Image5:
                CollageEditingActivity.lastCollageName = "img5";
                CollageEditingActivity.lastImageUri = (Uri) imageView5.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image6:
                CollageEditingActivity.lastCollageName = "img6";
                CollageEditingActivity.lastImageUri = (Uri) imageView6.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image7:
                CollageEditingActivity.lastCollageName = "img7";
                CollageEditingActivity.lastImageUri = (Uri) imageView7.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
        }
    }
}
