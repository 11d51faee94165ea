package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * The Class InnerAreaLabel.
 */
final class InnerAreaLabel extends TextBuilder
{
	
	/**
	 * Instantiates a new inner area label.
	 *
	 * @param parent the parent
	 */
	InnerAreaLabel(final InnerAreaLabelPanel parent) {
		super();
		height(22 * Simulator.minFrameRate + "px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		// Needs the "zoomInnerArea" key in the active bundle; the font and color are set
		// explicitly.
		text(parent.owner.owner.state.settings.profile.localized.strings.bundles.bundle.getString("zoomInnerArea"));
	}
	
	
	
}
