/*
 * Black, left-aligned label in the shared font showing the bundle's "failure" string;
 * ResourceBundle.getString throws if that key is missing.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class FailureHeaderText extends TextBuilder {

	FailureHeaderText(FailureHeaderCell failureHeaderCell) {
		super();
		height(22*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);	
		text(failureHeaderCell.row.content.window.popup.strings.getString("failure"));
	}
}
