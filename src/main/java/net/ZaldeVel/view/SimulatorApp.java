/*
 * Ties the simulator together on top of a jME application. The constructor first checks the jar it
 * runs from, exiting the process on a mismatch. It then registers every HUD overlay, effect and
 * controller singleton with the GameLoop, starting each one after the same delay when its setting
 * is on. initialize and initScene build the Nifty GUI, input mappings and camera controllers.
 * Scene content changes only through SceneNodeHolder objects queued in attachedHolders and
 * detachedHolders. loadFlightRoute, loadAirportFile and selectCurrentModel form the loading chain:
 * an airport must be present before the player model and utility objects are placed at its start
 * points, and onUpdate drives GameLoop.update with nanosecond times each frame.
 */
package net.ZaldeVel.view;

import com.jme3.app.Application;
import com.jme3.app.state.ScreenshotAppState;
import com.jme3.asset.AssetManager;
import com.jme3.input.controls.ActionListener;
import com.jme3.input.controls.AnalogListener;
import com.jme3.input.controls.KeyTrigger;
import com.jme3.input.controls.MouseAxisTrigger;
import com.jme3.input.controls.Trigger;
import com.jme3.light.DirectionalLight;
import com.jme3.light.Light;
import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Vector3f;
import com.jme3.niftygui.NiftyJmeDisplay;
import com.jme3.renderer.Camera;
import com.jme3.renderer.ViewPort;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.scene.shape.Line;
import com.jme3.shadow.CompareMode;
import com.jme3.shadow.DirectionalLightShadowRenderer;
import com.jme3.shadow.EdgeFilteringMode;
import com.jme3.system.JmeSystem;
import com.jme3.texture.Texture;
import com.jme3.util.NativeObjectManager;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.ScreenBuilder;
import de.lessvoid.nifty.controls.dynamic.LayerCreator;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.awt.DisplayMode;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

import net.ZaldeVel.actions.FunctionRegistry;
import net.ZaldeVel.area.Track;
import net.ZaldeVel.audio.SoundManager;
import net.ZaldeVel.camera.AltitudeDisplay;
import net.ZaldeVel.camera.ArrowOverlay;
import net.ZaldeVel.camera.CabinController;
import net.ZaldeVel.camera.CameraController;
import net.ZaldeVel.camera.CameraEffect;
import net.ZaldeVel.camera.CompassOverlay;
import net.ZaldeVel.camera.CompassOverlay2;
import net.ZaldeVel.camera.EffectController;
import net.ZaldeVel.camera.ExhaustEffect;
import net.ZaldeVel.camera.FlightController;
import net.ZaldeVel.camera.FlightStateController;
import net.ZaldeVel.camera.FpsOverlay;
import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.camera.HelpOverlay;
import net.ZaldeVel.camera.HudDisplay;
import net.ZaldeVel.camera.LiveController;
import net.ZaldeVel.camera.LoadConfig;
import net.ZaldeVel.camera.LoadPhase;
import net.ZaldeVel.camera.OverlayEffectController;
import net.ZaldeVel.camera.PlaybackOverlay;
import net.ZaldeVel.camera.RadarOverlay;
import net.ZaldeVel.camera.ReplayController;
import net.ZaldeVel.camera.SmokeEffect;
import net.ZaldeVel.camera.SpeedDisplay;
import net.ZaldeVel.camera.SpeedOverlay;
import net.ZaldeVel.camera.ThrottleController;
import net.ZaldeVel.camera.SpeedController;
import net.ZaldeVel.camera.TrackOverlay;
import net.ZaldeVel.camera.Turbulence;
import net.ZaldeVel.camera.VelocityController;
import net.ZaldeVel.collision.AssetPath;
import net.ZaldeVel.collision.SkyNode;
import net.ZaldeVel.collision.TextureAnimator;
import net.ZaldeVel.collision.TrackRenderer;
import net.ZaldeVel.config.CameraConfig;
import net.ZaldeVel.config.DisplayModes;
import net.ZaldeVel.config.EnvironmentSettings;
import net.ZaldeVel.config.FlightSettings;
import net.ZaldeVel.config.RenderSettings;
import net.ZaldeVel.config.ScenarioSettings;
import net.ZaldeVel.config.Settings;
import net.ZaldeVel.config.Sound;
import net.ZaldeVel.config.SoundSettings;
import net.ZaldeVel.config.ViewSettings;
import net.ZaldeVel.hud.LoadingOverlay;
import net.ZaldeVel.hud.ClickDispatcher;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.joystick.JoystickManager;
import net.ZaldeVel.math.MemoryGuard;
import net.ZaldeVel.menu.MainMenu2;
import net.ZaldeVel.menu.MainMenuScreen;
import net.ZaldeVel.menu.OptionsMenu;
import net.ZaldeVel.menu.SelectionMenus;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.menu.ViewMenuScreen;
import net.ZaldeVel.mode.AppMode;
import net.ZaldeVel.mode.ModeManager;
import net.ZaldeVel.model.AircraftModel;
import net.ZaldeVel.model.Model;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.model.SoundObject;
import net.ZaldeVel.model.ObjectShape;
import net.ZaldeVel.network.MultiplayerManager;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.nifty.ControlManager;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.GuiTheme;
import net.ZaldeVel.nifty.NiftyMenu;
import net.ZaldeVel.nifty.NiftyScreenController;
import net.ZaldeVel.nifty.ScreenSizeController;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.paths.ModelRegistry;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.aircraft.Aircraft;
import net.ZaldeVel.replay.visual.Registry;
import net.ZaldeVel.geometry.kernel.CollisionTriangle;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.geometry.kernel.Plane;
import net.ZaldeVel.throwing.MeshBody;
import net.ZaldeVel.ui2.MessageDialog;
import net.ZaldeVel.ui2.PopupType;
import net.ZaldeVel.recorder.ActiveSelection;
import net.ZaldeVel.recorder.FlightReplay;
import net.ZaldeVel.recording.FlightRecorder;
import net.ZaldeVel.scene.NodeAttacher;
import net.ZaldeVel.scene.NodeDetacher;
import net.ZaldeVel.splash.ProgressListener;
import net.ZaldeVel.splash.SplashWindow;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.openmali.vecmath2.Point3f;

import com.aldavio.model.loader.ModelLoader;

public final class SimulatorApp extends SceneApplication {

	/**
	 * Set through setLabel. updateHashes puts its hash into hashValues[1], where it is compared
	 * with the hash of keyText.
	 */
	private String label = "s";

	/**
	 * Filled by checkJarIntegrity from the first jar entry whose name ends in "txt": at most 512
	 * bytes from a single read, trimmed.
	 */
	private String buildTag;

	/**
	 * Starts at 73. readImageChecksum replaces it with (sum of the decoded signed bytes + 766) %
	 * 500, which comes out negative if that byte sum is below -766.
	 */
	private int checksum = 73;
	/**
	 * Empty until readImageChecksum finds its terminating row. It holds the bytes read before that
	 * row, as a String.
	 */
	private String keyText = "";

	/**
	 * Parsed in the first pass of loadFlightRoute (number 0) and read again in the second pass
	 * (number 1), so the two passes share it.
	 */
	private FlightSettings flightPlan;
	
	/**
	 * Directory part of the flight file path followed by the flight name. The second pass of
	 * loadFlightRoute copies it to the flight file path.
	 */
	private String modelDir;

	/**
	 * Only ever holds 0, 1 or 2 when changed through cycleViewMode. setViewMode maps values above
	 * 2 to 0 but keeps negative ones.
	 */
	int viewMode = 0;

	/**
	 * Non-null while the debug grid is shown. updateGridOverlay uses null versus non-null as the
	 * toggle state.
	 */
	private Spatial airportGrid = null;
	/**
	 * Non-null while the collision wireframe is shown. updateTrackOverlay toggles it the same way
	 * airportGrid is toggled.
	 */
	private Spatial routeGuide = null;

	/**
	 * Appended to the window title by setZoomLevel when the window is not fullscreen.
	 */
	private int zoomLevel;

	/**
	 * Created in the constructor as a child of guiNode, so anything attached to it renders with
	 * the GUI.
	 */
	protected Node switchableGuiNode;

	/**
	 * Built in initialize. setSecondCameraEnabled opens its panel whenever splitView is set, so it
	 * must exist by then.
	 */
	private MainMenuScreen menuScreen = null;

	private NiftyJmeDisplay niftyDisplay = null;

	/**
	 * The transparent "ii" layer created in initialize; it routes clicks and releases to
	 * mouseClicked() and mouseReleased().
	 */
	private Element rootElement = null;

	public MainMenu2 menu;
	public ViewMenuScreen splitView;

	public OptionsMenu menu4;

	private ScreenshotAppState screenshotState;

	/**
	 * Reset by refreshAudio and cleared when there is no audio renderer. It gates
	 * applyAudioVolumes and toggleSound, and sets the sync flag of camera 1.
	 */
	private boolean soundAvailable = true;

	/**
	 * Null when its construction threw. In that case the constructor skips the help and arrow
	 * overlays, addKeyMappings installs nothing, and reloadJoysticks would throw.
	 */
	private JoystickManager joystickManager;

	/**
	 * The loaded airport scene. It is assigned only at the end of a successful loadAirportFile and
	 * set to null by clearAirport.
	 */
	SkyNode airport;

	/**
	 * SceneObjects in the scene: the player model, when loaded, plus each utility object.
	 * removeHolder drops entries as their holders are queued for removal.
	 */
	private Vector helicopters;

	Simulator simulator;

	/**
	 * The player's model. It is also an element of helicopters and is cleared by the code that
	 * removes it.
	 */
	private SceneObject helicopter;

	/**
	 * Wall-clock milliseconds at the moment the player model loaded. The playtime recorded is (now
	 * - startMillis) / 1000 seconds.
	 */
	private long startMillis = 0L;

	/**
	 * Holders waiting to be attached to the scene. It is exposed through getUtilityList.
	 */
	private Vector attachedHolders;

	/**
	 * Holders waiting to be detached from the scene. It is exposed through getRouteList.
	 */
	private Vector detachedHolders;

	/**
	 * The model selectCurrentModel will load. After a load it is replaced by the model of the
	 * loaded player object.
	 */
	private Model selectedModel;

	/**
	 * Utility descriptors to place alongside the player model. selectCurrentModel removes each
	 * entry whose load failed.
	 */
	private Vector soundObjects;

	/**
	 * Window title prefix built by updateTitle. setZoomLevel appends the zoom level to it.
	 */
	private String title;

	private String helicopterLabel;
	private String airportLabel;

	/**
	 * Starts unequal as {0, 1}. waitForHashSync blocks until element 0 equals element 1, and
	 * updateHashes rewrites both from keyText and label.
	 */
	private long[] hashValues = new long[] { 0L, 1L };

	private boolean loading = false;

	private boolean saving = false;

	private DirectionalLightShadowRenderer shadowRenderer = null;
	private DirectionalLightShadowRenderer shadowRenderer2 = null;

	/**
	 * Accumulates frame time in nanoseconds across calls to onUpdate. The constructor creates it
	 * before any frame runs.
	 */
	private RopeRootContext timing;

	/**
	 * Set by setSmoke. resetHelicopterOrientation turns the smoke off only while this is true,
	 * then clears it.
	 */
	private boolean pendingFlag;

	private boolean failureSettingsApplied;

	private Nifty nifty;

	private Screen screen;

	/**
	 * camera2 and viewPort2 are non-null only while the split view set up by
	 * setSecondCameraEnabled is active.
	 */
	private Camera camera2 = null;
	private ViewPort viewPort2;

	/**
	 * The one active track, or null. tracks holds the airport's source objects, and selectTrack
	 * indexes it from 1.
	 */
	private Track track = null;
	private Vector tracks = null;
	
	private Vector routes = null;

	private CursorManager cursorBlocker = CursorManager.getInstance();

	/**
	 * Environment of the flight plan. It is set to null when ModelRegistry does not know its path,
	 * which sends loadFlightRoute straight to its second pass without loading an airport.
	 */
	private AssetPath assetPath;

	/**
	 * Set from a flight plan's model list. loadFlightRoute passes it to ActiveSelection once the
	 * flight file has been copied.
	 */
	private AircraftModel aircraftModel = null;

	/**
	 * Mirrors the condition computed in updateCursorState and is passed to cursorBlocker every
	 * call.
	 */
	private boolean cursorAllowed = true;

	/**
	 * Lets update log only the first exception of an unbroken run of failing frames. A frame that
	 * succeeds sets it back to true.
	 */
	private boolean updateOk = true;

	private ActionListener keyListener = new KeyActionHandler(this);
	private AnalogListener mouseListener = new MouseLookListener(this);

