/*
 * Simulates a quadcopter whose four rotors share one governed engine and are steered by per-rotor
 * blade pitch. Each step, applyRegion updates the stick controller and calls fly, which integrates
 * rotation, resolves ground contact through solveContact, mixes collective, roll, nick and yaw
 * into four pitches, evaluates each rotor with computeRotor, steps the shared engine with the
 * summed rotor torque, then adds rope, fuselage, gravity and thrust forces before applyForce.
 * Remote, replayed and recorded models skip the simulation: processTick, updateMotion and
 * restoreState copy a pose in through setPose, while advance broadcasts the local state at a
 * limited rate. The fields crashed, crashTimer and resetCountdown gate the step, and resetState
 * returns the model to the snapshot taken by onReset while synced is true.
 */
package net.ZaldeVel.heli;

import Messages.RemoteStatus;
import Messages.RemoteStatusMessage21;

import java.util.HashMap;
import java.util.Iterator;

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
import net.ZaldeVel.model.RotorcraftEntity;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.network.MultiplayerManager;
import net.ZaldeVel.network.PlayerStatusBuffer;
import net.ZaldeVel.nifty.ControlManager;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.StatusReader;
import net.ZaldeVel.physics.rotor.MultiBladeModel;
import net.ZaldeVel.physics.rotor.RotorEntity;
import net.ZaldeVel.physics.rotor.ScalarSource;
import net.ZaldeVel.physics.rotor.SmokeEmitterList;
import net.ZaldeVel.physics.rotor.SmokeSource;
import net.ZaldeVel.physics.rotor.Stateful;
import net.ZaldeVel.physics.rotor.Vector3Source;
import net.ZaldeVel.recorder.RecordedFrame;
import net.ZaldeVel.recording.FlightRecorder;
import net.ZaldeVel.replay.visual.Registry;
import net.ZaldeVel.rotor.RotorForces;
import net.ZaldeVel.rotor.SingleServoModel;
import net.ZaldeVel.rotor.SlipModel;
import net.ZaldeVel.rotor.TireModel;
import net.ZaldeVel.rotor.Vehicle;
import net.ZaldeVel.view.MouseCursorToggle;

import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.MatrixMxNf;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;
import org.openmali.vecmath2.VectorNf;

/**
 * Quadcopter with four collective-pitch rotors on one governed engine ("3D" quad). The head speed
 * follows the throttle curve; thrust is steered by the blade pitch of each rotor: the pitch curve
 * sets the collective (negative pitch gives negative thrust, so the model flies inverted), roll,
 * nick and yaw add a differential pitch of up to maxDiffPitch. Yaw comes from the rotor torques,
 * which grow with the pitch magnitude, so the yaw mix changes sign with the collective.
 */
public final class QuadroCopter3D extends PhysicsBody implements Transformable, ContactObserver, ContactSurfaceProvider, SolverHost, Attachable, Vector3Source, ScalarSource, SmokeSource, RotorEntity, Stateful, Vehicle, Emitter, Resettable {

	/** Mixer of the + layout: roll, nick and yaw share of rotors A..D. */
	private static final float[][] MIX_PLUS = {{-1, 0, 1}, {0, -1, -1}, {1, 0, 1}, {0, 1, -1}};
	/** Mixer of the X layout. */
	private static final float[][] MIX_X = {{-1, 1, 1}, {-1, -1, -1}, {1, -1, 1}, {1, 1, -1}};

	private HelicopterParameters config;
	private RotorcraftEntity rotorcraft;
	private AxisTuning inputDevice;
	private TireModel flybarController;
	private MultiBladeModel bladeModel;
	private SlipModel slipModel;
	private SingleServoModel engine;
	private RotorForces fuselage;
	private Vector3f[] rotorHeads;
	private float[][] mixer;
	private float[] pitch = new float[4];
	private float[] thrust = new float[4];
	private float[] rotorTorque = new float[4];
	private float[] inducedVelocity = new float[4];
	private float omega;
	private float startOmega;
	private float collective;
	private float diskArea;
	private float solidity;
	private float stallRateForSound;
	private float stallRateForDisplay;
	private float tailSaturation;
	private float halfHeight;
	private float flightTime;
	private boolean remote;
	private boolean crashed;
	private boolean synced;
	private int crashTimer;
	private int resetCountdown;
	private long lastSentTime = -1L;
	private float prevCrashing;
	private HashMap contactMap = new HashMap();
	private MatrixMxNf systemMatrix = new MatrixMxNf(6, 6);
	private MatrixMxNf luMatrix = new MatrixMxNf(6, 6);
	private VectorNf systemVector = new VectorNf(6);
	private VectorNf solutionVector = new VectorNf(6);
	private VectorNf pivotVector = new VectorNf(6);
	private Vector3f totalForce = new Vector3f();
	private Vector3f totalTorque = new Vector3f();
	private Vector3f rotorForce = new Vector3f();
	private Vector3f rotorMoment = new Vector3f();
	private Vector3f aeroForce = new Vector3f();
	private Vector3f aeroTorque = new Vector3f();
	private Vector3f scratch = new Vector3f();
	private Vector3f scratch2 = new Vector3f();
	private Vector3f resetPosition = new Vector3f();
	private Matrix3f resetRotation = new Matrix3f(1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F);
	private Vector3f[] rotorWorld = {new Vector3f(), new Vector3f(), new Vector3f(), new Vector3f()};
	private Vector3f rotorVelocity = new Vector3f();
	private Vector3f rotorSpin = new Vector3f();
	private RemoteStatusMessage21 statusOut = new RemoteStatusMessage21();
	private RemoteStatus statusRemote = new RemoteStatus();
	private StatusReader statusIn;
	private String[] labelTexts;
	private Point3f[] labelPoints;

