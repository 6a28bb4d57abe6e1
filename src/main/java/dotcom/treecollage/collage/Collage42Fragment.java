/*
 * Shows four TouchImageView tiles from the fragment_collage_4_2 layout, filled from the picker's
 * selected URIs, and keeps the static imageUris list, the tile tags and the drawables aligned.
 * onCreateView inflates, wires the tiles in initViews, then loads images. Tapping a tile stores
 * its name and URI in CollageEditingActivity's statics and opens ImageEditingActivity with request
 * code 20. An OK result while isBusy is set reloads that tile from lastImageUri. Dropping a
 * long-pressed tile on another swaps their pictures, list entries and tags.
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

public class Collage42Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Static and shared by all instances; initViews makes it the same list object as
     * ImagePickerActivity.selectedImageUris, so writes here reach the picker's list.
     */
    public static ArrayList imageUris = new ArrayList();
    /**
     * image1View to image4View correspond to imageUris indices 0 to 3; onDrag depends on this
     * order.
     */
    TouchImageView image1View;
    TouchImageView image2View;
    TouchImageView image3View;
    TouchImageView image4View;
    private View rootView;

    private void initViews() {
        imageUris = ImagePickerActivity.selectedImageUris;
        image1View = (TouchImageView) rootView.findViewById(R.id.iv_Image1);
        // Long clicks get a listener per tile; clicks and drags are all routed to this fragment
        // and told apart by view id or identity.
        image1View.setOnLongClickListener(new Collage42LongClickListener(this));
        image1View.setOnClickListener(this);
        image1View.setOnDragListener(this);
        image2View = (TouchImageView) rootView.findViewById(R.id.iv_Image2);
        image2View.setOnLongClickListener(new Collage42LongClickListener(this));
        image2View.setOnClickListener(this);
        image2View.setOnDragListener(this);
        image3View = (TouchImageView) rootView.findViewById(R.id.iv_Image3);
        image3View.setOnLongClickListener(new Collage42LongClickListener(this));
        image3View.setOnClickListener(this);
        image3View.setOnDragListener(this);
        image4View = (TouchImageView) rootView.findViewById(R.id.iv_Image4);
        image4View.setOnLongClickListener(new Collage42LongClickListener(this));
        image4View.setOnClickListener(this);
        image4View.setOnDragListener(this);
    }

    private void loadImages() {
        // Each URI's string form is read as a file path and resized to 700 by 700, with
        // R.mipmap.image as placeholder and error image. Fewer than four entries, or a non-Uri
        // entry, throws here.
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(0)).toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image1View);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(1)).toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image2View);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(2)).toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image3View);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(3)).toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image4View);
        // Tags hold each tile's URI for onClick and are swapped or replaced together with
        // imageUris.
        image1View.setTag(imageUris.get(0));
        image2View.setTag(imageUris.get(1));
        image3View.setTag(imageUris.get(2));
        image4View.setTag(imageUris.get(3));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled edit leaves every tile unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20:
                    // Only a result while isBusy is true is applied: lastCollageName "img2" writes
                    // index 1 and reloads image2View from lastImageUri, then the name is cleared
                    // so it cannot match again.
                    if (CollageEditingActivity.isBusy) {
                        if (CollageEditingActivity.lastCollageName.equals("img1")) {
                            imageUris.set(0, CollageEditingActivity.lastImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image1View);
                            image1View.setTag(CollageEditingActivity.lastImageUri);
                            CollageEditingActivity.lastCollageName = "";
                        } else {
                            if (CollageEditingActivity.lastCollageName.equals("img2")) {
                                imageUris.set(1, CollageEditingActivity.lastImageUri);
                                Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image2View);
                                image2View.setTag(CollageEditingActivity.lastImageUri);
                                CollageEditingActivity.lastCollageName = "";
                            } else {
                                if (CollageEditingActivity.lastCollageName.equals("img3")) {
                                    imageUris.set(2, CollageEditingActivity.lastImageUri);
                                    Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image3View);
                                    image3View.setTag(CollageEditingActivity.lastImageUri);
                                    CollageEditingActivity.lastCollageName = "";
                                } else {
                                    if (CollageEditingActivity.lastCollageName.equals("img4")) {
                                        imageUris.set(3, CollageEditingActivity.lastImageUri);
                                        Picasso.with(getActivity()).load(new File(CollageEditingActivity.lastImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image4View);
                                        image4View.setTag(CollageEditingActivity.lastImageUri);
                                        CollageEditingActivity.lastCollageName = "";
                                    }
                                }
                            }
                        }
                        // Cleared even when no name matched, so the result is spent without
                        // touching any tile.
                        CollageEditingActivity.isBusy = false;
                        break;
                    }
                    // With isBusy false the result is dropped.
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The name and tag URI are stored first because onActivityResult reads them once the
        // editor returns; unknown ids are ignored.
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.lastCollageName = "img1";
                CollageEditingActivity.lastImageUri = (Uri) image1View.getTag();
                // Request code 20 matches the only case in onActivityResult.
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                return;
            case R.id.iv_Image2:
                CollageEditingActivity.lastCollageName = "img2";
                CollageEditingActivity.lastImageUri = (Uri) image2View.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                return;
            case R.id.iv_Image3:
                CollageEditingActivity.lastCollageName = "img3";
                CollageEditingActivity.lastImageUri = (Uri) image3View.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                return;
            case R.id.iv_Image4:
                CollageEditingActivity.lastCollageName = "img4";
                CollageEditingActivity.lastImageUri = (Uri) image4View.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            // Other drag events fall through and still return true,
            // which keeps this view receiving the drag.
            case DragEvent.ACTION_DROP:
                // v receives the drop; draggedView comes from the Collage42DragInfo set by
                // Collage42LongClickListener, which the cast requires. A tile dropped on itself is
                // left unchanged.
                ImageView imageView = (ImageView) v;
                ImageView draggedView = (ImageView) ((Collage42DragInfo) event.getLocalState()).view;
                Drawable temp = draggedView.getDrawable();
                draggedView.setImageDrawable(imageView.getDrawable());
                imageView.setImageDrawable(temp);

                // imageUris swaps the same two entries, so each index still names the picture that
                // its slot shows.
                List<TouchImageView> slots = Arrays.asList(image1View, image2View,
                        image3View, image4View);
                // indexOf needs both views to be tile fields: dropping tile 4 on tile 2 gives
                // indices 1 and 3 and swaps them.
                Collections.swap(imageUris, slots.indexOf(v), slots.indexOf(draggedView));
                // Tags are swapped too, so each tile's tag still names the picture it now shows.
                Uri tempImageUri = (Uri) v.getTag();
                v.setTag(draggedView.getTag());
                draggedView.setTag(tempImageUri);
                break;
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation must come first so initViews can find the tiles, and initViews must run before
        // loadImages, which uses the tiles and the aliased list.
        rootView = inflater.inflate(R.layout.fragment_collage_4_2, container, false);
        initViews();
        loadImages();
        return this.rootView;
    }
}
