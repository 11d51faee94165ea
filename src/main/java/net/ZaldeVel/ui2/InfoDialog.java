/*
 * Message dialog of 300 by 215 scaled pixels whose window title depends on type: 1 gives the
 * warning title, 2 the error title, and any other value the info title. The window is built into
 * the popup element inherited from WarningPopup. Focus is then scheduled on the button with id
 * "buttonWarningOkMitCheckBox".
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.elements.Element;

import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.i18n.Localization;

public final class InfoDialog extends WarningPopup {
	public InfoDialog(SimulatorApp app, Element parentElement, String message, int type) {
		super(300 * Simulator.scale, 215 * Simulator.scale, app, parentElement);
		this.message = message;
		this.type = type;
		String title;
		// For example, type 0 or 3 falls through to the default info title.
		switch (this.type) {
		case 1:
			title = Localization.getInstance().getBundle().getString("windowTitleWarning");
			break;

		case 2:
			title = Localization.getInstance().getBundle().getString("windowTitleError");
			break;

		default:
			title = Localization.getInstance().getBundle().getString("windowTitleInfo");
			break;
		}
		this.element = (new OptionsWindowBuilder(this, "wi", title)).build(this.nifty, this.screen, this.popupElement);
		scheduleFocus("buttonWarningOkMitCheckBox");
	}

	/**
	 * Does nothing here, whereas SoundSettingsPopup closes its popup in onChanged.
	 */
	@Override
	public final void onChanged() {
	}

	String message;
	private int type;
}
