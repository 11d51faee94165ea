package net.ZaldeVel.menu;

import java.awt.EventQueue;
import java.io.File;
import java.util.HashMap;
import java.util.Vector;

import com.aldavio.model.loader.ModelLoader;
import com.jme3.input.KeyInput;
import com.jme3.system.AppSettings;
import com.jme3.system.JmeSystem;
import com.jme3.system.NativeLibraryLoader;
import com.jme3.system.Platform;

import net.ZaldeVel.camera.*;
import net.ZaldeVel.collision.AssetPath;
import net.ZaldeVel.config.FlightSettings;
import net.ZaldeVel.config.ScenarioSettings;
import net.ZaldeVel.config.Settings;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.config.ViewSettings;
import net.ZaldeVel.config2.PropertySink;
import net.ZaldeVel.audio.SoundManager;
import net.ZaldeVel.hud.ClickDispatcher;
import net.ZaldeVel.hud.FloatProperty;
import net.ZaldeVel.hud.LoadingOverlay;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.model.AircraftModel;
import net.ZaldeVel.model.Model;
import net.ZaldeVel.model.SoundObject;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.paths.ModelRegistry;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.recorder.ActiveSelection;
import net.ZaldeVel.splash.ProgressListener;
import net.ZaldeVel.splash.SplashThread;
import net.ZaldeVel.splash.SplashWindow;
import net.ZaldeVel.ui.ViewKind;
import net.ZaldeVel.ui2.MessageDialog;
import net.ZaldeVel.view.CursorManager;
import net.ZaldeVel.view.SelectionManager;
import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.view.SlotListener;
import net.ZaldeVel.view.SlotSelector;

/**
 * Starts the program: shows the splash, builds the SimulatorApp and sets it going. It also holds
 * the sizes of the HUD panels, the selection lists and the flags the menus change.
 */
public class Simulator implements PropertySink, SaveCallback {

	/** Scale of the GUI: 1, or 2 for the large fonts (set by FontManager). */
	public static int scale = 1;
	/** Seconds before the closed welcome popup of the demo is shown again. */
	public static float maxFrameRate = 300f;

	/**
	 * The keypad plus and minus keys zoom; multiply and divide do the same for the second camera.
	 */
	public static int zoomInKey = KeyInput.KEY_ADD;
	public static int zoomOutKey = KeyInput.KEY_SUBTRACT;
	public static int zoomInKeyCam2 = KeyInput.KEY_MULTIPLY;
	public static int zoomOutKeyCam2 = KeyInput.KEY_DIVIDE;

	/** Texture resolution of the sky: 0 = 1024, 1 = 2048, 2 = 4096. */
	public static int currentHeliIndex = 0;
	public static int detailLevel = 0;

	/** Default keyboard map of a new controller file: key code to function index. */
	public static HashMap keyMappingList = new HashMap();

	/**
	 * Set by the constructor; getInstance returns null until a Simulator is built.
	 */
	private static Simulator instance;

	SimulatorApp hudView;
	private AppSettings settings;
	private SplashWindow splash;

	/* sizes of the HUD panels, bound through the handlers below */
	float hudSize = 0.5f, simpleHudSize = 0.5f, stickSize = 0.5f, stick4Size = 0.5f, gSize = 0.5f, logoSize = 0.5f,
			altSize = 0.5f, detailSize = 0.5f, flapsSize = 0.5f, pitchSize = 0.5f, planeLiftSize = 0.5f, rpmSize = 0.5f,
			sideSlipSize = 0.5f, slipSize = 0.5f, speedSize = 0.5f, stallSize = 0.5f, textHeightSize = 0.5f,
			textSpeedSize = 0.5f, varioSize = 0.5f, windSize = 0.5f;

	/**
	 * When false, requestQuit ends the program without asking.
	 */
	boolean askQuitConfirmation = true;

	/* 0 helicopters, 1 airports, 2 scenes, 3 utilities, 4 flights, 5 curves */
	private DirectoryIndex[] files = new DirectoryIndex[6];
	/**
	 * flags[i] holds the stored list for the same category as files[i].
	 */
	private NameFlagSettings[] flags = new NameFlagSettings[6];

