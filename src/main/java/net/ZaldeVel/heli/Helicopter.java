/*
 * Simulates a four-rotor aircraft as a rigid body and also mirrors its state for replay and
 * network play. On each physics substep, applyRegion turns the TireModel controller's stick values
 * into a throttle and into roll, nick and yaw differentials. The flight mode picks the route: the
 * RotorModel position or altitude hold, the SlipModel, or direct control. The four Surface power
 * trains turn these into forces and torques, which are summed with the tail surfaces, damping,
 * gravity and attached bodies. Ground contact is resolved implicitly through a 6x6 velocity
 * system. resetState, setState, updateMotion, processTick and restoreState all share the rotor
 * speeds, crash flag and reset pose, while advance broadcasts that state at a fixed interval.
 */
package net.ZaldeVel.heli;

import Messages.RemoteStatus;
import Messages.RemoteStatusMessage21;

import java.util.HashMap;
import java.util.Iterator;

import net.ZaldeVel.aircraft.AircraftBuilder;
import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.config.Sound;
import net.ZaldeVel.config.ViewSettings;
import net.ZaldeVel.config.XmlConfig;
import net.ZaldeVel.aircraft2.CameraController;
import net.ZaldeVel.aircraft2.Resettable;
import net.ZaldeVel.aircraft2.RotorModel;
import net.ZaldeVel.camera.Turbulence;
import net.ZaldeVel.config2.AxisTuning;
import net.ZaldeVel.joystick.JoystickManager;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.menu.StatusLabels;
import net.ZaldeVel.model.RotorcraftEntity;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.network.MultiplayerManager;
import net.ZaldeVel.network.PlayerStatusBuffer;
import net.ZaldeVel.nifty.ControlManager;
import net.ZaldeVel.physics.IndexBuffer;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.StatusReader;
import net.ZaldeVel.aero.DampingModel;
import net.ZaldeVel.aero.DragCoefficients;
import net.ZaldeVel.aero.Surface;
import net.ZaldeVel.geometry.kernel.Attachable;
import net.ZaldeVel.geometry.kernel.DynamicBody;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.geometry.kernel.ContactInfo;
import net.ZaldeVel.geometry.kernel.ContactObserver;
import net.ZaldeVel.geometry.kernel.ContactSolver;
import net.ZaldeVel.geometry.kernel.ContactSurfaceProvider;
import net.ZaldeVel.geometry.kernel.RopeBody;
import net.ZaldeVel.geometry.kernel.ContactBody;
import net.ZaldeVel.geometry.kernel.SolverHost;
import net.ZaldeVel.geometry.kernel.Transformable;
import net.ZaldeVel.replay.visual.Registry;
import net.ZaldeVel.physics.rotor.MultiBladeModel;
import net.ZaldeVel.rotor.RollRestoringForce;
import net.ZaldeVel.physics.rotor.RotorEntity;
import net.ZaldeVel.rotor.RotorForces;
import net.ZaldeVel.physics.rotor.ScalarSource;
import net.ZaldeVel.rotor.SlipModel;
import net.ZaldeVel.physics.rotor.SmokeEmitterList;
import net.ZaldeVel.physics.rotor.SmokeSource;
import net.ZaldeVel.physics.rotor.Stateful;
import net.ZaldeVel.rotor.TireModel;
import net.ZaldeVel.physics.rotor.Vector3Source;
import net.ZaldeVel.rotor.Vehicle;
import net.ZaldeVel.recording.FlightRecorder;
import net.ZaldeVel.recorder.RecordedFrame;
import net.ZaldeVel.collision.SkyNode;
import net.ZaldeVel.view.MouseCursorToggle;

import org.jdom.Element;
import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.MatrixMxNf;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;
import org.openmali.vecmath2.VectorNf;

public final class Helicopter extends PhysicsBody implements IndexBuffer, Transformable, ContactObserver, ContactSurfaceProvider, SolverHost, Attachable, Vector3Source, ScalarSource, SmokeSource, RotorEntity, Stateful, Vehicle, Emitter, Resettable {
	
	/**
	 * Built in the constructor; when non-null, applyRegion fills a scratch vector with its torque
	 * from angular velocity and offset and adds it to the total torque.
	 */
	private DragCoefficients rotationalDamping;
	/**
	 * Velocity damping applied in applyRegion to the air-relative velocity, that is the offset
	 * minus the body-frame wind; skipped when null.
	 */
	private DampingModel gyroscope;
	/**
	 * Two flight-mode numbers chosen by idle-up switch positions 1 and 2 in getCount2; set by
	 * setIndices and written back to the config file by flush.
	 */
	private int[] flightModeIndices = new int[2];
	/**
	 * Last mode seen by applyRegion: 0 and 1 run the RotorModel holds, 2 the SlipModel, 3 direct
	 * input with rate holds, and negative values give zero throttle.
	 */
	private int flightMode;
	/**
	 * True selects the mixing in which every rotor takes part in both roll and nick; false gives
	 * each axis to one pair of rotors.
	 */
	private boolean configX;
	private float contactStiffness;
	private float contactViscosity;
	private float contactViscosityTangential;
	/**
	 * Time of the last broadcast, in the units produced by advance; -1 lets the first connected
	 * call send at once.
	 */
	private long lastSentTime;
	/**
	 * Substeps left before a crashed aircraft resets itself; set by setState to three seconds'
	 * worth and counted down in applyRegion.
	 */
	private int crashTimer;
	private AxisTuning inputDevice;
	private RotorModel rotorModel;
	private RotorcraftEntity rotorcraft;
	private HelicopterConfig config;
	/**
	 * Contact system for linear and angular velocity together: rows 0-2 are linear and rows 3-5
	 * angular.
	 */
	private MatrixMxNf systemMatrix = new MatrixMxNf(6, 6);
	/**
	 * LU factors of systemMatrix, reused on every substep until the contact reports itself dirty.
	 */
	private MatrixMxNf luMatrix = new MatrixMxNf(6, 6);
	private VectorNf systemVector = new VectorNf(6);
	private VectorNf solutionVector = new VectorNf(6);
	private VectorNf pivotVector = new VectorNf(6);
	/**
	 * Substeps during which applyRegion only resets the state and applies no force; it starts at
	 * 300 and is restarted while holdStart is set.
	 */
	private int resetCountdown;
	/**
	 * Written only by setSpeed and read only by getHalfHeight.
	 */
	private float halfHeight;
	/**
	 * Throttle at which rotor A alone carries a quarter of the weight; found by calibrateHover and
	 * used to scale the roll and nick differentials.
	 */
	private float hoverThrottle;
	private float hoverGain;
	private float hoverDamping;
	private Surface surfaceA;
	private Surface surfaceB;
	private Surface surfaceC;
	private Surface surfaceD;
	private MultiBladeModel bladeModel;
	private SlipModel slipModel;
	/**
	 * Maps each attached DynamicBody to its Boolean rigid flag; it is filled by notifyContact and
	 * read in applyRegion to choose how the body's force is collected.
	 */
	private HashMap contactMap = new HashMap<>();
	private boolean remote;
	/**
	 * Rotor speeds in rad/s, since the display code turns them into revolutions per minute with
	 * the factor 30/pi.
	 */
	private float omegaA;
	private float omegaB;
	private float omegaC;
	private float omegaD;
	private float throttle;
	private float stallRateForSound;
	private float stallRateForDisplay;
	/**
	 * Source of all pilot inputs: collective blend, roll, nick, yaw and the assist flags set in
	 * reset.
	 */
	private TireModel flybarController;
	private RotorForces tailRotor;
	private RollRestoringForce rollRestoreLeft;
	private RollRestoringForce rollRestoreRight;
	/**
	 * Set once per crash, by setState or by a crash flag from a pose, remote status or recorded
	 * frame; cleared by resetState or by restoreState.
	 */
	private boolean crashed;
	/**
	 * Passed to the tail surfaces' accumulate; true when the rotors get no throttle or while the
	 * state is being reset.
	 */
	private boolean skipUpdate;
	private Vector3f rotorForce = new Vector3f();
	private Vector3f rotorTorque = new Vector3f();
	private Vector3f tailForceA = new Vector3f();
	private Vector3f tailTorqueA = new Vector3f();
	private Vector3f tailForceB = new Vector3f();
	private Vector3f tailTorqueB = new Vector3f();
	/**
	 * Sum of the four power-train forces in the body frame; getTorque reads its Y value after the
	 * last substep.
	 */
	private Vector3f wheelForce = new Vector3f();
	private Vector3f wheelTorque = new Vector3f();
	private Vector3f wheelScratchForce = new Vector3f();
	private Vector3f wheelScratchTorque = new Vector3f();
	private Vector3f gravity;
	private Vector3f totalTorque;
	private Vector3f totalForce;
	private Vector3f bladeForce;
	private Vector3f forceScratch;
	private Vector3f forceScratch2;
	private Vector3f rotorOffsetA;
	private Vector3f rotorOffsetB;
	private Vector3f rotorOffsetC;
	private Vector3f rotorOffsetD;
	private Vector3f contactPointA;
	private Vector3f contactPointB;
	private Vector3f contactPointC;
	private Vector3f contactPointD;
	private Vector3f contactPointE;
	private Vector3f scratchD;
	private Vector3f scratchE;
	private Vector3f scratchF;
	private Vector3f contactForceSum;
	private Vector3f contactTorqueSum;
	/**
	 * Reset position, captured by onReset or set by setTargetPosition; resetState moves the body
	 * back here when synced.
	 */
	private Vector3f position3;
	private Matrix3f bodyRotation;
	/**
	 * Rotor speed restored by resetState, taken from the throttle at the moment onReset ran.
	 */
	private float startOmega;
	/**
	 * True once onReset has captured a reset pose; setTargetPosition clears it so that resetState
	 * stops restoring the old pose.
	 */
	private boolean synced;
	private float flightTime;
	private RemoteStatusMessage21 statusOut;
	private StatusReader statusIn;
	private float prevCrashing;
	private RemoteStatus statusRemote;
	/**
	 * Passed as the rotor sign arrays to TireModel and MultiBladeModel.
	 */
	private float[] signs;
	private String[] labelTexts;
	private Point3f[] labelPoints;
	private float tailSaturation;
	
