package net.ZaldeVel.menu;

/**
 * Told when the speed meter is shown or hidden.
 */
public interface SpeedVisibilityListener {

	void setSpeedmeterVisible(boolean enabled);
}