	/**
	 * The window, the splash and the app are built on the thread that runs Launcher.
	 */
	public static void launch() {
		// LWJGL 2 ships natives for x86_64 only: on arm64 Linux the engine takes the system's (see README).
		if (JmeSystem.getPlatform() == Platform.Linux_ARM64) {
			for (String library : new String[] {"lwjgl", "openal", "jinput", "jinput-dx8"}) {
				NativeLibraryLoader.registerNativeLibrary(library, Platform.Linux_ARM64, null);
			}
		}
		// Launcher runs later on the AWT event thread, not on the caller's thread.
		EventQueue.invokeLater(new Launcher());
	}

	public Simulator() {
		// Set first, so code reached from the rest of the constructor can already use getInstance.
		instance = this;

		ModelLoader.configurePaths();
		if (!ModelLoader.checkInstallation(null)) {
			// A failed installation check ends the program before any window or splash is shown.
			System.exit(-1);
		}
		splash = new SplashThread().splash;

		// The order must match the category comment on files and the getters below.
		files[0] = new DirectoryIndex(FilePaths.getModelsPath(), ".xml", true, false);
		files[1] = new DirectoryIndex(FilePaths.getEnvironmentsPath(), ".xml", true, false);
		files[2] = new DirectoryIndex(FilePaths.getScenesPath(), ".xml", false, false);
		files[3] = new DirectoryIndex(FilePaths.getUtilsPath(), ".xml", true, false);
		files[4] = new DirectoryIndex(FilePaths.getFlightsPath(), ".xml", false, false);
		files[5] = new DirectoryIndex(FilePaths.getCurvesPath(), ".xml", false, false);
		flags[0] = new NameFlagSettings(FilePaths.getHelicopterListPath());
		flags[1] = new NameFlagSettings(FilePaths.getAirportListPath());
		flags[2] = new NameFlagSettings(FilePaths.getSceneListPath());
		flags[3] = new NameFlagSettings(FilePaths.getUtilityListPath());
		flags[4] = new NameFlagSettings(FilePaths.getFlightListPath());
		flags[5] = new NameFlagSettings(FilePaths.getCurvesListPath());
		// The splash goes to 20 here, 40 once the app is set up and 100 when hideSplash runs.
		splash.setProgress(20);

		// language and font size chosen in the options menu, stored when the program ended
		Localization.getInstance().setLocale(Settings.getInstance().getLanguage(), Settings.getInstance().getCountry());
		// Set before the app is built, so the GUI starts in the stored language and font size.
		FontManager.getInstance().setFontSize(Settings.getInstance().getFontSize());

		// true starts from the engine's default settings; the lines below override them.
		settings = new AppSettings(true);
		settings.setTitle(SplashWindow.getTitleText());
		settings.setResolution(Settings.getInstance().getDefaultWidth(), Settings.getInstance().getDefaultHeight());
		settings.setFrameRate(ViewSettings.getInstance().getMaxFps());
		settings.setVSync(ViewSettings.getInstance().isVSync());
		settings.setSamples(ViewSettings.getInstance().getAntialiasingNumber());

		CursorManager.getInstance().setApp(this);
		GameLoop.getInstance().addStepHandler(CursorManager.getInstance());
		hudView = new SimulatorApp(this);
		// Needs hudView, because the slot selectors take it as their source.
		initHud();
		hudView.setLabel(SplashWindow.getToken());
		hudView.readImageChecksum(splash.getChecksum());
		hudView.updateHashes();
		hudView.waitForHashSync();
		hudView.setSettings(settings);
		// The simulation keeps running while the window is not focused.
		hudView.setPauseOnLostFocus(false);
		splash.setProgress(40);

		// the splash goes away with the first frame of the app
		hudView.enqueue(this::hideSplash);
		// Runs on a new thread, so the constructor returns without waiting for it.
		new Thread(new ThreadStarter(this)).start();
	}