	/**
	 * Finds hoverThrottle by bisection on rotor A's lift curve and derives the two hover gains
	 * from it. For example, a 2 kg aircraft gives a target lift of 2*9.81*0.25 = 4.905 N per
	 * rotor.
	 */
	private void calibrateHover() {
		float targetLift = config.mass * 9.81F * 0.25F;
		float low = 0.0F;
		float high = 1.0F;
		float lowResidual = targetLift - surfaceA.getLift(0.0F);
		surfaceA.getLift(1.0F);
		// bisection for the throttle at which one rotor carries a quarter of the weight
		for(int i = 0; i < 10; i++) {
			float mid = 0.5F * (low + high);
			float residual;
			// If the residual at mid has the opposite sign from the residual at low, the root lies
			// in [low, mid]; otherwise it lies in [mid, high] and mid becomes the new low end. Ten
			// halvings shrink the interval to 1/1024.
			if((residual = targetLift - surfaceA.getLift(mid)) * lowResidual < 0.0F) {
				high = mid;
			} else {
				low = mid;
				lowResidual = residual;
			}
		}
		
		hoverThrottle = 0.5F * (low + high);
		// Example: a target lift of 4.905 N and a hover throttle of 0.5 give 0.4905/0.5 = 0.981.
		hoverGain = targetLift * 0.1F / (1.0F - hoverThrottle);
		surfaceA.getAnchor(wheelScratchForce);
		// Scales the lift by rotor A's horizontal distance from the origin. An anchor at (0.2, 0,
		// 0.2) is 0.283 away, so 4.905*0.1*0.283*4 is about 0.555.
		hoverDamping = targetLift * 0.1F
		* FastMath.sqrt(
		wheelScratchForce.getX() * wheelScratchForce.getX() + wheelScratchForce.getZ() * wheelScratchForce.getZ()) * 4.0F;
	}
	
	/**
	 * The order of calls matters here: initRotors creates the surfaces and the controller, which
	 * calibrateHover and resetState use, and calibrateHover must run before the RotorModel that
	 * takes the hover values.
	 */
	public Helicopter(String name, int gameType, SceneObject sceneObject, boolean mirror, boolean isNet, boolean passive) {
		super(name, 1, sceneObject, mirror, isNet, passive, false);
		new Vector3f();
		new Vector3f();
		gravity = new Vector3f();
		totalTorque = new Vector3f();
		totalForce = new Vector3f();
		bladeForce = new Vector3f();
		forceScratch = new Vector3f();
		forceScratch2 = new Vector3f();
		rotorOffsetA = new Vector3f();
		rotorOffsetB = new Vector3f();
		rotorOffsetC = new Vector3f();
		rotorOffsetD = new Vector3f();
		contactPointA = new Vector3f();
		contactPointB = new Vector3f();
		contactPointC = new Vector3f();
		contactPointD = new Vector3f();
		contactPointE = new Vector3f();
		scratchD = new Vector3f();
		scratchE = new Vector3f();
		scratchF = new Vector3f();
		contactForceSum = new Vector3f();
		contactTorqueSum = new Vector3f();
		statusOut = null;
		prevCrashing = 0.0F;
		signs = new float[] {
		-1.0F, 1.0F
		};
		remote = isNet;
		rotorcraft = (RotorcraftEntity)sceneObject;
		// config is read here, so it has to be loaded by the time this line runs; the time factor
		// scales the inherited step for everything built afterwards.
		this.timeStep *= config.timeFactor;
		statusIn = null;
		new RemoteStatus();
		statusOut = new RemoteStatusMessage21();
		statusRemote = new RemoteStatus();
		initRotors();
		resetCountdown = 300;
		position3 = new Vector3f();
		position3.set(targetPosition);
		// Identity matrix; resetState copies it into the rotation only after onReset has replaced
		// it.
		bodyRotation = new Matrix3f(1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F);
		startOmega = 0.0F;
		synced = false;
		inputDevice = null;
		lastSentTime = -1L;
		contactStiffness = config.contactStiffness;
		contactViscosity = config.contactViscosity;
		contactViscosityTangential = config.contactViscosityTangential;
		configX = config.configurationX;
		config.rotorHeadPosition.getX();
		flightModeIndices[0] = config.aeroModel.flightModeIndices[0];
		flightModeIndices[1] = config.aeroModel.flightModeIndices[1];
		initLabels();
		// Only a local, non-passive aircraft registers as the replay target and with the camera
		// controller; it is also the only kind that gets a RotorModel.
		if(!isNet && !passive) {
			Registry.getInstance()
			.setTarget(this);
		}
		
		calibrateHover();
		
		if(!isNet && !passive) {
			CameraController.getInstance()
			.bindTarget(this, config.ixx, config.iyy, config.izz,
			Math.abs(surfaceA.getLift(1.0F) * config.maxDiffRotorFraction * 2.0F));
			rotorModel = new RotorModel(mass, config.ixx, 9.81F, position, velocity, rotation, hoverThrottle, hoverGain,
			hoverDamping, config.aeroModel.positionMaxAngle, config.aeroModel.altitudeMaxAngle, config.aeroModel.positionGain,
			config.aeroModel.positionGainI, config.aeroModel.pitchGain, config.aeroModel.altitudeGain);
		}
		
		rotationalDamping = AircraftBuilder.createDragCoefficients("RotationalDamping", handle);
		gyroscope = AircraftBuilder.createVelocityDamping(handle);
		// resetState needs the surfaces and controller from initRotors, and it runs before reset()
		// syncs the assist flags.
		resetState();
		if(!isNet && !passive) {
			CameraController.getInstance()
			.updateB(targetPosition.getY());
			CameraController.getInstance()
			.updateAB(position3.getX(), position3.getZ());
			CameraController.getInstance()
			.updateC(this.timeStep);
		}
		
		FastMath.sqrt(
		config.rotorHeadPosition.getX() * config.rotorHeadPosition.getX() + config.rotorHeadPosition.getZ()
		* config.rotorHeadPosition.getZ());
		reset();
	}
	
	@Override
	public final void setTargetPosition(float x, float y, float z) {
		// Clearing synced means the next resetState keeps the new position rather than jumping
		// back to the old reset pose.
		super.setTargetPosition(x, y, z);
		position3.set(targetPosition);
		synced = false;
		if(!remote && !getOnSlope()) {
			CameraController.getInstance()
			.updateAB(position3.getX(), position3.getZ());
		}
	}
	
	/**
	 * Returns the average rotor speed relative to the nominal rotor speed.
	 */
	@Override
	public final float getRotorAngle(int rotor) {
		// The rotor argument is not used. Example: speeds 100, 100, 110 and 90 with
		// averageRotorOmega 100 give 1.0.
		return (omegaA + omegaB + omegaC + omegaD) * 0.25F / config.averageRotorOmega;
	}
	