	/**
	 * The order here matters. checkJarIntegrity runs first and may end the process, and the
	 * Vectors are created last, after NodeAttacher, NodeDetacher and TrackRenderer have been
	 * handed this scene.
	 */
	public SimulatorApp(Simulator app) {

		checkJarIntegrity();

		switchableGuiNode = new Node("switchableGuiNode");
		guiNode.attachChild(switchableGuiNode);

		simulator = app; // keep reference to the main class

		// jME NativeObjectManager static flag, set before any native objects are created.
		NativeObjectManager.UNSAFE = true;

		// The labels become "" before updateTitle so that the first title does not contain "null".
		helicopterLabel = "";

		airportLabel = "";

		updateTitle();

		// The same delay value, 10, is passed to every delayed start below.
		final int AL = 10;
		
		GameLoop.getInstance().setHost(this);

		// The GameLoop host is set before FunctionRegistry is populated from this scene.
		FunctionRegistry.getInstance().populate(this);

		// The return code is not used here. Only the joystickManager field it sets matters to the
		// code below.
		loadJoystickManager();

		timing = new RopeRootContext();

		// Every overlay and controller below is registered with the GameLoop whatever its setting.
		// The setting only decides whether it is started after the delay AL.
		if (Settings.getInstance().isHudEnabled()) {
			HudDisplay.getInstance().armDelayed(AL);
		}
		GameLoop.getInstance().addObject(HudDisplay.getInstance());

		if (Settings.getInstance().isCompassEnabled()) {
			CompassOverlay.getInstance().showDelayed(AL);
		}
		GameLoop.getInstance().addObject(CompassOverlay.getInstance());

		// The help overlay is registered only when a joystick manager exists.
		if (joystickManager != null) {

			if (Settings.getInstance().isHelpEnabled()) {
				HelpOverlay.getInstance().showDelayed(AL);
			}
			GameLoop.getInstance().addObject(HelpOverlay.getInstance());

		}

		// The arrow overlay is also registered only when a joystick manager exists.
		if (joystickManager != null) {

			if (Settings.getInstance().isArrowEnabled()) {
				ArrowOverlay.getInstance().showDelayed(AL);
			}
			GameLoop.getInstance().addObject(ArrowOverlay.getInstance());
			
		}

		Settings.getInstance();
		GameLoop.getInstance().addObject(ThrottleController.getInstance());

		if (Settings.getInstance().isReplayEnabled()) {
			ReplayController.getInstance().armDelayed(AL);
		}
		GameLoop.getInstance().addObject(ReplayController.getInstance());
		GameLoop.getInstance().addObject(FlightRecorder.getInstance());

		if (Settings.getInstance().isSpeedEnabled()) {
			SpeedOverlay.getInstance().showDelayed(AL);
		}
		GameLoop.getInstance().addObject(SpeedOverlay.getInstance());

		if (Settings.getInstance().isVarioEnabled()) {
			VelocityController.getInstance().armDelayed(AL);
		}
		GameLoop.getInstance().addObject(VelocityController.getInstance());

		if (Settings.getInstance().isSpeedDisplayEnabled()) {
			SpeedDisplay.getInstance().setCountdown(AL);
		}
		GameLoop.getInstance().addObject(SpeedDisplay.getInstance());

		if (Settings.getInstance().isEffectEnabled()) {
			EffectController.getInstance().requestBurst(AL);
		}
		GameLoop.getInstance().addObject(EffectController.getInstance());

		if (Settings.getInstance().isRadarEnabled()) {
			RadarOverlay.getInstance().showDelayed(AL);
		}
		GameLoop.getInstance().addObject(RadarOverlay.getInstance());

		if (Settings.getInstance().isSmokeEnabled()) {
			SmokeEffect.getInstance().requestStartDelayed(AL);
		}
		GameLoop.getInstance().addObject(SmokeEffect.getInstance());

		GameLoop.getInstance().addObject(CameraEffect.getInstance());

		if (Settings.getInstance().isThrustEnabled()) {
			SpeedController.getInstance().armDelayed(AL);
		}
		GameLoop.getInstance().addObject(SpeedController.getInstance());

		if (Settings.getInstance().isAltitudeEnabled()) {
			AltitudeDisplay.getInstance().setCountdown(AL);
		}
		GameLoop.getInstance().addObject(AltitudeDisplay.getInstance());

		if (Settings.getInstance().isCabinEnabled()) {
			CabinController.getInstance().startAfter(AL);
		}
		GameLoop.getInstance().addObject(CabinController.getInstance());

		if (Settings.getInstance().isCompass2Enabled()) {
			CompassOverlay2.getInstance().setCountdown(AL);
		}
		GameLoop.getInstance().addObject(CompassOverlay2.getInstance());

		if (Settings.getInstance().isExhaustEnabled()) {
			ExhaustEffect.getInstance().requestStartDelayed(AL);
		}
		GameLoop.getInstance().addObject(ExhaustEffect.getInstance());
		
		if (Settings.getInstance().isFlightEnabled()) {
			FlightController.getInstance().startAfter(AL);
		}
		GameLoop.getInstance().addObject(FlightController.getInstance());

		if (Settings.getInstance().isLiveEnabled()) {
			LiveController.getInstance().armDelayed(AL);
		}
		GameLoop.getInstance().addObject(LiveController.getInstance());
		
		if (Settings.getInstance().isOverlayEffectEnabled()) {
			OverlayEffectController.getInstance().requestBurst(AL);
		}
		GameLoop.getInstance().addObject(OverlayEffectController.getInstance());

		if (Settings.getInstance().isTrackEnabled()) {
			TrackOverlay.getInstance().showDelayed(AL);
		}
		GameLoop.getInstance().addObject(TrackOverlay.getInstance());	
		
		if (Settings.getInstance().isFlightStateEnabled()) {
			FlightStateController.getInstance().armDelayed(AL);
		}
		GameLoop.getInstance().addObject(FlightStateController.getInstance());

		if (Settings.getInstance().isFpsEnabled()) {
			FpsOverlay.getInstance().showDelayed(AL);
		}
		GameLoop.getInstance().addObject(FpsOverlay.getInstance());

		if (Settings.getInstance().isPlaybackEnabled()) {
			PlaybackOverlay.getInstance().setCountdown(AL);
		}
		GameLoop.getInstance().addObject(PlaybackOverlay.getInstance());

		// No airport exists yet at this point, so only the turbulence parameters, plus the wind
		// request in online server mode, take effect.
		applyFlightSettings();

		GameLoop.getInstance().addObject(Turbulence.getInstance());

		NodeAttacher.getInstance().setScene(this);

		attachedHolders = new Vector();

		NodeDetacher.getInstance().setScene(this);

		detachedHolders = new Vector();

		helicopters = new Vector();

		soundObjects = new Vector();

		TrackRenderer.setRenderer(this);

	}

	/**
	 * Returns 0 when there is no manager or no stick, 2 when the manager uses the idle-up binding,
	 * otherwise 1. A failing controller setup leaves joystickManager null, and addKeyMappings then adds no
	 * mappings.
	 */
	private int loadJoystickManager() {

		// Only RuntimeException is caught. Any Error from the joystick library still propagates
		// out of the constructor.
		try {
			joystickManager = new JoystickManager(this);
		} catch (RuntimeException ex) {
			joystickManager = null;
		}

		if (joystickManager == null || joystickManager.getStick() == null) {
			return 0;
		} else if (joystickManager.usesIdleUpBinding()) {
			return 2;
		} else {
			return 1;
		}

	}

	/**
	 * Moves the main camera to the origin at player height, when the camera exists yet, and sends
	 * both camera controllers back to their home views. loadAirportFile and initScene call it.
	 */
	public final void resetCameraPosition() {

		if (cam != null) {
			cam.setLocation(new Vector3f(0, TrackRenderer.getPlayerHeight(), 0));
		}

		CameraController.getInstance(1).resetToHome();

		CameraController.getInstance(2).resetToHome();

	}

	/**
	 * Re-attaches the SoundManager to this scene, then decides sound availability from whether jME
	 * produced an audio renderer. The result also switches the sync flag of camera 1.
	 */
	public final void refreshAudio() {

		soundAvailable = true;

		SoundManager.getInstance().attachScene(this);

		if (getAudioRenderer() == null) {
			soundAvailable = false;
		}

		if (soundAvailable) {

			applyAudioVolumes();

		} else {

			ConsoleLog.getInstance().append2("Sound not available?");

		}

		CameraController.getInstance(1).setSyncEnabled(soundAvailable);

	}

	/**
	 * Converts stored percentages to gains, for example volume 75 becomes 0.75. The manager's
	 * muted state follows MouseCursorToggle, while the stored mute setting only switches the
	 * manager off.
	 */
	private void applyAudioVolumes() {

		if (soundAvailable) {

			float volume = SoundSettings.getInstance().getVolume() / 100f;

			boolean muted = SoundSettings.getInstance().isMuted();

			SoundManager.getInstance().setMasterVolume(volume);

			SoundManager.getInstance().setMuted(MouseCursorToggle.getInstance().isEnabled());

			SoundManager.getInstance().setEnabled(!muted);

			// Ambient gain stays 0 unless ambient sound is enabled. TrackRenderer.setScale
			// receives that gain.
			float ambientVolume = 0.0f;

			if (SoundSettings.getInstance().isAmbientEnabled()) {
				ambientVolume = SoundSettings.getInstance().getAmbientVolume() / 100f;
			}

			TrackRenderer.setScale(ambientVolume);

		}

	}

	/**
	 * Returns false without toggling anything when sound is unavailable. Otherwise it returns the
	 * new enabled state reported by SoundManager.
	 */
	public final boolean toggleSound() {

		boolean enabled = false;

		if (soundAvailable) {
			enabled = SoundManager.getInstance().toggleEnabled();
		}

		return enabled;

	}

	public final void applyAudioSettings() {
		applyAudioVolumes();
	}

	/**
	 * Copies the environment settings into Turbulence, passing the one turbulence time constant
	 * for both time-constant parameters. It also applies the lightness to the loaded airport, if
	 * there is one.
	 */
	public final void applyFlightSettings() {

		EnvironmentSettings environment = EnvironmentSettings.getInstance();

		float windSpeed = environment.getWindSpeed();

		float turbulentWindSpeed = environment.getTurbulentWindSpeed();

		float windDirection = environment.getWindDirection();

		float timeConstant = environment.getTurbulenceTimeConstant();

		boolean windActive = environment.isWindActive();

		Turbulence.getInstance().configure(windSpeed, windDirection, turbulentWindSpeed, timeConstant, timeConstant, windActive);

		if (airport != null) {
			airport.setLevel(environment.getLightness());
		}
		
		// In online server mode the wind is also requested through MultiplayerManager, with the
		// fixed argument -2.
		if (ModeManager.getInstance().getMode() == AppMode.ONLINE_SERVER) {
			MultiplayerManager.getInstance().requestWind((short) -2);
		}

	}

	public final Camera getCamera2() {
		return cam;
	}

	public final Node getSceneNode() {
		return foregroundNode;
	}

	/**
	 * Recreates targetPath from scratch and extracts the jar entry entryName, itself a zip
	 * archive, into targetPath + folderName. targetPath is joined by plain concatenation, so it
	 * must end with a separator. It returns false when deletion, directory creation or an
	 * IOException fails.
	 */
	private boolean installJarFolder(String folderName, String entryName, long entrySize, String targetPath) {

		boolean ok = true;

		File target = new File(targetPath);

		if (target.exists()) {
			ok = ModelLoader.deleteRecursively(target);
		}

		if (!ok) {
			return false;
		}

		ok = target.mkdir();

		if (!ok) {
			return false;
		}

		String folderPath = targetPath + folderName;

		File folder = new File(folderPath);

		ok = folder.mkdir();

		if (!ok) {
			// When the inner folder cannot be created, the freshly made target is removed again
			// before returning.
			ModelLoader.deleteRecursively(target);
			return false;
		}

		// The jar path is found through the URL of a class loaded from it. Localization serves as
		// that class.
		String classFile = Localization.class.getName().replace('.', '/') + ".class";

		ClassLoader classLoader = Localization.class.getClassLoader();

		URL classUrl = classLoader != null ? classLoader.getResource(classFile) : ClassLoader.getSystemResource(classFile);

		String jarPath = classUrl.toString().replace("%20", " ");

		// A class loaded from a jar has a URL string starting with "jar:", whose second character
		// is 'a'. Its path then looks like "file:/x/sim.jar!/net/...", and substring(5, index of
		// '!') yields "/x/sim.jar". Any other URL ends the process.
		if (jarPath.getBytes()[1] == 'a') {
			jarPath = classUrl.getPath().replace("%20", " ").substring(5, classUrl.getPath().replace("%20", " ").indexOf("!"));
		} else {
			System.exit(0);
		}

		try {

			JarFile jar = new JarFile(jarPath);

			InputStream entryStream = jar.getInputStream(jar.getJarEntry(entryName));

			// A recorded entry size different from entrySize sends control into syncHashes instead
			// of extracting.
			if (jar.getJarEntry(entryName).getSize() != entrySize) {
				syncHashes();
			}

			ZipInputStream zip = new ZipInputStream(new BufferedInputStream(entryStream));

			ZipEntry entry;

			while ((entry = zip.getNextEntry()) != null) {

				// Only mkdir is used, never mkdirs. A file entry whose parent directory entry did
				// not come earlier makes FileOutputStream throw, and the method then returns
				// false.
				if (entry.isDirectory()) {

					// create directory
					File f = new File(folderPath + entry.getName());
					f.mkdir();

				} else {
					// create file
					byte[] buffer = new byte[2048];
					FileOutputStream out = new FileOutputStream(folderPath + entry.getName());
					BufferedOutputStream dest = new BufferedOutputStream(out, 2048);
					int count;
					// Copies in 2048-byte chunks until read returns -1 at the end of the current
					// zip entry.
					while ((count = zip.read(buffer, 0, 2048)) != -1) {
						dest.write(buffer, 0, count);
					}
					dest.flush();
					dest.close();
				}
			}

			zip.close();

			// ok still holds the result of creating the inner folder, which is true at this point.
			return ok;

		} catch (IOException e) {
			return false;
		}

	}

