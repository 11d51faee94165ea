/*
 * Runs execute through trigger, throttling level 0 calls and running any other level at once.
 */
package net.ZaldeVel.view;

import net.ZaldeVel.camera.GameLoop;

public abstract class ThrottledTask {
	/**
	 * Static, so every subclass shares one window. With a last run at 1000, calls at 1500 are
	 * skipped and calls from 1501 run.
	 */
	private static long lastRunTime = -1;

	protected SimulatorApp handler;

	public final void setHandler(SimulatorApp newHandler) {
		handler = newHandler;
	}

	public final void trigger(final int level) {
		// level 0 runs at most once every 500 ms
		if (level == 0) {
			long now = GameLoop.getInstance().getCurrentMillis();
			if (now <= lastRunTime + 500)
				return;
			lastRunTime = now;
		}
		execute();
	}

	abstract void execute();
}