	/**
	 * Hands the HUD controllers this simulator and the anchors of their panels (fractions of the free
	 * screen space), and lets those that show the aircraft's state follow slot 1.
	 */
	private void initHud() {
		HudDisplay.getInstance().init(this, 0.5f, 0.5f);
		ReplayController.getInstance().init(this, 0.1f, 0.4f);
		SpeedController.getInstance().init(this, 0.1f, 0.6f);
		AltitudeDisplay.getInstance().setPosition(this, 0.9f, 0.2f);
		VelocityController.getInstance().init(this, 0.9f, 0.4f);
		ExhaustEffect.getInstance().setup(this, 0.5f, 0.2f);
		FlightController.getInstance().init(this, 0.9f, 0.8f);
		OverlayEffectController.getInstance().init(this, 0.9f, 0.05f);
		CabinController.getInstance().init(this, 0.3f, 0.05f);
		ThrottleController.getInstance().init(this, 0.1f, 0.25f);
		FlightStateController.getInstance().init(this, 0.7f, 0.9f);
		PlaybackOverlay.getInstance().setPosition(this, 0.5f, 0.8f);
		CameraEffect.getInstance().init(this, 0.5f, 0.9f);
		LiveController.getInstance().init(this, 1f, 0f);
		SmokeEffect.getInstance().setup(this, 0f, 0.8f);
		// The panels at x 0 are stacked 0.03 apart, from 0.8 down to 0.71.
		EffectController.getInstance().init(this, 0f, 0.77f);
		CompassOverlay2.getInstance().setPosition(this, 0f, 0.74f);
		SpeedDisplay.getInstance().setPosition(this, 0f, 0.71f);
		SlotSelector.getInstance(1).setSource(hudView);
		SlotSelector.getInstance(2).setSource(hudView);
		// ThrottleController, FlightStateController, PlaybackOverlay and LiveController are not
		// among them. ThrottleController follows the selection manager instead.
		SlotListener[] followers = {HudDisplay.getInstance(), ReplayController.getInstance(), SpeedController.getInstance(),
				AltitudeDisplay.getInstance(), VelocityController.getInstance(), ExhaustEffect.getInstance(),
				FlightController.getInstance(), OverlayEffectController.getInstance(), CabinController.getInstance(),
				CameraEffect.getInstance(), SmokeEffect.getInstance(), EffectController.getInstance(),
				CompassOverlay2.getInstance(), SpeedDisplay.getInstance(), CompassOverlay.getInstance(),
				SpeedOverlay.getInstance(), RadarOverlay.getInstance(), HelpOverlay.getInstance(), TrackOverlay.getInstance(), ArrowOverlay.getInstance()};
		for (SlotListener follower : followers) SlotSelector.getInstance(1).addListener(follower);
		SelectionManager.getInstance().addListener(ThrottleController.getInstance());
	}

	public static Simulator getInstance() {
		return instance;
	}

	/**
	 * Returns the same object as getView.
	 */
	public final SimulatorApp getHud() {
		return hudView;
	}

	public final SimulatorApp getView() {
		return hudView;
	}

	public final AppSettings getSettings() {
		return settings;
	}

	private StatusLabels statusLabels;
	public final StatusLabels getStatusLabels() { if (statusLabels == null) statusLabels = new StatusLabels(); return statusLabels; }

	private void hideSplash() {
		// Progress is set to 100 before the window is hidden.
		splash.setProgress(100);
		splash.showWindow(false);
	}

	public static void runGc() {
		// Only a request; the JVM may ignore it.
		System.gc();
	}

	/** Silences the sound while a dialog is open or something is loaded. */
	public static void pauseAll() {
		SoundManager.getInstance().setMuted(true);
	}

	public static void resumeAll() {
		SoundManager.getInstance().setMuted(false);
	}

	/** Ends the dragging of a HUD panel that a click into the menu left held. */
	public static void releaseAll() {
		ClickDispatcher.getInstance().deselect();
	}

	public static String getHeliDemoMessage() {
		return Localization.getInstance().getBundle().getString("demoHelicopter");
	}

