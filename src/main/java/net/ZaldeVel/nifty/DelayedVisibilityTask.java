/*
 * Scheduled through GameLoop by VisibilityCheckBoxListener; each onInterval call sets the
 * listener's controller active again, reopening its event gate.
 */
package net.ZaldeVel.nifty;

import net.ZaldeVel.camera.IntervalTask;

final class DelayedVisibilityTask extends IntervalTask
{

	private VisibilityCheckBoxListener owner;

	DelayedVisibilityTask(VisibilityCheckBoxListener listener, long interval)
	{
		super(400000000L);
		owner = listener;
	}

	@Override
	public final boolean onInterval(long lastTime)
	{
		owner.controller.active = true;
		return true;
	}
}
