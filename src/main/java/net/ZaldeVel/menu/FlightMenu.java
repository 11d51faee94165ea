/*
 * Builds a seven-row flight menu for loading and saving flights and for the recording and playback
 * items, and routes clicks on its rows to other singletons and popups. init lays out the rows,
 * update fills in the localized captions, and onModeChanged switches items on or off for the
 * current application mode. The item constants are row positions in the panel that init builds, so
 * they must match the order of the addItem calls. Separators at rows 2 and 5 are why the constants
 * skip those numbers.
 */
package net.ZaldeVel.menu;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.mode.AppMode;
import net.ZaldeVel.mode.ModeListener;
import net.ZaldeVel.mode.ModeManager;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.NiftyMenu;
import net.ZaldeVel.nifty.MenuListener;
import net.ZaldeVel.recorder.ActiveSelection;
import net.ZaldeVel.ui.AskSavePopup;
import net.ZaldeVel.ui.ViewKind;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Flight sub-menu in NiftyGUI.
 *
 */
public final class FlightMenu extends NiftyScreen implements MenuListener, ModeListener {

  /** Load flight. */
  private static final int LOAD = 0;

  /** Store flight. */
  private static final int STORE = 1;

  /** Stop video recording. */
  private static final int VIDEOSTOP = 3;

  /** Stop video playback. */
  private static final int VIDEOSTOP2 = 4;

  /** Show playback control. */
  private static final int JUMPTO = 6;

   /**
   * Constructor.
   *
   * @param owner Application.
   * @param simulator The simulator.
   * @param nifty The Nifty instance.
   * @param screen The screen.
   */
  public FlightMenu(
      final Simulator owner,
      final SimulatorApp simulator,
      final Nifty nifty,
      final Screen screen) {
    super(owner, simulator, nifty, screen);

    // Registers for mode changes so that onModeChanged is called with each new AppMode; nothing in
    // this class removes the registration.
    ModeManager.getInstance().addListener(this);
  }

  /**
   * Needs init to have run, because it writes to the panel created there. It reloads the bundle on
   * each call so that captions follow the current language.
   */
  @Override
  public void update() {
    // Only the five action rows get text; the separator rows keep the dashes set in init.
    messages = Localization.getInstance().getBundle();
    panel.setItemText(LOAD, messages.getString("loadFlight"));
    panel.setItemText(STORE, messages.getString("saveFlight"));
    panel.setItemText(VIDEOSTOP, messages.getString("recordStop"));
    panel.setItemText(VIDEOSTOP2, messages.getString("playStop"));
    panel.setItemText(JUMPTO, messages.getString("playControl"));
  }

  @Override
  protected void init() {
    // Creates the panel and its rows with empty captions; update supplies the text later.
    panel = new NiftyMenu(nifty, screen, false, this);

    panel.addItem("", true, null); // 0: Load flight.
    panel.addItem("", true, null); // 1: Store flight.

    // Added with the second argument false, unlike the action rows; it still takes row 2, which
    // shifts every later index.
    panel.addItem("-----------------", false, null); // 2: -----------------

    panel.addItem("", true, null); // 3: Stop recording.
    panel.addItem("", true, null); // 4: Stop playback.

    panel.addItem("-----------------", false, null); // 5: -----------------

    panel.addItem("", true, null); // 6: Playback control.

    panel.setListener(this);
  }

  /**
   * Chooses an action by matching the clicked row against the constants; separator rows or any
   * unmatched index fall through and do nothing.
   */
  @Override
  public void onItemSelected(final int index) {
    if (index == LOAD) {
      SelectionMenus.getInstance().showFlightSelection();
    } else if (index == JUMPTO) { // Playback control
      ActiveSelection.getInstance().showPlayControl();
    } else if (index == VIDEOSTOP2) {
      SimulatorApp.setCursorFlags(false, false);
    } else if (index == VIDEOSTOP) {
      SimulatorApp.flushTextures();
    } else if (index == STORE) {
      // Locks the mouse cursor first, then opens the save popup for the flight part of the current
      // scene.
      MouseCursorToggle.getInstance().lock();
      new AskSavePopup(window, ViewKind.FLIGHT_PART, scene);
    }
  }

  @Override
  public void onItemChecked(final int index) {
    // Nothing to do here.
  }

  @Override
  public void onItemUnchecked(final int index) {
    // Nothing to do here.
  }

  /**
   * Has three cases. VIDEO enables all five action rows. ONLINE_CLIENT and ONLINE_SERVER disable
   * all five. Any other mode enables only load and stop-recording.
   */
  @Override
  public void onModeChanged(final AppMode mode) {
    if (mode == AppMode.VIDEO) {
      panel.setItemEnabled(LOAD, true); // Load flight.
      panel.setItemEnabled(STORE, true); // Store flight.
      panel.setItemEnabled(JUMPTO, true); // Jump to.
      panel.setItemEnabled(VIDEOSTOP2, true); // Stop video.
      panel.setItemEnabled(VIDEOSTOP, true); // Stop recording.
    } else if (mode == AppMode.ONLINE_CLIENT || mode == AppMode.ONLINE_SERVER) {
      panel.setItemEnabled(LOAD, false); // Load flight.
      panel.setItemEnabled(STORE, false); // Store flight.
      panel.setItemEnabled(VIDEOSTOP2, false); // Stop video.
      panel.setItemEnabled(JUMPTO, false); // Jump to.
      panel.setItemEnabled(VIDEOSTOP, false); // Stop recording.
    } else {
      panel.setItemEnabled(LOAD, true); // Load flight.
      panel.setItemEnabled(STORE, false); // Store flight.
      panel.setItemEnabled(VIDEOSTOP2, false); // Stop video.
      panel.setItemEnabled(JUMPTO, false); // Jump to.
      panel.setItemEnabled(VIDEOSTOP, true); // Stop recording.
    }
  }

  /**
   * Returns a menu width based on the widest caption measured with FontManager. It reloads the
   * bundle so the measured text matches the current language.
   */
  @Override
  public int getSize() {
    messages = Localization.getInstance().getBundle();
    String[] captions = {
        messages.getString("loadFlight"), messages.getString("saveFlight"),
        messages.getString("recordStop"), messages.getString("playStop"),
        messages.getString("playControl")
    };

    // Serves as the lower bound, so the result is never below 120 even when every caption is
    // narrower.
    float maximum = 100.0f;

    for (int i = 0; i < captions.length; i++) {
      float check = FontManager.getInstance().getTextWidth(captions[i]);

      if (check > maximum) {
        maximum = check;
      }
    }

    // Rounds up the widest width, then adds 20% and truncates. For example, a widest caption of
    // 130.4 gives ceil 131, and 131 × 1.2 = 157.2, returned as 157.
    return (int) (Math.ceil(maximum) * 1.2f);
  }
}
