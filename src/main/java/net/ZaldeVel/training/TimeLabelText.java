/*
 * Black, left-aligned label in the shared font, 22 px times scale tall, showing "emergencyTime"
 * from the bundle reached through the row's EmergencyPanelBuilder chain.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class TimeLabelText extends TextBuilder {

	TimeLabelText(TimeLabelCellPanel cellPanel) {
		super();
		height(22*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);		
		text(cellPanel.rowPanel.panelBuilder.window.owner.bundle.getString("emergencyTime"));
	}
}
