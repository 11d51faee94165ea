/*
 * Holds the drop-down with id dropDownInitialPause, the id that MusicPopup and MusicButtonListener
 * look up, in the right 40 percent of the row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class InitialPauseDropDownPanelBuilder extends PanelBuilder {

	InitialPauseDropDownPanelBuilder(InitialPauseRowBuilder2 parent) {
		width("40%");
		childLayoutVertical();
		control(new InitialPauseDropDownBuilder(this, "dropDownInitialPause"));
	}
}
