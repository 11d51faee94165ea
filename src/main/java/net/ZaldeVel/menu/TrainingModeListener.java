/*
 * Turns a selected training-menu index into a camera mode and passes it, along with the menu's
 * window, to the shared CameraController.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.aircraft2.CameraController;
import net.ZaldeVel.nifty.MenuListener;

/**
 * Opens the settings popup of the helicopter training at the selected index of the training menu.
 */
final class TrainingModeListener implements MenuListener {

        /** Training modes in the order of TrainingMenu.KEYS. */
        private static final int[] MODES = {CameraController.MODE_ORBIT, CameraController.MODE_SPLINE,
            CameraController.MODE_SHAKE, CameraController.MODE_CHASE, CameraController.MODE_FREE,
            CameraController.MODE_ZOOM, CameraController.MODE_TOP, CameraController.MODE_SCRIPT,
            CameraController.MODE_COCKPIT, CameraController.MODE_SWAY, CameraController.MODE_TURRET,
            CameraController.MODE_FLY, CameraController.MODE_FOLLOW};

        /**
         * The menu whose window goes to notifyMode; the constructor sets it once.
         */
        private TrainingMenu context;

        TrainingModeListener(final TrainingMenu menu) {
            context = menu;
        }

        @Override
        public final void onItemSelected(final int index) {
            // Indexes at or past the 13 table entries select nothing, so menu entries beyond the
            // table are ignored; index 2, for example, sends MODE_SHAKE.
            if(index < MODES.length) {
                CameraController.getInstance().notifyMode(MODES[index], context.window);
            }
        }

        @Override
        public final void onItemChecked(final int index) {
        }

        @Override
        public final void onItemUnchecked(final int index) {
        }
    }
