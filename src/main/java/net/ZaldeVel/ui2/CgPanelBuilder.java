/*
 * Vertical content of the CG dialog, from top to bottom: spacer, title row, spacer, slider row,
 * spacer and button row. It keeps the window builder so the title and button builders can reach
 * the dialog's bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class CgPanelBuilder extends PanelBuilder {
	final CgWindowBuilder windowBuilder;

	CgPanelBuilder(CgWindowBuilder windowBuilder) {
		super();

		this.windowBuilder = windowBuilder;

		this.childLayoutVertical();

		this.panel(new CgTopSpacerBuilder(this));
		this.panel(new CgTitleRowBuilder(this));
		this.panel(new CgBottomSpacerBuilder(this));
		this.panel(new CgSliderRowBuilder(this));
		this.panel(new CgButtonSpacerBuilder(this));
		this.panel(new CgButtonRowBuilder(this));
	}
}