	public QuadroCopter3D(String name, int gameType, SceneObject sceneObject, boolean mirror, boolean isNet, boolean passive) {
		super(name, 1, sceneObject, mirror, isNet, passive, false);
		remote = isNet;
		rotorcraft = (RotorcraftEntity)sceneObject;
		// config is read here with no null check, so it must already be loaded when the super
		// constructor returns; the scaled timeStep is then handed to the blade and engine models
		// below.
		this.timeStep *= config.timeFactor;
		rotorHeads = new Vector3f[] {config.rotorHeadPosition, config.rotorHeadPosition2, config.rotorHeadPosition3, config.rotorHeadPosition4};
		mixer = config.configurationX ? MIX_X : MIX_PLUS;
		float radius = config.maxRadiusBlade;
		diskArea = FastMath.PI * radius * radius;
		// Solidity is blade area over disc area. Example: 2 blades, chord 0.05, radius 0.2 and
		// root 0.02 give 2 * 0.05 * 0.18 = 0.018 over pi * 0.04 = 0.1257, about 0.143.
		solidity = config.numberOfBlades * config.chordLengthBlade * (radius - config.minRadiusBlade) / diskArea;
		float[] unit = {-1.0F, 1.0F};
		flybarController = new TireModel(config.pitchAngleMinMax[1], unit, unit, unit, unit, 1.0F,
		config.pitchCurves, config.throttleCurves, config.rollExpo, config.rollDualRate, config.rollDeadBand,
		config.nickExpo, config.nickDualRate, config.nickDeadBand, config.yawExpo, config.yawDualRate, config.yawDeadBand,
		config.pitchTrimInt2, config.rollTrimInt2, config.nickTrimInt2, config.yawTrimInt2, rotorcraft.getWorld());
		flybarController.setLeftCurve(config.vStabiExpoModeYaw);
		flybarController.setRightCurve(config.vStabiExpoModeSwashplate);
		bladeModel = new MultiBladeModel(config.stabiRollGain, config.stabiRollHeadingHoldGain, unit, config.stabiNickGain,
		config.stabiNickHeadingHoldGain, config.stabiRollSensorQuality, unit, config.stabiNickSensorQuality, config.gyroSensorQuality,
		config.stabiRollFeedForwardFactors, unit, config.gyroGain, config.gyroHeadingHoldGain, config.stabiNickFeedForwardFactors,
		this.timeStep, config.stabiRollRateMax, config.stabiNickRateMax, config.yawRateMax);
		slipModel = new SlipModel(config.accGainAngle, config.accGainOmega, config.accMaxAngle);
		// one engine turns all four heads; rotor inertia as a rod about its end, four times
		engine = new SingleServoModel(config.omegaTorqueData, config.rotorOmega, config.meanMaxRotorOmega,
		4.0F * 0.3333F * config.numberOfBlades * config.massBlade * radius * radius * config.multiplicatorMainRotorInertia,
		config.gearFrictionCoefficientNormal, this.timeStep);
		fuselage = new RotorForces(this, config.rhoAir, config.faces, config.tailRotorBrokenAirResistance);
		float det = config.ixx * config.iyy - config.ixy * config.ixy;
		// Inertia keeps an x-y product term; izz is decoupled.
		inertia = new Matrix3f(config.ixx, -config.ixy, 0.0F, -config.ixy, config.iyy, 0.0F, 0.0F, 0.0F, config.izz);
		// Inverse of the inertia matrix: the x-y block [ixx, -ixy; -ixy, iyy] inverts to [iyy,
		// ixy; ixy, ixx] / det, and z to 1 / izz. A zero det or izz gives infinite entries.
		impulseMatrix = new Matrix3f(config.iyy / det, config.ixy / det, 0.0F, config.ixy / det, config.ixx / det, 0.0F, 0.0F, 0.0F, 1.0F / config.izz);
		mass = config.mass;
		initLabels();
		// The first 300 steps keep resetting, so the model settles before flight starts.
		resetCountdown = 300;
		resetPosition.set(targetPosition);
		if (!isNet && !passive) {
			Registry.getInstance().setTarget(this);
			// maxThrust evaluates rotor 0 at full pitch, leaving its thrust and induced velocity
			// set; resetState below zeroes both before flight.
			CameraController.getInstance().bindTarget(this, config.ixx, config.iyy, config.izz, Math.abs(2.0F * maxThrust() * config.maxDiffPitchPercentage / config.pitchAngleMinMax[1]));
		}
		// resetState uses the controller, blade, slip and engine models, so it must run after they
		// are built.
		resetState();
		reset();
	}

	/** Thrust of one rotor at full pitch and nominal head speed, hovering. */
	private float maxThrust() {
		computeRotor(0, config.pitchAngleMinMax[1], config.rotorOmega, 0.0F);
		// computeRotor writes its result into the thrust array rather than returning it.
		return thrust[0];
	}

