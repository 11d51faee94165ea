/*
 * Builds the left-aligned caption of the left-slider row. Its height and width scale with
 * Simulator.scale, and its text is the bundle entry "recorderLeft", reached through the owning
 * panel's parent chain.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class LeftLabel extends TextBuilder {

	LeftLabel(LeftPanel leftPanel, String id) {
		super(id);
		textHAlignLeft();
		alignLeft();
		height(20*Simulator.scale + "px");
		width(100*Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		color(Color.BLACK);
		text(leftPanel.parent.window.owner.bundle.getString("recorderLeft"));
	}

}
