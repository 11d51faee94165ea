package net.ZaldeVel.helicopter3;

import Messages.RemoteStatus;
import Messages.RemoteStatusMessage21;

import java.util.HashMap;
import java.util.Iterator;

import net.ZaldeVel.aircraft2.CameraController;
import net.ZaldeVel.aircraft2.Resettable;
import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.config.Statistics;
import net.ZaldeVel.config.ViewSettings;
import net.ZaldeVel.config.XmlConfig;
import net.ZaldeVel.camera.Turbulence;
import net.ZaldeVel.config2.AxisTuning;
import net.ZaldeVel.joystick.JoystickManager;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.menu.MenuManager;
import net.ZaldeVel.menu.StatusLabels;
import net.ZaldeVel.model.RotorcraftEntity;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.network.MultiplayerManager;
import net.ZaldeVel.network.PlayerStatusBuffer;
import net.ZaldeVel.nifty.NiftyControls;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.StatusReader;
import net.ZaldeVel.geometry.kernel.Attachable;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.geometry.kernel.ContactBody;
import net.ZaldeVel.geometry.kernel.ContactInfo;
import net.ZaldeVel.geometry.kernel.ContactObserver;
import net.ZaldeVel.geometry.kernel.ContactSolver;
import net.ZaldeVel.geometry.kernel.ContactSurfaceProvider;
import net.ZaldeVel.geometry.kernel.ForceSource;
import net.ZaldeVel.geometry.kernel.RopeBody;
import net.ZaldeVel.geometry.kernel.SolverHost;
import net.ZaldeVel.geometry.kernel.Transformable;
import net.ZaldeVel.replay.visual.Registry;
import net.ZaldeVel.physics.rotor.AutoLevel;
import net.ZaldeVel.physics.rotor.BladeElementRotor;
import net.ZaldeVel.physics.rotor.DownwashModel;
import net.ZaldeVel.physics.rotor.DriveTrain;
import net.ZaldeVel.physics.rotor.Engine;
import net.ZaldeVel.physics.rotor.FuselageDrag;
import net.ZaldeVel.physics.rotor.GyroSystem;
import net.ZaldeVel.physics.rotor.RotorDrive;
import net.ZaldeVel.physics.rotor.RotorModel;
import net.ZaldeVel.physics.rotor.Rotorcraft;
import net.ZaldeVel.physics.rotor.ScalarSource;
import net.ZaldeVel.physics.rotor.SmokeEmitterList;
import net.ZaldeVel.physics.rotor.SmokeSource;
import net.ZaldeVel.physics.rotor.StabilizerFin;
import net.ZaldeVel.physics.rotor.ThrustEmitter;
import net.ZaldeVel.physics.rotor.Vector3Source;
import net.ZaldeVel.rotor.Vehicle;
import net.ZaldeVel.physics.rotor.VortexRingModel;
import net.ZaldeVel.physics.rotor.VortexRingState;
import net.ZaldeVel.recorder.ActiveSelection;
import net.ZaldeVel.recorder.CollisionFilter;
import net.ZaldeVel.scene.Light;
import net.ZaldeVel.view.MouseCursorToggle;

import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.MatrixMxNf;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;
import org.openmali.vecmath2.VectorNf;

/**
 * Rigid-body model of a three-rotor craft. It steers only by changing each rotor's speed, since
 * all rotors share one fixed blade angle. The same class serves the locally flown craft, remote
 * copies fed by network status, and replays fed from recorded nodes.
 */