	/**
	 * Replaces the current airport with airportName. It returns false for an unknown scene or a
	 * failed load. progress is split so the loader gets progress - 10 and the last 10 follow
	 * success; for example 100 gives 90 to the loader and then advance(10).
	 */
	public final boolean loadAirportFile(final String airportName, final String airportFile, final ProgressListener listener, final int progress, final boolean reload, ScenarioSettings scenario) {

		// Passing true only removes a shown debug grid and never builds one, so no grid of the old
		// airport survives.
		updateGridOverlay(true);

		boolean reuse = false;

		if (airport != null) {

			// The loaded airport is reused only when not forced to reload, with the same base path
			// and the same texture detail level. The whole progress share is then reported at
			// once.
			if (!reload && airport.getBasePath().equals(airportName) && airport.getTextureLevel() == Simulator.detailLevel) {

				if (listener != null) {
					listener.advance(progress);
				}

				reuse = true;

			}

		} else {
			reuse = false;
		}

		if (!ModelRegistry.isKnownScene(airportName.trim())) {
			return false;
		}

		// Tears down the old airport, player model and utilities. When reusing, the textures kept
		// by clearAirport are handed to the loader.
		Texture[] textures = clearAirport(reuse);

		TrackRenderer.requestClear();

		TextureAnimator animator = TextureAnimator.getInstance();
		animator.clear();

		// The out-of-memory flag is cleared before the airport loads. A failed load is then reported
		// as out of memory when the guard says memory is low.
		MemoryGuard.getInstance().setOutOfMemory(false);

		final SkyNode loaded = ModelLoader.loadAirport(airportName, airportFile, this, listener, progress - 10, scenario, reuse, textures);

		if (loaded == null) {

			if (MemoryGuard.getInstance().isLowMemory()) {
				MessageDialog.getInstance().showWarning(Localization.getInstance().getBundle().getString("outOfMemoryErrorAirport"));
				return false;
			}

			MessageDialog.getInstance().showUnavailable(airportName, PopupType.AIRPORT);
			return false;

		}

		if (airport != null) {
			detachAirport(airport);
			removeAirportNodes(airport);
		}

		// Every part of the new airport enters the scene through a holder. The sky goes under
		// skyNode, while lights, mesh bodies, outline, decor and source root go under
		// foregroundNode. detachAirport and removeAirportNodes queue the same parts for removal.
		SceneNodeHolder airportHolder = new SceneNodeHolder(loaded, skyNode);

		addHolder(airportHolder);

		Light[] lights = loaded.getLights();

		for (int i = 0; i < lights.length; i++) {
			addHolder(new SceneNodeHolder(lights[i], foregroundNode));
		}

		Vector listeners = loaded.getListeners();

		for (int i = 0; i < listeners.size(); i++) {

			if (((MeshBody) listeners.get(i)).getNode() != null) {

				addHolder(new SceneNodeHolder(((MeshBody) listeners.get(i)).getNode(), foregroundNode));

				// Mesh bodies with a rotating child are also updated each frame by the GameLoop.
				// detachAirport unregisters them again.
				if (((MeshBody) listeners.get(i)).hasRotatingChild()) {
					GameLoop.getInstance().addUpdater((MeshBody) listeners.get(i));
				}
			}

		}

		if (loaded.getOutline() != null) {

			if (loaded.getOutline().getRoot() != null) {

				addHolder(new SceneNodeHolder(loaded.getOutline().getRoot(), foregroundNode));
				// The outline is itself ticked by the GameLoop once its root node is in the scene.
				GameLoop.getInstance().addObject(loaded.getOutline());
			}

		}

		Node decor = loaded.getDecor();

		if (decor != null) {
			addHolder(new SceneNodeHolder(decor, foregroundNode));
		}

		if (loaded.getSourceRoot() != null) {
			addHolder(new SceneNodeHolder(loaded.getSourceRoot(), foregroundNode));
		}

		// The camera is reset before airport is assigned. resetCameraPosition reads only
		// TrackRenderer and the controllers, not this field.
		resetCameraPosition();

		airport = loaded;

		if (listener != null) {
			listener.advance(10);
		}

		// Camera 1 orbits to the X and Z of the airport's default point.
		CameraController.getInstance(1).orbitTo(airport.getDefaultPoint().getX(), airport.getDefaultPoint().getZ());

		// A track of the previous airport is released before tracks is replaced with the new
		// airport's source objects.
		if (track != null) {
			track.attachToScene(true);
			track = null;
		}

		tracks = airport.getSourceObjects();

		routes = airport.getSourceNames();

		if (menu != null) {

			menu.refreshStartPositions();
			menu.init2();

		}

		if (menu != null) {
			menu.refreshPilotPosition();
		}

		return true;

	}

	public final Vector getRoutes() {
		return routes;
	}

	/**
	 * Queues a holder for attachment. Nothing is added to the scene graph here.
	 */
	public final void addHolder(SceneNodeHolder holder) {
		attachedHolders.add(holder);
	}

	/**
	 * Queues a holder for detachment. A SceneObject is also dropped from helicopters, so loops
	 * over helicopters that call this must account for the shrinking list. Callers that remove the
	 * player model clear helicopter themselves before calling.
	 */
	public final void removeHolder(SceneNodeHolder holder) {

		detachedHolders.add(holder);

		Object data = holder.getData();

		if (data instanceof SceneObject) {

			SceneObject sceneObject = (SceneObject) data;

			helicopters.remove(sceneObject);

		} else if (data == helicopter) {

			simulator.forwardNavItem(null);

			simulator.resetTelemetry(null);

			helicopter = null;

			SelectionManager.getInstance().setSelection(null);

		}

	}

	/**
	 * Clears every collision list in the solver, releases the active track, and queues the mesh
	 * bodies and outline of sky for removal. removeAirportNodes queues the rest of what
	 * loadAirportFile added.
	 */
	private void detachAirport(SkyNode sky) {

		ConstraintSolver.getInstance().clearAll();
		ConstraintSolver.getInstance().clearPlanes();
		ConstraintSolver.getInstance().clearWalls();
		ConstraintSolver.getInstance().clearDynamicLists();

		if (track != null) {
			track.attachToScene(true);
			track = null;
		}

		if (tracks != null) {
			tracks = null;
		}

		Vector listeners = sky.getListeners();

		int i = 0;

		while (i < listeners.size()) {

			removeHolder(new SceneNodeHolder(((MeshBody) listeners.get(i)).getNode(), foregroundNode));

			if (((MeshBody) listeners.get(i)).hasRotatingChild()) {
				GameLoop.getInstance().removeUpdater((MeshBody) listeners.get(i));
			}

			i++;

		}

		if (sky.getOutline() != null) {

			if (sky.getOutline().getRoot() != null) {
				removeHolder(new SceneNodeHolder(sky.getOutline().getRoot(), foregroundNode));
			}

			// The outline is ticked once more after its root has been queued for removal.
			sky.getOutline().tick();

		}

	}

	/**
	 * Queues the lights, decor, source root and finally the sky node itself for removal. Together
	 * with detachAirport it undoes the holders added in loadAirportFile.
	 */
	private void removeAirportNodes(SkyNode sky) {

		Light[] lights = sky.getLights();

		for (int i = 0; i < lights.length; i++) {
			removeHolder(new SceneNodeHolder(lights[i], foregroundNode));
		}

		Node decor = sky.getDecor();

		if (decor != null) {
			removeHolder(new SceneNodeHolder(decor, foregroundNode));
		}

		if (sky.getSourceRoot() != null) {
			removeHolder(new SceneNodeHolder(sky.getSourceRoot(), foregroundNode));

		}

		removeHolder(new SceneNodeHolder(sky, skyNode));

	}

	public final void refreshLighting() {
		if (airport != null) {
			airport.updateLightDirection();
		}
	}

	/**
	 * Calls setActive(true) on every object in helicopters and on the player model.
	 */
	public final void freezeHelicopters() {

		for (int i = 0; i < helicopters.size(); i++) {

			SceneObject obj = (SceneObject) helicopters.elementAt(i);
			obj.setActive(true);

		}

		if (helicopter != null) {
			helicopter.setActive(true);
		}

	}

	public final void setBodyFrozen(boolean frozen) {

		if (helicopter != null) {
			helicopter.setActive(true);
		}

	}

	public final JoystickManager getJoystickManager() {
		return joystickManager;
	}

	/**
	 * Requires a joystick manager. It is null when its construction failed.
	 */
	public final void reloadJoysticks() {
		joystickManager.reload();
	}

	/**
	 * In windowed mode the level is appended to the title prefix, so a level of 3 appears right
	 * after the title's trailing "FPS: ".
	 */
	public final void setZoomLevel(int level) {

		zoomLevel = level;

		if (!settings.isFullscreen()) {
			Display.setTitle(title + String.valueOf(level));
		}

	}

	public final int getZoomLevel() {
		return zoomLevel;
	}

	public final Vector getUtilities() {
		return helicopters;
	}

	public final SkyNode getAirport() {
		return airport;
	}

	public final Vector getUtilityList() {
		return attachedHolders;
	}

	public final Vector getRouteList() {
		return detachedHolders;
	}

	public final Simulator getAppSettings() {
		return simulator;
	}

	/**
	 * Records the playtime, for example 95,400 ms since load gives 95 s, then clears the
	 * selection, slot toggles and telemetry. helicopter is nulled before removeHolder so no
	 * reference to the removed model remains. It also resets multiplayer state even when no model
	 * is loaded.
	 */
	public final void unloadHelicopter() {

		Registry.getInstance().setTarget(null);

		MultiplayerManager.getInstance().resetPlayerState();

		if (helicopter != null) {

			SlotToggle.getInstance(1).deactivate();

			SlotToggle.getInstance(2).deactivate();

			selectedModel = null;

			simulator.forwardNavItem(null);
			simulator.resetTelemetry(null);

			Sound.getInstance().recordPlayTime(helicopter.getBody().getLabel(), (Calendar.getInstance().getTime().getTime() - startMillis) / 1000);

			SceneObject sceneObject = helicopter;
			helicopter = null;

			SelectionManager.getInstance().setSelection(null);

			removeHolder(new SceneNodeHolder(sceneObject, foregroundNode));

			updateHelicopterLabel();

			updateTitle();

		}

	}

	/** Removes every utility; the helicopter stays. */
	public final void removeUtilities() {
		// Walks backwards because removeHolder shrinks helicopters. Going backwards keeps the
		// remaining indices valid, and the player model is skipped.
		for (int i = helicopters.size() - 1; i >= 0; i--) {
			if (helicopters.elementAt(i) != helicopter) {
				removeHolder(new SceneNodeHolder((SceneObject) helicopters.elementAt(i), foregroundNode));
			}
		}
	}

	/**
	 * Removes the player model and every utility object, recording the playtime of the player
	 * model first. With clearAll the active selection is finished, and the selected model and
	 * pending utilities are forgotten as well.
	 */
	public final void reloadAirport(boolean clearAll) {

		MultiplayerManager.getInstance().resetPlayerState();

		TrackRenderer.clearBoxes();

		if (helicopter != null) {

			SceneObject sceneObject = helicopter;
			Sound.getInstance().recordPlayTime(helicopter.getBody().getLabel(), (Calendar.getInstance().getTime().getTime() - startMillis) / 1000);

			helicopter = null;

			SelectionManager.getInstance().setSelection(null);

			removeHolder(new SceneNodeHolder(sceneObject, foregroundNode));

		}

		if (clearAll) {
			ActiveSelection.getInstance().finish();
		}

		// The count is taken before the loop because each removeHolder call shrinks helicopters.
		int size = helicopters.size();
		int i = 0;

		// removeHolder drops each object from the list, so always take the first one
		while (i < size) {

			SceneObject sceneObject = (SceneObject) helicopters.elementAt(0);

			removeHolder(new SceneNodeHolder(sceneObject, foregroundNode));

			i++;

		}

		if (clearAll) {

			selectedModel = null;

			soundObjects.removeAllElements();
		}

		simulator.forwardNavItem(null);
		simulator.resetTelemetry(null);

	}

