package net.ZaldeVel.menu;

/**
 * Told when the compass display is shown or hidden.
 */
public interface CompassVisibilityListener {

	/**
	 * Called with true when shown and false when hidden.
	 */
	void setSimpleHudVisible(boolean enabled);
}
