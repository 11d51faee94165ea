/*
 * Builds the training menu as three Nifty menus and fills their captions from the current
 * localization bundle. init creates every item with empty text, the plane and help menus first so
 * the main panel can attach them as submenus. update then sets captions by item index, so it needs
 * init to have run, and both methods must agree on every item's position. Selections go to the
 * listeners set in init.
 */
package net.ZaldeVel.menu;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.NiftyMenu;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Training menu: the helicopter trainings (see TrainingModeListener), the plane trainings in a
 * submenu (items 0 to 5 and the tail training help at 7, see SceneMenuListener) and the help pages
 * of the other trainings.
 */
public final class TrainingMenu extends NiftyScreen {

  /** Captions of the helicopter trainings, in the order of TrainingModeListener. */
  static final String[] KEYS = {"hoverTraining", "spinTraining", "noPitchTraining", "autorotationTraining",
      "promenadeTraining", "reactionTraining", "loopBackTraining", "replayTraining", "balloonTraining",
      "basketTraining", "cargoTraining", "lassoTraining", "cageTraining"};

  /** Captions of the plane trainings, in the order of SceneMenuListener. */
  private static final String[] PLANE_KEYS = {"torqueTraining", "promenadeTraining", "emergencyTraining",
      "spinTraining", "balloonTraining", "lassoTraining"};

  private NiftyMenu planeMenu;

  private NiftyMenu helpMenu;

  public TrainingMenu(Simulator simulator, SimulatorApp window, Nifty nifty, Screen screen) {
    super(simulator, window, nifty, screen);
  }

  @Override
  protected final void init() {
    helpMenu = new NiftyMenu(nifty, screen, false, this);
    helpMenu.addItem("", true, null);
    helpMenu.addItem("", true, null);
    helpMenu.setListener(new TrainingMenuListener());

    planeMenu = new NiftyMenu(nifty, screen, false, this);
    for (int i = 0; i < PLANE_KEYS.length; i++) {
      planeMenu.addItem("", true, null);
    }
    // The separator takes index PLANE_KEYS.length (6), so the tail training item after it sits at
    // 7.
    planeMenu.addItem("-----------------", false, null);
    planeMenu.addItem("", true, null);
    planeMenu.setListener(new SceneMenuListener(this));

    panel = new NiftyMenu(nifty, screen, false, this);
    for (int i = 0; i < KEYS.length; i++) {
      panel.addItem("", true, null);
    }
    // With 13 KEYS the separator is item 13, the plane submenu 14 and the help submenu 15.
    panel.addItem("-----------------", false, null);
    panel.addItem("", true, planeMenu);
    panel.addItem("", true, helpMenu);
    panel.setListener(new TrainingModeListener(this));
  }

  @Override
  public final void update() {
    messages = Localization.getInstance().getBundle();
    for (int i = 0; i < KEYS.length; i++) {
      panel.setItemText(i, messages.getString(KEYS[i]));
    }
    // KEYS.length + 1 skips the separator: 13 + 1 = 14 is the plane submenu, 15 the help submenu.
    panel.setItemText(KEYS.length + 1, messages.getString("planes"));
    panel.setItemText(KEYS.length + 2, messages.getString("trainingHelp"));
    for (int i = 0; i < PLANE_KEYS.length; i++) {
      planeMenu.setItemText(i, messages.getString(PLANE_KEYS[i]));
    }
    // PLANE_KEYS.length + 1 = 7, the item after the plane menu's separator.
    planeMenu.setItemText(PLANE_KEYS.length + 1, messages.getString("tailPlaneTraining"));
    helpMenu.setItemText(0, messages.getString("tailTraining"));
    helpMenu.setItemText(1, messages.getString("funnelTraining"));
  }

  @Override
  public final int getSize() {
    // 16 * 15 = 240 at scale 1, 480 at scale 2.
    return 16 * 15 * Simulator.scale;
  }
}
