/*
 * Runs a training flight controller whose desired rotation speed comes from a rate table indexed
 * by Settings2. When oscillation is enabled, update sweeps that speed with a cosine. loadSettings
 * turns the stored indices into height, heading, clearance and rate values, and it runs again on
 * every confirmation. activate and onConfirm capture the body's target position, set the custom
 * frame on an Aircraft body and reset it, while deactivate and onCancel clear that frame and reset
 * it. begin opens a configuration popup with this object as listener, so the result arrives
 * through onConfirm or onCancel.
 */
package net.ZaldeVel.aircraft2;

import net.ZaldeVel.training.TorqueConfigPopup;
import net.ZaldeVel.training.TorqueTrainingListener;
import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.mode.FlightMode;
import net.ZaldeVel.mode.FlightModeManager;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.aircraft.Aircraft;
import net.ZaldeVel.physics.rotor.RotorEntity;
import net.ZaldeVel.throwing.HapticFeedback;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;

import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

public final class Autorotation extends FlightController implements TorqueTrainingListener, AutorotationControl {

	private boolean started;

	/** Maximum rate */
	private float maxRate;
	
	/**
	 * Null until setHelicopter is called. activate, deactivate, onConfirm and onCancel dereference
	 * it without a check, so it must be set first.
	 */
	private SimulatorApp simulator;

	/** Heights array */
	private float [] heightValues = {1.0f, 1.5f, 2.0f, 2.5f, 3.0f, 3.5f, 4.0f, 6.0f, 8.0f, 10.0f, 15.0f, 20.0f};

	/** Directions array */
	private float [] headingValues = {0.0f, 1.5707963267948966f, 3.141592653589793f, 4.71238898038469f, 5.497787143782138f, 0.7853981633974483f, 2.356194490192345f, 3.9269908169872414f};

	/** Torque values array */
	private float[] rateValues = {0.0f, 0.10471975511965977f, 0.20943951023931953f, 0.3141592653589793f, 0.41887902047863906f, 0.5235987755982988f, 0.6283185307179586f, 1.0471975511965976f, 1.5707963267948966f, 2.0943951023931953f, 3.141592653589793f, 4.1887902047863905f, 6.283185307179586f, 8.377580409572781f, 12.566370614359172f, 16.755160819145562f, 25.132741228718345f};


	/**
	 * Places the body first, then switches the camera mode, the effect, the UI flag and the TORQUE
	 * flight mode; always returns true.
	 */
	@Override
	public final boolean activate() {
		PhysicsBody body;
		Vector3f position;
		
		// reset position
		if (simulator.getHelicopter() != null) {
			if ((body = simulator.getHelicopter().getBody()) instanceof Aircraft) {
				((Aircraft) body).setCustomFrame(true);
			}
			
			position = body.getTargetPositionRef();
			// Only X and Z become the target, so the height of the captured position is not used.
			setTarget(position.getX(), position.getZ());
			// The position has to be read before resetState(), since the reset may move the body.
			body.resetState();
		}
		
		// mouse
		CameraController.getInstance().setModeC(true);
		CameraController.getInstance().spawnEffect(clearance);

		// ui
		CameraController.getInstance().setFlag(true);

		// haptic
		FlightModeManager.getInstance().setFlightMode(FlightMode.TORQUE);

		return true;
	}


	@Override
	public final void deactivate() {
		PhysicsBody body;
		
		// mouse
		CameraController.getInstance().setModeC(false);

		// haptic
		HapticFeedback.getInstance().hide();

		// ui
		CameraController.getInstance().setFlag(false);

		FlightModeManager.getInstance().updateRaceState(FlightMode.TORQUE);

		// view
		if (simulator.getHelicopter() != null) {
			if ((body = simulator.getHelicopter().getBody()) instanceof Aircraft) {
				((Aircraft) body).setCustomFrame(false);
			}

			body.resetState();
		}
	}


	/**
	 * Constructor
	 *
	 * @param initialPosition
	 * @param initialVelocity
	 * @param initialAngularVelocity
	 * @param initialOrientation
	 * @param com	Center of Mass
	 */
	public Autorotation(Point3f initialPosition, Vector3f initialVelocity,
					Vector3f initialAngularVelocity,
					Matrix3f initialOrientation, Vector3f com) {
		super(initialPosition, initialVelocity, initialAngularVelocity, initialOrientation, com);

		// Field initializers have run once super returns, so the lookup arrays are already filled
		// when loadSettings indexes them.
		loadSettings();

		started = false;
	}