	public static String getAirportDemoMessage() {
		return Localization.getInstance().getBundle().getString("demoAirport");
	}

	public final boolean isAskQuitConfirmation() { return askQuitConfirmation; }
	public final void setAskQuitConfirmation(boolean ask) { askQuitConfirmation = ask; }

	/** Quits at once, or after the user confirmed it when askQuitConfirmation is set. */
	public final void requestQuit() {
		// The dialog's listeners decide what happens next; nothing ends here.
		if (askQuitConfirmation) {
			MessageDialog.getInstance().showConfirm(Localization.getInstance().getBundle().getString("reallyQuit"),
					new ResetListener(this, (byte) 0), new InvertBinding(this, (byte) 0));
		} else {
			shutdown(false);
		}
	}

	/** Stores the settings and ends the program; after an error nothing is stored. */
	public final void shutdown(boolean error) {
		// After an error the flight time, language, font size and settings files are left as
		// stored.
		if (!error) {
			hudView.saveFlightTime();
			Settings.getInstance().setLanguage(Localization.getInstance().getLanguage());
			Settings.getInstance().setCountry(Localization.getInstance().getCountry());
			Settings.getInstance().setFontSize(FontManager.getInstance().getSavedFontSize());
			Settings.getInstance().save();
			Settings2.getInstance().save();
		}
		// The app is stopped before the process exits.
		hudView.stop();
		// Exit status 1 after an error, 0 otherwise.
		System.exit(error ? 1 : 0);
	}

	/**
	 * Saves the flight under the name chosen in the save dialog as My_Flights/name/name.fly with
	 * its scene in name.xml; null means cancelled.
	 */
	@Override
	public final void onSelect(String name, String comment, ViewKind kind) {
		// A cancelled dialog writes nothing and shows nothing.
		if (name == null) {
			return;
		}
		// A blank or whitespace-only name shows an error and writes nothing.
		if (name.trim().equals("")) {
			MessageDialog.getInstance().showError(Localization.getInstance().getBundle().getString("nameRequired"));
			return;
		}
		String folder = FilePaths.getMyFlightsPath() + name + "/";
		// The folder is made even when no aircraft is loaded and nothing gets saved.
		new File(folder).mkdirs();
		// Without an aircraft, or if writing the .fly fails, no .xml is written.
		if (hudView.getHelicopter() == null || !ActiveSelection.getInstance().save(new File(folder + name + ".fly"))) {
			return;
		}
		Vector utilities = hudView.getPendingUtilities();
		// The aircraft goes at index 0, then the pending utilities in list order; two utilities
		// give three models.
		Model[] models = new Model[utilities.size() + 1];
		models[0] = hudView.getHelicopter().getModel();
		for (int i = 0; i < utilities.size(); i++) {
			models[i + 1] = (Model) utilities.get(i);
		}
		FlightSettings flight = new FlightSettings(folder + name + ".xml");
		flight.saveVersion();
		flight.setEnvironment(hudView.getAirport().getLocation());
		flight.saveObjects(models);
		// Names the .fly only by file name, in the same folder as this .xml.
		flight.setString("Flight", name + ".fly");
		flight.setString("Comment", comment);
		flight.save();
		// Rescans the flight list so the new flight shows up.
		files[4].reload();
	}

	public final void forwardNavItem(Object navItem) {
	}

	public final void showDisplayItem(Object displayItem) {
	}

	/** A newly loaded aircraft becomes the one the HUD and both views follow. */
	public final void resetTelemetry(PhysicsBody body) {
		SlotSelector.getInstance(1).resetSelection();
		SlotSelector.getInstance(2).resetSelection();
	}

