/*
 * Builds a left-aligned black label in the shared font, reading the useAsStandardDevice text from
 * the bundle reached through the row's parent window owner.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.nifty.FontManager;

final class UseAsStandardTextBuilder extends TextBuilder {

	UseAsStandardTextBuilder(final ButtonRowPanel2 buttonRowPanel2) {
		alignLeft();
		textHAlignLeft();
		font(FontManager.getInstance().getFontFileName());
		color(Color.BLACK);
		text(buttonRowPanel2.parent.window.owner.bundle
				.getString("useAsStandardDevice"));
	}
}
