/*
 * Flies a fixed-wing model as a PhysicsBody. On each substep, applyRegion reads the transmitter
 * through the TireModel and calls fly. fly integrates rotation and resolves ground contact with a
 * 6-by-6 implicit velocity solve, then runs either the settling countdown or the crash timer.
 * After that it sums surface and propeller forces in the body frame, adds attached bodies and
 * airframe drag, rotates the force into the world frame, adds gravity and applies the result.
 * resetState puts the plane back at the pose captured by onReset, at the target position, or in a
 * training's frame. Replays feed updateMotion and restoreState, remote players feed processTick,
 * and advance broadcasts this plane's own status.
 */
package net.ZaldeVel.physics.aircraft;

import net.ZaldeVel.flight.aircraft.FlightModelParams;
import Messages.RemoteStatus;
import Messages.RemoteStatusMessage21;

import java.util.HashMap;
import java.util.Iterator;

import net.ZaldeVel.aero.Actuator;
import net.ZaldeVel.aero.AeroSurface;
import net.ZaldeVel.aero.Surface;
import net.ZaldeVel.aircraft.AircraftBuilder;
import net.ZaldeVel.aircraft2.CameraController;
import net.ZaldeVel.aircraft2.Resettable;
import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.camera.Turbulence;
import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.config.Sound;
import net.ZaldeVel.config.ViewSettings;
import net.ZaldeVel.config.XmlConfig;
import net.ZaldeVel.config2.AxisTuning;
import net.ZaldeVel.geometry.kernel.Attachable;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.geometry.kernel.ContactBody;
import net.ZaldeVel.geometry.kernel.ContactInfo;
import net.ZaldeVel.geometry.kernel.ContactObserver;
import net.ZaldeVel.geometry.kernel.ContactSolver;
import net.ZaldeVel.geometry.kernel.ContactSurfaceProvider;
import net.ZaldeVel.geometry.kernel.DynamicBody;
import net.ZaldeVel.geometry.kernel.RopeBody;
import net.ZaldeVel.geometry.kernel.SolverHost;
import net.ZaldeVel.geometry.kernel.Transformable;
import net.ZaldeVel.joystick.JoystickManager;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.menu.StatusLabels;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.network.MultiplayerManager;
import net.ZaldeVel.network.PlayerStatusBuffer;
import net.ZaldeVel.nifty.ControlManager;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.StatusReader;
import net.ZaldeVel.physics.rotor.RotorEntity;
import net.ZaldeVel.physics.rotor.SmokeEmitterList;
import net.ZaldeVel.physics.rotor.SmokeSource;
import net.ZaldeVel.physics.rotor.Stateful;
import net.ZaldeVel.recorder.RecordedFrame;
import net.ZaldeVel.recording.FlightRecorder;
import net.ZaldeVel.replay.visual.Registry;
import net.ZaldeVel.rotor.RotorForces;
import net.ZaldeVel.rotor.TireModel;
import net.ZaldeVel.rotor.Vehicle;
import net.ZaldeVel.view.MouseCursorToggle;

import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.MatrixMxNf;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;
import org.openmali.vecmath2.VectorNf;

/**
 * Fixed-wing plane ("PlaneMonoStandard"). Body frame: x forward, y up, z to the right. The wings,
 * stabilizers and fuselage that AircraftBuilder reads from the model file give lift and drag from
 * the airflow at their centres, the power train thrust and torque; ailerons, elevator, rudder,
 * airbrake and landing flaps come from the transmitter as on the rotorcraft siblings. Ground
 * contact, crash and reset, replay and remote status work as theirs do.
 */
