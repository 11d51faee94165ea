package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * Left aligned black label; the text comes from the popup's bundle through the owner chain.
 */
final class LoopBackDurationLabel extends TextBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Create an instance of this class.
	 *
	 * @param owner panel containing this text control
	 */
	LoopBackDurationLabel(LoopBackDurationLabelCell owner) {

		// invoke superclass constructor
		super();

		// specify size, font, and color for this text control
		this.height(22 * Simulator.scale + "px");
		// Shared font file from FontManager so the labels render alike.
		this.font(FontManager.getInstance().getFontFileName());
		this.textHAlignLeft();
		this.color(Color.BLACK);

		// specify the text for this text control
		this.text(owner.owner.owner.window.popup.bundle.getString("loopBackDuration"));
	}

}