	/**
	 * Builds power trains 1 to 4, the input controller, the tail surfaces, the stabiliser and slip
	 * models, and the inertia tensor and its inverse.
	 */
	private void initRotors() {
		surfaceA = AircraftBuilder.createPowerTrain(handle, this, config.rhoAir, 1);
		surfaceB = AircraftBuilder.createPowerTrain(handle, this, config.rhoAir, 2);
		surfaceC = AircraftBuilder.createPowerTrain(handle, this, config.rhoAir, 3);
		surfaceD = AircraftBuilder.createPowerTrain(handle, this, config.rhoAir, 4);
		flybarController = new TireModel(config.pitchAngleMinMax[1], signs, signs, signs, signs, config.yawRateMax,
		config.pitchCurves, config.throttleCurves, config.rollExpo, config.rollDualRate, config.rollDeadBand,
		config.nickExpo, config.nickDualRate, config.nickDeadBand, config.yawExpo, config.yawDualRate, config.yawDeadBand,
		config.pitchTrimInt2, config.rollTrimInt2, config.nickTrimInt2, config.yawTrimInt2, rotorcraft.getWorld());
		flybarController.setLeftCurve(config.vStabiExpoModeYaw);
		flybarController.setRightCurve(config.vStabiExpoModeSwashplate);
		tailRotor = new RotorForces(this, config.rhoAir, config.faces, config.tailRotorBrokenAirResistanceMultiplier);
		rollRestoreLeft = new RollRestoringForce(config.horizontalTailPosition, config.horizontalTailNormal,
		config.horizontalTailArea, this, 5.7F, config.rhoAir);
		rollRestoreRight = new RollRestoringForce(config.verticalTailPosition, config.verticalTailNormal,
		config.verticalTailArea, this, 5.7F, config.rhoAir);
		bladeModel = new MultiBladeModel(config.stabiRollGain, config.stabiRollHeadingHoldGain, signs, config.stabiNickGain,
		config.stabiNickHeadingHoldGain, config.stabiRollSensorQuality, signs, config.stabiNickSensorQuality, config.gyroSensorQuality, config.stabiRollFeedForwardFactors, signs,
		config.gyroGain, config.gyroHeadingHoldGain, config.stabiNickFeedForwardFactors, this.timeStep, config.stabiRollRateMax, config.stabiNickRateMax,
		config.yawRateMax);
		slipModel = new SlipModel(config.accGainAngle, config.accGainOmega, config.accMaxAngle);
		float[][] inertiaValues = new float[][] {{
		config.ixx, -config.ixy, 0.0F
		}, {
		-config.ixy, config.iyy, 0.0F
		}, {
		0.0F, 0.0F, config.izz
		}};
		// Closed-form inverse of the coupled x-y inertia block, with determinant ixx*iyy-ixy^2,
		// plus 1/izz. Example: ixx=2, iyy=3, ixy=1 give a determinant of 5 and inverse rows (0.6,
		// 0.2) and (0.2, 0.4).
		float[][] inverseValues = new float[][] {{
		config.iyy / (config.ixx * config.iyy - config.ixy
		* config.ixy),
		config.ixy / (config.ixx * config.iyy - config.ixy
		* config.ixy),
		0.0F
		}, {
		config.ixy / (config.ixx * config.iyy - config.ixy
		* config.ixy),
		config.ixx / (config.ixx * config.iyy - config.ixy
		* config.ixy),
		0.0F
		}, {
		0.0F, 0.0F, 1.0F / config.izz
		}};
		inertia = new Matrix3f();
		// impulseMatrix receives the inverse tensor and inertia the tensor itself.
		impulseMatrix = new Matrix3f();
		
		for(int row = 0; row < 3; ++row) {
			for(int column = 0; column < 3; ++column) {
				inertia.set(row, column, inertiaValues[row][column]);
				impulseMatrix.set(row, column, inverseValues[row][column]);
			}
		}
		
		mass = config.mass;
	}
	
	@Override
	public final void onReset() {
		// Takes the current pose as the new reset pose, so later resets return the aircraft here.
		position3.set(position);
		
		for(int row = 0; row < 3; ++row) {
			for(int column = 0; column < 3; ++column) {
				bodyRotation.set(row, column, rotation.get(row, column));
			}
		}
		
		// Rotors restart at the throttle's share of the nominal speed; for example, a throttle of
		// 0.6 at 200 rad/s gives 120 rad/s.
		startOmega = throttle * config.rotorOmega;
		synced = true;
		if(!remote && !getOnSlope()) {
			CameraController.getInstance()
			.updateAB(position3.getX(), position3.getZ());
		}
	}
	
	@Override
	protected final void onEnabledChanged() {
		flightTime = 0.0F;
	}
	
	/**
	 * Returns every model, controller and rotor to its start values. It is called on construction,
	 * on every substep of the reset countdown, when the crash timer ends and when a crash signal
	 * ends.
	 */
	@Override
	public final void resetState() {
		super.resetState();
		super.updateHeading();
		surfaceA.reset();
		surfaceB.reset();
		surfaceC.reset();
		surfaceD.reset();
		if(inputDevice != null && inputDevice instanceof JoystickManager) {
			ControlManager.bind((JoystickManager)inputDevice)
			.resetIdleUpState();
		}
		
		flybarController.resetState();
		if(bladeModel != null) {
			bladeModel.reset();
		}
		
		if(slipModel != null) {
			slipModel.reset();
		}
		
		if(rotorModel != null) {
			rotorModel.reset();
		}
		
		prevCrashing = 0.0F;
		crashed = false;
		crashTimer = 0;
		// Zeroed first and then set to startOmega; an active camera controller below overrides
		// this with the average speed.
		omegaA = 0.0F;
		omegaB = 0.0F;
		omegaC = 0.0F;
		omegaD = 0.0F;
		stallRateForSound = 0.0F;
		omegaA = startOmega;
		omegaB = startOmega;
		omegaC = startOmega;
		omegaD = startOmega;
		// Stays true unless a saved pose is restored or the camera controller takes over, in which
		// case the next substep can update normally.
		skipUpdate = true;
		if(!remote && !getOnSlope()) {
			CameraController.getInstance()
			.abortAll();
		}
		
		// The stored pose is restored only when onReset has captured one and no camera controller
		// is driving the aircraft.
		if(synced && !CameraController.getInstance()
		.isActive()) {
			setPosition(position3);
			
			for(int row = 0; row < 3; ++row) {
				for(int column = 0; column < 3; ++column) {
					rotation.set(row, column, bodyRotation.get(row, column));
				}
			}
			
			skipUpdate = false;
		}
		
		// With an active camera controller the rotors start at full average speed, and the
		// controller sets the pose and steps its modes.
		if(!remote && CameraController.getInstance()
		.isActive()) {
			skipUpdate = false;
			omegaA = config.averageRotorOmega;
			omegaB = config.averageRotorOmega;
			omegaC = config.averageRotorOmega;
			omegaD = config.averageRotorOmega;
			CameraController.getInstance()
			.computeTransform(position, rotation, velocity);
			CameraController.getInstance()
			.stepModes();
		}
		
		flightTime = 0.0F;
		// Each reset starts a new flight recording.
		FlightRecorder.getInstance()
		.restart();
	}
	
	@Override
	public final boolean isStuck() {
		return synced;
	}
	
	@Override
	public final Vector3f getSurfaceNormal() {
		// Returns the reset-position field itself, so a caller that writes to it moves the reset
		// point.
		return position3;
	}
	
