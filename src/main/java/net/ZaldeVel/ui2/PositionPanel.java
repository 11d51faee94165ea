/*
 * Stacks the position dialog vertically: a header, then the X, Y and Z input rows with spacers
 * between them, then the buttons.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PositionPanel extends PanelBuilder {

	PositionPanel(final PositionWindow window) {

		super();

		// This is set before the children are built, because they read window to reach the popup's
		// bundle.
		this.window = window;

		childLayoutVertical();

		panel(new PositionHeaderPanel(this));
		panel(new PositionTopSpacer(this));
		panel(new XInputRow(this));
		panel(new PositionMiddleSpacer(this));
		panel(new YInputRow(this));
		panel(new PositionLowerSpacer(this));
		panel(new ZInputRow(this));
		panel(new PositionBottomSpacer(this));
		panel(new PositionButtonRow(this));

	}

	final PositionWindow window;

}
