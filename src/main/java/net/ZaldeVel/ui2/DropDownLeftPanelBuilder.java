/*
 * Empty column 190 scaled pixels wide that keeps the drop-down toward the right of its row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class DropDownLeftPanelBuilder extends PanelBuilder {
	DropDownLeftPanelBuilder(final DropDownRowPanelBuilder owner) {
		this.width(190*Simulator.scale + "px");
		this.childLayoutVertical();
	}
}
