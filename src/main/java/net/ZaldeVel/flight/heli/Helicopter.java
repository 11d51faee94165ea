/*
 * Simulates a single-rotor helicopter as a rigid body, advancing it one step per applyRegion call.
 * fly takes the transmitter outputs from control and resolves ground contact with an implicit 6x6
 * velocity solve. It then sums fuselage and fin drag, main rotor force and moment, blade-element
 * tail thrust, loads from attached bodies and gravity into a world-frame force and a body-frame
 * torque for applyForce. The engine model turns the rotor load into the next mainRotorOmega, which
 * later steps, readouts and network messages all read. Replay and remote frames arrive through
 * applyFrame, advance broadcasts the local state, and resetState returns the airframe to the
 * restart point recorded by onReset.
 */
package net.ZaldeVel.flight.heli;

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
import net.ZaldeVel.rotor.BrushTire;
import net.ZaldeVel.rotor.FaultScheduler;
import net.ZaldeVel.rotor.Flapping;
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
 * Single main rotor helicopter with a tail rotor ("Helicopter_V1_1"). The main rotor is a blade
 * element model driven by collective and cyclic through the swashplate servos; its drag torque
 * loads the engine and turns the airframe, and the tail rotor, set by the yaw gyro, holds the
 * heading against it.
 */
