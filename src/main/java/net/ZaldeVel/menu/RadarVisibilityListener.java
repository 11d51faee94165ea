package net.ZaldeVel.menu;

/**
 * Told when the slip meter is shown or hidden.
 */
public interface RadarVisibilityListener {

	void setSlipMeterVisible(boolean enabled);
}