public class Aircraft extends PhysicsBody
	implements Transformable, ContactObserver, ContactSurfaceProvider, SolverHost, Attachable, SmokeSource, RotorEntity, Stateful, Resettable, Vehicle, Emitter {

	/**
	 * Only loadConfig sets this, yet the constructor reads it right after super, so the superclass
	 * constructor must call loadConfig. The value survives because the field has no initializer
	 * that would run after super returns.
	 */
	private FlightModelParams params;
	private SceneObject plane;
	private AxisTuning inputDevice;
	/**
	 * remote is the replay flag and passive the headless flag. synced means resetState uses the
	 * pose that onReset captured, and customFrame lets an active training supply the start frame.
	 */
	private boolean remote, passive, brake, crashed, synced, customFrame;
	private TireModel control;
	private AeroSurface[] wings;
	private AeroSurface horizontalStabilizer, verticalStabilizer, fuselage, horizontalFuselage;
	private Surface propeller;
	private Actuator airbrake;
	private RotorForces airframe;
	private float frictionX, frictionZ;
	/**
	 * Starts at 1, so the modulo in advanceFlapIndex never divides by zero; the constructor raises
	 * it to the longest coefficient list of any wing.
	 */
	private int flapCount = 1;
	/**
	 * crashTimer and resetCountdown count physics steps, not seconds.
	 */
	private int flapIndex, crashTimer, resetCountdown;
	private float throttle, aileron, elevator, rudder, propOmega, prevCrashing, flightTime, halfHeight;
	private long lastSentTime = -1L;
	/**
	 * Two scratch slots that each wing call writes into; they are zeroed before every surface.
	 */
	private float[] wingStates = new float[2];
	/**
	 * Maps each attached DynamicBody to the Boolean rigid flag from its first contact notice.
	 */
	private HashMap contactMap = new HashMap();
	/**
	 * Scratch vectors reused on every step, so fly creates no vectors. Each part overwrites
	 * partForce and partTorque, so values there never outlive a call.
	 */
	private Vector3f aeroForce = new Vector3f(), aeroTorque = new Vector3f(), partForce = new Vector3f(), partTorque = new Vector3f();
	private Vector3f totalForce = new Vector3f(), totalTorque = new Vector3f(), scratch = new Vector3f();
	private Vector3f propWorld = new Vector3f(), propVelocity = new Vector3f(), propSpin = new Vector3f(), propAnchor = new Vector3f();
	private Vector3f resetPosition = new Vector3f();
	private Matrix3f resetRotation = new Matrix3f(1, 0, 0, 0, 1, 0, 0, 0, 1);
	/**
	 * systemMatrix holds the contact system for three linear and three angular velocity unknowns;
	 * luMatrix and pivotVector keep its LU factors between steps while the contact is not dirty.
	 */
	private MatrixMxNf systemMatrix = new MatrixMxNf(6, 6), luMatrix = new MatrixMxNf(6, 6);
	private VectorNf systemVector = new VectorNf(6), solutionVector = new VectorNf(6), pivotVector = new VectorNf(6);
	private RemoteStatusMessage21 statusOut = new RemoteStatusMessage21();
	private RemoteStatus statusRemote = new RemoteStatus();
	private StatusReader statusIn;
	private String[] labelTexts;
	private Point3f[] labelPoints;

	public Aircraft(String name, int index, SceneObject sceneObject, boolean floating, boolean replay, boolean headless) {
		super(name, 1, sceneObject, floating, replay, headless, false);
		this.plane = sceneObject;
		this.remote = replay;
		this.passive = headless;
		// The step length is scaled once by the model's timeFactor, before anything, such as the
		// crash timer, derives step counts from it.
		this.timeStep *= params.timeFactor;
		float air = params.rhoAir;
		wings = AircraftBuilder.createWings(handle, this, air);
		horizontalStabilizer = AircraftBuilder.createHorizontalStabilizer(handle, this, air);
		verticalStabilizer = AircraftBuilder.createVerticalStabilizer(handle, this, air);
		fuselage = AircraftBuilder.createFuselage(handle, this, air);
		horizontalFuselage = AircraftBuilder.createHorizontalFuselage(handle, this, air);
		propeller = AircraftBuilder.createPowerTrainDefault(handle, this, air);
		airbrake = AircraftBuilder.createAirbrake(handle);
		// The brake channel exists only when the Airbrake section lists at least one value.
		brake = handle.getSection("Airbrake").values.size() > 0;
		// Defaults are 0.05 along x and 1.0 along z; getSpin and getTilt hand them to the contact
		// code.
		frictionX = handle.getFloat("FrictionCoefficientX", false, 0.05F);
		frictionZ = handle.getFloat("FrictionCoefficientZ", false, 1.0F);
		// Two wings with 1 and 3 coefficient sets give a flapCount of 3, so flap settings 0 to 2
		// exist.
		for (int i = 0; i < wings.length; i++) {
			flapCount = Math.max(flapCount, wings[i].getCoefficients().length);
		}
		airframe = new RotorForces(this, air, params.faces, 1.0F);
		float[] unit = {-1.0F, 1.0F};
		control = new TireModel(1.0F, unit, unit, unit, unit, 1.0F, params.pitchCurves, params.throttleCurves,
		params.rollExpo, params.rollDualRate, params.rollDeadBand, params.nickExpo, params.nickDualRate, params.nickDeadBand,
		params.yawExpo, params.yawDualRate, params.yawDeadBand, params.pitchTrim, params.rollTrim, params.nickTrim, params.yawTrim,
		sceneObject.getWorld());
		// inertia of the airframe, by default that of a plank of the wing span
		float span = Math.max(params.wingSpan, 0.1F);
		// Default Ixx is that of a plank of the span, mass·span²/12: mass 2 and span 1.2 give
		// 0.24, then Iyy 0.36 and Izz 0.12. The 0.1 floor on span keeps the reciprocals below
		// finite for any positive mass.
		float ixx = handle.getFloat("Ixx", false, mass * span * span / 12.0F);
		float iyy = handle.getFloat("Iyy", false, 1.5F * ixx);
		float izz = handle.getFloat("Izz", false, 0.5F * ixx);
		inertia = new Matrix3f(ixx, 0.0F, 0.0F, 0.0F, iyy, 0.0F, 0.0F, 0.0F, izz);
		// Inverse of the diagonal inertia, built from the three reciprocals.
		impulseMatrix = new Matrix3f(1.0F / ixx, 0.0F, 0.0F, 0.0F, 1.0F / iyy, 0.0F, 0.0F, 0.0F, 1.0F / izz);
		initLabels();
		// The first 300 steps keep resetting, so the model settles before flight starts.
		resetCountdown = 300;
		// The start spot defaults to the base class's target position.
		resetPosition.set(targetPosition);
		// Only a plane flown locally, neither replayed nor headless, registers with the replay
		// registry and the camera controller.
		if (!remote && !passive) {
			Registry.getInstance().setTarget(this);
			CameraController.getInstance().bindTarget(this, ixx, iyy, izz, 0.5F * mass * 9.81F * span);
		}
		resetState();
		// the trainings' ground height, start spot and time step, as the rotorcraft hand them on
		if (!remote && !passive) {
			CameraController.getInstance().updateB(targetPosition.getY());
			CameraController.getInstance().updateAB(targetPosition.getX(), targetPosition.getZ());
			CameraController.getInstance().updateC(timeStep);
		}
		// Called after resetState to set the fixed slip from the current training state.
		reset();
	}

	@Override
	protected final void loadConfig(ConfigReader data) {
		params = new FlightModelParams();
		params.loadConfig(data);
		// Copies mass into the base-class field that the contact and gravity terms use.
		mass = params.mass;
	}

	// ---------- flight ----------
	@Override
	protected final void applyRegion(boolean holdStart, int substep, int substepCount) {
		// Updated first so the five channels below are current; by position they become throttle,
		// brake, aileron, elevator and rudder.
		control.update(true);
		fly(holdStart, control.getLeftBlend(), control.getLongitudinalForce(), control.getLateralForce(),
		control.getOverturnMoment(), control.getSteerInput());
	}

	/**
	 * One step from the transmitter values: throttle in [0, 1], brake, aileron, elevator and
	 * rudder stick in [-1, 1].
	 */
	final void fly(boolean holdStart, float throttleStick, float brakeStick, float aileronStick, float elevatorStick, float rudderStick) {
		// Rotation is integrated and contact solved before the countdown check, so a settling or
		// crashed plane still rests on the ground.
		integrateRotation();
		ContactInfo contact = ConstraintSolver.getInstance().getBodyData(this);
		boolean inContact = contact != null && contact.inContact;
		if (inContact) {
			solveContact(contact);
		}
		// Each countdown step resets the state and returns before any force is applied. holdStart
		// refills the count to 300, so flight begins 300 steps after the hold ends.
		if (resetCountdown > 0) {
			resetCountdown = holdStart ? 300 : resetCountdown - 1;
			resetState();
			return;
		}
		// A crash is held until crashTimer reaches zero, then the plane resets; the return skips
		// all forces for that step.
		if (crashed && crashTimer > 0 && --crashTimer == 0) {
			resetState();
			return;
		}
		flightTime += timeStep;
		if (!remote) {
			// Only the local plane drives the camera frame and samples turbulence; a remote plane
			// keeps the wind last written to tempVectorB.
			CameraController.getInstance().updateFrame();
			// touchdown or crash: the trainings take their result from it
			if (inContact) CameraController.getInstance().onTick(crashed);
			Turbulence.getInstance().computeSimplePosition(tempVectorB);
		}
		// Turns the world wind in tempVectorB into the body frame for the aero surfaces.
		inverseRotate(tempVectorC, tempVectorB);
		setControls(throttleStick, brakeStick, aileronStick, elevatorStick, rudderStick);
		computeAeroForces(aeroForce, aeroTorque, tempVectorC);
		totalForce.setZero();
		totalTorque.setZero();
		Iterator iterator = contactMap.keySet().iterator();
		// Attached bodies add nothing while crashed. Rigid ones report through updateVelocity, and
		// non-rigid ropes through addEndForce.
		if (!crashed && iterator.hasNext()) {
			// forces of attached ropes and loads
			partForce.setZero();
			partTorque.setZero();
			while (iterator.hasNext()) {
				DynamicBody body = (DynamicBody)iterator.next();
				if ((Boolean)contactMap.get(body)) {
					body.updateVelocity(partForce, partTorque);
				} else if (body instanceof RopeBody) {
					((RopeBody)body).addEndForce(partForce, partTorque);
				}
			}
			// The summed force stays in the world frame, while the torque is turned into the body
			// frame to match aeroTorque.
			totalForce.set(partForce);
			inverseRotate(totalTorque, partTorque);
		}
		// the airframe's faces add their drag in the wind
		airframe.accumulate(partForce, partTorque, tempVectorB, false, 0.0F, false);
		aeroForce.add(partForce);
		aeroTorque.add(partTorque);
		// Aero force is in the body frame, so it is rotated into the world frame before joining
		// totalForce; the torque stays in the body frame.
		rotateVector(scratch, aeroForce);
		totalForce.add(scratch);
		totalTorque.add(aeroTorque);
		// Gravity, -mass·9.81 along world y, is added last.
		totalForce.addY(-mass * 9.81F);
		applyForce(totalForce, totalTorque);
	}

	/** Sticks to surfaces: a positive aileron lifts the left wing, a positive elevator the tail. */
	final void setControls(float throttleStick, float brakeStick, float aileronStick, float elevatorStick, float rudderStick) {
		// A crashed plane gets no throttle, whatever the stick says.
		throttle = crashed ? 0.0F : throttleStick;
		aileron = aileronStick;
		elevator = elevatorStick;
		// With rudder mixing, rudder 0.2 and aileron 0.5 give 0.7; the sum is not clamped.
		rudder = params.controlRudderByAileron ? rudderStick + aileronStick : rudderStick;
		// Maps the brake stick from [-1, 1] to [0, 1]: -1 gives 0, 0 gives 0.5 and 1 gives 1.
		airbrake.update(0.5F * (1.0F + brakeStick));
	}

	/**
	 * Lift, drag and moments of all surfaces and the thrust and torque of the power train, in the
	 * body frame, for the body's airspeed against the given local wind.
	 */
	final void computeAeroForces(Vector3f force, Vector3f torque, Vector3f wind) {
		force.setZero();
		torque.setZero();
		// Read once, so every wing sees the same airbrake position.
		float brakeOut = airbrake.getPosition();
		for (int i = 0; i < wings.length; i++) {
			wingStates[0] = 0.0F;
			wingStates[1] = 0.0F;
			// elevons take the elevator besides the aileron; landing flaps their current setting
			wings[i].addForceTorque(force, torque, wind, aileron, -aileron,
			Math.min(flapIndex, wings[i].getCoefficients().length - 1), elevator, brakeOut, wingStates);
		}
		if (horizontalStabilizer != null) {
			wingStates[0] = 0.0F;
			wingStates[1] = 0.0F;
			// The horizontal stabilizer gets the elevator on both sides, flap set 0 and no brake.
			horizontalStabilizer.addForceTorque(force, torque, wind, elevator, elevator, 0, 0.0F, 0.0F, wingStates);
		}
		addPart(verticalStabilizer, force, torque, wind, rudder);
		addPart(fuselage, force, torque, wind, 0.0F);
		addPart(horizontalFuselage, force, torque, wind, 0.0F);
		if (propeller != null) {
			// computeForce returns the new propeller speed, which the sound and the status display
			// read.
			propOmega = propeller.computeForce(throttle, 1.0F, wind, crashed);
			propeller.getForceAndTorque(partForce, partTorque);
			force.add(partForce);
			torque.add(partTorque);
		}
	}

	/**
	 * Skips absent parts. Each call overwrites partForce and partTorque before adding them, so
	 * they carry nothing from one part to the next.
	 */
	private void addPart(AeroSurface part, Vector3f force, Vector3f torque, Vector3f wind, float flap) {
		if (part == null) {
			return;
		}
		part.addForceTorqueSimple(partForce, partTorque, wind, flap, 0, 0.0F, 0.0F);
		force.add(partForce);
		torque.add(partTorque);
	}

	/**
	 * Linearised implicit contact step (as the sibling models do): crash test, then momentum plus
	 * contact impulse solved for the new linear and angular velocity.
	 */
	private void solveContact(ContactInfo contact) {
		// The system matrix and its LU factors are rebuilt only when the contact is flagged dirty;
		// otherwise the last factors are reused with a fresh right-hand side.
		if (contact.dirty) {
			// Crash test: the plane crashes when its velocity along the unit contact force is
			// below -maximalContactVelocity·surfaceId. With a limit of 3 and surfaceId 1, sinking
			// into the ground at 4 m/s crashes and 2 m/s does not.
			if (!crashed && velocity.dot(contact.force) < -params.maximalContactVelocity * contact.surfaceId * contact.force.length()) {
				setState(0);
			}
			float acceleration = contact.force.length() / mass;
			// Relaxation is the contact acceleration in g, clamped to [0.2, 10], divided by 1 +
			// 30·|offset|. That divisor is capped at 100, or at 10 when crashed. So 2 g with zero
			// offset gives 2, and with offset 0.1 gives 0.5.
			float relaxation = Math.max(0.2F, Math.min(10.0F, acceleration / 9.81F)) / Math.min(crashed ? 10.0F : 100.0F, 1.0F + 30.0F * offset.length());
			// Accelerations above 1000 scale force and torque down to that limit, so 2000 is
			// halved; the relaxation above still uses the unclamped value.
			if (acceleration > 1000.0F) {
				contact.force.mul(1000.0F / acceleration);
				contact.torque.mul(1000.0F / acceleration);
			}
			float push = contact.force.length();
			// Once contactCount reaches 300, the body is moved out along the unit force by
			// maxPenetration.
			if (contact.contactCount >= 300 && push > 0.0F) {
				position.addX(contact.force.getX() * contact.maxPenetration / push);
				position.addY(contact.force.getY() * contact.maxPenetration / push);
				position.addZ(contact.force.getZ() * contact.maxPenetration / push);
			}
			systemMatrix.setZero();
			// When isBackFacing holds for the force and velocity, the friction matrices join the
			// damping ones in all four blocks; otherwise only damping is used.
			if (GeometryMath.isBackFacing(contact.force, velocity)) {
				GeometryMath.fillDiagonalBlockSum(systemMatrix, timeStep, mass, contact.dampingMatrix, contact.frictionMatrix, relaxation);
				GeometryMath.fillCoupledBlock(systemMatrix, timeStep, contact.dampingTorqueMatrix, contact.frictionTorqueMatrix, rotation, relaxation);
				GeometryMath.fillTransposedCoupledBlock(systemMatrix, timeStep, contact.dampingTorqueTransposed, contact.frictionTorqueTransposed, rotation, relaxation);
				GeometryMath.fillSchurBlockWithOffset(systemMatrix, timeStep, contact.dampingAngularMatrix, contact.frictionAngularMatrix, rotation, inertia, relaxation);
			} else {
				GeometryMath.fillDiagonalBlock(systemMatrix, timeStep, mass, contact.dampingMatrix, relaxation);
				GeometryMath.fillOffDiagonalBlock(systemMatrix, timeStep, contact.dampingTorqueMatrix, rotation, relaxation);
				GeometryMath.fillTransposedBlock(systemMatrix, timeStep, contact.dampingTorqueTransposed, rotation, relaxation);
				GeometryMath.fillSchurBlock(systemMatrix, timeStep, contact.dampingAngularMatrix, rotation, inertia, relaxation);
			}
			// LUD factors systemMatrix into luMatrix and pivotVector, which are reused until dirty
			// is set again.
			contact.dirty = false;
			systemMatrix.LUD(luMatrix, pivotVector);
		}
		// Rows 0 to 2 of the right-hand side are momentum plus force times the step; the angular
		// rows come from fillVectorCoupled.
		systemVector.setValue(0, mass * velocity.getX() + timeStep * contact.force.getX());
		systemVector.setValue(1, mass * velocity.getY() + timeStep * contact.force.getY());
		systemVector.setValue(2, mass * velocity.getZ() + timeStep * contact.force.getZ());
		GeometryMath.fillVectorCoupled(systemVector, timeStep, angularVelocity, contact.torque, rotation, inertia);
		solutionVector.LUDBackSolve(luMatrix, systemVector, pivotVector);
		// Solution rows 0 to 2 are the new linear velocity and rows 3 to 5 the angular one; the
		// derived rotated velocity and skew matrices are refreshed afterwards.
		velocity.set(solutionVector.getValue(0), solutionVector.getValue(1), solutionVector.getValue(2));
		angularVelocity.set(solutionVector.getValue(3), solutionVector.getValue(4), solutionVector.getValue(5));
		updateRotatedVelocity();
		updateSkewMatrices();
	}

	// ---------- flaps, launch, reset ----------
	public void setCustomFrame(boolean custom) { customFrame = custom; }

	/** A plane has a brake channel when its model file configures an airbrake. */
	public boolean hasRotorBrake() { return brake; }

	/**
	 * With three flap settings this cycles 0, 1, 2, 0.
	 */
	public void advanceFlapIndex() { flapIndex = (flapIndex + 1) % flapCount; }

	/**
	 * Clamps to the valid range: with three settings, -1 gives 0 and 5 gives 2.
	 */
	public void setFlapIndex(int index) { flapIndex = Math.max(0, Math.min(index, flapCount - 1)); }

	/** Hand launch: the plane starts over the given height above its start point at launch speed. */
	public void resetWithDrop(float height) {
		// Zeroing the countdown skips settling, so the launch speed survives the next step.
		resetCountdown = 0;
		resetState();
		position.addY(height);
		// Velocity takes the vector from copyAxisX, scaled by handLaunchSpeed.
		copyAxisX(velocity);
		velocity.mul(params.handLaunchSpeed);
		updateRotatedVelocity();
	}

	@Override
	public final void resetState() {
		super.resetState();
		super.updateHeading();
		control.resetState();
		airbrake.reset();
		if (propeller != null) {
			propeller.reset();
		}
		// Only a joystick device resets the shared idle-up switch, through ControlManager.bind.
		if (inputDevice instanceof JoystickManager) {
			ControlManager.bind((JoystickManager)inputDevice).resetIdleUpState();
		}
		crashed = false;
		crashTimer = 0;
		prevCrashing = 0.0F;
		propOmega = 0.0F;
		// Unless the plane is on a slope, a local reset calls abortAll on the trainings.
		if (!remote && !getOnSlope()) {
			CameraController.getInstance().abortAll();
		}
		// A pose captured by onReset is used only while no training is active.
		if (synced && !CameraController.getInstance().isActive()) {
			setPosition(resetPosition);
			rotation.set(resetRotation);
		}
		// the training modes place the plane in their own start frame
		if (!remote && customFrame && CameraController.getInstance().isActive()) {
			CameraController.getInstance().computeTransform(position, rotation, velocity);
			CameraController.getInstance().stepModes();
		}
		// The flight time and the flight recorder restart with every reset.
		flightTime = 0.0F;
		FlightRecorder.getInstance().restart();
	}

	@Override
	public final void setTargetPosition(float x, float y, float z) {
		super.setTargetPosition(x, y, z);
		// A new target becomes the reset spot and drops any captured pose.
		resetPosition.set(targetPosition);
		synced = false;
	}

	@Override
	public final void onReset() {
		// Captures the current pose as the reset pose; resetState uses it while synced holds.
		resetPosition.set(position);
		resetRotation.set(rotation);
		synced = true;
	}

	@Override protected final void onEnabledChanged() { flightTime = 0.0F; }
	@Override public final boolean isStuck() { return synced; }
	@Override public final Vector3f getSurfaceNormal() { return resetPosition; }

	/** A second call does nothing; with reset-as-crash the model starts over at once. */
	@Override
	public final void setState(int cause) {
		// Only the first call counts, until a reset clears crashed.
		if (crashed) {
			return;
		}
		// The crash sound plays even when reset-as-crash restarts the plane at once.
		Sound.getInstance().playCrash();
		if (ViewSettings.getInstance().isResetAsCrash()) {
			resetState();
			return;
		}
		crashed = true;
		// About three seconds of steps: a timeStep of 0.005 gives 600.
		crashTimer = (int)Math.floor(3.0F / timeStep);
	}

	/**
	 * Stopping counts as a crash.
	 */
	@Override public final void onStop() { setState(0); }
	@Override public final boolean isSwimming() { return crashed; }
	@Override public final boolean isAlive() { return true; }
	@Override public final float getHalfHeight() { return halfHeight; }
	@Override protected final void setSpeed(float value) { halfHeight = value; }

	// ---------- replay and remote ----------
	private void setPose(Matrix3f rot, Tuple3f pos, Tuple3f vel, float relativeOmega) {
		rotation.set(rot);
		// Re-orthonormalized because the rotation comes from recorded or received matrices.
		GeometryMath.orthonormalize(rotation);
		position.set(pos);
		velocity.set(vel);
		// Rebuilds the speed from the relative value, the inverse of getRotorSpeedFraction:
		// relative 0.5 with a maximum of 3000 gives 1500.
		propOmega = params.propellerRevPerMinMax * relativeOmega;
	}

	private void setSticks(float throttleStick, float nickStick, float rollStick, float yawStick) {
		// Without an input device the stick values are dropped.
		if (inputDevice != null) {
			inputDevice.setSensitivity(throttleStick);
			inputDevice.setDeadZone(nickStick);
			inputDevice.setExponent(rollStick);
			inputDevice.setSaturation(yawStick);
		}
	}

	@Override
	protected final void updateMotion() {
		setPose(pose.getRotation(), pose.getPosition(), pose.getVelocity(), pose.getRelativeOmega());
		tempVectorB.set(pose.getWind());
		plane.setFadeAmount(pose.getSmoke());
		// Here crashed can only turn on; only a reset clears it.
		crashed = pose.isCrashing() || crashed;
		setSticks(pose.getThrottle(), pose.getElevator(), pose.getAileron(), pose.getRudder());
	}

	@Override
	public final void restoreState(RecordedFrame frame) {
		setPose(frame.rotation, frame.position, frame.velocity, frame.relativeOmega);
		tempVectorB.set(frame.wind);
		plane.setFadeLevel(frame.rotorPhase);
		// A recorded crashing value above 0.7 counts as crashed.
		crashed = frame.crashing > 0.7F || crashed;
		setSticks(frame.pitch, frame.nick, frame.roll, frame.yaw);
	}

	@Override
	protected final boolean processTick(long now, long delta) {
		// Without a status buffer there is nothing to interpolate, so the tick reports false.
		if (eventHandler == null) {
			return false;
		}
		statusIn.interpolate(statusRemote, now);
		if (!statusIn.isReady()) {
			return false;
		}
		// locked follows whether the remote status lags.
		locked = statusIn.isLagging();
		RemoteStatus s = statusRemote;
		// positive: crashing; a positive value that drops to zero or below is a reset
		if (s.isCrashingAndSmoke <= 0.0F && prevCrashing > 0.0F) {
			resetState();
		}
		crashed = s.isCrashingAndSmoke > 0.0F || crashed;
		prevCrashing = s.isCrashingAndSmoke;
		// A non-positive value carries the smoke level: -0.05 gives 0.5, mirroring the 0.1 factor
		// that advance uses when sending.
		plane.setFadeAmount(s.isCrashingAndSmoke <= 0.0F ? -s.isCrashingAndSmoke * 10.0F : 0.0F);
		setPose(new Matrix3f(s.rot00, s.rot01, s.rot02, s.rot10, s.rot11, s.rot12, s.rot20, s.rot21, s.rot22),
		new Vector3f(s.posX, s.posY, s.posZ), new Vector3f(s.velX, s.velY, s.velZ), s.relativeOmegaRotor);
		setSticks(s.pitch, s.nick, s.roll, s.yaw);
		return true;
	}

	@Override
	public final void advance(long time) {
		// time is scaled by 1e-6 and rounded to compare with the update interval; status goes out
		// at most once per interval, and only while the connection is alive.
		long now = Math.round(1.0E-6D * time);
		if (!MultiplayerManager.getInstance().isConnectionAlive() || now < lastSentTime + MultiplayerManager.getInstance().getUpdateInterval()) {
			return;
		}
		RemoteStatusMessage21 s = statusOut;
		s.rot00 = rotation.m00(); s.rot01 = rotation.m01(); s.rot02 = rotation.m02();
		s.rot10 = rotation.m10(); s.rot11 = rotation.m11(); s.rot12 = rotation.m12();
		s.rot20 = rotation.m20(); s.rot21 = rotation.m21(); s.rot22 = rotation.m22();
		s.posX = position.getX(); s.posY = position.getY(); s.posZ = position.getZ();
		s.velX = velocity.getX(); s.velY = velocity.getY(); s.velZ = velocity.getZ();
		s.efX = 0.0F; s.efY = 0.0F; s.efZ = 0.0F;
		s.relativeOmegaRotor = getRotorSpeedFraction();
		s.relativeOmegaRotorAxis = s.relativeOmegaRotor;
		s.stallRateForSound = 0.0F;
		s.stallRateForDisplay = 0.0F;
		s.tailSaturationForSound = 0.0F;
		s.tailSaturationForDisplay = 0.0F;
		// Sends 1 when crashed, minus 0.1 times the fade level; a plane that has not crashed, at
		// fade 0.5, sends -0.05.
		s.isCrashing = (crashed ? 1.0F : 0.0F) - 0.1F * getIntensity(false);
		// Pitch is kept strictly inside (-1, 1).
		s.pitch = Math.max(-0.9999F, Math.min(0.9999F, control.getWheel().getSensitivity()));
		s.nick = control.getWheel().getSaturation();
		s.roll = control.getWheel().getExponent();
		s.yaw = control.getWheel().getDeadZone();
		s.time = time;
		MultiplayerManager.getInstance().broadcastStatus(s);
		lastSentTime = now;
	}

	@Override
	public final void setStatusBuffer(PlayerStatusBuffer buffer) {
		eventHandler = buffer;
		statusIn = buffer == null ? null : new StatusReader(buffer);
	}

	@Override
	public final String getTypeName() {
		StatusLabels labels = plane.getWorld().getAppSettings().getStatusLabels();
		// While recording without a replay pose, the line shows only the recording time.
		if (enabled && pose == null) {
			return String.format("%s. %s: %5.1fs", labels.recording, labels.recordingTime, Float.valueOf(flightTime));
		}
		switch (plane.getWorld().getViewMode()) {
		case 0:
			// Ground speed uses only x and z, converted to km/h by 3.6, so 10 m/s along x shows
			// 36.0; propOmega is multiplied by 9.549296 for the last column.
			return String.format("%s: % 5.1fm - %s: % 4.1fm/s - %s: %4.1fkm/h - %s: %4.1fkm/h : %4.0f %s",
			labels.height, Float.valueOf(position.getY()), labels.rateOfAscent, Float.valueOf(velocity.getY()),
			labels.groundSpeed, Double.valueOf(3.6 * Math.sqrt(velocity.getX() * velocity.getX() + velocity.getZ() * velocity.getZ())),
			labels.windSpeed, Double.valueOf(tempVectorB.length() * 3.6), Double.valueOf(propOmega * 9.549296F), labels.unitUmin);
		case 1:
			return String.format("%s: x: %7.1f   y: %7.1f    z: %7.1f ", labels.position,
			Float.valueOf(position.getX()), Float.valueOf(position.getY()), Float.valueOf(position.getZ()));
		// Any other view mode shows nothing.
		default:
			return "";
		}
	}

	// ---------- transmitter ----------
	@Override
	public final void setAxisTuning(AxisTuning device) {
		inputDevice = device;
		// A joystick also becomes the control's wheel and the source of the idle-up switch.
		if (device instanceof JoystickManager) {
			control.setWheel((JoystickManager)device);
			ControlManager.bind((JoystickManager)device);
		}
	}

	@Override public final AxisTuning getAxisTuning() { return inputDevice; }

	@Override
	public final void onFrame() {
		if (inputDevice != null) {
			inputDevice.reset();
		}
	}

	@Override
	public final void reset() {
		// Replayed planes leave the slip setting alone.
		if (remote) {
			return;
		}
		CameraController trainer = CameraController.getInstance();
		// Slip is fixed only while a training is both active and guided.
		control.setFixedSlip(trainer.isActive() && trainer.isGuided());
	}

	@Override public final TireModel getControl() { return control; }
	@Override public final float getRotorSpeed() { return 9.549296F * params.propellerRevPerMinMax; }
	@Override public final float getPitch() { return 0.0F; }
	@Override public final void step() { new XmlConfig(name).saveControlSettings(control, params.propellerRevPerMinMax); }
	@Override public final void saveTrimSettings() { new XmlConfig(name).saveTrimSettings(control); }

	// ---------- contact, ropes, crash disc ----------
	private void initLabels() {
		// Label points are scaled by the collision detector's scale, or by 1 when there is none.
		float scale = collisionDetector == null ? 1.0F : collisionDetector.getScale();
		// The count comes from pointsA, so pointsB needs at least as many entries.
		int size = params.pointsA.size();
		labelPoints = new Point3f[size];
		labelTexts = new String[size];
		for (int i = 0; i < size; i++) {
			Point3f point = (Point3f)params.pointsB.get(i);
			labelTexts[i] = (String)params.pointsA.get(i);
			labelPoints[i] = new Point3f(point.getX() * scale, point.getY() * scale, point.getZ() * scale);
		}
	}

	@Override public final int getLabelCount() { return labelPoints.length; }
	@Override public final Point3f getLabelPoint(int index) { return labelPoints[index]; }
	@Override public final String getLabelText(int index) { return labelTexts[index]; }
	@Override public final Point3f getLabelAnchor(Point3f point) { return new Point3f(); }

	@Override
	public final void notifyContact(DynamicBody body, boolean rigid) {
		// The first notice's rigid flag stays until notifyReleased removes the body.
		if (!contactMap.containsKey(body)) {
			contactMap.put(body, rigid);
		}
	}

	@Override public final void notifyReleased(DynamicBody body) { contactMap.remove(body); }

	@Override
	public final ContactBody getContactBody() {
		// The contact radius is the propeller radius times the model scale, or 0 without a
		// propeller.
		return new ContactBody(this, propeller == null ? 0.0F : propeller.getRadius() * plane.getScale());
	}

	@Override public final int getSolverCount() { return propeller == null ? 0 : 1; }

	/** The propeller disc: a strike crashes the plane. */
	@Override
	public final ContactSolver getSolver(int index) {
		// Needs a propeller; getSolverCount reports a solver only when one exists.
		float scale = plane.getScale();
		Vector3f axis = new Vector3f(params.propellerTurnAxis != null ? params.propellerTurnAxis : new Vector3f(1.0F, 0.0F, 0.0F));
		axis.normalize();
		Vector3f side = new Vector3f();
		// With the default axis (1,0,0), side is (0,0,1) and forward is (0,-1,0).
		side.cross(axis, new Vector3f(0.0F, 1.0F, 0.0F));
		side.normalize();
		Vector3f forward = new Vector3f();
		forward.cross(axis, side);
		propeller.getAnchor(propAnchor);
		Vector3f point = new Vector3f(propAnchor);
		point.mul(scale);
		return new ContactSolver(this, point, forward, axis, side, propeller.getRadius() * scale, false);
	}

	@Override public final float getStiffness() { return params.contactStiffness; }
	@Override public final float getDamping() { return params.contactViscosity; }
	@Override public final float getFriction() { return params.contactViscosityTangential; }
	/** Wheels roll along x and hold sideways. */
	@Override public final float getSpin() { return frictionX; }
	@Override public final float getTilt() { return frictionZ; }
	@Override public final boolean isInactive() { return MouseCursorToggle.getInstance().isEnabled(); }
	@Override public final SmokeEmitterList getSmokeEmitters() { return params.cameraRig; }
	@Override public final float[] getOffsets() { return params.cameraPosition; }
	@Override public final float getMinHeight() { return params.cameraAngle; }

	// ---------- Emitter (engine sound and display) ----------
	@Override public final void resetRotorSpeed() { propOmega = 0.0F; }
	@Override public final float getAverageOmega() { return propOmega; }
	@Override public final float getRotorSpeed(int rotor) { return getRotorSpeedFraction(); }
	@Override public final float getRotorAngle(int rotor) { return getThrottle(); }
	/**
	 * Returns 0 when no maximum speed is configured, which avoids dividing by zero.
	 */
	@Override public final float getRotorSpeedFraction() { return params.propellerRevPerMinMax > 0.0F ? propOmega / params.propellerRevPerMinMax : 0.0F; }
	@Override public final float getAxisX() { return 0.0F; }
	@Override public final float getAxisY() { return getRotorSpeedFraction(); }
	@Override public final float getAxisZ() { return 0.0F; }

	@Override
	public final Vector3f getRotorPosition(int rotor) {
		// Without a propeller, the last anchor is used, which is zero until set.
		if (propeller != null) {
			propeller.getAnchor(propAnchor);
		}
		localToWorld(propWorld, propAnchor);
		// The same vector is returned on every call and overwritten by the next one.
		return propWorld;
	}

	@Override
	public final Vector3f getRotorVelocity(int rotor) {
		// Uses propAnchor as last refreshed by getRotorPosition or getSolver.
		computeWorldPoint(propVelocity, propAnchor);
		return propVelocity;
	}

	@Override
	public final Vector3f getRotorAngularVelocity(int rotor) {
		// Turns the vector that getRotorVelocity last computed into the body frame, so that call
		// must come first.
		inverseRotate(propSpin, propVelocity);
		return propSpin;
	}

	@Override public final Vector3f getPosition() { return Vector3f.ZERO; }
	@Override public final void copySourcePosition(Vector3f target) { target.setZero(); }
	@Override public final Vector3f getDirection() { return tempVectorB; }
	@Override public final float getRadius() { return propeller == null ? 0.0F : propeller.getRadius(); }
	/**
	 * Relative intensity is the propeller speed fraction; absolute intensity is the model's fade
	 * level, which advance also sends in the crash field.
	 */
	@Override public final float getIntensity(boolean relative) { return relative ? getRotorSpeedFraction() : plane.getFadeLevel(); }
	@Override public final float getThrottle() { return propeller == null ? 0.0F : propeller.getThrottle(); }
	@Override public final float getGain() { return 0.0F; }
	@Override public final float getTorque() { return throttle; }
	@Override public final int getRotorStep(int index) { return 5; }
	@Override public final int getCount() { return propeller == null ? 0 : 1; }
	@Override public final int getPitchInput() { return 0; }
	@Override public final int getYawInput() { return 0; }
	@Override public final float getLevel() { return throttle; }
	/** An extended airbrake makes the airflow louder. */
	@Override public final float getAirflowFactor() { return airbrake.getPosition(); }
}
