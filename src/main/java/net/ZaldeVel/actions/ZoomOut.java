/*
 * Zooms camera controller 1 out by 0.01 when down is 0 and by 1.0 for any other value, so the
 * coarse step is 100 times the fine one.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.CameraController;

public final class ZoomOut extends Function {

    public ZoomOut() {
        super(true,true);
    }

    @Override
    public final String getName() {
        return "zoom_out";
    }

    @Override
    public final void execute(int down) {
         if (down==0) {
             CameraController instance = CameraController.getInstance(1);
             instance.zoomOut(0.01f);
        } else {
             CameraController instance2 = CameraController.getInstance(1);
             instance2.zoomOut(1.0f);
        }
    }

}