public final class HelicopterModel2 extends PhysicsBody implements Transformable, ContactObserver,
        ContactSurfaceProvider, SolverHost, Attachable, Vector3Source, ScalarSource,
        SmokeSource, ThrustEmitter, Vehicle, Rotorcraft,
        net.ZaldeVel.physics.noise.Emitter, net.ZaldeVel.audio.Emitter, Resettable {

    private float dampingX;
    private float dampingY;
    private float dampingZ;
    private long lastSendTime;
    private int crashCountdown;
    private float wobbleDirection;
    private long tickCount = 0L;
    private AxisTuning axisTuning;
    private RotorcraftEntity host;
    private HelicopterModel settings;
    /**
     * The six-by-six system and its LU factors are kept across ticks. They are rebuilt only when a
     * contact reports a change, and reused by the back-solve on every other contact tick.
     */
    private MatrixMxNf systemMatrix = new MatrixMxNf(6, 6);
    private MatrixMxNf luMatrix = new MatrixMxNf(6, 6);
    private VectorNf rhsVector = new VectorNf(6);
    private VectorNf solutionVector = new VectorNf(6);
    private VectorNf pivotVector = new VectorNf(6);
    private int respawnTimer;
    private float throttleInput;
    private float rotorInertia;
    private RotorModel rotor1;
    private RotorModel rotor2;
    private RotorModel rotor3;
    private GyroSystem gyro;
    private AutoLevel autoLevel;
    /**
     * Maps each ForceSource to the flag given to addContact. True means its addForces is used;
     * false means only rope bodies contribute, through addRopeForces.
     */
    private HashMap forceListeners = new HashMap<>();
    private boolean isRemote;
    private float rotorOmega1;
    private float rotorOmega2;
    private float rotorOmega3;
    private float collective;
    private float stallRateSound;
    private float stallRateDisplay;
    private VortexRingState vortexRing;
    private DownwashModel downwash;
    private Engine engine;
    private FuselageDrag fuselage;
    private StabilizerFin frontFin;
    private StabilizerFin rearFin;
    private RotorDrive drive1;
    private RotorDrive drive2;
    private RotorDrive drive3;
    private DriveTrain driveTrain;
    private boolean crashed;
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
    private Vector3f last;
    private Matrix3f lastRotation;
    private float lastCollective;
    private boolean respawnSet;
    private float flightTime;
    private int ringState;
    private RemoteStatusMessage21 statusMessage = null;
    private StatusReader statusReader;
    private float lastCrashSmoke = 0.0F;
    private RemoteStatus remoteStatus;
    /**
     * Shared range of -1 to 1, passed to the engine and gyro for each control channel.
     */
    private float[] unitRange = {-1.0F, 1.0F};
    private String[] pointNames;
    private Point3f[] points;
    private float tailSaturation;
    private float rotorArmLength = 0.0F;
    private float tailTilt;

    public HelicopterModel2(String name, int id, SceneObject parent, boolean primary, boolean clone, boolean debugClone) {
        super(name, 1, parent, primary, clone, debugClone, false);
        this.isRemote = clone;
        this.host = (RotorcraftEntity)parent;
        this.timeStep *= this.settings.timeStepScale;
        this.statusReader = null;
        this.statusMessage = new RemoteStatusMessage21();
        this.remoteStatus = new RemoteStatus();
        this.init3();
        // About 300 ticks pass before the body is released. Until then applyRegion resets it every
        // tick.
        this.respawnTimer = 300;
        this.last = new Vector3f();
        this.last.set(this.startPosition);
        // Identity rotation, so a respawn before any onReset comes back upright.
        this.lastRotation = new Matrix3f(1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F);
        this.lastCollective = 0.0F;
        this.respawnSet = false;
        this.axisTuning = null;
        this.lastSendTime = -1L;
        this.dampingX = this.settings.dampingX;
        this.dampingY = this.settings.dampingY;
        this.dampingZ = this.settings.dampingZ;
        this.setPointMarker();
        if(!clone && !debugClone) {
            Registry.getInstance().register(this);
        }

        if(!clone && !debugClone) {
            CameraController controller = CameraController.getInstance();
            float inertiaXX = this.settings.inertiaXX;
            float inertiaYY = this.settings.inertiaYY;
            float inertiaZZ = this.settings.inertiaZZ;
            // Evaluate the first rotor once at nominal speed to get its reaction moment
            this.inducedFlow.setZero();
            this.airVelocity.setZero();
            this.rotor1.compute(this.settings.rotorAngles[1], 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, this.rotorForce, this.rotorMoment, this.rotorDragForce, this.rotorDragTorque, this.inducedFlow, this.settings.nominalRotorOmega, this.airVelocity, false, true, 0, false);
            controller.attach(this, inertiaXX, inertiaYY, inertiaZZ, Math.abs(this.rotorMoment.getZ()));
        }

        // Must follow init3, because resetState resets the rotors, drive and engine objects that init3
        // creates.
        this.resetState();
        if(!clone && !debugClone) {
            CameraController.getInstance().setStartHeight(this.startPosition.getY());
            CameraController controller = CameraController.getInstance();
            controller.setStartPosition(this.last.getX(), this.last.getZ());
            CameraController.getInstance().setTimeStep(this.timeStep);
        }

        // Horizontal distance of the first rotor from the body axis. Y is ignored, so a rotor at
        // (0.3, 0.1, 0.4) gives 0.5.
        this.rotorArmLength = FastMath.sqrt(this.settings.rotorPosition1.getX() * this.settings.rotorPosition1.getX() + this.settings.rotorPosition1.getZ() * this.settings.rotorPosition1.getZ());
        this.syncControls();
    }

    @Override
    public final void setStartPosition(float x, float y, float z) {
        super.setStartPosition(x, y, z);
        this.last.set(this.startPosition);
        this.respawnSet = false;
        if(!this.isRemote && !this.isReplaying()) {
            CameraController controller = CameraController.getInstance();
            controller.setStartPosition(this.last.getX(), this.last.getZ());
        }

    }

    @Override
    public final float getRotorSpeed(int rotorIndex) {
        // Mean rotor speed relative to nominal, under a square root. The rotor index is ignored.
        // At a quarter of nominal speed this returns 0.5.
        return FastMath.sqrt((this.rotorOmega1 + this.rotorOmega2 + this.rotorOmega3) * 0.333334F / this.settings.nominalRotorOmega);
    }

    private void init3() {
        // Rotors 1 and 3 get spin direction -1 and rotor 2 gets +1. This is what balances the yaw
        // reaction between them.
        this.rotor1 = new BladeElementRotor(this, this.settings.rotorPosition1, this.settings.bladeCount, this.settings.bladeChord, this.settings.airDensity, this.settings.rotorRadius, this.settings.rootCutout, this.settings.liftSlope * this.settings.bladeFactor, this.settings.dragCoefficient * this.settings.bladeFactor, this.settings.zeroLiftAngle, this.settings.stallAngle, -1, this.settings.tipLossFactor, this.settings.inflowFactor, this.settings.flapStiffness, this.settings.lagStiffness, this.settings.groundEffectFactor, this.settings.rotorTilt, this.settings.rotorCant, 0.0F, this.settings.nominalRotorOmega, 0.0F, this.settings.dragFactor, this.settings.bladeTwist);
        this.rotor2 = new BladeElementRotor(this, this.settings.rotorPosition2, this.settings.bladeCount, this.settings.bladeChord, this.settings.airDensity, this.settings.rotorRadius, this.settings.rootCutout, this.settings.liftSlope * this.settings.bladeFactor, this.settings.dragCoefficient * this.settings.bladeFactor, this.settings.zeroLiftAngle, this.settings.stallAngle, 1, this.settings.tipLossFactor, this.settings.inflowFactor, this.settings.flapStiffness, this.settings.lagStiffness, this.settings.groundEffectFactor, this.settings.rotorTilt, this.settings.rotorCant, 0.0F, this.settings.nominalRotorOmega, 0.0F, this.settings.dragFactor, this.settings.bladeTwist);
        this.rotor3 = new BladeElementRotor(this, this.settings.rotorPosition3, this.settings.bladeCount, this.settings.bladeChord, this.settings.airDensity, this.settings.rotorRadius, this.settings.rootCutout, this.settings.liftSlope * this.settings.bladeFactor, this.settings.dragCoefficient * this.settings.bladeFactor, this.settings.zeroLiftAngle, this.settings.stallAngle, -1, this.settings.tipLossFactor, this.settings.inflowFactor, this.settings.flapStiffness, this.settings.lagStiffness, this.settings.groundEffectFactor, this.settings.rotorTilt, this.settings.rotorCant, 0.0F, this.settings.nominalRotorOmega, 0.0F, this.settings.dragFactor, this.settings.bladeTwist);
        this.vortexRing = new VortexRingModel(this.settings.airDensity, this.settings.rotorRadius, this.settings.rootCutout, this, this.timeStep, this.settings.vortexThreshold, 0.0F, this.settings.vortexLowerLimit, this.settings.vortexLowerLimit, this.settings.vortexUpperLimit, this.settings.vortexUpperLimit, this.settings.vortexStrength, this.settings.vortexDamping, this.settings.vortexRecovery, this.settings.rotorTilt, this.settings.vortexRandomness);
        this.downwash = new DownwashModel(this.settings.rotorRadius, this.timeStep, this.settings.downwashDelay);
        this.engine = new Engine(this.settings.rotorAngles[1], this.unitRange, this.unitRange, this.unitRange, this.unitRange, this.settings.headSpeedRatio, this.settings.pitchMin, this.settings.pitchMax, this.settings.pitchExpo, this.settings.nickRate, this.settings.nickExpo, this.settings.rollRate, this.settings.rollExpo, this.settings.yawRate, this.settings.yawExpo, this.settings.nickTrim, this.settings.rollTrim, this.settings.yawTrim, this.settings.throttleExpo, this.settings.throttleMin, this.settings.throttleMax, this.host.getSimulation());
        this.engine.setIdleUp(this.settings.idleUp);
        this.engine.setThrottleHold(this.settings.throttleHold);
        this.fuselage = new FuselageDrag(this, this.settings.airDensity, this.settings.fuselageArea, this.settings.fuselageDrag);
        this.frontFin = new StabilizerFin(this.settings.frontFinPosition, this.settings.frontFinNormal, this.settings.frontFinArea, this, 5.7F, this.settings.airDensity);
        this.rearFin = new StabilizerFin(this.settings.rearFinPosition, this.settings.rearFinNormal, this.settings.rearFinArea, this, 5.7F, this.settings.airDensity);
        this.gyro = new GyroSystem(this.settings.nickGain, this.settings.nickLimit, this.unitRange, this.settings.rollGain, this.settings.rollIntegral, this.settings.rollLimit, this.unitRange, this.settings.yawGain, this.settings.yawIntegral, this.settings.yawLimit, this.unitRange, this.settings.headingHoldGain, this.settings.rateLimit, null, this.timeStep, this.settings.nickInputRate, this.settings.rollInputRate, this.settings.headSpeedRatio);
        this.autoLevel = new AutoLevel(this.settings.levelGain, this.settings.levelDamping, this.settings.levelLimit);
        // Each drive's rotor inertia is one third of blade count times blade mass times radius
        // squared, times a factor. That is the rod-about-its-end formula: 2 blades of 0.05 kg at
        // 0.5 m with factor 1 give about 0.0083.
        this.drive1 = new RotorDrive(this.settings.motorTimeConstant, this.settings.nominalRotorOmega, this.settings.maxRotorOmega, 0.3333F * this.settings.bladeCount * this.settings.bladeMass * this.settings.rotorRadius * this.settings.rotorRadius * this.settings.inertiaFactor, this.settings.motorTorque, this.timeStep);
        this.drive2 = new RotorDrive(this.settings.motorTimeConstant, this.settings.nominalRotorOmega, this.settings.maxRotorOmega, 0.3333F * this.settings.bladeCount * this.settings.bladeMass * this.settings.rotorRadius * this.settings.rotorRadius * this.settings.inertiaFactor, this.settings.motorTorque, this.timeStep);
        this.drive3 = new RotorDrive(this.settings.motorTimeConstant, this.settings.nominalRotorOmega, this.settings.maxRotorOmega, 0.3333F * this.settings.bladeCount * this.settings.bladeMass * this.settings.rotorRadius * this.settings.rotorRadius * this.settings.inertiaFactor, this.settings.motorTorque, this.timeStep);
        // Body inertia, with XY coupling only; Z is decoupled from X and Y.
        float[][] tempMatrix = new float[][]{{this.settings.inertiaXX, -this.settings.inertiaXY, 0.0F}, {-this.settings.inertiaXY, this.settings.inertiaYY, 0.0F}, {0.0F, 0.0F, this.settings.inertiaZZ}};
        // Closed-form inverse of the inertia tensor above
        float[][] cb = new float[][]{{this.settings.inertiaYY / (this.settings.inertiaXX * this.settings.inertiaYY - this.settings.inertiaXY * this.settings.inertiaXY), this.settings.inertiaXY / (this.settings.inertiaXX * this.settings.inertiaYY - this.settings.inertiaXY * this.settings.inertiaXY), 0.0F}, {this.settings.inertiaXY / (this.settings.inertiaXX * this.settings.inertiaYY - this.settings.inertiaXY * this.settings.inertiaXY), this.settings.inertiaXX / (this.settings.inertiaXX * this.settings.inertiaYY - this.settings.inertiaXY * this.settings.inertiaXY), 0.0F}, {0.0F, 0.0F, 1.0F / this.settings.inertiaZZ}};
        this.inertia = new Matrix3f();
        this.inverseInertia = new Matrix3f();

        for(int rotKoeffB = 0; rotKoeffB < 3; ++rotKoeffB) {
            for(int angleRowPitchA = 0; angleRowPitchA < 3; ++angleRowPitchA) {
                this.inertia.set(rotKoeffB, angleRowPitchA, tempMatrix[rotKoeffB][angleRowPitchA]);
                this.inverseInertia.set(rotKoeffB, angleRowPitchA, cb[rotKoeffB][angleRowPitchA]);
            }
        }

        this.mass = this.settings.mass;
        this.rotorInertia = this.settings.bladeFactor;
        // Only the first drive is chained to the engine here. Drives 2 and 3 are stepped directly
        // in applyRegion.
        this.driveTrain = new DriveTrain(null, null, this.drive1, this.engine, null, this.timeStep);
    }

    @Override
    public final void onReset() {
        // Stores the current pose and collective as the respawn point. resetState restores them when
        // respawnSet is true.
        this.last.set(this.position);

        for(int nextSwashAngle = 0; nextSwashAngle < 3; ++nextSwashAngle) {
            for(int column = 0; column < 3; ++column) {
                this.lastRotation.set(nextSwashAngle, column, this.rotation.get(nextSwashAngle, column));
            }
        }

        this.lastCollective = this.collective;
        this.respawnSet = true;
        if(!this.isRemote && !this.isReplaying()) {
            CameraController controller = CameraController.getInstance();
            controller.setStartPosition(this.last.getX(), this.last.getZ());
        }

    }

    @Override
    protected final void onEnabledChanged() {
        this.flightTime = 0.0F;
    }

    @Override
    public final void resetState() {
        super.resetState();
        super.resetBody();
        this.rotor1.reset();
        this.rotor2.reset();
        this.rotor3.reset();
        this.tailTilt = 0.0F;
        if(this.axisTuning != null && this.axisTuning instanceof JoystickManager) {
            NiftyControls.getPanel((JoystickManager)this.axisTuning).reset();
        }

        this.vortexRing.reset();
        this.downwash.reset();
        this.engine.reset();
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
        // Rotor speeds restart from the stored collective, not from zero. This overwrites the
        // zeroing just above.
        this.rotorOmega1 = this.lastCollective;
        this.rotorOmega2 = this.lastCollective;
        this.rotorOmega3 = this.lastCollective;
        this.rotorsIdle = true;
        if(!this.isRemote && !this.isReplaying()) {
            CameraController.getInstance().reset();
        }

        // The stored pose is restored only when a respawn point exists and the camera controller
        // is not driving the body.
        if(this.respawnSet && !CameraController.getInstance().isActive()) {
            this.setPosition((Tuple3f)this.last);

            for(int si = 0; si < 3; ++si) {
                for(int sd = 0; sd < 3; ++sd) {
                    this.rotation.set(si, sd, this.lastRotation.get(si, sd));
                }
            }

            this.rotorsIdle = false;
        }

        // While the camera controller is active, the local craft restarts at nominal rotor speed.
        // Its stored state is then loaded once and cleared.
        if(!this.isRemote && CameraController.getInstance().isActive()) {
            this.rotorsIdle = false;
            this.rotorOmega1 = this.settings.nominalRotorOmega;
            this.rotorOmega2 = this.settings.nominalRotorOmega;
            this.rotorOmega3 = this.settings.nominalRotorOmega;
            CameraController.getInstance().loadState(this.position, this.rotation, this.velocity);
            CameraController.getInstance().clearState();
        }

        this.driveTrain.reset();
        this.flightTime = 0.0F;
        ActiveSelection.getInstance().clear();
    }

    @Override
    public final boolean hasRemoteState() {
        return this.respawnSet;
    }

    @Override
    public final Vector3f getSurfaceNormal() {
        // Returns the stored respawn position itself, not a copy.
        return this.last;
    }

    @Override
    public final void applyRegion(boolean resetTimer, int regionX, int regionZ) {
        int inContact = 0;
        this.stepLinks();
        ContactInfo contact;
        if((contact = ConstraintSolver.getInstance().getContact((Transformable)this)) != null && contact.active) {
            inContact = 1;
            if(contact.changed) {
                // A crash needs velocity pointing into the contact impulse, faster than
                // crashImpulseFactor times impactScale times the impulse length. A crashed body is
                // never re-crashed here.
                if(!this.crashed && this.velocity.dot(contact.impulse) < -this.settings.crashImpulseFactor * contact.impactScale * contact.impulse.length()) {
                    // Hard impact: tip the body over and crash
                    float m01 = this.rotation.m01();
                    float m11 = this.rotation.m11();
                    float m21 = this.rotation.m21();
                    this.rotation.m01(this.rotation.m02());
                    this.rotation.m11(this.rotation.m12());
                    this.rotation.m21(this.rotation.m22());
                    this.rotation.m02(-m01);
                    this.rotation.m12(-m11);
                    this.rotation.m22(-m21);
                    this.setState(0);
                }

                MenuManager.getInstance().getScreen().setCrashed(this.crashed);
                float impulseX = contact.impulse.length();
                float dIXdt = impulseX / this.mass;
                float impulseG;
                // Impact acceleration in g, clamped to between 0.2 and 10. For example, an impulse
                // of 300 on a 2 kg body gives 150 per kg, about 15.3 g, which is clamped to 10.
                if((impulseG = dIXdt / 9.81F) > 10.0F) {
                    impulseG = 10.0F;
                }

                if(impulseG < 0.2F) {
                    impulseG = 0.2F;
                }

                // The divisor grows with the rotated velocity. It is capped at 100 normally and at
                // 10 after a crash, so a crashed body gets stiffer contact. For example, an offset
                // length of 2 gives 61, or 10 if crashed.
                float ImpulseVelLimiter = 1.0F + 30.0F * this.offset.length();
                if(!this.crashed) {
                    if(ImpulseVelLimiter > 100.0F) {
                        ImpulseVelLimiter = 100.0F;
                    }
                } else if(ImpulseVelLimiter > 10.0F) {
                    ImpulseVelLimiter = 10.0F;
                }

                float stiffness = impulseG / ImpulseVelLimiter;
                // Scales both impulses so that impulse per unit of mass does not exceed 1000. For
                // example, 2500 becomes 1000 after a factor of 0.4.
                if(dIXdt > 1000.0F) {
                    contact.impulse.mul(1000.0F / dIXdt);
                    contact.angularImpulse.mul(1000.0F / dIXdt);
                }

                int contactTicks = contact.contactTicks;
                ViewSettings.getInstance();
                float impulseLength;
                // Push the body out of long-lasting contacts
                if(contactTicks >= 300 && (impulseLength = contact.impulse.length()) > 0.0F) {
                    this.position.addX(contact.impulse.getX() * contact.penetration / impulseLength);
                    this.position.addY(contact.impulse.getY() * contact.penetration / impulseLength);
                    this.position.addZ(contact.impulse.getZ() * contact.penetration / impulseLength);
                }

                // Build and factor the 6x6 impulse system
                this.systemMatrix.setZero();
                // The coupled block variants are used when the crossProduct test holds, and the
                // decoupled ones otherwise. Both fill the whole 6x6 system with the same
                // stiffness.
                if(GeometryMath.isBackFacing(contact.impulse, this.velocity)) {
                    GeometryMath.setSystemMatrixSetCouplingBlockInertialDummy(this.systemMatrix, this.timeStep, this.mass, contact.linearTerm, contact.linearCoupling, stiffness);
                    GeometryMath.setSystemMatrixDiagonalBlockCouplingDummy(this.systemMatrix, this.timeStep, contact.normalTerm, contact.normalCoupling, this.rotation, stiffness);
                    GeometryMath.setSystemMatrixDiagonalBlockDummyA(this.systemMatrix, this.timeStep, contact.tangentTerm, contact.tangentCoupling, this.rotation, stiffness);
                    GeometryMath.setSystemMatrixDiagonalBlock(this.systemMatrix, this.timeStep, contact.angularTerm, contact.angularCoupling, this.rotation, this.inertia, stiffness);
                } else {
                    GeometryMath.setSystemMatrixSetDiagonalBlockInertialDummy(this.systemMatrix, this.timeStep, this.mass, contact.linearTerm, stiffness);
                    GeometryMath.setSystemMatrixCoupledInertiaBlock(this.systemMatrix, this.timeStep, contact.normalTerm, this.rotation, stiffness);
                    GeometryMath.setSystemMatrixCoupledInertiaDummy(this.systemMatrix, this.timeStep, contact.tangentTerm, this.rotation, stiffness);
                    GeometryMath.setSystemMatrixRotationalBlockDummyTangentialOffset(this.systemMatrix, this.timeStep, contact.angularTerm, this.rotation, this.inertia, stiffness);
                }

                // Clearing the flag means later ticks reuse this factorisation until the contact
                // changes again.
                contact.changed = false;
                this.systemMatrix.LUD(this.luMatrix, this.pivotVector);
            }

            // The right-hand side holds linear momentum plus the impulse times the time step in
            // rows 0-2, and the angular part in rows 3-5. Solving it gives the new linear velocity
            // (rows 0-2) and angular velocity (rows 3-5).
            this.rhsVector.setValue(0, this.mass * this.velocity.getX() + this.timeStep * contact.impulse.getX());
            this.rhsVector.setValue(1, this.mass * this.velocity.getY() + this.timeStep * contact.impulse.getY());
            this.rhsVector.setValue(2, this.mass * this.velocity.getZ() + this.timeStep * contact.impulse.getZ());
            GeometryMath.copyNegativeImpulseDummy(this.rhsVector, this.timeStep, this.angularVelocity, contact.angularImpulse, this.rotation, this.inertia);
            this.solutionVector.LUDBackSolve(this.luMatrix, this.rhsVector, this.pivotVector);
            this.velocity.setX(this.solutionVector.getValue(0));
            this.velocity.setY(this.solutionVector.getValue(1));
            this.velocity.setZ(this.solutionVector.getValue(2));
            this.angularVelocity.setX(this.solutionVector.getValue(3));
            this.angularVelocity.setY(this.solutionVector.getValue(4));
            this.angularVelocity.setZ(this.solutionVector.getValue(5));
            this.updateRotatedVelocity();
            float horizontalSpeed;
            // The value is the squared horizontal speed in body axes. Below 0.01 (0.1 m/s), yaw
            // rate and the gyro yaw state are cleared so a grounded craft does not creep round.
            if((horizontalSpeed = this.offset.getX() * this.offset.getX() + this.offset.getZ() * this.offset.getZ()) < 0.01 && !this.crashed) {
                this.angularVelocity.setY(0.0F);
                this.gyro.clearYaw();
            }

            this.updateSkewMatrices();
            // Below 0.003 squared (about 0.055 m/s), horizontal sliding is removed and world
            // velocity is rebuilt from the zeroed body velocity.
            if(horizontalSpeed < 0.003 && !this.crashed) {
                this.offset.setX(0.0F);
                this.offset.setZ(0.0F);
                this.rotateVector(this.velocity, this.offset);
            }
        }

        this.driveTrain.update();
        this.engine.update(true);
        this.rotorsIdle = false;
        // Collective is throttle times rotorSpeed. Zero or less marks the rotors idle.
        this.collective = this.engine.getThrottle() * this.settings.rotorSpeed;
        if(this.collective <= 0.0F) {
            this.rotorsIdle = true;
        }

        // During the respawn delay the body is reset every tick, so nothing after this point runs.
        // Passing resetTimer restarts the delay at 300.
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
            CameraController.getInstance().update();
        }

        this.vortexRing.step();
        if(!this.isRemote) {
            // Only the local craft samples turbulence. Remote and replayed craft keep the air
            // velocity they received.
            Turbulence.getInstance().sample(this.airVelocity);
            this.inverseRotate(this.windVelocity, this.airVelocity);
        }

        this.fuselage.compute(this.fuselageForce, this.fuselageTorque, this.airVelocity, false, 0.33333F * (this.rotorOmega1 + this.rotorOmega2 + this.rotorOmega3), this.rotorsIdle);
        this.frontFin.compute(this.frontFinForce, this.frontFinTorque, this.airVelocity);
        this.rearFin.compute(this.rearFinForce, this.rearFinTorque, this.airVelocity);
        float nickInput = this.engine.getNick();
        float rollInput = this.engine.getRoll();
        // In flight mode 2 the gyro damps nick and roll rates while airborne and clears them on
        // contact. Other modes level the attitude instead.
        if(NiftyControls.getFlightMode() == 2) {
            this.gyro.regulate(nickInput * this.settings.nickInputRate, rollInput * this.settings.rollInputRate, this.engine.getYaw());
            if(this.gyro.isNickActive()) {
                if(inContact == 0) {
                    nickInput = this.gyro.regulate(-this.angularVelocity.getZ(), nickInput, this.engine.getGyroGain());
                } else {
                    this.gyro.clearNick();
                }
            }

            if(this.gyro.isRollActive()) {
                if(inContact == 0) {
                    rollInput = this.gyro.regulateRate(this.angularVelocity.getX(), rollInput, this.engine.getGyroGain());
                } else {
                    this.gyro.clearRoll();
                }
            }
        } else {
            this.gyro.regulate(nickInput * this.settings.nickInputRate, rollInput * this.settings.rollInputRate, this.engine.getYaw());
            this.autoLevel.setInputs(nickInput, rollInput);
            // The asin of a rotation entry turns the tilt into an angle. It expects entries
            // between -1 and 1, which an orthonormal matrix keeps.
            nickInput = this.autoLevel.levelNick(-FastMath.asin(this.rotation.m10()), -this.angularVelocity.getZ());
            rollInput = this.autoLevel.levelRoll(-FastMath.asin(this.rotation.m12()), this.angularVelocity.getX());
        }

        this.localToWorld(this.rotorWorldPos1, this.settings.rotorPosition1);
        float maxImpulse = ConstraintSolver.getInstance().getMaxImpulse();
        // Airspeed is the length of the body velocity relative to the air.
        float airSpeed = FastMath.sqrt((this.offset.getX() - this.airVelocity.getX()) * (this.offset.getX() - this.airVelocity.getX()) + (this.offset.getY() - this.airVelocity.getY()) * (this.offset.getY() - this.airVelocity.getY()) + (this.offset.getZ() - this.airVelocity.getZ()) * (this.offset.getZ() - this.airVelocity.getZ()));
        // The vortex ring model is fed last tick's total thrust, because the rotors are computed
        // only after this call.
        this.vortexRing.update(this.rotor1.getThrust() + this.rotor2.getThrust() + this.rotor3.getThrust(), this.offset.getY(), airSpeed, maxImpulse, this.rotorsIdle);
        this.vortexRing.getInducedFlow(this.inducedFlow);
        this.ringState = this.vortexRing.getState();
        if(!this.crashed) {
            ViewSettings.getInstance();
            this.rotorTorque1 = this.rotor1.compute(this.settings.rotorAngles[1], 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, this.rotorForce, this.rotorMoment, this.rotorDragForce, this.rotorDragTorque, this.inducedFlow, this.rotorOmega1, this.airVelocity, this.rotorsIdle, true, 0, false);
            this.rotorTorque2 = this.rotor2.compute(this.settings.rotorAngles[1], 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, this.tmpRotorForce, this.tmpRotorMoment, this.tmpDragForce, this.tmpDragTorque, this.inducedFlow, this.rotorOmega2, this.airVelocity, this.rotorsIdle, true, 0, false);
            // Rotor outputs go into scratch vectors and are added, because each compute call
            // overwrites its output vectors.
            this.rotorForce.add(this.tmpRotorForce);
            this.rotorMoment.add(this.tmpRotorMoment);
            this.rotorDragForce.add(this.tmpDragForce);
            this.rotorDragTorque.add(this.tmpDragTorque);
            // Rotor 3 is tilted by the gyro tail tilt, less the configured offset. The tilt used
            // is the one clamped on the previous tick.
            this.rotorTorque3 = this.rotor3.computeTilted(this.settings.rotorAngles[1], 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, this.tmpRotorForce, this.tmpRotorMoment, this.tmpDragForce, this.tmpDragTorque, this.inducedFlow, this.rotorOmega3, this.airVelocity, this.rotorsIdle, true, false, -this.settings.tailTiltOffset + this.tailTilt);
            this.rotorForce.add(this.tmpRotorForce);
            this.rotorMoment.add(this.tmpRotorMoment);
            this.rotorDragForce.add(this.tmpDragForce);
            this.rotorDragTorque.add(this.tmpDragTorque);
            // Shake the thrust while in the vortex ring state
            if(this.vortexRing.getShake() > 0.0F) {
                this.tickCount += 1L;
                // Each axis of rotor force is scaled by 1 minus shake times vortexShake times a
                // random factor between 0.5 and 1.5, drawn per axis.
                this.rotorForce.mulX(1.0F - this.vortexRing.getShake() * this.settings.vortexShake * FastMath.randomFloat(0.5F, 1.5F));
                this.rotorForce.mulY(1.0F - this.vortexRing.getShake() * this.settings.vortexShake * FastMath.randomFloat(0.5F, 1.5F));
                this.rotorForce.mulZ(1.0F - this.vortexRing.getShake() * this.settings.vortexShake * FastMath.randomFloat(0.5F, 1.5F));
                // About every 500 shaking ticks, a new random wobble direction between 0 and 2π is
                // chosen.
                if(this.tickCount % 500L == 2L) {
                    this.wobbleDirection = FastMath.randomFloat(0.0F, 6.2831855F);
                }

                this.rotorMoment.addX(FastMath.cos(this.wobbleDirection) * this.rotorForce.getY() * 0.0F * this.rotorArmLength * this.vortexRing.getShake() * this.settings.vortexShake * FastMath.randomFloat(0.0F, 1.0F));
                this.rotorMoment.addZ(FastMath.sin(this.wobbleDirection) * this.rotorForce.getY() * 0.0F * this.rotorArmLength * this.vortexRing.getShake() * this.settings.vortexShake * FastMath.randomFloat(0.0F, 1.0F));
            }
        } else {
            // A crashed craft makes no rotor force, moment or drag.
            this.rotorTorque1 = 0.0F;
            this.rotorTorque2 = 0.0F;
            this.rotorTorque3 = 0.0F;
            this.rotorDragForce.setZero();
            this.rotorDragTorque.setZero();
            this.rotorForce.setZero();
            this.rotorMoment.setZero();
        }

        this.downwash.apply(this.rotorForce, maxImpulse);
        this.gravity.setX(0.0F);
        this.gravity.setY(-this.settings.mass * 9.81F);
        this.gravity.setZ(0.0F);
        this.gyro.regulateRate(this.angularVelocity.getY(), this.engine.getGyroGain(), this.rotorOmega1);
        this.stallRateSound = this.rotor1.getStallSound();
        this.stallRateDisplay = this.rotor1.getStallDisplay();
        // The countdown set by setState runs here. Reaching zero respawns the craft and ends the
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
        if(this.collective > 0.0F) {
            this.tailSaturation = this.gyro.getSaturation();
            this.tailTilt = this.gyro.getTailTilt(this.angularVelocity.getY(), this.engine.getGyroGain());
            nickThrust = nickInput * this.collective * this.settings.differentialFactor;
            float thrustSum;
            // Roll and nick differentials together may not exceed collective times
            // differentialFactor. For example, with a limit of 1, roll 0.8 and nick 0.6 sum to
            // 1.4, so both scale by 1/1.4 to about 0.571 and 0.429.
            if((thrustSum = Math.abs(rollThrust = rollInput * this.collective * this.settings.differentialFactor) + Math.abs(nickThrust)) > this.collective * this.settings.differentialFactor) {
                rollThrust *= this.collective * this.settings.differentialFactor / thrustSum;
                nickThrust *= this.collective * this.settings.differentialFactor / thrustSum;
            }
        }

        // The tail tilt is clamped to ±maxTailTilt before the next rotor 3 evaluation uses it.
        if(this.tailTilt > this.settings.maxTailTilt) {
            this.tailTilt = this.settings.maxTailTilt;
        }

        if(this.tailTilt < -this.settings.maxTailTilt) {
            this.tailTilt = -this.settings.maxTailTilt;
        }

        // Rotors 1 and 2 take minus nickThrust and differ by the sign of rollThrust. Rotor 3 takes
        // plus nickThrust. Together these give pitch and roll moments from speed alone.
        this.rotorOmega1 = this.drive1.step(this.rotorOmega1, this.collective + (-nickThrust + rollThrust), this.rotorInertia * this.rotorTorque1, 0.0F, this.crashed);
        this.rotorOmega2 = this.drive2.step(this.rotorOmega2, this.collective + (-nickThrust - rollThrust), this.rotorInertia * this.rotorTorque2, 0.0F, this.crashed);
        this.rotorOmega3 = this.drive3.step(this.rotorOmega3, this.collective + nickThrust, this.rotorInertia * this.rotorTorque3, 0.0F, this.crashed);
        this.totalForce.setZero();
        this.totalTorque.setZero();
        Iterator iterator;
        // External forces are summed only while not crashed and only when at least one source is
        // registered. Their torque is turned into body axes before use.
        if(!this.crashed && (iterator = this.forceListeners.keySet().iterator()).hasNext()) {
            this.externalForce.setZero();
            this.externalTorque.setZero();

            while(iterator.hasNext()) {
                ForceSource source = (ForceSource)iterator.next();
                if((Boolean)this.forceListeners.get(source)) {
                    source.addForces(this.externalForce, this.externalTorque);
                } else if(source instanceof RopeBody) {
                    ((RopeBody)source).addRopeForces(this.externalForce, this.externalTorque);
                }
            }

            this.totalForce.set(this.externalForce);
            this.inverseRotate(this.totalTorque, this.externalTorque);
        }

        this.rotateVector(this.worldFrontFinForce, this.frontFinForce);
        this.totalForce.add(this.worldFrontFinForce);
        this.rotateVector(this.worldRearFinForce, this.rearFinForce);
        this.totalForce.add(this.worldRearFinForce);
        // Fuselage drag force and torque are dropped while in ground contact.
        if(inContact == 0) {
            this.rotateVector(this.worldFuselageForce, this.fuselageForce);
            this.totalForce.add(this.worldFuselageForce);
        }

        this.totalForce.add(this.rotorDragForce);
        this.totalForce.add(this.gravity);
        float rotCalculateAverageRotorRevPerSecond;
        // Limit rotor thrust pushing against the ground contact
        if(inContact != 0 && (rotCalculateAverageRotorRevPerSecond = contact.impulse.getX() * this.rotorForce.getX() + contact.impulse.getY() * this.rotorForce.getY() + contact.impulse.getZ() * this.rotorForce.getZ()) < 0.0F) {
            float impulseLength = contact.impulse.length();
            if(rotCalculateAverageRotorRevPerSecond / impulseLength < -12.0F * this.mass) {
                this.rotorForce.mul(-impulseLength / rotCalculateAverageRotorRevPerSecond * 12.0F * this.mass);
            }
        }

        this.totalForce.add(this.rotorForce);
        this.totalTorque.add(this.frontFinTorque);
        this.totalTorque.add(this.rearFinTorque);
        if(inContact == 0) {
            this.totalTorque.add(this.fuselageTorque);
        }

        this.totalTorque.add(this.rotorDragTorque);
        // On contact, rotor pitch and roll moments are dropped and only the yaw moment is kept.
        if(inContact == 0) {
            this.totalTorque.addX(this.rotorMoment.getX());
            this.totalTorque.addZ(this.rotorMoment.getZ());
        }

        this.totalTorque.addY(this.rotorMoment.getY());
        this.applyForce(this.totalForce, this.totalTorque);
    }

    @Override
    public final void setConfig(ConfigReader reader) {
        // Replaces the settings object, so it must be called before construction reads
        // this.settings.
        this.settings = new HelicopterModel();
        this.settings.load(reader);
    }

    @Override
    public final void setAxisTuning(AxisTuning tuning) {
        this.axisTuning = tuning;
        if(tuning instanceof JoystickManager) {
            this.engine.setJoystick((JoystickManager)tuning);
        }

    }

    @Override
    public final AxisTuning getAxisTuning() {
        return this.axisTuning;
    }

    @Override
    public final void resetTuning() {
        if(this.axisTuning != null) {
            this.axisTuning.reset();
        }

    }

    @Override
    public final String getStatusText() {
        StatusLabels labels = this.host.getSimulation().getLocalization().getStatusLabels();
        // The replay branch shows head speed and rpm from the recorded node. Ω·30/π is rad/s to
        // rpm, so 100 rad/s is about 955 rpm. 0.159… is 1/(2π).
        if(this.parentNode != null) {
            switch(this.host.getSimulation().getDisplayMode()) {
                case 0:
                case 2:
                    return String.format("%s: %5.1fm - %s: %4.1fm/s - %s: %4.1fkm/h - %s: %4.1fkm/h  %s: %5.1fHz : %4.0f %s", labels.heightLabel, Float.valueOf(this.position.getY()), labels.climbLabel, Float.valueOf(this.velocity.getY()), labels.groundSpeedLabel, Double.valueOf(3.6 * Math.sqrt(this.velocity.getX() * this.velocity.getX() + this.velocity.getZ() * this.velocity.getZ())), labels.airSpeedLabel, Double.valueOf(this.airVelocity.length() * 3.6), labels.headSpeedLabel, Double.valueOf(0.15915494309189535 * this.parentNode.getYaw() * this.settings.headSpeedRatio), Double.valueOf(this.parentNode.getRotorOmega() * this.settings.nominalRotorOmega * 30.0F / 3.141592653589793), labels.rpmLabel);
                case 1:
                    return String.format("%s: x: %7.1f   y: %7.1f    z: %7.1f ", labels.positionLabel, Float.valueOf(this.position.getX()), Float.valueOf(this.position.getY()), Float.valueOf(this.position.getZ()));
                default:
                    return "";
            }
        }

        if(this.paused) {
            return String.format("%s. %s: %5.1fs", labels.pausedLabel, labels.timeLabel, Float.valueOf(this.flightTime));
        }

        switch(this.host.getSimulation().getDisplayMode()) {
            case 0:
                // The per-rotor rpm readouts also use Ω·30/π.
                return String.format("%s: % 5.1fm - %s: % 4.1fm/s - %s: %4.1fkm/h - %s: %4.1fkm/h : %4.0f %s : %4.0f %s : %4.0f %s", labels.heightLabel, Float.valueOf(this.position.getY()), labels.climbLabel, Float.valueOf(this.velocity.getY()), labels.groundSpeedLabel, Double.valueOf(3.6 * Math.sqrt(this.velocity.getX() * this.velocity.getX() + this.velocity.getZ() * this.velocity.getZ())), labels.airSpeedLabel, Double.valueOf(this.airVelocity.length() * 3.6), Double.valueOf(this.rotorOmega1 * 30.0F / 3.141592653589793), labels.rpmLabel, Double.valueOf(this.rotorOmega2 * 30.0F / 3.141592653589793), labels.rpmLabel, Double.valueOf(this.rotorOmega3 * 30.0F / 3.141592653589793), labels.rpmLabel);
            case 1:
                return String.format("%s: x: %7.1f   y: %7.1f    z: %7.1f ", labels.positionLabel, Float.valueOf(this.position.getX()), Float.valueOf(this.position.getY()), Float.valueOf(this.position.getZ()));
            case 2: {
                Light light;
                if((light = MenuManager.getInstance().getScreen().getLight()) != null) {
                    Vector3f direction = light.getDirection();
                    return String.format("%s: x: %7.4f   y: %7.4f    z: %7.4f ", labels.lightLabel, Float.valueOf(direction.getX()), Float.valueOf(direction.getY()), Float.valueOf(direction.getZ()));
                }
                return "";
            }
            default:
                return "";
        }
    }

    @Override
    public final float getThrottleInput() {
        return this.throttleInput;
    }

    @Override
    public final void setThrottleInput(float value) {
        this.throttleInput = value;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
        this.setState(0);
    }

    @Override
    public final boolean isCrashed() {
        return this.crashed;
    }

    @Override
    public final Engine getEngine() {
        return this.engine;
    }

    @Override
    public final void saveSettings() {
        XmlConfig config;
        (config = new XmlConfig(this.configName)).save(this.engine, this.settings.rotorSpeed);
        // rotorSpeed is saved as rpm, using 60/(2π) ≈ 9.5493. For example, 100 rad/s is stored as
        // 955.
        config.setValue("RotorRevPerMin100", String.valueOf((int)Math.round(9.549296585513721 * this.settings.rotorSpeed)));
    }

    @Override
    protected final void updateMotion() {
        Matrix3f recordedRotation = this.parentNode.getRotation();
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
        Point3f recordedPosition = this.parentNode.getPosition();
        this.position.set(recordedPosition);
        Vector3f recordedVelocity = this.parentNode.getVelocity();
        this.velocity.set(recordedVelocity);
        Vector3f recordedFlow = this.parentNode.getInducedFlow();
        this.inducedFlow.set(recordedFlow);
        this.airVelocity.set(this.parentNode.getAirVelocity());
        this.rotorOmega1 = this.settings.nominalRotorOmega * this.parentNode.getRelativeOmega();
        this.rotorOmega2 = this.rotorOmega1;
        this.rotorOmega3 = this.rotorOmega1;
        this.ringState = this.parentNode.getRingState();
        this.stallRateSound = this.parentNode.getStallRateSound();
        this.stallRateDisplay = this.parentNode.getStallRateDisplay();
        this.tailSaturation = this.parentNode.getTailSaturation();
        this.getSmokeEmitter().setIntensity(this.parentNode.getSmoke());
        // The crash event plays only on the change from not crashed to crashed.
        if(this.parentNode.isCrashed() && !this.crashed) {
            this.host.playEvent(2);
            this.crashed = true;
        }

        this.axisTuning.setPitch(this.parentNode.getPitch());
        this.axisTuning.setNick(this.parentNode.getNick());
        this.axisTuning.setRoll(this.parentNode.getRoll());
        this.axisTuning.setYaw(this.parentNode.getYaw());
    }

    @Override
    protected final boolean processTick(long time, long frameTime) {
        boolean updated = false;
        if(this.eventHandler != null) {
            try {
                this.statusReader.read(this.remoteStatus, time);
                // The assignment inside the condition sets the return value.
                if(updated = this.statusReader.hasUpdate()) {
                    this.remoteAlive = this.statusReader.isAlive();
                    if(this.remoteStatus.isCrashingAndSmoke > 0.0F && !this.crashed) {
                        this.host.playEvent(2);
                        this.crashed = true;
                    }

                    // A positive crash value lower than the last one means a new crash cycle, so
                    // the copy is reset first.
                    if(this.remoteStatus.isCrashingAndSmoke > 0.0F && this.remoteStatus.isCrashingAndSmoke < this.lastCrashSmoke) {
                        this.resetState();
                    }

                    this.lastCrashSmoke = this.remoteStatus.isCrashingAndSmoke;
                    // Non-positive values carry the smoke level
                    if(this.remoteStatus.isCrashingAndSmoke <= 0.0F) {
                        this.getSmokeEmitter().setIntensity(-this.remoteStatus.isCrashingAndSmoke * 10.0F);
                    } else {
                        this.getSmokeEmitter().setIntensity(0.0F);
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
                    this.axisTuning.setPitch(this.remoteStatus.pitch);
                    this.axisTuning.setNick(this.remoteStatus.nick);
                    this.axisTuning.setRoll(this.remoteStatus.roll);
                    this.axisTuning.setYaw(this.remoteStatus.yaw);
                }
            } catch (Exception exception) {
            }
        }

        return updated;
    }

    @Override
    public final void sendStatus(long time) {
        long now;
        // Time arrives in nanoseconds and is rounded to milliseconds. A status is sent once the
        // send interval has passed since the last one. The first send is always due, because
        // lastSendTime starts at -1.
        if(MultiplayerManager.getInstance().isConnected() && (now = Math.round(1e-06 * time)) >= this.lastSendTime + MultiplayerManager.getInstance().getSendInterval()) {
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
            // Only rotor 1 is sent. Receivers copy its speed to all three rotors.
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

            // Packs crash and smoke into one float. The receiving side decodes it in processTick.
            this.statusMessage.isCrashing -= 0.1F * this.getStallRate(false);
            // Pitch is kept strictly inside -1 to 1.
            float pitch = Math.max(-0.9999F, Math.min(0.9999F, this.engine.getChannels().getPitch()));
            this.statusMessage.pitch = pitch;
            this.statusMessage.nick = this.engine.getChannels().getNick();
            this.statusMessage.roll = this.engine.getChannels().getRoll();
            this.statusMessage.yaw = this.engine.getChannels().getYaw();
            this.statusMessage.time = time;
            MultiplayerManager.getInstance().send(this.statusMessage);
            this.lastSendTime = now;
        }

    }

    @Override
    public final float getAverageRotor() {
        return 0.33333F * (this.rotorOmega1 + this.rotorOmega2 + this.rotorOmega3);
    }

    @Override
    public final float getRotorRatio(int rotorIndex) {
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
    public final float getRelativeSpeed() {
        // Relative to idle speed, not nominal. Average speed equal to idleOmega gives 1.
        return (this.rotorOmega1 + this.rotorOmega2 + this.rotorOmega3) * 0.33333F / this.settings.idleOmega;
    }

    @Override
    public final float getNormalizedSpeed() {
        // Linear from idle to nominal speed: 0 at idle and 1 at nominal. It goes outside 0..1
        // beyond those speeds.
        return ((this.rotorOmega1 + this.rotorOmega2 + this.rotorOmega3) * 0.333334F - this.settings.idleOmega) / (this.settings.nominalRotorOmega - this.settings.idleOmega);
    }

    @Override
    public final float getStallRateSound() {
        return this.stallRateSound;
    }

    @Override
    public final float getStallRateDisplay() {
        return this.stallRateDisplay;
    }

    @Override
    public final void setStatusBuffer(PlayerStatusBuffer buffer) {
        // A null buffer also clears the reader, which turns processTick into a no-op.
        this.eventHandler = buffer;
        if(buffer == null) {
            this.statusReader = null;
            return;
        }

        this.statusReader = new StatusReader(buffer);
    }

    @Override
    public final void syncControls() {
        // Only the local craft touches control locks. Without an active camera controller all
        // locks are released; with one, each lock follows the controller.
        if(!this.isRemote) {
            if(!CameraController.getInstance().isActive()) {
                this.engine.setPitchLocked(false);
                this.engine.setYawLocked(false);
                this.engine.setNickLocked(false);
                this.engine.setRollLocked(false);
                this.engine.setThrottleLocked(false);
                return;
            }

            this.engine.setPitchLocked(CameraController.getInstance().isPitchLocked());
            this.engine.setYawLocked(CameraController.getInstance().isYawLocked());
            this.engine.setNickLocked(CameraController.getInstance().isNickLocked());
            this.engine.setRollLocked(CameraController.getInstance().isRollLocked());
            this.engine.setThrottleLocked(CameraController.getInstance().isThrottleLocked());
        }
    }

    @Override
    public final float getRotorMaxRpm() {
        return 9.549296F * this.settings.rotorSpeed;
    }

    @Override
    public final float getYawDeg() {
        return this.settings.rotorAngles[1] * 180.0F / 3.1415927F;
    }

    @Override
    public final float getFlapAngle() {
        return 0.0F;
    }

    @Override
    public final float getTailSaturation() {
        return this.tailSaturation;
    }

    @Override
    public final float getDampingX() {
        return this.dampingX;
    }

    @Override
    public final float getDampingY() {
        return this.dampingY;
    }

    @Override
    public final float getDampingZ() {
        return this.dampingZ;
    }

    @Override
    public final void copyPosition(Tuple3f destination) {
        destination.set(this.position);
    }

    @Override
    public final boolean isMouseCursorEnabled() {
        return MouseCursorToggle.getInstance().isEnabled();
    }

    @Override
    public final void addContact(ForceSource source, boolean parallel) {
        // A source already registered keeps its first parallel flag.
        if(this.forceListeners.containsKey(source)) {
            return;
        }

        this.forceListeners.put(source, parallel);
    }

    @Override
    public final void removeContact(ForceSource source) {
        if(this.forceListeners.containsKey(source)) {
            this.forceListeners.remove(source);
        }
    }

    private void setPointMarker() {
        // Marker positions are scaled by the collision detector scale. The names and positions
        // lists must be the same length.
        float CollisionVol = this.collisionDetector.getScale();
        int Array0Lengt = this.settings.pointNames.size();
        this.points = new Point3f[Array0Lengt];
        this.pointNames = new String[Array0Lengt];

        for(int index = 0; index < Array0Lengt; ++index) {
            this.pointNames[index] = (String)this.settings.pointNames.get(index);
            this.points[index] = new Point3f(((Point3f)this.settings.pointPositions.get(index)).getX() * CollisionVol, ((Point3f)this.settings.pointPositions.get(index)).getY() * CollisionVol, ((Point3f)this.settings.pointPositions.get(index)).getZ() * CollisionVol);
        }

    }

    @Override
    public final int getPointCount() {
        return this.points.length;
    }

    @Override
    public final Point3f getPoint(int index) {
        return this.points[index];
    }

    @Override
    public final String getPointName(int index) {
        return this.pointNames[index];
    }

    @Override
    public final Point3f getPointCopy(Point3f destination) {
        return new Point3f();
    }

    @Override
    public final float getRollStiffness() {
        return this.settings.rollStiffness;
    }

    @Override
    public final float getRollDamping() {
        return this.settings.rollDamping;
    }

    @Override
    public final ContactBody getBodyContact() {
        float scale = this.host.getScale();
        return new ContactBody(this, this.host.getGearRadius(0) * 2.0F * scale);
    }

    @Override
    public final int getSolverCount() {
        // Three gear points plus a fourth solver. Index 3 and above reuse gear point 2.
        return 4;
    }

    @Override
    public final ContactSolver getSolver(int index) {
        float vol = this.host.getScale();
        float maxDim = this.host.getGearRadius(index) * vol;
        float distance = this.host.getGearOffset(index);
        float[] point3f;
        float[] normal3f;
        switch(index) {
            case 0:
                point3f = this.settings.gearPoint1;
                normal3f = new float[]{0.0F, 1.0F, 0.0F};
                break;
            case 1:
                point3f = this.settings.gearPoint2;
                normal3f = new float[]{0.0F, 1.0F, 0.0F};
                break;
            case 2:
                point3f = this.settings.gearPoint3;
                normal3f = new float[]{0.0F, 1.0F, 0.0F};
                break;
            default:
                point3f = this.settings.gearPoint2;
                normal3f = new float[]{0.0F, 1.0F, 0.0F};
                break;
        }

        Vector3f normal = new Vector3f(normal3f[0], normal3f[1], normal3f[2]);
        // With normal (0,1,0), u0 is (0,0,1) and u1 = normal × u0 = (1,0,0), so the three vectors
        // form a right-handed frame. This construction needs a normal that is not along X.
        Vector3f u0 = new Vector3f(0.0F, -normal.getZ(), normal.getY());
        Vector3f u1 = new Vector3f();
        u1.cross(normal, u0);
        u1.normalize();
        normal.normalize();
        u0.normalize();
        Vector3f point = new Vector3f(point3f);
        // The gear point is pushed along the normal by the gear offset, and only then scaled.
        point.addX(distance * normal.getX());
        point.addY(distance * normal.getY());
        point.addZ(distance * normal.getZ());
        point.mul(vol);
        return new ContactSolver(this, point, u1, normal, u0, maxDim * this.settings.gearStiffness, false);
    }

    @Override
    public final void setState(int state) {
        // Already crashed: the crash is neither counted nor restarted.
        if(this.crashed) {
            return;
        }

        Statistics.getInstance().countCrash();
        MenuManager.getInstance().getScreen().setCrashed(true);
        // With instant respawn the crash is counted but the craft resets at once and is never
        // marked crashed.
        if(ViewSettings.getInstance().isInstantRespawn()) {
            this.resetState();
            return;
        }

        this.crashed = true;
        // Respawn three seconds after the crash
        this.crashCountdown = (int)Math.floor(3.0F / this.timeStep);
        this.host.playEvent(2);
    }

    @Override
    public final Vector3f getVelocityAtCenter() {
        return this.inducedFlow;
    }

    @Override
    public final void copyVelocityTo(Vector3f destination) {
        destination.setX(this.inducedFlow.getX());
        destination.setY(this.inducedFlow.getY());
        destination.setZ(this.inducedFlow.getZ());
    }

    @Override
    public final float getRotorRadius() {
        return this.settings.rotorRadius;
    }

    @Override
    public final Vector3f getSpinAxis() {
        return this.airVelocity;
    }

    @Override
    public final float getMass() {
        return this.mass;
    }

    @Override
    public final int getStepCount(int index) {
        return 5;
    }

    @Override
    public final int getFlapMode() {
        return 0;
    }

    @Override
    public final int getLagMode() {
        return 0;
    }

    @Override
    public final Vector3f getLinearAccel() {
        return Vector3f.ZERO;
    }

    @Override
    public final Vector3f getAngularAccel() {
        return Vector3f.ZERO;
    }

    @Override
    public final SmokeEmitterList getEmitterList() {
        return this.settings.smokeEmitters;
    }

    @Override
    public final void resetSpeeds() {
        this.rotorOmega1 = this.settings.nominalRotorOmega;
        this.rotorOmega2 = this.settings.nominalRotorOmega;
        this.rotorOmega3 = this.settings.nominalRotorOmega;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final Vector3f getRotorWorldPosition(int rotorIndex) {
        switch(rotorIndex) {
            case 2:
                this.localToWorld(this.rotorWorldPos2, this.settings.rotorPosition2);
                return this.rotorWorldPos2;
            case 3:
                this.localToWorld(this.rotorWorldPos3, this.settings.rotorPosition3);
                return this.rotorWorldPos3;
            default:
                this.localToWorld(this.rotorWorldPos1, this.settings.rotorPosition1);
                return this.rotorWorldPos1;
        }
    }

    @Override
    public final Vector3f getRotorLocalPosition(int rotorIndex) {
        switch(rotorIndex) {
            case 2:
                this.worldToLocalPoint((Tuple3f)this.rotorLocalPos2, (Tuple3f)this.settings.rotorPosition2);
                return this.rotorLocalPos2;
            case 3:
                this.worldToLocalPoint((Tuple3f)this.rotorLocalPos3, (Tuple3f)this.settings.rotorPosition3);
                return this.rotorLocalPos3;
            default:
                this.worldToLocalPoint((Tuple3f)this.rotorLocalPos1, (Tuple3f)this.settings.rotorPosition1);
                return this.rotorLocalPos1;
        }
    }

    @Override
    public final float getPitchDeg() {
        return 57.295776F * this.settings.rotorAngles[1];
    }

    @Override
    public final float getRpm() {
        // Sum times 20/(2π) equals the mean times 60/(2π), which is the mean rotor speed in rpm.
        return (this.rotorOmega1 + this.rotorOmega2 + this.rotorOmega3) * 20.0F / 6.2831855F;
    }

    @Override
    public final float getSumRpmGain() {
        return this.rotor1.getThrust() + this.rotor2.getThrust() + this.rotor3.getThrust();
    }

    @Override
    public final int getState() {
        return this.ringState;
    }

    @Override
    public final Vector3f getLastPos() {
        return this.last;
    }

    @Override
    public final float[] getWobbleSpeeds() {
        return this.settings.wobbleSpeeds;
    }

    @Override
    public final float getWobbleAmplitude() {
        return this.settings.wobbleAmplitude;
    }

    @Override
    public final void restoreState(CollisionFilter snapshot) {
        this.rotation.set(snapshot.rotation.m00(), snapshot.rotation.m01(), snapshot.rotation.m02(), snapshot.rotation.m10(), snapshot.rotation.m11(), snapshot.rotation.m12(), snapshot.rotation.m20(), snapshot.rotation.m21(), snapshot.rotation.m22());
        this.position.set(snapshot.position);
        this.velocity.set(snapshot.velocity);
        this.inducedFlow.set(snapshot.inducedFlow);
        this.airVelocity.set(snapshot.airVelocity);
        this.rotorOmega1 = this.settings.nominalRotorOmega * snapshot.relativeOmega;
        this.rotorOmega2 = this.rotorOmega1;
        this.rotorOmega3 = this.rotorOmega1;
        this.host.setSmokeLevel(snapshot.smoke);
        this.stallRateSound = snapshot.stallRateSound;
        this.stallRateDisplay = snapshot.stallRateDisplay;
        this.tailSaturation = snapshot.tailSaturation;
        // Crash states above 0.7 count as crashed, and the event plays only on the change.
        // Anything lower clears the crash.
        if(snapshot.crashState > 0.7F) {
            if(!this.crashed) {
                this.host.playEvent(2);
                this.crashed = true;
            }
        } else {
            this.crashed = false;
        }

        this.axisTuning.setPitch(snapshot.pitch);
        this.axisTuning.setNick(snapshot.nick);
        this.axisTuning.setRoll(snapshot.roll);
        this.axisTuning.setYaw(snapshot.yaw);
        this.ringState = snapshot.ringState;
    }

    @Override
    public final float getStallRate(boolean useCrashState) {
        // True gives the relative rotor speed; false gives the host's smoke level.
        if(useCrashState) {
            return this.getRotorSpeed(0);
        }

        return this.host.getSmokeLevel();
    }

    @Override
    public final float getDampingAlt() {
        return 0.0F;
    }

    @Override
    public final void saveEngine() {
        (new XmlConfig(this.configName)).save(this.engine);
    }

    @Override
    public final int getMode() {
        return 0;
    }

    @Override
    public final Vector3f getForceAt(int rotorIndex) {
        this.inverseRotate(this.rotatedRotorPos, this.rotorLocalPos1);
        return this.rotatedRotorPos;
    }

    @Override
    public final Vector3f getPivot() {
        return null;
    }
}
