/*
 * Horizontal row, 22 scaled pixels tall, in the sound dialog column. It places a label panel and a
 * checkbox panel side by side and keeps its parent panel in the field screen.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SoundRowBuilder extends PanelBuilder {
	SoundRowBuilder(SoundPanelBuilder parentPanel) {
		super();
		this.screen = parentPanel;
		childLayoutHorizontal();
		height((new StringBuilder()).append(22 * Simulator.scale).append("px").toString());
		panel(new SoundLabelPanelBuilder(this));
		panel(new SoundCheckboxPanelBuilder(this));
	}

	SoundPanelBuilder screen;
}