	@Override
	public final void applyRegion(boolean holdStart, int substep, int substepCount) {
		// 1 while the contact solver reports ground contact; it later drops the rotor force and
		// the roll and nick torque and limits the power-train push.
		int inContact = 0;
		integrateRotation();
		if(getCount2() != flightMode) {
			// A new mode resets the RotorModel's internal state, so the hold loops do not carry
			// over from the previous mode.
			flightMode = getCount2();
			rotorModel.reset();
		}
		
		ContactInfo contact;
		if((contact = ConstraintSolver.getInstance()
		.getBodyData(this)) != null && contact.inContact) {
			inContact = 1;
			// The system is rebuilt and factorised only when the contact changed; otherwise the
			// previous LU factors are reused.
			if(contact.dirty) {
				// A crash happens when the velocity component against the contact force exceeds
				// maximalContactVelocity times surfaceId. Example: a threshold of 2 with surfaceId
				// 1 and an upward force crashes at a sink rate of 3 but not at 1.5.
				if(!crashed && velocity.dot(contact.force) < -config.maximalContactVelocity * contact.surfaceId
				* contact.force.length()) {
					// swap the second and third rotation columns before crashing
					float m01 = rotation.m01();
					float m11 = rotation.m11();
					float m21 = rotation.m21();
					rotation.m01(rotation.m02());
					rotation.m11(rotation.m12());
					rotation.m21(rotation.m22());
					// New second column = old third, new third = minus old second: a quarter turn
					// about the first column's axis, and the minus sign keeps the matrix a proper
					// rotation.
					rotation.m02(-m01);
					rotation.m12(-m11);
					rotation.m22(-m21);
					setState(0);
				}
				
				// The load factor, clamped to 0.2..10 g, sets how stiff the contact is. For
				// example, a contact force equal to the weight gives 1 g.
				float acceleration = contact.force.length() / mass;
				float gLoad;
				if((gLoad = acceleration / 9.81F) > 10.0F) {
					gLoad = 10.0F;
				}
				
				if(gLoad < 0.2F) {
					gLoad = 0.2F;
				}
				
				// Speed stiffens the damping: an offset length of 0.1 gives 4. The cap is 100 in
				// flight and 10 after a crash. At 1 g this gives a relaxation of 0.25.
				float speedFactor = 1.0F + 30.0F * offset.length();
				if(!crashed) {
					if(speedFactor > 100.0F) {
						speedFactor = 100.0F;
					}
				} else if(speedFactor > 10.0F) {
					speedFactor = 10.0F;
				}
				
				float relaxation = gLoad / speedFactor;
				// Caps the contact acceleration at 1000; for example, 2000 halves both the force
				// and the torque.
				if(acceleration > 1000.0F) {
					contact.force.mul(1000.0F / acceleration);
					contact.torque.mul(1000.0F / acceleration);
				}
				
				int stuckTicks = contact.contactCount;
				ViewSettings.getInstance();
				float pushLength;
				// A contact held for 300 or more ticks pushes the body out along the contact force
				// by the maximum penetration, so it cannot stay embedded.
				if(stuckTicks >= 300 && (pushLength = contact.force.length()) > 0.0F) {
					position.addX(contact.force.getX() * contact.maxPenetration / pushLength);
					position.addY(contact.force.getY() * contact.maxPenetration / pushLength);
					position.addZ(contact.force.getZ() * contact.maxPenetration / pushLength);
				}
				
				// linearised contact system, factorised again only when the contact changed
				systemMatrix.setZero();
				// One branch adds the friction matrices to the damping matrices in every block;
				// the other uses damping alone.
				if(GeometryMath.isBackFacing(contact.force, velocity)) {
					GeometryMath.fillDiagonalBlockSum(systemMatrix, timeStep, mass, contact.dampingMatrix,
					contact.frictionMatrix, relaxation);
					GeometryMath.fillCoupledBlock(systemMatrix, timeStep, contact.dampingTorqueMatrix,
					contact.frictionTorqueMatrix, rotation, relaxation);
					GeometryMath.fillTransposedCoupledBlock(systemMatrix, timeStep, contact.dampingTorqueTransposed,
					contact.frictionTorqueTransposed, rotation, relaxation);
					GeometryMath.fillSchurBlockWithOffset(systemMatrix, timeStep, contact.dampingAngularMatrix,
					contact.frictionAngularMatrix, rotation, inertia, relaxation);
				} else {
					GeometryMath.fillDiagonalBlock(systemMatrix, timeStep, mass, contact.dampingMatrix, relaxation);
					GeometryMath.fillOffDiagonalBlock(systemMatrix, timeStep, contact.dampingTorqueMatrix, rotation,
					relaxation);
					GeometryMath.fillTransposedBlock(systemMatrix, timeStep, contact.dampingTorqueTransposed, rotation,
					relaxation);
					GeometryMath.fillSchurBlock(systemMatrix, timeStep, contact.dampingAngularMatrix, rotation, inertia,
					relaxation);
				}
				
				contact.dirty = false;
				systemMatrix.LUD(luMatrix, pivotVector);
			}
			
			// Right-hand side: the current momentum plus the contact impulse for this step; the
			// angular rows are filled from the inertia and the torque.
			systemVector.setValue(0, mass * velocity.getX() + timeStep * contact.force.getX());
			systemVector.setValue(1, mass * velocity.getY() + timeStep * contact.force.getY());
			systemVector.setValue(2, mass * velocity.getZ() + timeStep * contact.force.getZ());
			GeometryMath.fillVectorCoupled(systemVector, timeStep, angularVelocity, contact.torque, rotation, inertia);
			// Solves with the stored factors; the six results replace the linear and angular
			// velocity directly.
			solutionVector.LUDBackSolve(luMatrix, systemVector, pivotVector);
			velocity.setX(solutionVector.getValue(0));
			velocity.setY(solutionVector.getValue(1));
			velocity.setZ(solutionVector.getValue(2));
			angularVelocity.setX(solutionVector.getValue(3));
			angularVelocity.setY(solutionVector.getValue(4));
			angularVelocity.setZ(solutionVector.getValue(5));
			updateRotatedVelocity();
			float horizontalSpeedSq;
			// Below a squared horizontal offset of 0.01 on the ground, the yaw rate is held at
			// zero and the stabiliser lag is reset; below 0.003 the horizontal offset is zeroed as
			// well and the velocity is rebuilt from it.
			if((horizontalSpeedSq = offset.getX() * offset.getX() + offset.getZ() * offset.getZ())
			< 0.01 && !crashed) {
				angularVelocity.setY(0.0F);
				bladeModel.resetLag();
			}
			
			updateSkewMatrices();
			if(horizontalSpeedSq < 0.003 && !crashed) {
				offset.setX(0.0F);
				offset.setZ(0.0F);
				rotateVector(velocity, offset);
			}
		}
		
		// The controller updates on every substep, even while the reset countdown is running.
		flybarController.update(true);
		skipUpdate = false;
		// During the countdown the state is reset and no force is applied; holding start keeps it
		// at 300.
		if(resetCountdown > 0) {
			if(holdStart) {
				resetCountdown = 300;
			} else {
				--resetCountdown;
			}
			
			resetState();
			return;
		}
		
		flightTime += timeStep;
		if(!remote) {
			CameraController.getInstance()
			.updateFrame();
		}
		
		if(!remote) {
			// Local aircraft sample the wind here; remote or replayed ones already have it in
			// tempVectorB from updateMotion or restoreState. tempVectorC receives the
			// inverse-rotated wind.
			Turbulence.getInstance()
			.computeSimplePosition(tempVectorB);
			inverseRotate(tempVectorC, tempVectorB);
		}
		
		// The tail surfaces get the mean rotor speed and add their force and torque to the rotor
		// vectors.
		tailRotor.accumulate(rotorForce, rotorTorque, tempVectorB, false, 0.25F * (omegaA + omegaB + omegaC
		+ omegaD), skipUpdate);
		rollRestoreLeft.applyForce(tailForceA, tailTorqueA, tempVectorB);
		rollRestoreRight.applyForce(tailForceB, tailTorqueB, tempVectorB);
		if(flightMode == 0 || flightMode == 1) {
			float collective;
			float deadBanded;
			// Maps the 0..1 blend to -1..1 and removes a 0.1 dead band, rescaling the rest so full
			// stick still gives 1. Example: a blend of 0.8 gives 0.6 and then (0.6-0.1)/0.9 =
			// 0.556.
			if(Math.abs(collective = 2.0F * (flybarController.getLeftBlend() - 0.5F)) < 0.1) {
				deadBanded = 0.0F;
			} else if(collective > 0.0F) {
				deadBanded = (collective - 0.1F) / 0.9F;
			} else {
				deadBanded = (collective + 0.1F) / 0.9F;
			}
			
			float climbCommand;
			// Mode 0 uses the position-hold climb limits and mode 1 the altitude-hold limits, with
			// separate up and down speeds.
			if(flightMode == 0) {
				if(deadBanded > 0.0F) {
					climbCommand = deadBanded * config.aeroModel.positionMaxVerticalSpeedUp;
				} else {
					climbCommand = deadBanded * config.aeroModel.positionMaxVerticalSpeedDown;
				}
			} else if(deadBanded > 0.0F) {
				climbCommand = deadBanded * config.aeroModel.altitudeMaxVerticalSpeedUp;
			} else {
				climbCommand = deadBanded * config.aeroModel.altitudeMaxVerticalSpeedDown;
			}
			
			// Clamped to -1..1 here; negative values are raised to 0 further down.
			throttle = rotorModel.computeHeightForce(climbCommand);
			if(throttle > 1.0F) {
				throttle = 1.0F;
			}
			
			if(throttle < -1.0F) {
				throttle = -1.0F;
			}
		} else if(flightMode == 2 || flightMode == 3) {
			// Modes 2 and 3 pass the collective blend straight through as throttle; zero or less
			// marks the rotors as not driven.
			throttle = flybarController.getLeftBlend();
			if(throttle <= 0.0F) {
				skipUpdate = true;
			}
		} else {
			// Any other mode, including the negative values from getCount2, cuts the throttle.
			throttle = 0.0F;
			skipUpdate = true;
		}
		
		float roll = flybarController.getLateralForce();
		float nick = flybarController.getOverturnMoment();
		float yaw = flybarController.getSteerInput();
		// Stick values are ignored when the mode is negative or the aircraft sits on the ground
		// without throttle.
		if(flightMode < 0 || throttle <= 0.0F && inContact != 0) {
			roll = 0.0F;
			nick = 0.0F;
			yaw = 0.0F;
		}
		
		bladeModel.setTargets(roll * config.stabiRollRateMax, nick * config.stabiNickRateMax, yaw);
		// In mode 3 the roll and nick holds step only in the air; on the ground they are released.
		if(flightMode == 3) {
			if(bladeModel.isRollHold()) {
				if(inContact == 0) {
					roll = bladeModel.stepRoll(-angularVelocity.getZ(), roll, flybarController.getLeftMode());
				} else {
					bladeModel.resetRollHold();
				}
			}
			
			if(bladeModel.isNickHold()) {
				if(inContact == 0) {
					nick = bladeModel.stepNick(angularVelocity.getX(), nick, flybarController.getLeftMode());
				} else {
					bladeModel.resetNickHold();
				}
			}
		}
		
		// Airborne mode 0: the stick sets target speeds, and the RotorModel's outer loop gives
		// attitude commands clamped to -1..1. The inner loops then use the attitude from -asin of
		// the rotation terms and the body rates.
		if(flightMode == 0 && inContact == 0) {
			float rollTarget = config.aeroModel.positionMaxSpeed * roll;
			float nickTarget = config.aeroModel.positionMaxSpeed * nick;
			rotorModel.update(rollTarget, nickTarget, roll, nick);
			float rollCommand;
			if((rollCommand = rotorModel.computeForceX(offset)) > 1.0F) {
				rollCommand = 1.0F;
			}
			
			if(rollCommand < -1.0F) {
				rollCommand = -1.0F;
			}
			
			float nickCommand;
			if((nickCommand = rotorModel.computeForceZ(offset)) > 1.0F) {
				nickCommand = 1.0F;
			}
			
			if(nickCommand < -1.0F) {
				nickCommand = -1.0F;
			}
			
			// Dividing by rotorOmega and maxDiffRotorFraction turns the loop output into a
			// fraction of the largest rotor differential.
			roll = rotorModel.computeForwardForce(rollCommand, -FastMath.asin(rotation.m10()), -angularVelocity.getZ())
			/ config.rotorOmega / config.maxDiffRotorFraction;
			nick = rotorModel.computeSideForce(nickCommand, -FastMath.asin(rotation.m12()), angularVelocity.getX())
			/ config.rotorOmega / config.maxDiffRotorFraction;
		}
		
		// Mode 1 feeds the stick values straight into the attitude loops without a position stage,
		// whether on the ground or in the air.
		if(flightMode == 1) {
			roll = rotorModel.computeCrossForce(roll, -FastMath.asin(rotation.m10()), -angularVelocity.getZ())
			/ config.rotorOmega / config.maxDiffRotorFraction;
			nick = rotorModel.computeVerticalForce(nick, -FastMath.asin(rotation.m12()), angularVelocity.getX())
			/ config.rotorOmega / config.maxDiffRotorFraction;
		}
		
		// Mode 2 passes roll and nick through the SlipModel using the same attitude angles and
		// rates as the hold loops.
		if(flightMode == 2) {
			slipModel.setTargets(roll, nick);
			roll = slipModel.leftSlip(-FastMath.asin(rotation.m10()), -angularVelocity.getZ());
			nick = slipModel.rightSlip(-FastMath.asin(rotation.m12()), angularVelocity.getX());
		}
		
		localToWorld(rotorOffsetA, config.rotorHeadPosition);
		gravity.setX(0.0F);
		gravity.setY(-config.mass * 9.81F);
		gravity.setZ(0.0F);
		bladeModel.updateYaw(angularVelocity.getY(), flybarController.getLeftMode(), omegaA);
		// After a crash, the timer counts down for about three seconds; then the aircraft resets
		// and the substep ends without applying force.
		if(crashed && crashTimer > 0) {
			--crashTimer;
			if(crashTimer == 0) {
				resetState();
				return;
			}
		}
		
		float yawDiff = 0.0F;
		float rollDiff = 0.0F;
		float nickDiff = 0.0F;
		// Once throttle is clamped to zero or more, the differentials below are always computed.
		if(throttle < 0.0F) {
			throttle = 0.0F;
		}
		
		if(throttle >= 0.0F) {
			yawDiff = bladeModel.yawCorrection(angularVelocity.getY(), flybarController.getLeftMode())
			* config.maxDiffRotorFraction;
			tailSaturation = bladeModel.getTailSaturation();
			// The roll and nick differentials scale with the hover throttle. Example: roll 0.5,
			// fraction 0.2 and hover 0.5 give 0.05.
			rollDiff = roll * config.maxDiffRotorFraction * hoverThrottle;
			nickDiff = nick * config.maxDiffRotorFraction * hoverThrottle;
		}
		
		// A crashed aircraft gets no power-train force or torque; the rotor speeds keep their last
		// values.
		if(crashed) {
			wheelForce.setZero();
			wheelTorque.setZero();
		} else if(configX) {
			// X layout: every rotor takes part in roll and nick
			omegaA = surfaceA.computeForce(throttle + yawDiff - rollDiff + nickDiff, 1.0F, tempVectorC,
			flightMode < 0);
			surfaceA.getForceAndTorque(wheelForce, wheelTorque);
			// The reaction torque of A and C is flipped about Y, so that these rotors turn the
			// body the opposite way from B and D; that is how the yaw differential steers.
			wheelTorque.mulY(-1.0F);
			wheelTorque.getY();
			omegaB = surfaceB.computeForce(throttle + (-yawDiff - rollDiff - nickDiff), 1.0F, tempVectorC,
			flightMode < 0);
			surfaceB.getForceAndTorque(wheelScratchForce, wheelScratchTorque);
			wheelScratchTorque.getY();
			wheelForce.add(wheelScratchForce);
			wheelTorque.add(wheelScratchTorque);
			omegaC = surfaceC.computeForce(throttle + (yawDiff + rollDiff - nickDiff), 1.0F, tempVectorC,
			flightMode < 0);
			surfaceC.getForceAndTorque(wheelScratchForce, wheelScratchTorque);
			wheelScratchTorque.mulY(-1.0F);
			wheelScratchTorque.getY();
			wheelForce.add(wheelScratchForce);
			wheelTorque.add(wheelScratchTorque);
			omegaD = surfaceD.computeForce(throttle + (-yawDiff + rollDiff + nickDiff), 1.0F, tempVectorC,
			flightMode < 0);
			surfaceD.getForceAndTorque(wheelScratchForce, wheelScratchTorque);
			wheelScratchTorque.getY();
			wheelForce.add(wheelScratchForce);
			wheelTorque.add(wheelScratchTorque);
		} else {
			omegaA = surfaceA
			.computeForce(throttle + (yawDiff - rollDiff), 1.0F, tempVectorC, flightMode < 0);
			surfaceA.getForceAndTorque(wheelForce, wheelTorque);
			wheelTorque.mulY(-1.0F);
			wheelTorque.getY();
			omegaB = surfaceB
			.computeForce(throttle + (-yawDiff - nickDiff), 1.0F, tempVectorC, flightMode < 0);
			surfaceB.getForceAndTorque(wheelScratchForce, wheelScratchTorque);
			wheelScratchTorque.getY();
			wheelForce.add(wheelScratchForce);
			wheelTorque.add(wheelScratchTorque);
			omegaC = surfaceC
			.computeForce(throttle + (yawDiff + rollDiff), 1.0F, tempVectorC, flightMode < 0);
			surfaceC.getForceAndTorque(wheelScratchForce, wheelScratchTorque);
			wheelScratchTorque.mulY(-1.0F);
			wheelScratchTorque.getY();
			wheelForce.add(wheelScratchForce);
			wheelTorque.add(wheelScratchTorque);
			omegaD = surfaceD
			.computeForce(throttle + (-yawDiff + nickDiff), 1.0F, tempVectorC, flightMode < 0);
			surfaceD.getForceAndTorque(wheelScratchForce, wheelScratchTorque);
			wheelScratchTorque.getY();
			wheelForce.add(wheelScratchForce);
			wheelTorque.add(wheelScratchTorque);
		}
		
		// totalForce is built in the world frame and totalTorque in the body frame.
		totalForce.setZero();
		totalTorque.setZero();
		
		Iterator iterator;
		// Rigid attached bodies add their force through updateVelocity, and rope bodies add their
		// end force; the torque sum is then turned into the body frame.
		if(!crashed && (iterator = contactMap.keySet()
		.iterator()).hasNext()) {
			contactForceSum.setZero();
			contactTorqueSum.setZero();
			
			while(iterator.hasNext()) {
				DynamicBody body = (DynamicBody)iterator.next();
				if((Boolean)contactMap.get(body)) {
					body.updateVelocity(contactForceSum, contactTorqueSum);
					continue;
				}
				
				if(body instanceof RopeBody) {
					((RopeBody)body).addEndForce(contactForceSum, contactTorqueSum);
				}
			}
			
			totalForce.set(contactForceSum);
			inverseRotate(totalTorque, contactTorqueSum);
		}
		
		rotateVector(forceScratch, tailForceA);
		totalForce.add(forceScratch);
		rotateVector(forceScratch2, tailForceB);
		totalForce.add(forceScratch2);
		// Rotor force from the tail surfaces counts only in the air.
		if(inContact == 0) {
			rotateVector(bladeForce, rotorForce);
			totalForce.add(bladeForce);
		}
		
		if(gyroscope != null) {
			// The air-relative velocity is the offset minus the body-frame wind. rotorForce is
			// reused to hold the damping force, after its earlier value has already been added.
			wheelScratchForce.set(tempVectorC);
			wheelScratchForce.mul(-1.0F);
			wheelScratchForce.add(getOffset());
			gyroscope.applyDamping(rotorForce, wheelScratchForce);
			rotateVector(bladeForce, rotorForce);
			totalForce.add(bladeForce);
		}
		
		totalForce.add(gravity);
		float forceDot;
		// If the power trains push into the contact, their component along the contact force is
		// capped at -12*mass. Example: mass 2 and a component of -48 scale the force by 0.5, to
		// -24.
		if(inContact != 0 && (forceDot = contact.force.getX()
		* wheelForce.getX() + contact.force.getY()
		* wheelForce.getY() + contact.force.getZ()
		* wheelForce.getZ()) < 0.0F) {
			float limit = contact.force.length();
			if(forceDot / limit < -12.0F * mass) {
				wheelForce.mul(-limit / forceDot * 12.0F * mass);
			}
		}
		
		rotateVector(forceScratch, wheelForce);
		totalForce.add(forceScratch);
		totalTorque.add(tailTorqueA);
		totalTorque.add(tailTorqueB);
		if(rotationalDamping != null) {
			// tailTorqueA is reused to hold the damping torque, after its own value has already
			// been added.
			rotationalDamping.computeTorque(tailTorqueA, angularVelocity, offset);
			totalTorque.add(tailTorqueA);
		}
		
		if(inContact == 0) {
			totalTorque.add(rotorTorque);
		}
		
		// On the ground only the yaw part of the power-train torque is applied; roll and nick
		// torque count only in the air.
		if(inContact == 0) {
			totalTorque.addX(wheelTorque.getX());
			totalTorque.addZ(wheelTorque.getZ());
		}
		
		totalTorque.addY(wheelTorque.getY());
		applyForce(totalForce, totalTorque);
	}
	
