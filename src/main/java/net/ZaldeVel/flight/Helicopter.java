/*
 * Simulates a two-rotor rotorcraft as a rigid body and keeps its state in step with playback,
 * recorded frames and the network. In live flight, applyRegion first applies the contact data from
 * the shared ConstraintSolver through an implicit 6x6 velocity solve. It then runs the control
 * chain (powerUnit, the rudder stabiliser, the attitudeSensor servos) and the inflow, aerodynamic
 * and rotor models, and hands one summed force and torque to applyForce. updateMotion,
 * restoreState and processTick fill the same fields instead, from a playback pose, a recorded
 * frame or a remote status, and advance broadcasts the local state at the multiplayer update
 * interval. A crash sets crashed and a countdown that ends in resetState, and resetState restores
 * the pose stored by onReset when one exists.
 */
package net.ZaldeVel.flight;

import Messages.RemoteStatus;
import Messages.RemoteStatusMessage21;

import java.util.HashMap;
import java.util.Iterator;

import net.ZaldeVel.aircraft2.CameraController;
import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.rotor.Vehicle;
import net.ZaldeVel.config2.AxisTuning;
import net.ZaldeVel.camera.Turbulence;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.StatusReader;
import net.ZaldeVel.geometry.kernel.Attachable;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.geometry.kernel.DynamicBody;
import net.ZaldeVel.geometry.kernel.ContactInfo;
import net.ZaldeVel.geometry.kernel.ContactObserver;
import net.ZaldeVel.geometry.kernel.ContactSurfaceProvider;
import net.ZaldeVel.geometry.kernel.ContactSolver;
import net.ZaldeVel.geometry.kernel.ContactBody;
import net.ZaldeVel.geometry.kernel.RopeBody;
import net.ZaldeVel.geometry.kernel.SolverHost;
import net.ZaldeVel.geometry.kernel.Transformable;
import net.ZaldeVel.rotor.BrushTire;
import net.ZaldeVel.rotor.FaultScheduler;
import net.ZaldeVel.rotor.Flapping;
import net.ZaldeVel.rotor.Governor;
import net.ZaldeVel.physics.rotor.MultiBladeModel;
import net.ZaldeVel.rotor.RollRestoringForce;
import net.ZaldeVel.rotor.SuspensionModel;
import net.ZaldeVel.physics.rotor.RotorEntity;
import net.ZaldeVel.rotor.RotorForces;
import net.ZaldeVel.physics.rotor.ScalarSource;
import net.ZaldeVel.rotor.SequenceTransform;
import net.ZaldeVel.rotor.SingleServoModel;
import net.ZaldeVel.physics.rotor.SmokeSource;
import net.ZaldeVel.physics.rotor.SmokeEmitterList;
import net.ZaldeVel.physics.rotor.Stateful;
import net.ZaldeVel.rotor.TailRotor2;
import net.ZaldeVel.rotor.TireModel;
import net.ZaldeVel.physics.rotor.Vector3Source;
import net.ZaldeVel.rotor.WheelPhysics;
import net.ZaldeVel.replay.visual.Registry;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.joystick.JoystickManager;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.menu.StatusLabels;
import net.ZaldeVel.model.RotorcraftEntity;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.network.MultiplayerManager;
import net.ZaldeVel.network.PlayerStatusBuffer;
import net.ZaldeVel.nifty.ControlManager;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.recording.FlightRecorder;
import net.ZaldeVel.recorder.RecordedFrame;
import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.config.Sound;
import net.ZaldeVel.config.ViewSettings;
import net.ZaldeVel.config.XmlConfig;
import net.ZaldeVel.collision.SkyNode;
import net.ZaldeVel.aircraft2.Resettable;

import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.MatrixMxNf;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;
import org.openmali.vecmath2.VectorNf;

