/*
 * Styled title bar heading the ambient sound section.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class AmbientTitlePanelBuilder extends PanelBuilder {
	AmbientTitlePanelBuilder(SoundPanelBuilder parentPanel) {
		super();
		// Set first, because AmbientLabelBuilder reads the bundle through parentPanel while it is
		// built.
		this.parentPanel = parentPanel;
		childLayoutVertical();
		style("helixbar");
		text(new AmbientLabelBuilder(this));
	}

	SoundPanelBuilder parentPanel;
}