	/**
	 * Pauses the active selection, then rebuilds only when helicopters holds more than the player
	 * model. For example, a player model plus 2 utilities gives 3 > 1. Pending utilities are
	 * dropped first, so selectCurrentModel reloads just the selected model.
	 */
	public final void reloadScene() {
		
		ActiveSelection.getInstance().setPaused(true);
		
		int i = 0;

		if (helicopter != null) {
			i = 1;
		}

		if (helicopters.size() > i) {

			reloadAirport(false);

			soundObjects.removeAllElements();

			selectCurrentModel();

		}

	}

	public final void saveFlightTime() {

		if (helicopter != null) {
			Sound.getInstance().recordPlayTime(helicopter.getBody().getLabel(), (Calendar.getInstance().getTime().getTime() - startMillis) / 1000);
		}

	}

	public final boolean hasAudioRenderer() {

		if (getAudioRenderer() != null) {
			return true;
		}

		return false;

	}

	public final void setModel(Model model) {
		selectedModel = model;
	}

	public final void addSoundObject(SoundObject soundObject) {
		soundObjects.add(soundObject);
	}

	public final Vector getPendingUtilities() {
		return soundObjects;
	}

	public final void clearHelicopterView() {

		if (helicopter != null) {
			PhysicsBody body = helicopter.getBody();

			if (body != null) {
				body.onStart();
			}

		}

	}

	public final void recalibrateHelicopter() {

		if (helicopter != null) {
			PhysicsBody body = helicopter.getBody();

			if (body != null) {
				body.onStop();
			}

		}

	}

	/**
	 * Keeps the color and texture indices across a reload of the player model and restores them,
	 * with the start position, only when the reload produced a model again.
	 */
	public final void reloadSelectedUtility() {

		if (helicopter != null) {

			int slotA = helicopter.colorIndex;
			int slotB = helicopter.textureIndex;

			selectCurrentModel();

			if (helicopter != null) {
				helicopter.colorIndex = slotA;
				helicopter.textureIndex = slotB;
				setStartPosition(slotA, slotB, helicopter);
			}

		}

	}

	/**
	 * Rebuilds the player scene. It removes everything through reloadAirport(false), loads
	 * selectedModel at the airport's start point for this pilot, then loads each pending utility.
	 * Both loads need a loaded airport, and without one a message is shown instead. It ends by
	 * refreshing the multiplayer state and the window title.
	 */
	public final void selectCurrentModel() {

		reloadAirport(false);

		ConstraintSolver.getInstance().clearAll();

		Model model = selectedModel;

		if (model != null) {

			String modelName = model.getName();
			String modelFile = model.getType();

			SceneObject loaded = null;

			if (airport != null) {

				// A folder is extracted from the jar into the temporary resources path before the
				// airframe loads. It is deleted right after.
				boolean extracted = installJarFolder(ModelRegistry.getModelFolder(), ModelRegistry.getUtilityClassPath(), ModelRegistry.getUtilityClassSize(),
						FilePaths.getResourcesPath() + ModelRegistry.getTempPath());

				// during a replay the model is loaded as a replay copy that follows the replay
				FlightReplay replay = ActiveSelection.getInstance().getReplay();

				if (extracted) {
					loaded = ModelLoader.loadAirframe(ModelRegistry.getSelectedModelName(), modelFile, false, this, false, replay != null);
				}

				// the extracted folder is removed again; the model only counts if that worked
				File extractedFolder = new File(FilePaths.getResourcesPath() + ModelRegistry.getTempPath());

				if (!(extracted && ModelLoader.deleteRecursively(extractedFolder))) {
					loaded = null;
				}

				if (loaded == null) {

					MessageDialog.getInstance().showWarning("Can't load model " + modelName);

				} else {

					startMillis = Calendar.getInstance().getTime().getTime();

					helicopters.add(loaded);

					helicopter = loaded;

					// Offline the pilot id is -1. Online it is the player id, so each player
					// starts at its own airport point.
					short pilotId = -1;

					if (MultiplayerManager.getInstance().isNetworkActive()) {
						pilotId = MultiplayerManager.getInstance().getPlayerInfo().getPlayerId();
					}

					loaded.setDirection(airport.getPoint(pilotId));

					airport.getPoint(pilotId);

					// Aircraft bodies start at the airport's plane point. Any other body starts at
					// the regular point.
					if (loaded.getBody() instanceof Aircraft) {
						loaded.setPosition(airport.getPlanePoint(pilotId));
						loaded.setDirection(airport.getPlanePoint(pilotId));
					} else {
						loaded.setPosition(airport.getPoint(pilotId));
						loaded.setDirection(airport.getPoint(pilotId));
					}

					// The model is placed inactive. freezeHelicopters and setBodyFrozen later set
					// it active.
					loaded.setActive(false);

					simulator.forwardNavItem(loaded.getTextureSet());
					simulator.showDisplayItem(loaded.getColorSet());

					if (menu != null) {
						menu.setPilotSlot(pilotId, loaded.getBody() instanceof Aircraft);
					}

					if (menu != null) {
						menu.setModelChoices(loaded.getColorSet());
					}

					if (menu != null) {
						menu.setTextureChoices(loaded.getTextureSet());
					}

					simulator.resetTelemetry(loaded.getBody());

					loaded.getTextureSet().refresh();
					loaded.getColorSet().refresh();

					// During a replay the body takes its pose from the replay.
					if (replay != null) {
						loaded.getBody().setPose(replay);
					}

					addHolder(new SceneNodeHolder(loaded, foregroundNode));

					SlotToggle.getInstance(1).deactivate();
					SlotToggle.getInstance(2).deactivate();

					SelectionManager.getInstance().setSelection(loaded);

					SlotSelector.getInstance(1).resetSelection();

				}

			} else {
				MessageDialog.getInstance().showInfo("no airport selected");
			}

		}

		// selectedModel is replaced by the model of the loaded object. When loading failed it
		// stays unchanged, because helicopter is still null.
		if (helicopter != null) {
			selectedModel = helicopter.getModel();
			helicopter.setLocal(true);
		}

		String failedUtility = null;

		for (int i = 0; i < soundObjects.size(); i++) {

			SoundObject utility = (SoundObject) soundObjects.elementAt(i);

			String utilityName = utility.getName();
			String utilityFile = utility.getType();
			float[] position = utility.getOffset();

			boolean utilityLoaded;

			if (airport != null) {

				// Utilities load with the third flag set to true, whereas the player model loads
				// with it false.
				SceneObject object = ModelLoader.loadAirframe(utilityName, utilityFile, true, this, false, false);

				if (object == null) {

					utilityLoaded = false;

				} else {

					helicopters.add(object);

					addHolder(new SceneNodeHolder(object, foregroundNode));

					ObjectShape utilityObject = (ObjectShape) object;

					float offset = utilityObject.getBody().getHalfHeight();

					// keep the utility above the ground
					if (position[1] + offset < TrackRenderer.getYOffset()) {
						position[1] = TrackRenderer.getYOffset() - offset;
					}

					utilityObject.setOffset(position);
					utilityObject.setPosition(new Point3f(position[0], position[1], position[2]));

					TrackRenderer.addBoxes(utilityObject, position);

					utilityLoaded = true;

				}

			} else {

				MessageDialog.getInstance().showWarning("no airport selected");

				utilityLoaded = false;

			}

			// A failed utility is marked by an empty name and removed in the pass below. Only the
			// name of the last failure reaches the popup, while each failure is logged.
			if (!utilityLoaded) {

				ConsoleLog.getInstance().append2("Unable to load utility " + utility.getName() + ".\n Utility is removed.");

				failedUtility = utility.getName();

				utility.setName("");

			}

		}

		if (failedUtility != null) {
			MessageDialog.getInstance().showUnavailable(failedUtility, PopupType.UTILITY);
		}

		// Walks backwards so removing an entry does not shift the entries still to be checked.
		for (int i = soundObjects.size() - 1; i >= 0; i--) {

			if (((SoundObject) soundObjects.elementAt(i)).getName() == "") {
				soundObjects.remove(i);
			}

		}

		MultiplayerManager.getInstance().refreshPlayerState();

		if (airport != null) {
			airportLabel = airport.getSkyName();
		} else {
			airportLabel = "No airport selected";
		}

		updateHelicopterLabel();

		updateTitle();

	}

	/**
	 * Uses the body label of the player model, or a fixed text when none is loaded. updateTitle
	 * reads it.
	 */
	private void updateHelicopterLabel() {

		if (helicopter != null) {
			helicopterLabel = helicopter.getBody().getLabel();
			return;
		}

		helicopterLabel = "No helicopter selected";

	}

	/**
	 * Copies each camera's stored configuration, for cameras 1 and 2, into the matching
	 * CameraController.
	 */
	public static void applyWindowSettings() {

		for (int camera = 1; camera <= 2; camera++) {

			CameraConfig config = CameraConfig.getInstance(camera);

			CameraController.getInstance(camera).configure(config.getAutoZoomOn(), config.getSoftCameraModeHorizontalOn(), config.getSoftCameraModeVerticalOn(), config.getMaxAngularVelocityHorizontal(), config.getMaxAngularVelocityVertical(),
					config.getTimeConstantHorizontal(), config.getTimeConstantVertical(), config.getAutoZoomFactor(), config.getInnerAreaFractionHorizontal(), config.getInnerAreaFractionVertical(), config.getDefaultViewAngle(), config.getKeepGroundInView(),
					config.getAutoZoomInnerZoomOn(), config.getAutoZoomReferenceDistance(), config.getMinFieldOfViewDegree(), config.getMaxFieldOfViewDegree(), config.getFpvOn(), config.getFpvRigidMode(), config.getFpvDistance(), config.getVerticalAdaptiveLevel());

		}

	}

	public final SceneObject getHelicopter() {
		return helicopter;
	}

	/**
	 * Resets the player body, when one exists, and always restarts the flight recorder.
	 */
	public final void resetHelicopterState() {

		if (helicopter != null) {
			helicopter.getBody().resetState();
		}

		FlightRecorder.getInstance().restart();

	}

	/**
	 * Concatenates the fixed version text, the splash title, the airport label and the model
	 * label, ending with "FPS: " so that setZoomLevel can append to it.
	 */
	private void updateTitle() {

		title = "HELI-X 9" + ".0" + ".2229" + " - " + SplashWindow.getTitleText() + " - " + airportLabel + " - " + helicopterLabel + " - FPS: ";

	}

	public final void setLabel(String text) {

		label = text;

		updateTitle();

	}

	public final String getLabel() {
		return label;
	}

	/** The build tag that the jar check reads; sent after the OS name to the other players. */
	public final String getModelSuffix() {
		return buildTag;
	}

	/** Crashes the own model, e.g. after a collision with another player. */
	public final void crash() {
		if (helicopter != null) {
			helicopter.getBody().crash(0);
		}
	}

	/** Stick options of a five-channel controller, set by the joystick manager. */
	private boolean ignorePitchThrust, ignoreExpoDualRate;

	public final void setIgnorePitchThrust(boolean ignore) {
		ignorePitchThrust = ignore;
	}

	public final void setIgnoreExpoDualRate(boolean ignore) {
		ignoreExpoDualRate = ignore;
	}

