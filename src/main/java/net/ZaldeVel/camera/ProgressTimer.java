/*
 * Counts down from 30 seconds and sets the popup width to the elapsed share, for example 60
 * percent with 12 seconds left. It hides the popup when the countdown ends.
 */
package net.ZaldeVel.camera;

import net.ZaldeVel.nifty.PopupManager;

public final class ProgressTimer extends TimedEffect2
{
	private float totalSeconds = 30.f;

	public ProgressTimer(float startDelay)
	{
		super(30.f, true);
	}

	@Override public final boolean step(long simTime)
	{
		startValue -= simTime * 0.000000001f;

		PopupManager m = PopupManager.getInstance();
		m.setWidthPercent(100.f - (startValue / totalSeconds * 100.f));

		if (startValue < 0)
		{
			m = PopupManager.getInstance();
			m.hide();
			return true;
		}

		return false;
	}
}
