/*
 * Builds a full-width, 25-high, right-aligned horizontal row of buttons whose labels come from the
 * localization bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;

/**
 * Button row of the message popup: OK, and for update messages the update button.
 */
final class ShadowWarningPanel extends PanelBuilder {

	ShadowWarningPanel(final SettingsPanel panel) {
		width("100%");
		height(25 * Simulator.scale + "px");
		focusable(false);
		childLayoutHorizontal();
		alignRight();
		// The update button is added first, so in the horizontal layout it sits left of OK; for
		// other messages OK stands alone.
		if (panel.parent.owner.owner.isUpdate) {
			control(new WarningUpdateButton(this, "buttonWarningUpdate",
					Localization.getInstance().getBundle().getString("updateButton")));
		}
		control(new WarningOkButtonBuilder(this, "buttonWarningOk",
				Localization.getInstance().getBundle().getString("buttonOK")));
	}
}
