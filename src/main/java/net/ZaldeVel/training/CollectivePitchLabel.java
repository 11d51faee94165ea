/*
 * Builds the pitch row's black, left-aligned caption, 22 × Simulator.scale pixels high in the
 * shared font, reading "collectivePitch" from the popup bundle five parent links above the label
 * panel.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class CollectivePitchLabel extends TextBuilder {
	CollectivePitchLabel(PitchLabelPanel labelPanel) {
		height(22*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		// Each parent link on the way must already be assigned when this runs, since the text is
		// looked up during construction.
		text(labelPanel.parent.parent.parent.parent.parent.popup.bundle.getString("collectivePitch"));
	}
}
