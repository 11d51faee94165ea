/*
 * Simulates a rigid body lifted by three rotors and advances it in applyRegion. Ground contact is
 * resolved with a 6x6 linear impulse system: it is LU-factored only when the contact is marked
 * dirty, and it is back-solved on every call. Stick inputs from the TireModel then pass through
 * rate or self-levelling stabilisation into per-rotor speed targets, and rotor, fin, fuselage,
 * drag, external and gravity forces are summed and passed to applyForce. The rotor speeds, induced
 * flow, wind vector in tempVectorB and crashed flag are shared with the getters, the broadcast in
 * advance, and the state overwrites in processTick, updateMotion and restoreState. init3 must
 * build the sub-models before resetState runs.
 */
package net.ZaldeVel.helicopter3;

import Messages.RemoteStatus;
import Messages.RemoteStatusMessage21;

import java.util.HashMap;
import java.util.Iterator;

import net.ZaldeVel.aircraft2.CameraController;
import net.ZaldeVel.aircraft2.Resettable;
import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.config.Sound;
import net.ZaldeVel.config.ViewSettings;
import net.ZaldeVel.config.XmlConfig;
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
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.StatusReader;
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
import net.ZaldeVel.replay.visual.Registry;
import net.ZaldeVel.rotor.SlipModel;
import net.ZaldeVel.rotor.BrushTire;
import net.ZaldeVel.rotor.Flapping;
import net.ZaldeVel.rotor.FaultScheduler;
import net.ZaldeVel.rotor.TireModel;
import net.ZaldeVel.rotor.RotorForces;
import net.ZaldeVel.physics.rotor.MultiBladeModel;
import net.ZaldeVel.rotor.SingleServoModel;
import net.ZaldeVel.rotor.WheelPhysics;
import net.ZaldeVel.physics.rotor.Stateful;
import net.ZaldeVel.physics.rotor.ScalarSource;
import net.ZaldeVel.physics.rotor.SmokeEmitterList;
import net.ZaldeVel.physics.rotor.SmokeSource;
import net.ZaldeVel.rotor.RollRestoringForce;
import net.ZaldeVel.physics.rotor.RotorEntity;
import net.ZaldeVel.physics.rotor.Vector3Source;
import net.ZaldeVel.rotor.Vehicle;
import net.ZaldeVel.rotor.SuspensionModel;
import net.ZaldeVel.rotor.Governor;
import net.ZaldeVel.recording.FlightRecorder;
import net.ZaldeVel.recorder.RecordedFrame;
import net.ZaldeVel.collision.SkyNode;
import net.ZaldeVel.view.MouseCursorToggle;

import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.MatrixMxNf;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;
import org.openmali.vecmath2.VectorNf;

