/*
 * Builds the right-aligned laminar speed text field, 30% of its row, with input filtered by a
 * positive-number mapping.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;

import net.ZaldeVel.nifty.FontManager;

/** Built a text field for the laminar wind speed. */
final class LaminarSpeedFieldBuilder extends TextFieldBuilder {

	LaminarSpeedFieldBuilder(LaminarSpeedRowBuilder rowBuilder,
			final String name, final String fieldText) {
		super(name, fieldText);
		alignRight();
		this.textHAlignRight();
		// The mapping is named by class name; the popup divides the parsed value by 3.6, so
		// entering 36 stores 10 m/s.
		inputMapping("net.ZaldeVel.nifty.InputMappingPositiveNumber");
		font(FontManager.getInstance().getFontFileName());
		this.width("30%");
	}
}
