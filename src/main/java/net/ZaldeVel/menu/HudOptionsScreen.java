package net.ZaldeVel.menu;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.camera.*;
import net.ZaldeVel.i18n.LocaleListener;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.mode.AppMode;
import net.ZaldeVel.mode.ModeListener;
import net.ZaldeVel.mode.ModeManager;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.NiftyMenu;
import net.ZaldeVel.nifty.MenuListener;

/**
 * Nifty screen for selection of HUD menu options.
 *
 */
public final class HudOptionsScreen extends NiftyScreen implements MenuListener, // menu events
		ModeListener, HudToggleListener, CompassVisibilityListener, HelpVisibilityListener, // overlay visibility
		ArrowVisibilityListener, ThrottleListener, FpsVisibilityListener, // overlay visibility
		ToggleListener, TrackVisibilityListener, RadarVisibilityListener, // overlay visibility
		ExhaustListener, OverlayStateListener, EmissionListener, // overlay visibility
		StateListener, VisibilityListener, // overlay visibility
		SpeedVisibilityListener, IasVisibilityListener, GMeterVisibilityListener, // overlay visibility
		AltitudeListener, PlaybackListener, // overlay visibility
		EffectStateListener, ShowListener, SpeedListener2, // overlay visibility
		EffectToggleListener, LocaleListener {

	/** Submenu for the text HUDs. */ 
	private NiftyMenu subMenu;

	/** Submenu-Listener */
	private SubMenuListener subMenuListener;

	/**
	 * Create an instance of this class.
	 *
	 * @param  simulator  the simulator controller
	 * @param  app        the simulator GUI
	 * @param  nifty      the Nifty GUI engine
	 * @param  screen     the GUI screen
	 */
 	public HudOptionsScreen(Simulator simulator, SimulatorApp app, Nifty nifty, Screen screen) {
		// Registers this screen as the single listener of every overlay singleton, so each
		// overlay's state change is mirrored into the matching check box; setListener suggests one
		// listener per overlay, so a later screen registering would replace this one.
		super(simulator, app, nifty, screen);
		ModeManager.getInstance().addListener(this);
		HudDisplay.getInstance().setListener(this);
		CompassOverlay.getInstance().setListener(this);
		HelpOverlay.getInstance().setListener(this);
		ArrowOverlay.getInstance().setListener(this);
		ThrottleController.getInstance().setListener(this);
		FpsOverlay.getInstance().setListener(this);
		FlightController.getInstance().setListener(this);
		TrackOverlay.getInstance().setListener(this);
		RadarOverlay.getInstance().setListener(this);
		ExhaustEffect.getInstance().setListener(this);
		FlightStateController.getInstance().setListener(this);
		ReplayController.getInstance().setListener(this);
		SpeedOverlay.getInstance().setListener(this);
		SpeedController.getInstance().setListener(this);
		VelocityController.getInstance().setListener(this);
		AltitudeDisplay.getInstance().setListener(this);
		PlaybackOverlay.getInstance().setListener(this);
		OverlayEffectController.getInstance().setListener(this);
		CabinController.getInstance().setListener(this);
		SmokeEffect.getInstance().setListener(this);
		EffectController.getInstance().setListener(this);
		CompassOverlay2.getInstance().setListener(this);
		SpeedDisplay.getInstance().setListener(this);
	}

	/**
	 * {@inheritDoc} <br>
	 * Update screen content after locale change.
	 */
 	@Override
	public final void update() {
		// Reloads the bundle on each call, so a locale switch picks up new texts without
		// rebuilding the menu.
		messages = Localization.getInstance().getBundle();

		// Indices must match the order items are added in init(): 0 to 14 are the first check
		// boxes, 15 is the submenu entry and 16 is the separator, which is why 16 is skipped here.
		panel.setItemText(0, messages.getString("showHUD"));
		panel.setItemText(1, messages.getString("showSimpleHUD"));
		panel.setItemText(2, messages.getString("showSticks"));
		panel.setItemText(3, messages.getString("showAltimeter"));
		panel.setItemText(4, messages.getString("showIASmeter"));
		panel.setItemText(5, messages.getString("showSpeedmeter"));
		panel.setItemText(6, messages.getString("showVariometer"));
		panel.setItemText(7, messages.getString("showGmeter"));
		panel.setItemText(8, messages.getString("showStallMeter"));
		panel.setItemText(9, messages.getString("showSlipMeter"));
		panel.setItemText(10, messages.getString("showSideMeter"));
		panel.setItemText(11, messages.getString("showWindMeter"));
		panel.setItemText(12, messages.getString("showPlaneStall"));
		panel.setItemText(13, messages.getString("showFlaps"));
		// Item 14 reuses the sticks text with a suffix rather than having a key of its own.
		panel.setItemText(14, messages.getString("showSticks") + " (4in1)");
		// The submenu label is not localized and stays the same in every locale.
		panel.setItemText(15, "Text HUDs");
		// Submenu indices 0 to 3 follow the order of subMenu.addItemWithOptions in init().
		subMenu.setItemText(0, messages.getString("showRpm"));
		subMenu.setItemText(1, messages.getString("showPitch"));
		subMenu.setItemText(2, messages.getString("showAltimeter"));
		subMenu.setItemText(3, messages.getString("showSpeedmeter"));
		// Item 16 is the separator and keeps its dashed text, so numbering resumes at 17.
		panel.setItemText(17, messages.getString("showDetailDisplay"));
		panel.setItemText(18, messages.getString("showStatusLine"));
		panel.setItemText(19, messages.getString("showKeyboardDefinitions"));
		panel.setItemText(20, messages.getString("showTimer"));
	}

	/**
	 * {@inheritDoc} <br>
	 * Initialize the screen after loading.
	 */
 	@Override
	protected final void init() {
 		//---------------------------------------------------
 		// Main menu
 		//---------------------------------------------------

		// create menu panel and set up listener
		panel = new NiftyMenu(nifty, screen, false, this);

		// add check box items
		panel.addItemWithOptions("", true, null, true, false);  // show/hide HUD display
		// Each check box item gets an empty label here; update() fills in the localized text
		// afterwards, so adding or moving an item here means shifting every index in update(),
		// applyHudToggle and the setters.
		panel.addItemWithOptions("", true, null, true, false);  // show/hide simple HUD
		panel.addItemWithOptions("", true, null, true, false);  // show/hide sticks display
		panel.addItemWithOptions("", true, null, true, false);  // show/hide altimeter display
		panel.addItemWithOptions("", true, null, true, false);  // show/hide IAS meter
		panel.addItemWithOptions("", true, null, true, false);  // show/hide speed meter
		panel.addItemWithOptions("", true, null, true, false);  // show/hide variometer
		panel.addItemWithOptions("", true, null, true, false);  // show/hide G-meter
		panel.addItemWithOptions("", true, null, true, false);  // show/hide stall meter
		panel.addItemWithOptions("", true, null, true, false);  // show/hide slip meter
		panel.addItemWithOptions("", true, null, true, false);  // show/hide side meter
		panel.addItemWithOptions("", true, null, true, false);  // show/hide wind meter
		panel.addItemWithOptions("", true, null, true, false);  // show/hide aircraft stall meter
		panel.addItemWithOptions("", true, null, true, false);  // show/hide flaps display
		panel.addItemWithOptions("", true, null, true, false);  // show/hide sticks display (four in one)

		// create text HUD submenu with check box list items
		subMenu = new NiftyMenu(nifty, screen, false, new SubMenuWidthCalculator(this));
		// These four entries are indices 0 to 3 of the submenu and must stay in step with
		// SubMenuListener and SubMenuWidthCalculator.
		subMenu.addItemWithOptions("", true, null, true, false);  // RPM
		subMenu.addItemWithOptions("", true, null, true, false);  // pitch
		subMenu.addItemWithOptions("", true, null, true, false);  // altimeter
		subMenu.addItemWithOptions("", true, null, true, false);  // speed meter
		// The submenu gets its own listener, so its checks report submenu indices 0 to 3 and never
		// reach applyHudToggle, whose indices belong to the main panel.
		subMenuListener = new SubMenuListener(this);
		subMenu.setListener(subMenuListener);
		// Added as main panel index 15; the separator that follows becomes index 16.
		panel.addItem("", true, subMenu);

		// separator and further check box items
		panel.addItem("-----------------", false, null);
		// These become panel indices 17 to 20, which is what the setters and applyHudToggle use
		// for them.
		panel.addItemWithOptions("", true, null, true, false);  // show/hide detail display
		panel.addItemWithOptions("", true, null, true, false);  // show/hide status line
		panel.addItemWithOptions("", true, null, true, false);  // show keyboard definitions
		panel.addItemWithOptions("", true, null, true, false); // show/hide timer

		// set menu panel listener
		panel.setListener(this);
	}

	/**
	 * {@inheritDoc} <br>
	 * Nothing to do.
	 *
	 * @param   index   the item index
	 */
 	@Override
	public final void onItemSelected(int index) {
	}

 	/**
 	 * Apply an on/off flag to a HUD overlay item.
 	 */
 	private static void applyHudToggle(int index, boolean on) {
 		// The index is a main panel position, and each branch maps one check box to one overlay
 		// singleton, so the mapping must follow the add order in init(). Indices with no branch
 		// (15, 16 and anything above 21) do nothing; 15 and 16 are the submenu entry and the
 		// separator.
 		if (index == 0) {
 			if (on) {
 				HudDisplay.getInstance().armAttach();
 			} else {
 				HudDisplay.getInstance().requestRemove();
 			}
 			return;
 		}
 		
 		if (index == 1) {
 			if (on) {
 				CompassOverlay.getInstance().requestShow();
 			} else {
 				CompassOverlay.getInstance().requestHide();
 			}
 			return;
 		}
 		
 		if (index == 2) {
 			if (on) {
 				HelpOverlay.getInstance().requestShow();
 			} else {
 				HelpOverlay.getInstance().requestHide();
 			}
 			return;
 		}
 		
 		if (index == 3) { // altimeter
 			if (on) {
 				// This index arms or stops the replay controller rather than calling show or hide.
 				net.ZaldeVel.camera.ReplayController.getInstance().arm();
 			} else {
 				net.ZaldeVel.camera.ReplayController.getInstance().requestStop();
 			}
 			return;
 		}

 		if (index == 4) { // IAS meter
 			if (on) {
 				SpeedController.getInstance().armAttach();
 			} else {
 				SpeedController.getInstance().requestRemove();
 			}
 			return;
 		}
 		
 		if (index == 5) {
 			if (on) {
 				net.ZaldeVel.camera.SpeedOverlay.getInstance().requestShow();
 			} else {
 				net.ZaldeVel.camera.SpeedOverlay.getInstance().requestHide();
 			}
 			return;
 		}
 		
 		if (index == 6) {
 			if (on) {
 				AltitudeDisplay.getInstance().requestShow();
 			} else {
 				AltitudeDisplay.getInstance().requestHide();
 			}
 			return;
 		}

 		if (index == 7) { // G meter
 			if (on) {
 				VelocityController.getInstance().armAttach();
 			} else {
 				VelocityController.getInstance().requestRemove();
 			}
 			return;
 		}
 				
 		if (index == 8) {
 			if (on) {
 				net.ZaldeVel.camera.TrackOverlay.getInstance().requestShow();
 			} else {
 				net.ZaldeVel.camera.TrackOverlay.getInstance().requestHide();
 			}
 			return;
 		}

 		if (index == 9) {
 			if (on) {
 				RadarOverlay.getInstance().requestShow();
 			} else {
 				RadarOverlay.getInstance().requestHide();
 			}
 			return;
 		}

 		if (index == 10) { // side meter
 			if (on) {
 				ExhaustEffect.getInstance().requestStart();
 			} else {
 				ExhaustEffect.getInstance().requestStop();
 			}
 			return;
 		}
 		
 		if (index == 11) { // wind meter
 			if (on) {
 				FlightController.getInstance().requestStart();
 			} else {
 				FlightController.getInstance().requestStop();
 			}
 			return;
 		}
 		
 		if (index == 12) { // plane stall
 			if (on) {
 				OverlayEffectController.getInstance().requestStart();
 			} else {
 				OverlayEffectController.getInstance().requestStop();
 			}
 			return;
 		}

 		if (index == 13) { // flaps
 			if (on) {
 				CabinController.getInstance().requestStart();
 			} else {
 				CabinController.getInstance().requestStop();
 			}
 			return;
 		}
 		
 		if (index == 14) {
 			if (on) {
 				ArrowOverlay.getInstance().requestShow();
 			} else {
 				ArrowOverlay.getInstance().requestHide();
 			}
 			return;
 		}
 		
 		if (index == 17) {
 			if (on) {
 				ThrottleController.getInstance().requestStart();
 			} else {
 				ThrottleController.getInstance().requestStop();
 			}
 			return;
 		}
 		
 		if (index == 18) {
 			if (on) {
 				FpsOverlay.getInstance().requestShow();
 			} else {
 				FpsOverlay.getInstance().requestHide();
 			}
 			return;
 		}

 		if (index == 19) {
 			if (on) {
 				FlightStateController.getInstance().armAttach();
 			} else {
 				FlightStateController.getInstance().requestRemove();
 			}
 			return;
 		}

 		if (index == 20) { // timer
 			if (on) {
 				PlaybackOverlay.getInstance().requestShow();
 			} else {
 				PlaybackOverlay.getInstance().requestHide();
 			}
 			return;
 		}
 		
 		// Index 21 is beyond the 21 items (0 to 20) that init() adds, so no item in this panel
 		// reaches this branch.
 		if (index == 21) {
 			if (on) {
 				CameraEffect.getInstance().requestStart();
 			} else {
 				CameraEffect.getInstance().requestStop();
 			}
 			return;
 		}
 	}

 	/**
 	 * {@inheritDoc} <br>
 	 * Enable the respective item.
 	 *
 	 * @param   index   the item index
 	 */
 	@Override
	public final void onItemChecked(int index) {
 		// Called by the menu when a check box is ticked; both paths share applyHudToggle so on and
 		// off always hit the same target.
 		applyHudToggle(index, true); 		
 	}

 	/**
 	 * {@inheritDoc} <br>
 	 * Disable the respective item.
 	 *
 	 * @param   index   the item index
 	 */
 	@Override
	public final void onItemUnchecked(int index) {
 		applyHudToggle(index, false);
 	}

 	/**
 	 * {@inheritDoc} <br>
 	 * Nothing to do.
 	 *
 	 * @param   mode    the updated application mode
 	 */
 	@Override
	public final void onModeChanged(AppMode mode) {
 	}

	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate display.
	 *
	 * @param   enabled   true if to be enabled
	 */
 	@Override
	public final void onHudToggle(boolean enabled) {
		// The overlay reports its state back through these setters so the check box follows
		// changes made elsewhere, such as by a key binding.
		panel.setItemChecked(0, enabled);
	}

	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate display.
	 *
	 * @param   enabled   true if to be enabled
	 */
	@Override
	public final void setSimpleHudVisible(boolean enabled) {
		panel.setItemChecked(1, enabled);
	}

	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate display.
	 *
	 * @param   enabled   true if to be enabled
	 */
	@Override
	public final void setFourSticksVisible(boolean enabled) {
		panel.setItemChecked(14, enabled);
	}

	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate list entry.
	 *
	 * @param   enabled   true if to be enabled
	 */
	@Override
	public final void setSticksVisible(boolean enabled) {
		panel.setItemChecked(2, enabled);		
	}

	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate list entry.
	 *
	 * @param   enabled   true if to be enabled
	 */
	@Override
	public final void setIasVisible(boolean enabled) {
		panel.setItemChecked(4, enabled);
	}

	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate list entry.
	 *
	 * @param   enabled   true if to be enabled
	 */
	@Override
	public final void setGMeterVisible(boolean enabled) {
		panel.setItemChecked(7, enabled);
	}
	
	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate list entry.
	 *
	 * @param   enabled   true if to be enabled
	 */
	@Override
	public final void onVisibilityChanged(boolean enabled) {
		// This generic callback drives item 6, the variometer entry.
		panel.setItemChecked(6, enabled); // variometer
	}

	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate list entry.
	 *
	 * @param   enabled   true if to be enabled
	 */
	@Override
	public final void onOverlayActiveChanged(boolean enabled) { // plane stall
		panel.setItemChecked(12, enabled);
	}

	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate list entry.
	 *
	 * @param   enabled   true if to be enabled
	 */
	@Override
	public final void onCabinDisplayToggled(boolean enabled) {
		panel.setItemChecked(13, enabled);
	}

	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate list entry.
	 *
	 * @param   enabled   true if to be enabled
	 */
	@Override
	public final void setEmitting(boolean enabled) {
		panel.setItemChecked(10, enabled);
	}

	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate list entry.
	 *
	 * @param   enabled   true if to be enabled
	 */
	@Override
	public final void onThrottleDisplayToggled(boolean enabled) {
		panel.setItemChecked(17, enabled);
	}

	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate list entry.
	 *
	 * @param   enabled   true if to be enabled
	 */
	@Override
	public final void onEffectToggle(boolean enabled) {
		panel.setItemChecked(19, enabled);
	}
	
	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate list entry.
	 *
	 * @param   enabled   true if to be enabled
	 */
	@Override
	public final void setAltimeterVisible(boolean enabled) {
		panel.setItemChecked(3, enabled);
	}

	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate list entry.
	 *
	 * @param   enabled   true if to be enabled
	 */
	@Override
	public final void onWindDisplayToggled(boolean enabled) {
		panel.setItemChecked(11, enabled);
	}

	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate list entry.
	 *
	 * @param   enabled   true if to be enabled
	 */
	@Override
	public final void setSpeedmeterVisible(boolean enabled) {
		panel.setItemChecked(5, enabled);
	}

	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate list entry.
	 *
	 * @param   enabled   true if to be enabled
	 */
	@Override
	public final void setSlipMeterVisible(boolean enabled) {
		panel.setItemChecked(9, enabled);
	}

	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate list entry.
	 *
	 * @param   enabled   true if to be enabled
	 */
	@Override
	public final void setStallMeterVisible(boolean enabled) {
		panel.setItemChecked(8, enabled);
	}

	/**
	 * {@inheritDoc} <br>
	 * Adjust item width according to locales.
	 */
 	@Override
	public final int getSize() {
		// Returns the menu width in pixels: the widest localized label, at least 100, rounded up
		// and scaled by 1.2. Example: a widest label of 150.3 gives ceil to 151, then 151 * 1.2 =
		// 181.2, cast to 181.
		messages = Localization.getInstance().getBundle();

		// return maximum length
 		float maxLength = 100.0f;
		float length;
 		// The order here is independent of the panel order because only the maximum width matters;
 		// a duplicate entry only repeats a measurement.
 		String[] texts = new String[20];
 		texts[0] = messages.getString("showHUD").trim();
 		texts[1] = messages.getString("showSimpleHUD").trim();
 		texts[2] = messages.getString("showSticks").trim();
 		texts[3] = messages.getString("showAltimeter").trim();
 		texts[4] = messages.getString("showIASmeter").trim();
 		texts[5] = messages.getString("showSpeedmeter").trim();
 		texts[6] = messages.getString("showGmeter").trim();
 		texts[7] = messages.getString("showVariometer").trim();
 		texts[8] = messages.getString("showStallMeter").trim();
 		texts[9] = messages.getString("showSlipMeter").trim();
 		texts[10] = messages.getString("showSideMeter").trim();
 		texts[11] = messages.getString("showWindMeter").trim();
 		texts[12] = messages.getString("showDetailDisplay").trim();
 		texts[13] = messages.getString("showStatusLine").trim();
 		texts[14] = messages.getString("showPlaneStall").trim();
 		texts[15] = messages.getString("showPlaneStall").trim();
 		texts[16] = messages.getString("showFlaps").trim();
 		texts[17] = messages.getString("showSticks").trim() + " (4in1)";
 		texts[18] = messages.getString("showKeyboardDefinitions").trim();
 		texts[19] = messages.getString("showTimer").trim();
 		for (int idx = 0; idx < 20; idx++) {
	 		length = FontManager.getInstance().getTextWidth(texts[idx]);
	 		if (length > maxLength) {
	 			maxLength = length;
	 		}
 		}
  		// The 20% margin leaves room beyond the bare text, and the 100 start value sets a minimum
  		// width when every label is shorter.
  		return (int)(Math.ceil(maxLength)*1.2f);
 	}

	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate timer entry.
	 *
	 * @param   enabled   true if to be enabled
	 */
 	@Override
	public final void onVisibilityChanged2(boolean enabled) {
		panel.setItemChecked(20, enabled);
	}

	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate altimeter submenu entry.
	 *
	 * @param   enabled   true if to be enabled
	 */
 	@Override
	public final void onVisibilityChanged4(boolean enabled) {
		subMenu.setItemChecked(2, enabled);		
	}
	
	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate speed meter submenu entry.
	 *
	 * @param   enabled   true if to be enabled
	 */
 	@Override
	public final void onVisibilityChanged3(boolean enabled) {
		subMenu.setItemChecked(3, enabled);		
	}

	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate RPM submenu entry.
	 *
	 * @param   enabled   true if to be enabled
	 */
 	@Override
	public final void setSmokeEmitting(boolean enabled) {
		subMenu.setItemChecked(0, enabled);		
	}

	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate pitch submenu entry.
	 *
	 * @param   enabled   true if to be enabled
	 */
 	@Override
	public final void onActiveChanged(boolean enabled) {
		subMenu.setItemChecked(1, enabled);		
	}

	/**
	 * {@inheritDoc} <br>
	 * Activate/deactivate status line entry.
	 *
	 * @param   on   true if enabled
	 */
 	@Override
	public final void setStatusLineVisible(boolean on) {
		panel.setItemChecked(18, on);		
	}

}
