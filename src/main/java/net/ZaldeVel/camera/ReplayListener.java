package net.ZaldeVel.camera;

/**
 * Told by the LiveController when its player is added (true)
 * or removed (false).
 */
public interface ReplayListener
{
    /**
     * Called from within update, on the same thread that drives the controller.
     */
    void onFinished(boolean status);
}
