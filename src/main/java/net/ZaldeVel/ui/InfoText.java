/*
 * Black text element in the shared font showing the title text that SplashWindow.getTitleText
 * returns when the builder is constructed.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.splash.SplashWindow;
import net.ZaldeVel.nifty.FontManager;

final class InfoText extends TextBuilder {
	InfoText(final LeftLabelPanel a_owner) {
		super();

		this.font(FontManager.getInstance().getFontFileName());
		this.color(Color.BLACK);
		this.text(SplashWindow.getTitleText());
	}
}