	/** Update control inputs based on user inputs */
	@Override
	public final void update() {
		// update base class
		updateTracking(false);
		
		// Each call advances the phase by 0.001. With maxRate π, oscillation on and a phase of 0,
		// the phase reaches 2.0 after 2000 calls, giving cos(π·2·0.25) = cos(π/2) = 0. One full
		// swing between +π and −π takes 8000 calls.
		lastOutput += 0.001f;

		// Cosine Input ?
		if (Math.abs(maxRate) > 0.0f && Settings2.getInstance().isOscillating()) {
			desiredSpeed = FastMath.cos((maxRate * lastOutput) * 0.25f) * maxRate;
		} else {
			// With oscillation off or maxRate zero, the desired speed is held at the table rate
			// itself.
			desiredSpeed = maxRate;
		}
	}


	public final void setHelicopter(SimulatorApp simulator) {
		this.simulator = simulator;
	}

	
	/** Show popup */
	@Override
	public final void begin(SimulatorApp simulator) {
		// Locks the mouse cursor, then gives the popup this object as listener together with
		// whether cinema mode is currently set.
		MouseCursorToggle.getInstance().lock();

		// show popup
		new TorqueConfigPopup(simulator, CameraController.getInstance().isModeSet(CameraController.MODE_CINEMA), this);
	}

	
	/**
	 * Read settings from settings2
	 */
	private void loadSettings() {
		// Is Hover enabled ?
		hoverEnabled = Settings2.getInstance().isPitchByHelix();

		// Set default settings
		headingHold = Settings2.getInstance().isRollByHelix();
		altitudeHold = Settings2.getInstance().isNickByHelix();
		speedHold = Settings2.getInstance().isRudderByHelix();

		// Get Height
		this.heightOffset = heightValues[Settings2.getInstance().getHeightIndex()];

		// Get Direction
		this.headingOffset = headingValues[Settings2.getInstance().getViewDirectionIndex()];

		// Get Direction Headings Steps
		this.clearance = Settings2.getInstance().getAreaIndex();

		// Get Torque
		int i = Settings2.getInstance().getRotationSpeedIndex();
		// Only the upper end is clamped: the table has 17 entries, so an index of 20 becomes 16
		// and selects 25.13.
		if (i >= rateValues.length) {
			i = rateValues.length - 1;
		}

		// Get direction
		int direction = Settings2.getInstance().isReverse() ? -1 : 1;
		// Reverse flips the sign; for example, index 10 gives 3.14 normally and −3.14 when
		// reversed.
		this.maxRate = rateValues[i] * direction;

		// reset panels
		Settings2.getInstance();
		if (source != null && source instanceof RotorEntity) {
			((RotorEntity) source).resetRotorSpeed();
		}
		
		// Update Rotor
		updateTarget();
		
		// Revert headings
		setThreshold(clearance);

		// Set What Will Be Visualized On The Panels
		updateHeading();
		resetGains();
	}
	
	
	/**
	 * Clears started and reloads settings so stored values take effect, forces cinema mode and
	 * requests a game loop reset. It then repeats the position capture and body reset that
	 * activate does.
	 */
	@Override
	public final void onConfirm() {
		PhysicsBody body;
		Vector3f position;
		
		// settings
		started = false;

		// reset
		loadSettings();

		CameraController.getInstance().forceMode(CameraController.MODE_CINEMA);

		// restart engine
		GameLoop.getInstance().requestReset();

		if (simulator.getHelicopter() != null) {
			if ((body = simulator.getHelicopter().getBody()) instanceof Aircraft) {
				((Aircraft) body).setCustomFrame(true);
			}
			
			position = body.getTargetPositionRef();
			setTarget(position.getX(), position.getZ());
			body.resetState();
		}		
	}


	@Override
	public final void onCancel() {
		PhysicsBody body;
		
		// settings
		started = false;

		// Unlike onConfirm, settings are not reloaded; cinema mode is switched off and the body is
		// reset with its custom frame cleared.
		CameraController.getInstance().setMode(CameraController.MODE_CINEMA, false);

		// position
		if (simulator.getHelicopter() != null) {
			if ((body = simulator.getHelicopter().getBody()) instanceof Aircraft) {
				((Aircraft) body).setCustomFrame(false);
			}
			
			body.resetState();
		}		
	}

}
