/*
 * Shows a row's failure name by looking up the key "f" plus FailureSettings' name for that row
 * index in the popup bundle, so each failure name needs an "f"-prefixed entry there.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.config.FailureSettings;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class ReasonLabelText extends TextBuilder {

	ReasonLabelText(ReasonLabelCell reasonLabelCell, int rowCount) {
		super();
		height(22*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);	
		text(reasonLabelCell.row.content.window.popup.strings.getString("f"+FailureSettings.getInstance().getFailureName(rowCount)));
	}
}
