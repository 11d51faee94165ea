/*
 * Base class that keeps one CameraListener in a protected field, null until setNiftyChangeListener
 * is called.
 */
package net.ZaldeVel.nifty;

import net.ZaldeVel.camera.CameraListener;

public abstract class NiftyListenerHolder {
    protected CameraListener changeListener = null;

    public void setNiftyChangeListener(CameraListener l) {
        changeListener = l;
    }
}
