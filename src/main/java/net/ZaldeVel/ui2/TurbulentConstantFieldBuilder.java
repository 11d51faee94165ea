/*
 * Builds the right-aligned turbulence time constant field, 30% of its row, with a positive-number
 * input mapping.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.textfield.builder.TextFieldBuilder;

import net.ZaldeVel.nifty.FontManager;

/** Built a text field for the turbulent constant. */
final class TurbulentConstantFieldBuilder extends TextFieldBuilder {

	TurbulentConstantFieldBuilder(TurbulentConstantRowBuilder rowBuilder,
			final String turbulentTimeConstant) {
		// The argument is the control id; on OK, negative or unparsable input falls back to 10 s.
		super(turbulentTimeConstant);
		alignRight();
		this.textHAlignRight();
		inputMapping("net.ZaldeVel.nifty.InputMappingPositiveNumber");
		font(FontManager.getInstance().getFontFileName());
		this.width("30%");
	}
}
