package com.aldavio.model.loader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jme3.app.LegacyApplication;
import com.jme3.asset.DesktopAssetManager;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.TreeSet;

import net.ZaldeVel.aircraft2.CameraController;
import net.ZaldeVel.attachment.Attachment;
import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.helimodel.ModelInfo;
import net.ZaldeVel.helimodel.SizeModelFilter;
import net.ZaldeVel.menu.DirectoryIndex;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.model.AirplaneEntity;
import net.ZaldeVel.model.RotorcraftEntity;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.paths.ModelRegistry;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.ui2.LoadPopup;
import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.view.Unconstructed;

import org.junit.jupiter.api.Test;

/** The installation check, and the shipped aircraft loaded as the simulator loads them. */
class ModelLoaderTest {

	@Test
	void shippedResourcesPassTheInstallationCheck() throws Exception {
		File files = Files.createTempDirectory("files").toFile();
		// A relative path, resolved against the working directory of the test run.
		System.setProperty("heliX.path.resources", new File("resources").getPath());
		System.setProperty("heliX.path.files", files.getPath());
		try {
			// Reads the properties, so it must follow setProperty.
			ModelLoader.configurePaths();
			assertTrue(ModelLoader.checkInstallation(null));
			// the user folders are created by the check
			assertTrue(new File(FilePaths.getSettingsPath()).isDirectory());
			assertTrue(new File(FilePaths.getServerPath()).isDirectory());
		} finally {
			// Cleared so later tests fall back to the default paths.
			System.clearProperty("heliX.path.resources");
			System.clearProperty("heliX.path.files");
		}
	}

	@Test
	void missingResourcesFailTheInstallationCheck() throws Exception {
		File empty = Files.createTempDirectory("empty").toFile();
		System.setProperty("heliX.path.resources", empty.getPath());
		try {
			ModelLoader.configurePaths();
			// An empty resources folder must fail the check.
			assertFalse(ModelLoader.checkInstallation(null));
		} finally {
			System.clearProperty("heliX.path.resources");
		}
	}

	/**
	 * Every aircraft the model list offers loads as the simulator loads it: the geometry of its
	 * OBJ file by part name, then the flight model that its configuration names.
	 */
	@Test
	void everyShippedAircraftLoadsItsPartsAndItsFlightModel() throws Exception {
		String models = new File("resources/models").getAbsolutePath() + "/";
		DirectoryIndex list = new DirectoryIndex(models, ".xml", true, false);
		// The number of shipped model XMLs; adding or removing a model means changing it.
		assertEquals(10, list.getEntries().size());
		DesktopAssetManager assets = new DesktopAssetManager(true);
		for (Object entry : list.getEntries()) {
			String xml = ((ModelInfo) entry).path;
			// For example, "<models>Plane/Foo.xml" becomes "Plane/Foo.obj": the prefix goes, the 4
			// characters of ".xml" go, and ".obj" is added.
			String name = xml.substring(models.length(), xml.length() - 4) + ".obj";
			boolean plane = name.startsWith("Plane/");
			// Splits after the last '/', giving the folder "Plane/" and the file "Foo.obj"; a
			// model at the top level gets an empty folder.
			HashMap parts = new net.ZaldeVel.aircraft.ModelLoader().loadGeometries(assets, models,
					name.substring(0, name.lastIndexOf('/') + 1), name.substring(name.lastIndexOf('/') + 1), null, null, null, false);
			Attachment mesh = new Attachment(parts);
			// Planes must have a Wing part and helicopters a Main part.
			assertFalse(mesh.getParts(plane ? "Wing" : "Main").isEmpty(), name);
			SceneObject object = plane ? new AirplaneEntity(name, "Plane", null, false, false)
					: new RotorcraftEntity(name, "Helicopter", null, false, false);
			object.setMesh(mesh);
			// built as for the camera view, which keeps it off the display
			PhysicsBody body = ModelLoader.buildPhysics(new ConfigReader(xml).getValue("PhysicalModelName"), xml, object, true, true, true);
			assertNotNull(body, name);
			// The type comes from the entity's constructor, not from the XML.
			assertEquals(plane ? "Plane" : "Helicopter", object.getType());
		}
	}

