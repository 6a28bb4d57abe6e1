/*
 * Takes both the active image sticker and the active text sticker out of edit mode when the
 * edit-state callback fires, skipping either one that is still null.
 */
package dotcom.treecollage.activities;

import dotcom.treecollage.listeners.EditStateCallback;

class ClearEditStateListener implements EditStateCallback {
    final CollageEditingActivity activity;

    ClearEditStateListener(CollageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clearEditState() {
        if (activity.activeSticker != null) {
            activity.activeSticker.setInEdit(false);
        }
        if (activity.activeText != null) {
            activity.activeText.setInEdit(false);
        }
    }
}