	// Decodes the key text stored in the pixel rows of the splash image.
	public final void readImageChecksum(int checksum) {

		// Each entry is subtracted from the red-channel sum of one image row, one entry per
		// decoded byte, in order.
		int[] values = new int[] { 36114, 37865, 39232, 39294, 40938, 42859, 43374, 44499, 44280, 45646, 47701, 49385, 51194, 53609, 52602, 52486, 54953, 56728, 56706,
				54909, 55372, 57645, 57687, 58913, 58163, 57568, 56581, 57214, 57097, 56797, 56944, 59871, 57029, 54861, 52761, 53041, 56699, 59009, 58097, 56140, 56230,
				56114, 56546, 55989, 55816, 55651, 52909, 52037, 53047, 53947, 54043, 55793, 58224, 61632, 64097, 65252, 65859, 67303, 68388, 69539, 71815, 72993, 74722,
				75336, 76398, 77194, 74753, 71835, 75539, 78059, 75328, 74231, 73351, 72319, 72069, 71656, 72498, 73071, 73399, 74724, 75871, 77552, 79064, 79652, 80544,
				81672, 82992, 83613, 82550, 78859, 78141, 82167, 84051, 83888, 83193, 82427, 80788, 79005, 81727, 80261 };

		byte[] bytes = new byte[100];

		int i = 0;

		// Decoding starts at row 489 and moves up two rows per byte, through rows 489, 487, 485
		// and so on.
		int row = 489;

		int j;

		String res = SplashWindow.getImagePath();

		BufferedImage image = null;

		URL imgURL = Simulator.class.getResource(res);

		// An unreadable image is turned into a NullPointerException.
		try {
			image = ImageIO.read(imgURL);
		} catch (IOException e) {
			throw new NullPointerException();
		}

		Raster raster = image.getData();

		int[] pixel = new int[3];

		boolean b = true;

		while (b) {

			// Sums the red channel of pixels 0 to 479 of the row, minus the table value. A row
			// whose red sum is the table value plus 65 yields the byte 65, and a sum of exactly 0
			// ends the text.
			int sum = -values[i];

			int x = 0;

			while (x < 480) {

				raster.getPixel(x, row, pixel);

				sum += pixel[0];

				x++;

			}

			// At the terminating row the first i bytes become keyText and are summed, as signed
			// values, into checksum.
			if (sum == 0) {

				b = false;

				byte[] keyBytes = new byte[i];

				this.checksum = 0;

				for (j = 0; j < i; j++) {

					keyBytes[j] = bytes[j];

					this.checksum += bytes[j];

				}

				keyText = new String(keyBytes);

			} else {

				bytes[i] = (byte) sum;
				i++;

				row -= 2;

			}

		}

		// Final range step. For example, bytes summing to 300 give (300 + 766) % 500 = 66.
		this.checksum += 766;

		this.checksum %= 500;

	}

	/**
	 * Stores the hash of label in element 1 and the hash of keyText in element 0. waitForHashSync
	 * compares these two.
	 */
	public final void updateHashes() {

		hashValues[1] = label.hashCode();
		hashValues[0] = keyText.hashCode();

	}

	public final String getKeyText() {
		return keyText;
	}

	public static void flushTextures() {
		ActiveSelection.getInstance().flush();
	}

	public static void setCursorFlags(boolean c1, boolean c2) {
		ActiveSelection.getInstance().setPlaying(c1, c2);
	}

