/*
 * Handles the camera 2 submenu of the view menu. Selecting item 0 or 1 zooms camera 2 in or out by
 * one step. Checking or unchecking item 3 activates or deactivates slot toggle 2, and item 7
 * enables or disables camera 2. The constructor ignores its argument, so the listener keeps no
 * state.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.camera.CameraController;
import net.ZaldeVel.nifty.MenuListener;
import net.ZaldeVel.view.SlotToggle;

public final class Camera2MenuListener implements MenuListener {

    public Camera2MenuListener(final ViewMenuScreen viewMenuScreen) {
    }

    @Override
    public final void onItemSelected(final int index) {
        if (index == 0) {
            CameraController.getInstance(2).zoomIn(1.0F);
        }

        if (index == 1) {
            CameraController.getInstance(2).zoomOut(1.0F);
        }
    }

    /**
     * Both check callbacks route here with the new state, so one method covers check and uncheck;
     * indices other than 3 and 7 do nothing.
     */
    private static void applyCamera2(final int index, final boolean checked) {
        if (index == 3) {
            if (checked) {
                SlotToggle.getInstance(2).activate(2);
            } else {
                SlotToggle.getInstance(2).deactivate();
            }
        }

        if (index == 7) {
            CameraController.getInstance(2).setEnabled(Boolean.valueOf(checked));
        }
    }

    @Override
    public final void onItemChecked(final int index) {
        applyCamera2(index, true);
    }

    @Override
    public final void onItemUnchecked(final int index) {
        applyCamera2(index, false);
    }
}