public final class Helicopter extends PhysicsBody
  implements Transformable, ContactObserver, ContactSurfaceProvider, SolverHost, Attachable, Vector3Source, ScalarSource, SmokeSource, RotorEntity, Stateful, Resettable, Vehicle, Emitter {

    /**
     * Model parameters set by loadConfig; the constructor reads it at its first line after super,
     * so loadConfig must have run by then.
     */
    private HelicopterModel config;
    private RotorcraftEntity model;
    private AxisTuning attachment;
    /**
     * When true, camera and registry calls are skipped and reset() does nothing, leaving the
     * control flags as they are.
     */
    private boolean replay;
    private WheelPhysics mainRotor;
    private SuspensionModel inflow;
    private Flapping flapping;
    private TireModel control;
    private RotorForces fuselage;
    private RollRestoringForce horizontalTail;
    private RollRestoringForce verticalTail;
    private TailRotor2 flybar;
    private MultiBladeModel gyro;
    private SingleServoModel engine;
    private SequenceTransform swashplate;
    private FaultScheduler faults;
    /**
     * Linear system of the contact step: rows 0 to 2 are linear momentum and rows 3 to 5 angular.
     * jacobianLU and pivots keep the factorisation between steps until the contact data is marked
     * dirty again.
     */
    private MatrixMxNf jacobian = new MatrixMxNf(6, 6);
    private MatrixMxNf jacobianLU = new MatrixMxNf(6, 6);
    private VectorNf rhs = new VectorNf(6);
    private VectorNf solution = new VectorNf(6);
    private VectorNf pivots = new VectorNf(6);
    /**
     * Raw map from each DynamicBody in contact to a Boolean. True means the body's updateVelocity
     * adds its load; false means a RopeBody adds its end force.
     */
    private HashMap attachedBodies = new HashMap();
    /**
     * Blade inertia about the hub, used both as the engine's rotor inertia and as the roll and
     * nick damping coefficient.
     */
    private float dragCoeff;
    private float tailThrustFactor;
    /**
     * Either +1 or -1, chosen once from the tail geometry and applied to every gyro output.
     */
    private float tailSign;
    /**
     * Only stored by setSpeed and returned by getHalfHeight; the flight step does not read it.
     */
    private float throttle;
    /**
     * Steps left in which fly holds the airframe in its reset state; starts at 300.
     */
    private int resetTimer;
    /**
     * Steps left until a crashed airframe is reset; 0 when no reset is pending.
     */
    private int crashCountdown;
    private boolean crashed;
    private boolean onGround;
    /**
     * Main rotor speed in rad/s, the engine model's output each step.
     */
    private float mainRotorOmega;
    /**
     * Governor target in rad/s taken from the throttle curve; zero or less counts as standing on
     * the ground.
     */
    private float rotorSpeed;
    private float mainTorque;
    private float tailThrust;
    private float tailPitch;
    private float stallRate;
    private float stallRateDisplay;
    /**
     * In processTick this holds the previous remote crash value, so a drop after a crash can be
     * detected.
     */
    private float lastStallRate;
    /**
     * Swashplate outputs of the previous step; fly differences them against the new outputs to get
     * servo rates.
     */
    private float collective;
    private float roll;
    private float nick;
    private float flightTime;
    /**
     * Starts at -1, so the first broadcast goes out once the rounded time reaches the update
     * interval minus one.
     */
    private long lastSendTime = -1L;
    private Vector3f rotorForce = new Vector3f();
    private Vector3f rotorMoment = new Vector3f();
    private Vector3f hubForce = new Vector3f();
    private Vector3f hubMoment = new Vector3f();
    private Vector3f bodyForce = new Vector3f();
    private Vector3f bodyMoment = new Vector3f();
    private Vector3f finForce = new Vector3f();
    private Vector3f finMoment = new Vector3f();
    /**
     * Tail rotor position and unit thrust direction in the body frame, set in initRotors.
     */
    private Vector3f tailPos;
    private Vector3f tailDir;
    private Vector3f tailVel = new Vector3f();
    private Vector3f airVelocity = new Vector3f();
    private Vector3f worldForce = new Vector3f();
    private Vector3f scratch = new Vector3f();
    private Vector3f sumForce = new Vector3f();
    private Vector3f sumTorque = new Vector3f();
    private Vector3f contactForce = new Vector3f();
    private Vector3f contactTorque = new Vector3f();
    private Vector3f groundPoint = new Vector3f();
    /**
     * Restart orientation stored by onReset; it is the identity until then.
     */
    private Matrix3f savedOrientation = new Matrix3f(1, 0, 0, 0, 1, 0, 0, 0, 1);
    /**
     * Rotor speed stored by onReset and 0 until then, so a reset before any onReset starts with
     * the rotor stopped unless the camera controller is active.
     */
    private float savedSpeed;
    private boolean hasSavedState;
    private RemoteStatusMessage21 statusMessage = new RemoteStatusMessage21();
    private RemoteStatus statusBuffer = new RemoteStatus();
    private StatusReader statusReader;
    /**
     * Parallel arrays of label texts and their scaled body-frame points, filled by initLabels.
     */
    private String[] labels;
    private Point3f[] labelPoints;

    /** Builds the airframe like its siblings: models, labels, camera binding, then a reset. */
    public Helicopter(String name, int index, SceneObject sceneObject, boolean floating, boolean replay, boolean headless) {
        super(name, 1, sceneObject, floating, replay, headless, false);
        this.replay = replay;
        this.model = (RotorcraftEntity) sceneObject;
        // Scales the step by the model's time factor before initRotors runs, so every submodel
        // built there gets the scaled step.
        this.timeStep *= config.timeFactor;
        initRotors();
        // fly spends its first 300 steps re-applying resetState before any force is computed.
        this.resetTimer = 300;
        // Until onReset runs, the restart point is the target position held by the base class.
        this.groundPoint.set(this.targetPosition);
        initLabels();
        if (!replay && !headless) {
            Registry.getInstance().setTarget(this);
            // The camera binding gets the inertia diagonal and a friction value that mainRotor
            // computes from the maximum blade roll angle and the nominal rotor speed.
            CameraController.getInstance().bindTarget(this, config.ixx, config.iyy, config.izz, mainRotor.computeFriction(config.bladeRollAngleMinMax[1], config.rotorSpeed));
        }
        // resetState needs the submodels that initRotors created, so it can only run after them.
        resetState();
        if (!replay && !headless) {
            // After the reset, the camera controller gets the start height, the ground x and z,
            // and the scaled time step.
            CameraController.getInstance().updateB(this.targetPosition.getY());
            CameraController.getInstance().updateAB(groundPoint.getX(), groundPoint.getZ());
            CameraController.getInstance().updateC(this.timeStep);
        }
        reset();
    }

    private void initRotors() {
        HelicopterModel c = config;
        // blade inertia about the hub, n/3 * m * R^2, damps roll and nick rates
        dragCoeff = c.numberOfBlades / 3.0f * c.massBlade * c.maxRadiusBlade * c.maxRadiusBlade;
        mainRotor = new BrushTire(this, c.rotorHeadPosition, c.numberOfBlades, c.chordLengthBlade, c.airDensity, c.maxRadiusBlade, c.minRadiusBlade, c.airResistanceM * c.rotorTorqueMultiplier, c.airResistanceN * c.rotorTorqueMultiplier, c.rotorLiftMultiplier[0], c.rotorLiftAutorotationMultiplier[0], c.senseOfOrientation, c.tipLossFactor, c.eulerFlowMagicNumber1, c.stallAngle, c.stallAngle, c.eulerFlowMagicNumber3, c.tipLossFactor, c.verticalClimbFactor, c.factorRollNickCouplingForewardFlight, c.rotorSpeed, c.rotorPhaseShiftRadians, c.multiplicatorStallLift, c.factorAirResistanceDuringStall);
        inflow = new SuspensionModel(c.airDensity, c.maxRadiusBlade, c.minRadiusBlade, this, timeStep, c.groundEffectExponent, 0.0f, c.vortexIntensity, c.vortexIntensity, c.vortexDiffusion, c.vortexDiffusion, c.eulerFlowMagicNumber2, c.eulerFlowMagicNumber2Autorotation, 1.0f, c.tipLossFactor, c.eulerFlowMagicNumber4);
        flapping = new Flapping(c.maxRadiusBlade, timeStep, c.eulerFlowMagicNumber3);
        control = new TireModel(c.pitchAngleMinMax[1], c.bladeRollAngleMinMax, c.hillerRollAngleMinMax, c.bladeNickAngleMinMax, c.hillerNickAngleMinMax, c.yawRateMax, c.pitchCurves, c.throttleCurves, c.rollExpo, c.rollDualRate, c.rollDeadBand, c.nickExpo, c.nickDualRate, c.nickDeadBand, c.yawExpo, c.yawDualRate, c.yawDeadBand, c.pitchTrimCurves, c.rollTrimCurves, c.nickTrimCurves, c.yawTrimCurves, model.getWorld());
        control.setLeftCurve(c.vStabiExpoModeYaw);
        control.setRightCurve(c.vStabiExpoModeSwashplate);
        fuselage = new RotorForces(this, c.airDensity, c.faces, c.airResistanceTailRotorBrokenMultiplier);
        // Fins and flybar are created only when configured; tailForces and fly both check for
        // null.
        if (c.hasHorizontalTail) horizontalTail = new RollRestoringForce(c.horizontalTailPosition, c.horizontalTailNormal, c.horizontalTailArea, this, 5.7f, c.airDensity);
        if (c.hasVerticalTail) verticalTail = new RollRestoringForce(c.verticalTailPosition, c.verticalTailNormal, c.verticalTailArea, this, 5.7f, c.airDensity);
        if (c.hillerMode) flybar = new TailRotor2(timeStep, 5.7f, c.lengthFlybar, c.areaPaddle, c.massPaddle, c.massFlybar, c.airDensity, c.hillerRollAngleMinMax, c.hillerNickAngleMinMax, this);
        // the yaw gyro commands the tail blade pitch directly, within its limits
        gyro = new MultiBladeModel(c.stabiRollGain, c.stabiRollHeadingHoldGain, c.bladeRollAngleMinMax, c.stabiNickGain, c.stabiNickHeadingHoldGain, c.stabiRollSensorQuality, c.bladeNickAngleMinMax, c.stabiNickSensorQuality, c.gyroSensorQuality, c.stabiRollFeedForwardFactors, c.tailPitchAngleMinMax, c.gyroGain, c.gyroHeadingHoldGain, c.stabiNickFeedForwardFactors, timeStep, c.stabiRollRateMax, c.stabiNickRateMax, c.yawRateMax);
        // Engine inertia is the blade inertia times a configured multiplier.
        engine = new SingleServoModel(c.omegaTorqueData, c.rotorSpeed, c.averageMaxRotorSpeed, dragCoeff * c.mainRotorInertiaMultiplier, c.gearFrictionCoefficient, timeStep);
        // The tensor couples x and y through ixy, so that 2x2 block is inverted in closed form and
        // z by its reciprocal. For example, ixx 2, iyy 3 and ixy 1 give det 5 and inverse rows
        // (0.6, 0.2) and (0.2, 0.4); det must not be zero.
        float det = c.ixx * c.iyy - c.ixy * c.ixy;
        float[][] tensor = { { c.ixx, -c.ixy, 0.0f }, { -c.ixy, c.iyy, 0.0f }, { 0.0f, 0.0f, c.izz } };
        float[][] inverse = { { c.iyy / det, c.ixy / det, 0.0f }, { c.ixy / det, c.ixx / det, 0.0f }, { 0.0f, 0.0f, 1.0f / c.izz } };
        inertia = new Matrix3f();
        impulseMatrix = new Matrix3f();
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 3; ++j) {
                inertia.set(i, j, tensor[i][j]);
                impulseMatrix.set(i, j, inverse[i][j]);
            }
        }
        mass = c.mass;
        swashplate = new SequenceTransform(c.servoMaxSpeed, c.servoClearance, timeStep);
        // The fault scheduler acts on the swashplate, engine and control models, and two of its
        // slots are passed null.
        faults = new FaultScheduler(swashplate, null, engine, control, null, timeStep);
        // Blade element thrust of the tail rotor per radian of pitch and (rad/s)^2:
        // n * rho/2 * a * c * (R^3 - r^3)/3.
        tailThrustFactor = c.multiplicatorTailRotorLift * c.tailNumberOfBlades * 0.5f * c.airDensity * 5.7f * c.tailChordLengthBlade * (c.tailMaxRadiusBlade * c.tailMaxRadiusBlade * c.tailMaxRadiusBlade - c.tailMinRadiusBlade * c.tailMinRadiusBlade * c.tailMinRadiusBlade) / 3.0f;
        tailPos = new Vector3f(c.tailXyzPosition[0], c.tailXyzPosition[1], c.tailXyzPosition[2]);
        tailDir = new Vector3f(c.tailXyzDirection[0], c.tailXyzDirection[1], c.tailXyzDirection[2]);
        // Normalised so that the later dot product gives the axial speed in m/s and
        // scale(tailThrust) yields a force of exactly tailThrust.
        tailDir.normalize();
        // positive gyro output must turn the nose to positive yaw, whichever side the rotor sits on
        scratch.cross(tailPos, tailDir);
        // Example: a tail at (-1, 0, 0) pushing along (0, 0, 1) gives a cross product y of 1 and
        // sign +1; reversing the direction gives -1.
        tailSign = scratch.getY() < 0.0f ? -1.0f : 1.0f;
    }

    @Override
    public final void loadConfig(final ConfigReader configReader) {
        // Each call builds a new parameter set and fills it from the given reader.
        this.config = new HelicopterModel();
        this.config.loadConfig(configReader);
    }

    @Override
    public final void applyRegion(final boolean holdReset, final int index, final int count) {
        // Control outputs are refreshed first, so fly reads this step's stick values.
        control.update(true);
        fly(holdReset);
    }

    /** One step of flight from the transmitter outputs that control holds. */
    final void fly(final boolean holdReset) {
        this.integrateRotation();
        // A tertiary control, when present, follows the left blend of the control model.
        if (model.getTertiaryControl() != null) {
            model.getTertiaryControl().setSpeed(control.getLeftBlend());
        }
        final ContactInfo bodyData = ConstraintSolver.getInstance().getBodyData((Transformable) this);
        // Contact is solved before any force is computed, so the velocities used below are already
        // the post-contact ones.
        final boolean inContact = bodyData != null && bodyData.inContact;
        if (inContact) {
            solveContact(bodyData);
        }
        // Faults advance before the controls are read, so a servo or engine fault takes effect in
        // this same step.
        faults.tick();
        // the throttle curve sets the governor's speed; no speed means standing on the ground
        rotorSpeed = control.getRightBlend() * config.averageMaxRotorSpeed;
        // Example: a right blend of 0 gives rotorSpeed 0 and marks the helicopter as on the
        // ground.
        onGround = rotorSpeed <= 0.0f;
        // While the timer runs, every step re-applies resetState and computes no forces. holdReset
        // refills it to 300; otherwise it counts down, so after a release flight begins on the
        // 301st step.
        if (resetTimer > 0) {
            if (holdReset) resetTimer = 300; else --resetTimer;
            resetState();
            return;
        }
        // Flight time counts only the steps after the reset hold; onEnabledChanged and resetState
        // set it back to 0.
        flightTime += timeStep;
        if (!replay) {
            CameraController.getInstance().updateFrame();
            // touchdown or crash: the trainings take their result from it
            if (inContact) CameraController.getInstance().onTick(crashed);
            // tempVectorB receives the wind in the world frame, which getTypeName shows as wind
            // speed, and tempVectorC gets its body-frame copy. In replay, tempVectorB keeps the
            // wind taken from the frame.
            Turbulence.getInstance().computeSimplePosition(tempVectorB);
            inverseRotate(tempVectorC, tempVectorB);
        }
        inflow.update();
        // Fuselage drag goes into bodyForce and bodyMoment, but it is added to the sums only when
        // there is no contact.
        fuselage.accumulate(bodyForce, bodyMoment, tempVectorB, false, mainRotorOmega, onGround);
        // The fin sums are cleared here because tailForces only ever adds to them.
        finForce.setZero();
        finMoment.setZero();
        tailForces(horizontalTail);
        tailForces(verticalTail);
        float rollInput = control.getLateralForce();
        float nickInput = control.getOverturnMoment();
        // the stabiliser (if configured) turns the sticks into rate commands; held loops rest on the ground
        gyro.setTargets(rollInput / config.bladeRollAngleMinMax[1] * config.stabiRollRateMax, nickInput / config.bladeNickAngleMinMax[1] * config.stabiNickRateMax, control.getSteerInput());
        if (gyro.isRollHold()) {
            // Roll feedback is the negated z rate and nick feedback the x rate; while in contact,
            // the holds are reset instead of stepped.
            if (!inContact) rollInput = gyro.stepRoll(-angularVelocity.getZ(), rollInput, control.getLeftMode()); else gyro.resetRollHold();
        }
        if (gyro.isNickHold()) {
            if (!inContact) nickInput = gyro.stepNick(angularVelocity.getX(), nickInput, control.getLeftMode()); else gyro.resetNickHold();
        }
        // The collective command is scaled by vStabiPitchFactor before the servos see it.
        swashplate.update(control.getLongitudinalForce() * config.vStabiPitchFactor, rollInput, nickInput);
        // servo rates over one step, scaled by 1000 as the blade model expects
        float collectiveRate = (swashplate.getZeroSequence() - collective) * 1000.0f;
        float rollRate = (swashplate.getBeta() - roll) * 1000.0f;
        float nickRate = (swashplate.getAlpha() - nick) * 1000.0f;
        // These are stored only after the rates are taken, since the rates need the previous
        // outputs.
        collective = swashplate.getZeroSequence();
        roll = swashplate.getBeta();
        nick = swashplate.getAlpha();
        float bladeRoll = roll;
        float bladeNick = nick;
        // With a flybar, the paddle rates times paddlePitchFactor are added to the blade angles
        // but not to the stored swashplate values used for the rates.
        if (flybar != null) {
            TailRotor2.beginFrame();
            flybar.update(control.getAligningTorque(), control.getResidualTorque(), mainRotorOmega);
            bladeRoll += config.paddlePitchFactor * flybar.getRateX();
            bladeNick += config.paddlePitchFactor * flybar.getRateZ();
        }
        final float maxImpulse = ConstraintSolver.getInstance().getMaxImpulse();
        // airspeed (body velocity against the wind) and thrust drive the inflow; maxImpulse is the height above ground
        scratch.sub(offset, tempVectorC);
        inflow.step(mainRotor.getSpeed(), offset.getY(), scratch.length(), maxImpulse, onGround);
        // The induced flow vector is kept for readouts, recording and the network message.
        inflow.copyPosition(airVelocity);
        // A crashed rotor gives no torque, force or moment, so drag and gravity alone act on the
        // airframe.
        if (!crashed) {
            mainTorque = mainRotor.computeContact(collective, collectiveRate, bladeRoll, rollRate, bladeNick, nickRate, rotorForce, rotorMoment, hubForce, hubMoment, airVelocity, mainRotorOmega, tempVectorB, onGround, true, 0, false);
        } else {
            mainTorque = 0.0f;
            rotorForce.setZero();
            rotorMoment.setZero();
            hubForce.setZero();
            hubMoment.setZero();
        }
        // Flapping adjusts the rotor force, using the height value, after the rotor has produced
        // it.
        flapping.apply(rotorForce, maxImpulse);
        stallRate = mainRotor.getSlipRatio();
        stallRateDisplay = mainRotor.getTorque();
        gyro.updateYaw(angularVelocity.getY(), control.getLeftMode(), mainRotorOmega);
        // The tail blade pitch comes from the gyro, and tailSign makes its yaw direction match the
        // side the rotor sits on.
        tailPitch = tailSign * gyro.yawCorrection(angularVelocity.getY(), control.getLeftMode());
        // Example: a ratio of 4.5 with the main rotor at 150 rad/s turns the tail rotor at 675
        // rad/s.
        float tailOmega = config.tailFrequencyRatio * mainRotorOmega;
        // blade element tail thrust; the axial flow through the disc lowers the blade angle of attack
        computeVelocityAt(tailVel, tailPos);
        float axial = tailVel.dot(tailDir);
        // Example with pitch 0.1 rad, 675 rad/s and R 0.15 m: hover gives factor * 45562.5. Then 2
        // m/s of axial flow subtracts 1.5 * 2 * 675 / 0.15 = 13500, leaving factor * 32062.5.
        tailThrust = crashed ? 0.0f : tailThrustFactor * (tailPitch * tailOmega * tailOmega - 1.5f * axial * tailOmega / config.tailMaxRadiusBlade);
        // The countdown runs only while crashed; on the step it reaches zero, the airframe resets
        // and the force sum is skipped.
        if (crashed && crashCountdown > 0 && --crashCountdown == 0) {
            resetState();
            return;
        }
        // the tail rotor's drag adds its share to the engine load, geared by the frequency ratio
        float tailTorque = config.multiplicatorTailRotorTorque * Math.abs(tailThrust * tailPitch) * 0.75f * config.tailMaxRadiusBlade * config.tailFrequencyRatio;
        // The engine returns the next rotor speed from the target, the combined load and the crash
        // state.
        mainRotorOmega = engine.step(mainRotorOmega, rotorSpeed, mainTorque + tailTorque, 0.0f, crashed);
        // sumForce is summed in the world frame and sumTorque in the body frame; each contribution
        // below is rotated to match.
        sumForce.setZero();
        sumTorque.setZero();
        // Attached loads are ignored after a crash. Their torque arrives in the world frame and is
        // turned into the body frame.
        if (!crashed && !attachedBodies.isEmpty()) {
            contactForce.setZero();
            contactTorque.setZero();
            for (Iterator it = attachedBodies.keySet().iterator(); it.hasNext();) {
                DynamicBody body = (DynamicBody) it.next();
                if ((Boolean) attachedBodies.get(body)) body.updateVelocity(contactForce, contactTorque);
                else if (body instanceof RopeBody) ((RopeBody) body).addEndForce(contactForce, contactTorque);
            }
            sumForce.set(contactForce);
            inverseRotate(sumTorque, contactTorque);
        }
        // tail rotor thrust and its moment about the centre of gravity, in the body frame
        scratch.set(tailDir);
        scratch.scale(tailThrust);
        sumTorque.addX(tailPos.getY() * scratch.getZ() - tailPos.getZ() * scratch.getY());
        sumTorque.addY(tailPos.getZ() * scratch.getX() - tailPos.getX() * scratch.getZ());
        sumTorque.addZ(tailPos.getX() * scratch.getY() - tailPos.getY() * scratch.getX());
        rotateVector(worldForce, scratch);
        sumForce.add(worldForce);
        rotateVector(worldForce, finForce);
        sumForce.add(worldForce);
        sumTorque.add(finMoment);
        // Fuselage drag is left out in contact, where the contact solve has already set the
        // velocities.
        if (!inContact) {
            rotateVector(worldForce, bodyForce);
            sumForce.add(worldForce);
            sumTorque.add(bodyMoment);
        }
        // hubForce and rotorForce are added without rotation, unlike the body-frame forces above.
        sumForce.add(hubForce);
        // Gravity uses 9.81, so a 4 kg model adds -39.24 in y.
        sumForce.addY(-config.mass * 9.81f);
        // rotor thrust pushing into the contact surface is limited to 12 g
        if (inContact) {
            float inward = bodyData.force.dot(rotorForce);
            float impulseLength = bodyData.force.length();
            // inward / impulseLength is the rotor force along the contact force direction. When it
            // falls below -12 * mass, the whole vector is scaled so that this component equals -12
            // * mass. Mass 4 gives a bound of -48, and a component of -96 halves the rotor force.
            if (inward < 0.0f && inward / impulseLength < -12.0f * mass) {
                rotorForce.mul(-impulseLength / inward * 12.0f * mass);
            }
        }
        sumForce.add(rotorForce);
        sumTorque.add(hubMoment);
        // a stopped rotor still damps roll and nick with 30% of its nominal speed
        float damping = dragCoeff * Math.max(mainRotorOmega, 0.3f * config.rotorSpeed);
        // In contact, only 10% of the rotor's roll and nick moment and damping apply, while the
        // yaw moment always applies in full.
        float share = inContact ? 0.1f : 1.0f;
        sumTorque.addX(share * (rotorMoment.getX() - damping * angularVelocity.getX()));
        sumTorque.addZ(share * (rotorMoment.getZ() - damping * angularVelocity.getZ()));
        sumTorque.addY(rotorMoment.getY());
        applyForce(sumForce, sumTorque);
    }

    private void tailForces(RollRestoringForce fin) {
        // Absent fins are skipped. worldForce and scratch are reused here as outputs, so this call
        // must come before their later use in fly.
        if (fin == null) return;
        fin.applyForce(worldForce, scratch, tempVectorB);
        finForce.add(worldForce);
        finMoment.add(scratch);
    }

    /** Implicit contact step as in the sibling models: crash check, then a 6x6 solve for the velocities. */
    private void solveContact(ContactInfo bodyData) {
        // The matrix is rebuilt and factorised only when the contact data has changed; otherwise
        // the stored LU is reused with a new right-hand side.
        if (bodyData.dirty) {
            // Dotting with the unnormalised force and scaling the limit by its length compares the
            // speed along the contact direction. With maximalContactVelocity 2 and surfaceId 1,
            // sinking faster than 2 m/s causes a crash.
            if (!crashed && velocity.dot(bodyData.force) < -config.maximalContactVelocity * bodyData.surfaceId * bodyData.force.length()) {
                setState(0);
            }
            float acceleration = bodyData.force.length() / mass;
            // Load is clamped to 0.2 to 10 g and divided by a speed factor capped at 100, or at 10
            // when crashed. For example, 19.62 m/s² with an offset length of 0.1 gives load 2,
            // factor 4 and weight 0.5.
            float load = Math.max(0.2f, Math.min(10.0f, acceleration / 9.81f));
            float speedFactor = Math.min(crashed ? 10.0f : 100.0f, 1.0f + 30.0f * offset.length());
            float weight = load / speedFactor;
            // Above 1000 m/s², force and torque are scaled down to that acceleration, so 2000 m/s²
            // halves both.
            if (acceleration > 1000.0f) {
                bodyData.force.mul(1000.0f / acceleration);
                bodyData.torque.mul(1000.0f / acceleration);
            }
            // At 300 or more contacts, the body is pushed out along the force direction by the
            // maximum penetration.
            if (bodyData.contactCount >= 300 && bodyData.force.length() > 0.0f) {
                scratch.set(bodyData.force);
                scratch.mul(bodyData.maxPenetration / bodyData.force.length());
                position.add(scratch);
            }
            jacobian.setZero();
            // In the back-facing case the friction matrices are added to each block; otherwise
            // only damping is used.
            if (GeometryMath.isBackFacing(bodyData.force, velocity)) {
                GeometryMath.fillDiagonalBlockSum(jacobian, timeStep, mass, bodyData.dampingMatrix, bodyData.frictionMatrix, weight);
                GeometryMath.fillCoupledBlock(jacobian, timeStep, bodyData.dampingTorqueMatrix, bodyData.frictionTorqueMatrix, rotation, weight);
                GeometryMath.fillTransposedCoupledBlock(jacobian, timeStep, bodyData.dampingTorqueTransposed, bodyData.frictionTorqueTransposed, rotation, weight);
                GeometryMath.fillSchurBlockWithOffset(jacobian, timeStep, bodyData.dampingAngularMatrix, bodyData.frictionAngularMatrix, rotation, inertia, weight);
            } else {
                GeometryMath.fillDiagonalBlock(jacobian, timeStep, mass, bodyData.dampingMatrix, weight);
                GeometryMath.fillOffDiagonalBlock(jacobian, timeStep, bodyData.dampingTorqueMatrix, rotation, weight);
                GeometryMath.fillTransposedBlock(jacobian, timeStep, bodyData.dampingTorqueTransposed, rotation, weight);
                GeometryMath.fillSchurBlock(jacobian, timeStep, bodyData.dampingAngularMatrix, rotation, inertia, weight);
            }
            bodyData.dirty = false;
            jacobian.LUD(jacobianLU, pivots);
        }
        // The right side is the current momentum plus one step of contact impulse, so the solve
        // yields the velocities at the end of the step.
        rhs.setValue(0, mass * velocity.getX() + timeStep * bodyData.force.getX());
        rhs.setValue(1, mass * velocity.getY() + timeStep * bodyData.force.getY());
        rhs.setValue(2, mass * velocity.getZ() + timeStep * bodyData.force.getZ());
        GeometryMath.fillVectorCoupled(rhs, timeStep, angularVelocity, bodyData.torque, rotation, inertia);
        solution.LUDBackSolve(jacobianLU, rhs, pivots);
        // The first three solution entries are the linear velocity and the last three the angular
        // velocity.
        velocity.set(solution.getValue(0), solution.getValue(1), solution.getValue(2));
        angularVelocity.set(solution.getValue(3), solution.getValue(4), solution.getValue(5));
        updateRotatedVelocity();
        float planarSpeedSquared = offset.getX() * offset.getX() + offset.getZ() * offset.getZ();
        // a landed helicopter stops turning and creeping
        if (planarSpeedSquared < 0.01f && !crashed) {
            angularVelocity.setY(0.0f);
            gyro.resetLag();
        }
        updateSkewMatrices();
        // Below 0.003, about 0.055 m/s, the planar body velocity is zeroed and the world velocity
        // is rebuilt from it.
        if (planarSpeedSquared < 0.003f && !crashed) {
            offset.setX(0.0f);
            offset.setZ(0.0f);
            rotateVector(velocity, offset);
        }
    }

    @Override
    public final void resetState() {
        // The base reset runs first, and every submodel is reset before the restart pose is
        // chosen.
        super.resetState();
        super.updateHeading();
        mainRotor.reset();
        if (attachment instanceof JoystickManager) {
            ControlManager.getConfiguredInstance((JoystickManager) attachment).resetIdleUpState();
        }
        inflow.reset();
        flapping.reset();
        control.resetState();
        if (flybar != null) flybar.reset();
        gyro.reset();
        swashplate.reset();
        engine.reset();
        crashed = false;
        crashCountdown = 0;
        lastStallRate = 0.0f;
        stallRate = 0.0f;
        tailThrust = 0.0f;
        // The rotor restarts at the speed onReset saved, or 0 if nothing was saved.
        mainRotorOmega = savedSpeed;
        onGround = true;
        if (!replay && !getOnSlope()) {
            CameraController.getInstance().abortAll();
        }
        // With a saved restart point and no active camera controller, the airframe returns to that
        // point airborne.
        if (hasSavedState && !CameraController.getInstance().isActive()) {
            setPosition(groundPoint);
            rotation.set(savedOrientation);
            onGround = false;
        }
        // An active camera controller overrides position, rotation and velocity and spins the
        // rotor at nominal speed.
        if (!replay && CameraController.getInstance().isActive()) {
            onGround = false;
            mainRotorOmega = config.rotorSpeed;
            CameraController.getInstance().computeTransform(position, rotation, velocity);
            CameraController.getInstance().stepModes();
        }
        faults.reset();
        flightTime = 0.0f;
        // Recording restarts with each reset, and reset() then reapplies the assist flags.
        FlightRecorder.getInstance().restart();
        reset();
    }

    @Override
    public final void setTargetPosition(final float x, final float y, final float z) {
        super.setTargetPosition(x, y, z);
        // A new target discards any restart point saved by onReset, so the next resetState leaves
        // the placement to the base class.
        groundPoint.set(targetPosition);
        hasSavedState = false;
        if (!replay && !getOnSlope()) {
            CameraController.getInstance().updateAB(groundPoint.getX(), groundPoint.getZ());
        }
    }

    @Override
    public final void onReset() {
        // Stores the current pose and rotor speed as the restart point that resetState and isStuck
        // use.
        groundPoint.set(position);
        savedOrientation.set(rotation);
        savedSpeed = mainRotorOmega;
        hasSavedState = true;
        if (!replay && !getOnSlope()) {
            CameraController.getInstance().updateAB(groundPoint.getX(), groundPoint.getZ());
        }
    }

    @Override
    protected final void onEnabledChanged() {
        flightTime = 0.0f;
    }

    @Override
    public final boolean isStuck() {
        return hasSavedState;
    }

    @Override
    public final Vector3f getSurfaceNormal() {
        return groundPoint;
    }

    @Override
    public final void setAxisTuning(final AxisTuning attachment) {
        this.attachment = attachment;
        if (attachment instanceof JoystickManager) {
            control.setWheel((JoystickManager) attachment);
        }
    }

    @Override
    public final AxisTuning getAxisTuning() {
        return attachment;
    }

    @Override
    public final void onFrame() {
        if (attachment != null) attachment.reset();
    }

    @Override
    public final String getTypeName() {
        final StatusLabels l = model.getWorld().getAppSettings().getStatusLabels();
        // While enabled with no playback pose, this shows the recording time. Otherwise view mode
        // 1 shows the position, view mode 0 shows flight data, and other modes show nothing.
        if (enabled && pose == null) {
            return String.format("%s. %s: %5.1fs", l.recording, l.recordingTime, flightTime);
        }
        switch (model.getWorld().getViewMode()) {
        case 1:
            return String.format("%s: x: %7.1f   y: %7.1f    z: %7.1f ", l.position, position.getX(), position.getY(), position.getZ());
        case 0:
            // omega*30/pi converts rad/s to rpm
            return String.format("%s: % 5.1fm - %s: % 4.1fm/s - %s: %4.1fkm/h - %s: %4.1fkm/h  %4.0f %s", l.height, position.getY(), l.rateOfAscent, velocity.getY(), l.groundSpeed, 3.6 * Math.sqrt(velocity.getX() * velocity.getX() + velocity.getZ() * velocity.getZ()), l.windSpeed, tempVectorB.length() * 3.6, mainRotorOmega * 30.0f / Math.PI, l.unitUmin);
        default:
            return "";
        }
    }

    @Override
    public final float getHalfHeight() {
        return throttle;
    }

    @Override
    public final void setSpeed(final float throttle) {
        this.throttle = throttle;
    }

    @Override
    public final void onStop() {
        // Stopping counts as a crash through setState, unless the airframe has already crashed.
        setState(0);
    }

    @Override
    public final boolean isSwimming() {
        return crashed;
    }

    @Override
    public final TireModel getControl() {
        return control;
    }

    @Override
    public final void step() {
        // Writes the control settings to a config named after this helicopter.
        new XmlConfig(name).saveControlSettings(control, config.averageMaxRotorSpeed);
    }

    @Override
    public final void saveTrimSettings() {
        new XmlConfig(name).saveTrimSettings(control);
    }

    /** Replay and remote frames carry rotation, position, velocities, rotor speed, stall and crash state. */
    private void applyFrame(Matrix3f rot, Tuple3f pos, Tuple3f vel, Tuple3f induced, float relativeOmega, float stallSound, float stallDisplay) {
        rotation.set(rot);
        // Reorthonormalising removes drift from the transmitted or recorded matrix.
        GeometryMath.orthonormalize(rotation);
        position.set(pos);
        velocity.set(vel);
        airVelocity.set(induced);
        // Rotor speed travels as a share of nominal, so 0.9 at a nominal 150 rad/s gives 135
        // rad/s.
        mainRotorOmega = config.rotorSpeed * relativeOmega;
        stallRate = stallSound;
        stallRateDisplay = stallDisplay;
    }

    private void markCrashed(boolean crashing) {
        // Controllers are notified only on the change into the crashed state; passing false clears
        // the flag without any notice.
        if (crashing && !crashed) model.updateControllers(2);
        crashed = crashing;
    }

    private void setSticks(float pitch, float nick, float roll, float yaw) {
        // Needs attachment set through setAxisTuning. Pitch, nick, roll and yaw go to sensitivity,
        // dead zone, exponent and saturation.
        attachment.setSensitivity(pitch);
        attachment.setDeadZone(nick);
        attachment.setExponent(roll);
        attachment.setSaturation(yaw);
    }

    @Override
    protected final void updateMotion() {
        applyFrame(pose.getRotation(), pose.getPosition(), pose.getVelocity(), pose.getInducedVelocity(), pose.getRelativeOmega(), pose.getStallRateForSound(), pose.getStallRateForDisplay());
        tempVectorB.set(pose.getWind());
        // Playback can set the crash flag here but never clears it.
        if (pose.isCrashing()) markCrashed(true);
        model.setFadeAmount(pose.getSmoke());
        setSticks(pose.getThrottle(), pose.getElevator(), pose.getAileron(), pose.getRudder());
    }

    @Override
    public final void restoreState(final RecordedFrame frame) {
        applyFrame(frame.rotation, frame.position, frame.velocity, frame.inducedVelocity, frame.relativeOmega, frame.stallRateForSound, frame.stallRateForDisplay);
        tempVectorB.set(frame.wind);
        model.setFadeLevel(frame.rotorPhase);
        // Crash values above 0.7 mark a crash, and lower values clear it.
        markCrashed(frame.crashing > 0.7f);
        setSticks(frame.pitch, frame.nick, frame.roll, frame.yaw);
    }

    @Override
    protected final boolean processTick(final long time, final long previousTime) {
        boolean ready = false;
        // Without a status buffer there is nothing to read, and the tick reports not ready.
        if (eventHandler != null) {
            try {
                statusReader.interpolate(statusBuffer, time);
                if (ready = statusReader.isReady()) {
                    RemoteStatus s = statusBuffer;
                    locked = statusReader.isLagging();
                    // The crash value packs crash and smoke together: above zero means crashed,
                    // otherwise -value * 10 is the smoke level. advance builds the value the same
                    // way.
                    if (s.isCrashingAndSmoke > 0.0f) markCrashed(true);
                    // a crash value dropping to zero or below after a crash means the remote copy was reset
                    if (s.isCrashingAndSmoke <= 0.0f && lastStallRate > 0.0f) resetState();
                    lastStallRate = s.isCrashingAndSmoke;
                    // Example: a value of -0.05 gives a fade of 0.5.
                    model.setFadeAmount(s.isCrashingAndSmoke <= 0.0f ? -s.isCrashingAndSmoke * 10.0f : 0.0f);
                    applyFrame(new Matrix3f(s.rot00, s.rot01, s.rot02, s.rot10, s.rot11, s.rot12, s.rot20, s.rot21, s.rot22), new Vector3f(s.posX, s.posY, s.posZ), new Vector3f(s.velX, s.velY, s.velZ), new Vector3f(s.efX, s.efY, s.efZ), s.relativeOmegaRotor, s.stallRateForSound, s.stallRateForDisplay);
                    setSticks(s.pitch, s.nick, s.roll, s.yaw);
                }
            } catch (Exception ex) {}
        }
        return ready;
    }

    @Override
    public final void advance(final long time) {
        // Nothing is sent without a live connection.
        if (!MultiplayerManager.getInstance().isConnectionAlive()) return;
        // The time is scaled by 1e-6 and rounded. With an interval of 100 and a last send at 5000,
        // the next message goes out at 5100 or later.
        final long round = Math.round(1.0E-6 * time);
        if (round < lastSendTime + MultiplayerManager.getInstance().getUpdateInterval()) return;
        RemoteStatusMessage21 m = statusMessage;
        m.rot00 = rotation.get(0, 0); m.rot01 = rotation.get(0, 1); m.rot02 = rotation.get(0, 2);
        m.rot10 = rotation.get(1, 0); m.rot11 = rotation.get(1, 1); m.rot12 = rotation.get(1, 2);
        m.rot20 = rotation.get(2, 0); m.rot21 = rotation.get(2, 1); m.rot22 = rotation.get(2, 2);
        m.posX = position.getX(); m.posY = position.getY(); m.posZ = position.getZ();
        m.velX = velocity.getX(); m.velY = velocity.getY(); m.velZ = velocity.getZ();
        m.efX = airVelocity.getX(); m.efY = airVelocity.getY(); m.efZ = airVelocity.getZ();
        // Rotor speed is sent as a share of nominal, which applyFrame on the receiver multiplies
        // back out.
        m.relativeOmegaRotor = mainRotorOmega / config.rotorSpeed;
        m.relativeOmegaRotorAxis = m.relativeOmegaRotor;
        m.stallRateForSound = stallRate;
        m.stallRateForDisplay = stallRateDisplay;
        m.tailSaturationForSound = gyro.getTailSaturation();
        m.tailSaturationForDisplay = gyro.getTailSaturation();
        // positive means crashed; the smoke level is folded in below zero
        m.isCrashing = (crashed ? 1.0f : 0.0f) - 0.1f * getIntensity(false);
        // Clamped to just inside plus or minus 1.
        m.pitch = Math.max(-0.9999f, Math.min(0.9999f, control.getWheel().getSensitivity()));
        m.nick = control.getWheel().getSaturation();
        m.roll = control.getWheel().getExponent();
        m.yaw = control.getWheel().getDeadZone();
        m.time = time;
        MultiplayerManager.getInstance().broadcastStatus(m);
        // The send time advances only after a broadcast, so skipped calls don't push back the next
        // send.
        lastSendTime = round;
    }

    @Override
    public final void setStatusBuffer(final PlayerStatusBuffer eventHandler) {
        this.eventHandler = eventHandler;
        // Passing null removes the reader along with the buffer.
        statusReader = eventHandler == null ? null : new StatusReader(eventHandler);
    }

    @Override
    public final void reset() {
        if (replay) return;
        // With no active camera controller, all five assist flags are cleared.
        boolean assisted = CameraController.getInstance().isActive();
        control.setNoSteer(assisted && CameraController.getInstance().isPitchAssisted());
        control.setDirectSlip(assisted && CameraController.getInstance().isRollAssisted());
        control.setTorqueMode(assisted && CameraController.getInstance().isYawAssisted());
        control.setForceMode(assisted && CameraController.getInstance().isCollectiveAssisted());
        control.setFixedSlip(assisted && CameraController.getInstance().isGuided());
    }

    @Override
    public final void setState(final int reason) {
        // A second crash while already crashed is ignored and not counted.
        if (crashed) return;
        // The statistics crash counter rises even when the reset-as-crash option turns the crash
        // into an immediate reset.
        Sound.getInstance().playCrash();
        if (ViewSettings.getInstance().isResetAsCrash()) {
            resetState();
            return;
        }
        crashed = true;
        // reset after three seconds of simulated time
        crashCountdown = (int) Math.floor(3.0f / timeStep);
        model.updateControllers(2);
    }

    private void initLabels() {
        final float scale = collisionDetector.getScale();
        // soundSources and soundListeners are parallel lists, and each listener point is scaled by
        // the collision detector's scale.
        final int size = config.soundSources.size();
        labels = new String[size];
        labelPoints = new Point3f[size];
        for (int i = 0; i < size; ++i) {
            labels[i] = (String) config.soundSources.get(i);
            Point3f p = (Point3f) config.soundListeners.get(i);
            labelPoints[i] = new Point3f(p.getX() * scale, p.getY() * scale, p.getZ() * scale);
        }
    }

    @Override public final int getLabelCount() { return labelPoints.length; }
    @Override public final Point3f getLabelPoint(final int index) { return labelPoints[index]; }
    @Override public final String getLabelText(final int index) { return labels[index]; }
    /**
     * Returns a new origin point on each call, whatever point is passed in.
     */
    @Override public final Point3f getLabelAnchor(final Point3f point) { return new Point3f(); }

    @Override public final float getSpin() { return config.frictionCoefficientX; }
    @Override public final float getTilt() { return config.frictionCoefficientZ; }
    @Override public final float getStiffness() { return config.contactStiffness; }
    @Override public final float getDamping() { return config.contactViscosity; }
    @Override public final float getFriction() { return config.contactViscosityTangential; }

    @Override
    public final ContactBody getContactBody() {
        return new ContactBody(this, model.getPrimaryValue(0) * model.getScale());
    }

    @Override
    public final int getSolverCount() {
        // Offers two contact solvers, gears 0 and 1.
        return 2;
    }

    /** Gear 0 is the main rotor disc, gear 1 the tail rotor; each breaks off when struck. */
    @Override
    public final ContactSolver getSolver(final int gear) {
        final float scale = model.getScale();
        final float stiffness = model.getPrimaryValue(gear) * scale;
        final float[] at = gear == 0 ? config.mainRotorPosition : config.tailRotorPosition;
        final Vector3f up = gear == 0 ? new Vector3f(0.0f, 1.0f, 0.0f) : new Vector3f(config.tailRotorTurnAxis[0], config.tailRotorTurnAxis[1], config.tailRotorTurnAxis[2]);
        // side is perpendicular to up by construction. For the main rotor, up (0, 1, 0) gives side
        // (0, 0, 1) and forward (1, 0, 0).
        final Vector3f side = new Vector3f(0.0f, -up.getZ(), up.getY());
        final Vector3f forward = new Vector3f();
        forward.cross(up, side);
        forward.normalize();
        up.normalize();
        side.normalize();
        final Vector3f contactPoint = new Vector3f(at);
        // The contact point is moved along the normalised up axis by the secondary value, then
        // scaled.
        contactPoint.scaleAdd(model.getSecondaryValue(gear), up, contactPoint);
        contactPoint.mul(scale);
        float fraction = gear == 0 ? config.mainRotorCrashSizeFraction : config.tailRotorCrashSizeFraction;
        // The stiffness is the scaled primary value reduced by the crash size fraction.
        return new ContactSolver(this, contactPoint, forward, up, side, stiffness * fraction, false);
    }

    @Override public final void copyPositionTo(final Tuple3f target) { target.set(position); }
    @Override public final boolean isInactive() { return MouseCursorToggle.getInstance().isEnabled(); }

    @Override
    public final void notifyContact(final DynamicBody body, final boolean direct) {
        // A body already in the map keeps its first direct flag.
        if (!attachedBodies.containsKey(body)) attachedBodies.put(body, direct);
    }

    @Override
    public final void notifyReleased(final DynamicBody body) {
        attachedBodies.remove(body);
    }

    @Override public final SmokeEmitterList getSmokeEmitters() { return config.controlSettings; }
    @Override public final void resetRotorSpeed() { mainRotorOmega = config.rotorSpeed; }
    @Override public final boolean isAlive() { return false; }
    @Override public final float getMass2() { return mass; }

    // ---- rotor readouts for sound, HUD and recording; rotor 2 is the tail rotor ----

    @Override
    public final float getRotorAngle(final int rotor) {
        return getRotorSpeed(rotor);
    }

    @Override
    public final float getRotorSpeed(final int rotor) {
        // the tail rotor is geared to the main rotor, so both run at the same share of nominal speed
        return mainRotorOmega / config.rotorSpeed;
    }

    @Override public final float getAverageOmega() { return mainRotorOmega; }
    @Override public final float getRotorSpeedFraction() { return mainRotorOmega / config.stallDisplayRotorSpeed; }

    /** 0 at the stall display speed, 1 at nominal speed. */
    @Override
    public final float getAxisY() {
        // Example: a stall display speed of 100, a nominal speed of 150 and 125 rad/s give 0.5.
        return (mainRotorOmega - config.stallDisplayRotorSpeed) / (config.rotorSpeed - config.stallDisplayRotorSpeed);
    }

    @Override public final float getAxisX() { return stallRate; }
    @Override public final float getAxisZ() { return stallRateDisplay; }
    /**
     * 9.549296 is 30 / pi, which turns the rad/s target into rpm.
     */
    @Override public final float getRotorSpeed() { return 9.549296f * config.averageMaxRotorSpeed; }
    /**
     * Converts radians to degrees, as getThrottle does below.
     */
    @Override public final float getPitch() { return config.pitchAngleMinMax[1] * 180.0f / 3.1415927f; }
    @Override public final float getThrottle() { return tailPitch * 180.0f / 3.1415927f; }
    @Override public final float getGain() { return gyro.getTailSaturation(); }
    @Override public final Vector3f getPosition() { return airVelocity; }
    @Override public final void copySourcePosition(final Vector3f target) { target.set(airVelocity); }
    @Override public final float getRadius() { return config.maxRadiusBlade; }
    @Override public final Vector3f getDirection() { return tempVectorB; }
    /**
     * The collective command as tenths of its maximum, truncated, so half the maximum gives 5.
     */
    @Override public final int getRotorStep(final int rotor) { return (int) (control.getLongitudinalForce() / config.pitchAngleMinMax[1] * 10.0f); }
    @Override public final int getPitchInput() { return (int) (roll / config.bladeRollAngleMinMax[1] * 10.0f); }
    @Override public final int getYawInput() { return (int) (nick / config.bladeNickAngleMinMax[1] * 10.0f); }
    @Override public final Vector3f getRotorPosition(final int rotor) { return getPosition2(); }
    @Override public final Vector3f getRotorVelocity(final int rotor) { return getVelocity(); }
    @Override public final Vector3f getRotorAngularVelocity(final int n) { return offset; }
    @Override public final float getLevel() { return 57.295776f * collective; }
    @Override public final float getTorque() { return mainRotor.getSpeed(); }
    @Override public final int getCount() { return inflow.getPercent(); }
    @Override public final float[] getOffsets() { return config.cameraPosition; }
    @Override public final float getMinHeight() { return config.cameraAngle; }
    @Override public final float getAirflowFactor() { return 0.0f; }

    @Override
    public final float getIntensity(final boolean b) {
        // true gives the rotor speed share and false the model's fade level, which advance folds
        // into the crash value.
        return b ? getRotorAngle(0) : model.getFadeLevel();
    }
}
