/*
 * Left 70% column of the ambient row, padded left by 10 scaled pixels, holding the localized label
 * text.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class AmbientNamePanelBuilder extends PanelBuilder {
	AmbientNamePanelBuilder(AmbientRowPanelBuilder parentRow) {
		super();
		// Must be set before the label is built, because SoundOnLabelBuilder reaches the bundle
		// through parentRow during construction.
		this.parentRow = parentRow;
		width("70%");
		childLayoutHorizontal();
		paddingLeft((new StringBuilder()).append(10 * Simulator.scale).append("px").toString());
		text(new SoundOnLabelBuilder(this));
	}

	AmbientRowPanelBuilder parentRow;
}
