package net.ZaldeVel.menu;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import java.io.File;
import java.util.Vector;

import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.paths.FilePaths;

/**
 * Subclass for aircraft selection.
 *
 */
public final class AircraftSelectionList extends ListMenu {

	/**
	 * Create the object.
	 *
	 * @param  simulator    simulator controller
	 * @param  window       the application window
	 * @param  nifty        Nifty GUI
	 * @param  screen       the Nifty screen element
	 * @param  items        the menu entries
	 * @param  menuOption1  ignored, the list type is always 16
	 * @param  menuOption4  menu option passed to the list menu
	 */
	public AircraftSelectionList(Simulator simulator, SimulatorApp window, Nifty nifty, Screen screen, Vector items, int menuOption1, final String menuOption4) {
		// The menuOption1 argument is dropped, and the list type is always 16.
		super(simulator, window, nifty, screen, items, 16, menuOption4);
	}

	/**
 	 * {@inheritDoc} <br>
 	 * Replace the current aircraft model by the given one.
 	 *
 	 * @param   index  the menu item index
 	 */
 	@Override
	public final void onItemSelected(int index) {

		// get aircraft name
		String name = (String) items.get(index);

		// search the model in the helicopter and plane folders
		String modelPath1 = FilePaths.getModelsPath() + "helicopter/" + name + "/" + name + ".xml";
		// The helicopter folder is tried first, so a name that exists in both folders loads the
		// helicopter model.
		String modelPath2 = FilePaths.getModelsPath() + "plane/" + name + "/" + name + ".xml";
		String modelPath = null;
		String[] modelPaths = new String[2];
		modelPaths[0] = modelPath1;
		modelPaths[1] = modelPath2;
		for (int index2 = 0; index2 < 2; index2++) {
			File modelDir = new File(modelPaths[index2]);
			if (modelDir.exists()) {
				modelPath = modelPaths[index2];
				break;
			}
		}
		if (modelPath == null) {
			// An entry with no model file in either folder is ignored without any message.
			return;
		}
		
		// The cursor is locked and every simulator is paused while the model loads, so nothing
		// runs against a half-loaded aircraft; resume and unlock must follow in reverse order.
		MouseCursorToggle.getInstance().lock();
		Simulator.pauseAll();

		// load the selected model
		scene.loadHeliFromFile(modelPath, false);

		Simulator.resumeAll();
		MouseCursorToggle.getInstance().unlock();
		MouseCursorToggle.getInstance().deactivate();
 	}

}