public final class HelicopterModel2 extends PhysicsBody implements Transformable, ContactObserver,
        ContactSurfaceProvider, SolverHost, Attachable, Vector3Source, ScalarSource,
        SmokeSource, RotorEntity, Vehicle, Stateful,
        Emitter, Resettable {

    /**
     * Copied from the configured contact stiffness; returned by getStiffness.
     */
    private float dampingX;
    /**
     * Copied from the configured contact viscosity; returned by getDamping.
     */
    private float dampingY;
    /**
     * Copied from the configured tangential contact viscosity; returned by getFriction.
     */
    private float dampingZ;
    /**
     * Time of the last status broadcast, in the units of Math.round(1e-6 * time) used by advance.
     * It starts at -1 so the first check after a connection comes up can pass at once.
     */
    private long lastSendTime;
    /**
     * Ticks left until a crashed body is reset, set by setState to floor(3 / timeStep); with a
     * timeStep of 0.002 that is 1500 ticks. applyRegion counts it down and calls resetState when
     * it reaches zero.
     */
    private int crashCountdown;
    /**
     * Angle in radians, drawn from [0, 2π) while the vortex ring load is positive.
     */
    private float wobbleDirection;
    /**
     * Counts only the ticks in which the vortex ring load is positive; the wobble direction is
     * redrawn whenever it reaches 2 modulo 500.
     */
    private long tickCount = 0L;
    private AxisTuning axisTuning;
    private RotorcraftEntity host;
    private HelicopterModel settings;
    /**
     * Impulse system for the contact step. Rows and columns 0-2 are linear velocity and 3-5 are
     * angular velocity. It is rebuilt and factored into luMatrix and pivotVector only when the
     * contact is dirty.
     */
    private MatrixMxNf systemMatrix = new MatrixMxNf(6, 6);
    private MatrixMxNf luMatrix = new MatrixMxNf(6, 6);
    /**
     * Right-hand side (momentum plus impulse) and result of the back-solve done on every contact
     * tick.
     */
    private VectorNf rhsVector = new VectorNf(6);
    private VectorNf solutionVector = new VectorNf(6);
    private VectorNf pivotVector = new VectorNf(6);
    /**
     * Starts at 300. While it is positive, each applyRegion call resets the whole state and
     * returns before any force is applied, so the body stays at its start pose for those ticks.
     */
    private int respawnTimer;
    /**
     * Only written by setSpeed and read by getHalfHeight.
     */
    private float throttleInput;
    /**
     * Taken from rotorTorqueMultiplier; scales each rotor's aerodynamic torque before it is passed
     * as load to its drive model.
     */
    private float rotorInertia;
    /**
     * Aerodynamic models for the three rotor heads. rotor1 and rotor2 use computeContact; rotor3
     * uses computeContactAlt with the clamped tilt angle.
     */
    private WheelPhysics rotor1;
    private WheelPhysics rotor2;
    private WheelPhysics rotor3;
    private MultiBladeModel gyro;
    private SlipModel autoLevel;
    /**
     * Maps each DynamicBody to the flag given to addContact. True means its addForces is used;
     * false means only rope bodies contribute, through addRopeForces.
     */
    private HashMap forceListeners = new HashMap<>();
    /**
     * Set from the clone flag. Remote copies skip camera updates and the wind lookup, and reset
     * never changes their control modes.
     */
    private boolean isRemote;
    /**
     * Angular speeds of the three rotors. Each is stepped by its own drive model in applyRegion,
     * or set to one shared value when state comes from a network copy, pose playback or a recorded
     * frame.
     */
    private float rotorOmega1;
    private float rotorOmega2;
    private float rotorOmega3;
    /**
     * Commanded rotor speed: the engine's left blend times rotorMaxOmega. At zero or below, the
     * rotors are treated as idle and no differential thrust is computed.
     */
    private float collective;
    /**
     * Slip ratio and torque read from rotor1 only, then broadcast, replayed and reported through
     * getAxisX and getAxisZ.
     */
    private float stallRateSound;
    private float stallRateDisplay;
    private Governor vortexRing;
    private Flapping downwash;
    private TireModel engine;
    private RotorForces fuselage;
    private RollRestoringForce frontFin;
    private RollRestoringForce rearFin;
    private SingleServoModel drive1;
    private SingleServoModel drive2;
    private SingleServoModel drive3;
    private FaultScheduler driveTrain;
    /**
     * Latched by setState, by a remote crash value or by a replayed crash flag. Only resetState
     * and restoreState clear it. While it is set, rotor forces are zeroed and the low-speed
     * damping in the contact step is skipped.
     */
    private boolean crashed;
    /**
     * True while the collective is at or below zero; also set by resetState unless a respawn pose
     * is restored or the camera controller is active.
     */
    private boolean rotorsIdle;
    private float rotorTorque1;
    private float rotorTorque2;
    private float rotorTorque3;
    private Vector3f fuselageForce = new Vector3f();
    private Vector3f fuselageTorque = new Vector3f();
    private Vector3f frontFinForce = new Vector3f();
    private Vector3f frontFinTorque = new Vector3f();
    private Vector3f rearFinForce = new Vector3f();
    private Vector3f rearFinTorque = new Vector3f();
    private Vector3f rotorForce = new Vector3f();
    private Vector3f rotorMoment = new Vector3f();
    private Vector3f tmpRotorForce = new Vector3f();
    private Vector3f tmpRotorMoment = new Vector3f();
    private Vector3f tmpDragForce = new Vector3f();
    private Vector3f tmpDragTorque = new Vector3f();
    private Vector3f rotorDragForce = new Vector3f();
    private Vector3f rotorDragTorque = new Vector3f();
    private Vector3f gravity = new Vector3f();
    private Vector3f totalTorque = new Vector3f();
    private Vector3f totalForce = new Vector3f();
    private Vector3f worldFuselageForce = new Vector3f();
    private Vector3f worldFrontFinForce = new Vector3f();
    private Vector3f worldRearFinForce = new Vector3f();
    private Vector3f inducedFlow = new Vector3f();
    private Vector3f rotorWorldPos1 = new Vector3f();
    private Vector3f rotorWorldPos2 = new Vector3f();
    private Vector3f rotorWorldPos3 = new Vector3f();
    private Vector3f rotorLocalPos1 = new Vector3f();
    private Vector3f rotorLocalPos2 = new Vector3f();
    private Vector3f rotorLocalPos3 = new Vector3f();
    private Vector3f rotatedRotorPos = new Vector3f();
    private Vector3f reserveForce = new Vector3f();
    private Vector3f reserveTorque = new Vector3f();
    private Vector3f externalForce = new Vector3f();
    private Vector3f externalTorque = new Vector3f();
    /**
     * Respawn position. setTargetPosition and onReset write it, and resetState copies it back into
     * position while respawnSet is true. The same instance is returned by getSurfaceNormal and
     * getLastPos.
     */
    private Vector3f last;
    private Matrix3f lastRotation;
    private float lastCollective;
    /**
     * True once onReset has stored a pose; cleared by setTargetPosition. It is also what isStuck
     * reports.
     */
    private boolean respawnSet;
    private float flightTime;
    /**
     * Percentage taken from the vortex ring model, or from a recorded pose or frame; reported by
     * getCount.
     */
    private int ringState;
    private RemoteStatusMessage21 statusMessage = null;
    private StatusReader statusReader;
    private float lastCrashSmoke = 0.0F;
    private RemoteStatus remoteStatus;
    /**
     * Shared {-1, 1} range passed to several control and stabiliser constructors.
     */
    private float[] unitRange = {-1.0F, 1.0F};
    private String[] pointNames;
    private Point3f[] points;
    private float tailSaturation;
    /**
     * Horizontal distance of the first rotor head from the body origin; a head at x 0.3 and z 0.4
     * gives 0.5.
     */
    private float rotorArmLength = 0.0F;
    /**
     * Tilt added to the third rotor's mean angle. It is updated from the gyro only while the
     * collective is positive, then clamped to ±maxTailRotorAngle.
     */
    private float tailTilt;

    public HelicopterModel2(String name, int id, SceneObject parent, boolean primary, boolean clone, boolean debugClone) {
        super(name, 1, parent, primary, clone, debugClone, false);
        this.isRemote = clone;
        this.host = (RotorcraftEntity)parent;
        // Scales the inherited step by timeFactor. This must happen before init3, because every
        // time-dependent sub-model receives this scaled step.
        this.timeStep *= this.settings.timeFactor;
        this.statusReader = null;
        this.statusMessage = new RemoteStatusMessage21();
        this.remoteStatus = new RemoteStatus();
        this.init3();
        // Set after init3 so that the first 300 applyRegion calls only reset the body.
        this.respawnTimer = 300;
        this.last = new Vector3f();
        this.last.set(this.targetPosition);
        // Identity respawn orientation, used until onReset stores a real one.
        this.lastRotation = new Matrix3f(1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F);
        this.lastCollective = 0.0F;
        this.respawnSet = false;
        this.axisTuning = null;
        this.lastSendTime = -1L;
        this.dampingX = this.settings.contactStiffness;
        this.dampingY = this.settings.contactViscosity;
        this.dampingZ = this.settings.contactViscosityTangential;
        // Builds the label points from the configured contact lists, scaled by the collision
        // detector.
        this.setPointMarker();
        // Only a local, non-debug instance becomes the registry target and binds the camera
        // controller.
        if(!clone && !debugClone) {
            Registry.getInstance().setTarget(this);
        }

        if(!clone && !debugClone) {
            CameraController controller = CameraController.getInstance();
            float inertiaXX = this.settings.inertiaXx;
            float inertiaYY = this.settings.inertiaYy;
            float inertiaZZ = this.settings.inertiaZz;
            // Evaluate the first rotor once at nominal speed to get its reaction moment
            this.inducedFlow.setZero();
            this.tempVectorB.setZero();
            this.rotor1.computeContact(this.settings.pitchAngleMinMax[1], 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, this.rotorForce, this.rotorMoment, this.rotorDragForce, this.rotorDragTorque, this.inducedFlow, this.settings.nominalRotorOmega, this.tempVectorB, false, true, 0, false);
            // The controller receives the three diagonal inertias and the magnitude of the yaw
            // moment that rotor1 produces at nominal speed.
            controller.bindTarget(this, inertiaXX, inertiaYY, inertiaZZ, Math.abs(this.rotorMoment.getZ()));
        }

        // Must follow init3, because resetState resets the rotors, drive and engine objects that init3
        // creates.
        this.resetState();
        if(!clone && !debugClone) {
            // Seeds the camera controller with the start height, horizontal start position and
            // time step. This runs after resetState, so it uses the pose that resetState may have
            // restored.
            CameraController.getInstance().updateB(this.targetPosition.getY());
            CameraController controller = CameraController.getInstance();
            controller.updateAB(this.last.getX(), this.last.getZ());
            CameraController.getInstance().updateC(this.timeStep);
        }

        // Horizontal arm computed from the x and z of the first rotor head; the vertical offset is
        // left out.
        this.rotorArmLength = FastMath.sqrt(this.settings.rotorHeadPosition.getX() * this.settings.rotorHeadPosition.getX() + this.settings.rotorHeadPosition.getZ() * this.settings.rotorHeadPosition.getZ());
        // Applies the assistance modes chosen by the camera controller to the control model.
        this.reset();
    }

    @Override
    public final void setTargetPosition(float x, float y, float z) {
        // Moves the respawn point to the new target and clears respawnSet, so resetState no longer
        // restores a pose stored by onReset.
        super.setTargetPosition(x, y, z);
        this.last.set(this.targetPosition);
        this.respawnSet = false;
        if(!this.isRemote && !this.getOnSlope()) {
            CameraController controller = CameraController.getInstance();
            controller.updateAB(this.last.getX(), this.last.getZ());
        }

    }

    @Override
    public final float getRotorAngle(int rotorIndex) {
        // Square root of the mean rotor speed over the nominal speed. It gives the same value for
        // every index: a mean at nominal speed gives 1.0, and a quarter of nominal gives 0.5.
        // getIntensity(true) returns this value.
        return FastMath.sqrt((this.rotorOmega1 + this.rotorOmega2 + this.rotorOmega3) * 0.333334F / this.settings.nominalRotorOmega);
    }

    private void init3() {
        // The three rotor models differ only in head position and in the sign argument: -1 for
        // rotor1 and rotor3, 1 for rotor2.
        this.rotor1 = new BrushTire(this, this.settings.rotorHeadPosition, this.settings.bladeCount, this.settings.bladeChordLength, this.settings.airDensity, this.settings.bladeMaxRadius, this.settings.bladeMinRadius, this.settings.airResistanceMultiplierM * this.settings.rotorTorqueMultiplier, this.settings.airResistanceMultiplierN * this.settings.rotorTorqueMultiplier, this.settings.rotorLiftMultiplier, this.settings.stallAngle, -1, this.settings.tipLossFactor, this.settings.eulerFlowMagicNumber1, this.settings.stallAngle, this.settings.stallAngleAutorotation, this.settings.eulerFlowMagicNumber3, this.settings.tipLossFactor, this.settings.verticalClimbFactor, 0.0F, this.settings.nominalRotorOmega, 0.0F, this.settings.multiplicatorStallLift, this.settings.factorAirResistanceDuringStall);
        this.rotor2 = new BrushTire(this, this.settings.rotorHeadPosition2, this.settings.bladeCount, this.settings.bladeChordLength, this.settings.airDensity, this.settings.bladeMaxRadius, this.settings.bladeMinRadius, this.settings.airResistanceMultiplierM * this.settings.rotorTorqueMultiplier, this.settings.airResistanceMultiplierN * this.settings.rotorTorqueMultiplier, this.settings.rotorLiftMultiplier, this.settings.stallAngle, 1, this.settings.tipLossFactor, this.settings.eulerFlowMagicNumber1, this.settings.stallAngle, this.settings.stallAngleAutorotation, this.settings.eulerFlowMagicNumber3, this.settings.tipLossFactor, this.settings.verticalClimbFactor, 0.0F, this.settings.nominalRotorOmega, 0.0F, this.settings.multiplicatorStallLift, this.settings.factorAirResistanceDuringStall);
        this.rotor3 = new BrushTire(this, this.settings.rotorHeadPosition3, this.settings.bladeCount, this.settings.bladeChordLength, this.settings.airDensity, this.settings.bladeMaxRadius, this.settings.bladeMinRadius, this.settings.airResistanceMultiplierM * this.settings.rotorTorqueMultiplier, this.settings.airResistanceMultiplierN * this.settings.rotorTorqueMultiplier, this.settings.rotorLiftMultiplier, this.settings.stallAngle, -1, this.settings.tipLossFactor, this.settings.eulerFlowMagicNumber1, this.settings.stallAngle, this.settings.stallAngleAutorotation, this.settings.eulerFlowMagicNumber3, this.settings.tipLossFactor, this.settings.verticalClimbFactor, 0.0F, this.settings.nominalRotorOmega, 0.0F, this.settings.multiplicatorStallLift, this.settings.factorAirResistanceDuringStall);
        // The vortex ring, downwash, stabiliser and drive models all receive the scaled timeStep
        // and keep it, so they must be rebuilt if the step changes.
        this.vortexRing = new SuspensionModel(this.settings.airDensity, this.settings.bladeMaxRadius, this.settings.bladeMinRadius, this, this.timeStep, this.settings.groundEffectExponent, 0.0F, this.settings.factorVortexIntensity, this.settings.factorVortexIntensity, this.settings.factorVortexDiffusion, this.settings.factorVortexDiffusion, this.settings.eulerFlowMagicNumber2, this.settings.eulerFlowMagicNumber2Autorotation, this.settings.groundEffectIntensity, this.settings.tipLossFactor, this.settings.eulerFlowMagicNumber4);
        this.downwash = new Flapping(this.settings.bladeMaxRadius, this.timeStep, this.settings.eulerFlowMagicNumber11);
        // Control model that maps sticks through curves, expo, dual rate, dead band and trim; the
        // axis ranges are all unitRange.
        this.engine = new TireModel(this.settings.pitchAngleMinMax[1], this.unitRange, this.unitRange, this.unitRange, this.unitRange, this.settings.maxYawRate, this.settings.pitchCurves, this.settings.throttleCurves, this.settings.rollExpo, this.settings.rollDualRate, this.settings.rollDeadBand, this.settings.nickExpo, this.settings.nickDualRate, this.settings.nickDeadBand, this.settings.yawExpo, this.settings.yawDualRate, this.settings.yawDeadBand, this.settings.pitchTrim, this.settings.rollTrim, this.settings.nickTrim, this.settings.yawTrim, this.host.getWorld());
        this.engine.setLeftCurve(this.settings.vStabiExpoModeYaw);
        this.engine.setRightCurve(this.settings.vStabiExpoModeSwashplate);
        this.fuselage = new RotorForces(this, this.settings.airDensity, this.settings.faces, this.settings.tailRotorBrokenAirResistanceFactor);
        this.frontFin = new RollRestoringForce(this.settings.horizontalTailPosition, this.settings.horizontalTailNormal, this.settings.horizontalTailArea, this, 5.7F, this.settings.airDensity);
        this.rearFin = new RollRestoringForce(this.settings.verticalTailPosition, this.settings.verticalTailNormal, this.settings.verticalTailArea, this, 5.7F, this.settings.airDensity);
        // Stabiliser for rate mode and yaw, used in applyRegion when the idle-up state is 2 and
        // for the yaw correction.
        this.gyro = new MultiBladeModel(this.settings.stabiRollGains, this.settings.stabiRollHeadingHoldGains, this.unitRange, this.settings.stabiNickGains, this.settings.stabiNickHeadingHoldGains, this.settings.stabiRollSensorQuality, this.unitRange, this.settings.stabiNickSensorQuality, this.settings.gyroSensorQuality, this.settings.stabiRollFeedForward, this.unitRange, this.settings.gyroGains, this.settings.gyroHeadingHoldGains, this.settings.stabiNickFeedForward, this.timeStep, this.settings.stabiRollRateMax, this.settings.stabiNickRateMax, this.settings.maxYawRate);
        this.autoLevel = new SlipModel(this.settings.accGainAngle, this.settings.accGainOmega, this.settings.accMaxAngle);
        // Each drive's inertia is bladeCount × bladeMass × R² / 3 × multiplier, which is the
        // inertia of a rod about one end. For example, 2 blades of 0.1 kg with R = 0.5 and
        // multiplier 1 give about 0.0167.
        this.drive1 = new SingleServoModel(this.settings.omegaTorqueData, this.settings.nominalRotorOmega, this.settings.rotorMaxOmega, 0.3333F * this.settings.bladeCount * this.settings.bladeMass * this.settings.bladeMaxRadius * this.settings.bladeMaxRadius * this.settings.mainRotorInertiaMultiplier, this.settings.gearFrictionCoefficient, this.timeStep);
        this.drive2 = new SingleServoModel(this.settings.omegaTorqueData, this.settings.nominalRotorOmega, this.settings.rotorMaxOmega, 0.3333F * this.settings.bladeCount * this.settings.bladeMass * this.settings.bladeMaxRadius * this.settings.bladeMaxRadius * this.settings.mainRotorInertiaMultiplier, this.settings.gearFrictionCoefficient, this.timeStep);
        this.drive3 = new SingleServoModel(this.settings.omegaTorqueData, this.settings.nominalRotorOmega, this.settings.rotorMaxOmega, 0.3333F * this.settings.bladeCount * this.settings.bladeMass * this.settings.bladeMaxRadius * this.settings.bladeMaxRadius * this.settings.mainRotorInertiaMultiplier, this.settings.gearFrictionCoefficient, this.timeStep);
        // Inertia tensor whose only off-diagonal coupling is between x and y, stored with negated
        // products of inertia.
        float[][] tempMatrix = new float[][]{{this.settings.inertiaXx, -this.settings.inertiaXy, 0.0F}, {-this.settings.inertiaXy, this.settings.inertiaYy, 0.0F}, {0.0F, 0.0F, this.settings.inertiaZz}};
        // Closed-form inverse of the inertia tensor above
        float[][] cb = new float[][]{{this.settings.inertiaYy / (this.settings.inertiaXx * this.settings.inertiaYy - this.settings.inertiaXy * this.settings.inertiaXy), this.settings.inertiaXy / (this.settings.inertiaXx * this.settings.inertiaYy - this.settings.inertiaXy * this.settings.inertiaXy), 0.0F}, {this.settings.inertiaXy / (this.settings.inertiaXx * this.settings.inertiaYy - this.settings.inertiaXy * this.settings.inertiaXy), this.settings.inertiaXx / (this.settings.inertiaXx * this.settings.inertiaYy - this.settings.inertiaXy * this.settings.inertiaXy), 0.0F}, {0.0F, 0.0F, 1.0F / this.settings.inertiaZz}};
        this.inertia = new Matrix3f();
        this.impulseMatrix = new Matrix3f();

        // Copies both arrays into the inherited inertia and impulseMatrix, which the contact step
        // uses through inertia.
        for(int rotKoeffB = 0; rotKoeffB < 3; ++rotKoeffB) {
            for(int angleRowPitchA = 0; angleRowPitchA < 3; ++angleRowPitchA) {
                this.inertia.set(rotKoeffB, angleRowPitchA, tempMatrix[rotKoeffB][angleRowPitchA]);
                this.impulseMatrix.set(rotKoeffB, angleRowPitchA, cb[rotKoeffB][angleRowPitchA]);
            }
        }

        this.mass = this.settings.mass;
        this.rotorInertia = this.settings.rotorTorqueMultiplier;
        // The fault scheduler is built from drive1 and the control model only; the other slots are
        // null.
        this.driveTrain = new FaultScheduler(null, null, this.drive1, this.engine, null, this.timeStep);
    }

    @Override
    public final void onReset() {
        // Stores the current pose and collective as the respawn point. resetState restores them when
        // respawnSet is true.
        this.last.set(this.position);

        // Copies element by element, so later changes to rotation do not alter the stored respawn
        // orientation.
        for(int nextSwashAngle = 0; nextSwashAngle < 3; ++nextSwashAngle) {
            for(int column = 0; column < 3; ++column) {
                this.lastRotation.set(nextSwashAngle, column, this.rotation.get(nextSwashAngle, column));
            }
        }

        // resetState uses this value as the starting speed of all three rotors.
        this.lastCollective = this.collective;
        this.respawnSet = true;
        if(!this.isRemote && !this.getOnSlope()) {
            CameraController controller = CameraController.getInstance();
            controller.updateAB(this.last.getX(), this.last.getZ());
        }

    }

    @Override
    protected final void onEnabledChanged() {
        // Restarts the flight time shown in the recording line of getTypeName.
        this.flightTime = 0.0F;
    }

    @Override
    public final void resetState() {
        // Resets the inherited body state first; then each sub-model built by init3 is reset.
        super.resetState();
        super.updateHeading();
        this.rotor1.reset();
        this.rotor2.reset();
        this.rotor3.reset();
        this.tailTilt = 0.0F;
        // Only a joystick tuning has an idle-up state to clear in the control manager.
        if(this.axisTuning != null && this.axisTuning instanceof JoystickManager) {
            ControlManager.bind((JoystickManager)this.axisTuning).resetIdleUpState();
        }

        this.vortexRing.reset();
        this.downwash.reset();
        this.engine.resetState();
        this.gyro.reset();
        this.autoLevel.reset();
        this.lastCrashSmoke = 0.0F;
        this.crashed = false;
        this.crashCountdown = 0;
        this.drive1.reset();
        this.drive2.reset();
        this.drive3.reset();
        this.rotorOmega1 = 0.0F;
        this.rotorOmega2 = 0.0F;
        this.rotorOmega3 = 0.0F;
        this.stallRateSound = 0.0F;
        // Rotors restart at the collective stored by onReset, which is 0 until onReset has run.
        this.rotorOmega1 = this.lastCollective;
        this.rotorOmega2 = this.lastCollective;
        this.rotorOmega3 = this.lastCollective;
        this.rotorsIdle = true;
        if(!this.isRemote && !this.getOnSlope()) {
            CameraController.getInstance().abortAll();
        }

        // A stored respawn pose is restored only while the camera controller is inactive;
        // restoring it counts as flying, so the rotors are not marked idle.
        if(this.respawnSet && !CameraController.getInstance().isActive()) {
            this.setPosition((Tuple3f)this.last);

            for(int si = 0; si < 3; ++si) {
                for(int sd = 0; sd < 3; ++sd) {
                    this.rotation.set(si, sd, this.lastRotation.get(si, sd));
                }
            }

            this.rotorsIdle = false;
        }

        // With the camera controller active on a local body, the rotors start at nominal speed and
        // the controller takes the current pose and velocity.
        if(!this.isRemote && CameraController.getInstance().isActive()) {
            this.rotorsIdle = false;
            this.rotorOmega1 = this.settings.nominalRotorOmega;
            this.rotorOmega2 = this.settings.nominalRotorOmega;
            this.rotorOmega3 = this.settings.nominalRotorOmega;
            CameraController.getInstance().computeTransform(this.position, this.rotation, this.velocity);
            CameraController.getInstance().stepModes();
        }

        this.driveTrain.reset();
        this.flightTime = 0.0F;
        // Every reset restarts the flight recorder, including the resets done during the respawn
        // countdown.
        FlightRecorder.getInstance().restart();
    }

    @Override
    public final boolean isStuck() {
        // Reports whether a respawn pose has been stored by onReset.
        return this.respawnSet;
    }

    @Override
    public final Vector3f getSurfaceNormal() {
        // Returns the live respawn vector, so it changes whenever onReset or setTargetPosition
        // runs.
        return this.last;
    }

    @Override
    public final void applyRegion(boolean resetTimer, int regionX, int regionZ) {
        // Set to 1 when the solver reports contact this tick. It then suppresses the fuselage
        // forces, the pitch and roll rotor moments, and the stabiliser holds.
        int inContact = 0;
        this.integrateRotation();
        ContactInfo contact;
        if((contact = ConstraintSolver.getInstance().getBodyData((Transformable)this)) != null && contact.inContact) {
            inContact = 1;
            // The impulse system is rebuilt and factored only for a new or changed contact;
            // otherwise the previous LU factors are reused by the back-solve below.
            if(contact.dirty) {
                // Crashes when the velocity component against the contact force exceeds
                // maximalContactVelocity × surfaceId. For example, a force straight up, a vertical
                // speed of −5, a limit of 3 and surfaceId 1 compare −5F < −3F and crash.
                if(!this.crashed && this.velocity.dot(contact.force) < -this.settings.maximalContactVelocity * contact.surfaceId * contact.force.length()) {
                    // Hard impact: tip the body over and crash
                    float m01 = this.rotation.m01();
                    float m11 = this.rotation.m11();
                    float m21 = this.rotation.m21();
                    // Moves the second column into the first and the negated first column into the
                    // second, which turns the body a quarter turn about its own x axis while
                    // keeping the matrix orthonormal.
                    this.rotation.m01(this.rotation.m02());
                    this.rotation.m11(this.rotation.m12());
                    this.rotation.m21(this.rotation.m22());
                    this.rotation.m02(-m01);
                    this.rotation.m12(-m11);
                    this.rotation.m22(-m21);
                    this.setState(0);
                }

                // Contact acceleration in g, clamped to [0.2, 10]. A 50 N force on 2 kg gives 25
                // m/s², about 2.55 g.
                float impulseX = contact.force.length();
                float dIXdt = impulseX / this.mass;
                float impulseG;
                if((impulseG = dIXdt / 9.81F) > 10.0F) {
                    impulseG = 10.0F;
                }

                if(impulseG < 0.2F) {
                    impulseG = 0.2F;
                }

                // Grows with the length of offset and is capped at 100, or at 10 after a crash. A
                // length of 0.1 gives 4, so 2.55 g yields a stiffness of about 0.64.
                float ImpulseVelLimiter = 1.0F + 30.0F * this.offset.length();
                if(!this.crashed) {
                    if(ImpulseVelLimiter > 100.0F) {
                        ImpulseVelLimiter = 100.0F;
                    }
                } else if(ImpulseVelLimiter > 10.0F) {
                    ImpulseVelLimiter = 10.0F;
                }

                float stiffness = impulseG / ImpulseVelLimiter;
                // Limits the contact acceleration to 1000: a force giving 2000 on this mass is
                // halved, together with its torque.
                if(dIXdt > 1000.0F) {
                    contact.force.mul(1000.0F / dIXdt);
                    contact.torque.mul(1000.0F / dIXdt);
                }

                int contactTicks = contact.contactCount;
                ViewSettings.getInstance();
                float impulseLength;
                // Push the body out of long-lasting contacts
                if(contactTicks >= 300 && (impulseLength = contact.force.length()) > 0.0F) {
                    // After 300 ticks in contact, moves the position by maxPenetration along the
                    // unit direction of the contact force.
                    this.position.addX(contact.force.getX() * contact.maxPenetration / impulseLength);
                    this.position.addY(contact.force.getY() * contact.maxPenetration / impulseLength);
                    this.position.addZ(contact.force.getZ() * contact.maxPenetration / impulseLength);
                }

                // Build and factor the 6x6 impulse system
                this.systemMatrix.setZero();
                // Chooses between the block set with friction matrices and the one with damping
                // only, depending on how the contact force faces the velocity.
                if(GeometryMath.isBackFacing(contact.force, this.velocity)) {
                    GeometryMath.fillDiagonalBlockSum(this.systemMatrix, this.timeStep, this.mass, contact.dampingMatrix, contact.frictionMatrix, stiffness);
                    GeometryMath.fillCoupledBlock(this.systemMatrix, this.timeStep, contact.dampingTorqueMatrix, contact.frictionTorqueMatrix, this.rotation, stiffness);
                    GeometryMath.fillTransposedCoupledBlock(this.systemMatrix, this.timeStep, contact.dampingTorqueTransposed, contact.frictionTorqueTransposed, this.rotation, stiffness);
                    GeometryMath.fillSchurBlockWithOffset(this.systemMatrix, this.timeStep, contact.dampingAngularMatrix, contact.frictionAngularMatrix, this.rotation, this.inertia, stiffness);
                } else {
                    GeometryMath.fillDiagonalBlock(this.systemMatrix, this.timeStep, this.mass, contact.dampingMatrix, stiffness);
                    GeometryMath.fillOffDiagonalBlock(this.systemMatrix, this.timeStep, contact.dampingTorqueMatrix, this.rotation, stiffness);
                    GeometryMath.fillTransposedBlock(this.systemMatrix, this.timeStep, contact.dampingTorqueTransposed, this.rotation, stiffness);
                    GeometryMath.fillSchurBlock(this.systemMatrix, this.timeStep, contact.dampingAngularMatrix, this.rotation, this.inertia, stiffness);
                }

                contact.dirty = false;
                this.systemMatrix.LUD(this.luMatrix, this.pivotVector);
            }

            // Right-hand side: linear momentum plus the contact impulse over one step. The angular
            // rows are filled by fillVectorCoupled from the angular velocity and contact torque.
            this.rhsVector.setValue(0, this.mass * this.velocity.getX() + this.timeStep * contact.force.getX());
            this.rhsVector.setValue(1, this.mass * this.velocity.getY() + this.timeStep * contact.force.getY());
            this.rhsVector.setValue(2, this.mass * this.velocity.getZ() + this.timeStep * contact.force.getZ());
            GeometryMath.fillVectorCoupled(this.rhsVector, this.timeStep, this.angularVelocity, contact.torque, this.rotation, this.inertia);
            this.solutionVector.LUDBackSolve(this.luMatrix, this.rhsVector, this.pivotVector);
            // The solution holds the new linear velocity in entries 0-2 and the new angular
            // velocity in entries 3-5.
            this.velocity.setX(this.solutionVector.getValue(0));
            this.velocity.setY(this.solutionVector.getValue(1));
            this.velocity.setZ(this.solutionVector.getValue(2));
            this.angularVelocity.setX(this.solutionVector.getValue(3));
            this.angularVelocity.setY(this.solutionVector.getValue(4));
            this.angularVelocity.setZ(this.solutionVector.getValue(5));
            this.updateRotatedVelocity();
            float horizontalSpeed;
            // When the squared horizontal offset is below 0.01 (a speed under 0.1) and the body is
            // intact, the yaw rate is zeroed and the gyro lag is cleared.
            if((horizontalSpeed = this.offset.getX() * this.offset.getX() + this.offset.getZ() * this.offset.getZ()) < 0.01 && !this.crashed) {
                this.angularVelocity.setY(0.0F);
                this.gyro.resetLag();
            }

            this.updateSkewMatrices();
            // Below 0.003 the horizontal offset is zeroed and velocity is rebuilt from it by
            // rotation, which holds a nearly stopped body still.
            if(horizontalSpeed < 0.003 && !this.crashed) {
                this.offset.setX(0.0F);
                this.offset.setZ(0.0F);
                this.rotateVector(this.velocity, this.offset);
            }
        }

        // Control and drive updates run before the respawn check, so the collective keeps tracking
        // the sticks during the countdown.
        this.driveTrain.tick();
        this.engine.update(true);
        this.rotorsIdle = false;
        this.collective = this.engine.getLeftBlend() * this.settings.rotorMaxOmega;
        if(this.collective <= 0.0F) {
            this.rotorsIdle = true;
        }

        // While the respawn timer is positive, each call resets the state and ends the tick.
        // Passing resetTimer=true holds it at 300; otherwise it drops by one per call.
        if(this.respawnTimer > 0) {
            if(resetTimer) {
                this.respawnTimer = 300;
            } else {
                --this.respawnTimer;
            }

            this.resetState();
            return;
        }

        this.flightTime += this.timeStep;
        if(!this.isRemote) {
            CameraController.getInstance().updateFrame();
        }

        this.vortexRing.update();
        // Local bodies fetch the world wind into tempVectorB and its body-frame form into
        // tempVectorC; remote copies keep whatever wind was last written.
        if(!this.isRemote) {
            Turbulence.getInstance().computeSimplePosition(this.tempVectorB);
            this.inverseRotate(this.tempVectorC, this.tempVectorB);
        }

        // The fuselage model receives the mean rotor speed and the idle flag; the fins receive
        // only the wind.
        this.fuselage.accumulate(this.fuselageForce, this.fuselageTorque, this.tempVectorB, false, 0.33333F * (this.rotorOmega1 + this.rotorOmega2 + this.rotorOmega3), this.rotorsIdle);
        this.frontFin.applyForce(this.frontFinForce, this.frontFinTorque, this.tempVectorB);
        this.rearFin.applyForce(this.rearFinForce, this.rearFinTorque, this.tempVectorB);
        float nickInput = this.engine.getLateralForce();
        float rollInput = this.engine.getOverturnMoment();
        // Idle-up state 2 is rate mode: the gyro holds roll and nick rates only in the air, and
        // contact clears the holds. Any other state is self-levelling: the attitude is taken from
        // the arcsine of rotation entries and passed to autoLevel with the rates.
        if(ControlManager.getIdleUpState() == 2) {
            this.gyro.setTargets(nickInput * this.settings.stabiRollRateMax, rollInput * this.settings.stabiNickRateMax, this.engine.getSteerInput());
            if(this.gyro.isRollHold()) {
                if(inContact == 0) {
                    nickInput = this.gyro.stepRoll(-this.angularVelocity.getZ(), nickInput, this.engine.getLeftMode());
                } else {
                    this.gyro.resetRollHold();
                }
            }

            if(this.gyro.isNickHold()) {
                if(inContact == 0) {
                    rollInput = this.gyro.stepNick(this.angularVelocity.getX(), rollInput, this.engine.getLeftMode());
                } else {
                    this.gyro.resetNickHold();
                }
            }
        } else {
            this.gyro.setTargets(nickInput * this.settings.stabiRollRateMax, rollInput * this.settings.stabiNickRateMax, this.engine.getSteerInput());
            this.autoLevel.setTargets(nickInput, rollInput);
            nickInput = this.autoLevel.leftSlip(-FastMath.asin(this.rotation.m10()), -this.angularVelocity.getZ());
            rollInput = this.autoLevel.rightSlip(-FastMath.asin(this.rotation.m12()), this.angularVelocity.getX());
        }

        this.localToWorld(this.rotorWorldPos1, this.settings.rotorHeadPosition);
        float maxImpulse = ConstraintSolver.getInstance().getMaxImpulse();
        // Airspeed is the length of offset minus the body-frame wind in tempVectorC.
        float airSpeed = FastMath.sqrt((this.offset.getX() - this.tempVectorC.getX()) * (this.offset.getX() - this.tempVectorC.getX()) + (this.offset.getY() - this.tempVectorC.getY()) * (this.offset.getY() - this.tempVectorC.getY()) + (this.offset.getZ() - this.tempVectorC.getZ()) * (this.offset.getZ() - this.tempVectorC.getZ()));
        // The vortex ring model is stepped with the summed rotor speeds, the vertical offset, the
        // airspeed and the solver's maximum impulse; it then writes the induced flow shared by all
        // three rotors.
        this.vortexRing.step(this.rotor1.getSpeed() + this.rotor2.getSpeed() + this.rotor3.getSpeed(), this.offset.getY(), airSpeed, maxImpulse, this.rotorsIdle);
        this.vortexRing.copyPosition(this.inducedFlow);
        this.ringState = this.vortexRing.getPercent();
        if(!this.crashed) {
            ViewSettings.getInstance();
            // rotor1 writes straight into the accumulators and so resets them; it must run before
            // rotor2 and rotor3, whose results go through the temporary vectors and are added.
            this.rotorTorque1 = this.rotor1.computeContact(this.settings.pitchAngleMinMax[1], 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, this.rotorForce, this.rotorMoment, this.rotorDragForce, this.rotorDragTorque, this.inducedFlow, this.rotorOmega1, this.tempVectorB, this.rotorsIdle, true, 0, false);
            this.rotorTorque2 = this.rotor2.computeContact(this.settings.pitchAngleMinMax[1], 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, this.tmpRotorForce, this.tmpRotorMoment, this.tmpDragForce, this.tmpDragTorque, this.inducedFlow, this.rotorOmega2, this.tempVectorB, this.rotorsIdle, true, 0, false);
            this.rotorForce.add(this.tmpRotorForce);
            this.rotorMoment.add(this.tmpRotorMoment);
            this.rotorDragForce.add(this.tmpDragForce);
            this.rotorDragTorque.add(this.tmpDragTorque);
            // rotor3 uses the alternate model, tilted by the negated mean tail rotor angle plus
            // the current tailTilt.
            this.rotorTorque3 = this.rotor3.computeContactAlt(this.settings.pitchAngleMinMax[1], 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, this.tmpRotorForce, this.tmpRotorMoment, this.tmpDragForce, this.tmpDragTorque, this.inducedFlow, this.rotorOmega3, this.tempVectorB, this.rotorsIdle, true, false, -this.settings.meanTailRotorAngle + this.tailTilt);
            this.rotorForce.add(this.tmpRotorForce);
            this.rotorMoment.add(this.tmpRotorMoment);
            this.rotorDragForce.add(this.tmpDragForce);
            this.rotorDragTorque.add(this.tmpDragTorque);
            // Shake the thrust while in the vortex ring state
            if(this.vortexRing.getLoad() > 0.0F) {
                this.tickCount += 1L;
                // Each thrust axis is scaled by 1 − load × factor × a random value in [0.5, 1.5].
                // For example, a load of 0.5 and a factor of 0.2 give a scale between 0.85 and
                // 0.95.
                this.rotorForce.mulX(1.0F - this.vortexRing.getLoad() * this.settings.additionalLinearAirResistance * FastMath.randomFloat(0.5F, 1.5F));
                this.rotorForce.mulY(1.0F - this.vortexRing.getLoad() * this.settings.additionalLinearAirResistance * FastMath.randomFloat(0.5F, 1.5F));
                this.rotorForce.mulZ(1.0F - this.vortexRing.getLoad() * this.settings.additionalLinearAirResistance * FastMath.randomFloat(0.5F, 1.5F));
                if(this.tickCount % 500L == 2L) {
                    this.wobbleDirection = FastMath.randomFloat(0.0F, 6.2831855F);
                }

                this.rotorMoment.addX(FastMath.cos(this.wobbleDirection) * this.rotorForce.getY() * 0.0F * this.rotorArmLength * this.vortexRing.getLoad() * this.settings.additionalLinearAirResistance * FastMath.randomFloat(0.0F, 1.0F));
                this.rotorMoment.addZ(FastMath.sin(this.wobbleDirection) * this.rotorForce.getY() * 0.0F * this.rotorArmLength * this.vortexRing.getLoad() * this.settings.additionalLinearAirResistance * FastMath.randomFloat(0.0F, 1.0F));
            }
        } else {
            this.rotorTorque1 = 0.0F;
            this.rotorTorque2 = 0.0F;
            this.rotorTorque3 = 0.0F;
            this.rotorDragForce.setZero();
            this.rotorDragTorque.setZero();
            this.rotorForce.setZero();
            this.rotorMoment.setZero();
        }

        this.downwash.apply(this.rotorForce, maxImpulse);
        // Gravity uses the configured mass and 9.81 m/s² straight down.
        this.gravity.setX(0.0F);
        this.gravity.setY(-this.settings.mass * 9.81F);
        this.gravity.setZ(0.0F);
        this.gyro.updateYaw(this.angularVelocity.getY(), this.engine.getLeftMode(), this.rotorOmega1);
        // Sound and display stall rates come from rotor1 alone.
        this.stallRateSound = this.rotor1.getSlipRatio();
        this.stallRateDisplay = this.rotor1.getTorque();
        // After a crash, the countdown set by setState ends in a reset that skips the rest of the
        // tick.
        if(this.crashed && this.crashCountdown > 0) {
            --this.crashCountdown;
            if(this.crashCountdown == 0) {
                this.resetState();
                return;
            }
        }

        // Differential thrust for nick and roll, limited to the available thrust
        float nickThrust = 0.0F;
        float rollThrust = 0.0F;
        // Differential thrust and the tail tilt are updated only while the collective is positive;
        // otherwise both thrusts stay zero.
        if(this.collective > 0.0F) {
            this.tailSaturation = this.gyro.getTailSaturation();
            this.tailTilt = this.gyro.yawCorrection(this.angularVelocity.getY(), this.engine.getLeftMode());
            nickThrust = nickInput * this.collective * this.settings.maxDiffRotorPercentage;
            float thrustSum;
            // If the summed magnitudes exceed collective × maxDiffRotorPercentage, both are scaled
            // so that the sum equals that cap. For example, with a cap of 20, nick 16 and roll 10
            // sum to 26 and become about 12.3 and 7.7.
            if((thrustSum = Math.abs(rollThrust = rollInput * this.collective * this.settings.maxDiffRotorPercentage) + Math.abs(nickThrust)) > this.collective * this.settings.maxDiffRotorPercentage) {
                rollThrust *= this.collective * this.settings.maxDiffRotorPercentage / thrustSum;
                nickThrust *= this.collective * this.settings.maxDiffRotorPercentage / thrustSum;
            }
        }

        if(this.tailTilt > this.settings.maxTailRotorAngle) {
            this.tailTilt = this.settings.maxTailRotorAngle;
        }

        if(this.tailTilt < -this.settings.maxTailRotorAngle) {
            this.tailTilt = -this.settings.maxTailRotorAngle;
        }

        // Drive targets: rotor1 gets collective − nick + roll, rotor2 gets collective − nick −
        // roll, and rotor3 gets collective + nick. Each drive also receives its rotor torque times
        // rotorInertia as load.
        this.rotorOmega1 = this.drive1.step(this.rotorOmega1, this.collective + (-nickThrust + rollThrust), this.rotorInertia * this.rotorTorque1, 0.0F, this.crashed);
        this.rotorOmega2 = this.drive2.step(this.rotorOmega2, this.collective + (-nickThrust - rollThrust), this.rotorInertia * this.rotorTorque2, 0.0F, this.crashed);
        this.rotorOmega3 = this.drive3.step(this.rotorOmega3, this.collective + nickThrust, this.rotorInertia * this.rotorTorque3, 0.0F, this.crashed);
        this.totalForce.setZero();
        this.totalTorque.setZero();
        Iterator iterator;
        // External bodies are polled only when the body is intact. A body registered with true
        // adds through updateVelocity; otherwise only rope bodies add their end force.
        if(!this.crashed && (iterator = this.forceListeners.keySet().iterator()).hasNext()) {
            this.externalForce.setZero();
            this.externalTorque.setZero();

            while(iterator.hasNext()) {
                DynamicBody source = (DynamicBody)iterator.next();
                if((Boolean)this.forceListeners.get(source)) {
                    source.updateVelocity(this.externalForce, this.externalTorque);
                } else if(source instanceof RopeBody) {
                    ((RopeBody)source).addEndForce(this.externalForce, this.externalTorque);
                }
            }

            // External force stays in world frame, while external torque is turned into the body
            // frame before it is summed.
            this.totalForce.set(this.externalForce);
            this.inverseRotate(this.totalTorque, this.externalTorque);
        }

        // Fin and fuselage forces are computed in the body frame and rotated to world; rotor
        // thrust, rotor drag and gravity are added as they are.
        this.rotateVector(this.worldFrontFinForce, this.frontFinForce);
        this.totalForce.add(this.worldFrontFinForce);
        this.rotateVector(this.worldRearFinForce, this.rearFinForce);
        this.totalForce.add(this.worldRearFinForce);
        if(inContact == 0) {
            this.rotateVector(this.worldFuselageForce, this.fuselageForce);
            this.totalForce.add(this.worldFuselageForce);
        }

        this.totalForce.add(this.rotorDragForce);
        this.totalForce.add(this.gravity);
        float rotCalculateAverageRotorRevPerSecond;
        // Limit rotor thrust pushing against the ground contact
        if(inContact != 0 && (rotCalculateAverageRotorRevPerSecond = contact.force.getX() * this.rotorForce.getX() + contact.force.getY() * this.rotorForce.getY() + contact.force.getZ() * this.rotorForce.getZ()) < 0.0F) {
            float impulseLength = contact.force.length();
            // The thrust component into the surface is limited to 12 × mass. For example, with a
            // mass of 2 the limit is 24 N, so a component of −48 N scales the thrust by 0.5.
            if(rotCalculateAverageRotorRevPerSecond / impulseLength < -12.0F * this.mass) {
                this.rotorForce.mul(-impulseLength / rotCalculateAverageRotorRevPerSecond * 12.0F * this.mass);
            }
        }

        this.totalForce.add(this.rotorForce);
        this.totalTorque.add(this.frontFinTorque);
        this.totalTorque.add(this.rearFinTorque);
        // Fuselage torque and the pitch and roll rotor moments are dropped while in contact; the
        // yaw moment is always applied.
        if(inContact == 0) {
            this.totalTorque.add(this.fuselageTorque);
        }

        this.totalTorque.add(this.rotorDragTorque);
        if(inContact == 0) {
            this.totalTorque.addX(this.rotorMoment.getX());
            this.totalTorque.addZ(this.rotorMoment.getZ());
        }

        this.totalTorque.addY(this.rotorMoment.getY());
        this.applyForce(this.totalForce, this.totalTorque);
    }

    @Override
    public final void loadConfig(ConfigReader reader) {
        // Each call replaces the settings with a fresh instance loaded from the reader.
        this.settings = new HelicopterModel();
        this.settings.load(reader);
    }

    @Override
    public final void setAxisTuning(AxisTuning tuning) {
        this.axisTuning = tuning;
        // A joystick tuning is also handed to the control model as its input device.
        if(tuning instanceof JoystickManager) {
            this.engine.setWheel((JoystickManager)tuning);
        }

    }

    @Override
    public final AxisTuning getAxisTuning() {
        return this.axisTuning;
    }

    @Override
    public final void onFrame() {
        // Clears the tuning object's per-frame state; it does nothing when no tuning is set.
        if(this.axisTuning != null) {
            this.axisTuning.reset();
        }

    }

    @Override
    public final String getTypeName() {
        StatusLabels labels = this.host.getWorld().getAppSettings().getStatusLabels();
        // With a pose present, the line reports playback values. The yaw rate is rudder ×
        // maxYawRate / 2π in turns per second, and the rotor rate is relative omega × nominal ×
        // 30/π in rpm; for example, 150 rad/s at relative 1 gives about 1432.
        if(this.pose != null) {
            switch(this.host.getWorld().getViewMode()) {
                case 0:
                case 2:
                    return String.format("%s: %5.1fm - %s: %4.1fm/s - %s: %4.1fkm/h - %s: %4.1fkm/h  %s: %5.1fHz : %4.0f %s", labels.height, Float.valueOf(this.position.getY()), labels.rateOfAscent, Float.valueOf(this.velocity.getY()), labels.groundSpeed, Double.valueOf(3.6 * Math.sqrt(this.velocity.getX() * this.velocity.getX() + this.velocity.getZ() * this.velocity.getZ())), labels.windSpeed, Double.valueOf(this.tempVectorB.length() * 3.6), labels.yaw, Double.valueOf(0.15915494309189535 * this.pose.getRudder() * this.settings.maxYawRate), Double.valueOf(this.pose.getRelativeOmegaAxis() * this.settings.nominalRotorOmega * 30.0F / 3.141592653589793), labels.unitUmin);
                case 1:
                    return String.format("%s: x: %7.1f   y: %7.1f    z: %7.1f ", labels.position, Float.valueOf(this.position.getX()), Float.valueOf(this.position.getY()), Float.valueOf(this.position.getZ()));
                default:
                    return "";
            }
        }

        // While enabled, a recording line with the elapsed flight time replaces the live readouts.
        if(this.enabled) {
            return String.format("%s. %s: %5.1fs", labels.recording, labels.recordingTime, Float.valueOf(this.flightTime));
        }

        switch(this.host.getWorld().getViewMode()) {
            case 0:
                // Speeds are converted from m/s to km/h by 3.6, and each rotor's rad/s to rpm by
                // 30/π.
                return String.format("%s: % 5.1fm - %s: % 4.1fm/s - %s: %4.1fkm/h - %s: %4.1fkm/h : %4.0f %s : %4.0f %s : %4.0f %s", labels.height, Float.valueOf(this.position.getY()), labels.rateOfAscent, Float.valueOf(this.velocity.getY()), labels.groundSpeed, Double.valueOf(3.6 * Math.sqrt(this.velocity.getX() * this.velocity.getX() + this.velocity.getZ() * this.velocity.getZ())), labels.windSpeed, Double.valueOf(this.tempVectorB.length() * 3.6), Double.valueOf(this.rotorOmega1 * 30.0F / 3.141592653589793), labels.unitUmin, Double.valueOf(this.rotorOmega2 * 30.0F / 3.141592653589793), labels.unitUmin, Double.valueOf(this.rotorOmega3 * 30.0F / 3.141592653589793), labels.unitUmin);
            case 1:
                return String.format("%s: x: %7.1f   y: %7.1f    z: %7.1f ", labels.position, Float.valueOf(this.position.getX()), Float.valueOf(this.position.getY()), Float.valueOf(this.position.getZ()));
            case 2: {
                SkyNode light;
                // Mode 2 shows the light direction when the view has one, otherwise an empty line.
                if((light = Simulator.getInstance().getView().getAirport()) != null) {
                    Vector3f direction = light.getDirection2();
                    return String.format("%s: x: %7.4f   y: %7.4f    z: %7.4f ", labels.lightDirection, Float.valueOf(direction.getX()), Float.valueOf(direction.getY()), Float.valueOf(direction.getZ()));
                }
                return "";
            }
            default:
                return "";
        }
    }

    @Override
    public final float getHalfHeight() {
        // Returns the value stored by setSpeed.
        return this.throttleInput;
    }

    @Override
    public final void setSpeed(float value) {
        this.throttleInput = value;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
        // Treats a stop as a crash, with the same sound and countdown or reset as setState.
        this.setState(0);
    }

    @Override
    public final boolean isSwimming() {
        // Reports the crashed flag.
        return this.crashed;
    }

    @Override
    public final TireModel getControl() {
        return this.engine;
    }

    @Override
    public final void step() {
        XmlConfig config;
        (config = new XmlConfig(this.name)).saveControlSettings(this.engine, this.settings.rotorMaxOmega);
        config.setString("RotorRevPerMin100", String.valueOf((int)Math.round(9.549296585513721 * this.settings.rotorMaxOmega)));
    }

    @Override
    protected final void updateMotion() {
        // Overwrites the simulated state from the playback pose. The rotation is
        // re-orthonormalized, and all three rotors take one speed from the relative omega.
        Matrix3f recordedRotation = this.pose.getRotation();
        this.rotation.set(0, 0, recordedRotation.m00());
        this.rotation.set(0, 1, recordedRotation.m01());
        this.rotation.set(0, 2, recordedRotation.m02());
        this.rotation.set(1, 0, recordedRotation.m10());
        this.rotation.set(1, 1, recordedRotation.m11());
        this.rotation.set(1, 2, recordedRotation.m12());
        this.rotation.set(2, 0, recordedRotation.m20());
        this.rotation.set(2, 1, recordedRotation.m21());
        this.rotation.set(2, 2, recordedRotation.m22());
        GeometryMath.orthonormalize(this.rotation);
        Point3f recordedPosition = this.pose.getPosition();
        this.position.set(recordedPosition);
        Vector3f recordedVelocity = this.pose.getVelocity();
        this.velocity.set(recordedVelocity);
        Vector3f recordedFlow = this.pose.getInducedVelocity();
        this.inducedFlow.set(recordedFlow);
        this.tempVectorB.set(this.pose.getWind());
        this.rotorOmega1 = this.settings.nominalRotorOmega * this.pose.getRelativeOmega();
        this.rotorOmega2 = this.rotorOmega1;
        this.rotorOmega3 = this.rotorOmega1;
        this.ringState = this.pose.getRingState();
        this.stallRateSound = this.pose.getStallRateForSound();
        this.stallRateDisplay = this.pose.getStallRateForDisplay();
        this.tailSaturation = this.pose.getTailSaturation();
        this.host.setFadeAmount(this.pose.getSmoke());
        // Playback can set the crashed latch but never clears it.
        if(this.pose.isCrashing() && !this.crashed) {
            this.host.updateControllers(2);
            this.crashed = true;
        }

        // Recorded sticks go into the tuning object: throttle to sensitivity, elevator to dead
        // zone, aileron to exponent and rudder to saturation. A tuning object must therefore be
        // set before playback.
        this.axisTuning.setSensitivity(this.pose.getThrottle());
        this.axisTuning.setDeadZone(this.pose.getElevator());
        this.axisTuning.setExponent(this.pose.getAileron());
        this.axisTuning.setSaturation(this.pose.getRudder());
    }

    @Override
    protected final boolean processTick(long time, long frameTime) {
        boolean updated = false;
        // Only runs once setStatusBuffer has supplied a buffer. Any exception ends the update
        // silently, and the result keeps whatever value it had reached.
        if(this.eventHandler != null) {
            try {
                this.statusReader.interpolate(this.remoteStatus, time);
                if(updated = this.statusReader.isReady()) {
                    // Marks the copy locked while the interpolated data lags.
                    this.locked = this.statusReader.isLagging();
                    if(this.remoteStatus.isCrashingAndSmoke > 0.0F && !this.crashed) {
                        this.host.updateControllers(2);
                        this.crashed = true;
                    }

                    // A positive crash value that drops to zero or below means the copy was reset.
                    if(this.remoteStatus.isCrashingAndSmoke <= 0.0F && this.lastCrashSmoke > 0.0F) {
                        this.resetState();
                    }

                    this.lastCrashSmoke = this.remoteStatus.isCrashingAndSmoke;
                    // Non-positive values carry the smoke level
                    if(this.remoteStatus.isCrashingAndSmoke <= 0.0F) {
                        // A value of −0.05 gives a smoke level of 0.5, matching the encoding in
                        // advance.
                        this.host.setFadeAmount(-this.remoteStatus.isCrashingAndSmoke * 10.0F);
                    } else {
                        this.host.setFadeAmount(0.0F);
                    }

                    this.rotation.set(0, 0, this.remoteStatus.rot00);
                    this.rotation.set(0, 1, this.remoteStatus.rot01);
                    this.rotation.set(0, 2, this.remoteStatus.rot02);
                    this.rotation.set(1, 0, this.remoteStatus.rot10);
                    this.rotation.set(1, 1, this.remoteStatus.rot11);
                    this.rotation.set(1, 2, this.remoteStatus.rot12);
                    this.rotation.set(2, 0, this.remoteStatus.rot20);
                    this.rotation.set(2, 1, this.remoteStatus.rot21);
                    this.rotation.set(2, 2, this.remoteStatus.rot22);
                    // The interpolated rotation is re-orthonormalized before it is used.
                    GeometryMath.orthonormalize(this.rotation);
                    this.position.setX(this.remoteStatus.posX);
                    this.position.setY(this.remoteStatus.posY);
                    this.position.setZ(this.remoteStatus.posZ);
                    this.velocity.setX(this.remoteStatus.velX);
                    this.velocity.setY(this.remoteStatus.velY);
                    this.velocity.setZ(this.remoteStatus.velZ);
                    this.inducedFlow.setX(this.remoteStatus.efX);
                    this.inducedFlow.setY(this.remoteStatus.efY);
                    this.inducedFlow.setZ(this.remoteStatus.efZ);
                    this.rotorOmega1 = this.settings.nominalRotorOmega * this.remoteStatus.relativeOmegaRotor;
                    this.rotorOmega2 = this.rotorOmega1;
                    this.rotorOmega3 = this.rotorOmega1;
                    this.stallRateSound = this.remoteStatus.stallRateForSound;
                    this.stallRateDisplay = this.remoteStatus.stallRateForDisplay;
                    this.tailSaturation = this.remoteStatus.tailSaturationForDisplay;
                    this.axisTuning.setSensitivity(this.remoteStatus.pitch);
                    this.axisTuning.setDeadZone(this.remoteStatus.nick);
                    this.axisTuning.setExponent(this.remoteStatus.roll);
                    this.axisTuning.setSaturation(this.remoteStatus.yaw);
                }
            } catch (Exception exception) {
            }
        }

        return updated;
    }

    @Override
    public final void advance(long time) {
        long now;
        // Broadcasts only while the connection is alive and at least one update interval has
        // passed since lastSendTime.
        if(MultiplayerManager.getInstance().isConnectionAlive() && (now = Math.round(1e-06 * time)) >= this.lastSendTime + MultiplayerManager.getInstance().getUpdateInterval()) {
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
            this.statusMessage.efX = this.inducedFlow.getX();
            this.statusMessage.efY = this.inducedFlow.getY();
            this.statusMessage.efZ = this.inducedFlow.getZ();
            // Both relative speeds in the message come from rotor1 alone.
            this.statusMessage.relativeOmegaRotor = this.rotorOmega1 / this.settings.nominalRotorOmega;
            this.statusMessage.relativeOmegaRotorAxis = this.rotorOmega1 / this.settings.nominalRotorOmega;
            this.statusMessage.stallRateForSound = this.stallRateSound;
            this.statusMessage.stallRateForDisplay = this.stallRateDisplay;
            this.statusMessage.tailSaturationForSound = 0.0F;
            this.statusMessage.tailSaturationForDisplay = this.tailSaturation;
            if(this.crashed) {
                this.statusMessage.isCrashing = 1.0F;
            } else {
                this.statusMessage.isCrashing = 0.0F;
            }

            // The crash value is 1 or 0, minus a tenth of the smoke level. A smoke level of 0.5
            // sends −0.05 when intact and 0.95 when crashed, and processTick splits the two by
            // sign.
            this.statusMessage.isCrashing -= 0.1F * this.getIntensity(false);
            // Pitch is clamped to ±0.9999 before it is sent.
            float pitch = Math.max(-0.9999F, Math.min(0.9999F, this.engine.getWheel().getSensitivity()));
            this.statusMessage.pitch = pitch;
            this.statusMessage.nick = this.engine.getWheel().getSaturation();
            this.statusMessage.roll = this.engine.getWheel().getExponent();
            this.statusMessage.yaw = this.engine.getWheel().getDeadZone();
            this.statusMessage.time = time;
            MultiplayerManager.getInstance().broadcastStatus(this.statusMessage);
            this.lastSendTime = now;
        }

    }

    @Override
    public final float getAverageOmega() {
        // Arithmetic mean of the three rotor speeds.
        return 0.33333F * (this.rotorOmega1 + this.rotorOmega2 + this.rotorOmega3);
    }

    @Override
    public final float getRotorSpeed(int rotorIndex) {
        // Indexes 2 and 3 select the second and third rotors; any other index returns rotor1's
        // speed relative to nominal.
        switch(rotorIndex) {
            case 2:
                return this.rotorOmega2 / this.settings.nominalRotorOmega;
            case 3:
                return this.rotorOmega3 / this.settings.nominalRotorOmega;
            default:
                return this.rotorOmega1 / this.settings.nominalRotorOmega;
        }
    }

    @Override
    public final float getRotorSpeedFraction() {
        // Mean rotor speed as a fraction of stallOmega.
        return (this.rotorOmega1 + this.rotorOmega2 + this.rotorOmega3) * 0.33333F / this.settings.stallOmega;
    }

    @Override
    public final float getAxisY() {
        // Mean speed mapped linearly from stallOmega to 0 and from nominal to 1. For example,
        // stall 50, nominal 150 and a mean of 100 give 0.5.
        return ((this.rotorOmega1 + this.rotorOmega2 + this.rotorOmega3) * 0.333334F - this.settings.stallOmega) / (this.settings.nominalRotorOmega - this.settings.stallOmega);
    }

    @Override
    public final float getAxisX() {
        return this.stallRateSound;
    }

    @Override
    public final float getAxisZ() {
        return this.stallRateDisplay;
    }

    @Override
    public final void setStatusBuffer(PlayerStatusBuffer buffer) {
        // A null buffer also drops the reader, which stops processTick from interpolating.
        this.eventHandler = buffer;
        if(buffer == null) {
            this.statusReader = null;
            return;
        }

        this.statusReader = new StatusReader(buffer);
    }

    @Override
    public final void reset() {
        // Remote copies keep their modes. Local ones clear all five assistance modes when the
        // camera controller is inactive, or copy the controller's flags when it is active.
        if(!this.isRemote) {
            if(!CameraController.getInstance().isActive()) {
                this.engine.setForceMode(false);
                this.engine.setTorqueMode(false);
                this.engine.setDirectSlip(false);
                this.engine.setNoSteer(false);
                this.engine.setFixedSlip(false);
                return;
            }

            this.engine.setForceMode(CameraController.getInstance().isCollectiveAssisted());
            this.engine.setTorqueMode(CameraController.getInstance().isYawAssisted());
            this.engine.setDirectSlip(CameraController.getInstance().isRollAssisted());
            this.engine.setNoSteer(CameraController.getInstance().isPitchAssisted());
            this.engine.setFixedSlip(CameraController.getInstance().isGuided());
        }
    }

    @Override
    public final float getRotorSpeed() {
        // Maximum rotor speed converted from rad/s to rpm.
        return 9.549296F * this.settings.rotorMaxOmega;
    }

    @Override
    public final float getPitch() {
        // Upper pitch limit converted from radians to degrees.
        return this.settings.pitchAngleMinMax[1] * 180.0F / 3.1415927F;
    }

    @Override
    public final float getThrottle() {
        return 0.0F;
    }

    @Override
    public final float getGain() {
        return this.tailSaturation;
    }

    @Override
    public final float getStiffness() {
        return this.dampingX;
    }

    @Override
    public final float getDamping() {
        return this.dampingY;
    }

    @Override
    public final float getFriction() {
        return this.dampingZ;
    }

    @Override
    public final void copyPositionTo(Tuple3f destination) {
        destination.set(this.position);
    }

    @Override
    public final boolean isInactive() {
        // Reports whether the mouse cursor toggle is enabled.
        return MouseCursorToggle.getInstance().isEnabled();
    }

    @Override
    public final void notifyContact(DynamicBody source, boolean parallel) {
        // The first registration wins; a repeated notification for the same body keeps its
        // original flag.
        if(this.forceListeners.containsKey(source)) {
            return;
        }

        this.forceListeners.put(source, parallel);
    }

    @Override
    public final void notifyReleased(DynamicBody source) {
        if(this.forceListeners.containsKey(source)) {
            this.forceListeners.remove(source);
        }
    }

    private void setPointMarker() {
        // Label count comes from bodyContacts; groundContacts is read at the same indices, so it
        // needs at least that many entries.
        float CollisionVol = this.collisionDetector.getScale();
        int Array0Lengt = this.settings.bodyContacts.size();
        this.points = new Point3f[Array0Lengt];
        this.pointNames = new String[Array0Lengt];

        for(int index = 0; index < Array0Lengt; ++index) {
            this.pointNames[index] = (String)this.settings.bodyContacts.get(index);
            this.points[index] = new Point3f(((Point3f)this.settings.groundContacts.get(index)).getX() * CollisionVol, ((Point3f)this.settings.groundContacts.get(index)).getY() * CollisionVol, ((Point3f)this.settings.groundContacts.get(index)).getZ() * CollisionVol);
        }

    }

    @Override
    public final int getLabelCount() {
        return this.points.length;
    }

    @Override
    public final Point3f getLabelPoint(int index) {
        return this.points[index];
    }

    @Override
    public final String getLabelText(int index) {
        return this.pointNames[index];
    }

    @Override
    public final Point3f getLabelAnchor(Point3f destination) {
        // Returns a new point at the origin; destination is not written.
        return new Point3f();
    }

    @Override
    public final float getSpin() {
        return this.settings.frictionCoefficientX;
    }

    @Override
    public final float getTilt() {
        return this.settings.frictionCoefficientZ;
    }

    @Override
    public final ContactBody getContactBody() {
        float scale = this.host.getScale();
        // The contact sphere's size is twice the host's first primary value, times the host scale.
        return new ContactBody(this, this.host.getPrimaryValue(0) * 2.0F * scale);
    }

    @Override
    public final int getSolverCount() {
        // Solvers 0-2 sit at the three configured rotor positions; solver 3 reuses the second one.
        return 4;
    }

    @Override
    public final ContactSolver getSolver(int index) {
        float vol = this.host.getScale();
        float maxDim = this.host.getPrimaryValue(index) * vol;
        float distance = this.host.getSecondaryValue(index);
        float[] point3f;
        float[] normal3f;
        switch(index) {
            case 0:
                point3f = this.settings.mainRotorPosition;
                normal3f = new float[]{0.0F, 1.0F, 0.0F};
                break;
            case 1:
                point3f = this.settings.main2RotorPosition;
                normal3f = new float[]{0.0F, 1.0F, 0.0F};
                break;
            case 2:
                point3f = this.settings.main3RotorPosition;
                normal3f = new float[]{0.0F, 1.0F, 0.0F};
                break;
            default:
                point3f = this.settings.main2RotorPosition;
                normal3f = new float[]{0.0F, 1.0F, 0.0F};
                break;
        }

        // With the upward normal, u0 is (0, 0, 1) and u1 = normal × u0 is (1, 0, 0), which gives
        // an orthonormal frame for the solver plane.
        Vector3f normal = new Vector3f(normal3f[0], normal3f[1], normal3f[2]);
        Vector3f u0 = new Vector3f(0.0F, -normal.getZ(), normal.getY());
        Vector3f u1 = new Vector3f();
        u1.cross(normal, u0);
        u1.normalize();
        normal.normalize();
        u0.normalize();
        Vector3f point = new Vector3f(point3f);
        // The point is offset along the normal by the host's secondary value, then scaled together
        // with that offset by the host scale.
        point.addX(distance * normal.getX());
        point.addY(distance * normal.getY());
        point.addZ(distance * normal.getZ());
        point.mul(vol);
        return new ContactSolver(this, point, u1, normal, u0, maxDim * this.settings.mainRotorCrashSizeFactor, false);
    }

    @Override
    public final void setState(int state) {
        // Repeated crash calls are ignored until a reset clears the latch.
        if(this.crashed) {
            return;
        }

        Sound.getInstance().playCrash();
        // With the reset-as-crash view setting, the crash sound plays and the body resets at once
        // instead of latching.
        if(ViewSettings.getInstance().isResetAsCrash()) {
            this.resetState();
            return;
        }

        this.crashed = true;
        // Respawn three seconds after the crash
        this.crashCountdown = (int)Math.floor(3.0F / this.timeStep);
        this.host.updateControllers(2);
    }

    @Override
    public final Vector3f getPosition() {
        // Returns the live induced-flow vector, which later ticks overwrite.
        return this.inducedFlow;
    }

    @Override
    public final void copySourcePosition(Vector3f destination) {
        destination.setX(this.inducedFlow.getX());
        destination.setY(this.inducedFlow.getY());
        destination.setZ(this.inducedFlow.getZ());
    }

    @Override
    public final float getRadius() {
        return this.settings.bladeMaxRadius;
    }

    @Override
    public final Vector3f getDirection() {
        // Returns the live wind vector held in tempVectorB.
        return this.tempVectorB;
    }

    @Override
    public final float getMass2() {
        return this.mass;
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

    public final Vector3f getLinearAccel() {
        return Vector3f.ZERO;
    }

    public final Vector3f getAngularAccel() {
        return Vector3f.ZERO;
    }

    @Override
    public final SmokeEmitterList getSmokeEmitters() {
        return this.settings.stabilizer;
    }

    @Override
    public final void resetRotorSpeed() {
        this.rotorOmega1 = this.settings.nominalRotorOmega;
        this.rotorOmega2 = this.settings.nominalRotorOmega;
        this.rotorOmega3 = this.settings.nominalRotorOmega;
    }

    @Override
    public final boolean isAlive() {
        return true;
    }

    @Override
    public final Vector3f getRotorPosition(int rotorIndex) {
        // Indexes 2 and 3 select those rotor heads, any other index selects the first. The result
        // is a reused field that the next call for that rotor overwrites.
        switch(rotorIndex) {
            case 2:
                this.localToWorld(this.rotorWorldPos2, this.settings.rotorHeadPosition2);
                return this.rotorWorldPos2;
            case 3:
                this.localToWorld(this.rotorWorldPos3, this.settings.rotorHeadPosition3);
                return this.rotorWorldPos3;
            default:
                this.localToWorld(this.rotorWorldPos1, this.settings.rotorHeadPosition);
                return this.rotorWorldPos1;
        }
    }

    @Override
    public final Vector3f getRotorVelocity(int rotorIndex) {
        switch(rotorIndex) {
            case 2:
                // Writes the world point of the rotor head into the rotor's reused vector;
                // getRotorAngularVelocity later reads the first one.
                this.computeWorldPoint((Tuple3f)this.rotorLocalPos2, (Tuple3f)this.settings.rotorHeadPosition2);
                return this.rotorLocalPos2;
            case 3:
                this.computeWorldPoint((Tuple3f)this.rotorLocalPos3, (Tuple3f)this.settings.rotorHeadPosition3);
                return this.rotorLocalPos3;
            default:
                this.computeWorldPoint((Tuple3f)this.rotorLocalPos1, (Tuple3f)this.settings.rotorHeadPosition);
                return this.rotorLocalPos1;
        }
    }

    @Override
    public final float getLevel() {
        // Upper pitch limit in degrees, using 57.2958 degrees per radian.
        return 57.295776F * this.settings.pitchAngleMinMax[1];
    }

    public final float getRpm() {
        // Mean rotor speed in rpm, since the sum × 20 / 2π equals the mean × 60 / 2π. For example,
        // three rotors at 150 rad/s give about 1432.
        return (this.rotorOmega1 + this.rotorOmega2 + this.rotorOmega3) * 20.0F / 6.2831855F;
    }

    @Override
    public final float getTorque() {
        // Sum of the three rotors' reported speeds, the same sum fed to the vortex ring model.
        return this.rotor1.getSpeed() + this.rotor2.getSpeed() + this.rotor3.getSpeed();
    }

    @Override
    public final int getCount() {
        return this.ringState;
    }

    public final Vector3f getLastPos() {
        return this.last;
    }

    @Override
    public final float[] getOffsets() {
        return this.settings.cameraPosition;
    }

    @Override
    public final float getMinHeight() {
        return this.settings.cameraAngle;
    }

    @Override
    public final void restoreState(RecordedFrame snapshot) {
        // Overwrites the pose, flow, wind and rotor speeds from a recorded frame, with all three
        // rotors at one relative speed.
        this.rotation.set(snapshot.rotation.m00(), snapshot.rotation.m01(), snapshot.rotation.m02(), snapshot.rotation.m10(), snapshot.rotation.m11(), snapshot.rotation.m12(), snapshot.rotation.m20(), snapshot.rotation.m21(), snapshot.rotation.m22());
        this.position.set(snapshot.position);
        this.velocity.set(snapshot.velocity);
        this.inducedFlow.set(snapshot.inducedVelocity);
        this.tempVectorB.set(snapshot.wind);
        this.rotorOmega1 = this.settings.nominalRotorOmega * snapshot.relativeOmega;
        this.rotorOmega2 = this.rotorOmega1;
        this.rotorOmega3 = this.rotorOmega1;
        this.host.setFadeLevel(snapshot.rotorPhase);
        this.stallRateSound = snapshot.stallRateForSound;
        this.stallRateDisplay = snapshot.stallRateForDisplay;
        this.tailSaturation = snapshot.tailSaturation;
        // A crash value above 0.7 latches the crash; any lower value clears it.
        if(snapshot.crashing > 0.7F) {
            if(!this.crashed) {
                this.host.updateControllers(2);
                this.crashed = true;
            }
        } else {
            this.crashed = false;
        }

        // The tuning object must be set, because the recorded sticks are written into it.
        this.axisTuning.setSensitivity(snapshot.pitch);
        this.axisTuning.setDeadZone(snapshot.nick);
        this.axisTuning.setExponent(snapshot.roll);
        this.axisTuning.setSaturation(snapshot.yaw);
        this.ringState = snapshot.ringState;
    }

    @Override
    public final float getIntensity(boolean useCrashState) {
        // true returns the rotor-speed measure from getRotorAngle; false returns the host's fade
        // level, which advance encodes as smoke.
        if(useCrashState) {
            return this.getRotorAngle(0);
        }

        return this.host.getFadeLevel();
    }

    @Override
    public final float getAirflowFactor() {
        return 0.0F;
    }

    @Override
    public final void saveTrimSettings() {
        (new XmlConfig(this.name)).saveTrimSettings(this.engine);
    }

    public final int getMode() {
        return 0;
    }

    @Override
    public final Vector3f getRotorAngularVelocity(int rotorIndex) {
        // Turns the rotor1 vector last written by getRotorVelocity into the body frame for every
        // index, so getRotorVelocity should run first.
        this.inverseRotate(this.rotatedRotorPos, this.rotorLocalPos1);
        return this.rotatedRotorPos;
    }

    public final Vector3f getPivot() {
        return null;
    }
}
