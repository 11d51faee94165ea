/*
 * Percentage label with the id passed in: right-aligned black text in the app font, showing "0%"
 * until the popup calls updateValueText.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class ValueTextBuilder extends TextBuilder {

	ValueTextBuilder(ValueCellBuilder cell, String id) {
		
		super(id);
		
		height(22 * Simulator.scale + "px");
		width("100%");
		
		font(FontManager.getInstance().getFontFileName());
		color(Color.BLACK);
		textHAlignRight();
	  
		text("0%");
	}
}