	/**
	 * Model selection, Filter, Type: Scale and "2 or more rotors" list the shipped models of that
	 * layout, as the dialog sets its filter when a box is ticked.
	 */
	@Test
	void theTypeFilterListsScaleAndMultiRotorModels() {
		DirectoryIndex list = new DirectoryIndex(new File("resources/models").getAbsolutePath() + "/", ".xml", true, false);
		SizeModelFilter filter = new SizeModelFilter(null);
		filter.setTypeFilter("All types");
		filter.setSizeRange(0);
		filter.setEngineTypeFilter(0);
		// The TreeSet sorts the names, so toString gives a stable order to compare.
		String[] expected = {"[AS350B_Ecureuil186]", "[CPCoax, Coax, Hexacopter, Phantom, Quad3D, Tricopter]"};
		// Integer division picks the expectation: layout 1 gives index 0, layout 3 gives index 1.
		for (int layout : new int[] {1, 3}) {
			filter.setLayoutFilter(layout);
			TreeSet<String> names = new TreeSet<>();
			for (ModelInfo item : filter.filter(list.getEntries())) {
				names.add(item.getModelName());
			}
			assertEquals(expected[layout / 2], names.toString(), "layout " + layout);
		}
	}

	/**
	 * Model selection after an aircraft is loaded: the dialog marks the loaded one in its list, and
	 * another admitted one chosen there loads in its place (as selectCurrentModel loads it, behind the
	 * unpacking of the demo's archive) and flies.
	 */
	@Test
	void aSecondAircraftIsChosenAfterTheFirst() throws Exception {
		ModelLoader.configurePaths();
		// the window and its host without their constructors, whose jar check ends any run outside the released jar
		SimulatorApp window = Unconstructed.make(SimulatorApp.class);
		Simulator host = Unconstructed.make(Simulator.class);
		Unconstructed.set(LegacyApplication.class, window, "assetManager", new DesktopAssetManager(true));
		Unconstructed.set(Simulator.class, host, "hudView", window);
		// The static instance is what the loading code finds; the finally resets it to null for
		// other tests.
		Unconstructed.set(Simulator.class, null, "instance", host);
		CameraController.getInstance().setOwner(window);
		DirectoryIndex list = new DirectoryIndex(FilePaths.getModelsPath(), ".xml", true, false);
		// the dialog's list and its look-up of the loaded aircraft, without its Nifty window
		LoadPopup dialog = Unconstructed.make(LoadPopup.class);
		ModelInfo[] items = new SizeModelFilter(null).filter(list.getEntries());
		Unconstructed.set(LoadPopup.class, dialog, "app", window);
		Unconstructed.set(LoadPopup.class, dialog, "items", items);
		// Private and reached by reflection, so a rename breaks this test at run time, not at
		// compile time.
		Method loadedIndex = LoadPopup.class.getDeclaredMethod("helicopterSelectedIndex");
		loadedIndex.setAccessible(true);
		try {
			for (String chosen : new String[] {"Goblin_Kraken", "Phantom"}) {
				ModelInfo item = null;
				// The last matching entry wins; if none matches, item stays null and the next line
				// throws.
				for (ModelInfo entry : items) {
					if (entry.path.endsWith("/" + chosen + ".xml")) {
						item = entry;
					}
				}
				// what choosing the item (OK enabled) and OK do
				assertTrue(ModelRegistry.selectModelForFile(item.path), chosen);
				SceneObject loaded = ModelLoader.loadAirframe(ModelRegistry.getSelectedModelName(), "Helicopter", false, window, false, false);
				assertNotNull(loaded, chosen);
				// past the start's countdown it flies where the view can show it
				for (int i = 0; i < 400; i++) {
					loaded.getBody().postUpdate(false, i, 400);
				}
				assertTrue(Float.isFinite(loaded.getBody().getPosition2().getY()), chosen);
				// Set as the loaded helicopter so helicopterSelectedIndex looks for this model.
				Unconstructed.set(SimulatorApp.class, window, "helicopter", loaded);
				// The index refers to items, so the dialog must hold this same filtered array.
				assertEquals(item, items[(Integer) loadedIndex.invoke(dialog)], chosen);
			}
		} finally {
			Unconstructed.set(Simulator.class, null, "instance", null);
		}
	}
}