public final class Helicopter extends PhysicsBody
  implements Transformable, ContactObserver, ContactSurfaceProvider, SolverHost, Attachable, Vector3Source, ScalarSource, SmokeSource, RotorEntity, Stateful, Resettable, Vehicle, Emitter {

    /**
     * Contact stiffness, viscosity and tangential viscosity copied from config in the constructor
     * and returned unchanged by getStiffness, getDamping and getFriction.
     */
    private float pitchFactor;
    private float rollFactor;
    private float yawFactor;
    /**
     * Scaled, rounded time of the last status broadcast. It starts at -1, so the first advance
     * call sends as soon as the rounded time reaches one update interval minus one.
     */
    private long lastSendTime;
    /**
     * Steps left before a crash ends in resetState. setState sets it and applyRegion counts it
     * down only while crashed.
     */
    private int crashCountdown;
    /**
     * Input device tuning. A JoystickManager here also becomes the powerUnit wheel. The playback,
     * replay and network paths write the four stick values into it, so they need it to be
     * non-null.
     */
    private AxisTuning attachment;
    private RotorcraftEntity model;
    private HelicopterConfig config;
    /**
     * Implicit contact system over three linear and three angular velocity unknowns. jacobianLU
     * and pivots hold its LU factors, which are rebuilt only when contact data is dirty, while
     * forces and solution are the right-hand side and the result of each back-solve.
     */
    private MatrixMxNf jacobian;
    private MatrixMxNf jacobianLU;
    private VectorNf forces;
    private VectorNf solution;
    private VectorNf pivots;
    /**
     * Number of steps during which applyRegion only calls resetState and returns. It starts at 300
     * and holdReset keeps it there.
     */
    private int resetTimer;
    private float throttle;
    /**
     * Speed-split offset found once by contactModel.findRoot in initRotors. It is added to the
     * main rotor's speed target and subtracted from the second rotor's.
     */
    private float groundEffect;
    private float thrustScaleA;
    private float thrustScaleB;
    /**
     * Blade inertia term n/3·m·R². It is multiplied by rotor speed to damp roll and pitch rates in
     * applyRegion and scales no other quantity.
     */
    private float dragCoeff;
    private WheelPhysics leftRotor;
    private WheelPhysics rightRotor;
    private TailRotor2 tailRotor;
    private MultiBladeModel rudder;
    /**
     * Bodies reported by notifyContact, mapped to the direct flag they were first reported with.
     * Each step direct bodies get updateVelocity, and indirect ones that are a RopeBody get
     * addEndForce.
     */
    private HashMap attachedBodies;
    private RootSolver contactModel;
    private boolean replay;
    /**
     * Rotor angular speeds in the units of config.rotorRevPerMinRad. Ratios to that value give the
     * relative speeds that are sent, recorded and replayed.
     */
    private float mainRotorOmega;
    /**
     * Commanded rotor speed, taken as the powerUnit right blend times maxRotorOmega. A value of
     * zero or less marks the craft as on the ground for that step.
     */
    private float rotorSpeed;
    private float tailRotorOmega;
    /**
     * Main rotor slip ratio and torque, kept for sound and display. The replay, playback and
     * network paths overwrite them with the received values.
     */
    private float stallRate;
    private float stallRateDisplay;
    private Governor engine;
    private Flapping gearbox;
    private TireModel powerUnit;
    private RotorForces fuselage;
    private RollRestoringForce leftAero;
    private RollRestoringForce rightAero;
    private SingleServoModel leftActuator;
    private SingleServoModel rightActuator;
    private SequenceTransform attitudeSensor;
    private FaultScheduler dynamics;
    private boolean crashed;
    private boolean onGround;
    /**
     * Latest servo outputs from attitudeSensor. They are kept between steps so that their change
     * over one step can be turned into a rate.
     */
    private float rollAngle;
    private float pitchAngle;
    private float yawAngle;
    private float tailRateX;
    private float tailRateZ;
    private float leftThrust;
    private float rightThrust;
    /**
     * Each pair is used as a force then a torque from one aerodynamic part: leftPos/leftVel from
     * fuselage, rightPos/rightVel from leftAero, and tailPos/tailVel from rightAero. The forces
     * are rotated into the world frame and the torques added directly.
     */
    private Vector3f leftPos;
    private Vector3f leftVel;
    private Vector3f rightPos;
    private Vector3f rightVel;
    private Vector3f tailPos;
    private Vector3f tailVel;
    /**
     * totalForce/totalMoment take the main rotor output and leftForce/rightForce the second
     * rotor's, which are summed into the first pair. bodyForce/bodyMoment take the extra output
     * both rotors write.
     */
    private Vector3f totalForce;
    private Vector3f totalMoment;
    private Vector3f leftForce;
    private Vector3f rightForce;
    private Vector3f bodyForce;
    private Vector3f bodyMoment;
    private Vector3f gravityForce;
    private Vector3f totalTorque;
    private Vector3f totalForceSum;
    private Vector3f tailForce;
    private Vector3f leftArmForce;
    private Vector3f rightArmForce;
    /**
     * Induced airflow copied out of engine each step. The same vector is returned by getPosition,
     * copied by copySourcePosition and sent as efX..efZ.
     */
    private Vector3f airVelocity;
    private Vector3f tempForce;
    private Vector3f contactForce;
    private Vector3f contactTorque;
    private Vector3f groundPoint;
    /**
     * Pose and rotor speed captured by onReset. resetState restores them while hasSavedState is
     * true, and setTargetPosition clears that flag.
     */
    private Matrix3f savedOrientation;
    private float savedSpeed;
    private boolean hasSavedState;
    private float flightTime;
    /**
     * One message object reused for every broadcast. Its fields are overwritten before each send.
     */
    private RemoteStatusMessage21 statusMessage;
    private StatusReader statusReader;
    /**
     * Previous network isCrashingAndSmoke value, used to detect its drop from positive to
     * non-positive.
     */
    private float lastStallRate;
    private RemoteStatus statusBuffer;
    /**
     * Label texts and their scaled points, indexed alike and built once by initLabels.
     */
    private String[] labels;
    private Point3f[] labelPoints;

    public Helicopter(String name, int index, SceneObject sceneObject, boolean floating, boolean replay, boolean headless) {
        super(name, 1, sceneObject, floating, replay, headless, false);
        // The solver matrices and vectors are allocated once here, so each applyRegion step reuses
        // them without allocating.
        jacobian = new MatrixMxNf(6, 6);
        jacobianLU = new MatrixMxNf(6, 6);
        forces = new VectorNf(6);
        solution = new VectorNf(6);
        pivots = new VectorNf(6);
        groundEffect = 0.0f;
        leftPos = new Vector3f();
        leftVel = new Vector3f();
        rightPos = new Vector3f();
        rightVel = new Vector3f();
        tailPos = new Vector3f();
        tailVel = new Vector3f();
        totalForce = new Vector3f();
        totalMoment = new Vector3f();
        leftForce = new Vector3f();
        rightForce = new Vector3f();
        bodyForce = new Vector3f();
        bodyMoment = new Vector3f();
        gravityForce = new Vector3f();
        totalTorque = new Vector3f();
        totalForceSum = new Vector3f();
        tailForce = new Vector3f();
        leftArmForce = new Vector3f();
        rightArmForce = new Vector3f();
        airVelocity = new Vector3f();
        tempForce = new Vector3f();
        attachedBodies = new HashMap();
        new Vector3f();
        contactForce = new Vector3f();
        contactTorque = new Vector3f();
        statusMessage = null;
        lastStallRate = 0.0f;
        this.replay = replay;
        this.model = (RotorcraftEntity) sceneObject;
        // Scales the base step by config.timeFactor. Since config is read here, it must already be
        // set at this point, and every model built in initRotors takes this scaled step.
        this.timeStep *= this.config.timeFactor;
        this.statusReader = null;
        this.statusMessage = new RemoteStatusMessage21();
        this.statusBuffer = new RemoteStatus();
        // initRotors reads model and the scaled timeStep, so it has to follow both, and the camera
        // binding below reads leftRotor, which it creates.
        this.initRotors();
        // The first 300 steps of applyRegion only reset the craft.
        this.resetTimer = 300;
        this.groundPoint = new Vector3f();
        this.groundPoint.set(this.targetPosition);
        // The saved orientation starts as the identity, but it is used only once onReset has set
        // hasSavedState.
        this.savedOrientation = new Matrix3f(1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f);
        this.savedSpeed = 0.0f;
        this.hasSavedState = false;
        this.attachment = null;
        // With -1 the first broadcast is not held back by a previous send time.
        this.lastSendTime = -1L;
        this.pitchFactor = this.config.contactStiffness;
        this.rollFactor = this.config.contactViscosity;
        this.yawFactor = this.config.contactViscosityTangential;
        this.initLabels();
        // Only a live, displayed craft registers itself and binds the camera controller.
        if (!replay && !headless) {
            Registry.getInstance().setTarget(this);
        }
        if (!replay && !headless) {
            // Binds the camera controller with the diagonal inertia terms and the main rotor
            // friction at maximum blade roll angle and nominal rotor speed.
            CameraController.getInstance().bindTarget(this, this.config.inertiaXX, this.config.inertiaYY, this.config.inertiaZZ, this.leftRotor.computeFriction(this.config.bladeRollAngleMinMax[1], this.config.rotorRevPerMinRad));
        }
        // resetState clears the powerUnit state before reset applies the assist flags, so the
        // flags are not cleared again.
        this.resetState();
        if (!replay && !headless) {
            // Gives the camera controller the start height, the ground-plane start point and the
            // step length.
            CameraController.getInstance().updateB(this.targetPosition.getY());
            final CameraController instance = CameraController.getInstance();
            final float x = this.groundPoint.getX();
            instance.updateAB(x, this.groundPoint.getZ());
            CameraController.getInstance().updateC(this.timeStep);
        }
        this.reset();
    }

    @Override
    public final void setTargetPosition(final float x, final float y, final float z) {
        super.setTargetPosition(x, y, z);
        this.groundPoint.set(this.targetPosition);
        this.hasSavedState = false;
        if (!this.replay && !this.getOnSlope()) {
            final CameraController instance = CameraController.getInstance();
            final float startX = this.groundPoint.getX();
            instance.updateAB(startX, this.groundPoint.getZ());
        }
    }

    @Override
    public final float getRotorAngle(final int rotor) {
        if (rotor == 2) {
            return this.tailRotorOmega / this.config.rotorRevPerMinRad;
        }
        return this.mainRotorOmega / this.config.rotorRevPerMinRad;
    }

    private void initRotors() {
        // Sum of the blade moments of inertia about the hub, treating each blade as a uniform rod
        // of mass m and length R. Example: 2 blades of 0.1 kg and 0.7 m give 2/3·0.1·0.49 ≈
        // 0.0327.
        this.dragCoeff = this.config.numberOfBlades / 3.0f * this.config.massBlade * this.config.maxRadiusBlade * this.config.maxRadiusBlade;
        // Both rotor models share all blade and airfoil data. Each gets its own torque multiplier,
        // and the second gets the opposite senseOfOrientation, so its torque acts with the
        // opposite sign.
        this.leftRotor = new BrushTire(this, this.config.rotorHeadPosition, this.config.numberOfBlades, this.config.chordLengthBlade, this.config.airDensity, this.config.maxRadiusBlade, this.config.minRadiusBlade, this.config.multiplicatorAirResistanceM * this.config.multiplicatorRotorTorque1, this.config.multiplicatorAirResistanceN * this.config.multiplicatorRotorTorque1, this.config.multiplicatorRotorLift, this.config.multiplicatorRotorLiftAutorotation, this.config.senseOfOrientation, this.config.tipLossFactor, this.config.eulerFlowMagicNumber1, this.config.stallAngle, this.config.stallAngleAutorotation, this.config.eulerFlowMagicNumber3, this.config.tipLossFactor, this.config.verticalClimbFactor, this.config.rollNickCouplingForwardFlight, this.config.rotorRevPerMinRad, this.config.rotorPhaseShiftRadians, this.config.multiplicatorStallLift, this.config.factorAirResistanceDuringStall);
        this.rightRotor = new BrushTire(this, this.config.rotorHeadPosition2, this.config.numberOfBlades, this.config.chordLengthBlade, this.config.airDensity, this.config.maxRadiusBlade, this.config.minRadiusBlade, this.config.multiplicatorAirResistanceM * this.config.multiplicatorRotorTorque2, this.config.multiplicatorAirResistanceN * this.config.multiplicatorRotorTorque2, this.config.multiplicatorRotorLift, this.config.multiplicatorRotorLiftAutorotation, -this.config.senseOfOrientation, this.config.tipLossFactor, this.config.eulerFlowMagicNumber1, this.config.stallAngle, this.config.stallAngleAutorotation, this.config.eulerFlowMagicNumber3, this.config.tipLossFactor, this.config.verticalClimbFactor, this.config.rollNickCouplingForwardFlight, this.config.rotorRevPerMinRad, this.config.rotorPhaseShiftRadians, this.config.multiplicatorStallLift, this.config.factorAirResistanceDuringStall);
        // engine is stepped each frame with rotor output and airspeed, and its result is copied
        // into airVelocity as the induced airflow.
        this.engine = new SuspensionModel(this.config.airDensity, this.config.maxRadiusBlade, this.config.minRadiusBlade, this, this.timeStep, this.config.groundEffectExponent, 0.0f, this.config.vortexIntensity, this.config.vortexIntensity, this.config.vortexDiffusion, this.config.vortexDiffusion, new float[] { this.config.eulerFlowMagicNumber2 }, new float[] { this.config.eulerFlowMagicNumber2 }, this.config.groundEffectIntensity, this.config.tipLossFactor, this.config.eulerFlowMagicNumber4);
        this.gearbox = new Flapping(this.config.maxRadiusBlade, this.timeStep, this.config.eulerFlowMagicNumber3);
        // powerUnit maps raw stick input through the pitch and throttle curves, expo, dual rate,
        // dead band and trims, limited by the configured angle and yaw-rate ranges.
        this.powerUnit = new TireModel(this.config.pitchAngleMinMax[1], this.config.bladeRollAngleMinMax, this.config.hillerRollAngleMinMax, this.config.bladeNickAngleMinMax, this.config.hillerNickAngleMinMax, this.config.yawRateMax, this.config.pitchCurves, this.config.throttleCurves, this.config.rollExpo, this.config.rollDualRate, this.config.rollDeadBand, this.config.nickExpo, this.config.nickDualRate, this.config.nickDeadBand, this.config.yawExpo, this.config.yawDualRate, this.config.yawDeadBand, this.config.pitchTrimInt2, this.config.rollTrimInt2, this.config.nickTrimInt2, this.config.yawTrimInt2, this.model.getWorld());
        this.powerUnit.setLeftCurve(this.config.vStabiExpoModeYaw);
        this.powerUnit.setRightCurve(this.config.vStabiExpoModeSwashplate);
        this.fuselage = new RotorForces(this, this.config.airDensity, this.config.faces, this.config.tailRotorBrokenAirResistance);
        // Horizontal and vertical tail surfaces, each built from its position, normal and area.
        this.leftAero = new RollRestoringForce(this.config.horizontalTailPosition, this.config.horizontalTailNormal, this.config.horizontalTailArea, this, 5.7f, this.config.airDensity);
        this.rightAero = new RollRestoringForce(this.config.verticalTailPosition, this.config.verticalTailNormal, this.config.verticalTailArea, this, 5.7f, this.config.airDensity);
        // Flybar model built from paddle and flybar data and the Hiller angle limits. Its two
        // rates, scaled by paddlePitchFactor, become the second rotor's angle inputs.
        this.tailRotor = new TailRotor2(this.timeStep, 5.7f, this.config.lengthFlybar, this.config.areaPaddle, this.config.massPaddle, this.config.massFlybar, this.config.airDensity, this.config.hillerRollAngleMinMax, this.config.hillerNickAngleMinMax, this);
        // Stabiliser with roll, nick and yaw gains, heading-hold gains, sensor qualities,
        // feed-forward factors and rate limits. It shapes stick input into servo targets and
        // supplies the yaw correction.
        this.rudder = new MultiBladeModel(this.config.stabiRollGain, this.config.stabiRollHeadingHoldGain, this.config.bladeRollAngleMinMax, this.config.stabiNickGain, this.config.stabiNickHeadingHoldGain, this.config.stabiRollSensorQuality, this.config.bladeNickAngleMinMax, this.config.stabiNickSensorQuality, this.config.gyroSensorQuality, this.config.stabiRollFeedForwardFactors, new float[] { -100.0f, 100.0f }, this.config.gyroGain, this.config.gyroHeadingHoldGain, this.config.stabiNickFeedForwardFactors, this.timeStep, this.config.stabiRollRateMax, this.config.stabiNickRateMax, this.config.yawRateMax);
        // Speed governors for the two rotors. Each one's inertia is n/3·m·R² times
        // multiplicatorMainRotorInertia, and each is stepped with its own load in applyRegion.
        this.leftActuator = new SingleServoModel(this.config.omegaTorqueData, this.config.rotorRevPerMinRad, this.config.maxRotorOmega, 0.3333f * this.config.numberOfBlades * this.config.massBlade * this.config.maxRadiusBlade * this.config.maxRadiusBlade * this.config.multiplicatorMainRotorInertia, this.config.gearFrictionCoefficientNormal, this.timeStep);
        this.rightActuator = new SingleServoModel(this.config.omegaTorqueData, this.config.rotorRevPerMinRad, this.config.maxRotorOmega, 0.3333f * this.config.numberOfBlades * this.config.massBlade * this.config.maxRadiusBlade * this.config.maxRadiusBlade * this.config.multiplicatorMainRotorInertia, this.config.gearFrictionCoefficientNormal, this.timeStep);
        // inertia tensor and its inverse
        final float[][] array = { { this.config.inertiaXX, -this.config.inertiaXY, 0.0f }, { -this.config.inertiaXY, this.config.inertiaYY, 0.0f }, { 0.0f, 0.0f, this.config.inertiaZZ } };
        // Closed-form inverse: the upper block [[Ixx,-Ixy],[-Ixy,Iyy]] inverts to
        // [[Iyy,Ixy],[Ixy,Ixx]]/(Ixx·Iyy−Ixy²), and Izz inverts alone. Example: Ixx 2, Iyy 3 and
        // Ixy 1 give determinant 5 and entries 0.6, 0.2, 0.2, 0.4. This needs Ixx·Iyy ≠ Ixy² and
        // Izz ≠ 0.
        final float[][] array2 = { { this.config.inertiaYY / (this.config.inertiaXX * this.config.inertiaYY - this.config.inertiaXY * this.config.inertiaXY), this.config.inertiaXY / (this.config.inertiaXX * this.config.inertiaYY - this.config.inertiaXY * this.config.inertiaXY), 0.0f }, { this.config.inertiaXY / (this.config.inertiaXX * this.config.inertiaYY - this.config.inertiaXY * this.config.inertiaXY), this.config.inertiaXX / (this.config.inertiaXX * this.config.inertiaYY - this.config.inertiaXY * this.config.inertiaXY), 0.0f }, { 0.0f, 0.0f, 1.0f / this.config.inertiaZZ } };
        this.inertia = new Matrix3f();
        this.impulseMatrix = new Matrix3f();
        // Copies both tables into the matrices the base body uses for angular dynamics and contact
        // coupling.
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 3; ++j) {
                this.inertia.set(i, j, array[i][j]);
                this.impulseMatrix.set(i, j, array2[i][j]);
            }
        }
        this.mass = this.config.mass;
        this.thrustScaleA = this.config.multiplicatorRotorTorque1;
        this.thrustScaleB = this.config.multiplicatorRotorTorque2;
        // Servo model that limits the collective and two cyclic commands by servoMaxSpeed and
        // servoClearance each step.
        this.attitudeSensor = new SequenceTransform(this.config.servoMaxSpeed, this.config.servoClearance, this.timeStep);
        // Scheduler over the servo, the main governor and powerUnit, ticked once per step in
        // applyRegion.
        this.dynamics = new FaultScheduler(this.attitudeSensor, null, this.leftActuator, this.powerUnit, null, this.timeStep);
        this.contactModel = new RootSolver(this.config.multiplicatorRotorTorque1, this.config.multiplicatorRotorTorque2);
        // Runs the root search once, over both rotor models, powerUnit and engine, with the weight
        // mass·9.81 N, full pitch and maximum rotor speed. Its result becomes the constant speed
        // split groundEffect.
        this.groundEffect = this.contactModel.findRoot(this.config.pitchAngleMinMax[1], this.leftRotor, this.rightRotor, this.powerUnit, this.mass * 9.81f, this.config.maxRotorOmega, this.engine);
    }

    @Override
    public final void onReset() {
        this.groundPoint.set(this.position);
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 3; ++j) {
                this.savedOrientation.set(i, j, this.rotation.get(i, j));
            }
        }
        this.savedSpeed = this.rotorSpeed;
        this.hasSavedState = true;
        if (!this.replay && !this.getOnSlope()) {
            final CameraController instance = CameraController.getInstance();
            final float x = this.groundPoint.getX();
            instance.updateAB(x, this.groundPoint.getZ());
        }
    }

    @Override
    protected final void onEnabledChanged() {
        this.flightTime = 0.0f;
    }

    @Override
    public final void resetState() {
        // The base body is reset and its heading updated before every submodel reset, so later
        // steps read a clean pose.
        super.resetState();
        super.updateHeading();
        this.leftRotor.reset();
        this.rightRotor.reset();
        // Only a JoystickManager attachment has idle-up state to clear.
        if (this.attachment != null && this.attachment instanceof JoystickManager) {
            ControlManager.getConfiguredInstance((JoystickManager) this.attachment).resetIdleUpState();
        }
        this.engine.reset();
        this.gearbox.reset();
        this.powerUnit.resetState();
        this.tailRotor.reset();
        this.rudder.reset();
        this.lastStallRate = 0.0f;
        this.attitudeSensor.reset();
        this.crashed = false;
        this.crashCountdown = 0;
        this.leftActuator.reset();
        this.rightActuator.reset();
        // Both rotors restart at savedSpeed, which stays 0 until onReset has stored a speed.
        this.mainRotorOmega = 0.0f;
        this.stallRate = 0.0f;
        this.mainRotorOmega = this.savedSpeed;
        this.tailRotorOmega = this.savedSpeed;
        // The craft counts as grounded unless one of the branches below restores a pose or a
        // controller start.
        this.onGround = true;
        if (!this.replay && !this.getOnSlope()) {
            CameraController.getInstance().abortAll();
        }
        // A pose saved by onReset is restored only while the camera controller is inactive, and
        // the craft then counts as airborne.
        if (this.hasSavedState && !CameraController.getInstance().isActive()) {
            this.setPosition((Tuple3f) this.groundPoint);
            for (int i = 0; i < 3; ++i) {
                for (int j = 0; j < 3; ++j) {
                    this.rotation.set(i, j, this.savedOrientation.get(i, j));
                }
            }
            this.onGround = false;
        }
        // With the camera controller active, both rotors restart at nominal speed and the
        // controller takes the current pose, rotation and velocity to set up its modes.
        if (!this.replay && CameraController.getInstance().isActive()) {
            this.onGround = false;
            this.mainRotorOmega = this.config.rotorRevPerMinRad;
            this.tailRotorOmega = this.config.rotorRevPerMinRad;
            CameraController.getInstance().computeTransform(this.position, this.rotation, this.velocity);
            CameraController.getInstance().stepModes();
        }
        // The scheduler, the flight timer and the flight recorder restart together with the craft.
        this.dynamics.reset();
        this.flightTime = 0.0f;
        FlightRecorder.getInstance().restart();
    }

    @Override
    public final boolean isStuck() {
        return this.hasSavedState;
    }

    @Override
    public final Vector3f getSurfaceNormal() {
        return this.groundPoint;
    }

    /**
     * Advances one physics step in this order: contact response, controls and reset countdown,
     * inflow, aerodynamic and rotor models, crash countdown, rotor speed governors, then the
     * summed force and torque. Any early return skips everything after it, including applyForce.
     */
    @Override
    public final void applyRegion(final boolean holdReset, final int index, final int count) {
        boolean inContact = false;
        // Rotation is integrated before contact data is read, so the contact response works on the
        // updated orientation.
        this.integrateRotation();
        if (this.model.getTertiaryControl() != null) {
            this.model.getTertiaryControl().setSpeed(this.powerUnit.getLeftBlend());
        }
        // With no body data, or no contact, the whole implicit contact block is skipped and
        // inContact stays false.
        final ContactInfo bodyData = ConstraintSolver.getInstance().getBodyData((Transformable) this);
        if (bodyData != null && bodyData.inContact) {
            inContact = true;
            if (bodyData.dirty) {
                float value;
                float impulse;
                // A crash needs velocity along the contact force below
                // −maximalContactVelocity·surfaceId. Example: limit 3, surfaceId 1, |F| 100 gives
                // the threshold −300, so 4 m/s straight into the surface gives v·F = −400 and
                // crashes.
                if (!this.crashed && this.velocity.dot(bodyData.force) < -this.config.maximalContactVelocity * bodyData.surfaceId * bodyData.force.length()) {
                    // tip the airframe onto its side before crashing
                    final float m01 = this.rotation.m01();
                    final float m11 = this.rotation.m11();
                    final float m21 = this.rotation.m21();
                    // New column 1 takes old column 2 and new column 2 takes negated old column 1.
                    // This is a quarter turn about the body x axis that keeps the matrix a
                    // rotation.
                    this.rotation.m01(this.rotation.m02());
                    this.rotation.m11(this.rotation.m12());
                    this.rotation.m21(this.rotation.m22());
                    this.rotation.m02(-m01);
                    this.rotation.m12(-m11);
                    this.rotation.m22(-m21);
                    // setState does nothing when already crashed, so repeated hard contacts do not
                    // restart the countdown.
                    this.setState(0);
                }
                final float length = bodyData.force.length();
                // value is the contact acceleration |F|/mass, and impulse is that value in g,
                // clamped to [0.2, 10]. Example: 49.05 N on 5 kg gives 9.81 m/s² and impulse 1.0.
                value = length / this.mass;
                impulse = value / 9.81f;
                if (impulse > 10.0f) {
                    impulse = 10.0f;
                }
                if (impulse < 0.2f) {
                    impulse = 0.2f;
                }
                final float acceleration = value;
                // value is reused as a divisor from local speed: 1 + 30·|offset|, capped at 100
                // while flying and at 10 once crashed. Example: |offset| 0.5 gives 16, so a 1 g
                // load gives weight 0.0625.
                value = 1.0f + 30.0f * this.offset.length();
                if (!this.crashed) {
                    if (value > 100.0f) {
                        value = 100.0f;
                    }
                }
                else if (value > 10.0f) {
                    value = 10.0f;
                }
                final float weight = impulse / value;
                // Accelerations above 1000 m/s² scale force and torque down to exactly that limit.
                // Example: 4000 gives a factor of 0.25.
                if (acceleration > 1000.0f) {
                    bodyData.force.mul(1000.0f / acceleration);
                    bodyData.torque.mul(1000.0f / acceleration);
                }
                final int ageTicks = bodyData.contactCount;
                ViewSettings.getInstance();
                // Once contact has lasted 300 ticks or more, the body is pushed out along the unit
                // force direction by maxPenetration.
                if (ageTicks >= 300) {
                    final float impulseLength = bodyData.force.length();
                    if (impulseLength > 0.0f) {
                        this.position.addX(bodyData.force.getX() * bodyData.maxPenetration / impulseLength);
                        this.position.addY(bodyData.force.getY() * bodyData.maxPenetration / impulseLength);
                        this.position.addZ(bodyData.force.getZ() * bodyData.maxPenetration / impulseLength);
                    }
                }
                // The Jacobian is rebuilt and refactored only when the solver marked the data
                // dirty. Otherwise the previous LU factors are reused with a new right-hand side.
                this.jacobian.setZero();
                // Friction blocks are added to the damping blocks only when isBackFacing holds for
                // force and velocity. The other branch fills damping terms alone.
                if (GeometryMath.isBackFacing(bodyData.force, this.velocity)) {
                    GeometryMath.fillDiagonalBlockSum(this.jacobian, this.timeStep, this.mass, bodyData.dampingMatrix, bodyData.frictionMatrix, weight);
                    GeometryMath.fillCoupledBlock(this.jacobian, this.timeStep, bodyData.dampingTorqueMatrix, bodyData.frictionTorqueMatrix, this.rotation, weight);
                    GeometryMath.fillTransposedCoupledBlock(this.jacobian, this.timeStep, bodyData.dampingTorqueTransposed, bodyData.frictionTorqueTransposed, this.rotation, weight);
                    GeometryMath.fillSchurBlockWithOffset(this.jacobian, this.timeStep, bodyData.dampingAngularMatrix, bodyData.frictionAngularMatrix, this.rotation, this.inertia, weight);
                }
                else {
                    GeometryMath.fillDiagonalBlock(this.jacobian, this.timeStep, this.mass, bodyData.dampingMatrix, weight);
                    GeometryMath.fillOffDiagonalBlock(this.jacobian, this.timeStep, bodyData.dampingTorqueMatrix, this.rotation, weight);
                    GeometryMath.fillTransposedBlock(this.jacobian, this.timeStep, bodyData.dampingTorqueTransposed, this.rotation, weight);
                    GeometryMath.fillSchurBlock(this.jacobian, this.timeStep, bodyData.dampingAngularMatrix, this.rotation, this.inertia, weight);
                }
                // Clearing dirty here keeps the factors until the solver reports new contact data.
                bodyData.dirty = false;
                this.jacobian.LUD(this.jacobianLU, this.pivots);
            }
            // The linear right-hand side is momentum plus impulse, mass·v + dt·F, and
            // fillVectorCoupled adds the angular part.
            this.forces.setValue(0, this.mass * this.velocity.getX() + this.timeStep * bodyData.force.getX());
            this.forces.setValue(1, this.mass * this.velocity.getY() + this.timeStep * bodyData.force.getY());
            this.forces.setValue(2, this.mass * this.velocity.getZ() + this.timeStep * bodyData.force.getZ());
            GeometryMath.fillVectorCoupled(this.forces, this.timeStep, this.angularVelocity, bodyData.torque, this.rotation, this.inertia);
            // Back-substitution yields the new linear velocity in slots 0–2 and the new angular
            // velocity in slots 3–5.
            this.solution.LUDBackSolve(this.jacobianLU, this.forces, this.pivots);
            this.velocity.setX(this.solution.getValue(0));
            this.velocity.setY(this.solution.getValue(1));
            this.velocity.setZ(this.solution.getValue(2));
            this.angularVelocity.setX(this.solution.getValue(3));
            this.angularVelocity.setY(this.solution.getValue(4));
            this.angularVelocity.setZ(this.solution.getValue(5));
            this.updateRotatedVelocity();
            // Measured on offset, which rotateVector maps back to velocity below. Under 0.1
            // (squared 0.01) the yaw rate and rudder lag are cleared, and under about 0.055
            // (squared 0.003) the planar drift is removed, both only while not crashed.
            final float planarSpeedSquared = this.offset.getX() * this.offset.getX() + this.offset.getZ() * this.offset.getZ();
            if (planarSpeedSquared < 0.01 && !this.crashed) {
                this.angularVelocity.setY(0.0f);
                this.rudder.resetLag();
            }
            // Skew matrices are refreshed after the yaw rate may have been zeroed, so they match
            // the final angular velocity.
            this.updateSkewMatrices();
            if (planarSpeedSquared < 0.003 && !this.crashed) {
                this.offset.setX(0.0f);
                this.offset.setZ(0.0f);
                this.rotateVector(this.velocity, this.offset);
            }
        }
        // The scheduler and powerUnit run before the reset check, so controls stay live during the
        // reset countdown.
        this.dynamics.tick();
        this.powerUnit.update(true);
        this.onGround = false;
        // A zero or negative commanded speed leaves the craft grounded for the inflow and
        // aerodynamic models of this step.
        this.rotorSpeed = this.powerUnit.getRightBlend() * this.config.maxRotorOmega;
        if (this.rotorSpeed <= 0.0f) {
            this.onGround = true;
        }
        // While the timer is positive, each step resets and returns, and holdReset restarts the
        // count. Example: 300 steps of 0.004 s hold the craft for 1.2 s.
        if (this.resetTimer > 0) {
            if (holdReset) {
                this.resetTimer = 300;
            }
            else {
                --this.resetTimer;
            }
            this.resetState();
            return;
        }
        this.flightTime += this.timeStep;
        if (!this.replay) {
            CameraController.getInstance().updateFrame();
        }
        this.engine.update();
        // Turbulence writes the wind into tempVectorB in world axes and tempVectorC in body axes.
        // In replay both keep the values last restored.
        if (!this.replay) {
            Turbulence.getInstance().computeSimplePosition(this.tempVectorB);
            this.inverseRotate(this.tempVectorC, this.tempVectorB);
        }
        // The fuselage model gets the average of both rotor speeds and the ground flag, and the
        // tail surfaces get the wind.
        this.fuselage.accumulate(this.leftPos, this.leftVel, this.tempVectorB, false, 0.5f * (this.mainRotorOmega + this.tailRotorOmega), this.onGround);
        this.leftAero.applyForce(this.rightPos, this.rightVel, this.tempVectorB);
        this.rightAero.applyForce(this.tailPos, this.tailVel, this.tempVectorB);
        float nickInput = this.powerUnit.getLateralForce();
        float rollInput = this.powerUnit.getOverturnMoment();
        // Stick deflection is scaled to a rate target as input/bladeLimit·stabiRateMax, so an
        // input equal to bladeRollAngleMinMax[1] asks for stabiRollRateMax.
        this.rudder.setTargets(nickInput / this.config.bladeRollAngleMinMax[1] * this.config.stabiRollRateMax, rollInput / this.config.bladeNickAngleMinMax[1] * this.config.stabiNickRateMax, this.powerUnit.getSteerInput());
        // Heading hold acts only in the air. Any ground contact resets the hold, so its stored
        // state starts fresh after touchdown.
        if (this.rudder.isRollHold()) {
            if (!inContact) {
                nickInput = this.rudder.stepRoll(-this.angularVelocity.getZ(), nickInput, this.powerUnit.getLeftMode());
            }
            else {
                this.rudder.resetRollHold();
            }
        }
        if (this.rudder.isNickHold()) {
            if (!inContact) {
                rollInput = this.rudder.stepNick(this.angularVelocity.getX(), rollInput, this.powerUnit.getLeftMode());
            }
            else {
                this.rudder.resetNickHold();
            }
        }
        // The collective goes in scaled by vStabiPitchFactor, followed by the two cyclic inputs
        // after stabilisation.
        this.attitudeSensor.update(this.powerUnit.getLongitudinalForce() * this.config.vStabiPitchFactor, nickInput, rollInput);
        float rollRate = 0.0f;
        float pitchRate = 0.0f;
        float yawRate = 0.0f;
        // With the camera controller active, the rates passed to the main rotor stay zero and only
        // the angles are taken.
        if (CameraController.getInstance().isActive()) {
            this.rollAngle = this.attitudeSensor.getZeroSequence();
            this.pitchAngle = this.attitudeSensor.getBeta();
            this.yawAngle = this.attitudeSensor.getAlpha();
            this.tailRateX = this.config.paddlePitchFactor * this.tailRotor.getRateX();
            this.tailRateZ = this.config.paddlePitchFactor * this.tailRotor.getRateZ();
        }
        else {
            // rates of the servo outputs over one step, scaled by 1000
            rollRate = (-this.rollAngle + (this.rollAngle = this.attitudeSensor.getZeroSequence())) * 1000.0f;
            pitchRate = (-this.pitchAngle + (this.pitchAngle = this.attitudeSensor.getBeta())) * 1000.0f;
            yawRate = (-this.yawAngle + (this.yawAngle = this.attitudeSensor.getAlpha())) * 1000.0f;
            this.tailRateX = this.config.paddlePitchFactor * this.tailRotor.getRateX();
            this.tailRateZ = this.config.paddlePitchFactor * this.tailRotor.getRateZ();
        }
        this.localToWorld(this.tempForce, this.config.rotorHeadPosition);
        // The same solver limit feeds both the inflow step and the gearbox adjustment below.
        final float maxImpulse = ConstraintSolver.getInstance().getMaxImpulse();
        // Airspeed magnitude, taken as local velocity minus the wind in body axes, feeds the inflow
        // model together with the total thrust.
        final float sqrt = FastMath.sqrt((this.offset.getX() - this.tempVectorC.getX()) * (this.offset.getX() - this.tempVectorC.getX()) + (this.offset.getY() - this.tempVectorC.getY()) * (this.offset.getY() - this.tempVectorC.getY()) + (this.offset.getZ() - this.tempVectorC.getZ()) * (this.offset.getZ() - this.tempVectorC.getZ()));
        this.engine.step(this.leftRotor.getSpeed() + this.rightRotor.getSpeed(), this.offset.getY(), sqrt, maxImpulse, this.onGround);
        this.engine.copyPosition(this.airVelocity);
        // Once crashed, both rotors produce no thrust, force or moment, but the governors and
        // attachments below still run.
        if (!this.crashed) {
            ViewSettings.getInstance();
            // The main rotor takes the servo angles and their rates. The second rotor takes
            // pitchAngle2 and the flybar rates in the angle slots with zero rates, writes
            // leftForce/rightForce, and these are folded into the main totals.
            this.leftThrust = this.leftRotor.computeContact(this.rollAngle, rollRate, this.pitchAngle, pitchRate, this.yawAngle, yawRate, this.totalForce, this.totalMoment, this.bodyForce, this.bodyMoment, this.airVelocity, this.mainRotorOmega, this.tempVectorB, this.onGround, true, 0, false);
            this.rightThrust = this.rightRotor.computeContact(this.config.pitchAngle2, 0.0f, this.tailRateX, 0.0f, this.tailRateZ, 0.0f, this.leftForce, this.rightForce, this.bodyForce, this.bodyMoment, this.airVelocity, this.tailRotorOmega, this.tempVectorB, this.onGround, true, 0, false);
            this.totalForce.add(this.leftForce);
            this.totalMoment.add(this.rightForce);
        }
        else {
            this.leftThrust = 0.0f;
            this.rightThrust = 0.0f;
            this.bodyForce.setZero();
            this.bodyMoment.setZero();
            this.totalForce.setZero();
            this.totalMoment.setZero();
        }
        // The gearbox adjusts the summed rotor force with the solver limit before any part is
        // added to the body total.
        this.gearbox.apply(this.totalForce, maxImpulse);
        this.gravityForce.set(0.0f, -this.config.mass * 9.81f, 0.0f);
        this.rudder.updateYaw(this.angularVelocity.getY(), this.powerUnit.getLeftMode(), this.mainRotorOmega);
        // The main rotor's slip ratio and torque are stored for sound and display, and advance
        // broadcasts them.
        this.stallRate = this.leftRotor.getSlipRatio();
        this.stallRateDisplay = this.leftRotor.getTorque();
        // beginFrame is called on the class before the instance update of this step.
        TailRotor2.beginFrame();
        this.tailRotor.update(this.powerUnit.getAligningTorque(), this.powerUnit.getResidualTorque(), this.tailRotorOmega);
        // The step on which the crash countdown reaches zero resets the craft and returns, so no
        // force is applied on it.
        if (this.crashed && this.crashCountdown > 0) {
            --this.crashCountdown;
            if (this.crashCountdown == 0) {
                this.resetState();
                return;
            }
        }
        // The yaw correction splits the two speed targets in opposite directions and is clamped to
        // ±0.3. Example: rotorSpeed 150, groundEffect 0.02 and correction 0.1 give targets 168 and
        // 132.
        float yawCorrection = this.rudder.yawCorrection(this.angularVelocity.getY(), this.powerUnit.getLeftMode());
        if (yawCorrection > 0.3) {
            yawCorrection = 0.3f;
        }
        if (yawCorrection < -0.3) {
            yawCorrection = -0.3f;
        }
        // Each governor steps from its current speed toward its target, loaded by its torque
        // multiplier times that rotor's thrust.
        this.mainRotorOmega = this.leftActuator.step(this.mainRotorOmega, this.rotorSpeed * (1.0f + this.groundEffect + yawCorrection), this.thrustScaleA * this.leftThrust, 0.0f, this.crashed);
        this.tailRotorOmega = this.rightActuator.step(this.tailRotorOmega, this.rotorSpeed * (1.0f - this.groundEffect - yawCorrection), this.thrustScaleB * this.rightThrust, 0.0f, this.crashed);
        this.totalForceSum.setZero();
        this.totalTorque.setZero();
        if (!this.crashed) {
            // Attached bodies add force only while not crashed and only when at least one is
            // present. Their force is summed in world axes, and their torque is rotated into body
            // axes.
            final Iterator iterator = this.attachedBodies.keySet().iterator();
            if (iterator.hasNext()) {
                this.contactForce.setZero();
                this.contactTorque.setZero();
                while (iterator.hasNext()) {
                    final DynamicBody contactBody = (DynamicBody) iterator.next();
                    // A direct entry (true) goes through updateVelocity. An indirect entry is used
                    // only if it is a RopeBody, and any other is skipped.
                    if ((Boolean) this.attachedBodies.get(contactBody)) {
                        contactBody.updateVelocity(this.contactForce, this.contactTorque);
                    }
                    else {
                        if (!(contactBody instanceof RopeBody)) {
                            continue;
                        }
                        ((RopeBody) contactBody).addEndForce(this.contactForce, this.contactTorque);
                    }
                }
                this.totalForceSum.set(this.contactForce);
                this.inverseRotate(this.totalTorque, this.contactTorque);
            }
        }
        // Tail surface forces are rotated into world axes, and the fuselage force is added only
        // without ground contact.
        this.rotateVector(this.leftArmForce, this.rightPos);
        this.totalForceSum.add(this.leftArmForce);
        this.rotateVector(this.rightArmForce, this.tailPos);
        this.totalForceSum.add(this.rightArmForce);
        if (!inContact) {
            this.rotateVector(this.tailForce, this.leftPos);
            this.totalForceSum.add(this.tailForce);
        }
        this.totalForceSum.add(this.bodyForce);
        this.totalForceSum.add(this.gravityForce);
        if (inContact) {
            // limit rotor force pushing into the contact surface
            final float inward = bodyData.force.getX() * this.totalForce.getX() + bodyData.force.getY() * this.totalForce.getY() + bodyData.force.getZ() * this.totalForce.getZ();
            // inward is the contact force dotted with the rotor force. When the rotor force's
            // component along the contact direction falls below −12·mass, totalForce is scaled so
            // that it equals −12·mass. Example: mass 5, |F| 100 and inward −10000 give −100,
            // scaled by 0.6 to −60.
            if (inward < 0.0f) {
                final float impulseLength = bodyData.force.length();
                if (inward / impulseLength < -12.0f * this.mass) {
                    this.totalForce.mul(-impulseLength / inward * 12.0f * this.mass);
                }
            }
        }
        this.totalForceSum.add(this.totalForce);
        // Tail surface torques always count, and the fuselage torque counts only in the air.
        this.totalTorque.add(this.rightVel);
        this.totalTorque.add(this.tailVel);
        if (!inContact) {
            this.totalTorque.add(this.leftVel);
        }
        this.totalTorque.add(this.bodyMoment);
        // Roll and pitch damping use the main rotor speed but never less than 30% of nominal. On
        // the ground only 10% of the rotor moment and damping is applied, while the yaw moment is
        // always applied in full.
        final float max = Math.max(this.mainRotorOmega, 0.3f * this.config.rotorRevPerMinRad);
        if (!inContact) {
            this.totalTorque.addX(this.totalMoment.getX() - this.dragCoeff * max * this.angularVelocity.getX());
            this.totalTorque.addZ(this.totalMoment.getZ() - this.dragCoeff * max * this.angularVelocity.getZ());
        }
        else {
            this.totalTorque.addX(0.1f * (this.totalMoment.getX() - this.dragCoeff * max * this.angularVelocity.getX()));
            this.totalTorque.addZ(0.1f * (this.totalMoment.getZ() - this.dragCoeff * max * this.angularVelocity.getZ()));
        }
        this.totalTorque.addY(this.totalMoment.getY());
        // The world-frame force and body-frame torque sums go to the base body in one call.
        this.applyForce(this.totalForceSum, this.totalTorque);
    }

    @Override
    public final void loadConfig(final ConfigReader configReader) {
        this.config = new HelicopterConfig();
        this.config.loadParameters(configReader);
    }

    @Override
    public final void setAxisTuning(final AxisTuning attachment) {
        this.attachment = attachment;
        if (attachment instanceof JoystickManager) {
            this.powerUnit.setWheel((JoystickManager) attachment);
        }
    }

    @Override
    public final AxisTuning getAxisTuning() {
        return this.attachment;
    }

    @Override
    public final void onFrame() {
        if (this.attachment != null) {
            this.attachment.reset();
        }
    }

    /**
     * Builds the status line. With a pose set, it uses playback values. Otherwise it shows flight
     * time while enabled, or by view mode: 0 full flight data, 1 position, 2 sky light direction.
     * Speeds are m/s·3.6 in km/h, and rad/s·30/π gives rpm, so 157.08 rad/s shows 1500.
     */
    @Override
    public final String getTypeName() {
        final StatusLabels statusLabels = this.model.getWorld().getAppSettings().getStatusLabels();
        if (this.pose != null) {
            switch (this.model.getWorld().getViewMode()) {
            case 0:
            case 2:
                return String.format("%s: %5.1fm - %s: %4.1fm/s - %s: %4.1fkm/h - %s: %4.1fkm/h  %s: %5.1fHz : %4.0f %s", statusLabels.height, this.position.getY(), statusLabels.rateOfAscent, this.velocity.getY(), statusLabels.groundSpeed, 3.6 * Math.sqrt(this.velocity.getX() * this.velocity.getX() + this.velocity.getZ() * this.velocity.getZ()), statusLabels.windSpeed, this.tempVectorB.length() * 3.6, statusLabels.yaw, 0.15915494309189535 * this.pose.getRudder() * this.config.yawRateMax, this.pose.getRelativeOmegaAxis() * this.config.rotorRevPerMinRad * 30.0f / 3.141592653589793, statusLabels.unitUmin);
            case 1:
                return String.format("%s: x: %7.1f   y: %7.1f    z: %7.1f ", statusLabels.position, this.position.getX(), this.position.getY(), this.position.getZ());
            default:
                return "";
            }
        }
        else {
            if (this.enabled) {
                return String.format("%s. %s: %5.1fs", statusLabels.recording, statusLabels.recordingTime, this.flightTime);
            }
            switch (this.model.getWorld().getViewMode()) {
            case 0:
                return String.format("%s: % 5.1fm - %s: % 4.1fm/s - %s: %4.1fkm/h - %s: %4.1fkm/h %s: %5.1f\u00b0 %s: %5.1f\u00b0 %s: %5.1fHz : %4.0f %s : %4.0f %s", statusLabels.height, this.position.getY(), statusLabels.rateOfAscent, this.velocity.getY(), statusLabels.groundSpeed, 3.6 * Math.sqrt(this.velocity.getX() * this.velocity.getX() + this.velocity.getZ() * this.velocity.getZ()), statusLabels.windSpeed, this.tempVectorB.length() * 3.6, statusLabels.nick, 57.29577951308232 * this.pitchAngle, statusLabels.roll, 57.29577951308232 * this.yawAngle, statusLabels.yaw, 0.15915494309189535 * this.powerUnit.getSteerInput(), this.mainRotorOmega * 30.0f / 3.141592653589793, statusLabels.unitUmin, this.tailRotorOmega * 30.0f / 3.141592653589793, statusLabels.unitUmin);
            case 1:
                return String.format("%s: x: %7.1f   y: %7.1f    z: %7.1f ", statusLabels.position, this.position.getX(), this.position.getY(), this.position.getZ());
            case 2: {
                final SkyNode skyNode = Simulator.getInstance().getHud().getAirport();
                if (skyNode != null) {
                    final Vector3f lightDirection = skyNode.getDirection2();
                    return String.format("%s: x: %7.4f   y: %7.4f    z: %7.4f ", statusLabels.lightDirection, lightDirection.getX(), lightDirection.getY(), lightDirection.getZ());
                }
                return "";
            }
            default:
                return "";
            }
        }
    }

    @Override
    public final float getHalfHeight() {
        return this.throttle;
    }

    @Override
    public final void setSpeed(final float throttle) {
        this.throttle = throttle;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
        this.setState(0);
    }

    @Override
    public final boolean isSwimming() {
        return this.crashed;
    }

    @Override
    public final TireModel getControl() {
        return this.powerUnit;
    }

    @Override
    public final void step() {
        new XmlConfig(this.name).saveControlSettings(this.powerUnit, this.config.maxRotorOmega);
    }

    /**
     * Copies a playback pose into the body. Rotation is re-orthonormalised, and position,
     * velocity, induced airflow, wind and relative rotor speed are copied, with both rotors given
     * the same speed. crashed can be set here but is never cleared, and the four stick values go
     * to attachment, which must be set.
     */
    @Override
    protected final void updateMotion() {
        final Matrix3f frameRotation = this.pose.getRotation();
        this.rotation.set(0, 0, frameRotation.m00());
        this.rotation.set(0, 1, frameRotation.m01());
        this.rotation.set(0, 2, frameRotation.m02());
        this.rotation.set(1, 0, frameRotation.m10());
        this.rotation.set(1, 1, frameRotation.m11());
        this.rotation.set(1, 2, frameRotation.m12());
        this.rotation.set(2, 0, frameRotation.m20());
        this.rotation.set(2, 1, frameRotation.m21());
        this.rotation.set(2, 2, frameRotation.m22());
        GeometryMath.orthonormalize(this.rotation);
        final Point3f framePosition = this.pose.getPosition();
        this.position.set(framePosition);
        final Vector3f frameVelocity = this.pose.getVelocity();
        this.velocity.set(frameVelocity);
        final Vector3f frameInducedVelocity = this.pose.getInducedVelocity();
        this.airVelocity.set(frameInducedVelocity);
        this.tempVectorB.set(this.pose.getWind());
        this.mainRotorOmega = this.config.rotorRevPerMinRad * this.pose.getRelativeOmega();
        this.tailRotorOmega = this.mainRotorOmega;
        this.stallRate = this.pose.getStallRateForSound();
        this.stallRateDisplay = this.pose.getStallRateForDisplay();
        if (this.pose.isCrashing() && !this.crashed) {
            this.model.updateControllers(2);
            this.crashed = true;
        }
        this.model.setFadeAmount(this.pose.getSmoke());
        this.attachment.setSensitivity(this.pose.getThrottle());
        this.attachment.setDeadZone(this.pose.getElevator());
        this.attachment.setExponent(this.pose.getAileron());
        this.attachment.setSaturation(this.pose.getRudder());
    }

    @Override
    protected final boolean processTick(final long time, final long previousTime) {
        boolean readStatus = false;
        if (this.eventHandler != null) {
            try {
                this.statusReader.interpolate(this.statusBuffer, time);
                if (readStatus = this.statusReader.isReady()) {
                    this.locked = this.statusReader.isLagging();
                    // A positive crash value marks the remote craft crashed, and the controllers
                    // switch only on the first such value.
                    if (this.statusBuffer.isCrashingAndSmoke > 0.0f && !this.crashed) {
                        this.model.updateControllers(2);
                        this.crashed = true;
                    }
                    // A positive crash value that drops to zero or below resets the remote copy.
                    if (this.statusBuffer.isCrashingAndSmoke <= 0.0f && this.lastStallRate > 0.0f) {
                        this.resetState();
                    }
                    this.lastStallRate = this.statusBuffer.isCrashingAndSmoke;
                    // non-positive values carry the smoke intensity
                    if (this.statusBuffer.isCrashingAndSmoke <= 0.0f) {
                        // This reverses the encoding in advance, which sends 1.0 when crashed
                        // otherwise 0, minus 0.1·fade level. Example: fade 0.5 is sent as −0.05,
                        // and −(−0.05)·10 restores 0.5.
                        this.model.setFadeAmount(-this.statusBuffer.isCrashingAndSmoke * 10.0f);
                    }
                    else {
                        this.model.setFadeAmount(0.0f);
                    }
                    this.rotation.set(0, 0, this.statusBuffer.rot00);
                    this.rotation.set(0, 1, this.statusBuffer.rot01);
                    this.rotation.set(0, 2, this.statusBuffer.rot02);
                    this.rotation.set(1, 0, this.statusBuffer.rot10);
                    this.rotation.set(1, 1, this.statusBuffer.rot11);
                    this.rotation.set(1, 2, this.statusBuffer.rot12);
                    this.rotation.set(2, 0, this.statusBuffer.rot20);
                    this.rotation.set(2, 1, this.statusBuffer.rot21);
                    this.rotation.set(2, 2, this.statusBuffer.rot22);
                    // Received entries are re-orthonormalised before use, so the matrix stays a
                    // rotation.
                    GeometryMath.orthonormalize(this.rotation);
                    this.position.setX(this.statusBuffer.posX);
                    this.position.setY(this.statusBuffer.posY);
                    this.position.setZ(this.statusBuffer.posZ);
                    this.velocity.setX(this.statusBuffer.velX);
                    this.velocity.setY(this.statusBuffer.velY);
                    this.velocity.setZ(this.statusBuffer.velZ);
                    this.airVelocity.setX(this.statusBuffer.efX);
                    this.airVelocity.setY(this.statusBuffer.efY);
                    this.airVelocity.setZ(this.statusBuffer.efZ);
                    // Only the main rotor's relative speed is received, and both rotors take it.
                    this.mainRotorOmega = this.config.rotorRevPerMinRad * this.statusBuffer.relativeOmegaRotor;
                    this.tailRotorOmega = this.mainRotorOmega;
                    this.stallRate = this.statusBuffer.stallRateForSound;
                    this.stallRateDisplay = this.statusBuffer.stallRateForDisplay;
                    this.attachment.setSensitivity(this.statusBuffer.pitch);
                    this.attachment.setDeadZone(this.statusBuffer.nick);
                    this.attachment.setExponent(this.statusBuffer.roll);
                    this.attachment.setSaturation(this.statusBuffer.yaw);
                }
            }
            catch (Exception ex) {}
        }
        return readStatus;
    }

    @Override
    public final void advance(final long time) {
        if (MultiplayerManager.getInstance().isConnectionAlive()) {
            final long round = Math.round(1.0E-6 * time);
            if (round >= this.lastSendTime + MultiplayerManager.getInstance().getUpdateInterval()) {
                this.statusMessage.rot00 = this.rotation.get(0, 0);
                this.statusMessage.rot01 = this.rotation.get(0, 1);
                this.statusMessage.rot02 = this.rotation.get(0, 2);
                this.statusMessage.rot10 = this.rotation.get(1, 0);
                this.statusMessage.rot11 = this.rotation.get(1, 1);
                this.statusMessage.rot12 = this.rotation.get(1, 2);
                this.statusMessage.rot20 = this.rotation.get(2, 0);
                this.statusMessage.rot21 = this.rotation.get(2, 1);
                this.statusMessage.rot22 = this.rotation.get(2, 2);
                this.statusMessage.posX = this.position.getX();
                this.statusMessage.posY = this.position.getY();
                this.statusMessage.posZ = this.position.getZ();
                this.statusMessage.velX = this.velocity.getX();
                this.statusMessage.velY = this.velocity.getY();
                this.statusMessage.velZ = this.velocity.getZ();
                this.statusMessage.efX = this.airVelocity.getX();
                this.statusMessage.efY = this.airVelocity.getY();
                this.statusMessage.efZ = this.airVelocity.getZ();
                // Both relative speed fields carry the main rotor speed, and both tail saturation
                // fields are sent as 0.
                this.statusMessage.relativeOmegaRotor = this.mainRotorOmega / this.config.rotorRevPerMinRad;
                this.statusMessage.relativeOmegaRotorAxis = this.mainRotorOmega / this.config.rotorRevPerMinRad;
                this.statusMessage.stallRateForSound = this.stallRate;
                this.statusMessage.stallRateForDisplay = this.stallRateDisplay;
                this.statusMessage.tailSaturationForSound = 0.0f;
                this.statusMessage.tailSaturationForDisplay = 0.0f;
                if (this.crashed) {
                    this.statusMessage.isCrashing = 1.0f;
                }
                else {
                    this.statusMessage.isCrashing = 0.0f;
                }
                final RemoteStatusMessage21 statusMessage = this.statusMessage;
                statusMessage.isCrashing -= 0.1f * this.getIntensity(false);
                // The collective is clamped to ±0.9999 before sending.
                this.statusMessage.pitch = Math.max(-0.9999f, Math.min(0.9999f, this.powerUnit.getWheel().getSensitivity()));
                this.statusMessage.nick = this.powerUnit.getWheel().getSaturation();
                this.statusMessage.roll = this.powerUnit.getWheel().getExponent();
                this.statusMessage.yaw = this.powerUnit.getWheel().getDeadZone();
                this.statusMessage.time = time;
                MultiplayerManager.getInstance().broadcastStatus(this.statusMessage);
                // The next send is scheduled from the rounded time of this send.
                this.lastSendTime = round;
            }
        }
    }

    @Override
    public final float getAverageOmega() {
        return 0.5f * (this.mainRotorOmega + this.tailRotorOmega);
    }

    @Override
    public final float getRotorSpeed(final int rotor) {
        if (rotor == 2) {
            return this.tailRotorOmega / this.config.rotorRevPerMinRad;
        }
        return this.mainRotorOmega / this.config.rotorRevPerMinRad;
    }

    @Override
    public final float getRotorSpeedFraction() {
        return this.mainRotorOmega / this.config.stallRevPerMin;
    }

    @Override
    public final float getAxisY() {
        return (this.mainRotorOmega - this.config.stallRevPerMin) / (this.config.rotorRevPerMinRad - this.config.stallRevPerMin);
    }

    @Override
    public final float getAxisX() {
        return this.stallRate;
    }

    @Override
    public final float getAxisZ() {
        return this.stallRateDisplay;
    }

    @Override
    public final void setStatusBuffer(final PlayerStatusBuffer eventHandler) {
        this.eventHandler = eventHandler;
        if (eventHandler == null) {
            this.statusReader = null;
            return;
        }
        this.statusReader = new StatusReader(eventHandler);
    }

    @Override
    public final void reset() {
        if (!this.replay) {
            if (!CameraController.getInstance().isActive()) {
                this.powerUnit.setNoSteer(false);
                this.powerUnit.setDirectSlip(false);
                this.powerUnit.setTorqueMode(false);
                this.powerUnit.setForceMode(false);
                this.powerUnit.setFixedSlip(false);
                return;
            }
            this.powerUnit.setNoSteer(CameraController.getInstance().isPitchAssisted());
            this.powerUnit.setDirectSlip(CameraController.getInstance().isRollAssisted());
            this.powerUnit.setTorqueMode(CameraController.getInstance().isYawAssisted());
            this.powerUnit.setForceMode(CameraController.getInstance().isCollectiveAssisted());
            this.powerUnit.setFixedSlip(CameraController.getInstance().isGuided());
        }
    }

    @Override
    public final float getRotorSpeed() {
        return 9.549296f * this.config.maxRotorOmega;
    }

    @Override
    public final float getPitch() {
        return this.config.pitchAngleMinMax[1] * 180.0f / 3.1415927f;
    }

    @Override
    public final float getThrottle() {
        return 0.0f;
    }

    @Override
    public final float getGain() {
        return 0.0f;
    }

    @Override
    public final float getStiffness() {
        return this.pitchFactor;
    }

    @Override
    public final float getDamping() {
        return this.rollFactor;
    }

    @Override
    public final float getFriction() {
        return this.yawFactor;
    }

    @Override
    public final void copyPositionTo(final Tuple3f target) {
        target.set(this.position);
    }

    @Override
    public final boolean isInactive() {
        return MouseCursorToggle.getInstance().isEnabled();
    }

    @Override
    public final void notifyContact(final DynamicBody body, final boolean direct) {
        if (this.attachedBodies.containsKey(body)) {
            return;
        }
        this.attachedBodies.put(body, direct);
    }

    @Override
    public final void notifyReleased(final DynamicBody body) {
        if (this.attachedBodies.containsKey(body)) {
            this.attachedBodies.remove(body);
        }
    }

    private void initLabels() {
        // Each configured target point is scaled by the collision detector scale. configListeners
        // sets the count, so configTargets must hold at least as many points.
        final float scale = this.collisionDetector.getScale();
        final int size = this.config.configListeners.size();
        this.labelPoints = new Point3f[size];
        this.labels = new String[size];
        for (int i = 0; i < size; ++i) {
            this.labels[i] = (String) this.config.configListeners.get(i);
            this.labelPoints[i] = new Point3f(((Point3f) this.config.configTargets.get(i)).getX() * scale, ((Point3f) this.config.configTargets.get(i)).getY() * scale, ((Point3f) this.config.configTargets.get(i)).getZ() * scale);
        }
    }

    @Override
    public final int getLabelCount() {
        return this.labelPoints.length;
    }

    @Override
    public final Point3f getLabelPoint(final int index) {
        return this.labelPoints[index];
    }

    @Override
    public final String getLabelText(final int index) {
        return this.labels[index];
    }

    @Override
    public final Point3f getLabelAnchor(final Point3f point) {
        return new Point3f();
    }

    @Override
    public final float getSpin() {
        return this.config.frictionCoefficientX;
    }

    @Override
    public final float getTilt() {
        return this.config.frictionCoefficientZ;
    }

    @Override
    public final ContactBody getContactBody() {
        final float scale = this.model.getScale();
        return new ContactBody(this, this.model.getPrimaryValue(0) * scale);
    }

    @Override
    public final int getSolverCount() {
        return 2;
    }

    @Override
    public final ContactSolver getSolver(final int gear) {
        final float scale = this.model.getScale();
        final float stiffness = this.model.getPrimaryValue(gear) * scale;
        final float offset = this.model.getSecondaryValue(gear);
        float[] gearPosition;
        float[] direction;
        switch (gear) {
        case 0:
            gearPosition = this.config.mainRotorPosition;
            direction = new float[] { 0.0f, 1.0f, 0.0f };
            break;
        default:
            gearPosition = this.config.main2RotorPosition;
            direction = new float[] { 0.0f, 1.0f, 0.0f };
            break;
        }
        final Vector3f up = new Vector3f(direction[0], direction[1], direction[2]);
        final Vector3f side = new Vector3f(0.0f, -up.getZ(), up.getY());
        final Vector3f forward = new Vector3f();
        forward.cross(up, side);
        forward.normalize();
        up.normalize();
        side.normalize();
        final Vector3f contactPoint = new Vector3f(gearPosition);
        contactPoint.addX(offset * up.getX());
        contactPoint.addY(offset * up.getY());
        contactPoint.addZ(offset * up.getZ());
        contactPoint.mul(scale);
        if (gear == 1) {
            return new ContactSolver(this, contactPoint, forward, up, side, stiffness * this.config.mainRotorCrashSizeFactor, false);
        }
        return new ContactSolver(this, contactPoint, forward, up, side, stiffness * this.config.mainRotorCrashSizeFactor, false);
    }

    @Override
    public final void setState(final int reason) {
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

    @Override
    public final Vector3f getPosition() {
        return this.airVelocity;
    }

    @Override
    public final void copySourcePosition(final Vector3f target) {
        target.setX(this.airVelocity.getX());
        target.setY(this.airVelocity.getY());
        target.setZ(this.airVelocity.getZ());
    }

    @Override
    public final float getRadius() {
        return this.config.maxRadiusBlade;
    }

    @Override
    public final Vector3f getDirection() {
        return this.tempVectorB;
    }

    @Override
    public final float getMass2() {
        return this.mass;
    }

    @Override
    public final int getRotorStep(final int rotor) {
        return (int) (this.powerUnit.getLongitudinalForce() / this.config.pitchAngleMinMax[1] * 10.0f);
    }

    @Override
    public final int getPitchInput() {
        return (int) (this.pitchAngle / this.config.bladeRollAngleMinMax[1] * 10.0f);
    }

    @Override
    public final int getYawInput() {
        return (int) (this.yawAngle / this.config.bladeNickAngleMinMax[1] * 10.0f);
    }

    /**
     * Returns the shared zero constant, so callers must not change it.
     */
    public final Vector3f getExternalForce() {
        return Vector3f.ZERO;
    }

    public final Vector3f getExternalTorque() {
        return Vector3f.ZERO;
    }

    @Override
    public final SmokeEmitterList getSmokeEmitters() {
        return this.config.bladeModel;
    }

    @Override
    public final void resetRotorSpeed() {
        this.mainRotorOmega = this.config.rotorRevPerMinRad;
        this.tailRotorOmega = this.config.rotorRevPerMinRad;
    }

    @Override
    public final Vector3f getRotorPosition(final int rotor) {
        return this.getPosition2();
    }

    @Override
    public final Vector3f getRotorVelocity(final int rotor) {
        return this.getVelocity();
    }

    @Override
    public final boolean isAlive() {
        return false;
    }

    @Override
    public final float getLevel() {
        return 57.295776f * this.config.pitchAngleMinMax[1];
    }

    /**
     * The sum times 30/2π equals the mean rotor speed in rpm. Example: both at 157.08 rad/s gives
     * 1500.
     */
    public final float getRotorRpm() {
        return (this.mainRotorOmega + this.tailRotorOmega) * 30.0f / 6.2831855f;
    }

    @Override
    public final float getTorque() {
        return this.leftRotor.getSpeed() + this.rightRotor.getSpeed();
    }

    @Override
    public final int getCount() {
        return this.engine.getPercent();
    }

    public final Vector3f getStartPosition() {
        // Returns the live restart point, the same vector as getSurfaceNormal.
        return this.groundPoint;
    }

    @Override
    public final float[] getOffsets() {
        return this.config.cameraPosition;
    }

    @Override
    public final float getMinHeight() {
        return this.config.cameraAngle;
    }

    @Override
    public final void restoreState(final RecordedFrame frame) {
        this.rotation.set(frame.rotation.m00(), frame.rotation.m01(), frame.rotation.m02(), frame.rotation.m10(), frame.rotation.m11(), frame.rotation.m12(), frame.rotation.m20(), frame.rotation.m21(), frame.rotation.m22());
        this.position.set(frame.position);
        this.velocity.set(frame.velocity);
        this.airVelocity.set(frame.inducedVelocity);
        this.tempVectorB.set(frame.wind);
        this.mainRotorOmega = this.config.rotorRevPerMinRad * frame.relativeOmega;
        this.tailRotorOmega = this.mainRotorOmega;
        this.stallRate = frame.stallRateForSound;
        this.stallRateDisplay = frame.stallRateForDisplay;
        this.model.setFadeLevel(frame.rotorPhase);
        if (frame.crashing > 0.7f) {
            if (!this.crashed) {
                this.model.updateControllers(2);
                this.crashed = true;
            }
        }
        else {
            this.crashed = false;
        }
        this.attachment.setSensitivity(frame.pitch);
        this.attachment.setDeadZone(frame.nick);
        this.attachment.setExponent(frame.roll);
        this.attachment.setSaturation(frame.yaw);
    }

    @Override
    public final float getIntensity(final boolean b) {
        if (b) {
            return this.getRotorAngle(0);
        }
        return this.model.getFadeLevel();
    }

    @Override
    public final float getAirflowFactor() {
        return 0.0f;
    }

    @Override
    public final void saveTrimSettings() {
        new XmlConfig(this.name).saveTrimSettings(this.powerUnit);
    }

    public final int getMode() {
        return 0;
    }

    @Override
    public final Vector3f getRotorAngularVelocity(final int n) {
        return this.offset;
    }

    /**
     * No target is provided, so callers receive null.
     */
    public final Vector3f getTarget() {
        return null;
    }
}
