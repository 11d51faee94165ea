/*
 * Shows the localized collective pitch label under the key collectivePitch. The bundle is reached
 * through back-references, so every parent must store its link before it constructs this text.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;

final class HoverPitchLabelTextBuilder extends TextBuilder {

	HoverPitchLabelTextBuilder(final HoverPitchLabelCellBuilder labelCell) {
		this.height(22 * Simulator.scale + "px");
		this.font(net.ZaldeVel.nifty.FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		this.text(labelCell.pitchRow.column.contentRow.rootPanel.window.hover.bundle.getString("collectivePitch"));
	}
}
