/*
 * Builds the header label, styled "helixtext", showing the "registrationName" entry of the popup's
 * strings.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;

final class RegistrationHeaderText extends TextBuilder {

	RegistrationHeaderText(final RegistrationHeaderPanel headerPanel) {

		style("helixtext");

		text(headerPanel.dialog.windowBuilder.popup.strings.getString("registrationName"));

	}

}
