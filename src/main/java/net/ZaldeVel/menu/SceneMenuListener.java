/*
 * Training menu listener that maps selected items to camera modes of the aircraft2
 * CameraController: 0 cinema, 1 plane, 2 boat, 3 spline, 4 cockpit and 5 fly. Each mode is
 * notified together with the training menu's window. Item 7 asks the radar overlay to hide and,
 * outside fullscreen, opens the tail plane training page. Check events are ignored.
 */
package net.ZaldeVel.menu;

import net.ZaldeVel.camera.RadarOverlay;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.MenuListener;
import net.ZaldeVel.aircraft2.CameraController;
import net.ZaldeVel.ui2.MessageDialog;
import net.ZaldeVel.view.MouseCursorToggle;

final class SceneMenuListener implements MenuListener {

        private TrainingMenu context;

        SceneMenuListener(final TrainingMenu menu) {
            context = menu;
        }

        @Override
        public final void onItemSelected(final int index) {
            if(index == 0) {
                CameraController.getInstance().notifyMode(CameraController.MODE_CINEMA, context.window);
            }

            if(index == 1) {
                // Plane mode needs a scene whose texture path starts with Scene3D. Otherwise the
                // mouse cursor is locked and a localized error is shown instead.
                if(context.window.getAirport().getTexturePath().startsWith("Scene3D")) {
                    CameraController.getInstance().notifyMode(CameraController.MODE_PLANE, context.window);
                } else {
                    MouseCursorToggle.getInstance().lock();
                    MessageDialog.getInstance().showError(Localization.getInstance().getBundle().getString("promenadeOnlyWith3DScenes"));
                }
            }

            if(index == 2) {
                CameraController.getInstance().notifyMode(CameraController.MODE_BOAT, context.window);
            }

            if(index == 3) {
                CameraController.getInstance().notifyMode(CameraController.MODE_SPLINE, context.window);
            }

            if(index == 4) {
                CameraController.getInstance().notifyMode(CameraController.MODE_COCKPIT, context.window);
            }

            if(index == 5) {
                CameraController.getInstance().notifyMode(CameraController.MODE_FLY, context.window);
            }

            if(index == 7) {
                RadarOverlay.getInstance().requestHide();

                // The page dialog is opened only in windowed mode, on its own thread, so this
                // callback returns right after start.
                if(!context.window.isFullscreen()) {
                    (new TailPlaneTrainingWindow(this)).start();
                }
            }
        }

        @Override
        public final void onItemChecked(final int index) {
        }

        @Override
        public final void onItemUnchecked(final int index) {
        }
    }
