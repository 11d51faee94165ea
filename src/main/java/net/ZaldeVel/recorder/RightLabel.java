/*
 * Builds the left-aligned caption of the right-slider row. Its size scales with Simulator.scale,
 * and its text is the bundle entry "recorderRight", read through the owning panel's parent chain.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class RightLabel extends TextBuilder {

	RightLabel(RightPanel rightPanel, String id) {
		super(id);
		textHAlignLeft();
		alignLeft();
		height(20*Simulator.scale + "px");
		width(100*Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		color(Color.BLACK);
		text(rightPanel.parent.window.owner.bundle.getString("recorderRight"));
	}

}
