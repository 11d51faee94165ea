/*
 * Turns a checkbox change into an app setting: a checked box turns the quit confirmation off, and
 * an unchecked box turns it back on.
 */
package net.ZaldeVel.network;

import net.ZaldeVel.nifty.ValueChangeListener;

final class CheckBoxListener implements ValueChangeListener {

	private MultiplayerManager manager;

	CheckBoxListener(MultiplayerManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onStateChanged(boolean newValue) {
		this.manager.simulation.getAppSettings().setAskQuitConfirmation(!newValue);
	}
}
