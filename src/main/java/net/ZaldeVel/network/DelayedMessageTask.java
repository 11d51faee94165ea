/*
 * Interval task that, each time it fires, shows on the HUD the text found under the stored name in
 * the manager's messages.
 */
package net.ZaldeVel.network;

import net.ZaldeVel.camera.IntervalTask;
import net.ZaldeVel.hud.HudMessage;

final class DelayedMessageTask extends IntervalTask {

	private MultiplayerManager manager;
	private final String messageName;

	DelayedMessageTask(MultiplayerManager manager, long interval, String messageName) {
		super(1000L);
		this.manager = manager;
		this.messageName = messageName;
	}

	@Override
	public final boolean onInterval(long intervalMillis) {
		HudMessage.getInstance().show(this.manager.messages.getString(this.messageName));
		return true;
	}
}