	@Override
	public final void loadConfig(ConfigReader data) {
		// Each call replaces the configuration with a freshly loaded one.
		config = new HelicopterConfig();
		config.load(data);
	}
	
	@Override
	public final void setAxisTuning(AxisTuning device) {
		inputDevice = device;
		// Only a joystick becomes the controller's wheel and is bound to the ControlManager; other
		// devices are only stored.
		if(device instanceof JoystickManager) {
			flybarController.setWheel((JoystickManager)device);
			ControlManager.bind((JoystickManager)inputDevice);
		}
	}
	
	@Override
	public final AxisTuning getAxisTuning() {
		return inputDevice;
	}
	
	@Override
	public final void onFrame() {
		if(inputDevice != null) {
			inputDevice.reset();
		}
	}
	
	/**
	 * Builds the status line from the world's labels: a replay pose shows the pose data, recording
	 * shows the elapsed time, and live flight depends on the view mode. Speeds use *3.6 for km/h
	 * and rotor speeds use *30/pi for rpm.
	 */
	@Override
	public final String getTypeName() {
		StatusLabels labels = rotorcraft.getWorld()
		.getAppSettings()
		.getStatusLabels();
		if(pose != null) {
			switch(rotorcraft.getWorld()
			.getViewMode()) {
			case 0:
			case 2:
				return String.format(
				"%s: %5.1fm - %s: %4.1fm/s - %s: %4.1fkm/h - %s: %4.1fkm/h  %s: %5.1fHz : %4.0f %s",
				labels.height,
				Float.valueOf(position.getY()),
				labels.rateOfAscent,
				Float.valueOf(velocity.getY()),
				labels.groundSpeed,
				Double.valueOf(3.6 * Math.sqrt(velocity.getX()
				* velocity.getX() + velocity.getZ()
				* velocity.getZ())),
				labels.windSpeed,
				Double.valueOf(tempVectorB.length() * 3.6),
				labels.yaw,
				Double.valueOf(0.15915494309189535 * pose.getRudder() * config.yawRateMax),
				Double.valueOf(pose.getRelativeOmegaAxis() * config.averageRotorOmega * 30.0F
				/ 3.141592653589793),
				labels.unitUmin);
			case 1:
				return String.format("%s: x: %7.1f   y: %7.1f    z: %7.1f ",
				labels.position,
				Float.valueOf(position.getX()),
				Float.valueOf(position.getY()),
				Float.valueOf(position.getZ()));
			default:
				return "";
			}
		}
		
		if(enabled) {
			return String.format("%s. %s: %5.1fs",
			labels.recording,
			labels.recordingTime,
			Float.valueOf(flightTime));
		}
		
		switch(rotorcraft.getWorld()
		.getViewMode()) {
		case 0:
			return String.format(
			"%s: % 5.1fm - %s: % 4.1fm/s - %s: %4.1fkm/h - %s: %4.1fkm/h : %4.0f %s : %4.0f %s : %4.0f %s : %4.0f %s",
			labels.height,
			Float.valueOf(position.getY()),
			labels.rateOfAscent,
			Float.valueOf(velocity.getY()),
			labels.groundSpeed,
			Double.valueOf(3.6 * Math.sqrt(velocity.getX()
			* velocity.getX() + velocity.getZ()
			* velocity.getZ())),
			labels.windSpeed,
			Double.valueOf(tempVectorB.length() * 3.6),
			Double.valueOf(omegaA * 30.0F / 3.141592653589793), labels.unitUmin,
			Double.valueOf(omegaB * 30.0F / 3.141592653589793), labels.unitUmin,
			Double.valueOf(omegaC * 30.0F / 3.141592653589793), labels.unitUmin,
			Double.valueOf(omegaD * 30.0F / 3.141592653589793), labels.unitUmin);
		case 1:
			return String.format("%s: x: %7.1f   y: %7.1f    z: %7.1f ",
			labels.position,
			Float.valueOf(position.getX()),
			Float.valueOf(position.getY()),
			Float.valueOf(position.getZ()));
		case 2: {
			SkyNode skyNode;
			if((skyNode = Simulator.getInstance()
			.getView()
			.getAirport()) != null) {
				Vector3f direction = skyNode.getDirection2();
				return String.format("%s: x: %7.4f   y: %7.4f    z: %7.4f ",
				labels.lightDirection,
				Float.valueOf(direction.getX()),
				Float.valueOf(direction.getY()),
				Float.valueOf(direction.getZ()));
			}
			
			return "";
		}
		default:
			return "";
		}
	}
	