	/**
	 * Blade element thrust and torque of rotor i with uniform inflow: CT = sigma a / 6 (pitch -
	 * 1.5 lambda), the induced velocity taken from momentum theory (it follows the thrust with a
	 * short lag). Negative pitch gives negative thrust; the torque always brakes the rotor.
	 */
	private void computeRotor(int i, float bladePitch, float rotorOmega, float climbSpeed) {
		float tipSpeed = rotorOmega * config.maxRadiusBlade;
		// Below 1 m/s tip speed the rotor gives nothing, which also avoids dividing by a near-zero
		// tip speed; the induced velocity then keeps its old value.
		if (tipSpeed < 1.0F) {
			thrust[i] = 0.0F;
			rotorTorque[i] = 0.0F;
			return;
		}
		float inflow = (climbSpeed + inducedVelocity[i]) / tipSpeed;
		// Effective angle is pitch minus 1.5 times the inflow ratio. Example: pitch 0.1, climb 0,
		// induced 2 and tip speed 100 give inflow 0.02 and angle 0.07.
		float angle = bladePitch - 1.5F * inflow;
		float drag = config.airResistanceM + config.airResistanceN * angle * angle;
		float lift = config.rotorLiftMultiplier;
		// In stall the angle is clamped to the stall angle, lift and drag scaled. Example: stall
		// angle 0.2 and angle 0.25 give a stall rate of 0.25 for the sound, the largest over the
		// four rotors since fly cleared it.
		if (config.stallAngle > 0.0F && Math.abs(angle) > config.stallAngle) {
			stallRateForSound = Math.max(stallRateForSound, Math.min(1.0F, Math.abs(angle) / config.stallAngle - 1.0F));
			angle = Math.signum(angle) * config.stallAngle;
			lift *= config.stallLiftMultiplier;
			drag *= config.airResistanceFactorDuringStall;
		}
		float dynamic = config.rhoAir * diskArea * tipSpeed * tipSpeed;
		float ct = solidity * 5.7F * angle / 6.0F * lift * config.tipLossFactor * config.tipLossFactor;
		thrust[i] = ct * dynamic;
		// Torque is profile drag plus induced power; the absolute value keeps the induced part
		// positive for negative thrust.
		rotorTorque[i] = (solidity * drag / 8.0F + Math.abs(inflow * ct)) * dynamic * config.maxRadiusBlade * config.rotorTorqueMultiplier;
		// Momentum-theory induced velocity for the current thrust and climb, keeping the thrust's
		// sign so inverted flight pushes air the other way.
		float target = -0.5F * climbSpeed + Math.signum(thrust[i])
		* FastMath.sqrt(0.25F * climbSpeed * climbSpeed + Math.abs(thrust[i]) / (2.0F * config.rhoAir * diskArea)) * config.verticalClimbFactor;
		// First-order lag of about 50 ms: with timeStep 0.002 the gap closes by 4 percent a step;
		// steps of 50 ms or more jump straight to the target.
		inducedVelocity[i] += Math.min(1.0F, timeStep / 0.05F) * (target - inducedVelocity[i]);
	}

	@Override
	public final void applyRegion(boolean holdStart, int substep, int substepCount) {
		flybarController.update(true);
		// The controller's outputs are passed by position: mode, throttle, collective, roll, nick
		// and yaw.
		fly(holdStart, flybarController.getLeftMode(), flybarController.getLeftBlend(), flybarController.getLongitudinalForce(),
		flybarController.getLateralForce(), flybarController.getOverturnMoment(), flybarController.getSteerInput());
	}

