package net.ZaldeVel.menu;

import java.util.ResourceBundle;

import net.ZaldeVel.aircraft2.CameraController;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.recorder.ActiveSelection;
import net.ZaldeVel.throwing.TargetPointer;
import net.ZaldeVel.ui2.LoadPopup;
import net.ZaldeVel.ui2.MessageDialog;
import net.ZaldeVel.ui2.SelectionType;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.view.SlotSelector;

/**
 * Utility class for opening the various file selection dialogs
 * and cameras.
 *
 */
public final class SelectionMenus {
  private static SelectionMenus instance;

  private Simulator scene;
  private SimulatorApp window;
  private ResourceBundle messages = Localization.getInstance().getBundle();

  private boolean airportSelecting = false;
  private boolean modelSelecting = false;
  private boolean sceneSelecting;
  private boolean utilitySelecting;
  private boolean flightSelecting = false;

  /** Private constructor for singleton pattern. */
  private SelectionMenus() {
  }

  /**
   * Connects this class to the active window and scene.
   * @param window the active window
   */
  public void attach(SimulatorApp window) {
    // Must be called before any show or toggle method, since they all dereference the window and
    // scene.
    this.window = window;
    scene = window.getAppSettings();
  }

  /**
   * Returns the singleton instance.
   * @return the active selection menus manager
   */
  public static SelectionMenus getInstance() {
    // Lazy creation without synchronization, so the first call is expected from a single thread.
    if (instance == null) {
      instance = new SelectionMenus();
    }

    return instance;
  }

  /**
   * Shows the airport selection dialog.
   */
  public void showAirportSelection() {
    if (!airportSelecting) {
      // The flag is set before the popup is built and cleared right after, so a re-entrant call
      // while the popup constructor runs is ignored.
      airportSelecting = true;
      MouseCursorToggle.getInstance().lock();
      new LoadPopup(window, scene, messages.getString("airportSelection"),
          scene.getAirportFiles(), scene.getHeliTypes(), SelectionType.AIRPORT_SELECTION);
      airportSelecting = false;
    }
  }

  /**
   * Shows the model selection dialog.
   */
  public void showModelSelection() {
    if (!modelSelecting) {
      modelSelecting = true;
      // Models need an airport first; the warning path still clears the busy flag below.
      if (window.getAirport() == null) {
        MessageDialog.getInstance()
            .showWarning(messages.getString("choseAirportFirst"));
      } else {
        MouseCursorToggle.getInstance().lock();
        new LoadPopup(window, scene, messages.getString("modelSelection"),
            scene.getHeliFiles(), scene.getAirportTypes(),
            SelectionType.HELICOPTER_SELECTION);
      }
      // Cleared on both branches, but not if the popup constructor throws, which would leave this
      // dialog blocked.
      modelSelecting = false;
    }
  }

  /**
   * Shows the scene selection dialog.
   */
  public void showSceneSelection() {
    if (!sceneSelecting) {
      sceneSelecting = true;
      MouseCursorToggle.getInstance().lock();
      new LoadPopup(window, scene, messages.getString("sceneSelection"),
          scene.getSceneFiles(), scene.getRouteTypes(),
          SelectionType.SCENE_SELECTION);
      sceneSelecting = false;
    }
  }

  /**
   * Shows the flight selection dialog.
   */
  public void showFlightSelection() {
    if (!flightSelecting) {
      flightSelecting = true;
      MouseCursorToggle.getInstance().lock();
      new LoadPopup(window, scene, messages.getString("loadFlight"),
          scene.getRouteFiles(), scene.getFlightTypes(),
          SelectionType.FLIGHT_SELECTION);
      flightSelecting = false;
    }
  }

  /**
   * Shows the utility selection dialog.
   */
  public void showUtilitySelection() {
    if (!utilitySelecting) {
      utilitySelecting = true;
      // Utilities need an airport first, same as model selection.
      if (window.getAirport() == null) {
        MessageDialog.getInstance()
            .showWarning(messages.getString("choseAirportFirst"));
      } else {
        MouseCursorToggle.getInstance().lock();
        new LoadPopup(window, scene, messages.getString("utilitySelection"),
            scene.getFlightFiles(), scene.getSceneTypes(),
            SelectionType.UTILITY_SELECTION);
      }
      utilitySelecting = false;
    }
  }

  /**
   * Toggles the layer setting and the second camera toggle.
   */
  public void toggleLayer() {
    // The first branch returns, so the second test only runs when the layer was already enabled;
    // together they always flip the state.
    if (!Settings2.getInstance().isLayerEnabled()) {
      Settings2.getInstance().setLayerEnabled(true);
      Settings2.getInstance().setLayerAnimated(true);
      window.splitView.setShowFlightpath(true);
      return;
    }
    if (Settings2.getInstance().isLayerEnabled()) {
      Settings2.getInstance().setLayerEnabled(false);
      // Animation is switched on in both directions so the change is shown animated either way.
      Settings2.getInstance().setLayerAnimated(true);
      window.splitView.setShowFlightpath(false);
      return;
    }
  }

  /**
   * Sets the layer setting explicitly.
   * @param state if {@code true}, enables the layer
   */
  public void setLayer(boolean state) {
    // Only acts on a real change; asking for the current state leaves settings and the camera
    // toggle untouched.
    if (state && !Settings2.getInstance().isLayerEnabled()) {
      Settings2.getInstance().setLayerEnabled(true);
      Settings2.getInstance().setLayerAnimated(true);
      window.splitView.setShowFlightpath(true);
      return;
    }
    if (!state && Settings2.getInstance().isLayerEnabled()) {
      Settings2.getInstance().setLayerEnabled(false);
      Settings2.getInstance().setLayerAnimated(true);
      window.splitView.setShowFlightpath(false);
      return;
    }
  }

  /**
   * Attaches or detaches the target pointer.
   */
  public void toggleMap() {
    if (TargetPointer.getInstance().isAttached()) {
      TargetPointer.getInstance().detach();
    } else {
      TargetPointer.getInstance().attach(window);
    }
  }

  /**
   * Sets the visibility of the target pointer.
   * @param state if {@code true}, shows the target pointer
   */
  public void setMap(boolean state) {
    if (state) {
      TargetPointer.getInstance().attach(window);
    } else {
      TargetPointer.getInstance().detach();
    }
  }

  /**
   * Resets the selection, the cameras, the aircraft and utilities, and the slot selectors.
   */
  public void resetView() {
    // Order matters: selection is activated and cameras reset before the window's aircraft and
    // utilities go back to their start and both slot selectors are cleared.
    ActiveSelection.getInstance().setActive(true);
    CameraController.getInstance().resetAll();
    window.freezeHelicopters();
    SlotSelector.getInstance(1).resetSelection();
    SlotSelector.getInstance(2).resetSelection();
  }

  /**
   * Toggles the fullscreen mode of the window.
   */
  public void refreshWindow() {
    window.toggleFullscreen();
  }

  /**
   * Hides or shows control panels.
   * @param state if {@code true}, panels are shown
   */
  public void setWindowEnabled(boolean state) {
    window.setSecondCameraEnabled(state);
  }

  /**
   * Toggles the second camera of the window.
   */
  public void closeWindow() {
    // Despite the name, this only toggles the second camera and does not close the window.
    window.toggleSecondCamera();
  }
}
