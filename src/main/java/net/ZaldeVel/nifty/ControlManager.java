package net.ZaldeVel.nifty;

import de.lessvoid.nifty.Nifty;
import net.ZaldeVel.joystick.JoystickManager;

import org.lwjgl.input.Keyboard;

/**
 * Registers the simulator's own Nifty controls and keeps the idle-up switch as the transmitter model
 * reads it: 0 throttle hold, 1 normal, 2 idle up, 3 autorotation.
 */
public final class ControlManager {

	/**
	 * Set by the Nifty constructor or lazily by bind. A later Nifty construction replaces it and
	 * drops any joystick bound before, until bind runs again.
	 */
	private static ControlManager instance = null;
	/**
	 * Static, so every instance shares it. It starts at 1, normal flight.
	 */
	private static int idleUpState = 1;
	private JoystickManager joystick;

	/**
	 * Used only by bind. It creates an instance without registering any Nifty controls.
	 */
	private ControlManager() {
	}

	public ControlManager(Nifty nifty) {
		instance = this;
		// The second argument is the control name under which Nifty registers the definition.
		new TypeControlDefinitionBuilder(this, "TypeControl").registerControlDefintion(nifty);
		new FileSelectionControlBuilder(this, "FileSelectionControl").registerControlDefintion(nifty);
		new ThrottleCurveControlBuilder(this, "ThrottleCurve").registerControlDefintion(nifty);
		new ThrottleCurveControlBuilder2(this, "NewSelectionControl").registerControlDefintion(nifty);
		new KeyboardControlBuilder(this, "KeyboardInputControl").registerControlDefintion(nifty);
		new SelectionItemDefinition(this, "SelectionItemControl").registerControlDefintion(nifty);
		new ServerLineControlBuilder(this, "ServerLineControl").registerControlDefintion(nifty);
		new StickCurveDefinition(this, "StickCurve").registerControlDefintion(nifty);
		new OnlyExpoStickCurveDefinition(this, "OnlyExpoStickCurve").registerControlDefintion(nifty);
		new AnalogOutputControlBuilder(this, "AnalogOutputControl").registerControlDefintion(nifty);
		new FilterControl(this, "FilterControl").registerControlDefintion(nifty);
		new StickOutputControlBuilder(this, "StickOutputControl").registerControlDefintion(nifty);
		new PercentageSliderDefinition(this, "PercentageSlider").registerControlDefintion(nifty);
		new XmlEditControlBuilder(this, "XmlEditControl").registerControlDefintion(nifty);
		new PitchCurveDefinition(this, "PitchCurve").registerControlDefintion(nifty);
		new PilotInfoDefinition(this, "PilotInfoControl").registerControlDefintion(nifty);
		new ResolutionControlDefinitionBuilder(this, "ResolutionControl").registerControlDefintion(nifty);
		new ExtendedButtonBuilder(this, "ExtendedButtonInputControl").registerControlDefintion(nifty);
		new DownloadControlDefinition(this, "DownloadControl").registerControlDefintion(nifty);
		new NewsStatControlDefinition(this, "NewsStatControl").registerControlDefintion(nifty);
		new TrainingStatControlDefinition(this, "TrainingStatControl").registerControlDefintion(nifty);
	}

	/**
	 * Null until the Nifty constructor or bind has run.
	 */
	public static ControlManager getInstance() {
		return instance;
	}

	public static String getKeyName(int keyCode) {
		return Keyboard.getKeyName(keyCode);
	}

	/**
	 * Binds the joystick whose buttons drive the idle-up state.
	 */
	public static ControlManager bind(JoystickManager joystickManager) {
		if (instance == null) {
			instance = new ControlManager();
		}
		// Each call replaces the joystick, so the last bound one drives clearDisallowedStates.
		instance.joystick = joystickManager;
		return instance;
	}

	/**
	 * Only binds the joystick and leaves idleUpState unchanged.
	 */
	public static ControlManager getConfiguredInstance(JoystickManager joystickManager) {
		return bind(joystickManager);
	}

	/**
	 * Only binds the joystick. Despite the name, the idle-up state is not touched.
	 */
	public static ControlManager applyIdleUpState(JoystickManager joystickManager) {
		return bind(joystickManager);
	}

	/**
	 * Only binds the joystick. No control is registered again.
	 */
	public static ControlManager reloadControls(JoystickManager joystickManager) {
		return bind(joystickManager);
	}

	public static int getIdleUpState() {
		return idleUpState;
	}

	public static int getIdleUpSwitch() {
		return idleUpState;
	}

	/**
	 * Switches autorotation on, or back to normal when it is on.
	 */
	public static void toggleAutorotation() {
		// Any state other than 3 goes to autorotation, for example 2 becomes 3. Leaving
		// autorotation always goes to 1, not to the state before it.
		idleUpState = (idleUpState == 3) ? 1 : 3;
	}

	/**
	 * Switching off returns to normal flight; switching on keeps the current state.
	 */
	public static void applyIdleUpState(boolean on) {
		if (!on) {
			idleUpState = 1;
		}
	}

	/**
	 * Idle up 1 or 2 while its function is held; autorotation takes precedence.
	 */
	public static void setIdleUp(int state) {
		// While in autorotation every call is ignored, including setIdleUp(1).
		if (idleUpState != 3) {
			idleUpState = state;
		}
	}

	/**
	 * Called before each joystick poll: when the joystick has idle-up buttons, the held functions
	 * set their state again, so a released switch returns to normal flight.
	 */
	public static void clearDisallowedStates() {
		// Without a bound joystick that uses idle-up buttons, the state is kept between polls.
		// Autorotation is never cleared here.
		if (idleUpState != 3 && instance != null && instance.joystick != null && instance.joystick.usesIdleUpBinding()) {
			idleUpState = 1;
		}
	}

	/**
	 * This instance method resets the shared static state for every caller.
	 */
	public final void resetIdleUpState() {
		idleUpState = 1;
	}
}
