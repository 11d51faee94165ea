/*
 * Stacks the who-controls-what section in the left half of the content row: a title bar, a header
 * row, then the pitch, nick, roll and rudder rows with a 6-pixel scaled gap after each row except
 * the last. At scale 1, everything below the title bar takes 5 × 22 + 5 × 6 = 140 pixels.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HoverSettingsColumnBuilder extends PanelBuilder {

	HoverContentRowBuilder contentRow;

	HoverSettingsColumnBuilder(final HoverContentRowBuilder contentRow) {
		super();
		// Assigned before the child panels are built, so their text builders can reach the bundle
		// through contentRow.
		this.contentRow = contentRow;
		this.focusable(false);
		this.childLayoutVertical();
		this.width("50%");
		this.panel(new HoverTitleBarBuilder(this));
		this.panel(new HoverTitleGapBuilder(this));
		this.panel(new HoverHeaderRowBuilder(this));
		this.panel(new HoverHeaderGapBuilder(this));
		this.panel(new HoverPitchRowBuilder(this));
		this.panel(new HoverPitchGapBuilder(this));
		this.panel(new HoverNickRowBuilder(this));
		this.panel(new HoverNickGapBuilder(this));
		this.panel(new HoverRollRowBuilder(this));
		this.panel(new HoverRollGapBuilder(this));
		this.panel(new HoverRudderRowBuilder(this));
	}
}
