package net.ZaldeVel.menu;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import java.io.File;
import java.util.Vector;

import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Suboption menu for SkyBox list.
 */
public final class SkyBoxListScreen extends ListMenu {
  /**
   * Constructs a new menu with a fixed size of 15
   * and its elements.
   */
  public SkyBoxListScreen(Simulator scene, SimulatorApp window, Nifty nifty, Screen screen, Vector fileList, int listSize, String route) {
    // The given list size is ignored; the menu always uses 15.
    super(scene, window, nifty, screen, fileList, 15, route);
  }

  /**
   * Loads the selected environment from the SkyBox or Scene3D folder.
   * @param index the index of the item to load
   */
  @Override
  public final void onItemSelected(int index) {
    String name = (String) items.get(index);

    String xmlPath = null;
    String xmlName = null;

    // The SkyBox folder is tried before Scene3D, so a name present in both loads from SkyBox.
    String[] paths = new String[2];
    String[] loc = new String[2];
    loc[0] = "SkyBox";
    loc[1] = "Scene3D";

    paths[0] = FilePaths.getEnvironmentsPath() + "SkyBox/"
        + name + "/" + name + ".xml";
    paths[1] = FilePaths.getEnvironmentsPath() + "Scene3D/"
        + name + "/" + name + ".xml";

    for (int i = 0; i < 2; i++) {
      File file = new File(paths[i]);
      if (file.exists()) {
        xmlPath = paths[i];
        xmlName = loc[i];
        break;
      }
    }

    // If neither file exists the selection is silently ignored.
    if (xmlPath == null) {
      return;
    }

    scene.loadAirport(xmlPath, xmlName, false, false, 0);
  }
}
