/*
 * Lays out a horizontal row of a button, a gap panel and a second button. Both captions come from
 * the owner's messages bundle, and the buttons carry the ids autorotationButtonOk and
 * autorotationButtonCancel.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class AutorotationButtonsPanel extends PanelBuilder
{
	AutorotationButtonsPanel(DetailsWindowContent owner)
	{
		this.childLayoutHorizontal();
		this.control(new HoverButton(this, "autorotationButtonOk", owner.windowParent.owner.messages.getString("continueTraining")));
		this.panel(new HoverNarrowGapBuilder(this));
		this.control(new HoverActionButtonBuilder(this, "autorotationButtonCancel", owner.windowParent.owner.messages.getString("stopTraining")));
	}
}