	/**
	 * One step from the transmitter values: mode (idle-up table), throttle share of the head
	 * speed, collective pitch in radians, roll, nick and yaw stick in [-1, 1].
	 */
	final void fly(boolean holdStart, int mode, float throttle, float collectivePitch, float roll, float nick, float yaw) {
		// Rotation is integrated before the contact solve, which reads the rotation to build its
		// blocks.
		integrateRotation();
		ContactInfo contact = ConstraintSolver.getInstance().getBodyData(this);
		// Contact data may be missing for this body, which counts as no contact.
		boolean inContact = contact != null && contact.inContact;
		if (inContact) {
			solveContact(contact);
		}
		// While counting down, each step only resets the pose and returns, so no forces are
		// applied; holdStart keeps the count at 300.
		if (resetCountdown > 0) {
			resetCountdown = holdStart ? 300 : resetCountdown - 1;
			resetState();
			return;
		}
		// The timer only counts down while crashed; reaching zero resets the model. Example:
		// timeStep 0.002 gives floor(3 / 0.002) = 1500 steps.
		if (crashed && crashTimer > 0 && --crashTimer == 0) {
			resetState();
			return;
		}
		flightTime += timeStep;
		if (!remote) {
			CameraController.getInstance().updateFrame();
			// A local model fetches fresh wind into tempVectorB; a remote one keeps the wind last
			// copied from its pose.
			Turbulence.getInstance().computeSimplePosition(tempVectorB);
		}
		// tempVectorC gets the inverse-rotated wind; its y is subtracted from each hub's vertical
		// velocity below to form the climb speed.
		inverseRotate(tempVectorC, tempVectorB);
		collective = collectivePitch;
		bladeModel.setTargets(roll * config.stabiRollRateMax, nick * config.stabiNickRateMax, yaw * config.yawRateMax);
		// Bank and tilt angles come straight from rotation elements via asin.
		float bank = -FastMath.asin(rotation.m10());
		float tilt = -FastMath.asin(rotation.m12());
		// Self-levelling replaces the sticks only in mode 0 with a positive angle gain; otherwise
		// the roll and nick holds act in the air and are cleared on the ground so they do not wind
		// up against the contact.
		if (config.accGainAngle > 0.0F && mode == 0) {
			// self-levelling in the normal mode: the stick sets the bank and nick angle
			slipModel.setTargets(roll, nick);
			roll = slipModel.leftSlip(bank, -angularVelocity.getZ());
			nick = slipModel.rightSlip(tilt, angularVelocity.getX());
		} else if (!inContact) {
			if (bladeModel.isRollHold()) {
				roll = bladeModel.stepRoll(-angularVelocity.getZ(), roll, mode);
			}
			if (bladeModel.isNickHold()) {
				nick = bladeModel.stepNick(angularVelocity.getX(), nick, mode);
			}
		} else {
			bladeModel.resetRollHold();
			bladeModel.resetNickHold();
		}
		bladeModel.updateYaw(angularVelocity.getY(), mode, omega);
		yaw = bladeModel.yawCorrection(angularVelocity.getY(), mode);
		// Kept for display and for the network status sent by advance.
		tailSaturation = bladeModel.getTailSaturation();
		// The torque grows with the pitch magnitude, so with negative collective more yaw means
		// less pitch on the rotors that carry it.
		float yawSign = collective < 0.0F ? -1.0F : 1.0F;
		// Cleared here so computeRotor can take the maximum over this step's four rotors.
		stallRateForSound = 0.0F;
		rotorForce.setZero();
		rotorMoment.setZero();
		float load = 0.0F;
		for (int i = 0; i < 4; i++) {
			// Example for the X layout, rotor A (-1, 1, 1): collective 0.1, factor 0.05, full
			// right roll and no nick or yaw give 0.1 - 0.05 = 0.05.
			pitch[i] = collective + config.maxDiffPitchPercentage * (mixer[i][0] * roll + mixer[i][1] * nick + mixer[i][2] * yaw * yawSign);
			computeVelocityAt(scratch, rotorHeads[i]);
			computeRotor(i, pitch[i], omega, scratch.getY() - tempVectorC.getY());
			// Thrust is dropped after computeRotor, so a crashed rotor still loads the engine with
			// its torque.
			if (crashed) {
				thrust[i] = 0.0F;
			}
			scratch.set(0.0F, thrust[i], 0.0F);
			// Moment of the thrust about the body origin, hub position cross force.
			scratch2.cross(rotorHeads[i], scratch);
			rotorForce.add(scratch);
			rotorMoment.add(scratch2);
			// rotors A and C turn against B and D
			rotorMoment.addY((i % 2 == 0 ? 1.0F : -1.0F) * rotorTorque[i]);
			load += rotorTorque[i];
		}
		stallRateForDisplay = stallRateForSound;
		// The engine is driven towards throttle times nominal head speed against the summed rotor
		// torque; the crash flag is passed through.
		omega = engine.step(omega, throttle * config.rotorOmega, load, 0.0F, crashed);
		totalForce.setZero();
		totalTorque.setZero();
		Iterator iterator = contactMap.keySet().iterator();
		// Rope and load forces are gathered only when not crashed and at least one body is
		// attached.
		if (!crashed && iterator.hasNext()) {
			// forces of attached ropes and loads
			aeroForce.setZero();
			aeroTorque.setZero();
			while (iterator.hasNext()) {
				DynamicBody body = (DynamicBody)iterator.next();
				// The stored flag from notifyContact chooses the call: true bodies add their own
				// velocity response, others add force only if they are ropes.
				if ((Boolean)contactMap.get(body)) {
					body.updateVelocity(aeroForce, aeroTorque);
				} else if (body instanceof RopeBody) {
					((RopeBody)body).addEndForce(aeroForce, aeroTorque);
				}
			}
			totalForce.set(aeroForce);
			// The rope force is taken as it stands, while the torque is inverse-rotated; this has
			// to happen before aeroForce and aeroTorque are reused by the fuselage call.
			inverseRotate(totalTorque, aeroTorque);
		}
		fuselage.accumulate(aeroForce, aeroTorque, tempVectorB, false, omega, false);
		// Fuselage aerodynamics act only in the air; aeroForce is rotated before adding,
		// aeroTorque added as is.
		if (!inContact) {
			rotateVector(scratch, aeroForce);
			totalForce.add(scratch);
			totalTorque.add(aeroTorque);
		}
		// Gravity acts along world y with 9.81 m/s squared.
		totalForce.addY(-mass * 9.81F);
		rotateVector(scratch, rotorForce);
		float forceDot;
		// Thrust pushing into the contact is limited to 12 g, as the siblings do.
		if (inContact && (forceDot = contact.force.dot(scratch)) < 0.0F && forceDot / contact.force.length() < -12.0F * mass) {
			scratch.mul(-contact.force.length() / forceDot * 12.0F * mass);
		}
		totalForce.add(scratch);
		// on the ground only the yaw torque of the rotors acts
		if (!inContact) {
			totalTorque.add(rotorMoment);
		} else {
			totalTorque.addY(rotorMoment.getY());
		}
		// The body integrates the summed force and torque.
		applyForce(totalForce, totalTorque);
	}

