package net.ZaldeVel.aircraft2;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.hud.AnimationController;
import net.ZaldeVel.mode.FlightMode;
import net.ZaldeVel.mode.FlightModeManager;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.aircraft.Aircraft;
import net.ZaldeVel.training.EmergencyPopup;
import net.ZaldeVel.training.TorqueTrainingListener;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;

import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

/**
 * Emergency landing exercise for planes: the plane starts at the chosen height, heading and speed,
 * and its engine fails after the chosen time.
 */
public final class ShakeMode extends FlightController implements TorqueTrainingListener, AutorotationControl {
	private SimulatorApp helicopter;
	private boolean inverted;
	private float speed;
	private float delay;
	private float elapsedTime;
	private float touchdownTime;
	private AnimationController animator;
	private float[] heightTable = {200.0f, 175.0f, 150.0f, 140.0f, 130.0f, 120.0f, 110.0f, 100.0f, 90.0f, 80.0f, 70.0f, 60.0f, 50.0f, 40.0f, 30.0f};
	private float[] speedTable = {0.0f, 6.944444f, 13.888889f, 20.833334f, 27.777779f, 41.666668f, 55.555557f};
	private float[] timeTable = {0.1f, 0.5f, 1.0f, 1.5f, 2.0f, 3.0f};
	private float[] angleTable = {0.0f, 1.5707964f, 3.1415927f, 4.712389f, 5.4977875f, 0.7853982f, 2.3561945f, 3.926991f};

	public ShakeMode(Point3f position, Vector3f direction, Vector3f velocity, Matrix3f orientation, Vector3f angularVelocity) {
		// Settings are read before step(), so the first run already uses the stored choices.
		super(position, direction, velocity, orientation, angularVelocity);
		loadSettings();
		step();
	}

	public final void setHelicopter(SimulatorApp helicopter) {
		this.helicopter = helicopter;
	}

	private void loadSettings() {
		// Each Settings2 index must lie within its table's length.
		heightOffset = heightTable[Settings2.getInstance().getHeightIndex()];
		speed = speedTable[Settings2.getInstance().getSpeedIndex()];
		delay = timeTable[Settings2.getInstance().getTimeIndex()];
		headingOffset = angleTable[Settings2.getInstance().getDirectionIndex()];
		inverted = Settings2.getInstance().isInverted();
		updateTarget();
		updateHeading();
	}

	/** Restarts the clock; the engine runs again until the chosen time. */
	public final void step() {
		elapsedTime = 0.0f;
		// -1 means that no touchdown has been recorded in this run.
		touchdownTime = -1.0f;
	}

	/**
	 * Touchdown (CameraController.onTick), as autorotation takes it: once per run and only after
	 * half a second, the rate of descent is shown; five seconds later the plane starts again.
	 */
	public final void startMotion() {
		// Ignores touchdowns in the first 0.5 s and every touchdown after the first.
		if (touchdownTime < 0.0f && elapsedTime > 0.5f) {
			touchdownTime = elapsedTime;
			if (animator == null) {
				animator = new AnimationController(0.0f);
			}
			// The descent rate is the negated vertical velocity: -3 m/s is shown as 3.
			animator.showDescent(-helicopter.getHelicopter().getBody().getVelocity().getY(), helicopter);
		}
	}

	/** 2 while the engine runs, 3 after it failed at the chosen time. */
	public final int getDisplayMode() {
		// With a delay of 1.5, the mode is 2 until 1.5 s have passed, then 3.
		return elapsedTime < delay ? 2 : 3;
	}

	public final boolean isInverted() {
		return inverted;
	}

	public final float getSpeed() {
		return speed;
	}

	public final float getLeadFactor() {
		return delay;
	}

	@Override
	public final void update() {
		updateTracking(false);
		elapsedTime += gain;
		// Reset comes 5 s after touchdown: a touchdown at 12 s leads to a reset once 17 s have
		// passed.
		if (touchdownTime >= 0.0f && elapsedTime > touchdownTime + 5.0f) {
			helicopter.getHelicopter().getBody().resetState();
		}
	}

	@Override
	public final void begin(SimulatorApp app) {
		MouseCursorToggle.getInstance().lock();
		new EmergencyPopup(app, CameraController.getInstance().isModeSet(CameraController.MODE_BOAT), this);
	}

	@Override
	public final boolean activate() {
		// The custom frame is on while the exercise runs; deactivate and cancel turn it off.
		resetBody(true);
		FlightModeManager.getInstance().setFlightMode(FlightMode.EMERGENCY);
		return true;
	}

	@Override
	public final void deactivate() {
		FlightModeManager.getInstance().updateRaceState(FlightMode.EMERGENCY);
		resetBody(false);
	}

	/** As the other plane trainings: the plane starts in the training's frame while it runs. */
	private void resetBody(boolean customFrame) {
		if (helicopter.getHelicopter() != null) {
			PhysicsBody body = helicopter.getHelicopter().getBody();
			// Only an Aircraft has a custom frame; other bodies are only reset.
			if (body instanceof Aircraft) {
				((Aircraft) body).setCustomFrame(customFrame);
			}
			body.resetState();
		}
	}

	@Override
	public final void onConfirm() {
		// Settings are reloaded before the reset, so the restart uses the new choices.
		loadSettings();
		CameraController.getInstance().forceMode(CameraController.MODE_BOAT);
		GameLoop.getInstance().requestReset();
		resetBody(true);
	}

	@Override
	public final void onCancel() {
		CameraController.getInstance().setMode(CameraController.MODE_BOAT, false);
		resetBody(false);
	}
}
