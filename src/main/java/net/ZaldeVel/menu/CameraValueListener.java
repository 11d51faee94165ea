/*
 * Forwards a checked item's index as the view mode of the camera whose index was given at
 * construction; ViewMenuScreen builds one for camera 1 and one for camera 2. Selection and
 * unchecking are ignored.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.camera.CameraController;
import net.ZaldeVel.nifty.MenuListener;

/**
 * Sets the view mode of one camera when an item is checked.
 */
public final class CameraValueListener implements MenuListener {

    private ViewMenuScreen owner;

    private int cameraIndex;

    public CameraValueListener(final ViewMenuScreen caller, final int index) {
        this.owner = caller;

        this.cameraIndex = index;
    }

    @Override
    public final void onItemSelected(final int index) {
    }

    @Override
    public final void onItemChecked(final int index) {
        // The item index is passed straight through, so item 0 sets mode 0.
        CameraController.getInstance(cameraIndex).setMode(index);
    }

    @Override
    public final void onItemUnchecked(final int index) {
    }
}