	/**
	 * Linearised implicit contact step (as the sibling models do): crash test, then momentum plus
	 * contact impulse solved for the new linear and angular velocity.
	 */
	private void solveContact(ContactInfo contact) {
		if (contact.dirty) {
			// Crash test: the velocity component against the contact force exceeds the allowed
			// speed scaled by the lowest surface sensitivity. It runs only on a fresh contact set,
			// so once per contact update.
			if (!crashed && velocity.dot(contact.force) < -config.maximalContactVelocity * contact.surfaceId * contact.force.length()) {
				setState(0);
			}
			float acceleration = contact.force.length() / mass;
			// Relaxation follows the contact load in g, clamped to [0.2, 10], divided by a term
			// growing with speed (capped at 10 when crashed, 100 otherwise). Example: 19.62 m/s
			// squared and offset length 0.1 give 2 / 4 = 0.5.
			float relaxation = Math.max(0.2F, Math.min(10.0F, acceleration / 9.81F)) / Math.min(crashed ? 10.0F : 100.0F, 1.0F + 30.0F * offset.length());
			// Force and torque are scaled together so the contact acceleration is at most 1000 m/s
			// squared.
			if (acceleration > 1000.0F) {
				contact.force.mul(1000.0F / acceleration);
				contact.torque.mul(1000.0F / acceleration);
			}
			float push = contact.force.length();
			// With 300 or more contacts the body is pushed out by the deepest penetration along
			// the force direction.
			if (contact.contactCount >= 300 && push > 0.0F) {
				position.addX(contact.force.getX() * contact.maxPenetration / push);
				position.addY(contact.force.getY() * contact.maxPenetration / push);
				position.addZ(contact.force.getZ() * contact.maxPenetration / push);
			}
			systemMatrix.setZero();
			// Friction blocks join the 6x6 system only in the back-facing case; otherwise damping
			// alone.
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
			contact.dirty = false;
			// The factorization is kept in luMatrix and reused by every back-solve until the next
			// contact update.
			systemMatrix.LUD(luMatrix, pivotVector);
		}
		// Right side: momentum plus contact impulse, m v + dt F; rows 3 to 5 get the angular part.
		systemVector.setValue(0, mass * velocity.getX() + timeStep * contact.force.getX());
		systemVector.setValue(1, mass * velocity.getY() + timeStep * contact.force.getY());
		systemVector.setValue(2, mass * velocity.getZ() + timeStep * contact.force.getZ());
		GeometryMath.fillVectorCoupled(systemVector, timeStep, angularVelocity, contact.torque, rotation, inertia);
		solutionVector.LUDBackSolve(luMatrix, systemVector, pivotVector);
		velocity.set(solutionVector.getValue(0), solutionVector.getValue(1), solutionVector.getValue(2));
		angularVelocity.set(solutionVector.getValue(3), solutionVector.getValue(4), solutionVector.getValue(5));
		// offset, refreshed here from the new velocity, is read below as the horizontal speed.
		updateRotatedVelocity();
		// a model standing still neither creeps nor turns
		float horizontalSpeedSq = offset.getX() * offset.getX() + offset.getZ() * offset.getZ();
		// Below 0.1 m/s horizontal speed the yaw rate is zeroed and the yaw lag cleared, so a
		// standing model does not turn.
		if (horizontalSpeedSq < 0.01F && !crashed) {
			angularVelocity.setY(0.0F);
			bladeModel.resetLag();
		}
		updateSkewMatrices();
		// Below about 0.055 m/s the horizontal speed is zeroed and the velocity rebuilt from
		// offset, so the model does not creep.
		if (horizontalSpeedSq < 0.003F && !crashed) {
			offset.setX(0.0F);
			offset.setZ(0.0F);
			rotateVector(velocity, offset);
		}
	}

	@Override
	protected final void loadConfig(ConfigReader data) {
		// A fresh parameter object is built and filled on each load.
		config = new HelicopterParameters();
		config.readConfig(data);
	}

	@Override
	public final void resetState() {
		super.resetState();
		super.updateHeading();
		flybarController.resetState();
		bladeModel.reset();
		slipModel.reset();
		engine.reset();
		if (inputDevice instanceof JoystickManager) {
			// The idle-up state of a bound joystick restarts with the model.
			ControlManager.bind((JoystickManager)inputDevice).resetIdleUpState();
		}
		for (int i = 0; i < 4; i++) {
			inducedVelocity[i] = 0.0F;
			thrust[i] = 0.0F;
		}
		crashed = false;
		crashTimer = 0;
		prevCrashing = 0.0F;
		// Head speed returns to the value saved by onReset, zero until it has been called.
		omega = startOmega;
		if (!remote && !getOnSlope()) {
			CameraController.getInstance().abortAll();
		}
		// Only after onReset (synced) and with the trainer idle is the saved pose restored.
		if (synced && !CameraController.getInstance().isActive()) {
			setPosition(resetPosition);
			rotation.set(resetRotation);
		}
		if (!remote && CameraController.getInstance().isActive()) {
			// With the trainer active the rotor starts at nominal speed and the trainer sets the
			// pose.
			omega = config.rotorOmega;
			CameraController.getInstance().computeTransform(position, rotation, velocity);
			CameraController.getInstance().stepModes();
		}
		flightTime = 0.0F;
		FlightRecorder.getInstance().restart();
	}

	@Override
	public final void setTargetPosition(float x, float y, float z) {
		super.setTargetPosition(x, y, z);
		// A new target also becomes the reset point; synced is cleared so resetState no longer
		// restores the old onReset pose.
		resetPosition.set(targetPosition);
		synced = false;
	}