	@Override
	public final float getHalfHeight() {
		return halfHeight;
	}
	
	@Override
	public final void setSpeed(float value) {
		halfHeight = value;
	}
	
	@Override
	public final void onStart() {
	}
	
	@Override
	public final void onStop() {
		// Stopping is handled as a crash with cause 0.
		setState(0);
	}
	
	@Override
	public final boolean isSwimming() {
		return crashed;
	}
	
	@Override
	public final TireModel getControl() {
		return flybarController;
	}
	
	@Override
	public final void step() {
		XmlConfig xmlConfig = new XmlConfig(name);
		// Saves the controller's settings, together with the nominal rotor speed, to the config
		// file named after this aircraft.
		xmlConfig.saveControlSettings(flybarController, config.rotorOmega);
	}
	
	/**
	 * Copies the replay pose into the body and re-orthonormalises the rotation; all four rotors
	 * take the same speed. Expects inputDevice to be set, since the stick positions are written to
	 * it for display.
	 */
	@Override
	protected final void updateMotion() {
		Matrix3f poseRotation = pose.getRotation();
		rotation.set(0, 0, poseRotation.m00());
		rotation.set(0, 1, poseRotation.m01());
		rotation.set(0, 2, poseRotation.m02());
		rotation.set(1, 0, poseRotation.m10());
		rotation.set(1, 1, poseRotation.m11());
		rotation.set(1, 2, poseRotation.m12());
		rotation.set(2, 0, poseRotation.m20());
		rotation.set(2, 1, poseRotation.m21());
		rotation.set(2, 2, poseRotation.m22());
		GeometryMath.orthonormalize(rotation);
		Point3f posePosition = pose.getPosition();
		position.set(posePosition);
		Vector3f poseVelocity = pose.getVelocity();
		velocity.set(poseVelocity);
		tempVectorB.set(pose.getWind());
		omegaA = config.averageRotorOmega * pose.getRelativeOmega();
		omegaB = omegaA;
		omegaC = omegaA;
		omegaD = omegaA;
		stallRateForSound = pose.getStallRateForSound();
		stallRateForDisplay = pose.getStallRateForDisplay();
		tailSaturation = pose.getTailSaturation();
		rotorcraft.setFadeAmount(pose.getSmoke());
		// The crash is entered only once; a pose that stops crashing does not clear the flag here.
		if(pose.isCrashing() && !crashed) {
			rotorcraft.updateControllers(2);
			crashed = true;
		}
		
		inputDevice.setSensitivity(pose.getThrottle());
		inputDevice.setDeadZone(pose.getElevator());
		inputDevice.setExponent(pose.getAileron());
		inputDevice.setSaturation(pose.getRudder());
	}
	
	@Override
	protected final boolean processTick(long now, long delta) {
		boolean updated = false;
		if(eventHandler != null) {
			try {
				// Runs only when a status buffer is set, so statusIn exists. Any exception thrown
				// in this block is caught and ignored.
				statusIn.interpolate(statusRemote, now);
				if(updated = statusIn.isReady()) {
					// Marks the body as locked while the remote data lags.
					locked = statusIn.isLagging();
					// The crash flag is signed: a positive value means crashing, and zero or below
					// carries the smoke density. For example, -0.3 gives density 3. A positive
					// value that drops to zero or below is taken as a reset.
					if(statusRemote.isCrashingAndSmoke > 0.0F && !crashed) {
						rotorcraft.updateControllers(2);
						crashed = true;
					}
					
					if(statusRemote.isCrashingAndSmoke <= 0.0F
					&& prevCrashing > 0.0F) {
						resetState();
					}
					
					prevCrashing = statusRemote.isCrashingAndSmoke;
					if(statusRemote.isCrashingAndSmoke <= 0.0F) {
						rotorcraft.setFadeAmount(-statusRemote.isCrashingAndSmoke * 10.0F);
					} else {
						rotorcraft.setFadeAmount(0.0F);
					}
					
					// The remote pose overwrites the local one directly, after which the rotation
					// is re-orthonormalised.
					rotation.set(0, 0, statusRemote.rot00);
					rotation.set(0, 1, statusRemote.rot01);
					rotation.set(0, 2, statusRemote.rot02);
					rotation.set(1, 0, statusRemote.rot10);
					rotation.set(1, 1, statusRemote.rot11);
					rotation.set(1, 2, statusRemote.rot12);
					rotation.set(2, 0, statusRemote.rot20);
					rotation.set(2, 1, statusRemote.rot21);
					rotation.set(2, 2, statusRemote.rot22);
					GeometryMath.orthonormalize(rotation);
					position.setX(statusRemote.posX);
					position.setY(statusRemote.posY);
					position.setZ(statusRemote.posZ);
					velocity.setX(statusRemote.velX);
					velocity.setY(statusRemote.velY);
					velocity.setZ(statusRemote.velZ);
					omegaA = config.averageRotorOmega * statusRemote.relativeOmegaRotor;
					omegaB = omegaA;
					omegaC = omegaA;
					omegaD = omegaA;
					stallRateForSound = statusRemote.stallRateForSound;
					stallRateForDisplay = statusRemote.stallRateForDisplay;
					tailSaturation = statusRemote.tailSaturationForDisplay;
					inputDevice.setSensitivity(statusRemote.pitch);
					inputDevice.setDeadZone(statusRemote.nick);
					inputDevice.setExponent(statusRemote.roll);
					inputDevice.setSaturation(statusRemote.yaw);
				}
			} catch(Exception e) {
			}
		}
		
		return updated;
	}
	
