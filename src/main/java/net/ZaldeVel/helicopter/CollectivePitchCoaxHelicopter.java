/*
 * Simulates a coaxial helicopter as one physics body whose two counter-rotating rotors share a
 * single head speed, omega. Each tick, applyRegion holds the craft in reset for a while and then
 * calls fly. fly runs the chain from sticks through the gyro to the servos, gets forces from both
 * rotors, advances the engine, and hands everything to sumForces. Ground contact is solved
 * implicitly in solveContact before any force is computed. Replays, remote players and recorded
 * frames skip this chain and copy pose, head speed and sticks straight into the same fields.
 * advance broadcasts the local state, and the many one-line getters expose omega, collective and
 * cyclic to the interfaces.
 */
package net.ZaldeVel.helicopter;

import Messages.RemoteStatus;
import Messages.RemoteStatusMessage21;

import java.util.HashMap;
import java.util.Iterator;

import net.ZaldeVel.aircraft2.CameraController;
import net.ZaldeVel.aircraft2.Resettable;
import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.camera.Turbulence;
import net.ZaldeVel.collision.SkyNode;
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
import net.ZaldeVel.rotor.BrushTire;
import net.ZaldeVel.rotor.FaultScheduler;
import net.ZaldeVel.rotor.Flapping;
import net.ZaldeVel.rotor.Governor;
import net.ZaldeVel.rotor.RollRestoringForce;
import net.ZaldeVel.rotor.RotorForces;
import net.ZaldeVel.rotor.SequenceTransform;
import net.ZaldeVel.rotor.SingleServoModel;
import net.ZaldeVel.rotor.SuspensionModel;
import net.ZaldeVel.rotor.TailRotor2;
import net.ZaldeVel.rotor.TireModel;
import net.ZaldeVel.rotor.Vehicle;
import net.ZaldeVel.rotor.WheelPhysics;
import net.ZaldeVel.view.MouseCursorToggle;

import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.MatrixMxNf;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;
import org.openmali.vecmath2.VectorNf;

/**
 * Coaxial helicopter with collective pitch: one engine turns both counter-rotating rotors at the
 * head speed of the throttle curve, the pitch curve sets the collective of both rotors, and yaw
 * is steered by differential collective (up to maxDiffPitch) instead of differential speed.
 * The lower rotor takes the cyclic, the upper one follows its flybar when paddle data is given.
 */