	/**
	 * Polls every 100 ms until the two hash values match, blocking the calling thread and ignoring
	 * interrupts. It returns at once when they are already equal.
	 */
	public final void waitForHashSync() {

		while (hashValues[0] != hashValues[1]) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
			}
		}

	}

	private void syncHashes() {

		long next = hashValues[0] + 1;

		// never returns: the loop condition stays true
		while (hashValues[0] != next) {
			hashValues[1] = hashValues[0] + 1;
		}

	}

	/**
	 * Works in two passes. With number 0 it parses the flight file and resolves its environment.
	 * It then either queues a loading transition on the GameLoop and returns, or falls through to
	 * pass 1 when the airport is already loaded or no usable environment exists. Pass 1 loads the
	 * airport and models and copies the flight directory.
	 */
	public final void loadFlightRoute(String fileName, ProgressListener listener, int progress, int number) {

		if (number == 0) {

			ActiveSelection.getInstance().reset();

			flightPlan = new FlightSettings(fileName);

			// For "flights/demo.xml" with the flight name "Demo" this gives "flights/Demo". A path
			// without '/' gives just the flight name.
			modelDir = fileName.substring(0, fileName.lastIndexOf("/") + 1) + flightPlan.getFlightName();

			aircraftModel = null;

			assetPath = flightPlan.getEnvironment();

			if (assetPath.getName().startsWith("SkyBox")) {

				// Removes the resolution part of older sky box paths: "SkyBox1024xyz" becomes
				// "SkyBox" + "xyz", and "SkyBoxHD/a" becomes "SkyBox/a".
				if (assetPath.getPath().startsWith("SkyBox1024")) {
					assetPath.setPath(assetPath.getPath().substring(0, 6) + assetPath.getPath().substring(10));
				}

				if (assetPath.getPath().startsWith("SkyBoxHD")) {
					assetPath.setPath(assetPath.getPath().substring(0, 6) + assetPath.getPath().substring(8));
				}

			}

			if (!ModelRegistry.selectModelForFile(assetPath.getPath())) {
				assetPath = null;
				MessageDialog.getInstance().showInfo(Simulator.getAirportDemoMessage());
			}

			// An airport already loaded from the same path at the current detail level is kept,
			// and the code goes straight to pass 1.
			if (assetPath != null && airport != null && airport.getBasePath().equals(assetPath.getPath()) && airport.getTextureLevel() == Simulator.detailLevel) {
				number = 1;
			} else if (assetPath != null) {

				// The transition carries the file name, listener and progress. This call then
				// ends, since number is still 0.
				LoadConfig task = new LoadConfig();

				task.phase = LoadPhase.loadFlight;
				task.name3 = fileName;
				task.callback = listener;
				task.counter = progress;
				task.result = new LoadingOverlay(this, fileName);

				GameLoop.getInstance().setPendingTransition(task);

			} else {
				number = 1;
			}
		}

		if (number == 1) {

			if (assetPath != null) {

				// The airport receives four fifths of progress, for example 80 of 100.
				// loadAirportFile splits that share further.
				boolean airportLoaded = loadAirportFile(assetPath.getPath(), assetPath.getName(), listener, 4 * progress / 5, false, null);

				if (airportLoaded) {

					Model[] models = flightPlan.getSceneObjects();

					if (models != null) {

						for (int i = 0; i < models.length; i++) {

							// A model that is not rotor driven is treated as the player aircraft.
							// Every other model becomes a pending utility.
							if (!models[i].isRotorDriven()) {

								aircraftModel = (AircraftModel) models[i];

								// An unknown player model shows a message and ends the method
								// before selectCurrentModel runs and before the flight directory
								// is copied.
								if (!ModelRegistry.selectModelForFile(aircraftModel.getName())) {
									aircraftModel = null;
									MessageDialog.getInstance().showInfo(Simulator.getHeliDemoMessage());
									return;
								} 

								setModel(aircraftModel);

							} else {
								addSoundObject((SoundObject) models[i]);
							}

						}

						selectCurrentModel();

					}

				}

			}

			if (listener != null) {
				listener.advance(progress * 4 / 5);
			}

			// A failing copy is ignored, and the selection is then not handed to ActiveSelection.
			try {

				ModelLoader.copyFile(modelDir, FilePaths.getFlightFilePath());

				ActiveSelection.getInstance().setSelection(aircraftModel);

			} catch (Exception ex) {
			}

			if (listener != null) {
				listener.advance(progress / 5);
			}
			
			ActiveSelection.getInstance().refresh();
			
			MouseCursorToggle.getInstance().syncCursor();

			setCursorFlags(true, false);
			
		}

	}

	/**
	 * Works as a toggle. A shown grid is removed whatever the flag, and a new grid is built only
	 * when none is shown and flag is false. Passing true therefore only removes. The grid is a 40
	 * by 40 by 20 wire box centred on the origin, from ground level up to ground + 20, with 1-unit
	 * spacing.
	 */
	public final void updateGridOverlay(boolean flag) {

		if (airportGrid != null) {

			removeHolder(new SceneNodeHolder(airportGrid, foregroundNode));

			airportGrid = null;

		} else if (flag == false) {

			AssetManager assets = getAssetManager();

			Node grid = new Node();

			int i = 0;

			float ground, top;

			ground = TrackRenderer.getYOffset();
			top = ground + 20f;

			Geometry line;
			Material black;

			float eye = TrackRenderer.getPlayerHeight();

			black = new Material(assets, "Common/MatDefs/Misc/Unshaded.j3md");
			black.getAdditionalRenderState().setWireframe(true);
			black.setColor("Color", ColorRGBA.Black);

			Material red = new Material(assets, "Common/MatDefs/Misc/Unshaded.j3md");
			red.getAdditionalRenderState().setWireframe(true);
			red.setColor("Color", ColorRGBA.Red);

			Material blue = new Material(assets, "Common/MatDefs/Misc/Unshaded.j3md");
			blue.getAdditionalRenderState().setWireframe(true);
			blue.setColor("Color", ColorRGBA.Blue);

			// The twelve edges of the box, floor and ceiling rectangles first, followed by the
			// four vertical corner edges.
			line = new Geometry("line", new Line(new Vector3f(-20, ground, -20), new Vector3f(20, ground, -20)));
			line.setMaterial(black);
			grid.attachChild(line);

			line = new Geometry("line", new Line(new Vector3f(-20, ground, 20), new Vector3f(20, ground, 20)));
			line.setMaterial(black);
			grid.attachChild(line);

			line = new Geometry("line", new Line(new Vector3f(-20, ground, -20), new Vector3f(-20, ground, 20)));
			line.setMaterial(black);
			grid.attachChild(line);

			line = new Geometry("line", new Line(new Vector3f(20, ground, -20), new Vector3f(20, ground, 20)));
			line.setMaterial(black);
			grid.attachChild(line);

			line = new Geometry("line", new Line(new Vector3f(-20, top, -20), new Vector3f(20, top, -20)));
			line.setMaterial(black);
			grid.attachChild(line);

			line = new Geometry("line", new Line(new Vector3f(-20, top, 20), new Vector3f(20, top, 20)));
			line.setMaterial(black);
			grid.attachChild(line);

			line = new Geometry("line", new Line(new Vector3f(-20, top, -20), new Vector3f(-20, top, 20)));
			line.setMaterial(black);
			grid.attachChild(line);

			line = new Geometry("line", new Line(new Vector3f(20, top, -20), new Vector3f(20, top, 20)));
			line.setMaterial(black);
			grid.attachChild(line);

			line = new Geometry("line", new Line(new Vector3f(20, ground, -20), new Vector3f(20, top, -20)));
			line.setMaterial(black);
			grid.attachChild(line);

			line = new Geometry("line", new Line(new Vector3f(20, ground, 20), new Vector3f(20, top, 20)));
			line.setMaterial(black);
			grid.attachChild(line);

			line = new Geometry("line", new Line(new Vector3f(-20, ground, -20), new Vector3f(-20, top, -20)));
			line.setMaterial(black);
			grid.attachChild(line);

			line = new Geometry("line", new Line(new Vector3f(-20, ground, 20), new Vector3f(-20, top, 20)));
			line.setMaterial(black);
			grid.attachChild(line);

			// Floor lines at every whole x and z from -19 to 19. The next loop draws the same
			// lines on the ceiling.
			for (i = -19; i < 20; i++) {

				line = new Geometry("line", new Line(new Vector3f(-20, ground, i), new Vector3f(20, ground, i)));
				line.setMaterial(black);
				grid.attachChild(line);

				line = new Geometry("line", new Line(new Vector3f(i, ground, -20), new Vector3f(i, ground, 20)));
				line.setMaterial(black);
				grid.attachChild(line);

			}

			for (i = -19; i < 20; i++) {

				line = new Geometry("line", new Line(new Vector3f(-20, top, i), new Vector3f(20, top, i)));
				line.setMaterial(black);
				grid.attachChild(line);

				line = new Geometry("line", new Line(new Vector3f(i, top, -20), new Vector3f(i, top, 20)));
				line.setMaterial(black);
				grid.attachChild(line);

			}

			// Horizontal lines around the four walls at heights ground + 1 to ground + 19.
			for (i = 1; i < 20; i++) {

				line = new Geometry("line", new Line(new Vector3f(-20, ground + i, 20), new Vector3f(20, ground + i, 20)));
				line.setMaterial(black);
				grid.attachChild(line);

				line = new Geometry("line", new Line(new Vector3f(-20, ground + i, -20), new Vector3f(20, ground + i, -20)));
				line.setMaterial(black);
				grid.attachChild(line);

				line = new Geometry("line", new Line(new Vector3f(-20, ground + i, -20), new Vector3f(-20, ground + i, 20)));
				line.setMaterial(black);
				grid.attachChild(line);

				line = new Geometry("line", new Line(new Vector3f(20, ground + i, -20), new Vector3f(20, ground + i, 20)));
				line.setMaterial(black);
				grid.attachChild(line);

			}

			// Vertical lines on the four walls at every whole coordinate from -19 to 19.
			for (i = -19; i < 20; i++) {

				line = new Geometry("line", new Line(new Vector3f(-20, ground, i), new Vector3f(-20, top, i)));
				line.setMaterial(black);
				grid.attachChild(line);

				line = new Geometry("line", new Line(new Vector3f(20, ground, i), new Vector3f(20, top, i)));
				line.setMaterial(black);
				grid.attachChild(line);

				line = new Geometry("line", new Line(new Vector3f(i, ground, -20), new Vector3f(i, top, -20)));
				line.setMaterial(black);
				grid.attachChild(line);

				line = new Geometry("line", new Line(new Vector3f(i, ground, 20), new Vector3f(i, top, 20)));
				line.setMaterial(black);
				grid.attachChild(line);

			}

			// A red rectangle around the box at the eye height given by TrackRenderer.
			line = new Geometry("line", new Line(new Vector3f(-20, eye, -20), new Vector3f(20, eye, -20)));
			line.setMaterial(red);
			grid.attachChild(line);

			line = new Geometry("line", new Line(new Vector3f(-20, eye, 20), new Vector3f(20, eye, 20)));
			line.setMaterial(red);
			grid.attachChild(line);

			line = new Geometry("line", new Line(new Vector3f(-20, eye, -20), new Vector3f(-20, eye, 20)));
			line.setMaterial(red);
			grid.attachChild(line);

			line = new Geometry("line", new Line(new Vector3f(20, eye, -20), new Vector3f(20, eye, 20)));
			line.setMaterial(red);
			grid.attachChild(line);

			Vector planes = ConstraintSolver.getInstance().getPlanes();

			for (i = 0; i < planes.size(); i++) {

				org.openmali.vecmath2.Vector3f normal = ((Plane) planes.elementAt(i)).getNormal();

				float offset = ((Plane) planes.elementAt(i)).getOffset();

				// Squared length of the plane normal's horizontal part. It is 0 for a horizontal
				// plane, which never crosses the ground level in a line.
				float horizontal = normal.getX() * normal.getX() + normal.getZ() * normal.getZ();

				// draw where each non-horizontal plane cuts the ground level
				if (horizontal > 0) {

					// For a plane n·p = offset, the crossing at y = ground is nx·x + nz·z = offset
					// - ny·ground. scale · (nx, nz) is the point of that line nearest the vertical
					// axis.
					float scale = (offset - ground * normal.getY()) / horizontal;

					// Both ends lie on the crossing line, displaced from the nearest point by
					// ±scale · (nz, -nx). Normal (1, 0, 0), offset 5 and ground 0 give (5, 0, -5)
					// to (5, 0, 5). A plane through the axis gives a zero-length line.
					Vector3f start = new Vector3f(scale * normal.getX() + scale * normal.getZ(), ground, scale * normal.getZ() - scale * normal.getX());
					Vector3f end = new Vector3f(scale * normal.getX() - scale * normal.getZ(), ground, scale * normal.getZ() + scale * normal.getX());

					line = new Geometry("line", new Line(start, end));
					line.setMaterial(blue);
					grid.attachChild(line);

				}

			}

			airportGrid = grid;

			addHolder(new SceneNodeHolder(airportGrid, foregroundNode));

		}

	}

	/**
	 * Toggles a dark grey wireframe of every collision triangle in the solver, the same way
	 * updateGridOverlay toggles the grid. Passing true only removes it.
	 */
	public final void updateTrackOverlay(boolean flag) {

		if (routeGuide != null) {

			removeHolder(new SceneNodeHolder(routeGuide, foregroundNode));

			routeGuide = null;

		} else if (flag == false) {

			Node guide = new Node();

			Vector bodies = ConstraintSolver.getInstance().getBodies();

			Iterator it;

			CollisionTriangle triangle;

			Geometry line;

			Material material = new Material(getAssetManager(), "Common/MatDefs/Misc/Unshaded.j3md");
			material.getAdditionalRenderState().setWireframe(true);
			material.setColor("Color", ColorRGBA.DarkGray);

			for (it = bodies.iterator(); it.hasNext();) {

				triangle = (CollisionTriangle) it.next();

				// Edges v0-v1 and v0-v2 are drawn for every triangle. The closing edges depend on
				// whether the triangle stands for a quad.
				line = new Geometry("line", new Line(new Vector3f(triangle.getVertex0().getX(), triangle.getVertex0().getY(), triangle.getVertex0().getZ()), new Vector3f(triangle.getVertex1().getX(),
						triangle.getVertex1().getY(), triangle.getVertex1().getZ())));
				line.setMaterial(material);
				guide.attachChild(line);

				line = new Geometry("line", new Line(new Vector3f(triangle.getVertex0().getX(), triangle.getVertex0().getY(), triangle.getVertex0().getZ()), new Vector3f(triangle.getVertex2().getX(),
						triangle.getVertex2().getY(), triangle.getVertex2().getZ())));
				line.setMaterial(material);
				guide.attachChild(line);

				if (triangle.isQuad()) {

					Point3f corner = Point3f.fromPool();
					// A quad is treated as a parallelogram whose fourth corner is v1 + v2 - v0.
					// For example, v0 (0,0,0), v1 (1,0,0) and v2 (0,0,1) give (1,0,1).
					corner.setX(triangle.getVertex2().getX() + triangle.getVertex1().getX() - triangle.getVertex0().getX());
					corner.setY(triangle.getVertex2().getY() + triangle.getVertex1().getY() - triangle.getVertex0().getY());
					corner.setZ(triangle.getVertex2().getZ() + triangle.getVertex1().getZ() - triangle.getVertex0().getZ());

					line = new Geometry("line", new Line(new Vector3f(triangle.getVertex2().getX(), triangle.getVertex2().getY(), triangle.getVertex2().getZ()), new Vector3f(corner.getX(), corner.getY(),
							corner.getZ())));
					line.setMaterial(material);
					guide.attachChild(line);

					line = new Geometry("line", new Line(new Vector3f(triangle.getVertex1().getX(), triangle.getVertex1().getY(), triangle.getVertex1().getZ()), new Vector3f(corner.getX(), corner.getY(),
							corner.getZ())));
					line.setMaterial(material);
					guide.attachChild(line);

					// The corner point goes back to the Point3f pool after its coordinates have
					// been copied into new jME vectors.
					Point3f.toPool(corner);

				} else {

					line = new Geometry("line", new Line(new Vector3f(triangle.getVertex2().getX(), triangle.getVertex2().getY(), triangle.getVertex2().getZ()), new Vector3f(triangle.getVertex1().getX(),
							triangle.getVertex1().getY(), triangle.getVertex1().getZ())));
					line.setMaterial(material);
					guide.attachChild(line);

				}

			}

			routeGuide = guide;

			addHolder(new SceneNodeHolder(routeGuide, foregroundNode));

		}

	}

	// Exits unless the program runs from its jar and the first text entry's time matches the jar size.
	private boolean checkJarIntegrity() {

		// i turns 1 once a text entry has been checked. That stops the loop and is the only way
		// the method returns rather than exiting.
		int i = 0;

		String classFile = Localization.class.getName().replace('.', '/') + ".class";

		ClassLoader classLoader = Localization.class.getClassLoader();

		URL classUrl = classLoader != null ? classLoader.getResource(classFile) : ClassLoader.getSystemResource(classFile);

		String jarPath = classUrl.toString().replace("%20", " ");

		if (jarPath.getBytes()[1] == 'a') {
			jarPath = classUrl.getPath().replace("%20", " ").substring(5, classUrl.getPath().replace("%20", " ").indexOf("!"));
		} else {
			System.exit(0);
		}

		File jarFile = new File(jarPath);

		long s = jarFile.length();

		try {

			JarFile jar = new JarFile(jarPath);

			Enumeration entries = jar.entries();

			while (entries.hasMoreElements() && i == 0) {

				JarEntry entry;
				InputStream in;
				String entryName;
				long entryTime;
				long expected;
				byte[] buf;
				int c;
				String text;

				entry = (JarEntry) entries.nextElement();

				entryName = entry.getName();

				if (entryName.endsWith("txt")) {

					entryTime = entry.getTime();

					// The expected value is 17 + 3 · (jar size / 8), taken mod 60, and the entry
					// time is taken as whole seconds mod 60. Halving both allows a 2-second
					// tolerance: a jar of 800 bytes expects 17, and entry seconds of 16 or 17 both
					// give 8.
					expected = 17 + 3 * (s / 8);
					expected = expected % 60;
					entryTime = (entryTime / 1000) % 60;

					if (expected / 2 != entryTime / 2) {
						System.exit(0);
					}

					i = 1;

					in = jar.getInputStream(entry);

					buf = new byte[512];

					// Only the first read, up to 512 bytes, is used. An empty entry makes read
					// return -1, the String constructor then throws, and the catch below exits.
					c = in.read(buf, 0, 512);

					text = new String(buf, 0, c);

					buildTag = text.trim();

				}

			}

		} catch (Exception ex) {
			System.exit(0);
		}

		if (i == 0) {
			System.exit(0);
		}

		return i == 1;

	}

	

	/**
	 * Steps 0, 1, 2 and back to 0.
	 */
	public final void cycleViewMode() {

		viewMode++;

		if (viewMode > 2) {
			viewMode = 0;
		}

	}

	public final int getViewMode() {
		return viewMode;
	}

	public final void setViewMode(int mode) {

		if (mode > 2) {
			mode = 0;
		}

		viewMode = mode;

	}

	/**
	 * Runs during jME initialization, once assetManager, inputManager and cam exist.
	 */
	@Override
	public final void initScene() {

		FilePaths.setAssetManager(assetManager);

		FontManager.getInstance().setApplication(this);

		inputManager.setCursorVisible(true);

		// Key mappings go first because addKeyMappings clears all mappings. Adding the mouse
		// mappings after it keeps them.
		addKeyMappings();

		addMouseMappings();

		Display.setResizable(true);

		cam.setFrustumNear(ViewSettings.getInstance().getNearFieldValue());
		cam.setFrustumFar(ViewSettings.getInstance().getFarFieldValue());

		// Only camera 1 receives a camera here. Camera 2 gets one when setSecondCameraEnabled
		// creates the split view.
		CameraController.getInstance(1).setCamera(cam);

		CameraController.getInstance(1).setSyncEnabled(soundAvailable);

		CameraController.getInstance(2).setSyncEnabled(false);

		// each camera follows the model chosen in its slot
		for (int slot = 1; slot <= 2; slot++) {
			SlotSelector.getInstance(slot).setSource(this);
			SlotSelector.getInstance(slot).addListener(CameraController.getInstance(slot));
		}

		// The CameraController in the aircraft2 package is a different class from the camera one
		// used above.
		net.ZaldeVel.aircraft2.CameraController.getInstance().setOwner(this);

		applyWindowSettings();

		resetCameraPosition();

	}

	@Override
	public final void update() {

		// The second camera is updated before the frame is rendered by super.update.
		if (camera2 != null) {
			camera2.update();
		}

		// A failure inside the jME frame is caught so the loop keeps running. The stack trace is
		// printed once until a frame succeeds again.
		try {

			super.update();

			updateOk = true;

		} catch (Exception e) {

			if (updateOk == true) {
				ConsoleLog.getInstance().append2("Exception in Render thread");
				e.printStackTrace();
				updateOk = false;
			}

		}

		if (speed != 0f && paused == false) {

			float frameTime = timer.getTimePerFrame();

			frameTime = frameTime * speed;

		}

	}

	/**
	 * Converts the frame time to nanoseconds, so 0.016 s becomes 16,000,000 ns, and adds it to the
	 * running total. GameLoop.update receives the total and the delta, in that order.
	 */
	@Override
	public final void onUpdate(float tpf) {

		RopeRootContext context = timing;

		float seconds = tpf;

		RopeRootContext current = context;

		context.deltaNanos = (long) (seconds * 1000000000);

		current.totalNanos += current.deltaNanos;

		long delta = current.deltaNanos;

		current = timing;

		long total = current.totalNanos;

		GameLoop gameLoop = GameLoop.getInstance();

		gameLoop.update(total, delta);

	}

	/**
	 * View 1 is the main viewport and view 2 the split-view viewport. The field is nulled even
	 * when no processor was attached.
	 */
	private void removeShadowProcessor(int view) {

		if (view == 1) {

			if (shadowRenderer != null) {
				viewPort.removeProcessor(shadowRenderer);
			}

			shadowRenderer = null;

		} else if (view == 2) {

			if (shadowRenderer2 != null && viewPort2 != null) {
				viewPort2.removeProcessor(shadowRenderer2);
			}

			shadowRenderer2 = null;

		}

	}

	/**
	 * Returns null when no airport is loaded. Otherwise it returns a 2048-pixel shadow map
	 * renderer with 4 splits, lit by the airport's second light. That light must exist and be a
	 * DirectionalLight, or the cast fails.
	 */
	private DirectionalLightShadowRenderer createShadowRenderer() {

		DirectionalLightShadowRenderer renderer = null;

		if (airport != null) {

			renderer = new DirectionalLightShadowRenderer(assetManager, 2048, 4);

			// While TrackRenderer's debug ground or debug walls are active, its X or Z offset
			// replaces the stored intensity or lambda.
			if (TrackRenderer.hasDebugGround()) {
				renderer.setShadowIntensity(TrackRenderer.getOffsetX());
			} else {
				renderer.setShadowIntensity(RenderSettings.getInstance().getShadowIntensity());
			}

			if (TrackRenderer.hasDebugWalls()) {
				renderer.setLambda(TrackRenderer.getOffsetZ());
			} else {
				renderer.setLambda(RenderSettings.getInstance().getLambda());
			}

			EdgeFilteringMode mode;

			// Stored modes 0, 1, 2, 4 and 5 map to Nearest, Bilinear, Dither, PCFPOISSON and PCF8.
			// Mode 3 and any other value fall back to PCF4.
			switch (RenderSettings.getInstance().getShadowFilterMode()) {

			case 0:
				mode = EdgeFilteringMode.Nearest;
				break;

			case 1:
				mode = EdgeFilteringMode.Bilinear;
				break;

			case 2:
				mode = EdgeFilteringMode.Dither;
				break;

			case 4:
				mode = EdgeFilteringMode.PCFPOISSON;
				break;

			case 5:
				mode = EdgeFilteringMode.PCF8;
				break;

			default:
				mode = EdgeFilteringMode.PCF4;
				break;

			}

			renderer.setEdgeFilteringMode(mode);
			renderer.setShadowZFadeLength(0f);
			renderer.setEnabledStabilization(true);
			renderer.setShadowZExtend(0f);

			renderer.setShadowCompareMode(CompareMode.Software);

			renderer.setLight((DirectionalLight) (Light) airport.getLights()[1]);

		}

		return renderer;

	}

	/**
	 * Rebuilds the shadow renderers from the current settings and airport. The second renderer
	 * exists only while the split view is active.
	 */
	public final void refreshShadows() {

		removeShadowProcessor(1);

		removeShadowProcessor(2);

		shadowRenderer = createShadowRenderer();

		if (shadowRenderer != null) {
			viewPort.addProcessor(shadowRenderer);
		}

		if (viewPort2 != null) {

			shadowRenderer2 = createShadowRenderer();

			if (shadowRenderer2 != null) {
				viewPort2.addProcessor(shadowRenderer2);
			}

		}

	}

	/**
	 * Axis 0 is mouse X and axis 1 is mouse Y. Each direction gets its own mapping, and all four
	 * go to mouseListener.
	 */
	public final void addMouseMappings() {

		inputManager.addMapping("mousexp", new Trigger[] { new MouseAxisTrigger(0, true) });
		inputManager.addMapping("mousexm", new Trigger[] { new MouseAxisTrigger(0, false) });

		inputManager.addMapping("mouseyp", new Trigger[] { new MouseAxisTrigger(1, true) });
		inputManager.addMapping("mouseym", new Trigger[] { new MouseAxisTrigger(1, false) });

		inputManager.addListener(mouseListener, new String[] { "mousexp" });
		inputManager.addListener(mouseListener, new String[] { "mousexm" });

		inputManager.addListener(mouseListener, new String[] { "mouseyp" });
		inputManager.addListener(mouseListener, new String[] { "mouseym" });

	}

	/**
	 * Rebuilds every key mapping from the joystick manager's bindings, which map key codes to
	 * function indices. Without a manager or input manager nothing changes. A null binding map
	 * returns right after clearMappings and leaves no mappings at all.
	 */
	public final void addKeyMappings() {

		if (joystickManager != null && inputManager != null) {

			int count = 0;

			inputManager.clearMappings();

			HashMap bindings = joystickManager.getBindings();

			if (bindings == null) {
				return;
			}

			Iterator itr;
			Integer key;
			int keyCode;

			for (itr = bindings.keySet().iterator(); itr.hasNext();) {

				key = (Integer) itr.next();

				keyCode = key.intValue();

				int function = (int) ((Integer) bindings.get(Integer.valueOf(keyCode))).intValue();

				// Function names are looked up one place ahead, so function index 0 uses names[1].
				inputManager.addMapping(FunctionRegistry.getInstance().getNames()[function + 1], new Trigger[] { new KeyTrigger(keyCode) });

				count++;

			}

			// Fixed LWJGL key codes: 203, 205, 200 and 208 are the arrow keys, and 42 and 54 are
			// the left and right shift keys.
			inputManager.addMapping("left", new Trigger[] { new KeyTrigger(203) });
			inputManager.addMapping("right", new Trigger[] { new KeyTrigger(205) });
			inputManager.addMapping("up", new Trigger[] { new KeyTrigger(200) });
			inputManager.addMapping("down", new Trigger[] { new KeyTrigger(208) });
			inputManager.addMapping("zoomin", new Trigger[] { new KeyTrigger(Simulator.zoomInKey) });
			inputManager.addMapping("zoomout", new Trigger[] { new KeyTrigger(Simulator.zoomOutKey) });
			inputManager.addMapping("zoominCam2", new Trigger[] { new KeyTrigger(Simulator.zoomInKeyCam2) });
			inputManager.addMapping("zoomoutCam2", new Trigger[] { new KeyTrigger(Simulator.zoomOutKeyCam2) });

			inputManager.addMapping("shiftl", new Trigger[] { new KeyTrigger(42) });
			inputManager.addMapping("shiftr", new Trigger[] { new KeyTrigger(54) });

			inputManager.addMapping("escape", new Trigger[] { new KeyTrigger(Keyboard.KEY_ESCAPE) });

			// The listener names come from the binding values in the same order as above, giving
			// one name per binding. Two keys bound to one function produce the same name twice.
			String[] names = new String[count];

			count = 0;

			for (itr = bindings.values().iterator(); itr.hasNext();) {

				key = (Integer) itr.next();

				keyCode = key.intValue();

				names[count] = FunctionRegistry.getInstance().getNames()[keyCode + 1];

				count++;

			}

			inputManager.addListener(keyListener, names);
			inputManager.addListener(keyListener, new String[] { "left" });
			inputManager.addListener(keyListener, new String[] { "right" });
			inputManager.addListener(keyListener, new String[] { "up" });
			inputManager.addListener(keyListener, new String[] { "down" });
			inputManager.addListener(keyListener, new String[] { "zoomin" });
			inputManager.addListener(keyListener, new String[] { "zoomout" });
			inputManager.addListener(keyListener, new String[] { "zoominCam2" });
			inputManager.addListener(keyListener, new String[] { "zoomoutCam2" });

			inputManager.addListener(keyListener, new String[] { "shiftl" });
			inputManager.addListener(keyListener, new String[] { "shiftr" });

			// Escape goes to the popup manager, not to keyListener.
			inputManager.addListener(PopupManager2.getInstance(), new String[] { "escape" });

		}

	}

	/**
	 * Restarts the cursor tick counter and re-applies the cursor, unless the cursor is hidden.
	 */
	public static void resetMouseLook() {

		CursorManager cursor = CursorManager.getInstance();

		cursor.tick = 0;

		if (!cursor.cursorHidden) {
			cursor.applyCursor(true, false, true);
		}

	}

	/**
	 * A click counts only with no Nifty menu depth, no open popup and no recentering. When
	 * ClickDispatcher does not take the click, the menu opens.
	 */
	public final void handleCursorClick() {

		if (NiftyMenu.getLastDepth() <= 0 && PopupManager2.getInstance().hasOpenPopup() == false && !CursorManager.getInstance().isRecentering()) {

			if (ClickDispatcher.getInstance().pressAt(inputManager.getCursorPosition().getX(), inputManager.getCursorPosition().getY()) == false) {
				NiftyScreenController.getInstance().showMenu();
			}

			resetMouseLook();

		}

	}

	/**
	 * The release reaches ClickDispatcher under the same menu and popup conditions as a click.
	 * Mouse look resets unless the cursor is recentering.
	 */
	public final void handleCursorRelease() {

		if (NiftyMenu.getLastDepth() <= 0 && PopupManager2.getInstance().hasOpenPopup() == false) {
			ClickDispatcher.getInstance().release(inputManager.getCursorPosition().getX(), inputManager.getCursorPosition().getY());
		}

		if (!CursorManager.getInstance().isRecentering()) {
			resetMouseLook();
		}

	}

	/**
	 * Takes the simulator's settings and forces windowed mode at the given size. The display is
	 * then either restarted or just reshaped.
	 */
	public final void setWindowSize(int width, int height, boolean restartContext) {

		settings = simulator.getSettings();

		settings.setFullscreen(false);

		settings.setHeight(height);
		settings.setWidth(width);

		ScreenSizeController.getInstance().newSize(width, height);

		if (restartContext) {
			restart();
		} else {
			reshape(width, height);
		}

	}

	public final void toggleFullscreen() {

		CursorManager.getInstance().applyCursor(true, false, true);

		// Leaving fullscreen restores the default window size, then moves the window back to the
		// stored position after the restart.
		if (settings.isFullscreen()) {

			settings = simulator.getSettings();

			settings.setFullscreen(false);

			settings.setHeight(Settings.getInstance().getDefaultHeight());
			settings.setWidth(Settings.getInstance().getDefaultWidth());

			ScreenSizeController.getInstance().newSize(settings.getWidth(), settings.getHeight());

			ConsoleLog.getInstance().append2("Window size: " + settings.getWidth() + " x " + settings.getHeight());

			settings.setResizable(true);

			setSettings(settings);

			restart();

			Display.setLocation(Settings.getInstance().getWindowPosition().x, Settings.getInstance().getWindowPosition().y);

			Display.setResizable(true);

		} else {

			// Entering fullscreen first stores the current window size and position, then switches
			// to the configured display mode. Nothing changes when fullscreen is not supported.
			if (DisplayModes.getInstance().isFullScreenSupported()) {

				int modeIndex = ViewSettings.getInstance().getFullscreenDisplayMode();

				Settings.getInstance().setLastWidth(Display.getWidth());

				Settings.getInstance().setLastHeight(Display.getHeight());

				Settings.getInstance().setLastX(Display.getX());

				Settings.getInstance().setLastY(Display.getY());

				DisplayModes.getInstance().setSelectedIndex(modeIndex);

				DisplayMode mode = DisplayModes.getInstance().getSelectedMode();

				ConsoleLog.getInstance().append2("Resolution: " + mode.getWidth() + " x " + mode.getHeight() + " at " + mode.getRefreshRate() + " Hz");

				settings.setResolution(mode.getWidth(), mode.getHeight());

				settings.setFrequency(mode.getRefreshRate());

				settings.setFullscreen(true);

				setSettings(settings);

				ScreenSizeController.getInstance().newSize(mode.getWidth(), mode.getHeight());

				restart();

			}

		}

	}

	public final void toggleSecondCamera() {
		setSecondCameraEnabled(camera2 != null ? false : true);
	}

	/**
	 * Splits the display between cam and a cloned camera, or undoes the split. Enabling needs a
	 * loaded airport, since its sky copy is built.
	 */
	public final void setSecondCameraEnabled(boolean enabled) {

		if (camera2 == null && enabled) {

			Camera mainCamera = getViewPort().getCamera();

			int width = Display.getWidth();
			int height = Display.getHeight();

			// With camera 2 enabled the views are stacked, otherwise they sit side by side. On
			// 1280x720 each camera becomes 1280x360, and viewport fractions 0 to 1 and 1 to 2 of
			// that size fill the lower and upper halves. Side by side each gets 640x720.
			if (CameraController.getInstance(2).isEnabled()) {

				height = height / 2;

				mainCamera.setViewPort(0, 1, 0, 1);
				mainCamera.resize(width, height, true);

				camera2 = mainCamera.clone();

				camera2.setViewPort(0, 1, 1, 2);
				camera2.resize(width, height, true);

			} else {

				width = width / 2;

				mainCamera.setViewPort(0, 1, 0, 1);
				mainCamera.resize(width, height, true);

				camera2 = mainCamera.clone();

				camera2.setViewPort(1, 2, 0, 1);
				camera2.resize(width, height, true);

			}

			camera2.setFrustumNear(ViewSettings.getInstance().getNearFieldValue());
			camera2.setFrustumFar(ViewSettings.getInstance().getFarFieldValue());

			CameraController.getInstance(2).setCamera(camera2);

			CameraController.setFrozen(true);

			// The second view renders the same foregroundNode as the main view.
			viewPort2 = renderManager.createMainView("View of camera 2", camera2);

			viewPort2.setClearFlags(true, true, true);

			viewPort2.attachScene(foregroundNode);

			airport.buildSkyCopy();

			// The sky of the second view is a copy in secondSkyNode when the airport makes one, or
			// else the shared skyNode.
			if (airport.hasSkyCopyFlag()) {

				secondSkyNode.attachChild(airport.getSkyCopy());

				secondSkyNode.updateGeometricState();

				viewPort2.attachScene(secondSkyNode);

			} else {
				viewPort2.attachScene(skyNode);
			}

			removeShadowProcessor(2);
			if (viewPort2 != null) {
				shadowRenderer2 = createShadowRenderer();
				viewPort2.addProcessor(shadowRenderer2);
			}

		} else if (enabled == false && viewPort2 != null) {

			removeShadowProcessor(2);

			viewPort2.clearProcessors();
			viewPort2.clearScenes();

			// removeHolder only queues, so iterating the live child list here leaves it unchanged.
			List children = secondSkyNode.getChildren();

			for (Spatial child : (List<Spatial>) children) {
				removeHolder(new SceneNodeHolder(child, secondSkyNode));
			}

			if (airport != null) {
				airport.clearSkyCopy();
			}

			camera2 = null;

			renderManager.removeMainView(viewPort2);
			viewPort2 = null;

			// The main camera returns to the full window, and reshape notifies every overlay of
			// the size change.
			CameraController.setFrozen(false);

			Camera mainCamera = getViewPort().getCamera();
			mainCamera.setViewPort(0, 1, 0, 1);
			mainCamera.resize(Display.getWidth(), Display.getHeight(), true);
			mainCamera.update();

			reshape(Display.getWidth(), Display.getHeight());

		}

		// splitView and the menu panel follow the new state. menuScreen must exist by then.
		if (splitView != null) {
			splitView.setMenuCamera(enabled);
			menuScreen.getPanel().open();
		}

	}

	/**
	 * Applies the same layout as setSecondCameraEnabled, stacked or side by side, to the current
	 * display size.
	 */
	public final void resizeViewports() {

		if (camera2 != null) {

			int width = Display.getWidth();
			int height = Display.getHeight();

			if (CameraController.getInstance(2).isEnabled()) {

				height = height / 2;

				cam.setViewPort(0, 1, 0, 1);
				cam.resize(width, height, true);

				camera2.setViewPort(0, 1, 1, 2);
				camera2.resize(width, height, true);

			} else {

				width = width / 2;

				cam.setViewPort(0, 1, 0, 1);
				cam.resize(width, height, true);

				camera2.setViewPort(1, 2, 0, 1);
				camera2.resize(width, height, true);

			}

		} else {

			int width = Display.getWidth();
			int height = Display.getHeight();

			cam.setViewPort(0, 1, 0, 1);
			cam.resize(width, height, true);

		}

	}

	public final int getWindowWidth() {
		return settings.getWidth();
	}

	public final int getWindowHeight() {
		return settings.getHeight();
	}

	public final boolean isLoading() {
		return loading;
	}

	public final boolean isSaving() {
		return saving;
	}

	public final void setLoading(boolean value) {

		loading = value;

	}

	public final void setSaving(boolean value) {

		saving = value;

	}

	/**
	 * super.initialize runs first so that assetManager, inputManager and guiViewPort exist for the
	 * Nifty display.
	 */
	@Override
	public final void initialize() {

		super.initialize();

		niftyDisplay = new NiftyJmeDisplay(assetManager, inputManager, audioRenderer, guiViewPort);

		nifty = niftyDisplay.getNifty();

		PopupManager2.getInstance().setNifty(nifty);

		GuiTheme.getInstance().buildStyles(nifty);

		new ControlManager(nifty);

		// Nifty's own logging is cut down to severe messages only.
		Logger.getLogger("de.lessvoid.nifty").setLevel(Level.SEVERE);
		Logger.getLogger("NiftyInputEventHandlingLog").setLevel(Level.SEVERE);

		NiftyScreenController.getInstance().setNifty(nifty);

		NiftyScreenController.getInstance().setSimulation(this);

		nifty.registerScreenController(NiftyScreenController.getInstance());

		ScreenBuilder sb = new ScreenBuilder("start");

		sb.controller(NiftyScreenController.getInstance());

		// The screen is built as "start", registered as "id_screen" and shown, with the
		// transparent click layer "ii" on top of its root.
		screen = sb.build(nifty);

		NiftyScreenController.getInstance().setScreen(screen);

		LayerCreator lc = new LayerCreator("ii");

		lc.setChildLayout("absolute");
		lc.setBackgroundColor("#0000");
		lc.setColor("#0000");
		lc.setInteractOnClick("mouseClicked()");
		lc.setInteractOnRelease("mouseReleased()");

		rootElement = lc.create(nifty, screen, screen.getRootElement());

		nifty.addScreen("id_screen", screen);

		guiViewPort.addProcessor(niftyDisplay);

		nifty.gotoScreen("id_screen");

		MessageDialog.getInstance().init(this);

		SelectionMenus.getInstance().attach(this);

		menuScreen = new MainMenuScreen(simulator, this, nifty, screen);

		// The app always starts in the default mode. The screenshot state saves to the configured
		// screenshots path.
		ModeManager.getInstance().forceMode(AppMode.DEFAULT);

		screenshotState = new ScreenshotAppState(FilePaths.getScreenshotsPath());
		stateManager.attach(screenshotState);

	}

	/**
	 * The esc flag is not used. Every close request goes to the simulator.
	 */
	public final void requestClose(boolean esc) {
		simulator.requestQuit();
	}

	/**
	 * Calls the jME reshape, then lets every overlay and effect singleton react to the new window
	 * size.
	 */
	@Override
	public final void reshape(int w, int h) {

		super.reshape(w, h);

		HudDisplay.getInstance().scheduleFade();

		CompassOverlay.getInstance().onResize();

		HelpOverlay.getInstance().onResize();

		ArrowOverlay.getInstance().onResize();

		ThrottleController.getInstance().scheduleFade();

		ReplayController.getInstance().requestReset();

		SpeedOverlay.getInstance().onResize();

		VelocityController.getInstance().scheduleDetach();

		SpeedController.getInstance().scheduleDetach();

		AltitudeDisplay.getInstance().requestPulse();

		CompassOverlay2.getInstance().requestPulse();

		SpeedDisplay.getInstance().requestPulse();

		EffectController.getInstance().requestCountdown();

		RadarOverlay.getInstance().onResize();

		SmokeEffect.getInstance().scheduleFade();

		ExhaustEffect.getInstance().scheduleFade();

		FlightController.getInstance().scheduleFade();

		LiveController.getInstance().requestFade();

		OverlayEffectController.getInstance().requestCountdown();

		ThrottleController.getInstance().scheduleFade();

		CabinController.getInstance().scheduleFade();

		FpsOverlay.getInstance().onResize();

		PlaybackOverlay.getInstance().onResize();

	}

	public final void toggleLandingGear() {

		if (helicopter != null) {
			helicopter.refreshPrimary();
		}

	}

	public final void moveLandingGear(float value) {

		if (helicopter != null) {
			helicopter.setPrimaryLevel(value);
		}

	}

	public final void toggleAnimation() {

		if (helicopter != null) {
			helicopter.refreshSecondary();
		}

	}

	public final void stepAnimation(float value) {

		if (helicopter != null) {
			helicopter.setSecondaryLevel(value);
		}

	}

	public final void toggleSmoke() {

		if (helicopter != null) {
			helicopter.toggleFade();
		}

	}

	/**
	 * Turns the smoke on. The pending flag lets resetHelicopterOrientation turn it off again
	 * later.
	 */
	public final void setSmoke(float value, boolean pending) {

		if (helicopter != null) {
			pendingFlag = pending;
			helicopter.setFadeLevel(1.0f);
		}

	}

	/**
	 * True only while the main menu panel is open.
	 */
	public final boolean isHelicopterReady() {

		boolean ready = false;

		if (menuScreen != null) {
			ready = menuScreen.getPanel().isOpen();
		}

		return ready;

	}

	public final Screen getScreen() {
		return screen;
	}

	public final Nifty getNifty() {
		return nifty;
	}

	public final Element getRootElement() {
		return rootElement;
	}

	/** Set by the failure popup once its settings are stored. */
	public final void setFailureSettingsApplied(boolean applied) {
		failureSettingsApplied = applied;
	}

	public final void takeScreenshot() {
		screenshotState.takeScreenshot();
	}

	/**
	 * Logs the error as severe, shows a dialog with the message and the exception's class and
	 * text, and shuts the simulator down.
	 */
	@Override
	public final void handleError(String errMsg, Throwable t) {

		System.out.println("handleError");

		Logger logger = Logger.getLogger(Application.class.getName());
		logger.log(Level.SEVERE, errMsg, t);

		if (t != null) {
			JmeSystem.showErrorDialog(errMsg + "\n" + t.getClass().getSimpleName() + (t.getMessage() != null ? ": " + t.getMessage() : ""));
		} else {
			JmeSystem.showErrorDialog(errMsg);
		}

		simulator.shutdown(true);

	}

	/**
	 * Tears everything down in order. The split view goes off first, while the airport still
	 * exists for clearing its sky copy. Then come the airport holders, the player model and the
	 * utilities, and the airport is nulled before unloadHelicopter and reloadScene run. It returns
	 * the airport's textures, kept when keepTextures is set, or null when no airport was loaded.
	 */
	public final Texture[] clearAirport(boolean keepTextures) {

		setSecondCameraEnabled(false);

		FlightRecorder.getInstance().clear();

		ActiveSelection.getInstance().reset();

		Texture[] textures = null;

		if (airport != null) {

			detachAirport(airport);

			removeAirportNodes(airport);

			textures = airport.takeTextures(keepTextures);

		}

		airport = null;

		unloadHelicopter();

		reloadScene();

		TrackRenderer.requestClear();

		TextureAnimator animator = TextureAnimator.getInstance();
		animator.clear();

		airportLabel = null;

		ConstraintSolver.getInstance().clearHeightField();

		// Passing true to both overlay methods only removes the debug overlays.
		updateGridOverlay(true);

		updateTrackOverlay(true);

		System.gc();

		return textures;

	}

	public final MainMenuScreen getHelicopterController() {
		return menuScreen;
	}

	public final boolean isFullscreen() {
		return settings.isFullscreen();
	}

	public final void updateSky(float value) {

		if (airport != null) {
			airport.update(value);
		}

	}

	public final Node getRootNode() {
		return guiNode;
	}

	public final Node getSwitchableGuiNode() {
		return switchableGuiNode;
	}

	/**
	 * cursorAllowed ends up equal to the condition: the cursor toggle is disabled and no menu is
	 * open. It is then passed on as the input-blocked flag.
	 */
	public final void updateCursorState() {

		boolean flag = false;

		if (!MouseCursorToggle.getInstance().isEnabled() && NiftyMenu.getLastDepth() <= 0) {
			flag = true;
		}

		if (flag && !cursorAllowed) {
			cursorAllowed = true;
		}

		if (!flag && cursorAllowed) {
			cursorAllowed = false;
		}

		cursorBlocker.setInputBlocked(cursorAllowed);

	}

	public final Track getSelectedRoute() {
		return track;
	}

	/**
	 * Track numbers start at 1, so selectTrack(2) starts the element at index 1 and 0 only
	 * releases the current track. Any positive number needs tracks to be loaded.
	 */
	public final void selectTrack(int i) {

		if (track != null) {
			track.attachToScene(true);
			track = null;
		}

		if (i > 0) {

			track = (Track) tracks.get(i - 1);

			if (track != null) {
				track.start();
			}

		}

	}

	public final void setTrackActive(boolean flag) {

		FlightRecorder.getInstance().setActive(flag);

		if (track != null) {
			track.setCurrentActive(flag);
		}

	}

	public final void resetHelicopterOrientation() {

		if (pendingFlag && helicopter != null) {
			helicopter.setFadeLevel(0.0f);
			pendingFlag = false;
		}

	}

	/**
	 * nextLandingFlap, setLandingFlap and launch act only when the player body is an Aircraft.
	 */
	public final void nextLandingFlap() {

		if (helicopter != null) {

			PhysicsBody body = helicopter.getBody();

			if (body instanceof Aircraft) {

				Aircraft aircraft = (Aircraft) body;

				aircraft.advanceFlapIndex();

			}

		}

	}

	public final void setLandingFlap(int index) {

		if (helicopter != null) {

			PhysicsBody body = helicopter.getBody();

			if (body instanceof Aircraft) {

				Aircraft aircraft = (Aircraft) body;

				aircraft.setFlapIndex(index);

			}

		}

	}

	public final void launch(float value) {

		if (helicopter != null) {

			PhysicsBody body = helicopter.getBody();

			if (body instanceof Aircraft) {

				Aircraft aircraft = (Aircraft) body;

				aircraft.resetWithDrop(value);

			}

		}

	}

	/**
	 * Passes the slots on only when both are at least -1. menu must be set by then.
	 */
	public final void setStartPosition(int slotA, int slotB, SceneObject sceneObject) {

		if (slotA >= -1 && slotB >= -1) {

			menu.setStartPosition(slotA, slotB, sceneObject);

		}

	}

}
