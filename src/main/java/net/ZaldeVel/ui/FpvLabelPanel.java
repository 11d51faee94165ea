package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Label area, padded ten scaled pixels on both sides.
 */
final class FpvLabelPanel extends PanelBuilder {

	/**
	 * The surrounding row
	 */
	FpvRowPanel fpvRow;

	/**
	 * Creates and initializes the FpvLabelPanel object
	 * 
	 * @param fpvRow
	 *            the surrounding row
	 */
	FpvLabelPanel(FpvRowPanel fpvRow) {
		super();
		this.fpvRow = fpvRow;

		width("80%");
		childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");

		text(new FpvLabelTextBuilder(this));
	}

}
