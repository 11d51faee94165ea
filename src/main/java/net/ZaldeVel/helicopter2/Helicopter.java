package net.ZaldeVel.helicopter2;

import Messages.RemoteStatus;
import Messages.RemoteStatusMessage21;

import java.util.HashMap;
import java.util.Iterator;

import net.ZaldeVel.app.Application;
import net.ZaldeVel.app.StatusLabels;
import net.ZaldeVel.config.ConfigFile;
import net.ZaldeVel.config.ConfigSection;
import net.ZaldeVel.config.Settings;
import net.ZaldeVel.config.Statistics;
import net.ZaldeVel.controller.ControlListener;
import net.ZaldeVel.device.Joystick;
import net.ZaldeVel.environment.WindField;
import net.ZaldeVel.input.InputDevice;
import net.ZaldeVel.loader.ComponentFactory;
import net.ZaldeVel.math.ContactMath;
import net.ZaldeVel.model.Aircraft;
import net.ZaldeVel.model.RemoteStatusReader;
import net.ZaldeVel.model.RigidBodyModel;
import net.ZaldeVel.model.contact.Attachment;
import net.ZaldeVel.model.contact.AttachmentHost;
import net.ZaldeVel.model.contact.ContactBody;
import net.ZaldeVel.model.contact.ContactManager;
import net.ZaldeVel.model.contact.ContactShape;
import net.ZaldeVel.model.contact.ContactShapeSource;
import net.ZaldeVel.model.contact.ContactState;
import net.ZaldeVel.model.contact.GroundContactSource;
import net.ZaldeVel.model.contact.LooseAttachment;
import net.ZaldeVel.model.contact.RotorContact;
import net.ZaldeVel.model.contact.RotorContactSource;
import net.ZaldeVel.model.control.AttitudeController;
import net.ZaldeVel.model.control.ControlProfile;
import net.ZaldeVel.model.control.Controls;
import net.ZaldeVel.model.control.ControlsOwner;
import net.ZaldeVel.model.control.FlightModeHost;
import net.ZaldeVel.model.control.Fuselage;
import net.ZaldeVel.model.control.Gyro;
import net.ZaldeVel.model.control.GyroHost;
import net.ZaldeVel.model.control.RotorSpeedSource;
import net.ZaldeVel.model.control.Stabilizer;
import net.ZaldeVel.model.control.StallSource;
import net.ZaldeVel.model.control.ThrottleSource;
import net.ZaldeVel.model.physics.DampingModel;
import net.ZaldeVel.model.physics.DragModel;
import net.ZaldeVel.model.physics.Rotor;
import net.ZaldeVel.model.registry.ModelRegistry;
import net.ZaldeVel.model.telemetry.TelemetrySource;
import net.ZaldeVel.network.NetworkSession;
import net.ZaldeVel.network.RemoteConnection;
import net.ZaldeVel.nifty.ControllerDialog;
import net.ZaldeVel.replay.ReplayFrame;
import net.ZaldeVel.replay.ReplayRecorder;
import net.ZaldeVel.scene.TrackedObject;
import net.ZaldeVel.trainer.FlightController;
import net.ZaldeVel.trainer.Trainer;
import net.ZaldeVel.trainer.TrainerTarget;
import net.ZaldeVel.view.ViewOptions;
import net.ZaldeVel.visual.MulticopterVisual;
import net.ZaldeVel.visual.VisualModel;

import org.jdom.Element;
import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.MatrixMxNf;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;
import org.openmali.vecmath2.VectorNf;

/**
 * Physical model of a six-rotor aircraft.
 */