	@Override
	public final void onReset() {
		// Snapshot of the current pose and head speed, restored by later resets while synced stays
		// true.
		resetPosition.set(position);
		resetRotation.set(rotation);
		startOmega = omega;
		synced = true;
	}

	@Override
	protected final void onEnabledChanged() { flightTime = 0.0F; }
	@Override
	public final boolean isStuck() { return synced; }
	@Override
	public final Vector3f getSurfaceNormal() { return resetPosition; }

	/** Sets rotation, position, velocity and head speed from a replay, remote or recorded pose. */
	private void setPose(Matrix3f rot, Tuple3f pos, Tuple3f vel, float relativeOmega) {
		rotation.set(rot);
		// Copied matrices are orthonormalized so accumulated rounding does not skew the rotation.
		GeometryMath.orthonormalize(rotation);
		position.set(pos);
		velocity.set(vel);
		// The pose carries head speed relative to nominal; example: 0.9 with 150 rad/s gives 135
		// rad/s.
		omega = config.rotorOmega * relativeOmega;
	}

	private void setSticks(float pitchStick, float nickStick, float rollStick, float yawStick) {
		if (inputDevice != null) {
			// The four stick values go to the tuning setters as they stand: pitch to sensitivity,
			// nick to dead zone, roll to exponent, yaw to saturation.
			inputDevice.setSensitivity(pitchStick);
			inputDevice.setDeadZone(nickStick);
			inputDevice.setExponent(rollStick);
			inputDevice.setSaturation(yawStick);
		}
	}

	private void markCrashed(boolean crashing) {
		// Controllers are updated only on the change into the crashed state.
		if (crashing && !crashed) {
			rotorcraft.updateControllers(2);
		}
		crashed = crashing;
	}

	@Override
	protected final void updateMotion() {
		setPose(pose.getRotation(), pose.getPosition(), pose.getVelocity(), pose.getRelativeOmega());
		tempVectorB.set(pose.getWind());
		stallRateForSound = pose.getStallRateForSound();
		stallRateForDisplay = pose.getStallRateForDisplay();
		tailSaturation = pose.getTailSaturation();
		rotorcraft.setFadeAmount(pose.getSmoke());
		// Or-ing with crashed keeps a replayed crash until a reset clears it.
		markCrashed(pose.isCrashing() || crashed);
		setSticks(pose.getThrottle(), pose.getElevator(), pose.getAileron(), pose.getRudder());
	}

	@Override
	public final void restoreState(RecordedFrame frame) {
		setPose(frame.rotation, frame.position, frame.velocity, frame.relativeOmega);
		tempVectorB.set(frame.wind);
		stallRateForSound = frame.stallRateForSound;
		stallRateForDisplay = frame.stallRateForDisplay;
		rotorcraft.setFadeLevel(frame.rotorPhase);
		tailSaturation = frame.tailSaturation;
		// Recorded crash values count as crashing only above 0.7.
		markCrashed(frame.crashing > 0.7F);
		setSticks(frame.pitch, frame.nick, frame.roll, frame.yaw);
	}

	@Override
	protected final boolean processTick(long now, long delta) {
		if (eventHandler == null) {
			return false;
		}
		// The incoming status is interpolated to now; nothing is applied until the reader is
		// ready.
		statusIn.interpolate(statusRemote, now);
		if (!statusIn.isReady()) {
			return false;
		}
		locked = statusIn.isLagging();
		RemoteStatus s = statusRemote;
		// positive: crashing; a positive value that drops to zero or below is a reset
		if (s.isCrashingAndSmoke <= 0.0F && prevCrashing > 0.0F) {
			resetState();
		}
		markCrashed(s.isCrashingAndSmoke > 0.0F || crashed);
		prevCrashing = s.isCrashingAndSmoke;
		// Values at or below zero give the smoke fade as minus ten times the value; example: -0.05
		// gives 0.5.
		rotorcraft.setFadeAmount(s.isCrashingAndSmoke <= 0.0F ? -s.isCrashingAndSmoke * 10.0F : 0.0F);
		setPose(new Matrix3f(s.rot00, s.rot01, s.rot02, s.rot10, s.rot11, s.rot12, s.rot20, s.rot21, s.rot22),
		new Vector3f(s.posX, s.posY, s.posZ), new Vector3f(s.velX, s.velY, s.velZ), s.relativeOmegaRotor);
		stallRateForSound = s.stallRateForSound;
		stallRateForDisplay = s.stallRateForDisplay;
		tailSaturation = s.tailSaturationForDisplay;
		setSticks(s.pitch, s.nick, s.roll, s.yaw);
		return true;
	}

	@Override
	public final void advance(long time) {
		long now = Math.round(1.0E-6D * time);
		// Sends only while connected and once per update interval; time is scaled by 1e-6 before
		// the comparison.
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
		s.relativeOmegaRotor = omega / config.rotorOmega;
		s.relativeOmegaRotorAxis = s.relativeOmegaRotor;
		s.stallRateForSound = stallRateForSound;
		s.stallRateForDisplay = stallRateForDisplay;
		s.tailSaturationForSound = 0.0F;
		s.tailSaturationForDisplay = tailSaturation;
		// One value carries both states: 1 when crashed, minus a tenth of the fade level.
		s.isCrashing = (crashed ? 1.0F : 0.0F) - 0.1F * getIntensity(false);
		// Pitch is clamped to just inside plus or minus one.
		s.pitch = Math.max(-0.9999F, Math.min(0.9999F, flybarController.getWheel().getSensitivity()));
		s.nick = flybarController.getWheel().getSaturation();
		s.roll = flybarController.getWheel().getExponent();
		s.yaw = flybarController.getWheel().getDeadZone();
		s.time = time;
		MultiplayerManager.getInstance().broadcastStatus(s);
		lastSentTime = now;
	}

