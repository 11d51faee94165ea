/*
 * Builds the don't-show-again label text: 30 scaled pixels high, unwrapped, non-focusable,
 * left-aligned and vertically centered.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.FontManager;

/** Label for the check box. */
final class DontShowAgainTextBuilder extends TextBuilder {

	DontShowAgainTextBuilder(CheckboxRowPanel panelBuilder) {
		height(30 * Simulator.scale + "px");
		wrap(false);
		this.focusable(false);
		this.textHAlignLeft();
		this.textVAlignCenter();
		// Reads the global Localization bundle directly, not through an owner chain, so it needs
		// no popup reference.
		this.text(Localization.getInstance().getBundle()
				.getString("dontShowAgain"));
		this.font(FontManager.getInstance().getFontFileName());
	}
}
