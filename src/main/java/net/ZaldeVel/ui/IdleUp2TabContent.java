/*
 * Stacks the stick-curve row, a spacer and the pitch/throttle row vertically; tab is set first
 * because both rows read it while being built.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class IdleUp2TabContent extends PanelBuilder
{
	final IdleUp2Tab tab;
	IdleUp2TabContent(IdleUp2Tab tab)
	{
		this.tab = tab;
		childLayoutVertical();
        panel(new IdleUp2CurveRow(this));
        panel(new IdleUp2Spacer(this));
        panel(new IdleUp2PitchThrottleRow(this));
	}
}
