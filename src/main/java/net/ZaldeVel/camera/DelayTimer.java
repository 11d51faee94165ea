/*
 * Counts the start delay down in seconds from nanosecond steps, then shows the popup and returns
 * true once the delay falls below zero.
 */
package net.ZaldeVel.camera;

import net.ZaldeVel.nifty.PopupManager;

public final class DelayTimer extends TimedEffect2
{
	public DelayTimer(float startDelay)
	{
		super(startDelay, true);
	}

	@Override public final boolean step(long simTime)
	{
		startValue -= simTime * 0.000000001f;
		if (startValue < 0)
		{
			PopupManager m = PopupManager.getInstance();
			m.show();
			return true;
		}

		return false;
	}
}
