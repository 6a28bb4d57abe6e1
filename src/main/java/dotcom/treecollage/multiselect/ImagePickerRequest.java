package dotcom.treecollage.multiselect;

/**
 * A request to pick photos, handed to the picker before it starts.
 */
public class ImagePickerRequest {
}
