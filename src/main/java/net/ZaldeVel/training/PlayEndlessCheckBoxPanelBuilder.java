/*
 * Puts the check box with id checkBoxPlayEndless, which MusicPopup and MusicButtonListener look
 * up, into the right half of its row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PlayEndlessCheckBoxPanelBuilder extends PanelBuilder {
	PlayEndlessCheckBoxPanelBuilder(PlayEndlessRowBuilder parent) {
		childLayoutVertical();
		width("50%");
		control(new PlayEndlessCheckBoxBuilder(this, "checkBoxPlayEndless"));
	}
}
