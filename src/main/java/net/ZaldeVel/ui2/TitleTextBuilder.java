/*
 * Black, left-aligned title in the app font. It reads "rotorTransparency" from the bundle by
 * walking the cell, row, panel, window and popup references.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class TitleTextBuilder extends TextBuilder {

	TitleTextBuilder(TitleCellBuilder cell) {
		
		super();
		
		height(22 * Simulator.scale + "px");
		
		font(FontManager.getInstance().getFontFileName());
		color(Color.BLACK);
		textHAlignLeft();
	  
	    text(cell.row.parent.window.popup.strings.getString("rotorTransparency"));
	}
}
