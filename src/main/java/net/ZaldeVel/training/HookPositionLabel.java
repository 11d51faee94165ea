package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * Left aligned black label; the text is looked up through the owner chain to the window builder's
 * popup.
 */
final class HookPositionLabel extends TextBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Create an instance of this class.
	 *
	 * @param owner panel containing this text control
	 */
	HookPositionLabel(HookPositionLabelCell owner) {

		// invoke superclass constructor
		super();

		// specify size, font, and color for this text control
		this.height(22 * Simulator.scale + "px");
		// Uses the shared font file from FontManager so every label in the popup renders alike.
		this.font(FontManager.getInstance().getFontFileName());
		this.textHAlignLeft();
		this.color(Color.BLACK);

		// specify the text for this text control
		this.text(owner.owner.owner.windowBuilder.owner.bundle.getString("ropeHookPosition"));
	}

}
