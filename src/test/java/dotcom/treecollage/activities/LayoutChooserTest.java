/*
 * Tests the layout chooser and the photo picker behind it, with five generated photos installed as
 * the device library. They cover the five grids and the static count and title each tap records,
 * and the permission request with its refusal paths. They also cover the picker's rule that
 * exactly the chosen count must be picked, kept in tap order, and a picker seeded with photos
 * through its intent.
 */
package dotcom.treecollage.activities;

import static dotcom.treecollage.TestSupport.clickItem;
import static dotcom.treecollage.TestSupport.follow;
import static dotcom.treecollage.TestSupport.grantPermissions;
import static dotcom.treecollage.TestSupport.installPictureLibrary;
import static dotcom.treecollage.TestSupport.makePhotos;
import static dotcom.treecollage.TestSupport.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import dotcom.treecollage.R;
import dotcom.treecollage.TestSupport;
import dotcom.treecollage.multiselect.ImagePickerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LayoutChooserTest {
    /**
     * A grid's index plus 4 is the photo count it serves.
     */
    private static final int[] GRIDS = {R.id.grid_collage_1, R.id.grid_collage_2, R.id.grid_collage_3,
            R.id.grid_collage_4, R.id.grid_collage_5};

    @Rule
    public final TestSupport.App app = new TestSupport.App();
    private List<String> photos;

    @Before
    public void setUp() throws Exception {
        photos = makePhotos(5);
        // The library is set before any activity starts, so the picker's query sees these five
        // photos.
        installPictureLibrary(photos);
    }

    private CollageSelectedActivity openChooser() {
        // No permissions are granted here; tests that want the picker call grantPermissions first.
        MainActivity main = startApp();
        main.findViewById(R.id.tv_Start).performClick();
        return follow(main, CollageSelectedActivity.class);
    }

    @Test
    public void eachGridSetsItsCountAndLayoutAndOpensThePicker() {
        grantPermissions();
        CollageSelectedActivity chooser = openChooser();
        // A title is the count's word plus the layout number; tapping the last of grid 1's seven
        // layouts gives five_7.
        String[] prefixes = {"four_", "five_", "six_", "seven_", "eight_"};
        int[] sizes = {6, 7, 3, 3, 3};
        for (int grid = 0; grid < 5; grid++) {
            AdapterView<?> view = (AdapterView<?>) chooser.findViewById(GRIDS[grid]);
            assertEquals(sizes[grid], view.getAdapter().getCount());
            clickItem(view, sizes[grid] - 1);
            // A fresh row for the tapped position shows the selection highlight colour.
            View cell = view.getAdapter().getView(sizes[grid] - 1, null, view);
            assertEquals(Color.rgb(255, 193, 7), ((ColorDrawable) cell.getBackground()).getColor());
            assertEquals(grid + 4, CollageSelectedActivity.selectedCount);
            assertEquals(prefixes[grid] + sizes[grid], CollageSelectedActivity.selectedTitle);
            Intent picker = shadowOf(chooser).getNextStartedActivity();
            assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
            // The picker is started for a result with request code 13.
            assertEquals(13, shadowOf(chooser).getNextStartedActivityForResult().requestCode);
        }

        // The back icon returns home and finishes the chooser.
        chooser.findViewById(R.id.iv_Back_Select).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void withoutPermissionsATapAsksForThemAndARefusalExplains() {
        CollageSelectedActivity chooser = openChooser();
        // Without grants, the first grid tap requests all three permissions and shows the toast
        // checked below.
        clickItem((AdapterView<?>) chooser.findViewById(GRIDS[0]), 0);
        String[] asked = shadowOf(chooser).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked));
        assertEquals("you dont allow to permission of access galllery ", ShadowToast.getTextOfLatestToast());

        // Camera granted, storage refused for good: only settings can help.
        int[] cameraOnly = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED};
        // The result is delivered directly with the asked permissions. With no rationale flag set,
        // the refusal gets only the settings toast and no dialog.
        chooser.onRequestPermissionsResult(4, asked, cameraOnly);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());

        // Storage refused once, so asking again may help: the app explains, and OK asks again.
        shadowOf(chooser.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.READ_EXTERNAL_STORAGE, true);
        // With a rationale now set for storage, the same result shows an explanation dialog
        // instead.
        chooser.onRequestPermissionsResult(4, asked, cameraOnly);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // OK asks again, and the first permission requested is CAMERA.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(chooser).getLastRequestedPermission().requestedPermissions[0]);

        // Granted at last: the picker opens.
        chooser.onRequestPermissionsResult(4, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(ImagePickerActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePickerOpensTheEditorWithExactlyTheCountPicked() {
        grantPermissions();
        CollageSelectedActivity chooser = openChooser();
        // Grid 1 serves five photos, so the picker needs five.
        clickItem((AdapterView<?>) chooser.findViewById(GRIDS[1]), 0);
        ImagePickerActivity picker = follow(chooser, ImagePickerActivity.class);
        AdapterView<?> pictures = (AdapterView<?>) picker.findViewById(R.id.gv_Picker);
        assertEquals(5, pictures.getAdapter().getCount());

        // Four of five: the message, and the picker stays.
        for (int i : new int[]{4, 2, 0, 1}) {
            // Picks photos 4, 2, 0 and 1 in that order.
            clickItem(pictures, i);
        }
        picker.findViewById(R.id.tv_PickDone).performClick();
        // Done with four of five keeps the picker open, shows the count message and starts
        // nothing.
        assertEquals("Select 5 photos", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        assertNull(shadowOf(picker).getNextStartedActivity());

        // A second tap takes a photo back; the fifth makes the count.
        clickItem(pictures, 2);
        clickItem(pictures, 3);
        clickItem(pictures, 2);
        // The label reads as picked of needed.
        assertEquals("5 of 5", ((TextView) picker.findViewById(R.id.tv_PickCount)).getText().toString());
        picker.findViewById(R.id.tv_PickDone).performClick();
        assertEquals(CollageEditingActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());
        List<String> picked = new ArrayList<>();
        for (Uri uri : ImagePickerActivity.selectedImageUris) {
            picked.add(uri.toString());
        }
        // selectedImageUris keeps tap order after the removal, matching 4, 0, 1, 3, 2.
        assertEquals(Arrays.asList(photos.get(4), photos.get(0), photos.get(1), photos.get(3), photos.get(2)), picked);
    }

    @Test
    public void thePickerStartsWithThePhotosItIsGiven() {
        // The count is set directly, without going through the chooser.
        CollageSelectedActivity.selectedCount = 4;
        Intent intent = new Intent().putParcelableArrayListExtra("image_uris",
                new ArrayList<>(Arrays.asList(Uri.parse(photos.get(1)), Uri.parse("/not/on/the/device.jpg"))));
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
        // Of the two seeded URIs, only one is counted, so the label reads 1 of 4.
        assertEquals("1 of 4", ((TextView) picker.findViewById(R.id.tv_PickCount)).getText().toString());
    }
}
