package net.ZaldeVel.menu;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.NiftyMenu;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Training menu: the training modes (items 0 to 5, see SceneMenuListener), the plane tail training
 * help (7) and the help pages of the other trainings (8).
 */
public final class TrainingMenu extends NiftyScreen {

  private static final String[] KEYS = {"hoverTraining", "promenadeTraining", "lassoTraining", "reactionTraining", "tailTraining", "funnelTraining"};

  private NiftyMenu helpMenu;

  public TrainingMenu(Simulator simulator, SimulatorApp window, Nifty nifty, Screen screen) {
    super(simulator, window, nifty, screen);
  }

  @Override
  protected final void init() {
    helpMenu = new NiftyMenu(nifty, screen, true, this);
    helpMenu.addItem("", true, null);
    helpMenu.addItem("", true, null);
    helpMenu.setListener(new TrainingMenuListener());

    panel = new NiftyMenu(nifty, screen, false, this);
    for (int i = 0; i < KEYS.length; i++) {
      panel.addItem("", true, null);
    }
    panel.addItem("-----------------", false, null);
    panel.addItem("", true, null);
    panel.addItem("", true, helpMenu);
    panel.setListener(new SceneMenuListener(this));
  }

  @Override
  public final void update() {
    messages = Localization.getInstance().getBundle();
    for (int i = 0; i < KEYS.length; i++) {
      panel.setItemText(i, messages.getString(KEYS[i]));
    }
    panel.setItemText(7, messages.getString("tailPlaneTraining"));
    panel.setItemText(8, messages.getString("trainingHelp"));
    helpMenu.setItemText(0, messages.getString("tailTraining"));
    helpMenu.setItemText(1, messages.getString("funnelTraining"));
  }

  @Override
  public final int getSize() {
    return 16 * 15 * Simulator.scale;
  }
}
