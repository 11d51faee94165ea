/*
 * Builds a horizontal panel, 410 by 247 scaled pixels, holding a ScrollListPanelBuilder control
 * with id scrollpanel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ScrollPanelBuilder2 extends PanelBuilder {

	ScrollPanelBuilder2(MainRowPanel parent) {

		this.width(410 * Simulator.scale + "px");

		this.height(247 * Simulator.scale + "px");

		this.childLayoutHorizontal();

		this.control(new ScrollListPanelBuilder(this, "scrollpanel"));

	}

}