public final class Helicopter extends RigidBodyModel implements Aircraft, ContactBody, RotorContactSource,
        ContactShapeSource, AttachmentHost, GroundContactSource, ControlsOwner, FlightModeHost, GyroHost,
        ThrottleSource, RotorSpeedSource, StallSource, TelemetrySource, ControlListener, TrainerTarget {
    private DampingModel rotationalDamping;
    private DragModel dragModel;
    private int[] idleUpFlightModes = new int[2];
    private int flightMode;
    private boolean alternateMixing;
    private float viewDistance;
    private float viewHeight;
    private float viewAngle;
    private long lastSendTime;
    private int crashCountdown;
    private InputDevice controlInput;
    private FlightController flightController;
    private MulticopterVisual visual;
    private HelicopterParameters params;
    private MatrixMxNf contactMatrix = new MatrixMxNf(6, 6);
    private MatrixMxNf contactLu = new MatrixMxNf(6, 6);
    private VectorNf contactRhs = new VectorNf(6);
    private VectorNf contactSolution = new VectorNf(6);
    private VectorNf contactPermutation = new VectorNf(6);
    private int settleSteps;
    private float adjustment;
    private float hoverThrottle;
    private float thrustPerThrottle;
    private float lateralThrustScale;
    private Rotor rotor1;
    private Rotor rotor2;
    private Rotor rotor3;
    private Rotor rotor4;
    private Rotor rotor5;
    private Rotor rotor6;
    private Gyro gyro;
    private AttitudeController attitudeController;
    private HashMap attachments = new HashMap<>();
    private boolean remote;
    private float rotorSpeed1;
    private float rotorSpeed2;
    private float rotorSpeed3;
    private float rotorSpeed4;
    private float rotorSpeed5;
    private float rotorSpeed6;
    private float throttle;
    private float stallRateForSound;
    private float stallRateForDisplay;
    private Controls controls;
    private Fuselage fuselage;
    private Stabilizer stabilizer1;
    private Stabilizer stabilizer2;
    private boolean crashed;
    private boolean motorsOff;
    private Vector3f fuselageForce = new Vector3f();
    private Vector3f fuselageTorque = new Vector3f();
    private Vector3f stabilizer1Force = new Vector3f();
    private Vector3f stabilizer1Torque = new Vector3f();
    private Vector3f stabilizer2Force = new Vector3f();
    private Vector3f stabilizer2Torque = new Vector3f();
    private Vector3f rotorForce = new Vector3f();
    private Vector3f rotorTorque = new Vector3f();
    private Vector3f tmpForce = new Vector3f();
    private Vector3f tmpTorque = new Vector3f();
    private Vector3f gravityForce;
    private Vector3f totalTorque;
    private Vector3f totalForce;
    private Vector3f worldFuselageForce;
    private Vector3f worldForce;
    private Vector3f worldStabilizer2Force;
    private Vector3f rotorWorldPosition1;
    private Vector3f rotorWorldPosition2;
    private Vector3f rotorWorldPosition3;
    private Vector3f rotorWorldPosition4;
    private Vector3f rotorWorldPosition5;
    private Vector3f rotorWorldPosition6;
    private Vector3f rotorVelocity1;
    private Vector3f rotorVelocity2;
    private Vector3f rotorVelocity3;
    private Vector3f rotorVelocity4;
    private Vector3f rotorVelocity5;
    private Vector3f rotorVelocity6;
    private Vector3f rotorBodyVelocity;
    private Vector3f workVector1;
    private Vector3f workVector2;
    private Vector3f workVector3;
    private Vector3f workVector4;
    private Vector3f workVector5;
    private Vector3f attachmentForce;
    private Vector3f attachmentTorque;
    private Vector3f resetPosition;
    private Matrix3f resetOrientation;
    private float resetRotorSpeed;
    private boolean resetStateSaved;
    private float flightTime;
    private RemoteStatusMessage21 statusMessage;
    private RemoteStatusReader statusReader;
    private float lastCrashSmoke;
    private RemoteStatus remoteStatus;
    private float[] unitRange;
    private String[] markerNames;
    private Point3f[] markerPoints;
    private float tailSaturation;

    // Finds by bisection the throttle at which one rotor carries a sixth of the weight.
    private void computeHoverParameters() {
        // 0.1667 is about one sixth, so this is the weight share of a single rotor out of six. For
        // example, a mass of 2 kg gives 2 * 9.81 * 0.1667 ≈ 3.27 N per rotor.
        float rotorWeight = params.mass * 9.81F * 0.1667F;
        float low = 0.0F;
        float high = 1.0F;
        // This is the thrust shortfall at zero throttle. Only its sign matters to the bisection
        // below, and it is kept in step with the current lower bound.
        float lowError = rotorWeight - rotor1.getThrust(0.0F);
        rotor1.getThrust(1.0F);
        // Ten halvings shrink the [0, 1] bracket to 1/1024, so hoverThrottle is found to within
        // about 0.001. If the thrust at full throttle never reaches the rotor's weight share, the
        // sign never changes, and the result climbs towards 1.
        for (int i = 0; i < 10; i++) {
            float mid = 0.5F * (low + high);
            float midError;
            // The product with lowError is negative only when the root lies between low and mid,
            // so the interval always keeps the sign change inside it.
            if ((midError = rotorWeight - rotor1.getThrust(mid)) * lowError < 0.0F) {
                high = mid;
            } else {
                low = mid;
                lowError = midError;
            }
        }
        hoverThrottle = 0.5F * (low + high);
        // This is a tenth of the rotor weight per unit of throttle left above hover. For example,
        // a weight of 3.27 N and a hover throttle of 0.6 give 0.327 / 0.4 ≈ 0.82. A hover throttle
        // of exactly 1 would divide by zero here.
        thrustPerThrottle = rotorWeight * 0.1F / (1.0F - hoverThrottle);
        rotor1.getReactionVector(tmpForce);
        // The horizontal length of rotor1's reaction vector scales the lateral authority handed to
        // the flight controller. It is taken from rotor1 alone, so all six rotors are assumed
        // alike.
        lateralThrustScale = rotorWeight * 0.1F
                * FastMath.sqrt(tmpForce.getX() * tmpForce.getX() + tmpForce.getZ() * tmpForce.getZ()) * 4.0F;
    }

    public Helicopter(String name, int type, VisualModel visualModel, boolean enabled, boolean remote,
            boolean preview) {
        super(name, 1, visualModel, enabled, remote, preview, false);
        new Vector3f();
        new Vector3f();
        gravityForce = new Vector3f();
        totalTorque = new Vector3f();
        totalForce = new Vector3f();
        worldFuselageForce = new Vector3f();
        worldForce = new Vector3f();
        worldStabilizer2Force = new Vector3f();
        rotorWorldPosition1 = new Vector3f();
        rotorWorldPosition2 = new Vector3f();
        rotorWorldPosition3 = new Vector3f();
        rotorWorldPosition4 = new Vector3f();
        rotorWorldPosition5 = new Vector3f();
        rotorWorldPosition6 = new Vector3f();
        rotorVelocity1 = new Vector3f();
        rotorVelocity2 = new Vector3f();
        rotorVelocity3 = new Vector3f();
        rotorVelocity4 = new Vector3f();
        rotorVelocity5 = new Vector3f();
        rotorVelocity6 = new Vector3f();
        rotorBodyVelocity = new Vector3f();
        workVector1 = new Vector3f();
        workVector2 = new Vector3f();
        workVector3 = new Vector3f();
        workVector4 = new Vector3f();
        workVector5 = new Vector3f();
        attachmentForce = new Vector3f();
        attachmentTorque = new Vector3f();
        statusMessage = null;
        lastCrashSmoke = 0.0F;
        unitRange = new float[]{-1.0F, 1.0F};
        this.remote = remote;
        visual = (MulticopterVisual) visualModel;
        // params is read here but is never assigned in this constructor, so it must already be
        // loaded through loadParameters by the time super(...) returns. Otherwise this line
        // throws.
        this.timeStep *= params.timeStepScale;
        statusReader = null;
        new RemoteStatus();
        statusMessage = new RemoteStatusMessage21();
        remoteStatus = new RemoteStatus();
        // The rotors, controls, gyro and inertia must exist before computeHoverParameters and
        // reset, which both use them.
        initComponents();
        // For the first 300 steps, step() only resets the body and returns, so the model starts at
        // rest.
        settleSteps = 300;
        resetPosition = new Vector3f();
        resetPosition.set(startPosition);
        // This starts as the identity orientation until saveResetState records a real one.
        resetOrientation = new Matrix3f(1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F);
        resetRotorSpeed = 0.0F;
        resetStateSaved = false;
        controlInput = null;
        lastSendTime = -1L;
        viewDistance = params.viewDistance;
        viewHeight = params.viewHeight;
        viewAngle = params.viewAngle;
        alternateMixing = params.alternateMixing;
        params.rotorPosition1.getX();
        idleUpFlightModes[0] = params.flightControl.idleUpModes[0];
        idleUpFlightModes[1] = params.flightControl.idleUpModes[1];
        initMarkers();
        if (!remote && !preview) {
            ModelRegistry.getInstance().register(this);
        }
        // This has to run after initComponents, which creates rotor1, and before the
        // FlightController is built, because that controller receives hoverThrottle,
        // thrustPerThrottle and lateralThrustScale.
        computeHoverParameters();
        if (!remote && !preview) {
            // Only a local, non-preview model gets a flight controller. Elsewhere flightController
            // stays null.
            flightController = new FlightController(mass, params.inertiaXX, 9.81F, position, velocity, orientation,
                    hoverThrottle, thrustPerThrottle, lateralThrustScale, params.flightControl.heightGainP,
                    params.flightControl.heightGainI, params.flightControl.attitudeGainP,
                    params.flightControl.attitudeGainD, params.flightControl.heightGainD,
                    params.flightControl.maxTilt);
        }
        rotationalDamping = ComponentFactory.createDamping("RotationalDamping", modelConfig);
        dragModel = ComponentFactory.createDrag(modelConfig);
        // reset() needs the rotors and controls from initComponents. It also applies
        // resetRotorSpeed, which is still 0 at this point.
        reset();
        if (!remote && !preview) {
            Trainer.getInstance().setStartHeight(startPosition.getY());
            Trainer.getInstance().setStartPosition(resetPosition.getX(), resetPosition.getZ());
            Trainer.getInstance().setTimeStep(this.timeStep);
        }
        FastMath.sqrt(params.rotorPosition1.getX() * params.rotorPosition1.getX()
                + params.rotorPosition1.getZ() * params.rotorPosition1.getZ());
        applyAssistSettings();
    }

    @Override
    public final void setStartPosition(float x, float y, float z) {
        super.setStartPosition(x, y, z);
        resetPosition.set(startPosition);
        // A new start position discards any saved reset pose, so the next reset() leaves the
        // motors off.
        resetStateSaved = false;
        if (!remote && !isPreview()) {
            Trainer.getInstance().setStartPosition(resetPosition.getX(), resetPosition.getZ());
        }
    }

    @Override
    public final float getRelativeRotorSpeed(int index) {
        // The index is ignored. The result is the mean of the six rotor speeds divided by the
        // nominal speed, so 1.0 means every rotor is at nominal speed.
        return (rotorSpeed1 + rotorSpeed2 + rotorSpeed3 + rotorSpeed4 + rotorSpeed5 + rotorSpeed6) * 0.1666F
                / params.nominalRotorSpeed;
    }

    private void initComponents() {
        rotor1 = ComponentFactory.createRotor(modelConfig, this, params.configPath, 1);
        rotor2 = ComponentFactory.createRotor(modelConfig, this, params.configPath, 2);
        rotor3 = ComponentFactory.createRotor(modelConfig, this, params.configPath, 3);
        rotor4 = ComponentFactory.createRotor(modelConfig, this, params.configPath, 4);
        rotor5 = ComponentFactory.createRotor(modelConfig, this, params.configPath, 5);
        rotor6 = ComponentFactory.createRotor(modelConfig, this, params.configPath, 6);
        controls = new Controls(params.angleLimits[1], unitRange, unitRange, unitRange, unitRange,
                params.controlRate, params.rollRate, params.pitchRate, params.yawRate, params.yawExpo,
                params.yawDualRate, params.rollExpo, params.rollDualRate, params.rollTrim, params.pitchExpo,
                params.pitchDualRate, params.pitchTrim, params.yawTrim, params.throttleExpo,
                params.throttleDualRate, params.throttleTrim, visual.getSimulation());
        controls.setThrottleCurve(params.throttleCurve);
        controls.setPitchCurve(params.pitchCurve);
        fuselage = new Fuselage(this, params.configPath, params.fuselageArea, params.fuselageDragCoefficient);
        stabilizer1 = new Stabilizer(params.stabilizer1Position, params.stabilizer1Lift, params.stabilizer1Drag,
                this, 5.7F, params.configPath);
        stabilizer2 = new Stabilizer(params.stabilizer2Position, params.stabilizer2Lift, params.stabilizer2Drag,
                this, 5.7F, params.configPath);
        gyro = new Gyro(params.rollGyroGain, params.rollGyroLimit, unitRange, params.pitchGyroGain,
                params.pitchGyroLimit, params.pitchGyroDamping, unitRange, params.yawGyroGain, params.yawGyroLimit,
                params.yawGyroDamping, unitRange, params.gyroDelay, params.gyroFilter, null, this.timeStep,
                params.rollInputScale, params.pitchInputScale, params.controlRate);
        attitudeController = new AttitudeController(params.attitudeP, params.attitudeI, params.attitudeD);
        // The inertia tensor has an XY product term and no Z coupling. This makes the matrix
        // block-diagonal, and the inverse can be written in closed form.
        float[][] inertiaValues = {{params.inertiaXX, -params.inertiaXY, 0.0F},
                {-params.inertiaXY, params.inertiaYY, 0.0F}, {0.0F, 0.0F, params.inertiaZZ}};
        // The inverse below uses this 2x2 determinant of the XY block. It must be non-zero, and
        // inertiaZZ must be non-zero as well. For example, XX=2, YY=3, XY=1 gives det 5 and an
        // inverse block of [[0.6, 0.2], [0.2, 0.4]].
        float determinant = params.inertiaXX * params.inertiaYY - params.inertiaXY * params.inertiaXY;
        float[][] inverseValues = {
                {params.inertiaYY / (params.inertiaXX * params.inertiaYY - params.inertiaXY * params.inertiaXY),
                        params.inertiaXY / (params.inertiaXX * params.inertiaYY - params.inertiaXY * params.inertiaXY),
                        0.0F},
                {params.inertiaXY / (params.inertiaXX * params.inertiaYY - params.inertiaXY * params.inertiaXY),
                        params.inertiaXX / (params.inertiaXX * params.inertiaYY - params.inertiaXY * params.inertiaXY),
                        0.0F},
                {0.0F, 0.0F, 1.0F / params.inertiaZZ}};
        inertia = new Matrix3f();
        inverseInertia = new Matrix3f();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                inertia.set(row, column, inertiaValues[row][column]);
                inverseInertia.set(row, column, inverseValues[row][column]);
            }
        }
        mass = params.mass;
    }

    @Override
    public final void saveResetState() {
        resetPosition.set(position);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                resetOrientation.set(row, column, orientation.get(row, column));
            }
        }
        // The rotor speed to restore is taken as throttle times maximum speed, not from the
        // current rotorSpeed fields.
        resetRotorSpeed = throttle * params.maxRotorSpeed;
        resetStateSaved = true;
        if (!remote && !isPreview()) {
            Trainer.getInstance().setStartPosition(resetPosition.getX(), resetPosition.getZ());
        }
    }

    @Override
    protected final void resetFlightTime() {
        flightTime = 0.0F;
    }

    @Override
    public final void reset() {
        super.reset();
        super.resetMotion();
        rotor1.reset();
        rotor2.reset();
        rotor3.reset();
        rotor4.reset();
        rotor5.reset();
        rotor6.reset();
        if (controlInput != null && controlInput instanceof Joystick) {
            ControllerDialog.forJoystick((Joystick) controlInput).refresh();
        }
        controls.reset();
        if (gyro != null) {
            gyro.reset();
        }
        if (attitudeController != null) {
            attitudeController.reset();
        }
        if (flightController != null) {
            flightController.reset();
        }
        lastCrashSmoke = 0.0F;
        crashed = false;
        crashCountdown = 0;
        // All speeds are cleared first and then set to resetRotorSpeed. The trainer branch below
        // may override them again with the nominal speed.
        rotorSpeed1 = 0.0F;
        rotorSpeed2 = 0.0F;
        rotorSpeed3 = 0.0F;
        rotorSpeed4 = 0.0F;
        rotorSpeed5 = 0.0F;
        rotorSpeed6 = 0.0F;
        stallRateForSound = 0.0F;
        rotorSpeed1 = resetRotorSpeed;
        rotorSpeed2 = resetRotorSpeed;
        rotorSpeed3 = resetRotorSpeed;
        rotorSpeed4 = resetRotorSpeed;
        rotorSpeed5 = resetRotorSpeed;
        rotorSpeed6 = resetRotorSpeed;
        // Motors start off unless a saved pose is restored or the trainer is active. Both of those
        // cases switch them back on.
        motorsOff = true;
        if (!remote && !isPreview()) {
            Trainer.getInstance().onReset();
        }
        // A saved pose is used only outside the trainer, because the trainer supplies its own
        // start state below.
        if (resetStateSaved && !Trainer.getInstance().isActive()) {
            setPosition(resetPosition);
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    orientation.set(row, column, resetOrientation.get(row, column));
                }
            }
            motorsOff = false;
        }
        // In the trainer the rotors begin at nominal speed, so the body is placed already flying.
        if (!remote && Trainer.getInstance().isActive()) {
            motorsOff = false;
            rotorSpeed1 = params.nominalRotorSpeed;
            rotorSpeed2 = params.nominalRotorSpeed;
            rotorSpeed3 = params.nominalRotorSpeed;
            rotorSpeed4 = params.nominalRotorSpeed;
            rotorSpeed5 = params.nominalRotorSpeed;
            rotorSpeed6 = params.nominalRotorSpeed;
            Trainer.getInstance().loadStartState(position, orientation, velocity);
            Trainer.getInstance().onRestore();
        }
        flightTime = 0.0F;
        // Every reset starts a new replay recording.
        ReplayRecorder.getInstance().restart();
    }

    @Override
    public final boolean isResetStateSaved() {
        return resetStateSaved;
    }

    @Override
    public final Vector3f getResetPosition() {
        return resetPosition;
    }

    @Override
    public final void step(boolean hold, int stepIndex, int stepCount) {
        int inContact = 0;
        prepareStep();
        // Any change of flight mode clears the flight controller's accumulated state, so it does
        // not carry over between modes.
        if (getActiveFlightMode() != flightMode) {
            flightMode = getActiveFlightMode();
            flightController.reset();
        }
        ContactState contact;
        if ((contact = ContactManager.getInstance().getContact(this)) != null && contact.active) {
            inContact = 1;
            if (contact.changed) {
                // The velocity component into the contact normal is compared with crashSpeed
                // scaled by the contact's crashFactor. Exceeding it counts as a crash, and this
                // happens once per contact change.
                if (!crashed
                        && velocity.dot(contact.force) < -params.crashSpeed * contact.crashFactor * contact.force.length()) {
                    // Hard impact: turn the body over before crashing.
                    float m01 = orientation.m01();
                    // Column 1 becomes column 2, and column 2 becomes the negated column 1. This
                    // is a 90° turn about the body X axis that keeps the matrix a proper rotation.
                    float m11 = orientation.m11();
                    float m21 = orientation.m21();
                    orientation.m01(orientation.m02());
                    orientation.m11(orientation.m12());
                    orientation.m21(orientation.m22());
                    orientation.m02(-m01);
                    orientation.m12(-m11);
                    orientation.m22(-m21);
                    crash(0);
                }
                Application.getInstance().getMainView().setCrashState(crashed);
                float forceLength;
                float acceleration;
                float gLoad;
                // The contact force is expressed in g and clamped to [0.2, 10]. For example, 49 N
                // on 1 kg is 49 m/s², which is 5 g.
                if ((gLoad = (acceleration = (forceLength = contact.force.length()) / mass) / 9.81F) > 10.0F) {
                    gLoad = 10.0F;
                }
                if (gLoad < 0.2F) {
                    gLoad = 0.2F;
                }
                // Spin factor is 1 + 30 * |bodyVelocity|. It is capped at 100, or at 10 once
                // crashed. The contact stiffness is gLoad divided by this, so faster motion gives
                // a softer contact.
                float spinFactor = 1.0F + 30.0F * bodyVelocity.length();
                if (!crashed) {
                    if (spinFactor > 100.0F) {
                        spinFactor = 100.0F;
                    }
                } else if (spinFactor > 10.0F) {
                    spinFactor = 10.0F;
                }
                float stiffness = gLoad / spinFactor;
                // Contact impulses are limited to 1000 m/s² of acceleration. Force and torque are
                // scaled by the same factor, so their ratio is preserved.
                if (acceleration > 1000.0F) {
                    contact.force.mul(1000.0F / acceleration);
                    contact.torque.mul(1000.0F / acceleration);
                }
                int stuckCount = contact.stuckCount;
                Settings.getInstance();
                float pushLength;
                // After staying stuck for a while the body is pushed out along the contact force.
                if (stuckCount >= 300 && (pushLength = contact.force.length()) > 0.0F) {
                    position.addX(contact.force.getX() * contact.pushOut / pushLength);
                    position.addY(contact.force.getY() * contact.pushOut / pushLength);
                    position.addZ(contact.force.getZ() * contact.pushOut / pushLength);
                }
                // The 6x6 system is rebuilt and LU-factored only when the contact changed. On
                // later steps the stored factorization is reused, and only the right-hand side
                // below is new.
                contactMatrix.setZero();
                // With tangential motion, both normal and tangential terms are added. Otherwise
                // only the normal terms are used.
                if (ContactMath.hasTangentialMotion(contact.force, velocity)) {
                    ContactMath.addLinearTerms(contactMatrix, timeStep, mass, contact.linearNormal,
                            contact.linearTangent, stiffness);
                    ContactMath.addCouplingTerms(contactMatrix, timeStep, contact.couplingNormal,
                            contact.couplingTangent, orientation, stiffness);
                    ContactMath.addReverseCouplingTerms(contactMatrix, timeStep, contact.reverseCouplingNormal,
                            contact.reverseCouplingTangent, orientation, stiffness);
                    ContactMath.addAngularTerms(contactMatrix, timeStep, contact.angularNormal,
                            contact.angularTangent, orientation, inertia, stiffness);
                } else {
                    ContactMath.addNormalLinearTerms(contactMatrix, timeStep, mass, contact.linearNormal, stiffness);
                    ContactMath.addNormalCouplingTerms(contactMatrix, timeStep, contact.couplingNormal, orientation,
                            stiffness);
                    ContactMath.addNormalReverseCouplingTerms(contactMatrix, timeStep, contact.reverseCouplingNormal,
                            orientation, stiffness);
                    ContactMath.addNormalAngularTerms(contactMatrix, timeStep, contact.angularNormal, orientation,
                            inertia, stiffness);
                }
                contact.changed = false;
                contactMatrix.LUD(contactLu, contactPermutation);
            }
            // Rows 0 to 2 hold momentum plus the contact impulse, force * timeStep. Rows 3 to 5
            // hold the angular counterpart. The solution gives the new velocity in slots 0 to 2
            // and the angular velocity in slots 3 to 5.
            contactRhs.setValue(0, mass * velocity.getX() + timeStep * contact.force.getX());
            contactRhs.setValue(1, mass * velocity.getY() + timeStep * contact.force.getY());
            contactRhs.setValue(2, mass * velocity.getZ() + timeStep * contact.force.getZ());
            ContactMath.addAngularRhs(contactRhs, timeStep, angularVelocity, contact.torque, orientation, inertia);
            contactSolution.LUDBackSolve(contactLu, contactRhs, contactPermutation);
            velocity.setX(contactSolution.getValue(0));
            velocity.setY(contactSolution.getValue(1));
            velocity.setZ(contactSolution.getValue(2));
            angularVelocity.setX(contactSolution.getValue(3));
            angularVelocity.setY(contactSolution.getValue(4));
            angularVelocity.setZ(contactSolution.getValue(5));
            updateBodyVelocity();
            float horizontalSpeedSquared;
            // Below 0.1 m/s of horizontal body speed, and while not crashed, yaw spin is zeroed
            // and heading hold is cleared, so the body does not creep round on the ground.
            if ((horizontalSpeedSquared = bodyVelocity.getX() * bodyVelocity.getX()
                    + bodyVelocity.getZ() * bodyVelocity.getZ()) < 0.01 && !crashed) {
                angularVelocity.setY(0.0F);
                gyro.resetHeadingHold();
            }
            updateAngularState();
            // Below about 0.055 m/s (0.003 squared), horizontal body motion is removed entirely
            // and the world velocity is rebuilt from it.
            if (horizontalSpeedSquared < 0.003 && !crashed) {
                bodyVelocity.setX(0.0F);
                bodyVelocity.setZ(0.0F);
                toWorld(velocity, bodyVelocity);
            }
        }
        // Controls are updated even while settling, so the stick state stays current.
        controls.update(true);
        motorsOff = false;
        // While settling, hold keeps the counter at 300. Each settle step resets the body and
        // returns before any forces are applied.
        if (settleSteps > 0) {
            if (hold) {
                settleSteps = 300;
            } else {
                settleSteps--;
            }
            reset();
            return;
        }
        flightTime += this.timeStep;
        if (!remote) {
            Trainer.getInstance().onStep();
        }
        if (!remote) {
            WindField.getInstance().getWind(wind);
            toBody(bodyWind, wind);
        }
        fuselage.computeForces(fuselageForce, fuselageTorque, wind, false,
                0.1667F * (rotorSpeed1 + rotorSpeed2 + rotorSpeed3 + rotorSpeed4 + rotorSpeed5 + rotorSpeed6),
                motorsOff);
        stabilizer1.computeForces(stabilizer1Force, stabilizer1Torque, wind);
        stabilizer2.computeForces(stabilizer2Force, stabilizer2Torque, wind);
        // Modes 0 and 1 derive throttle from a climb-rate controller, and modes 2 and 3 use the
        // stick throttle directly. Any other mode, including the negative modes from
        // getActiveFlightMode, cuts the motors.
        if (flightMode != 0 && flightMode != 1) {
            if (flightMode != 2 && flightMode != 3) {
                throttle = 0.0F;
                motorsOff = true;
            } else {
                throttle = controls.getThrottle();
                if (throttle <= 0.0F) {
                    motorsOff = true;
                }
            }
        } else {
            // Throttle stick commands a climb rate, with a dead band around centre.
            float stick;
            float climbInput;
            // The throttle stick is mapped to [-1, 1], with a ±0.1 dead band. Outside the band the
            // range is rescaled so the output still reaches ±1. For example, throttle 0.8 gives a
            // stick of 0.6, which becomes (0.6 - 0.1) / 0.9 ≈ 0.56.
            if (Math.abs(stick = 2.0F * (controls.getThrottle() - 0.5F)) < 0.1) {
                climbInput = 0.0F;
            } else if (stick > 0.0F) {
                climbInput = (stick - 0.1F) / 0.9F;
            } else {
                climbInput = (stick + 0.1F) / 0.9F;
            }
            float climbRate;
            // Mode 0 scales by climb and descent rate limits. Mode 1 scales by throttle up and
            // down limits instead.
            if (flightMode == 0) {
                if (climbInput > 0.0F) {
                    climbRate = climbInput * params.flightControl.maxClimbRate;
                } else {
                    climbRate = climbInput * params.flightControl.maxDescentRate;
                }
            } else if (climbInput > 0.0F) {
                climbRate = climbInput * params.flightControl.maxThrottleUp;
            } else {
                climbRate = climbInput * params.flightControl.maxThrottleDown;
            }
            // The controller output is clamped to [-1, 1] here. Negative values are clipped to 0
            // further down, before mixing.
            throttle = flightController.getThrottleOutput(climbRate);
            if (throttle > 1.0F) {
                throttle = 1.0F;
            }
            if (throttle < -1.0F) {
                throttle = -1.0F;
            }
        }
        float roll = controls.getRoll();
        float pitch = controls.getPitch();
        float yaw = controls.getYaw();
        // With a negative mode, or when resting on contact with no throttle, the stick commands
        // are ignored so the body does not tip over on the ground.
        if (flightMode < 0 || throttle <= 0.0F && inContact != 0) {
            roll = 0.0F;
            pitch = 0.0F;
            yaw = 0.0F;
        }
        gyro.stabilizeRoll(roll * params.rollInputScale, pitch * params.pitchInputScale, yaw);
        // Mode 3 applies roll and pitch rate hold only while airborne. On contact the hold state
        // is cleared instead.
        if (flightMode == 3) {
            if (gyro.isRollHoldEnabled()) {
                if (inContact == 0) {
                    roll = gyro.stabilizeRoll(-angularVelocity.getZ(), roll, controls.getGyroGain());
                } else {
                    gyro.resetRollHold();
                }
            }
            if (gyro.isPitchHoldEnabled()) {
                if (inContact == 0) {
                    pitch = gyro.stabilizePitch(angularVelocity.getX(), pitch, controls.getGyroGain());
                } else {
                    gyro.resetPitchHold();
                }
            }
        }
        // Mode 0 turns the stick into velocity targets. The controller targets are clamped to ±1.
        // asin of m10 and m12 gives the current roll and pitch angles.
        if (flightMode == 0 && inContact == 0) {
            float rollSpeed = params.flightControl.positionGain * roll;
            float pitchSpeed = params.flightControl.positionGain * pitch;
            flightController.setTargets(rollSpeed, pitchSpeed, roll, pitch);
            float rollTarget;
            if ((rollTarget = flightController.getRollTarget(bodyVelocity)) > 1.0F) {
                rollTarget = 1.0F;
            }
            if (rollTarget < -1.0F) {
                rollTarget = -1.0F;
            }
            float pitchTarget;
            if ((pitchTarget = flightController.getPitchTarget(bodyVelocity)) > 1.0F) {
                pitchTarget = 1.0F;
            }
            if (pitchTarget < -1.0F) {
                pitchTarget = -1.0F;
            }
            // The controller output is divided by maxRotorSpeed and mixScale, because mixScale is
            // multiplied back in when the rotor commands are formed.
            roll = flightController.getRollFromTarget(rollTarget, -FastMath.asin(orientation.m10()),
                    -angularVelocity.getZ()) / params.maxRotorSpeed / params.mixScale;
            pitch = flightController.getPitchFromTarget(pitchTarget, -FastMath.asin(orientation.m12()),
                    angularVelocity.getX()) / params.maxRotorSpeed / params.mixScale;
        }
        if (flightMode == 1) {
            roll = flightController.getRollOutput(roll, -FastMath.asin(orientation.m10()), -angularVelocity.getZ())
                    / params.maxRotorSpeed / params.mixScale;
            pitch = flightController.getPitchOutput(pitch, -FastMath.asin(orientation.m12()), angularVelocity.getX())
                    / params.maxRotorSpeed / params.mixScale;
        }
        // Mode 2 holds the attitude angles set by the stick through the PID attitude controller.
        if (flightMode == 2) {
            attitudeController.setTargets(roll, pitch);
            roll = attitudeController.getRollOutput(-FastMath.asin(orientation.m10()), -angularVelocity.getZ());
            pitch = attitudeController.getPitchOutput(-FastMath.asin(orientation.m12()), angularVelocity.getX());
        }
        toWorldPoint(rotorWorldPosition1, params.rotorPosition1);
        gravityForce.setX(0.0F);
        gravityForce.setY(-params.mass * 9.81F);
        gravityForce.setZ(0.0F);
        gyro.stabilizePitch(angularVelocity.getY(), controls.getGyroGain(), rotorSpeed1);
        // During a crash the countdown runs once per step. When it reaches zero, the body is reset
        // and this step ends without applying forces.
        if (crashed && crashCountdown > 0) {
            crashCountdown--;
            if (crashCountdown == 0) {
                reset();
                return;
            }
        }
        float yawCommand = 0.0F;
        float rollCommand = 0.0F;
        float pitchCommand = 0.0F;
        // After this clamp throttle is never negative, so the branch below always runs.
        if (throttle < 0.0F) {
            throttle = 0.0F;
        }
        if (throttle >= 0.0F) {
            yawCommand = gyro.getYawCommand(angularVelocity.getY(), controls.getGyroGain()) * params.mixScale;
            tailSaturation = gyro.getTailSaturation();
            // Roll and pitch authority is scaled by hoverThrottle, so their strength follows the
            // thrust level at hover.
            rollCommand = roll * params.mixScale * hoverThrottle;
            pitchCommand = pitch * params.mixScale * hoverThrottle;
        }
        // A crashed body gets no rotor force or torque, and the rotors are not updated.
        if (crashed) {
            rotorForce.setZero();
            rotorTorque.setZero();
        } else if (alternateMixing) {
            rotorSpeed1 = rotor1.update(throttle + yawCommand - rollCommand + pitchCommand, 1.0F, bodyWind,
                    flightMode < 0);
            rotor1.getForceAndTorque(rotorForce, rotorTorque);
            rotorTorque.mulY(-1.0F);
            rotorTorque.getY();
            rotorSpeed2 = rotor2.update(throttle - yawCommand - rollCommand - pitchCommand, 1.0F, bodyWind,
                    flightMode < 0);
            rotor2.getForceAndTorque(tmpForce, tmpTorque);
            tmpTorque.getY();
            rotorForce.add(tmpForce);
            rotorTorque.add(tmpTorque);
            rotorSpeed3 = rotor3.update(throttle + (yawCommand - pitchCommand - pitchCommand), 1.0F, bodyWind,
                    flightMode < 0);
            rotor3.getForceAndTorque(tmpForce, tmpTorque);
            tmpTorque.mulY(-1.0F);
            tmpTorque.getY();
            rotorForce.add(tmpForce);
            rotorTorque.add(tmpTorque);
            rotorSpeed4 = rotor4.update(throttle + (-yawCommand + rollCommand - pitchCommand), 1.0F, bodyWind,
                    flightMode < 0);
            rotor4.getForceAndTorque(tmpForce, tmpTorque);
            tmpTorque.getY();
            rotorForce.add(tmpForce);
            rotorTorque.add(tmpTorque);
            rotorSpeed5 = rotor5.update(throttle + (yawCommand + rollCommand + pitchCommand), 1.0F, bodyWind,
                    flightMode < 0);
            rotor5.getForceAndTorque(tmpForce, tmpTorque);
            tmpTorque.mulY(-1.0F);
            tmpTorque.getY();
            rotorForce.add(tmpForce);
            rotorTorque.add(tmpTorque);
            rotorSpeed6 = rotor6.update(throttle + (-yawCommand + pitchCommand + pitchCommand), 1.0F, bodyWind,
                    flightMode < 0);
            rotor6.getForceAndTorque(tmpForce, tmpTorque);
            tmpTorque.getY();
            rotorForce.add(tmpForce);
            rotorTorque.add(tmpTorque);
        } else {
            rotorSpeed1 = rotor1.update(throttle + (yawCommand - rollCommand), 1.0F, bodyWind, flightMode < 0);
            rotor1.getForceAndTorque(rotorForce, rotorTorque);
            rotorTorque.mulY(-1.0F);
            rotorTorque.getY();
            rotorSpeed2 = rotor2.update(throttle + (-yawCommand - rollCommand - pitchCommand), 1.0F, bodyWind,
                    flightMode < 0);
            rotor2.getForceAndTorque(tmpForce, tmpTorque);
            tmpTorque.getY();
            rotorForce.add(tmpForce);
            rotorTorque.add(tmpTorque);
            rotorSpeed3 = rotor3.update(throttle + (yawCommand + rollCommand - pitchCommand), 1.0F, bodyWind,
                    flightMode < 0);
            rotor3.getForceAndTorque(tmpForce, tmpTorque);
            tmpTorque.mulY(-1.0F);
            tmpTorque.getY();
            rotorForce.add(tmpForce);
            rotorTorque.add(tmpTorque);
            rotorSpeed4 = rotor4.update(throttle + (-yawCommand + rollCommand), 1.0F, bodyWind, flightMode < 0);
            rotor4.getForceAndTorque(tmpForce, tmpTorque);
            tmpTorque.getY();
            rotorForce.add(tmpForce);
            rotorTorque.add(tmpTorque);
            rotorSpeed5 = rotor5.update(throttle + (yawCommand + rollCommand + pitchCommand), 1.0F, bodyWind,
                    flightMode < 0);
            rotor5.getForceAndTorque(tmpForce, tmpTorque);
            tmpTorque.mulY(-1.0F);
            tmpTorque.getY();
            rotorForce.add(tmpForce);
            rotorTorque.add(tmpTorque);
            rotorSpeed6 = rotor6.update(throttle + (-yawCommand - rollCommand + pitchCommand), 1.0F, bodyWind,
                    flightMode < 0);
            rotor6.getForceAndTorque(tmpForce, tmpTorque);
            tmpTorque.getY();
            rotorForce.add(tmpForce);
            rotorTorque.add(tmpTorque);
        }
        totalForce.setZero();
        totalTorque.setZero();
        Iterator iterator;
        // A value of true in the map marks a rigid attachment. Other attachments contribute only
        // when they are LooseAttachment. The forces stay in world frame, while the torque is
        // converted to body frame.
        if (!crashed && (iterator = attachments.keySet().iterator()).hasNext()) {
            attachmentForce.setZero();
            attachmentTorque.setZero();
            while (iterator.hasNext()) {
                Attachment attachment = (Attachment) iterator.next();
                if ((Boolean) attachments.get(attachment)) {
                    attachment.addRigidForces(attachmentForce, attachmentTorque);
                    continue;
                }
                if (attachment instanceof LooseAttachment) {
                    ((LooseAttachment) attachment).addLooseForces(attachmentForce, attachmentTorque);
                }
            }
            totalForce.set(attachmentForce);
            toBody(totalTorque, attachmentTorque);
        }
        toWorld(worldForce, stabilizer1Force);
        totalForce.add(worldForce);
        toWorld(worldStabilizer2Force, stabilizer2Force);
        totalForce.add(worldStabilizer2Force);
        // Fuselage force and torque count only when airborne. On contact the contact solve already
        // governs the motion.
        if (inContact == 0) {
            toWorld(worldFuselageForce, fuselageForce);
            totalForce.add(worldFuselageForce);
        }
        // Airspeed is body velocity minus body wind. fuselageForce is reused here as scratch
        // output from the drag model.
        if (dragModel != null) {
            tmpForce.set(bodyWind);
            tmpForce.mul(-1.0F);
            tmpForce.add(getBodyVelocity());
            dragModel.computeForce(fuselageForce, tmpForce);
            toWorld(worldFuselageForce, fuselageForce);
            totalForce.add(worldFuselageForce);
        }
        totalForce.add(this.gravityForce);
        // While on the ground, limit how hard the rotors may push into the contact.
        float rotorAlongContact;
        // On contact, the rotor force component pushing into the contact normal is limited to 12
        // g. For example, 2 kg allows about 235 N. The whole vector is scaled, so its direction is
        // kept.
        if (inContact != 0 && (rotorAlongContact = contact.force.getX() * rotorForce.getX()
                + contact.force.getY() * rotorForce.getY() + contact.force.getZ() * rotorForce.getZ()) < 0.0F) {
            float contactForceLength = contact.force.length();
            if (rotorAlongContact / contactForceLength < -12.0F * mass) {
                rotorForce.mul(-contactForceLength / rotorAlongContact * 12.0F * mass);
            }
        }
        toWorld(worldForce, rotorForce);
        totalForce.add(worldForce);
        totalTorque.add(stabilizer1Torque);
        totalTorque.add(stabilizer2Torque);
        if (rotationalDamping != null) {
            // stabilizer1Torque has already been added above, so it is reused as scratch for the
            // damping torque.
            rotationalDamping.computeTorque(stabilizer1Torque, angularVelocity, bodyVelocity);
            totalTorque.add(stabilizer1Torque);
        }
        if (inContact == 0) {
            totalTorque.add(fuselageTorque);
        }
        // Rotor roll and pitch torque act only when airborne. Yaw torque always acts.
        if (inContact == 0) {
            totalTorque.addX(rotorTorque.getX());
            totalTorque.addZ(rotorTorque.getZ());
        }
        totalTorque.addY(rotorTorque.getY());
        applyForceAndTorque(totalForce, totalTorque);
    }

    @Override
    public final void loadParameters(ConfigSection section) {
        params = new HelicopterParameters();
        params.load(section);
    }

    @Override
    public final void setControlInput(InputDevice device) {
        controlInput = device;
        if (device instanceof Joystick) {
            controls.setJoystick((Joystick) device);
            ControllerDialog.forJoystick((Joystick) controlInput);
        }
    }

    @Override
    public final InputDevice getControlInput() {
        return controlInput;
    }

    @Override
    public final void resetControlInput() {
        if (controlInput != null) {
            controlInput.reset();
        }
    }

    @Override
    public final String getStatusText() {
        StatusLabels labels = visual.getSimulation().getLocalization().getStatusLabels();
        if (replay != null) {
            switch (visual.getSimulation().getInfoMode()) {
                case 0:
                case 2:
                    // 0.159… is 1/(2π), which turns the angular value into Hz. The factor 30/π
                    // converts rad/s to rpm, and 3.6 converts m/s to km/h.
                    return String.format("%s: %5.1fm - %s: %4.1fm/s - %s: %4.1fkm/h - %s: %4.1fkm/h  %s: %5.1fHz : %4.0f %s",
                            labels.altitudeLabel, Float.valueOf(position.getY()), labels.climbRateLabel,
                            Float.valueOf(velocity.getY()), labels.groundSpeedLabel,
                            Double.valueOf(3.6 * Math.sqrt(velocity.getX() * velocity.getX()
                                    + velocity.getZ() * velocity.getZ())),
                            labels.windSpeedLabel, Double.valueOf(wind.length() * 3.6), labels.frequencyLabel,
                            Double.valueOf(0.15915494309189535 * replay.getYaw() * params.controlRate),
                            Double.valueOf(replay.getRotorSpeedAxis() * params.nominalRotorSpeed * 30.0F
                                    / 3.141592653589793),
                            labels.rpmUnit);
                case 1:
                    return String.format("%s: x: %7.1f   y: %7.1f    z: %7.1f ", labels.positionLabel,
                            Float.valueOf(position.getX()), Float.valueOf(position.getY()),
                            Float.valueOf(position.getZ()));
                default:
                    return "";
            }
        }
        // Timer mode takes priority over the info mode, but only when no replay is running.
        if (timerMode) {
            return String.format("%s. %s: %5.1fs", labels.timerTitle, labels.timeLabel, Float.valueOf(flightTime));
        }
        switch (visual.getSimulation().getInfoMode()) {
            case 0:
                return String.format("%s: % 5.1fm - %s: % 4.1fm/s - %s: %4.1fkm/h - %s: %4.1fkm/h : %4.0f %s : %4.0f %s : %4.0f %s : %4.0f %s : %4.0f %s : %4.0f %s",
                        labels.altitudeLabel, Float.valueOf(position.getY()), labels.climbRateLabel,
                        Float.valueOf(velocity.getY()), labels.groundSpeedLabel,
                        Double.valueOf(3.6 * Math.sqrt(velocity.getX() * velocity.getX()
                                + velocity.getZ() * velocity.getZ())),
                        labels.windSpeedLabel, Double.valueOf(wind.length() * 3.6),
                        Double.valueOf(rotorSpeed1 * 30.0F / 3.141592653589793), labels.rpmUnit,
                        Double.valueOf(rotorSpeed2 * 30.0F / 3.141592653589793), labels.rpmUnit,
                        Double.valueOf(rotorSpeed3 * 30.0F / 3.141592653589793), labels.rpmUnit,
                        Double.valueOf(rotorSpeed4 * 30.0F / 3.141592653589793), labels.rpmUnit,
                        Double.valueOf(rotorSpeed5 * 30.0F / 3.141592653589793), labels.rpmUnit,
                        Double.valueOf(rotorSpeed6 * 30.0F / 3.141592653589793), labels.rpmUnit);
            case 1:
                return String.format("%s: x: %7.1f   y: %7.1f    z: %7.1f ", labels.positionLabel,
                        Float.valueOf(position.getX()), Float.valueOf(position.getY()),
                        Float.valueOf(position.getZ()));
            case 2:
                {
                    TrackedObject tracked;
                    if ((tracked = Application.getInstance().getMainView().getTrackedObject()) != null) {
                        Vector3f trackedPosition = tracked.getPosition();
                        return String.format("%s: x: %7.4f   y: %7.4f    z: %7.4f ", labels.selectionLabel,
                                Float.valueOf(trackedPosition.getX()), Float.valueOf(trackedPosition.getY()),
                                Float.valueOf(trackedPosition.getZ()));
                    }
                    return "";
                }
            default:
                return "";
        }
    }

    @Override
    public final float getAdjustment() {
        return adjustment;
    }

    @Override
    public final void setAdjustment(float value) {
        adjustment = value;
    }

    @Override
    public final void onPause() {}

    @Override
    public final void forceCrash() {
        crash(0);
    }

    @Override
    public final boolean isCrashed() {
        return crashed;
    }

    @Override
    public final Controls getControls() {
        return controls;
    }

    @Override
    public final void saveExpoSettings() {
        new ConfigFile(configName).writeExpoSettings(controls, params.maxRotorSpeed);
    }

    @Override
    protected final void applyReplayState() {
        Matrix3f recordedOrientation = replay.getOrientation();
        orientation.set(0, 0, recordedOrientation.m00());
        orientation.set(0, 1, recordedOrientation.m01());
        orientation.set(0, 2, recordedOrientation.m02());
        orientation.set(1, 0, recordedOrientation.m10());
        orientation.set(1, 1, recordedOrientation.m11());
        orientation.set(1, 2, recordedOrientation.m12());
        orientation.set(2, 0, recordedOrientation.m20());
        orientation.set(2, 1, recordedOrientation.m21());
        orientation.set(2, 2, recordedOrientation.m22());
        // The recorded matrix is re-orthonormalised so that rounding in the stored values does not
        // skew the rotation.
        ContactMath.orthonormalize(orientation);
        Point3f recordedPosition = replay.getPosition();
        position.set(recordedPosition);
        Vector3f recordedVelocity = replay.getVelocity();
        velocity.set(recordedVelocity);
        wind.set(replay.getWind());
        rotorSpeed1 = params.nominalRotorSpeed * replay.getRelativeRotorSpeed();
        rotorSpeed2 = rotorSpeed1;
        rotorSpeed3 = rotorSpeed1;
        rotorSpeed4 = rotorSpeed1;
        rotorSpeed5 = rotorSpeed1;
        rotorSpeed6 = rotorSpeed1;
        stallRateForSound = replay.getStallRateForSound();
        stallRateForDisplay = replay.getStallRateForDisplay();
        tailSaturation = replay.getTailSaturation();
        getSmokeEmitter().setSmoke(replay.getSmoke());
        // A replay can set the crashed state but never clears it here.
        if (replay.isCrashed() && !crashed) {
            visual.setState(2);
            crashed = true;
        }
        controlInput.setPitch(replay.getPitch());
        controlInput.setNick(replay.getNick());
        controlInput.setRoll(replay.getRoll());
        controlInput.setYaw(replay.getYaw());
    }

    @Override
    protected final boolean readRemoteStatus(long time, long frameTime) {
        boolean updated = false;
        if (connection != null) {
            try {
                // Exceptions from reading are swallowed. In that case the method returns whatever
                // `updated` held at that point.
                statusReader.read(remoteStatus, time);
                if (updated = statusReader.hasUpdate()) {
                    remoteTimestamp = statusReader.getTimestamp();
                    // A positive value signals a crash. If a positive value drops below the
                    // previous one, a new crash has started, so the body is reset first.
                    if (remoteStatus.isCrashingAndSmoke > 0.0F && !crashed) {
                        visual.setState(2);
                        crashed = true;
                    }
                    if (remoteStatus.isCrashingAndSmoke > 0.0F && remoteStatus.isCrashingAndSmoke < lastCrashSmoke) {
                        reset();
                    }
                    lastCrashSmoke = remoteStatus.isCrashingAndSmoke;
                    // Non-positive values carry the smoke level instead of a crash.
                    if (remoteStatus.isCrashingAndSmoke <= 0.0F) {
                        getSmokeEmitter().setSmoke(-remoteStatus.isCrashingAndSmoke * 10.0F);
                    } else {
                        getSmokeEmitter().setSmoke(0.0F);
                    }
                    orientation.set(0, 0, remoteStatus.rot00);
                    orientation.set(0, 1, remoteStatus.rot01);
                    orientation.set(0, 2, remoteStatus.rot02);
                    orientation.set(1, 0, remoteStatus.rot10);
                    orientation.set(1, 1, remoteStatus.rot11);
                    orientation.set(1, 2, remoteStatus.rot12);
                    orientation.set(2, 0, remoteStatus.rot20);
                    orientation.set(2, 1, remoteStatus.rot21);
                    orientation.set(2, 2, remoteStatus.rot22);
                    ContactMath.orthonormalize(orientation);
                    position.setX(remoteStatus.posX);
                    position.setY(remoteStatus.posY);
                    position.setZ(remoteStatus.posZ);
                    velocity.setX(remoteStatus.velX);
                    velocity.setY(remoteStatus.velY);
                    velocity.setZ(remoteStatus.velZ);
                    rotorSpeed1 = params.nominalRotorSpeed * remoteStatus.relativeOmegaRotor;
                    rotorSpeed2 = rotorSpeed1;
                    rotorSpeed3 = rotorSpeed1;
                    rotorSpeed4 = rotorSpeed1;
                    rotorSpeed5 = rotorSpeed1;
                    rotorSpeed6 = rotorSpeed1;
                    stallRateForSound = remoteStatus.stallRateForSound;
                    stallRateForDisplay = remoteStatus.stallRateForDisplay;
                    tailSaturation = remoteStatus.tailSaturationForDisplay;
                    controlInput.setPitch(remoteStatus.pitch);
                    controlInput.setNick(remoteStatus.nick);
                    controlInput.setRoll(remoteStatus.roll);
                    controlInput.setYaw(remoteStatus.yaw);
                }
            } catch (Exception e) {}
        }
        return updated;
    }

    @Override
    public final void sendStatus(long time) {
        long now;
        if (NetworkSession.getInstance().isConnected()
                && (now = Math.round(1e-06 * time)) >= lastSendTime + NetworkSession.getInstance().getSendInterval()) {
            statusMessage.rot00 = orientation.get(0, 0);
            statusMessage.rot01 = orientation.get(0, 1);
            statusMessage.rot02 = orientation.get(0, 2);
            statusMessage.rot10 = orientation.get(1, 0);
            statusMessage.rot11 = orientation.get(1, 1);
            statusMessage.rot12 = orientation.get(1, 2);
            statusMessage.rot20 = orientation.get(2, 0);
            statusMessage.rot21 = orientation.get(2, 1);
            statusMessage.rot22 = orientation.get(2, 2);
            statusMessage.posX = position.getX();
            statusMessage.posY = position.getY();
            statusMessage.posZ = position.getZ();
            statusMessage.velX = velocity.getX();
            statusMessage.velY = velocity.getY();
            statusMessage.velZ = velocity.getZ();
            statusMessage.efX = 0.0F;
            statusMessage.efY = 0.0F;
            statusMessage.efZ = 0.0F;
            // Both rotor fields carry the same mean relative speed. 0.1667 is about 1/6.
            statusMessage.relativeOmegaRotor = 0.1667F
                    * (rotorSpeed1 + rotorSpeed2 + rotorSpeed3 + rotorSpeed4 + rotorSpeed5 + rotorSpeed6)
                    / params.nominalRotorSpeed;
            statusMessage.relativeOmegaRotorAxis = 0.1667F
                    * (rotorSpeed1 + rotorSpeed2 + rotorSpeed3 + rotorSpeed4 + rotorSpeed5 + rotorSpeed6)
                    / params.nominalRotorSpeed;
            statusMessage.stallRateForSound = stallRateForSound;
            statusMessage.stallRateForDisplay = stallRateForDisplay;
            statusMessage.tailSaturationForSound = 0.0F;
            statusMessage.tailSaturationForDisplay = tailSaturation;
            if (crashed) {
                statusMessage.isCrashing = 1.0F;
            } else {
                statusMessage.isCrashing = 0.0F;
            }
            statusMessage.isCrashing -= 0.1F * getDisplayedRotorSpeed(false);
            // The collective is kept just inside ±1 before sending.
            float collective = Math.max(-0.9999F, Math.min(0.9999F, controls.getStickState().getPitch()));
            statusMessage.pitch = collective;
            statusMessage.nick = controls.getStickState().getNick();
            statusMessage.roll = controls.getStickState().getRoll();
            statusMessage.yaw = controls.getStickState().getYaw();
            statusMessage.time = time;
            NetworkSession.getInstance().send(statusMessage);
            lastSendTime = now;
        }
    }

    @Override
    public final float getAverageRotorSpeed() {
        // This is the plain mean of the six rotor speeds.
        return 0.16666667F * (rotorSpeed1 + rotorSpeed2 + rotorSpeed3 + rotorSpeed4 + rotorSpeed5 + rotorSpeed6);
    }

    @Override
    public final float getRotorSpeedRatio(int index) {
        // The index is 1-based. Any value outside 2 to 6, including 0, reports rotor1.
        switch (index) {
            case 2:
                return rotorSpeed2 / params.nominalRotorSpeed;
            case 3:
                return rotorSpeed3 / params.nominalRotorSpeed;
            case 4:
                return rotorSpeed4 / params.nominalRotorSpeed;
            case 5:
                return rotorSpeed5 / params.nominalRotorSpeed;
            case 6:
                return rotorSpeed6 / params.nominalRotorSpeed;
            default:
                return rotorSpeed1 / params.nominalRotorSpeed;
        }
    }

    @Override
    public final float getRotorSpeedFraction() {
        return (rotorSpeed1 + rotorSpeed2 + rotorSpeed3 + rotorSpeed4 + rotorSpeed5 + rotorSpeed6) * 0.1667F
                / params.maxRotorSpeed;
    }

    @Override
    public final float getEngineLoad() {
        return (rotorSpeed1 + rotorSpeed2 + rotorSpeed3 + rotorSpeed4 + rotorSpeed5 + rotorSpeed6) * 0.1667F
                / params.maxRotorSpeed;
    }

    @Override
    public final float getStallRateForSound() {
        return stallRateForSound;
    }

    @Override
    public final float getStallRateForDisplay() {
        return stallRateForDisplay;
    }

    @Override
    public final void setConnection(RemoteConnection connection) {
        this.connection = connection;
        if (connection == null) {
            statusReader = null;
            return;
        }
        statusReader = new RemoteStatusReader(connection);
    }

    @Override
    public final void applyAssistSettings() {
        if (!remote) {
            if (!Trainer.getInstance().isActive()) {
                controls.setHoverAssist(false);
                controls.setPositionAssist(false);
                controls.setRollAssist(false);
                controls.setPitchAssist(false);
                controls.setYawAssist(false);
                return;
            }
            controls.setHoverAssist(Trainer.getInstance().isHoverAssist());
            controls.setPositionAssist(Trainer.getInstance().isPositionAssist());
            controls.setRollAssist(Trainer.getInstance().isRollAssist());
            controls.setPitchAssist(Trainer.getInstance().isPitchAssist());
            controls.setYawAssist(Trainer.getInstance().isYawAssist());
        }
    }

    @Override
    public final float getMaxRpm() {
        // 9.549 is 30/π, which converts rad/s to rpm.
        return 9.549296F * params.maxRotorSpeed;
    }

    @Override
    public final float getMaxBladeAngle() {
        // This converts the upper blade angle limit from radians to degrees.
        return params.angleLimits[1] * 180.0F / 3.1415927F;
    }

    @Override
    public final float getSecondaryAngle() {
        return 0.0F;
    }

    @Override
    public final float getTailSaturation() {
        return tailSaturation;
    }

    @Override
    public final float getViewDistance() {
        return viewDistance;
    }

    @Override
    public final float getViewHeight() {
        return viewHeight;
    }

    @Override
    public final float getViewAngle() {
        return viewAngle;
    }

    @Override
    public final void getPosition(Tuple3f target) {
        target.set(position);
    }

    @Override
    public final boolean isViewOptionEnabled() {
        return ViewOptions.getInstance().isEnabled();
    }

    @Override
    public final void addAttachment(Attachment attachment, boolean rigid) {
        // The first registration wins. A repeat add keeps the original rigid flag.
        if (attachments.containsKey(attachment)) {
            return;
        }
        attachments.put(attachment, rigid);
    }

    @Override
    public final void removeAttachment(Attachment attachment) {
        if (attachments.containsKey(attachment)) {
            attachments.remove(attachment);
        }
    }

    private void initMarkers() {
        float scale = geometry.getScale();
        // markerNames and markerPositions must have the same length. Points are scaled by the
        // geometry scale, so markers follow the model size.
        int size = params.markerNames.size();
        markerPoints = new Point3f[size];
        markerNames = new String[size];
        for (int i = 0; i < size; i++) {
            markerNames[i] = (String) params.markerNames.get(i);
            markerPoints[i] = new Point3f(((Point3f) params.markerPositions.get(i)).getX() * scale,
                    ((Point3f) params.markerPositions.get(i)).getY() * scale,
                    ((Point3f) params.markerPositions.get(i)).getZ() * scale);
        }
    }

    @Override
    public final int getMarkerCount() {
        return markerPoints.length;
    }

    @Override
    public final Point3f getMarkerPoint(int index) {
        return markerPoints[index];
    }

    @Override
    public final String getMarkerName(int index) {
        return markerNames[index];
    }

    @Override
    public final Point3f getMarkerOffset(Point3f point) {
        return new Point3f();
    }

    @Override
    public final float getGroundFriction() {
        return params.groundFriction;
    }

    @Override
    public final float getGroundRestitution() {
        return params.groundRestitution;
    }

    @Override
    public final ContactShape getContactShape() {
        float scale = visual.getScale();
        return new ContactShape(this, visual.getRotorRadius(0) * 2.0F * scale);
    }

    @Override
    public final int getRotorCount() {
        return 6;
    }

    @Override
    public final RotorContact getRotorDisc(int index) {
        float scale = visual.getScale();
        float radius = visual.getRotorRadius(index) * scale;
        float offset = visual.getRotorOffset(index);
        float[] hub;
        float[] axis;
        switch (index) {
            case 0:
                hub = params.rotorHub1;
                axis = new float[]{0.0F, 1.0F, 0.0F};
                break;
            case 1:
                hub = params.rotorHub2;
                axis = new float[]{0.0F, 1.0F, 0.0F};
                break;
            case 2:
                hub = params.rotorHub3;
                axis = new float[]{0.0F, 1.0F, 0.0F};
                break;
            case 3:
                hub = params.rotorHub4;
                axis = new float[]{0.0F, 1.0F, 0.0F};
                break;
            case 4:
                hub = params.rotorHub5;
                axis = new float[]{0.0F, 1.0F, 0.0F};
                break;
            case 5:
                hub = params.rotorHub6;
                axis = new float[]{0.0F, 1.0F, 0.0F};
                break;
            default:
                hub = params.rotorHub2;
                axis = new float[]{0.0F, 1.0F, 0.0F};
                break;
        }
        Vector3f axisVector = new Vector3f(axis[0], axis[1], axis[2]);
        // For the fixed axis (0,1,0), side is (0,0,1) and forward = axis × side is (1,0,0), which
        // gives an orthonormal frame.
        Vector3f side = new Vector3f(0.0F, -axisVector.getZ(), axisVector.getY());
        Vector3f forward;
        (forward = new Vector3f()).cross(axisVector, side);
        forward.normalize();
        axisVector.normalize();
        side.normalize();
        Vector3f center;
        (center = new Vector3f(hub)).addX(offset * axisVector.getX());
        center.addY(offset * axisVector.getY());
        center.addZ(offset * axisVector.getZ());
        center.mul(scale);
        return new RotorContact(this, center, forward, axisVector, side, radius * params.rotorContactRadiusFactor,
                false);
    }

    @Override
    public final void crash(int index) {
        // Repeated crashes are ignored until reset clears the flag.
        if (crashed) {
            return;
        }
        Statistics.getInstance().registerCrash();
        Application.getInstance().getMainView().setCrashState(true);
        // With crash reset enabled, the body resets at once and never enters the crashed state.
        if (Settings.getInstance().isCrashResetEnabled()) {
            reset();
            return;
        }
        crashed = true;
        // Reset automatically three seconds after the crash.
        crashCountdown = (int) Math.floor(3.0F / this.timeStep);
        visual.setState(2);
    }

    @Override
    public final Vector3f getExtraOffset() {
        return Vector3f.ZERO;
    }

    @Override
    public final void clearExtraForce(Vector3f target) {
        target.setZero();
    }

    @Override
    public final float getBodyRadius() {
        return params.bodyRadius;
    }

    @Override
    public final Vector3f getWind() {
        return wind;
    }

    @Override
    public final float getMass() {
        return mass;
    }

    @Override
    public final int getRotorSegments(int index) {
        return 5;
    }

    @Override
    public final int getTailRotorCount() {
        return 0;
    }

    @Override
    public final int getWingCount() {
        return 0;
    }

    @Override
    public final Vector3f getExtraForce() {
        return Vector3f.ZERO;
    }

    @Override
    public final Vector3f getExtraTorque() {
        return Vector3f.ZERO;
    }

    @Override
    public final ControlProfile getControlProfile() {
        return params.controlProfile;
    }

    @Override
    public final void spinUpRotors() {
        rotorSpeed1 = params.nominalRotorSpeed;
        rotorSpeed2 = params.nominalRotorSpeed;
        rotorSpeed3 = params.nominalRotorSpeed;
        rotorSpeed4 = params.nominalRotorSpeed;
        rotorSpeed5 = params.nominalRotorSpeed;
        rotorSpeed6 = params.nominalRotorSpeed;
    }

    @Override
    public final boolean isMulticopter() {
        return true;
    }

    @Override
    public final Vector3f getRotorWorldPosition(int index) {
        switch (index) {
            case 2:
                toWorldPoint(rotorWorldPosition2, params.rotorPosition2);
                return rotorWorldPosition2;
            case 3:
                toWorldPoint(rotorWorldPosition3, params.rotorPosition3);
                return rotorWorldPosition3;
            case 4:
                toWorldPoint(rotorWorldPosition4, params.rotorPosition4);
                return rotorWorldPosition4;
            case 5:
                toWorldPoint(rotorWorldPosition5, params.rotorPosition5);
                return rotorWorldPosition5;
            case 6:
                toWorldPoint(rotorWorldPosition6, params.rotorPosition6);
                return rotorWorldPosition6;
            default:
                toWorldPoint(rotorWorldPosition1, params.rotorPosition1);
                return rotorWorldPosition1;
        }
    }

    @Override
    public final Vector3f getRotorVelocity(int index) {
        switch (index) {
            case 2:
                getPointVelocity(rotorVelocity2, params.rotorPosition2);
                return rotorVelocity2;
            case 3:
                getPointVelocity(rotorVelocity3, params.rotorPosition3);
                return rotorVelocity3;
            case 4:
                getPointVelocity(rotorVelocity4, params.rotorPosition4);
                return rotorVelocity4;
            case 5:
                getPointVelocity(rotorVelocity5, params.rotorPosition5);
                return rotorVelocity5;
            case 6:
                getPointVelocity(rotorVelocity6, params.rotorPosition6);
                return rotorVelocity6;
            default:
                getPointVelocity(rotorVelocity1, params.rotorPosition1);
                return rotorVelocity1;
        }
    }

    @Override
    public final float getMaxPitchDegrees() {
        return 57.295776F * params.angleLimits[1];
    }

    @Override
    public final float getRotorNoiseFrequency() {
        // The rotor sum is multiplied by 10 and divided by 2π, so the result rises linearly with
        // total rotor speed.
        return (rotorSpeed1 + rotorSpeed2 + rotorSpeed3 + rotorSpeed4 + rotorSpeed5 + rotorSpeed6) * 10.0F
                / 6.2831855F;
    }

    @Override
    public final float getVerticalRotorForce() {
        return rotorForce.getY();
    }

    @Override
    public final int getEngineCount() {
        return 0;
    }

    @Override
    public final Vector3f getHomePosition() {
        return resetPosition;
    }

    @Override
    public final float[] getSoundParameters() {
        return params.soundParameters;
    }

    @Override
    public final float getSoundVolume() {
        return params.soundVolume;
    }

    @Override
    public final void applyFrame(ReplayFrame frame) {
        orientation.set(frame.orientation.m00(), frame.orientation.m01(), frame.orientation.m02(),
                frame.orientation.m10(), frame.orientation.m11(), frame.orientation.m12(), frame.orientation.m20(),
                frame.orientation.m21(), frame.orientation.m22());
        position.set(frame.position);
        velocity.set(frame.velocity);
        wind.set(frame.wind);
        rotorSpeed1 = params.nominalRotorSpeed * frame.relativeRotorSpeed;
        rotorSpeed2 = rotorSpeed1;
        rotorSpeed3 = rotorSpeed1;
        rotorSpeed4 = rotorSpeed1;
        rotorSpeed5 = rotorSpeed1;
        rotorSpeed6 = rotorSpeed1;
        stallRateForSound = frame.stallRateForSound;
        stallRateForDisplay = frame.stallRateForDisplay;
        visual.setRotorPhase(frame.rotorPhase);
        tailSaturation = frame.tailSaturation;
        // A crash level above 0.7 latches the crashed state, and anything lower clears it. Unlike
        // live replay, a frame can therefore uncrash the body.
        if (frame.crashLevel > 0.7F) {
            if (!crashed) {
                visual.setState(2);
                crashed = true;
            }
        } else {
            crashed = false;
        }
        controlInput.setPitch(frame.pitch);
        controlInput.setNick(frame.nick);
        controlInput.setRoll(frame.roll);
        controlInput.setYaw(frame.yaw);
    }

    @Override
    public final float getDisplayedRotorSpeed(boolean simulated) {
        if (simulated) {
            return getRelativeRotorSpeed(0);
        }
        return visual.getRotorSpeed();
    }

    @Override
    public final float getGearExtension() {
        return 0.0F;
    }

    @Override
    public final int getIdleUpFlightMode(int index) {
        return idleUpFlightModes[index];
    }

    @Override
    public final int getActiveFlightMode() {
        // Switch positions 1 and 2 select the stored idle-up modes. Position 3 gives -3 and any
        // other position gives -4. Negative modes cut the motors in step().
        if (ControllerDialog.getFlightModeSwitch() == 1) {
            return idleUpFlightModes[0];
        }
        if (ControllerDialog.getFlightModeSwitch() == 2) {
            return idleUpFlightModes[1];
        }
        if (ControllerDialog.getFlightModeSwitch() == 3) {
            return -3;
        }
        return -4;
    }

    @Override
    public final void setIdleUpFlightModes(int[] modes) {
        idleUpFlightModes[0] = modes[0];
        idleUpFlightModes[1] = modes[1];
    }

    @Override
    public final void saveFlightModes() {
        ConfigFile configFile;
        Element root;
        Element flightModeData;
        if ((root = (configFile = new ConfigFile(configName)).getRootElement()) != null
                && (flightModeData = root.getChild("FlightModeData")) != null) {
            Element idleUp1;
            if ((idleUp1 = flightModeData.getChild("FlightModeIndexIdleUp1")) != null) {
                idleUp1.setText(String.valueOf(idleUpFlightModes[0]));
            }
            Element idleUp2;
            if ((idleUp2 = flightModeData.getChild("FlightModeIndexIdleUp2")) != null) {
                idleUp2.setText(String.valueOf(idleUpFlightModes[1]));
            }
        }
        // The file is saved even when the FlightModeData elements are absent, and then it is
        // written back unchanged.
        configFile.save();
    }

    @Override
    public final void saveControlSettings() {
        new ConfigFile(configName).writeControlSettings(controls);
    }

    @Override
    public final int getPayloadCount() {
        return 0;
    }

    @Override
    public final Vector3f getRotorBodyVelocity(int index) {
        // The index is ignored. This always converts rotorVelocity1 as last filled by
        // getRotorVelocity.
        toBody(rotorBodyVelocity, rotorVelocity1);
        return rotorBodyVelocity;
    }

    @Override
    public final Vector3f getCableAnchor() {
        return null;
    }
}
