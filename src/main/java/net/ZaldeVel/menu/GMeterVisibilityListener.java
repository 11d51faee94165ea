package net.ZaldeVel.menu;

/**
 * Told when the g-meter is shown or hidden.
 */
public interface GMeterVisibilityListener {

	/**
	 * Called with true when shown and false when hidden.
	 */
	void setGMeterVisible(boolean enabled);
}