	@Override
	public final void advance(long time) {
		// Sends only while connected and once the update interval has passed; for example, an
		// interval of 50 with the last send at 1000 waits until 1050.
		if(MultiplayerManager.getInstance()
		.isConnectionAlive()) {
			long now;
			if((now = Math.round(1.0E-6D * time)) >= lastSentTime
			+ MultiplayerManager.getInstance()
			.getUpdateInterval()) {
				statusOut.rot00 = rotation.get(0, 0);
				statusOut.rot01 = rotation.get(0, 1);
				statusOut.rot02 = rotation.get(0, 2);
				statusOut.rot10 = rotation.get(1, 0);
				statusOut.rot11 = rotation.get(1, 1);
				statusOut.rot12 = rotation.get(1, 2);
				statusOut.rot20 = rotation.get(2, 0);
				statusOut.rot21 = rotation.get(2, 1);
				statusOut.rot22 = rotation.get(2, 2);
				statusOut.posX = position.getX();
				statusOut.posY = position.getY();
				statusOut.posZ = position.getZ();
				statusOut.velX = velocity.getX();
				statusOut.velY = velocity.getY();
				statusOut.velZ = velocity.getZ();
				statusOut.efX = 0.0F;
				statusOut.efY = 0.0F;
				statusOut.efZ = 0.0F;
				statusOut.relativeOmegaRotor = 0.25F * (omegaA + omegaB + omegaC + omegaD)
				/ config.averageRotorOmega;
				statusOut.relativeOmegaRotorAxis = 0.25F * (omegaA + omegaB + omegaC + omegaD)
				/ config.averageRotorOmega;
				statusOut.stallRateForSound = stallRateForSound;
				statusOut.stallRateForDisplay = stallRateForDisplay;
				statusOut.tailSaturationForSound = 0.0F;
				statusOut.tailSaturationForDisplay = tailSaturation;
				if(crashed) {
					statusOut.isCrashing = 1.0F;
				} else {
					statusOut.isCrashing = 0.0F;
				}
				
				// Puts the fade level into the crash field as negative tenths; processTick on the
				// receiver reads it back by multiplying by -10.
				statusOut.isCrashing -= 0.1F * getIntensity(false);
				// Pitch is clamped just inside -1..1 before sending.
				float pitch = Math.max(-0.9999F, Math.min(0.9999F, flybarController.getWheel()
				.getSensitivity()));
				statusOut.pitch = pitch;
				statusOut.nick = flybarController.getWheel()
				.getSaturation();
				statusOut.roll = flybarController.getWheel()
				.getExponent();
				statusOut.yaw = flybarController.getWheel()
				.getDeadZone();
				statusOut.time = time;
				MultiplayerManager.getInstance()
				.broadcastStatus(statusOut);
				lastSentTime = now;
			}
		}
	}
	
	@Override
	public final float getAverageOmega() {
		return 0.25F * (omegaA + omegaB + omegaC + omegaD);
	}
	
	/**
	 * Rotors are numbered from 1; any index other than 2, 3 or 4 returns rotor A.
	 */
	@Override
	public final float getRotorSpeed(int rotor) {
		switch(rotor) {
		case 2:
			return omegaB / config.averageRotorOmega;
		case 3:
			return omegaC / config.averageRotorOmega;
		case 4:
			return omegaD / config.averageRotorOmega;
		default:
			return omegaA / config.averageRotorOmega;
		}
	}
	
	@Override
	public final float getRotorSpeedFraction() {
		// Uses the nominal rotorOmega, while getRotorAngle divides by averageRotorOmega.
		return (omegaA + omegaB + omegaC + omegaD) * 0.25F / config.rotorOmega;
	}
	
	@Override
	public final float getAxisY() {
		return (omegaA + omegaB + omegaC + omegaD) * 0.25F / config.rotorOmega;
	}
	
	@Override
	public final float getAxisX() {
		return stallRateForSound;
	}
	
	@Override
	public final float getAxisZ() {
		return stallRateForDisplay;
	}
	
	@Override
	public final void setStatusBuffer(PlayerStatusBuffer buffer) {
		eventHandler = buffer;
		// A null buffer clears the reader, so processTick does nothing.
		if(buffer == null) {
			statusIn = null;
			return;
		}
		
		statusIn = new StatusReader(buffer);
	}
	
	@Override
	public final void reset() {
		// Remote aircraft keep their flags. Without an active camera controller every assist flag
		// is off; otherwise each flag follows the controller.
		if(!remote) {
			if(!CameraController.getInstance()
			.isActive()) {
				flybarController.setForceMode(false);
				flybarController.setNoSteer(false);
				flybarController.setDirectSlip(false);
				flybarController.setTorqueMode(false);
				flybarController.setFixedSlip(false);
				return;
			}
			
			flybarController.setForceMode(CameraController.getInstance()
			.isCollectiveAssisted());
			flybarController.setNoSteer(CameraController.getInstance()
			.isPitchAssisted());
			flybarController.setDirectSlip(CameraController.getInstance()
			.isRollAssisted());
			flybarController.setTorqueMode(CameraController.getInstance()
			.isYawAssisted());
			flybarController.setFixedSlip(CameraController.getInstance()
			.isGuided());
		}
	}
	
	@Override
	public final float getRotorSpeed() {
		// 9.549296 is 30/pi: 200 rad/s gives 1909.9 rpm.
		return 9.549296F * config.rotorOmega;
	}
	
	@Override
	public final float getPitch() {
		// Returns the largest pitch angle converted from radians to degrees.
		return config.pitchAngleMinMax[1] * 180.0F / 3.1415927F;
	}
	
	@Override
	public final float getThrottle() {
		return 0.0F;
	}
	
	@Override
	public final float getGain() {
		return tailSaturation;
	}
	
	@Override
	public final float getStiffness() {
		return contactStiffness;
	}
	
	@Override
	public final float getDamping() {
		return contactViscosity;
	}
	
	@Override
	public final float getFriction() {
		return contactViscosityTangential;
	}
	
	@Override
	public final void copyPositionTo(Tuple3f target) {
		target.set(position);
	}
	
	@Override
	public final boolean isInactive() {
		return MouseCursorToggle.getInstance()
		.isEnabled();
	}
	
	@Override
	public final void notifyContact(DynamicBody body, boolean rigid) {
		// The first registration wins; a repeat call does not change the stored rigid flag.
		if(contactMap.containsKey(body)) {
			return;
		}
		
		contactMap.put(body, rigid);
	}
	
	@Override
	public final void notifyReleased(DynamicBody body) {
		if(contactMap.containsKey(body)) {
			contactMap.remove(body);
		}
	}
	
	/**
	 * contactBodies and contactPoints are read as parallel lists, with the count taken from
	 * contactBodies; each point is scaled by the collision detector's scale.
	 */
	private void initLabels() {
		float scale = collisionDetector.getScale();
		int size = config.contactBodies.size();
		labelPoints = new Point3f[size];
		labelTexts = new String[size];
		
		for(int i = 0; i < size; ++i) {
			labelTexts[i] = (String)config.contactBodies.get(i);
			labelPoints[i] = new Point3f(((Point3f)config.contactPoints.get(i)).getX() * scale,
			((Point3f)config.contactPoints.get(i)).getY() * scale,
			((Point3f)config.contactPoints.get(i)).getZ() * scale);
		}
	}
	
	@Override
	public final int getLabelCount() {
		return labelPoints.length;
	}
	
	@Override
	public final Point3f getLabelPoint(int index) {
		return labelPoints[index];
	}
	
	@Override
	public final String getLabelText(int index) {
		return labelTexts[index];
	}
	
	@Override
	public final Point3f getLabelAnchor(Point3f point) {
		// Returns a new zero point on every call and ignores the argument.
		return new Point3f();
	}
	
	@Override
	public final float getSpin() {
		return config.frictionCoefficientX;
	}
	
	@Override
	public final float getTilt() {
		return config.frictionCoefficientZ;
	}
	
	@Override
	public final ContactBody getContactBody() {
		float scale = rotorcraft.getScale();
		// The radius is twice the first primary value, times the model scale.
		return new ContactBody(this, rotorcraft.getPrimaryValue(0) * 2.0F * scale);
	}
	
	@Override
	public final int getSolverCount() {
		return 4;
	}
	