	@Override
	public final void setStatusBuffer(PlayerStatusBuffer buffer) {
		eventHandler = buffer;
		// A null buffer drops the reader as well.
		statusIn = buffer == null ? null : new StatusReader(buffer);
	}

	@Override
	public final String getTypeName() {
		StatusLabels labels = rotorcraft.getWorld().getAppSettings().getStatusLabels();
		// While enabled without a replay pose, the line shows the recording time instead of
		// telemetry.
		if (enabled && pose == null) {
			return String.format("%s. %s: %5.1fs", labels.recording, labels.recordingTime, Float.valueOf(flightTime));
		}
		switch (rotorcraft.getWorld().getViewMode()) {
		case 0:
			// Speeds in m/s are multiplied by 3.6 for km/h; collective is shown in degrees.
			return String.format("%s: % 5.1fm - %s: % 4.1fm/s - %s: %4.1fkm/h - %s: %4.1fkm/h : %4.0f %s : % 5.1f°",
			labels.height, Float.valueOf(position.getY()), labels.rateOfAscent, Float.valueOf(velocity.getY()),
			labels.groundSpeed, Double.valueOf(3.6 * Math.sqrt(velocity.getX() * velocity.getX() + velocity.getZ() * velocity.getZ())),
			labels.windSpeed, Double.valueOf(tempVectorB.length() * 3.6), Double.valueOf(getRpm()), labels.unitUmin,
			Double.valueOf(Math.toDegrees(collective)));
		case 1:
			return String.format("%s: x: %7.1f   y: %7.1f    z: %7.1f ", labels.position,
			Float.valueOf(position.getX()), Float.valueOf(position.getY()), Float.valueOf(position.getZ()));
		default:
			return "";
		}
	}

	@Override
	public final void setAxisTuning(AxisTuning device) {
		inputDevice = device;
		if (device instanceof JoystickManager) {
			// Only a joystick is wired into the controller and control bindings.
			flybarController.setWheel((JoystickManager)device);
			ControlManager.bind((JoystickManager)device);
		}
	}

	@Override
	public final AxisTuning getAxisTuning() { return inputDevice; }

	@Override
	public final void onFrame() {
		if (inputDevice != null) {
			inputDevice.reset();
		}
	}

	@Override
	public final void reset() {
		// Remote models keep their own flags.
		if (remote) {
			return;
		}
		CameraController trainer = CameraController.getInstance();
		boolean active = trainer.isActive();
		// Each assist is on only while the trainer is active and that axis is assisted.
		flybarController.setForceMode(active && trainer.isCollectiveAssisted());
		flybarController.setNoSteer(active && trainer.isPitchAssisted());
		flybarController.setDirectSlip(active && trainer.isRollAssisted());
		flybarController.setTorqueMode(active && trainer.isYawAssisted());
		flybarController.setFixedSlip(active && trainer.isGuided());
	}

	/** A second call does nothing; with reset-as-crash the model starts over at once. */
	@Override
	public final void setState(int cause) {
		// Crashing is one-way until resetState clears the flag, so repeated calls play no second
		// sound.
		if (crashed) {
			return;
		}
		Sound.getInstance().playCrash();
		if (ViewSettings.getInstance().isResetAsCrash()) {
			resetState();
			return;
		}
		crashed = true;
		// The crash lasts three seconds of simulated time before fly resets the model.
		crashTimer = (int)Math.floor(3.0F / timeStep);
		rotorcraft.updateControllers(2);
	}

	@Override
	public final void onStop() { setState(0); }
	@Override
	public final boolean isSwimming() { return crashed; }
	@Override
	public final boolean isAlive() { return true; }
	@Override
	public final float getHalfHeight() { return halfHeight; }
	@Override
	protected final void setSpeed(float value) { halfHeight = value; }

	// ---------- Vehicle ----------
	@Override
	public final TireModel getControl() { return flybarController; }
	@Override
	public final float getRotorSpeed() { return 9.549296F * config.rotorOmega; }
	@Override
	public final float getPitch() { return (float)Math.toDegrees(config.pitchAngleMinMax[1]); }
	@Override
	public final void step() { new XmlConfig(name).saveControlSettings(flybarController, config.rotorOmega); }
	@Override
	public final void saveTrimSettings() { new XmlConfig(name).saveTrimSettings(flybarController); }

	// ---------- contact and collision ----------
	private void initLabels() {
		// Label points are scaled by the collision detector's scale; texts and points are read
		// pairwise by index, sized by the text list.
		float scale = collisionDetector.getScale();
		int size = config.dataVectorA.size();
		labelPoints = new Point3f[size];
		labelTexts = new String[size];
		for (int i = 0; i < size; i++) {
			Point3f point = (Point3f)config.dataVectorB.get(i);
			labelTexts[i] = (String)config.dataVectorA.get(i);
			labelPoints[i] = new Point3f(point.getX() * scale, point.getY() * scale, point.getZ() * scale);
		}
	}

	@Override
	public final int getLabelCount() { return labelPoints.length; }
	@Override
	public final Point3f getLabelPoint(int index) { return labelPoints[index]; }
	@Override
	public final String getLabelText(int index) { return labelTexts[index]; }
	@Override
	public final Point3f getLabelAnchor(Point3f point) { return new Point3f(); }

