/*
 * OK button of the slow-motion dialog's button row: 48% wide, 22 scaled pixels tall, with 5 scaled
 * pixels of margin on each side. It matches CancelButtonBuilder3 except that it is explicitly
 * focusable.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class OkButtonBuilder3 extends ButtonBuilder {
	OkButtonBuilder3(WarningButtonRowPanelBuilder row, String id, String text) {
		super(id, text);
		width("48%");
		height((new StringBuilder(String.valueOf(22 * Simulator.scale))).append("px").toString());
		marginLeft((new StringBuilder(String.valueOf(5 * Simulator.scale))).append("px").toString());
		marginRight((new StringBuilder(String.valueOf(5 * Simulator.scale))).append("px").toString());
		focusable(true);
	}
}
