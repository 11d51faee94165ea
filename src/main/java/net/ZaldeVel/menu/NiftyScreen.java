package net.ZaldeVel.menu;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;

import net.ZaldeVel.i18n.LocaleListener;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.NiftyMenu;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Base class for screens within Nifty.
 *
 */
public abstract class NiftyScreen implements SizeProvider, LocaleListener {
  protected NiftyMenu panel;
  protected Nifty nifty;
  protected Screen screen;
  protected ResourceBundle messages;
  protected Simulator scene;
  protected SimulatorApp window;

  /**
   * Constructs the given screen.
   * @param scene the application settings
   * @param window the active window
   * @param nifty the Nifty GUI
   * @param screen the active screen
   */
  public NiftyScreen(Simulator scene, SimulatorApp window, Nifty nifty,
      Screen screen) {
    this.scene = scene;
    this.window = window;
    this.nifty = nifty;
    this.screen = screen;
    // init runs before subclass constructors finish, so subclass fields set there are not yet
    // assigned during init.
    init();
    // Registering here keeps every screen alive in the localization listeners; locale changes then
    // call update.
    Localization.getInstance().addListener(this);
  }

  /**
   * Fills the currently selected screen with information.
   */
  public abstract void update();

  /**
   * Initializes the screen by building its assets.
   */
  protected abstract void init();

  /** {@inheritDoc} */
  @Override
  public final void onLocaleChanged() {
    update();
  }

  /**
   * Returns the selection panel.
   */
  public final NiftyMenu getPanel() {
    return panel;
  }

  /**
   * Returns the number of menu items.
   * @return the count
   */
  public final int getItemCount() {
    // Requires the panel, which subclasses must create.
    return panel.getItemCount();
  }
}
