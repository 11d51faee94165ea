/*
 * Configures the left-aligned label of a keyboard row in the shared font and opaque black, showing
 * the $function placeholder.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;

import net.ZaldeVel.menu.Simulator;

final class FunctionLabelBuilder extends TextBuilder {

	FunctionLabelBuilder(FunctionPanelBuilder builder) {
		width("100%");
		alignLeft();
		textHAlignLeft();
		height(20 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		paddingLeft(4 * Simulator.scale + "px");
		color("#000f");
		text("$function");
	}
}
