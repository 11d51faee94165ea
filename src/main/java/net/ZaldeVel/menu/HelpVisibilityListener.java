package net.ZaldeVel.menu;

/**
 * Told when the sticks display is shown or hidden.
 */
public interface HelpVisibilityListener {

	/**
	 * Called with true when shown and false when hidden.
	 */
	void setSticksVisible(boolean enabled);
}
