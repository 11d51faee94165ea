package net.ZaldeVel.menu;

/**
 * Told when the status line is shown or hidden.
 */
public interface FpsVisibilityListener {

	/**
	 * Called with true when shown and false when hidden.
	 */
	void setStatusLineVisible(boolean enabled);
}
