/*
 * Configures the file selection button as a focusable button 100 by 22 pixels, with each dimension
 * multiplied by Simulator.scale.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class FileButtonBuilder extends ButtonBuilder {

	FileButtonBuilder(FileButtonRowBuilder parent, String id, String text) {
		super(id, text);
		width(100 * Simulator.scale + "px");
		height(22 * Simulator.scale + "px");
		focusable(true);
	}
}
