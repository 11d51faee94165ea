/*
 * Builds a full-width, non-focusable footer, 30 scaled pixels high, that right-aligns an OK button
 * with a scaled ten-pixel right margin.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.i18n.Localization;

/**
 * Panel holding the ok button for warning message dialog.
 */
final class WarningFooterPanelBuilder extends PanelBuilder {

	WarningFooterPanelBuilder(StatisticsTablePanel context) {
		width("100%");
		height(30 * Simulator.scale + "px");
		focusable(false);
		childLayoutVertical();
		alignRight();
		marginRight(10 * Simulator.scale + "px");

		// The caption comes from the global Localization bundle rather than from a popup's bundle.
		this.control(new WarningOkButtonBuilder2(this,
				"buttonWarningOkMitCheckBox", Localization.getInstance()
						.getBundle().getString("buttonOK")));
	}
}
