/*
 * Indents the D/R caption 10 units in a horizontal row, which is the first entry of the stick
 * rates column.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

final class DualRatePanel extends PanelBuilder {
	DualRatePanel(StickRatesPanel parent) {
        this.childLayoutHorizontal();
        this.paddingLeft(10 * scale + "px");
		this.text(new DualRateLabel(this, "#dr"));
	}
}