public final class CollectivePitchCoaxHelicopter extends PhysicsBody
  implements Transformable, ContactObserver, ContactSurfaceProvider, SolverHost, Attachable, Vector3Source, ScalarSource, SmokeSource, RotorEntity, Stateful, Resettable, Vehicle, Emitter {

    private HelicopterParameters config;
    private RotorcraftEntity model;
    private AxisTuning attachment;
    private boolean replay;
    /**
     * Written by setSpeed and read by getHalfHeight; nothing else in this class touches it.
     */
    private float halfHeight;
    /**
     * Reset ticks still to run before flight starts; refilled to 300 while applyRegion is told to
     * hold the reset.
     */
    private int resetTimer;
    /**
     * Ticks left until a crashed craft resets itself; set by setState and counted down in fly.
     */
    private int crashCountdown;
    private boolean crashed;
    /**
     * True while the commanded head speed is zero or less; passed to the inflow, fuselage and
     * rotor models.
     */
    private boolean autorotation;
    /**
     * Rounded time of the last broadcast; -1 so that the first call to advance can send at once.
     */
    private long lastSendTime;
    /**
     * Seconds of simulated flight, added to in fly and shown on the status line while recording.
     */
    private float flightTime;
    /**
     * The summed blade inertia from initRotors, reused as the pitch and roll damping coefficient
     * per rad/s of head speed in sumForces.
     */
    private float rotorDamping;

    private WheelPhysics lowerRotor;
    private WheelPhysics upperRotor;
    private Governor inflow;
    private Flapping flapping;
    private TireModel control;
    private RotorForces fuselage;
    private RollRestoringForce horizontalTail;
    private RollRestoringForce verticalTail;
    private TailRotor2 flybar;
    private MultiBladeModel gyro;
    private SingleServoModel engine;
    private SequenceTransform servos;
    private FaultScheduler faults;

    /**
     * Current head speed in rad/s, common to both rotors; stepped by the engine in fly, or copied
     * from replay and network data.
     */
    private float omega;
    /**
     * Target head speed from the throttle curve; fed to engine.step, and its fraction of
     * maxRotorOmega is reported by getThrottle.
     */
    private float rotorSpeed;
    /**
     * Servo outputs from the previous step; fly compares them with the new outputs to get the
     * servo rates.
     */
    private float collective;
    private float cyclicRoll;
    private float cyclicNick;
    /**
     * Yaw command as differential collective; computed at the end of fly and used by the rotors on
     * the next step, so it always lags by one step.
     */
    private float diffPitch;
    /**
     * Drag torques returned by the two rotors; their sum drives the engine step, and both are zero
     * while crashed.
     */
    private float lowerTorque;
    private float upperTorque;
    /**
     * Stall figures taken from the lower rotor, or from remote and recorded data; sent to sound,
     * display and the network.
     */
    private float stallRate;
    private float stallRateDisplay;
    /**
     * Crash value of the previous remote status, kept to detect the drop that marks a remote
     * reset.
     */
    private float lastCrashValue;

    /**
     * The 6x6 implicit contact system for linear and angular velocity; the LU factors and pivots
     * are reused until the contact data is flagged dirty again.
     */
    private MatrixMxNf jacobian = new MatrixMxNf(6, 6);
    private MatrixMxNf jacobianLU = new MatrixMxNf(6, 6);
    private VectorNf rhs = new VectorNf(6);
    private VectorNf solution = new VectorNf(6);
    private VectorNf pivots = new VectorNf(6);

    /**
     * Force and moment outputs of the lower rotor; after the upper rotor runs, they hold the sum
     * of both rotors.
     */
    private Vector3f thrust = new Vector3f();
    private Vector3f rotorMoment = new Vector3f();
    private Vector3f upperThrust = new Vector3f();
    private Vector3f upperMoment = new Vector3f();
    private Vector3f hubForce = new Vector3f();
    private Vector3f hubMoment = new Vector3f();
    private Vector3f upperHubForce = new Vector3f();
    private Vector3f upperHubMoment = new Vector3f();
    private Vector3f fuselageForce = new Vector3f();
    private Vector3f fuselageTorque = new Vector3f();
    private Vector3f hTailForce = new Vector3f();
    private Vector3f hTailTorque = new Vector3f();
    private Vector3f vTailForce = new Vector3f();
    private Vector3f vTailTorque = new Vector3f();
    /**
     * Scratch vector for rotating each body-frame force into the world frame before it is summed.
     */
    private Vector3f worldForce = new Vector3f();
    private Vector3f totalForce = new Vector3f();
    private Vector3f totalTorque = new Vector3f();
    /**
     * Induced airflow from the inflow model, or from replay and remote data; also sent in status
     * messages and returned by getPosition.
     */
    private Vector3f airVelocity = new Vector3f();
    private Vector3f contactForce = new Vector3f();
    private Vector3f contactTorque = new Vector3f();
    /**
     * Maps each DynamicBody reported by notifyContact to its Boolean direct flag; sumForces reads
     * this flag to pick how the body adds its load.
     */
    private HashMap attachedBodies = new HashMap();

    /**
     * Spawn or reset position; resetState moves the craft here when hasSavedState is set.
     */
    private Vector3f groundPoint = new Vector3f();
    /**
     * Orientation saved by onReset; starts as the identity.
     */
    private Matrix3f savedOrientation = new Matrix3f(1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f);
    /**
     * Head speed saved by onReset and restored by resetState; it is 0 until onReset runs, so a
     * fresh start has stopped rotors.
     */
    private float savedSpeed;
    private boolean hasSavedState;

    /**
     * Reused for every broadcast and every remote read, so no message objects are allocated per
     * tick.
     */
    private RemoteStatusMessage21 statusMessage = new RemoteStatusMessage21();
    private RemoteStatus statusBuffer = new RemoteStatus();
    private StatusReader statusReader;
    private String[] labels;
    private Point3f[] labelPoints;

    /**
     * The order matters here: timeStep is scaled before initRotors, because every component
     * receives the scaled step. resetState runs before the camera is given the start height and
     * position, and reset runs last to apply the assist flags.
     */
    public CollectivePitchCoaxHelicopter(String name, int index, SceneObject sceneObject, boolean floating, boolean replay, boolean headless) {
        super(name, 1, sceneObject, floating, replay, headless, false);
        this.replay = replay;
        this.model = (RotorcraftEntity) sceneObject;
        // config is set by loadConfig inside the superclass constructor
        this.timeStep *= this.config.timeFactor;
        this.initRotors();
        // held in reset for 300 ticks, counted down by applyRegion
        this.resetTimer = 300;
        this.groundPoint.set(this.targetPosition);
        this.lastSendTime = -1L;
        this.initLabels();
        // Replay and headless instances neither register with the camera controller nor feed it.
        if (!replay && !headless) {
            Registry.getInstance().setTarget(this);
            CameraController.getInstance().bindTarget(this, this.config.inertiaXx, this.config.inertiaYy, this.config.inertiaZz, this.lowerRotor.computeFriction(this.config.bladeRollAngleMinMax[1], this.config.rotorOmega));
        }
        this.resetState();
        if (!replay && !headless) {
            CameraController.getInstance().updateB(this.targetPosition.getY());
            CameraController.getInstance().updateAB(this.groundPoint.getX(), this.groundPoint.getZ());
            CameraController.getInstance().updateC(this.timeStep);
        }
        this.reset();
    }

    /** Both rotors share the blade geometry; the upper one turns the other way. */
    private void initRotors() {
        HelicopterParameters c = this.config;
        // Each blade is treated as a rod turning about its end, with inertia m*R*R/3. For example,
        // 2 blades of 0.1 kg at 0.6 m give 2/3*0.1*0.36 = 0.024.
        float bladeInertia = c.numberOfBlades / 3.0f * c.massBlade * c.maxRadiusBlade * c.maxRadiusBlade;
        this.rotorDamping = bladeInertia;
        this.lowerRotor = new BrushTire(this, c.rotorHeadPosition, c.numberOfBlades, c.chordLengthBlade, c.airDensity, c.maxRadiusBlade, c.minRadiusBlade, c.airResistanceMultiplierM * c.rotorTorqueMultiplier, c.airResistanceMultiplierN * c.rotorTorqueMultiplier, c.rotorLiftMultiplier, c.rotorLiftAutorotationMultiplier, c.senseOfOrientation, c.additionalLinearAirResistance, c.additionalLinearPitchAirResistance, c.stallAngle, c.stallAngle, c.eulerFlowMagicNumber3, c.tipLossFactor, c.verticalClimbFactor, c.rollNickCouplingForwardFlight, c.rotorOmega, c.rotorPhaseShift, c.stallLiftMultiplier, c.stallAirResistanceFactor);
        // Same as the lower rotor except for the hub position rotorHeadPosition2 and the negated
        // sense of rotation.
        this.upperRotor = new BrushTire(this, c.rotorHeadPosition2, c.numberOfBlades, c.chordLengthBlade, c.airDensity, c.maxRadiusBlade, c.minRadiusBlade, c.airResistanceMultiplierM * c.rotorTorqueMultiplier, c.airResistanceMultiplierN * c.rotorTorqueMultiplier, c.rotorLiftMultiplier, c.rotorLiftAutorotationMultiplier, -c.senseOfOrientation, c.additionalLinearAirResistance, c.additionalLinearPitchAirResistance, c.stallAngle, c.stallAngle, c.eulerFlowMagicNumber3, c.tipLossFactor, c.verticalClimbFactor, c.rollNickCouplingForwardFlight, c.rotorOmega, c.rotorPhaseShift, c.stallLiftMultiplier, c.stallAirResistanceFactor);
        this.inflow = new SuspensionModel(c.airDensity, c.maxRadiusBlade, c.minRadiusBlade, this, this.timeStep, c.groundEffectExponent, 0.0f, c.vortexIntensity, c.vortexIntensity, c.vortexDiffusion, c.vortexDiffusion, c.eulerFlowMagicNumbers2, c.eulerFlowMagicNumbers2Autorotation, c.groundEffectIntensity, c.tipLossFactor, c.eulerFlowMagicNumber4);
        this.flapping = new Flapping(c.maxRadiusBlade, this.timeStep, c.eulerFlowMagicNumber3);
        this.control = new TireModel(c.pitchAngleMinMax[1], c.bladeRollAngleMinMax, c.hillerRollAngleMinMax, c.bladeNickAngleMinMax, c.hillerNickAngleMinMax, c.yawRateMax, c.pitchCurves, c.throttleCurves, c.rollExpo, c.rollDualRate, c.rollDeadBand, c.nickExpo, c.nickDualRate, c.nickDeadBand, c.yawExpo, c.yawDualRate, c.yawDeadBand, c.pitchTrim, c.rollTrim, c.nickTrim, c.yawTrim, this.model.getWorld());
        this.control.setLeftCurve(c.vStabiExpoModeYaw);
        this.control.setRightCurve(c.vStabiExpoModeSwashplate);
        this.fuselage = new RotorForces(this, c.airDensity, c.faces, 1.0f);
        // 5.7 is the lift-curve slope of the fins and paddles
        this.horizontalTail = new RollRestoringForce(c.horizontalTailPosition, c.horizontalTailNormal, c.horizontalTailArea, this, 5.7f, c.airDensity);
        this.verticalTail = new RollRestoringForce(c.verticalTailPosition, c.verticalTailNormal, c.verticalTailArea, this, 5.7f, c.airDensity);
        // Without paddle data flybar stays null; resetState and fly check for that, and the upper
        // rotor then gets no cyclic.
        if (c.hasPaddleData) {
            this.flybar = new TailRotor2(this.timeStep, 5.7f, c.flybarLength, c.paddleArea, c.paddleMass, c.flybarMass, c.airDensity, c.hillerRollAngleMinMax, c.hillerNickAngleMinMax, this);
        }
        // the gyro's yaw command is a share of maxDiffPitch
        this.gyro = new MultiBladeModel(c.stabiRollGain, c.stabiRollHeadingHoldGain, c.bladeRollAngleMinMax, c.stabiNickGain, c.stabiNickHeadingHoldGain, c.stabiRollSensorQuality, c.bladeNickAngleMinMax, c.stabiNickSensorQuality, c.gyroSensorQuality, c.stabiRollFeedForwardFactors, new float[] { -1.0f, 1.0f }, c.gyroGain, c.gyroHeadingHoldGain, c.stabiNickFeedForwardFactors, this.timeStep, c.stabiRollRateMax, c.stabiNickRateMax, c.yawRateMax);
        // one engine accelerates the blades of both rotors
        this.engine = new SingleServoModel(c.omegaTorqueData, c.rotorOmega, c.maxRotorOmega, 2.0f * bladeInertia * c.mainRotorInertiaMultiplier, c.gearFrictionNormal, this.timeStep);
        // det is the determinant of the upper-left 2x2 block of the inertia matrix, which holds
        // the product term inertiaXy; impulseMatrix is the exact inverse of inertia. For example,
        // with Ixx 0.2, Iyy 0.3 and Ixy 0, det is 0.06 and the diagonal entries are 5, 3.33 and
        // 1/Izz.
        float det = c.inertiaXx * c.inertiaYy - c.inertiaXy * c.inertiaXy;
        this.inertia = new Matrix3f(c.inertiaXx, -c.inertiaXy, 0.0f, -c.inertiaXy, c.inertiaYy, 0.0f, 0.0f, 0.0f, c.inertiaZz);
        this.impulseMatrix = new Matrix3f(c.inertiaYy / det, c.inertiaXy / det, 0.0f, c.inertiaXy / det, c.inertiaXx / det, 0.0f, 0.0f, 0.0f, 1.0f / c.inertiaZz);
        this.mass = c.mass;
        this.servos = new SequenceTransform(c.servoMaxSpeed, c.servoClearance, this.timeStep);
        // The fault scheduler acts on the servos, the engine and the control; it is given null for
        // its other two inputs.
        this.faults = new FaultScheduler(this.servos, null, this.engine, this.control, null, this.timeStep);
    }

    @Override
    public final void loadConfig(final ConfigReader configReader) {
        this.config = new HelicopterParameters();
        this.config.readParameters(configReader);
    }

    @Override
    public final void setTargetPosition(final float x, final float y, final float z) {
        // Moving the spawn point drops any saved pose, so the next resetState does not put the
        // craft back where onReset last stored it.
        super.setTargetPosition(x, y, z);
        this.groundPoint.set(this.targetPosition);
        this.hasSavedState = false;
        // The camera controller is told the new ground position only outside replay and when not
        // on a slope.
        if (!this.replay && !this.getOnSlope()) {
            CameraController.getInstance().updateAB(this.groundPoint.getX(), this.groundPoint.getZ());
        }
    }

    @Override
    public final void onReset() {
        // Takes a snapshot of the current pose and head speed; resetState restores them only while
        // the camera controller is inactive.
        this.groundPoint.set(this.position);
        this.savedOrientation.set(this.rotation);
        this.savedSpeed = this.omega;
        this.hasSavedState = true;
        if (!this.replay && !this.getOnSlope()) {
            CameraController.getInstance().updateAB(this.groundPoint.getX(), this.groundPoint.getZ());
        }
    }

    @Override
    protected final void onEnabledChanged() {
        this.flightTime = 0.0f;
    }

    @Override
    public final void resetState() {
        // The superclass is reset first, then every component, and only then the craft's own
        // flags.
        super.resetState();
        super.updateHeading();
        this.lowerRotor.reset();
        this.upperRotor.reset();
        // The idle-up state is reset only when the input is a joystick.
        if (this.attachment instanceof JoystickManager) {
            ControlManager.getConfiguredInstance((JoystickManager) this.attachment).resetIdleUpState();
        }
        this.inflow.reset();
        this.flapping.reset();
        this.control.resetState();
        if (this.flybar != null) {
            this.flybar.reset();
        }
        this.gyro.reset();
        this.servos.reset();
        this.engine.reset();
        this.crashed = false;
        this.crashCountdown = 0;
        this.lastCrashValue = 0.0f;
        this.stallRate = 0.0f;
        this.omega = this.savedSpeed;
        // Starts in autorotation; a restored pose or an active camera controller clears the flag
        // below.
        this.autorotation = true;
        if (!this.replay && !this.getOnSlope()) {
            CameraController.getInstance().abortAll();
        }
        // A saved pose is put back only when the camera controller is not flying the craft.
        if (this.hasSavedState && !CameraController.getInstance().isActive()) {
            this.setPosition(this.groundPoint);
            this.rotation.set(this.savedOrientation);
            this.autorotation = false;
        }
        // an active camera controller starts the craft airborne at nominal head speed
        if (!this.replay && CameraController.getInstance().isActive()) {
            this.autorotation = false;
            this.omega = this.config.rotorOmega;
            CameraController.getInstance().computeTransform(this.position, this.rotation, this.velocity);
            CameraController.getInstance().stepModes();
        }
        // Faults, flight time and the flight recorder restart last, after the pose is final.
        this.faults.reset();
        this.flightTime = 0.0f;
        FlightRecorder.getInstance().restart();
    }

    @Override
    public final void applyRegion(final boolean holdReset, final int index, final int count) {
        // The rotation is integrated and the control updated before the reset check, so stick
        // input keeps flowing even while the craft is held.
        this.integrateRotation();
        if (this.model.getTertiaryControl() != null) {
            this.model.getTertiaryControl().setSpeed(this.control.getLeftBlend());
        }
        this.faults.tick();
        this.control.update(true);
        // Starting from 300 and without hold, ticks 1 to 300 each reset the craft and return; the
        // first call to fly comes on tick 301. A hold refills the counter and starts the count
        // again.
        if (this.resetTimer > 0) {
            this.resetTimer = holdReset ? 300 : this.resetTimer - 1;
            this.resetState();
            return;
        }
        // bodyData may be null when the solver has nothing for this body; fly then treats the
        // craft as airborne.
        this.fly(ConstraintSolver.getInstance().getBodyData((Transformable) this));
    }

    /** One step of flight from the ground contact and the transmitter outputs that control holds. */
    final void fly(final ContactInfo bodyData) {
        // Contact is solved first, so that every force below uses the velocities after the
        // implicit contact step.
        final boolean inContact = bodyData != null && bodyData.inContact;
        if (inContact) {
            this.solveContact(bodyData);
        }
        // the throttle curve sets the head speed; at or below 0 the rotors run free
        this.rotorSpeed = this.control.getRightBlend() * this.config.maxRotorOmega;
        // For example, a right blend of 0.8 with maxRotorOmega 200 gives a target of 160 rad/s; a
        // blend of 0 switches to autorotation.
        this.autorotation = this.rotorSpeed <= 0.0f;
        this.flightTime += this.timeStep;
        // Outside replay, tempVectorB receives the turbulence vector in the world frame and
        // tempVectorC its body-frame copy; the airframe loads below and the air speed both read
        // them.
        if (!this.replay) {
            CameraController.getInstance().updateFrame();
            Turbulence.getInstance().computeSimplePosition(this.tempVectorB);
            this.inverseRotate(this.tempVectorC, this.tempVectorB);
        }
        this.inflow.update();
        this.fuselage.accumulate(this.fuselageForce, this.fuselageTorque, this.tempVectorB, false, this.omega, this.autorotation);
        this.horizontalTail.applyForce(this.hTailForce, this.hTailTorque, this.tempVectorB);
        this.verticalTail.applyForce(this.vTailForce, this.vTailTorque, this.tempVectorB);
        float rollInput = this.control.getLateralForce();
        float nickInput = this.control.getOverturnMoment();
        // Each stick deflection is normalized by its maximum blade angle and scaled to a rate. For
        // example, half the maximum roll angle with stabiRollRateMax 4 gives a target of 2.
        this.gyro.setTargets(rollInput / this.config.bladeRollAngleMinMax[1] * this.config.stabiRollRateMax, nickInput / this.config.bladeNickAngleMinMax[1] * this.config.stabiNickRateMax, this.control.getSteerInput());
        // hold loops cannot wind up against the ground
        if (this.gyro.isRollHold()) {
            if (inContact) {
                this.gyro.resetRollHold();
            } else {
                // The roll loop is fed the negated Z angular rate, while the nick loop below gets
                // the X rate unchanged.
                rollInput = this.gyro.stepRoll(-this.angularVelocity.getZ(), rollInput, this.control.getLeftMode());
            }
        }
        if (this.gyro.isNickHold()) {
            if (inContact) {
                this.gyro.resetNickHold();
            } else {
                nickInput = this.gyro.stepNick(this.angularVelocity.getX(), nickInput, this.control.getLeftMode());
            }
        }
        // The collective command is scaled by vStabiPitchFactor before it reaches the servos.
        this.servos.update(this.control.getLongitudinalForce() * this.config.vStabiPitchFactor, rollInput, nickInput);
        // servo rates over one step, scaled by 1000, except while the camera controller flies
        float collectiveRate = 0.0f;
        float rollRate = 0.0f;
        float nickRate = 0.0f;
        if (!CameraController.getInstance().isActive()) {
            // The rates are taken before the fields are overwritten. For example, a collective
            // step from 0.100 to 0.102 gives a rate of 2.
            collectiveRate = (this.servos.getZeroSequence() - this.collective) * 1000.0f;
            rollRate = (this.servos.getBeta() - this.cyclicRoll) * 1000.0f;
            nickRate = (this.servos.getAlpha() - this.cyclicNick) * 1000.0f;
        }
        this.collective = this.servos.getZeroSequence();
        this.cyclicRoll = this.servos.getBeta();
        this.cyclicNick = this.servos.getAlpha();
        // The flybar rates, scaled by paddlePitchFactor, become the upper rotor's cyclic; without
        // a flybar both stay 0.
        float flybarRoll = 0.0f;
        float flybarNick = 0.0f;
        if (this.flybar != null) {
            flybarRoll = this.config.paddlePitchFactor * this.flybar.getRateX();
            flybarNick = this.config.paddlePitchFactor * this.flybar.getRateZ();
        }
        final float maxImpulse = ConstraintSolver.getInstance().getMaxImpulse();
        // airSpeed is the length of offset minus tempVectorC.
        final float airSpeed = FastMath.sqrt((this.offset.getX() - this.tempVectorC.getX()) * (this.offset.getX() - this.tempVectorC.getX()) + (this.offset.getY() - this.tempVectorC.getY()) * (this.offset.getY() - this.tempVectorC.getY()) + (this.offset.getZ() - this.tempVectorC.getZ()) * (this.offset.getZ() - this.tempVectorC.getZ()));
        // The inflow model sees the summed speed of both rotors.
        this.inflow.step(this.lowerRotor.getSpeed() + this.upperRotor.getSpeed(), this.offset.getY(), airSpeed, maxImpulse, this.autorotation);
        this.inflow.copyPosition(this.airVelocity);
        if (!this.crashed) {
            // differential collective: more pitch on one rotor, less on the other, so their drag
            // torques no longer cancel
            this.lowerTorque = this.lowerRotor.computeContact(this.collective + this.diffPitch, collectiveRate, this.cyclicRoll, rollRate, this.cyclicNick, nickRate, this.thrust, this.rotorMoment, this.hubForce, this.hubMoment, this.airVelocity, this.omega, this.tempVectorB, this.autorotation, true, 0, false);
            this.upperTorque = this.upperRotor.computeContact(this.collective - this.diffPitch, collectiveRate, flybarRoll, 0.0f, flybarNick, 0.0f, this.upperThrust, this.upperMoment, this.upperHubForce, this.upperHubMoment, this.airVelocity, this.omega, this.tempVectorB, this.autorotation, true, 0, false);
            // From here on, thrust, rotorMoment, hubForce and hubMoment hold the totals of both
            // rotors.
            this.thrust.add(this.upperThrust);
            this.rotorMoment.add(this.upperMoment);
            this.hubForce.add(this.upperHubForce);
            this.hubMoment.add(this.upperHubMoment);
        } else {
            // A crashed craft gets no rotor forces or torques, so the engine sees no rotor drag.
            this.lowerTorque = 0.0f;
            this.upperTorque = 0.0f;
            this.thrust.setZero();
            this.rotorMoment.setZero();
            this.hubForce.setZero();
            this.hubMoment.setZero();
        }
        // Flapping acts on the combined thrust.
        this.flapping.apply(this.thrust, maxImpulse);
        this.gyro.updateYaw(this.angularVelocity.getY(), this.control.getLeftMode(), this.omega);
        // The stall figures for sound and display come from the lower rotor only.
        this.stallRate = this.lowerRotor.getSlipRatio();
        this.stallRateDisplay = this.lowerRotor.getTorque();
        if (this.flybar != null) {
            // The static beginFrame runs before the flybar update.
            TailRotor2.beginFrame();
            this.flybar.update(this.control.getAligningTorque(), this.control.getResidualTorque(), this.omega);
        }
        // When the countdown reaches zero the craft resets and the step ends before the engine and
        // force updates. For example, with timeStep 0.002 the countdown starts at 1500.
        if (this.crashed && this.crashCountdown > 0) {
            --this.crashCountdown;
            if (this.crashCountdown == 0) {
                this.resetState();
                return;
            }
        }
        // the drag torque of the lower rotor acts against its sense on the body
        this.diffPitch = -this.config.senseOfOrientation * this.gyro.yawCorrection(this.angularVelocity.getY(), this.control.getLeftMode()) * this.config.maxDiffPitch;
        // The engine advances omega toward rotorSpeed against the summed drag torque scaled by
        // rotorTorqueMultiplier.
        this.omega = this.engine.step(this.omega, this.rotorSpeed, this.config.rotorTorqueMultiplier * (this.lowerTorque + this.upperTorque), 0.0f, this.crashed);
        this.sumForces(bodyData, inContact);
    }

    /** Adds rotor, airframe, load and gravity forces and applies them for one step. */
    private void sumForces(final ContactInfo bodyData, final boolean inContact) {
        this.totalForce.setZero();
        this.totalTorque.setZero();
        // Attached loads count only while not crashed. Bodies flagged direct get updateVelocity,
        // rope bodies get addEndForce, and both add into contactForce and contactTorque.
        if (!this.crashed && !this.attachedBodies.isEmpty()) {
            this.contactForce.setZero();
            this.contactTorque.setZero();
            final Iterator iterator = this.attachedBodies.keySet().iterator();
            while (iterator.hasNext()) {
                final DynamicBody body = (DynamicBody) iterator.next();
                if ((Boolean) this.attachedBodies.get(body)) {
                    body.updateVelocity(this.contactForce, this.contactTorque);
                } else if (body instanceof RopeBody) {
                    ((RopeBody) body).addEndForce(this.contactForce, this.contactTorque);
                }
            }
            // The total force is summed in world axes and the total torque in body axes, so the
            // load torque is rotated into the body frame.
            this.totalForce.set(this.contactForce);
            this.inverseRotate(this.totalTorque, this.contactTorque);
        }
        // Tail forces are rotated from body to world; the fuselage load counts only when airborne.
        this.rotateVector(this.worldForce, this.hTailForce);
        this.totalForce.add(this.worldForce);
        this.rotateVector(this.worldForce, this.vTailForce);
        this.totalForce.add(this.worldForce);
        if (!inContact) {
            this.rotateVector(this.worldForce, this.fuselageForce);
            this.totalForce.add(this.worldForce);
            this.totalTorque.add(this.fuselageTorque);
        }
        this.totalForce.add(this.hubForce);
        // Gravity uses config.mass, the same value initRotors copied into this.mass.
        this.totalForce.addY(-this.config.mass * 9.81f);
        // rotor thrust pushing into the contact surface is limited to 12 g
        if (inContact) {
            // inward is the thrust component along the contact force. If its share per unit force
            // falls below -12 mass, the thrust is scaled so that share is exactly -12 mass. For
            // example, with mass 2 a share of -48 is capped at -24 by halving the thrust.
            final float inward = bodyData.force.dot(this.thrust);
            final float impulseLength = bodyData.force.length();
            if (inward < 0.0f && inward / impulseLength < -12.0f * this.mass) {
                this.thrust.mul(-impulseLength / inward * 12.0f * this.mass);
            }
        }
        this.totalForce.add(this.thrust);
        this.totalTorque.add(this.hTailTorque);
        this.totalTorque.add(this.vTailTorque);
        this.totalTorque.add(this.hubMoment);
        // the rotors damp pitch and roll, a stopped rotor still at 30% of nominal speed
        final float damping = this.rotorDamping * Math.max(this.omega, 0.3f * this.config.rotorOmega);
        // On the ground, roll and pitch get only 10% of the rotor moment and damping; yaw always
        // gets the full rotor moment.
        final float share = inContact ? 0.1f : 1.0f;
        this.totalTorque.addX(share * (this.rotorMoment.getX() - damping * this.angularVelocity.getX()));
        this.totalTorque.addZ(share * (this.rotorMoment.getZ() - damping * this.angularVelocity.getZ()));
        this.totalTorque.addY(this.rotorMoment.getY());
        this.applyForce(this.totalForce, this.totalTorque);
    }

    /** Implicit step of the contact: crash on a hard hit, then solve the 6x6 system. */
    private void solveContact(final ContactInfo bodyData) {
        if (bodyData.dirty) {
            // A crash needs the velocity component along the contact force to be below
            // -maximalContactVelocity*surfaceId. For example, with a limit of 3 and surfaceId 1,
            // hitting at 4 m/s along the normal crashes.
            if (!this.crashed && this.velocity.dot(bodyData.force) < -this.config.maximalContactVelocity * bodyData.surfaceId * bodyData.force.length()) {
                // tip the airframe onto its side before crashing
                final float m01 = this.rotation.m01();
                final float m11 = this.rotation.m11();
                final float m21 = this.rotation.m21();
                // The second column takes the third, and the third takes the negated old second,
                // which is a quarter turn about the first body axis. setState then either crashes
                // the craft or resets it at once.
                this.rotation.m01(this.rotation.m02());
                this.rotation.m11(this.rotation.m12());
                this.rotation.m21(this.rotation.m22());
                this.rotation.m02(-m01);
                this.rotation.m12(-m11);
                this.rotation.m22(-m21);
                this.setState(0);
            }
            final float acceleration = bodyData.force.length() / this.mass;
            // impact load in g, clamped to [0.2, 10], over a speed factor capped at 100 (10 crashed)
            final float load = Math.max(0.2f, Math.min(10.0f, acceleration / 9.81f));
            final float speedFactor = Math.min(this.crashed ? 10.0f : 100.0f, 1.0f + 30.0f * this.offset.length());
            final float weight = load / speedFactor;
            // Contact force and torque are scaled together so that the contact acceleration never
            // exceeds 1000 m/s2.
            if (acceleration > 1000.0f) {
                bodyData.force.mul(1000.0f / acceleration);
                bodyData.torque.mul(1000.0f / acceleration);
            }
            // Once contactCount reaches 300, the body is pushed out by maxPenetration along the
            // contact force direction; a zero force is skipped to avoid dividing by zero.
            if (bodyData.contactCount >= 300) {
                final float impulseLength = bodyData.force.length();
                if (impulseLength > 0.0f) {
                    this.position.addX(bodyData.force.getX() * bodyData.maxPenetration / impulseLength);
                    this.position.addY(bodyData.force.getY() * bodyData.maxPenetration / impulseLength);
                    this.position.addZ(bodyData.force.getZ() * bodyData.maxPenetration / impulseLength);
                }
            }
            this.jacobian.setZero();
            // The back-facing case builds blocks that also hold the friction matrices, while the
            // other case uses damping only. Every block is scaled by weight.
            if (GeometryMath.isBackFacing(bodyData.force, this.velocity)) {
                GeometryMath.fillDiagonalBlockSum(this.jacobian, this.timeStep, this.mass, bodyData.dampingMatrix, bodyData.frictionMatrix, weight);
                GeometryMath.fillCoupledBlock(this.jacobian, this.timeStep, bodyData.dampingTorqueMatrix, bodyData.frictionTorqueMatrix, this.rotation, weight);
                GeometryMath.fillTransposedCoupledBlock(this.jacobian, this.timeStep, bodyData.dampingTorqueTransposed, bodyData.frictionTorqueTransposed, this.rotation, weight);
                GeometryMath.fillSchurBlockWithOffset(this.jacobian, this.timeStep, bodyData.dampingAngularMatrix, bodyData.frictionAngularMatrix, this.rotation, this.inertia, weight);
            } else {
                GeometryMath.fillDiagonalBlock(this.jacobian, this.timeStep, this.mass, bodyData.dampingMatrix, weight);
                GeometryMath.fillOffDiagonalBlock(this.jacobian, this.timeStep, bodyData.dampingTorqueMatrix, this.rotation, weight);
                GeometryMath.fillTransposedBlock(this.jacobian, this.timeStep, bodyData.dampingTorqueTransposed, this.rotation, weight);
                GeometryMath.fillSchurBlock(this.jacobian, this.timeStep, bodyData.dampingAngularMatrix, this.rotation, this.inertia, weight);
            }
            bodyData.dirty = false;
            this.jacobian.LUD(this.jacobianLU, this.pivots);
        }
        // The linear rows are momentum plus one step of contact impulse, and fillVectorCoupled
        // fills the angular rows. Solving gives the new linear and angular velocity in one
        // implicit step.
        this.rhs.setValue(0, this.mass * this.velocity.getX() + this.timeStep * bodyData.force.getX());
        this.rhs.setValue(1, this.mass * this.velocity.getY() + this.timeStep * bodyData.force.getY());
        this.rhs.setValue(2, this.mass * this.velocity.getZ() + this.timeStep * bodyData.force.getZ());
        GeometryMath.fillVectorCoupled(this.rhs, this.timeStep, this.angularVelocity, bodyData.torque, this.rotation, this.inertia);
        this.solution.LUDBackSolve(this.jacobianLU, this.rhs, this.pivots);
        this.velocity.set(this.solution.getValue(0), this.solution.getValue(1), this.solution.getValue(2));
        this.angularVelocity.set(this.solution.getValue(3), this.solution.getValue(4), this.solution.getValue(5));
        // updateRotatedVelocity refreshes offset from the new velocity before the speed checks
        // below.
        this.updateRotatedVelocity();
        // a landed craft stops turning and creeping
        final float planarSpeedSquared = this.offset.getX() * this.offset.getX() + this.offset.getZ() * this.offset.getZ();
        // Below 0.1 m/s of planar speed, yaw rotation stops and the gyro lag is reset. Below about
        // 0.055 m/s, offset's planar part is zeroed and velocity is rebuilt from it.
        if (planarSpeedSquared < 0.01 && !this.crashed) {
            this.angularVelocity.setY(0.0f);
            this.gyro.resetLag();
        }
        this.updateSkewMatrices();
        if (planarSpeedSquared < 0.003 && !this.crashed) {
            this.offset.setX(0.0f);
            this.offset.setZ(0.0f);
            this.rotateVector(this.velocity, this.offset);
        }
    }

    @Override
    public final void setAxisTuning(final AxisTuning attachment) {
        this.attachment = attachment;
        // A joystick is also wired into the control as its input wheel.
        if (attachment instanceof JoystickManager) {
            this.control.setWheel((JoystickManager) attachment);
        }
    }

    @Override public final AxisTuning getAxisTuning() { return this.attachment; }

    @Override
    public final void onFrame() {
        // The input attachment is reset once per frame.
        if (this.attachment != null) {
            this.attachment.reset();
        }
    }

    @Override
    public final String getTypeName() {
        final StatusLabels l = this.model.getWorld().getAppSettings().getStatusLabels();
        // while recording live, only the flight time is shown
        if (this.pose == null && this.enabled) {
            return String.format("%s. %s: %5.1fs", l.recording, l.recordingTime, this.flightTime);
        }
        switch (this.model.getWorld().getViewMode()) {
        case 1:
            return String.format("%s: x: %7.1f   y: %7.1f    z: %7.1f ", l.position, this.position.getX(), this.position.getY(), this.position.getZ());
        case 2:
            if (this.pose == null) {
                final SkyNode sky = Simulator.getInstance().getHud().getAirport();
                if (sky == null) {
                    return "";
                }
                final Vector3f light = sky.getDirection2();
                return String.format("%s: x: %7.4f   y: %7.4f    z: %7.4f ", l.lightDirection, light.getX(), light.getY(), light.getZ());
            }
            // a replay shows the flight readout here too
        case 0:
            // 0.159... is 1/(2*pi); omega*30/pi is rev/min
            return String.format("%s: % 5.1fm - %s: % 4.1fm/s - %s: %4.1fkm/h - %s: %4.1fkm/h %s: %5.1f\u00b0 %s: %5.1fHz : %4.0f %s", l.height, this.position.getY(), l.rateOfAscent, this.velocity.getY(), l.groundSpeed, 3.6 * Math.sqrt(this.velocity.getX() * this.velocity.getX() + this.velocity.getZ() * this.velocity.getZ()), l.windSpeed, this.tempVectorB.length() * 3.6, l.pitch, 57.29577951308232 * this.collective, l.yaw, 0.15915494309189535 * this.control.getSteerInput(), this.omega * 30.0f / 3.141592653589793, l.unitUmin);
        default:
            return "";
        }
    }

    @Override public final float getHalfHeight() { return this.halfHeight; }
    @Override public final void setSpeed(final float halfHeight) { this.halfHeight = halfHeight; }
    @Override public final void onStop() { this.setState(0); }
    @Override public final boolean isSwimming() { return this.crashed; }
    @Override public final TireModel getControl() { return this.control; }
    /**
     * Writes the control settings and maxRotorOmega to the craft's XML configuration.
     */
    @Override public final void step() { new XmlConfig(this.name).saveControlSettings(this.control, this.config.maxRotorOmega); }
    @Override public final void saveTrimSettings() { new XmlConfig(this.name).saveTrimSettings(this.control); }

    @Override
    protected final void updateMotion() {
        // Replay path: pose, wind, induced flow, head speed and sticks are copied from the
        // recorded pose, and the flight chain is skipped.
        this.rotation.set(this.pose.getRotation());
        GeometryMath.orthonormalize(this.rotation);
        this.position.set(this.pose.getPosition());
        this.velocity.set(this.pose.getVelocity());
        this.airVelocity.set(this.pose.getInducedVelocity());
        this.tempVectorB.set(this.pose.getWind());
        this.omega = this.config.rotorOmega * this.pose.getRelativeOmega();
        this.stallRate = this.pose.getStallRateForSound();
        this.stallRateDisplay = this.pose.getStallRateForDisplay();
        // A crash is latched, so controllers are updated only on its first frame.
        if (this.pose.isCrashing() && !this.crashed) {
            this.model.updateControllers(2);
            this.crashed = true;
        }
        this.model.setFadeAmount(this.pose.getSmoke());
        this.setSticks(this.pose.getThrottle(), this.pose.getElevator(), this.pose.getAileron(), this.pose.getRudder());
    }

    /**
     * Writes the four stick values into the attachment's sensitivity, dead zone, exponent and
     * saturation; attachment must not be null here.
     */
    private void setSticks(final float pitch, final float nick, final float roll, final float yaw) {
        this.attachment.setSensitivity(pitch);
        this.attachment.setDeadZone(nick);
        this.attachment.setExponent(roll);
        this.attachment.setSaturation(yaw);
    }

    @Override
    protected final boolean processTick(final long time, final long previousTime) {
        if (this.eventHandler == null) {
            return false;
        }
        try {
            this.statusReader.interpolate(this.statusBuffer, time);
            if (!this.statusReader.isReady()) {
                return false;
            }
            final RemoteStatus s = this.statusBuffer;
            this.locked = this.statusReader.isLagging();
            if (s.isCrashingAndSmoke > 0.0f && !this.crashed) {
                this.model.updateControllers(2);
                this.crashed = true;
            }
            // a positive crash value that drops to zero or below marks a reset of the remote copy
            if (s.isCrashingAndSmoke <= 0.0f && this.lastCrashValue > 0.0f) {
                this.resetState();
            }
            this.lastCrashValue = s.isCrashingAndSmoke;
            // Values of zero or below carry smoke; for example, -0.05 gives a fade of 0.5,
            // matching the encoding in advance.
            this.model.setFadeAmount(s.isCrashingAndSmoke <= 0.0f ? -s.isCrashingAndSmoke * 10.0f : 0.0f);
            this.rotation.set(s.rot00, s.rot01, s.rot02, s.rot10, s.rot11, s.rot12, s.rot20, s.rot21, s.rot22);
            GeometryMath.orthonormalize(this.rotation);
            this.position.set(s.posX, s.posY, s.posZ);
            this.velocity.set(s.velX, s.velY, s.velZ);
            this.airVelocity.set(s.efX, s.efY, s.efZ);
            // Head speed arrives as a share of rotorOmega and is scaled back to rad/s.
            this.omega = this.config.rotorOmega * s.relativeOmegaRotor;
            this.stallRate = s.stallRateForSound;
            this.stallRateDisplay = s.stallRateForDisplay;
            this.setSticks(s.pitch, s.nick, s.roll, s.yaw);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public final void advance(final long time) {
        if (!MultiplayerManager.getInstance().isConnectionAlive()) {
            return;
        }
        // time is scaled by 1e-6 and rounded before being compared with the update interval.
        final long round = Math.round(1.0E-6 * time);
        if (round < this.lastSendTime + MultiplayerManager.getInstance().getUpdateInterval()) {
            return;
        }
        final RemoteStatusMessage21 m = this.statusMessage;
        m.rot00 = this.rotation.m00();
        m.rot01 = this.rotation.m01();
        m.rot02 = this.rotation.m02();
        m.rot10 = this.rotation.m10();
        m.rot11 = this.rotation.m11();
        m.rot12 = this.rotation.m12();
        m.rot20 = this.rotation.m20();
        m.rot21 = this.rotation.m21();
        m.rot22 = this.rotation.m22();
        m.posX = this.position.getX();
        m.posY = this.position.getY();
        m.posZ = this.position.getZ();
        m.velX = this.velocity.getX();
        m.velY = this.velocity.getY();
        m.velZ = this.velocity.getZ();
        m.efX = this.airVelocity.getX();
        m.efY = this.airVelocity.getY();
        m.efZ = this.airVelocity.getZ();
        // Both relative-speed fields carry the one shared head speed; the tail saturation fields
        // are always 0 here.
        m.relativeOmegaRotor = this.omega / this.config.rotorOmega;
        m.relativeOmegaRotorAxis = m.relativeOmegaRotor;
        m.stallRateForSound = this.stallRate;
        m.stallRateForDisplay = this.stallRateDisplay;
        m.tailSaturationForSound = 0.0f;
        m.tailSaturationForDisplay = 0.0f;
        // positive means crashed; the smoke intensity rides along as a negative tenth
        m.isCrashing = (this.crashed ? 1.0f : 0.0f) - 0.1f * this.getIntensity(false);
        // The pitch stick is clamped to plus or minus 0.9999 before sending.
        m.pitch = Math.max(-0.9999f, Math.min(0.9999f, this.control.getWheel().getSensitivity()));
        m.nick = this.control.getWheel().getSaturation();
        m.roll = this.control.getWheel().getExponent();
        m.yaw = this.control.getWheel().getDeadZone();
        m.time = time;
        MultiplayerManager.getInstance().broadcastStatus(m);
        this.lastSendTime = round;
    }

    @Override
    public final void restoreState(final RecordedFrame frame) {
        this.rotation.set(frame.rotation);
        this.position.set(frame.position);
        this.velocity.set(frame.velocity);
        this.airVelocity.set(frame.inducedVelocity);
        this.tempVectorB.set(frame.wind);
        this.omega = this.config.rotorOmega * frame.relativeOmega;
        this.stallRate = frame.stallRateForSound;
        this.stallRateDisplay = frame.stallRateForDisplay;
        this.model.setFadeLevel(frame.rotorPhase);
        // Unlike processTick, the crash state here follows the frame both ways: above 0.7 crashed,
        // otherwise not.
        if (frame.crashing > 0.7f) {
            if (!this.crashed) {
                this.model.updateControllers(2);
                this.crashed = true;
            }
        } else {
            this.crashed = false;
        }
        this.setSticks(frame.pitch, frame.nick, frame.roll, frame.yaw);
    }

    @Override
    public final void setStatusBuffer(final PlayerStatusBuffer eventHandler) {
        this.eventHandler = eventHandler;
        // Each new handler gets a fresh StatusReader, and null clears both.
        this.statusReader = eventHandler == null ? null : new StatusReader(eventHandler);
    }

    @Override
    public final void reset() {
        if (this.replay) {
            return;
        }
        final CameraController camera = CameraController.getInstance();
        final boolean active = camera.isActive();
        this.control.setNoSteer(active && camera.isPitchAssisted());
        this.control.setDirectSlip(active && camera.isRollAssisted());
        this.control.setTorqueMode(active && camera.isYawAssisted());
        this.control.setForceMode(active && camera.isCollectiveAssisted());
        this.control.setFixedSlip(active && camera.isGuided());
    }

    @Override
    public final void setState(final int reason) {
        // Ignored while already crashed. Otherwise the crash sound plays, and then the craft
        // either resets at once or starts the countdown.
        if (this.crashed) {
            return;
        }
        Sound.getInstance().playCrash();
        if (ViewSettings.getInstance().isResetAsCrash()) {
            this.resetState();
            return;
        }
        this.crashed = true;
        // reset after three seconds of simulated time
        this.crashCountdown = (int) Math.floor(3.0f / this.timeStep);
        this.model.updateControllers(2);
    }

    private void initLabels() {
        // Label points are scaled by the collision detector's scale. Names and points are paired
        // by index, so auxiliaryValues needs at least as many entries as auxiliaryNames.
        final float scale = this.collisionDetector.getScale();
        final int size = this.config.auxiliaryNames.size();
        this.labels = new String[size];
        this.labelPoints = new Point3f[size];
        for (int i = 0; i < size; ++i) {
            final Point3f p = (Point3f) this.config.auxiliaryValues.get(i);
            this.labels[i] = (String) this.config.auxiliaryNames.get(i);
            this.labelPoints[i] = new Point3f(p.getX() * scale, p.getY() * scale, p.getZ() * scale);
        }
    }

    @Override public final int getLabelCount() { return this.labelPoints.length; }
    @Override public final Point3f getLabelPoint(final int index) { return this.labelPoints[index]; }
    @Override public final String getLabelText(final int index) { return this.labels[index]; }
    @Override public final Point3f getLabelAnchor(final Point3f point) { return new Point3f(); }
    /**
     * The contact body's size is primary value 0 times the model scale.
     */
    @Override public final ContactBody getContactBody() { return new ContactBody(this, this.model.getPrimaryValue(0) * this.model.getScale()); }
    @Override public final int getSolverCount() { return 1; }

    /** The rotor disc as a contact probe, its centre moved up by the gear offset. */
    @Override
    public final ContactSolver getSolver(final int gear) {
        final float scale = this.model.getScale();
        final Vector3f up = new Vector3f(0.0f, 1.0f, 0.0f);
        final Vector3f side = new Vector3f(0.0f, 0.0f, 1.0f);
        final Vector3f forward = new Vector3f();
        // forward is up cross side, which is (1, 0, 0).
        forward.cross(up, side);
        final Vector3f contactPoint = new Vector3f(this.config.mainRotorPosition);
        // The gear offset is added before scaling, so it is in model units; the probe radius is
        // also scaled by mainRotorCrashSize.
        contactPoint.addY(this.model.getSecondaryValue(gear));
        contactPoint.mul(scale);
        return new ContactSolver(this, contactPoint, forward, up, side, this.model.getPrimaryValue(gear) * scale * this.config.mainRotorCrashSize, false);
    }

    @Override
    public final void notifyContact(final DynamicBody body, final boolean direct) {
        // A body already in the map keeps its first direct flag.
        if (!this.attachedBodies.containsKey(body)) {
            this.attachedBodies.put(body, direct);
        }
    }

    @Override public final void notifyReleased(final DynamicBody body) { this.attachedBodies.remove(body); }
    @Override public final boolean isStuck() { return this.hasSavedState; }
    @Override public final Vector3f getSurfaceNormal() { return this.groundPoint; }
    /**
     * The rotor index is ignored; both rotors report the same head speed as a share of rotorOmega.
     */
    @Override public final float getRotorAngle(final int rotor) { return this.omega / this.config.rotorOmega; }
    @Override public final float getRotorSpeed(final int rotor) { return this.omega / this.config.rotorOmega; }
    @Override public final float getAverageOmega() { return this.omega; }
    /**
     * Head speed as a multiple of stallOmega.
     */
    @Override public final float getRotorSpeedFraction() { return this.omega / this.config.stallOmega; }
    // 0 at stall speed, 1 at nominal speed
    @Override public final float getAxisY() { return (this.omega - this.config.stallOmega) / (this.config.rotorOmega - this.config.stallOmega); }
    @Override public final float getAxisX() { return this.stallRate; }
    @Override public final float getAxisZ() { return this.stallRateDisplay; }
    // 9.549296 is 60/(2*pi), rad/s to rev/min
    @Override public final float getRotorSpeed() { return 9.549296f * this.config.maxRotorOmega; }
    /**
     * Maximum collective in degrees.
     */
    @Override public final float getPitch() { return this.config.pitchAngleMinMax[1] * 180.0f / 3.1415927f; }
    @Override public final float getThrottle() { return this.rotorSpeed / this.config.maxRotorOmega; }
    @Override public final float getGain() { return 0.0f; }
    @Override public final float getStiffness() { return this.config.contactStiffness; }
    @Override public final float getDamping() { return this.config.contactViscosity; }
    @Override public final float getFriction() { return this.config.contactViscosityTangential; }
    @Override public final float getSpin() { return this.config.frictionCoefficientX; }
    @Override public final float getTilt() { return this.config.frictionCoefficientZ; }
    @Override public final void copyPositionTo(final Tuple3f target) { target.set(this.position); }
    @Override public final boolean isInactive() { return MouseCursorToggle.getInstance().isEnabled(); }
    @Override public final Vector3f getPosition() { return this.airVelocity; }
    @Override public final void copySourcePosition(final Vector3f target) { target.set(this.airVelocity); }
    @Override public final float getRadius() { return this.config.maxRadiusBlade; }
    @Override public final Vector3f getDirection() { return this.tempVectorB; }
    @Override public final float getMass2() { return this.mass; }
    // collective as a share of its maximum, in tenths
    @Override public final int getRotorStep(final int rotor) { return (int) (this.collective / this.config.pitchAngleMinMax[1] * 10.0f); }
    /**
     * Cyclic roll and nick as shares of their maximum blade angles, in tenths, truncated like the
     * collective.
     */
    @Override public final int getPitchInput() { return (int) (this.cyclicRoll / this.config.bladeRollAngleMinMax[1] * 10.0f); }
    @Override public final int getYawInput() { return (int) (this.cyclicNick / this.config.bladeNickAngleMinMax[1] * 10.0f); }
    @Override public final SmokeEmitterList getSmokeEmitters() { return this.config.airframeSettings; }
    @Override public final void resetRotorSpeed() { this.omega = this.config.rotorOmega; }
    @Override public final Vector3f getRotorPosition(final int rotor) { return this.getPosition2(); }
    @Override public final Vector3f getRotorVelocity(final int rotor) { return this.getVelocity(); }
    @Override public final Vector3f getRotorAngularVelocity(final int rotor) { return this.offset; }
    @Override public final boolean isAlive() { return false; }
    /**
     * Collective converted from radians to degrees.
     */
    @Override public final float getLevel() { return 57.295776f * this.collective; }
    @Override public final float getTorque() { return this.lowerRotor.getSpeed() + this.upperRotor.getSpeed(); }
    @Override public final int getCount() { return this.inflow.getPercent(); }
    @Override public final float[] getOffsets() { return this.config.cameraPosition; }
    @Override public final float getMinHeight() { return this.config.cameraAngle; }
    /**
     * With rotor set it returns the relative head speed, otherwise the model's fade level, which
     * advance sends as smoke.
     */
    @Override public final float getIntensity(final boolean rotor) { return rotor ? this.getRotorAngle(0) : this.model.getFadeLevel(); }
    @Override public final float getAirflowFactor() { return 0.0f; }
}
