package net.ZaldeVel.menu;

/**
 * Told when the stall meter is shown or hidden.
 */
public interface TrackVisibilityListener {

	void setStallMeterVisible(boolean enabled);
}
