package net.ZaldeVel.camera;

/**
 * Told when the altimeter is shown or hidden.
 */
public interface VisibilityListener {
    /**
     * true when the altimeter is shown, false when hidden.
     */
    public void setAltimeterVisible(boolean visible);
}
