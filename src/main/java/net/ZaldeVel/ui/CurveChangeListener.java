/*
 * Single no-argument callback, onChanged, used for change notifications.
 */
package net.ZaldeVel.ui;

public interface CurveChangeListener {

	public void onChanged();
}
