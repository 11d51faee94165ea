package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.nifty.FontManager;

final class CopyrightText extends TextBuilder {
	CopyrightText(final LeftLabelPanel a_owner) {
		super();

		// Every text uses the font from the FontManager singleton, so changing it there restyles
		// all labels.
		this.font(FontManager.getInstance().getFontFileName());
		this.color(Color.BLACK);
		this.text("Copyright 2020 by www.rotorsim.example");
	}
}
