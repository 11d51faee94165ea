/*
 * Cancel button of the slow-motion dialog's button row. It takes 48% of the row width, is 22
 * scaled pixels tall, and has 5 scaled pixels of margin on each side. Unlike OkButtonBuilder3, it
 * does not set focusable.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class CancelButtonBuilder3 extends ButtonBuilder {
	CancelButtonBuilder3(WarningButtonRowPanelBuilder row, String id, String text) {
		super(id, text);
		width("48%");
		height((new StringBuilder(String.valueOf(22 * Simulator.scale))).append("px").toString());
		marginLeft((new StringBuilder(String.valueOf(5 * Simulator.scale))).append("px").toString());
		marginRight((new StringBuilder(String.valueOf(5 * Simulator.scale))).append("px").toString());
	}
}