	/* HUD panel sizes */
	public final FloatProperty getJoyHandler() { return new ZoomBinding(this, (byte) 0); }
	public final FloatProperty getMouseHandler() { return new YawAngleBinding(this, (byte) 0); }
	public final FloatProperty getCamHandler() { return new OffsetBinding(this, (byte) 0); }
	public final FloatProperty getTimerHandler() { return new TertiaryBinding(this, (byte) 0); }
	public final FloatProperty getHudHandler() { return new WidthBinding(this, (byte) 0); }
	public final FloatProperty getClockHandler() { return new SpeedBinding(this, (byte) 0); }
	public final FloatProperty getTelemetryHandler() { return new RollBinding(this, (byte) 0); }
	public final FloatProperty getRuleHandler() { return new SecondaryBinding(this, (byte) 0); }
	public final FloatProperty getHudParent() { return new ScaleBinding(this, (byte) 0); }
	public final FloatProperty getLoggerHandler() { return new PitchBinding(this, (byte) 0); }
	public final FloatProperty getWeatherHandler() { return new GainBinding(this, (byte) 0); }
	public final FloatProperty getAudioHandler() { return new HeightBinding(this, (byte) 0); }
	public final FloatProperty getStatusHandler() { return new LengthBinding(this, (byte) 0); }
	public final FloatProperty getViewHandler() { return new DepthBinding(this, (byte) 0); }
	public final FloatProperty getExportHandler() { return new BankBinding(this, (byte) 0); }
	public final FloatProperty getControlHandler() { return new DriftBinding(this, (byte) 0); }
	public final FloatProperty getPanelHandler() { return new SceneTimeAccessor(this, (byte) 0); }
	public final FloatProperty getMenuHandler() { return new SceneFactorAccessor(this, (byte) 0); }

	/* selection lists */
	public final DirectoryIndex getHeliFiles() { return files[0]; }
	public final DirectoryIndex getAirportFiles() { return files[1]; }
	public final DirectoryIndex getSceneFiles() { return files[2]; }
	public final DirectoryIndex getFlightFiles() { return files[3]; }
	public final DirectoryIndex getRouteFiles() { return files[4]; }
	public final DirectoryIndex getCurveFolder() { return files[5]; }
	/**
	 * The same list as getAirportFiles.
	 */
	public final DirectoryIndex getSelectionData() { return files[1]; }

	public final NameFlagSettings getHeliTypes() { return flags[0]; }
	public final NameFlagSettings getAirportTypes() { return flags[1]; }
	public final NameFlagSettings getRouteTypes() { return flags[2]; }
	public final NameFlagSettings getSceneTypes() { return flags[3]; }
	public final NameFlagSettings getFlightTypes() { return flags[4]; }
	public final NameFlagSettings getCurveFileName() { return flags[5]; }
	public final NameFlagSettings getHelicopterData() { return flags[0]; }
	public final NameFlagSettings getAirportData() { return flags[1]; }
	public final NameFlagSettings getSceneData() { return flags[2]; }
	public final NameFlagSettings getUtilData() { return flags[3]; }
	public final NameFlagSettings getFlightData() { return flags[4]; }

	/** A selection from a LoadPopup: the file, its category and the list it came from. */
	@Override
	public final void setText(String path, String category, String rootPath) {
		// The list is found by its root path. A root path that matches no list is ignored.
		if (rootPath.equals(files[1].getRootPath())) {
			loadAirport(FilePaths.toAssetName(path), category, false, false, 0);
		} else if (rootPath.equals(files[0].getRootPath())) {
			loadHeliFromFile(FilePaths.toModelName(path), false);
		} else if (rootPath.equals(files[2].getRootPath())) {
			// as a flight is loaded: the scene file is read now, loaded while the loading screen shows
			LoadConfig task = new LoadConfig();
			task.phase = LoadPhase.loadBasicObjects;
			task.parameters = new ScenarioSettings(path);
			task.callback = splash;
			task.result = new LoadingOverlay(hudView, path);
			GameLoop.getInstance().setPendingTransition(task);
		} else if (rootPath.equals(files[3].getRootPath())) {
			// the utility's category folder names its kind, as the ...ToLoad entries of a scene do;
			// it stands where a scene's start position is sent by default
			hudView.addSoundObject(new SoundObject(FilePaths.toUtilityName(path).replace(".xml", ".obj"), category, 4.0f, 0.0f, -5.0f));
			hudView.selectCurrentModel();
		} else if (rootPath.equals(files[4].getRootPath())) {
			hudView.loadFlightRoute(path, splash, 0, 0);
		}
	}

