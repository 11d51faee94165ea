package net.ZaldeVel.network;

import net.ZaldeVel.camera.IntervalTask;
import net.ZaldeVel.messages.MessageDisplay;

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
		MessageDisplay.getInstance().show(this.manager.mscb.getString(this.messageName));
		return true;
	}
}