	@Override
	public final void notifyContact(DynamicBody body, boolean rigid) {
		// The first notification for a body fixes its flag; later ones are ignored until the body
		// is released.
		if (!contactMap.containsKey(body)) {
			contactMap.put(body, rigid);
		}
	}

	@Override
	public final void notifyReleased(DynamicBody body) { contactMap.remove(body); }

	@Override
	public final ContactBody getContactBody() {
		// The contact radius is twice the first primary value, scaled.
		return new ContactBody(this, rotorcraft.getPrimaryValue(0) * 2.0F * rotorcraft.getScale());
	}

	@Override
	public final int getSolverCount() { return 4; }

	/** One crash disc per rotor, in the rotor plane. */
	@Override
	public final ContactSolver getSolver(int index) {
		float scale = rotorcraft.getScale();
		// index must be 0 to 3, one per rotor position.
		float[][] points = {config.mainRotorPosition, config.main2RotorPosition, config.main3RotorPosition, config.main4RotorPosition};
		Vector3f up = new Vector3f(0.0F, 1.0F, 0.0F);
		Vector3f side = new Vector3f(0.0F, 0.0F, 1.0F);
		Vector3f forward = new Vector3f();
		// up cross side is (0, 1, 0) x (0, 0, 1) = (1, 0, 0), so forward is local x.
		forward.cross(up, side);
		Vector3f point = new Vector3f(points[index]);
		// The disc is raised by the rotor's secondary value before scaling.
		point.addY(rotorcraft.getSecondaryValue(index));
		point.mul(scale);
		return new ContactSolver(this, point, forward, up, side, rotorcraft.getPrimaryValue(index) * scale * config.mainRotorCrashSizeFraction, false);
	}

	@Override
	public final float getStiffness() { return config.contactStiffness; }
	@Override
	public final float getDamping() { return config.contactViscosity; }
	@Override
	public final float getFriction() { return config.contactViscosityTangential; }
	@Override
	public final float getSpin() { return config.frictionCoefficientX; }
	@Override
	public final float getTilt() { return config.frictionCoefficientZ; }
	@Override
	public final boolean isInactive() { return MouseCursorToggle.getInstance().isEnabled(); }
	@Override
	public final SmokeEmitterList getSmokeEmitters() { return config.stabilizerSettings; }
	@Override
	public final float[] getOffsets() { return config.cameraPosition; }
	@Override
	public final float getMinHeight() { return config.cameraAngle; }

	// ---------- Emitter (sound and display) ----------
	@Override
	public final void resetRotorSpeed() { omega = config.rotorOmega; }

	public final float getRpm() { return omega * 9.549296F; }
	@Override
	public final float getAverageOmega() { return omega; }
	@Override
	public final float getRotorSpeed(int rotor) { return omega / config.rotorOmega; }
	@Override
	public final float getRotorAngle(int rotor) { return omega / config.rotorOmega; }
	@Override
	public final float getRotorSpeedFraction() { return omega / config.rotorOmega; }
	@Override
	public final float getAxisY() { return omega / config.rotorOmega; }
	@Override
	public final float getAxisX() { return stallRateForSound; }
	@Override
	public final float getAxisZ() { return stallRateForDisplay; }

	@Override
	public final Vector3f getRotorPosition(int rotor) {
		// Rotor numbers 1 to 4 map to heads 0 to 3; any other number falls back to the first head.
		int i = rotor >= 1 && rotor <= 4 ? rotor - 1 : 0;
		localToWorld(rotorWorld[i], rotorHeads[i]);
		// The returned vector is reused and overwritten by the next call for the same rotor.
		return rotorWorld[i];
	}

	@Override
	public final Vector3f getRotorVelocity(int rotor) {
		computeWorldPoint(rotorVelocity, rotorHeads[rotor >= 1 && rotor <= 4 ? rotor - 1 : 0]);
		return rotorVelocity;
	}

	@Override
	public final Vector3f getRotorAngularVelocity(int rotor) {
		// Reads rotorVelocity as last written by getRotorVelocity, so that call must come first.
		inverseRotate(rotorSpin, rotorVelocity);
		return rotorSpin;
	}

	@Override
	public final Vector3f getPosition() { return Vector3f.ZERO; }
	@Override
	public final void copySourcePosition(Vector3f target) { target.setZero(); }
	@Override
	public final Vector3f getDirection() { return tempVectorB; }
	@Override
	public final float getRadius() { return config.maxRadiusBlade; }

	@Override
	public final float getIntensity(boolean relative) {
		// The relative form is the head speed over nominal; the other is the entity's fade level,
		// also sent by advance.
		return relative ? getRotorAngle(0) : rotorcraft.getFadeLevel();
	}

	@Override
	public final float getThrottle() { return 0.0F; }
	@Override
	public final float getGain() { return tailSaturation; }
	@Override
	public final float getTorque() { return rotorForce.getY(); }
	@Override
	public final int getRotorStep(int index) { return 5; }
	@Override
	public final int getCount() { return 0; }
	@Override
	public final int getPitchInput() { return 0; }
	@Override
	public final int getYawInput() { return 0; }
	@Override
	public final float getLevel() { return (float)Math.toDegrees(collective); }
	@Override
	public final float getAirflowFactor() { return 0.0F; }
}
