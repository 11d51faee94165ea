/*
 * Stacks every section of the music window vertically, top to bottom: file name heading, file
 * button, selected file text, the LastRowBuilder row, the play endless row, the initial pause row,
 * the activation heading and row, and finally OK and Cancel, with spacer panels between them. The
 * order of the panel calls is the order on screen.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * The content panel of the music window.
 */
final class MusicPanelBuilder extends PanelBuilder {

	final MusicWindowBuilder builder;

	MusicPanelBuilder(MusicWindowBuilder builder) {
		super();
		// Assigned before any child is built, because the children reach the bundle through it.
		this.builder = builder;
		childLayoutVertical();
		panel(new TopSpacerPanelBuilder3(this));
		panel(new FilenameHeaderPanelBuilder(this));
		panel(new FilenameSpacerPanelBuilder(this));
		panel(new FileButtonRowBuilder(this));
		panel(new FileSpacerPanelBuilder(this));
		panel(new FilenameRowBuilder(this));
		panel(new LastSpacerPanelBuilder(this));
		panel(new LastRowBuilder(this));
		panel(new TopSpacerPanel3(this));
		panel(new PlayEndlessRowBuilder(this));
		panel(new SecondSpacerPanelBuilder(this));
		panel(new InitialPauseRowBuilder2(this));
		panel(new ActivationSpacerPanelBuilder(this));
		panel(new ActivationHeaderPanelBuilder(this));
		panel(new ActivationSpacerPanelBuilder2(this));
		panel(new ActivationRowBuilder(this));
		panel(new ButtonSpacerPanelBuilder3(this));
		panel(new ButtonRowSpacerPanelBuilder(this));
		panel(new ButtonRowBuilder(this));
	}
}