	/**
	 * One disk per rotor; any index outside 0..3 uses the second rotor's position. With up =
	 * (0,1,0), side is (0,0,1) and forward is up x side = (1,0,0).
	 */
	@Override
	public final ContactSolver getSolver(int index) {
		float scale = rotorcraft.getScale();
		float radius = rotorcraft.getPrimaryValue(index) * scale;
		float offset = rotorcraft.getSecondaryValue(index);
		float[] point;
		float[] axis;
		switch(index) {
		case 0:
			point = config.mainRotorPosition;
			axis = new float[] {
			0.0F, 1.0F, 0.0F
			};
			break;
		case 1:
			point = config.main2RotorPosition;
			axis = new float[] {
			0.0F, 1.0F, 0.0F
			};
			break;
		case 2:
			point = config.main3RotorPosition;
			axis = new float[] {
			0.0F, 1.0F, 0.0F
			};
			break;
		case 3:
			point = config.main4RotorPosition;
			axis = new float[] {
			0.0F, 1.0F, 0.0F
			};
			break;
		default:
			point = config.main2RotorPosition;
			axis = new float[] {
			0.0F, 1.0F, 0.0F
			};
			break;
		}
		
		Vector3f up = new Vector3f(axis[0], axis[1], axis[2]);
		Vector3f side = new Vector3f(0.0F, -up.getZ(), up.getY());
		Vector3f forward = new Vector3f();
		forward.cross(up, side);
		forward.normalize();
		up.normalize();
		side.normalize();
		Vector3f contactPoint = new Vector3f(point);
		contactPoint.addX(offset * up.getX());
		contactPoint.addY(offset * up.getY());
		contactPoint.addZ(offset * up.getZ());
		// The offset along the up axis is added before scaling, so it is scaled along with the
		// position.
		contactPoint.mul(scale);
		return new ContactSolver(this, contactPoint, forward, up, side, radius * config.mainRotorCrashSizeFactor, false);
	}
	
	@Override
	public final void setState(int cause) {
		// A second crash signal is ignored until resetState clears the flag.
		if(crashed) {
			return;
		}
		
		Sound.getInstance()
		.playCrash();
		// With reset-as-crash enabled, a crash resets the aircraft at once instead of starting the
		// timer.
		if(ViewSettings.getInstance()
		.isResetAsCrash()) {
			resetState();
			return;
		}
		
		crashed = true;
		// Three seconds in substeps; for example, a time step of 0.002 gives 1500.
		crashTimer = (int)Math.floor(3.0F / timeStep);
		rotorcraft.updateControllers(2);
	}
	
	@Override
	public final Vector3f getPosition() {
		// Returns the shared ZERO constant, so callers must not change it.
		return Vector3f.ZERO;
	}
	
	@Override
	public final void copySourcePosition(Vector3f target) {
		target.setZero();
	}
	
	@Override
	public final float getRadius() {
		return config.maxRadiusBlade;
	}
	
	@Override
	public final Vector3f getDirection() {
		// Returns the wind field itself, which is refilled on every substep or replay update.
		return tempVectorB;
	}
	
	@Override
	public final float getMass2() {
		return mass;
	}
	
	@Override
	public final int getRotorStep(int index) {
		return 5;
	}
	
	@Override
	public final int getPitchInput() {
		return 0;
	}
	
	@Override
	public final int getYawInput() {
		return 0;
	}
	
	public final Vector3f getWinchPosition() {
		return Vector3f.ZERO;
	}
	
	public final Vector3f getWinchDirection() {
		return Vector3f.ZERO;
	}
	
	@Override
	public final SmokeEmitterList getSmokeEmitters() {
		return config.gyro;
	}
	
	@Override
	public final void resetRotorSpeed() {
		omegaA = config.averageRotorOmega;
		omegaB = config.averageRotorOmega;
		omegaC = config.averageRotorOmega;
		omegaD = config.averageRotorOmega;
	}
	
	@Override
	public final boolean isAlive() {
		return true;
	}
	
	@Override
	public final Vector3f getRotorPosition(int rotor) {
		// Each rotor writes into its own scratch vector, so the returned object changes on the
		// next call for the same rotor.
		switch(rotor) {
		case 2:
			localToWorld(rotorOffsetB, config.rotorHeadPosition2);
			return rotorOffsetB;
		case 3:
			localToWorld(rotorOffsetC, config.rotorHeadPosition3);
			return rotorOffsetC;
		case 4:
			localToWorld(rotorOffsetD, config.rotorHeadPosition4);
			return rotorOffsetD;
		default:
			localToWorld(rotorOffsetA, config.rotorHeadPosition);
			return rotorOffsetA;
		}
	}
	
	@Override
	public final Vector3f getRotorVelocity(int rotor) {
		switch(rotor) {
		case 2:
			// computeWorldPoint results go to fields shared with getRotorAngularVelocity, which
			// reads the one for rotor A.
			computeWorldPoint(contactPointB, config.rotorHeadPosition2);
			return contactPointB;
		case 3:
			computeWorldPoint(contactPointC, config.rotorHeadPosition3);
			return contactPointC;
		case 4:
			computeWorldPoint(contactPointD, config.rotorHeadPosition4);
			return contactPointD;
		default:
			computeWorldPoint(contactPointA, config.rotorHeadPosition);
			return contactPointA;
		}
	}
	
	@Override
	public final float getLevel() {
		// 57.295776 is 180/pi, so this returns the same value as getPitch.
		return 57.295776F * config.pitchAngleMinMax[1];
	}
	
	public final float getRpm() {
		// Sum*15/(2*pi) equals the mean speed in rpm; for example, four rotors at 100 rad/s give
		// 954.9.
		return (omegaA + omegaB + omegaC + omegaD) * 15.0F / 6.2831855F;
	}
	
	@Override
	public final float getTorque() {
		// Reads the Y value of the summed power-train force from the last applyRegion; a crashed
		// aircraft returns 0.
		return wheelForce.getY();
	}
	
	@Override
	public final int getCount() {
		return 0;
	}
	
	public final Vector3f getResetPosition() {
		return position3;
	}
	
	@Override
	public final float[] getOffsets() {
		return config.cameraPosition;
	}
	
	@Override
	public final float getMinHeight() {
		return config.cameraAngle;
	}
	
	@Override
	public final void restoreState(RecordedFrame frame) {
		rotation.set(frame.rotation.m00(), frame.rotation.m01(), frame.rotation.m02(), frame.rotation.m10(),
		frame.rotation.m11(), frame.rotation.m12(), frame.rotation.m20(), frame.rotation.m21(),
		frame.rotation.m22());
		position.set(frame.position);
		velocity.set(frame.velocity);
		tempVectorB.set(frame.wind);
		omegaA = config.averageRotorOmega * frame.relativeOmega;
		omegaB = omegaA;
		omegaC = omegaA;
		omegaD = omegaA;
		stallRateForSound = frame.stallRateForSound;
		stallRateForDisplay = frame.stallRateForDisplay;
		rotorcraft.setFadeLevel(frame.rotorPhase);
		tailSaturation = frame.tailSaturation;
		// Unlike the network path, a frame at or below 0.7 clears the crash flag directly, without
		// a resetState.
		if(frame.crashing > 0.7F) {
			if(!crashed) {
				rotorcraft.updateControllers(2);
				crashed = true;
			}
		} else {
			crashed = false;
		}
		
		inputDevice.setSensitivity(frame.pitch);
		inputDevice.setDeadZone(frame.nick);
		inputDevice.setExponent(frame.roll);
		inputDevice.setSaturation(frame.yaw);
	}
	
	@Override
	public final float getIntensity(boolean relative) {
		// The relative form is the mean rotor speed over averageRotorOmega; otherwise it is the
		// fade level that advance sends in the crash field.
		if(relative) {
			return getRotorAngle(0);
		}
		
		return rotorcraft.getFadeLevel();
	}
	
	@Override
	public final float getAirflowFactor() {
		return 0.0F;
	}
	
	@Override
	public final int getOffset(int index) {
		return flightModeIndices[index];
	}
	
	@Override
	public final int getCount2() {
		// Switch position 1 or 2 picks a stored mode; 3 gives -3 and anything else -4, both of
		// which cut throttle in applyRegion.
		if(ControlManager.getIdleUpSwitch() == 1) {
			return flightModeIndices[0];
		} else if(ControlManager.getIdleUpSwitch() == 2) {
			return flightModeIndices[1];
		} else {
			return ControlManager.getIdleUpSwitch() == 3 ? -3 : -4;
		}
	}
	
	@Override
	public final void setIndices(int[] indices) {
		flightModeIndices[0] = indices[0];
		flightModeIndices[1] = indices[1];
	}
	
	@Override
	public final void flush() {
		XmlConfig xmlConfig;
		Element root;
		Element flightModeData;
		// Both indices are written only if the FlightModeData element and each child exist, but
		// the file is saved either way.
		if((root = (xmlConfig = new XmlConfig(name)).getRootElement2()) != null
		&& (flightModeData = root.getChild("FlightModeData")) != null) {
			Element idleUp1;
			if((idleUp1 = flightModeData.getChild("FlightModeIndexIdleUp1")) != null) {
				idleUp1.setText(new StringBuilder().append(flightModeIndices[0])
				.toString());
			}
			
			Element idleUp2;
			if((idleUp2 = flightModeData.getChild("FlightModeIndexIdleUp2")) != null) {
				idleUp2.setText(new StringBuilder().append(flightModeIndices[1])
				.toString());
			}
		}
		
		xmlConfig.save();
	}
	
	@Override
	public final void saveTrimSettings() {
		XmlConfig xmlConfig = new XmlConfig(name);
		xmlConfig.saveTrimSettings(flybarController);
	}
	
	public final int getFlapCount() {
		return 0;
	}
	
	@Override
	public final Vector3f getRotorAngularVelocity(int rotor) {
		// The rotor argument is not used; this returns rotor A's point from the last
		// getRotorVelocity call, turned into the body frame.
		inverseRotate(contactPointE, contactPointA);
		return contactPointE;
	}
	
	public final Vector3f getHookPosition() {
		return null;
	}
	
}
