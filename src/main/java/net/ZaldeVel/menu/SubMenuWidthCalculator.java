package net.ZaldeVel.menu;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.FontManager;

/**
 * Callback for dynamically sizing the text items of the text HUD submenu.
 *
 */
public final class SubMenuWidthCalculator implements SizeProvider {

	/** The parent screen. */
	private HudOptionsScreen hudScreen;
	
	/**
	 * Create an instance of this class.
	 *
	 * @param  hudScreen  the HUD screen
	 */
 	protected SubMenuWidthCalculator(HudOptionsScreen hudScreen) {
		this.hudScreen = hudScreen;
	}

 	/**
 	 * {@inheritDoc} <br>
 	 * Adjust item width according to locales.
 	 */
 	@Override
	public final int getSize() {
 		// Reloads the bundle into the parent screen's field so that submenu widths follow the
 		// current locale.
 		hudScreen.messages = Localization.getInstance().getBundle();
 		
 		// Same sizing rule as the main panel with a minimum of 30, e.g. a widest label of 40.2
 		// gives 41 * 1.2 = 49.2, cast to 49.
 		float maxLength = 30.0f;
		float length;
 		String[] texts = new String[4];
 		texts[0] = hudScreen.messages.getString("showRpm");
 		texts[1] = hudScreen.messages.getString("showPitch");
 		texts[2] = hudScreen.messages.getString("showAltimeter");
 		texts[3] = hudScreen.messages.getString("showSpeedmeter");
 		for (int idx = 0; idx < 4; idx++) {
	 		length = FontManager.getInstance().getTextWidth(texts[idx]);
	 		if (length > maxLength) {
	 			maxLength = length;
	 		}
 		}

 		return (int)(Math.ceil(maxLength)*1.2f);
 	}

}
