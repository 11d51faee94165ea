/*
 * Callback that stops multiplayer, passing the stored message name, when it receives true; false
 * does nothing.
 */
package net.ZaldeVel.network;

import net.ZaldeVel.nifty.BooleanCallback;

final class ValueListener implements BooleanCallback {

	private MultiplayerManager owner;
	private String messageName;

	public ValueListener(MultiplayerManager owner, String messageName) {
		this.owner = owner;
		this.messageName = messageName;
	}

	@Override
	public final void accept(Boolean value) {
		// A null value would throw NullPointerException on unboxing.
		if (value.booleanValue()) {
			this.owner.stopMultiplayer(this.messageName);
		}
	}
}
