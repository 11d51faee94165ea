/*
 * Builds the horizontal OK and Cancel row with a fixed gap between the buttons. The two button ids
 * are the topics FlightPathPopup subscribes its button listener to.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ButtonRowPanel2 extends PanelBuilder
{
	ButtonRowPanel2(FlightPathWindowContentPanel owner)
	{
		this.childLayoutHorizontal();
		this.control(new OkButtonBuilder(this, "flightPathButtonOk", owner.window.owner.bundle.getString("buttonOK")));
		this.panel(new ButtonSpacerPanel3(this));
		this.control(new CancelButtonBuilder2(this, "flightPathButtonCancel", owner.window.owner.bundle.getString("buttonCancel")));
	}
}
