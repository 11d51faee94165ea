/*
 * Zooms camera controller 1 in by 0.01 when down is 0 and by 1.0 for any other value, so the
 * coarse step is 100 times the fine one.
 */
package net.ZaldeVel.actions;

import net.ZaldeVel.camera.CameraController;

public final class ZoomIn extends Function {

    public ZoomIn() {
        super(true,true);
        
    }

    @Override
    public final String getName() {
        return "zoom_in";
    }

    @Override
    public final void execute(int down) {
        if (down==0) {
            CameraController instance = CameraController.getInstance(1);
            instance.zoomIn(0.01f);
        } else {
            CameraController instance2 = CameraController.getInstance(1);
            instance2.zoomIn(1.0f);
        }
    }

}
