package net.ZaldeVel.menu;

/**
 * Told when the IAS meter is shown or hidden.
 */
public interface IasVisibilityListener {

	/**
	 * Called with true when shown and false when hidden.
	 */
	void setIasVisible(boolean enabled);
}
