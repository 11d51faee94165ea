/*
 * Builds the failure row's label: black, left-aligned, 22 scaled units tall and in the shared font
 * file.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class FailureLabelText extends TextBuilder
{
	FailureLabelText(FailureLabelCellPanel owner)
	{
		this.height(22 * Simulator.scale + "px");
		this.font(FontManager.getInstance().getFontFileName());
		this.textHAlignLeft();
		this.color(Color.BLACK);
		// Walks from cell to row to window content, then through its window and popup to the
		// string table.
		this.text(owner.parent.parent.window.popup.strings.getString("failureActive"));
	}
}
