/*
 * Builds the vertical panel that holds the file selector control; owner lets that control's
 * builder reach the popup's settings.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FileSelectPanelBuilder extends PanelBuilder {

	FileSelectWindowBuilder owner;
	
	FileSelectPanelBuilder(final FileSelectWindowBuilder buildForNiftyControls2) {
		super();
		owner = buildForNiftyControls2;
		childLayoutVertical();
		control(new FileSelectorControlBuilder(this, "fileSelector", "FileSelectionControl"));
	}
}
