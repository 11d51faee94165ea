package net.ZaldeVel.menu;

/**
 * Told when the four-sticks display is shown or hidden.
 */
public interface ArrowVisibilityListener {

	/**
	 * Called with true when shown and false when hidden.
	 */
	void setFourSticksVisible(boolean enabled);
}
