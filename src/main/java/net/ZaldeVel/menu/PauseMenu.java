/*
 * Builds an eleven-row pause menu with eight action rows and separators at rows 2, 7 and 9. Each
 * click goes to the cursor toggle, the simulator window, SelectionMenus or CameraController. init
 * creates the rows with empty captions, and update must run after it to set the localized text.
 * The class registers no mode listener, so every action row stays enabled regardless of the
 * application mode. The row constants must match the order of the addItem calls in init.
 */
package net.ZaldeVel.menu;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import net.ZaldeVel.aircraft2.CameraController;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.NiftyMenu;
import net.ZaldeVel.nifty.MenuListener;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Pause menu in NiftyGUI.
 *
 */
public final class PauseMenu extends NiftyScreen implements MenuListener {

  /** Freeze the simulation. */
  private static final int PAUSE = 0;

  /** Resume the simulation. */
  private static final int NOPAUSE = 1;

  /** Reset the current helicopter. */
  private static final int RESETHELI = 3;

  /** Remove the current helicopter. */
  private static final int DELHELI = 4;

  /** Remove all additional utilities. */
  private static final int DELUTILS = 5;

  /** Reset the scene. */
  private static final int RESET = 6;

  /** Show menu for storing the current helicopter's position. */
  private static final int POSITION = 8;

  /** Toggle full screen. */
  private static final int FULLSCREEN = 10;

  /**
   * Constructor.
   *
   * @param owner Application.
   * @param simulator The simulator.
   * @param nifty The Nifty instance.
   * @param screen The screen.
   */
  public PauseMenu(
      final Simulator owner,
      final SimulatorApp simulator,
      final Nifty nifty,
      final Screen screen) {
    // Only the base setup runs here; building the rows is left to init.
    super(owner, simulator, nifty, screen);
  }

  /**
   * Reloads the bundle so that captions follow the current language, then labels only the eight
   * action rows.
   */
  @Override
  public void update() {
    messages = Localization.getInstance().getBundle();
    panel.setItemText(PAUSE, messages.getString("pause"));
    panel.setItemText(NOPAUSE, messages.getString("resume"));
    panel.setItemText(RESETHELI, messages.getString("resetHelicopter"));
    panel.setItemText(DELHELI, messages.getString("removeHelicopter"));
    panel.setItemText(DELUTILS, messages.getString("removeUtilities"));
    panel.setItemText(RESET, messages.getString("resetScene"));
    panel.setItemText(POSITION, messages.getString("storePosMenu"));
    panel.setItemText(FULLSCREEN, messages.getString("toggleFullscreen"));
  }

  @Override
  protected void init() {
    // Rows start with empty captions. Each separator is added with false as the second argument
    // and takes its own index, which is why the constants skip 2, 7 and 9.
    panel = new NiftyMenu(nifty, screen, false, this);
    panel.addItem("", true, null); // 0: Pause.
    panel.addItem("", true, null); // 1: No pause.
    panel.addItem("-----------------", false, null); // 2: -----------------
    panel.addItem("", true, null); // 3: RESETHELI.
    panel.addItem("", true, null); // 4: DELHELI.
    panel.addItem("", true, null); // 5: DELUTILS
    panel.addItem("", true, null); // 6: RESET.
    panel.addItem("-----------------", false, null); // 7: -----------------
    panel.addItem("", true, null); // 8: POSITION.
    panel.addItem("-----------------", false, null); // 9: -----------------
    panel.addItem("", true, null); // 10: FULLSCREEN.
    panel.setListener(this);
  }

  /**
   * Chooses an action by comparing the clicked row with the constants; separators and any
   * unmatched index do nothing.
   */
  @Override
  public void onItemSelected(final int index) {
    // Pause and resume are a pair on the cursor toggle: pause calls activate and resume calls
    // deactivate.
    if (index == PAUSE) {
      MouseCursorToggle.getInstance().activate(2);
    } else if (index == NOPAUSE) {
      MouseCursorToggle.getInstance().deactivate();
    } else if (index == RESETHELI) {
      window.setBodyFrozen(true);
    } else if (index == RESET) {
      SelectionMenus.getInstance().resetView();
    } else if (index == DELHELI) {
      // Both removal rows reset CameraController first and then remove the objects from the
      // window.
      CameraController.getInstance().resetAll();
      window.unloadHelicopter();
    } else if (index == DELUTILS) {
      CameraController.getInstance().resetAll();
      window.removeUtilities();
    } else if (index == POSITION) {
      window.resetHelicopterState();
    } else if (index == FULLSCREEN) {
      SelectionMenus.getInstance().refreshWindow();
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
   * Measures the eight action captions and returns the widest width rounded up and scaled by 1.2.
   * Because the starting maximum is 100, the result is at least 120.
   */
  @Override
  public int getSize() {
    messages = Localization.getInstance().getBundle();
    String[] captions = {
        messages.getString("pause"),
        messages.getString("resume"),
        messages.getString("resetHelicopter"),
        messages.getString("removeHelicopter"),
        messages.getString("removeUtilities"),
        messages.getString("resetScene"),
        messages.getString("storePosMenu"),
        messages.getString("toggleFullscreen")};

    float maximum = 100.0f;

    for (int i = 0; i < captions.length; i++) {
      float check = FontManager.getInstance().getTextWidth(captions[i]);

      if (check > maximum) {
        maximum = check;
      }
    }

    // For example, a widest caption of 140.3 becomes ceil 141, and 141 × 1.2 = 169.2, returned as
    // 169.
    return (int) (Math.ceil(maximum) * 1.2f);
  }
}
