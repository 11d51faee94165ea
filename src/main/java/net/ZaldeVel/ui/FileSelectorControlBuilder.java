/*
 * Creates the FileSelectionControl and passes it the cancel label from the bundle, plus the open
 * label, filter text and filter ending read from the FileSelectPopup two owners up.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class FileSelectorControlBuilder extends ControlBuilder {

	FileSelectorControlBuilder(final FileSelectPanelBuilder fileSelectPanelBuilder, final String id, final String name) {
		super(id, name);
		set("textButtonCancel", fileSelectPanelBuilder.owner.owner.bundle.getString("buttonCancel"));
		set("textButtonOpen", fileSelectPanelBuilder.owner.owner.openButtonText);
		set("filterText", fileSelectPanelBuilder.owner.owner.filterText);
		set("filterEnding", fileSelectPanelBuilder.owner.owner.filterEnding);
	}
}
