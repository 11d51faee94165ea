/*
 * Empty gap 10 scaled pixels wide between the left filler and the drop-down cell.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class DropDownGapPanelBuilder extends PanelBuilder {
	DropDownGapPanelBuilder(final DropDownRowPanelBuilder owner) {
		this.width(10*Simulator.scale + "px");
	}
}
