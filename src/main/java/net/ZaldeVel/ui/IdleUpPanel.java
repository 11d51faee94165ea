/*
 * Stacks the first idle-up page's stick-curve row, a spacer and the pitch/throttle row; children
 * read context to reach the simulator.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class IdleUpPanel extends PanelBuilder
{
	final IdleTabBuilder context;
	IdleUpPanel(IdleTabBuilder context){
		this.context=context;
		childLayoutVertical();
        panel(new StickCurveRow(this));
        panel(new IdleUpSpacer(this));
        panel(new IdleUpCurveRow(this));
	}
}
