package net.ZaldeVel.menu;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import net.ZaldeVel.view.SimulatorApp;

/**
 * Suboption menu for scene history.
 */
public final class ScenePathListScreen extends HistoryMenu {
  /**
   * Constructs a new menu with a fixed size of 13
   * and its elements.
   */
  ScenePathListScreen(Simulator scene, SimulatorApp window, Nifty nifty, Screen screen, RecentPaths paths, int size) {
    // The given size is ignored; this menu always uses 13.
    super(scene, window, nifty, screen, paths, 13);
  }

  /** {@inheritDoc} */
  @Override
  public final void onItemSelected(int index) {
    // Example: "a/Cat/Name/Name.xml" loads with folder "Cat", the folder two levels above the
    // file.
    int posIdx = history.getPathAt(index).lastIndexOf("/");
    posIdx = history.getPathAt(index).lastIndexOf("/", posIdx - 1);
    int lastIdx = posIdx;
    posIdx = history.getPathAt(index).lastIndexOf("/", posIdx - 1);
    String folder = history.getPathAt(index).substring(posIdx + 1, lastIdx);
    scene.loadAirport(history.getPathAt(index), folder, false, false, 0);
  }
}