	@Override
	public final void setFloatArray(String section, String name, float[] values) {
	}

	/** Loads an airport: its file and its category, the folder above the airport's own folder. */
	public final void loadAirport(String path, String category, boolean reload, boolean keep, int progress) {
		hudView.loadAirportFile(path, category, splash, progress, reload, null);
	}

	/** Loads the model of the given file in place of the current one. */
	public final void loadHeliFromFile(String path, boolean keep) {
		hudView.setModel(new AircraftModel(path, true, true));
		hudView.selectCurrentModel();
	}

	/**
	 * Loads a scene (GameLoop's loadBasicObjects phase): its airport unless loaded, then its aircraft
	 * and utilities; the demo refuses what ModelRegistry does not admit, as for a flight.
	 */
	public final void loadHeli(ScenarioSettings scenario, boolean loaded, ProgressListener listener, int counter, int step, boolean last) {
		AssetPath environment = scenario.getEnvironment();
		// loaded set to true skips both the demo check and the airport load.
		if (!loaded) {
			// A scene without an environment gets the same message as a refused airport.
			if (environment == null || !ModelRegistry.selectModelForFile(environment.getPath())) {
				MessageDialog.getInstance().showInfo(getAirportDemoMessage());
				return;
			}
			// If the airport doesn't load, no aircraft or utility of the scene is added.
			if (!hudView.loadAirportFile(environment.getPath(), environment.getName(), listener, counter, false, scenario)) {
				return;
			}
		}
		Model[] models = scenario.getSceneObjects();
		for (int i = 0; i < models.length; i++) {
			// Rotor-driven objects are added without the demo check; each must be a SoundObject.
			if (models[i].isRotorDriven()) {
				hudView.addSoundObject((SoundObject) models[i]);
			} else if (ModelRegistry.selectModelForFile(models[i].getName())) {
				// setModel is called for each admitted aircraft, in scene order.
				hudView.setModel(models[i]);
			} else {
				MessageDialog.getInstance().showInfo(getHeliDemoMessage());
				// A refused model stops the loop: later objects are skipped and selectCurrentModel
				// is not called, but the objects added before it stay.
				return;
			}
		}
		hudView.selectCurrentModel();
	}

	public final void setResolution(int width, int height, boolean restart) {
		hudView.setWindowSize(width, height, restart);
	}

	/** Texture resolution of the next airport loaded: 0 = 1024, 1 = 2048, 2 = 4096. */
	public final void setTexture(int index) {
		currentHeliIndex = index;
	}

	/** Reads the stored selections again. */
	public final void reload() {
		// Only the file lists are reread, not the flags.
		for (int i = 0; i < files.length; i++) files[i].reload();
	}

	/* kept in Settings.xml */
	public final int getModelScale() {
		// 1 when the setting is missing.
		return Settings.getInstance().getInt("ModelScale", false, 1);
	}

	public final String getDefaultControllerName() {
		return Settings.getInstance().getString("DefaultController", false, "");
	}

	public final void setDefaultControllerName(String name) {
		Settings.getInstance().setString("DefaultController", name);
	}

	public final String getDefaultIpName() {
		return Settings.getInstance().getString("StandardAddress", false, "");
	}

	public final void setStandardAddress(String address) {
		Settings.getInstance().setString("StandardAddress", address);
	}

	public final float getRotorTransparency() {
		return Settings.getInstance().getFloat("RotorTransparency", false, 0f);
	}

	public final void setRotorTransparency(float value) {
		// Stored as text; getRotorTransparency reads it back as a float, with 0 when missing.
		Settings.getInstance().setString("RotorTransparency", Float.toString(value));
	}

	public final boolean isShowFiveChannelsWarning() {
		// Defaults to true, so the warning shows until it is turned off.
		return Settings.getInstance().getBoolean("ShowFiveChannelsWarning", true);
	}

	public final void setShowFiveChannelsWarning(boolean show) {
		Settings.getInstance().setBoolean("ShowFiveChannelsWarning", show);
	}
}
