/*
 * Places a checkbox with the id checkBoxRollMe, built by HelixCheckboxBuilder, in the 25% Me
 * column. The pair listener keeps it opposite to checkBoxRollHelix.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverRollMeCellBuilder extends PanelBuilder {

	HoverRollMeCellBuilder(final HoverRollRowBuilder rollRow) {
		super();
		this.width("25%");
		this.childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		this.control(new HelixCheckboxBuilder(this, "checkBoxRollMe"));
	}
}
