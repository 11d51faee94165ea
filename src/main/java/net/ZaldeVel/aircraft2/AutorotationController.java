/*
 * Runs an autorotation training exercise on top of AircraftModel. resetState loads the height,
 * heading, inversion and timing choices from the Settings2 lookup tables, and update advances the
 * XZ controller and an elapsed clock. reset() must run before beginAutorotation can engage,
 * because only reset() sets engageTime to -1. The activate, confirm and cancel handlers reset the
 * helicopter body and switch the flight or camera mode through shared singletons.
 */
package net.ZaldeVel.aircraft2;

import net.ZaldeVel.training.AutorotationPopup;
import net.ZaldeVel.training.TorqueTrainingListener;
import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.hud.AnimationController;
import net.ZaldeVel.mode.FlightMode;
import net.ZaldeVel.mode.FlightModeManager;
import net.ZaldeVel.physics.rotor.RotorEntity;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;

import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

public final class AutorotationController extends AircraftModel implements TorqueTrainingListener, AutorotationControl {
	private boolean inAutorotation;
	private float rpmThreshold;
	private float rotorSpeedLimit;
	private float elapsedTime;
	private float engageTime;
	private float pitchAngle;
	private SimulatorApp world;
	private AnimationController animator = null;
	/**
	 * Settings2 indices pick entries from these four tables in resetState, so each index must stay
	 * below its table's length (17, 6, 7 and 8 entries) or the lookup throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private float[] altitudeTable = {400.0f, 300.0f, 200.0f, 175.0f, 150.0f, 140.0f, 130.0f, 120.0f, 110.0f, 100.0f, 90.0f, 80.0f, 70.0f, 60.0f, 50.0f, 40.0f, 30.0f};
	private float[] throttleTable = {0.1f, 0.5f, 1.0f, 1.5f, 2.0f, 3.0f};
	private float[] timeTable = {0.0f, 1.388889f, 2.777778f, 4.166667f, 5.555556f, 8.333334f, 11.111112f};
	private float[] angleTable = {0.0f, 1.5707964f, 3.1415927f, 4.712389f, 5.4977875f, 0.7853982f, 2.3561945f, 3.926991f};

	private void ensureAnimator() {
		if (animator == null) {
			animator = new AnimationController(0.0f);
		}
	}

	public AutorotationController(Point3f position, Vector3f velocity, Vector3f orientation, Matrix3f rotation, Vector3f wind) {
		super(position, velocity, orientation, rotation, wind);
		this.resetState();
		this.inAutorotation = false;
		this.elapsedTime = 0.0f;
		this.ensureAnimator();
	}

	public final void setWorld(SimulatorApp simulatorApp) {
		this.world = simulatorApp;
	}

	public final void beginAutorotation() {
		// Engages once per reset and ignores the first half second. The stored value is the
		// downward speed, so a vertical velocity of -4 becomes 4.
		if (this.engageTime < 0.0f && (double)this.elapsedTime > 0.5) {
			this.engageTime = this.elapsedTime;
			this.pitchAngle = -this.velocity.getY();
			if (this.animator == null) this.ensureAnimator();
			this.animator.showDescent(this.pitchAngle, this.world);
			CameraController.getInstance();
			CameraController.resumeSound();
		}
	}

	@Override
	public final void update() {
		this.updateDynamics(false);
		this.elapsedTime += this.timeStep;
		// Five seconds after engaging, the target body is reset. engageTime is not cleared here,
		// so the reset repeats on every later update until reset() runs.
		if (this.engageTime >= 0.0f && this.elapsedTime > this.engageTime + 5.0f) {
			this.target.resetState();
		}
	}

	@Override
	public final void begin(SimulatorApp simulatorApp) {
		MouseCursorToggle.getInstance().lock();
		// The popup gets this instance as its listener.
		new AutorotationPopup(simulatorApp, CameraController.getInstance().isModeSet(CameraController.MODE_CHASE), this);
	}

	public final int getPhase() {
		// Returns phase 2 while elapsed time is below the value from throttleTable, for example
		// 1.0 for index 2, and phase 3 after that.
		if (this.elapsedTime < this.rpmThreshold) {
			return 2;
		}
		return 3;
	}

	private void resetState() {
		this.grounded = false;
		this.stopped = false;
		this.airborne = false;
		this.crashed = false;
		// These fields must be assigned before updateHeight, updateHeading and computeCoefficients
		// run below. For example, height index 0 at time 0 gives a target height of 400.
		this.heightOffset = this.altitudeTable[Settings2.getInstance().getArHeightIndex()];
		this.active = Settings2.getInstance().isArInverted();
		this.headingOffset = this.angleTable[Settings2.getInstance().getArDirectionIndex()];
		this.precision = 3;
		this.rpmThreshold = this.throttleTable[Settings2.getInstance().getArTimeIndex()];
		this.rotorSpeedLimit = this.timeTable[Settings2.getInstance().getArSpeedIndex()];
		if (this.target != null && this.target instanceof RotorEntity) {
			RotorEntity rotor = (RotorEntity)this.target;
			rotor.resetRotorSpeed();
		}
		this.updateHeight();
		this.updateHeading();
		this.computeCoefficients();
	}

	public final float getRotorSpeed() {
		return this.rotorSpeedLimit;
	}

	public final float getThrottleLimit() {
		return this.rpmThreshold;
	}

	public final void reset() {
		this.elapsedTime = 0.0f;
		this.engageTime = -1.0f;
		this.pitchAngle = 0.0f;
		this.ensureAnimator();
	}

	@Override
	public final boolean activate() {
		// setWorld must have been called first. The body is reset before the flight mode switches,
		// and the method always returns true.
		if (this.world.getHelicopter() != null) {
			if (this.world.getHelicopter().getBody() != null) {
				this.world.getHelicopter().getBody().resetState();
			}
			FlightModeManager.getInstance().setFlightMode(FlightMode.AUTOROTATION);
		}
		return true;
	}

	@Override
	public final void deactivate() {
		this.inAutorotation = false;
		FlightModeManager.getInstance().updateRaceState(FlightMode.AUTOROTATION);
	}

	@Override
	public final void onConfirm() {
		this.inAutorotation = false;
		this.resetState();
		CameraController.getInstance().forceMode(CameraController.MODE_CHASE);
		GameLoop.getInstance().requestReset();
		if (this.world.getHelicopter() != null) {
			// As in activate, the body may be null here.
			if (this.world.getHelicopter().getBody() != null) {
				this.world.getHelicopter().getBody().resetState();
			}
		}
	}

	@Override
	public final void onCancel() {
		this.inAutorotation = false;
		CameraController.getInstance().setMode(CameraController.MODE_CHASE, false);
		if (this.world.getHelicopter() != null) {
			if (this.world.getHelicopter().getBody() != null) {
				this.world.getHelicopter().getBody().resetState();
			}
		}
	}
}
