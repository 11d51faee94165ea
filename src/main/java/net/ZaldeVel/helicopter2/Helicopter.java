/*
 * Simulates a six-rotor craft as one rigid body and feeds its state to display, sound, camera,
 * replay and network code. applyRegion is the physics step: it solves ground contact as a 6x6
 * linear system for linear and angular velocity. It then shapes stick input through the flight
 * mode that the idle-up switch selects, mixes throttle, roll, pitch and yaw into six rotor
 * commands, and passes the summed force and torque to applyForce. Remote copies take their pose
 * from interpolated network status in processTick, and replays take it from a pose or a recorded
 * frame. The local body broadcasts its own status from advance. onReset, setTargetPosition and
 * resetState share the saved reset pose.
 */
package net.ZaldeVel.helicopter2;

import Messages.RemoteStatus;
import Messages.RemoteStatusMessage21;

import java.util.HashMap;
import java.util.Iterator;

import net.ZaldeVel.aero.DampingModel;
import net.ZaldeVel.aero.DragCoefficients;
import net.ZaldeVel.aero.Surface;
import net.ZaldeVel.aircraft.AircraftBuilder;
import net.ZaldeVel.aircraft2.CameraController;
import net.ZaldeVel.aircraft2.Resettable;
import net.ZaldeVel.aircraft2.RotorModel;
import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.camera.Turbulence;
import net.ZaldeVel.collision.SkyNode;
import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.config.Settings;
import net.ZaldeVel.config.Sound;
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
import net.ZaldeVel.physics.IndexBuffer;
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
import net.ZaldeVel.rotor.RollRestoringForce;
import net.ZaldeVel.rotor.RotorForces;
import net.ZaldeVel.rotor.SlipModel;
import net.ZaldeVel.rotor.TireModel;
import net.ZaldeVel.rotor.Vehicle;
import net.ZaldeVel.view.MouseCursorToggle;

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
public final class Helicopter extends PhysicsBody implements IndexBuffer, Transformable, ContactObserver,
        ContactSurfaceProvider, SolverHost, Attachable, Vector3Source, ScalarSource, SmokeSource,
        RotorEntity, Stateful, Vehicle, Emitter, Resettable {
    /**
     * Rotational damping model, built in the constructor; applyRegion skips it when it is null.
     */
    private DragCoefficients rotationalDamping;
    /**
     * Velocity damping model fed with body airspeed in applyRegion; also skipped when null.
     */
    private DampingModel dragModel;
    /**
     * The two flight-mode indices used for idle-up switch positions 1 and 2 in getCount2. They are
     * loaded from model data, replaced by setIndices and written back by flush.
     */
    private int[] idleUpFlightModes = new int[2];
    /**
     * Mode returned by getCount2 on the previous step. Values 0 to 3 pick a controller in
     * applyRegion, and any other value cuts the motors.
     */
    private int flightMode;
    /**
     * Chooses which of the two six-rotor mixing tables applyRegion uses; set from
     * params.configurationX.
     */
    private boolean alternateMixing;
    /**
     * Holds params.contactStiffness and is returned by getStiffness; viewHeight and viewAngle
     * below likewise hold the contact viscosities returned by getDamping and getFriction.
     */
    private float viewDistance;
    private float viewHeight;
    private float viewAngle;
    /**
     * Time of the last broadcast, in the same unit as the multiplayer update interval. It starts
     * at -1, so the first send is not held back by an earlier one.
     */
    private long lastSendTime;
    /**
     * Physics steps left before a crashed body resets itself; set by setState and counted down in
     * applyRegion.
     */
    private int crashCountdown;
    private AxisTuning controlInput;
    private RotorModel flightController;
    private RotorcraftEntity visual;
    private HelicopterParams params;
    /**
     * Matrix of the contact solve, over three linear and three angular velocity unknowns. It is
     * rebuilt and LU-factored into contactLu only when the contact is marked dirty. Later steps
     * reuse the factors with a fresh right-hand side.
     */
    private MatrixMxNf contactMatrix = new MatrixMxNf(6, 6);
    private MatrixMxNf contactLu = new MatrixMxNf(6, 6);
    private VectorNf contactRhs = new VectorNf(6);
    private VectorNf contactSolution = new VectorNf(6);
    /**
     * Pivot order produced by LUD and needed by every LUDBackSolve on the same factors.
     */
    private VectorNf contactPermutation = new VectorNf(6);
    /**
     * Steps during which applyRegion resolves contact and then resets instead of flying. It starts
     * at 300 and is held at 300 while the caller passes hold.
     */
    private int settleSteps;
    /**
     * Stored by setSpeed and returned unchanged by getHalfHeight.
     */
    private float adjustment;
    /**
     * Throttle at which one rotor lifts a sixth of the weight, from computeHoverParameters. It
     * scales roll and pitch commands in applyRegion and is handed to the RotorModel.
     */
    private float hoverThrottle;
    /**
     * Force per unit throttle above hover, and below it the lateral thrust scale; both are derived
     * in computeHoverParameters and given to the RotorModel.
     */
    private float thrustPerThrottle;
    private float lateralThrustScale;
    private Surface rotor1;
    private Surface rotor2;
    private Surface rotor3;
    private Surface rotor4;
    private Surface rotor5;
    private Surface rotor6;
    private MultiBladeModel gyro;
    private SlipModel attitudeController;
    /**
     * Raw map from each attached DynamicBody to a Boolean that marks a rigid attachment.
     * notifyContact keeps the first registration of a body and notifyReleased removes it.
     */
    private HashMap attachments = new HashMap<>();
    private boolean remote;
    /**
     * Current speed of each rotor. In flight it comes from each rotor's computeForce; in replay
     * and remote mode all six get the same value.
     */
    private float rotorSpeed1;
    private float rotorSpeed2;
    private float rotorSpeed3;
    private float rotorSpeed4;
    private float rotorSpeed5;
    private float rotorSpeed6;
    /**
     * Collective command shared by all six rotors; applyRegion raises negative values to zero
     * before mixing.
     */
    private float throttle;
    /**
     * The stall rates are only copied in from a pose, remote status or recorded frame. They are
     * passed on by advance and the axis getters.
     */
    private float stallRateForSound;
    private float stallRateForDisplay;
    private TireModel controls;
    private RotorForces fuselage;
    private RollRestoringForce stabilizer1;
    private RollRestoringForce stabilizer2;
    private boolean crashed;
    /**
     * Passed to the airframe force model; set again each step by the flight-mode logic.
     */
    private boolean motorsOff;
    /**
     * Per-step outputs of the airframe, tail surfaces and rotors, reused every step rather than
     * allocated. tmpForce and tmpTorque also serve as scratch space elsewhere.
     */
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
    /**
     * Sum of world-frame forces handed to applyForce; totalTorque beside it is summed in body
     * frame.
     */
    private Vector3f totalForce;
    private Vector3f worldFuselageForce;
    private Vector3f worldForce;
    private Vector3f worldStabilizer2Force;
    /**
     * Cached results of getRotorPosition and getRotorVelocity, one per rotor. Each call overwrites
     * the vector that earlier callers still hold.
     */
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
    /**
     * Pose, orientation and rotor speed restored by resetState. Orientation and rotor speed are
     * restored only while resetStateSaved is true.
     */
    private Vector3f resetPosition;
    private Matrix3f resetOrientation;
    private float resetRotorSpeed;
    private boolean resetStateSaved;
    private float flightTime;
    private RemoteStatusMessage21 statusMessage;
    private StatusReader statusReader;
    /**
     * Previous remote crash/smoke value, kept so processTick can see it drop from positive to
     * non-positive and reset.
     */
    private float lastCrashSmoke;
    private RemoteStatus remoteStatus;
    /**
     * Shared {-1, 1} range handed to the control shaper and gyro for each normalized axis.
     */
    private float[] unitRange;
    /**
     * Parallel arrays of label text and scaled label points, filled by initMarkers.
     */
    private String[] markerNames;
    private Point3f[] markerPoints;
    /**
     * Yaw gyro saturation from the last step, or the replayed or remote value; shown and broadcast
     * as tail saturation.
     */
    private float tailSaturation;

    // Finds by bisection the throttle at which one rotor carries a sixth of the weight.
    private void computeHoverParameters() {
        // The craft's weight times 0.1667, about a sixth of it; for a 2 kg craft that is 2 * 9.81
        // * 0.1667, about 3.27 N.
        float rotorWeight = params.mass * 9.81F * 0.1667F;
        float low = 0.0F;
        float high = 1.0F;
        // The sign of the lift error at throttle 0 marks the bracket. Each pass keeps the half
        // whose ends differ in sign. After 10 halvings of [0, 1] the bracket is 1/1024 wide. If
        // lift never reaches the target inside [0, 1], the search ends near one end.
        float lowError = rotorWeight - rotor1.getLift(0.0F);
        rotor1.getLift(1.0F);
        for (int i = 0; i < 10; i++) {
            float mid = 0.5F * (low + high);
            float midError;
            if ((midError = rotorWeight - rotor1.getLift(mid)) * lowError < 0.0F) {
                high = mid;
            } else {
                low = mid;
                lowError = midError;
            }
        }
        // The answer is the bracket midpoint, so it lies within about 0.0005 of the bisected root.
        hoverThrottle = 0.5F * (low + high);
        // Ten percent of the rotor's weight share over the throttle headroom above hover. Example:
        // 3.27 N with hover 0.6 gives 0.327 / 0.4, about 0.82.
        thrustPerThrottle = rotorWeight * 0.1F / (1.0F - hoverThrottle);
        // tmpForce is borrowed to receive rotor1's anchor. Its horizontal distance from the body
        // axis times four times a tenth of the weight share gives the scale. Example: anchor x
        // 0.3, z 0.4 gives distance 0.5, so 0.327 * 0.5 * 4, about 0.65.
        rotor1.getAnchor(tmpForce);
        lateralThrustScale = rotorWeight * 0.1F
                * FastMath.sqrt(tmpForce.getX() * tmpForce.getX() + tmpForce.getZ() * tmpForce.getZ()) * 4.0F;
    }

    /**
     * Builds a ready-to-fly body in a fixed order: scales the time step, creates the rotors and
     * controllers, derives the hover parameters, builds the RotorModel and damping models, then
     * resets and applies the camera-controller assist flags. params is read throughout, so it must
     * already be loaded when this runs. Remote and preview instances get no RotorModel and do not
     * drive the camera controller.
     */
    public Helicopter(String name, int type, SceneObject visualModel, boolean enabled, boolean remote,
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
        visual = (RotorcraftEntity) visualModel;
        // The time step is scaled before initComponents, so the gyro receives the scaled value;
        // the crash countdown in setState uses it as well.
        this.timeStep *= params.timeFactor;
        statusReader = null;
        new RemoteStatus();
        statusMessage = new RemoteStatusMessage21();
        remoteStatus = new RemoteStatus();
        initComponents();
        // The first 300 physics steps only settle the body in contact before flight begins.
        settleSteps = 300;
        resetPosition = new Vector3f();
        // Until onReset saves a real pose, resets fall back to the target position, with
        // resetStateSaved still false.
        resetPosition.set(targetPosition);
        // This starts as the identity rotation until saveResetState records a real one.
        resetOrientation = new Matrix3f(1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F);
        resetRotorSpeed = 0.0F;
        resetStateSaved = false;
        controlInput = null;
        lastSendTime = -1L;
        viewDistance = params.contactStiffness;
        viewHeight = params.contactViscosity;
        viewAngle = params.contactViscosityTangential;
        alternateMixing = params.configurationX;
        params.rotorHeadPosition.getX();
        // Idle-up mode slots start from the model's stored flight-mode indices.
        idleUpFlightModes[0] = params.modelData.flightModeIndices[0];
        idleUpFlightModes[1] = params.modelData.flightModeIndices[1];
        initMarkers();
        // Only a local, non-preview instance registers itself with the replay registry.
        if (!remote && !preview) {
            Registry.getInstance().setTarget(this);
        }
        // This has to run after initComponents, which creates rotor1, and before the
        // RotorModel is built, because that controller receives hoverThrottle,
        // thrustPerThrottle and lateralThrustScale.
        computeHoverParameters();
        if (!remote && !preview) {
            // Built only for the local, non-preview instance, so flightController stays null
            // elsewhere; resetState checks for null before resetting it.
            flightController = new RotorModel(mass, params.inertiaXx, 9.81F, position, velocity, rotation,
                    hoverThrottle, thrustPerThrottle, lateralThrustScale, params.modelData.positionMaxAngle,
                    params.modelData.altitudeMaxAngle, params.modelData.positionGain,
                    params.modelData.positionGainI, params.modelData.pitchGain,
                    params.modelData.altitudeGain);
        }
        // Built after initComponents because they need the handle; applyRegion checks both for
        // null before use.
        rotationalDamping = AircraftBuilder.createDragCoefficients("RotationalDamping", handle);
        dragModel = AircraftBuilder.createVelocityDamping(handle);
        // resetState needs the rotors and controls from initComponents, so it cannot run earlier.
        resetState();
        if (!remote && !preview) {
            CameraController.getInstance().updateB(targetPosition.getY());
            CameraController.getInstance().updateAB(resetPosition.getX(), resetPosition.getZ());
            CameraController.getInstance().updateC(this.timeStep);
        }
        FastMath.sqrt(params.rotorHeadPosition.getX() * params.rotorHeadPosition.getX()
                + params.rotorHeadPosition.getZ() * params.rotorHeadPosition.getZ());
        // Copies the camera controller's assist flags onto the control shaper, or clears them all
        // when it is inactive.
        reset();
    }

    /**
     * Moving the target also moves the reset position and clears resetStateSaved. A later
     * resetState then leaves the pose as the superclass sets it instead of restoring an older
     * orientation.
     */
    @Override
    public final void setTargetPosition(float x, float y, float z) {
        super.setTargetPosition(x, y, z);
        resetPosition.set(targetPosition);
        resetStateSaved = false;
        if (!remote && !getOnSlope()) {
            CameraController.getInstance().updateAB(resetPosition.getX(), resetPosition.getZ());
        }
    }

    /**
     * Ignores index and returns the mean rotor speed relative to averageMaxRotorSpeed. Example:
     * six rotors at 300 with a maximum of 400 give 1800 * 0.1666 / 400, about 0.75.
     */
    @Override
    public final float getRotorAngle(int index) {
        return (rotorSpeed1 + rotorSpeed2 + rotorSpeed3 + rotorSpeed4 + rotorSpeed5 + rotorSpeed6) * 0.1666F
                / params.averageMaxRotorSpeed;
    }

    /**
     * Creates the six rotor power trains (indices 1 to 6), the stick shaper, the airframe and two
     * tail-surface force models, the gyro and the attitude controller. It then fills the inertia
     * tensor and its inverse. Only the Ixy term couples the x and y axes, so the inverse is the
     * closed-form 2x2 inverse plus 1/Izz. It needs Ixx*Iyy - Ixy^2 and Izz to be nonzero.
     */
    private void initComponents() {
        rotor1 = AircraftBuilder.createPowerTrain(handle, this, params.airDensity, 1);
        rotor2 = AircraftBuilder.createPowerTrain(handle, this, params.airDensity, 2);
        rotor3 = AircraftBuilder.createPowerTrain(handle, this, params.airDensity, 3);
        rotor4 = AircraftBuilder.createPowerTrain(handle, this, params.airDensity, 4);
        rotor5 = AircraftBuilder.createPowerTrain(handle, this, params.airDensity, 5);
        rotor6 = AircraftBuilder.createPowerTrain(handle, this, params.airDensity, 6);
        // The shaper takes the maximum pitch angle, the pitch and throttle curves, and expo, dual
        // rate, dead band and trim for each stick axis.
        controls = new TireModel(params.pitchAngleMinMax[1], unitRange, unitRange, unitRange, unitRange,
                params.yawRateMax, params.pitchCurves, params.throttleCurves, params.rollExpo, params.rollDualRate, params.rollDeadBand,
                params.nickExpo, params.nickDualRate, params.nickDeadBand, params.yawExpo, params.yawDualRate, params.yawDeadBand,
                params.pitchTrimInt2, params.rollTrimInt2, params.nickTrimInt2, params.yawTrimInt2, visual.getWorld());
        controls.setLeftCurve(params.vStabiExpoModeYaw);
        controls.setRightCurve(params.vStabiExpoModeSwashplate);
        fuselage = new RotorForces(this, params.airDensity, params.faces, params.tailRotorBrokenAirResistance);
        stabilizer1 = new RollRestoringForce(params.horizontalTailPosition, params.horizontalTailNormal, params.horizontalTailArea,
                this, 5.7F, params.airDensity);
        stabilizer2 = new RollRestoringForce(params.verticalTailPosition, params.verticalTailNormal, params.verticalTailArea,
                this, 5.7F, params.airDensity);
        gyro = new MultiBladeModel(params.stabiRollGain, params.stabiRollHeadingHoldGain, unitRange, params.stabiNickGain,
                params.stabiNickHeadingHoldGain, params.stabiRollSensorQuality, unitRange, params.stabiNickSensorQuality, params.gyroSensorQuality,
                params.stabiRollFeedForwardFactors, unitRange, params.gyroGain, params.gyroHeadingHoldGain, params.stabiNickFeedForwardFactors, this.timeStep,
                params.stabiRollRateMax, params.stabiNickRateMax, params.yawRateMax);
        attitudeController = new SlipModel(params.accGainAngle, params.accGainOmega, params.accMaxAngle);
        // The off-diagonal terms are stored as -Ixy. For Ixx=2, Iyy=3, Ixy=1 the determinant is 5
        // and the xy inverse block is [[0.6, 0.2], [0.2, 0.4]]; multiplying it by [[2, -1], [-1,
        // 3]] gives the identity.
        float[][] inertiaValues = {{params.inertiaXx, -params.inertiaXy, 0.0F},
                {-params.inertiaXy, params.inertiaYy, 0.0F}, {0.0F, 0.0F, params.inertiaZz}};
        float determinant = params.inertiaXx * params.inertiaYy - params.inertiaXy * params.inertiaXy;
        float[][] inverseValues = {
                {params.inertiaYy / (params.inertiaXx * params.inertiaYy - params.inertiaXy * params.inertiaXy),
                        params.inertiaXy / (params.inertiaXx * params.inertiaYy - params.inertiaXy * params.inertiaXy),
                        0.0F},
                {params.inertiaXy / (params.inertiaXx * params.inertiaYy - params.inertiaXy * params.inertiaXy),
                        params.inertiaXx / (params.inertiaXx * params.inertiaYy - params.inertiaXy * params.inertiaXy),
                        0.0F},
                {0.0F, 0.0F, 1.0F / params.inertiaZz}};
        inertia = new Matrix3f();
        // impulseMatrix receives the inverse inertia, element by element, in the same loop that
        // fills inertia.
        impulseMatrix = new Matrix3f();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                inertia.set(row, column, inertiaValues[row][column]);
                impulseMatrix.set(row, column, inverseValues[row][column]);
            }
        }
        mass = params.mass;
    }

    /**
     * Saves the current pose as the one resetState restores. Values are copied into
     * resetOrientation, so later rotation changes leave it intact. The saved rotor speed is the
     * current throttle times params.rotorSpeed; throttle 0.5 with rotorSpeed 200 restores 100 on
     * each rotor.
     */
    @Override
    public final void onReset() {
        resetPosition.set(position);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                resetOrientation.set(row, column, rotation.get(row, column));
            }
        }
        resetRotorSpeed = throttle * params.rotorSpeed;
        resetStateSaved = true;
        if (!remote && !getOnSlope()) {
            CameraController.getInstance().updateAB(resetPosition.getX(), resetPosition.getZ());
        }
    }

    /**
     * Enabling or disabling restarts the flight timer shown in the status text.
     */
    @Override
    protected final void onEnabledChanged() {
        flightTime = 0.0F;
    }

    /**
     * Returns the body to its start condition. It resets rotor and controller state, clears the
     * crash, sets every rotor to resetRotorSpeed and turns the motors off. A saved pose is
     * restored, with motors on, only when the camera controller is inactive. When the local camera
     * controller is active, the rotors instead spin at averageMaxRotorSpeed and the controller is
     * seeded with the current pose. applyRegion also calls this on every settling step.
     */
    @Override
    public final void resetState() {
        super.resetState();
        super.updateHeading();
        rotor1.reset();
        rotor2.reset();
        rotor3.reset();
        rotor4.reset();
        rotor5.reset();
        rotor6.reset();
        if (controlInput != null && controlInput instanceof JoystickManager) {
            ControlManager.bind((JoystickManager) controlInput).resetIdleUpState();
        }
        controls.resetState();
        // The optional controllers are null-checked here; rotors and controls are used without a
        // check because initComponents always creates them.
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
        motorsOff = true;
        if (!remote && !getOnSlope()) {
            CameraController.getInstance().abortAll();
        }
        // With no saved pose (never saved, or cleared by setTargetPosition), position and rotation
        // stay as the superclass reset left them, and the motors remain off.
        if (resetStateSaved && !CameraController.getInstance().isActive()) {
            setPosition(resetPosition);
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    rotation.set(row, column, resetOrientation.get(row, column));
                }
            }
            motorsOff = false;
        }
        if (!remote && CameraController.getInstance().isActive()) {
            motorsOff = false;
            rotorSpeed1 = params.averageMaxRotorSpeed;
            rotorSpeed2 = params.averageMaxRotorSpeed;
            rotorSpeed3 = params.averageMaxRotorSpeed;
            rotorSpeed4 = params.averageMaxRotorSpeed;
            rotorSpeed5 = params.averageMaxRotorSpeed;
            rotorSpeed6 = params.averageMaxRotorSpeed;
            CameraController.getInstance().computeTransform(position, rotation, velocity);
            CameraController.getInstance().stepModes();
        }
        flightTime = 0.0F;
        // Every reset starts a new pose recording.
        FlightRecorder.getInstance().restart();
    }

    /**
     * Reports only whether a reset pose has been saved by onReset.
     */
    @Override
    public final boolean isStuck() {
        return resetStateSaved;
    }

    /**
     * Returns the live resetPosition object; a caller that changes it also moves the pose restored
     * by resetState.
     */
    @Override
    public final Vector3f getSurfaceNormal() {
        return resetPosition;
    }

    /**
     * One physics step. First it resolves contact: it rebuilds and factors the 6x6 system if the
     * contact is dirty, then back-solves for the new linear and angular velocity. During settling
     * it resets and returns. Otherwise it turns sticks into rotor commands through the active
     * flight mode, mixes six rotors, sums every force and torque, and calls applyForce once.
     */
    @Override
    public final void applyRegion(boolean hold, int stepIndex, int stepCount) {
        // Set to 1 when a contact exists this step; it gates stick zeroing, hold modes, position
        // control, airframe force and rotor roll and pitch torque below.
        int inContact = 0;
        integrateRotation();
        // The flight controller is reset whenever the switch-selected mode differs from the
        // previous step's.
        if (getCount2() != flightMode) {
            flightMode = getCount2();
            flightController.reset();
        }
        ContactInfo contact;
        if ((contact = ConstraintSolver.getInstance().getBodyData(this)) != null && contact.inContact) {
            inContact = 1;
            // Only a dirty contact rebuilds the matrix and its LU factors; otherwise the previous
            // factors stay valid and only the right-hand side changes.
            if (contact.dirty) {
                // Crash test: velocity into the surface faster than maximalContactVelocity times
                // surfaceId. Example: limit 2, surfaceId 1, falling at 3 m/s against an upward
                // force gives v·F = -3|F|, below -2|F|, so the body crashes.
                if (!crashed
                        && velocity.dot(contact.force) < -params.maximalContactVelocity * contact.surfaceId * contact.force.length()) {
                    // Hard impact: turn the body over before crashing.
                    float m01 = rotation.m01();
                    float m11 = rotation.m11();
                    float m21 = rotation.m21();
                    // The second rotation column becomes the third and the third the negated
                    // second, a quarter turn about the body's first axis that keeps the matrix a
                    // rotation.
                    rotation.m01(rotation.m02());
                    rotation.m11(rotation.m12());
                    rotation.m21(rotation.m22());
                    rotation.m02(-m01);
                    rotation.m12(-m11);
                    rotation.m22(-m21);
                    setState(0);
                }
                float forceLength;
                float acceleration;
                float gLoad;
                // Contact load in g, clamped to [0.2, 10]. Example: |F| = 98.1 N on 2 kg is 49.05
                // m/s², so gLoad is 5.
                if ((gLoad = (acceleration = (forceLength = contact.force.length()) / mass) / 9.81F) > 10.0F) {
                    gLoad = 10.0F;
                }
                if (gLoad < 0.2F) {
                    gLoad = 0.2F;
                }
                // Spin factor is 1 + 30 * |offset|. It is capped at 100, or at 10 once
                // crashed. The contact stiffness is gLoad divided by this, so faster motion gives
                // a softer contact.
                float spinFactor = 1.0F + 30.0F * offset.length();
                if (!crashed) {
                    if (spinFactor > 100.0F) {
                        spinFactor = 100.0F;
                    }
                } else if (spinFactor > 10.0F) {
                    spinFactor = 10.0F;
                }
                // Example: offset length 1 gives spinFactor 31, so a load of 5 g yields stiffness
                // 5 / 31, about 0.16.
                float stiffness = gLoad / spinFactor;
                // Force and torque are scaled together so the implied acceleration is at most 1000
                // m/s²; 2000 m/s² halves both. gLoad was computed from the unscaled force.
                if (acceleration > 1000.0F) {
                    contact.force.mul(1000.0F / acceleration);
                    contact.torque.mul(1000.0F / acceleration);
                }
                int stuckCount = contact.contactCount;
                Settings.getInstance();
                float pushLength;
                // After staying stuck for a while the body is pushed out along the contact force.
                if (stuckCount >= 300 && (pushLength = contact.force.length()) > 0.0F) {
                    // Moves the body by maxPenetration along the unit contact-force direction. A
                    // force of (0, 10, 0) with penetration 0.02 lifts it by 0.02.
                    position.addX(contact.force.getX() * contact.maxPenetration / pushLength);
                    position.addY(contact.force.getY() * contact.maxPenetration / pushLength);
                    position.addZ(contact.force.getZ() * contact.maxPenetration / pushLength);
                }
                contactMatrix.setZero();
                // When isBackFacing holds for force and velocity, each block adds the friction
                // matrices to the damping ones. Otherwise only damping enters. Every block uses
                // the same stiffness.
                if (GeometryMath.isBackFacing(contact.force, velocity)) {
                    GeometryMath.fillDiagonalBlockSum(contactMatrix, timeStep, mass, contact.dampingMatrix,
                            contact.frictionMatrix, stiffness);
                    GeometryMath.fillCoupledBlock(contactMatrix, timeStep, contact.dampingTorqueMatrix,
                            contact.frictionTorqueMatrix, rotation, stiffness);
                    GeometryMath.fillTransposedCoupledBlock(contactMatrix, timeStep, contact.dampingTorqueTransposed,
                            contact.frictionTorqueTransposed, rotation, stiffness);
                    GeometryMath.fillSchurBlockWithOffset(contactMatrix, timeStep, contact.dampingAngularMatrix,
                            contact.frictionAngularMatrix, rotation, inertia, stiffness);
                } else {
                    GeometryMath.fillDiagonalBlock(contactMatrix, timeStep, mass, contact.dampingMatrix, stiffness);
                    GeometryMath.fillOffDiagonalBlock(contactMatrix, timeStep, contact.dampingTorqueMatrix, rotation,
                            stiffness);
                    GeometryMath.fillTransposedBlock(contactMatrix, timeStep, contact.dampingTorqueTransposed,
                            rotation, stiffness);
                    GeometryMath.fillSchurBlock(contactMatrix, timeStep, contact.dampingAngularMatrix, rotation,
                            inertia, stiffness);
                }
                // The dirty flag is cleared here, so later steps reuse this factorization until
                // the contact data marks it dirty again.
                contact.dirty = false;
                contactMatrix.LUD(contactLu, contactPermutation);
            }
            // The first three right-hand entries are linear momentum after the contact impulse,
            // m*v + dt*F. fillVectorCoupled fills the angular three. The solution gives the new
            // velocity (0–2) and angular velocity (3–5).
            contactRhs.setValue(0, mass * velocity.getX() + timeStep * contact.force.getX());
            contactRhs.setValue(1, mass * velocity.getY() + timeStep * contact.force.getY());
            contactRhs.setValue(2, mass * velocity.getZ() + timeStep * contact.force.getZ());
            GeometryMath.fillVectorCoupled(contactRhs, timeStep, angularVelocity, contact.torque, rotation, inertia);
            contactSolution.LUDBackSolve(contactLu, contactRhs, contactPermutation);
            velocity.setX(contactSolution.getValue(0));
            velocity.setY(contactSolution.getValue(1));
            velocity.setZ(contactSolution.getValue(2));
            angularVelocity.setX(contactSolution.getValue(3));
            angularVelocity.setY(contactSolution.getValue(4));
            angularVelocity.setZ(contactSolution.getValue(5));
            updateRotatedVelocity();
            float horizontalSpeedSquared;
            // Squared horizontal body speed below 0.01 (0.1 m/s) on the ground stops yaw spin and
            // clears gyro lag. Below 0.003 (about 0.055 m/s) the horizontal body velocity is
            // zeroed and world velocity rebuilt from it, so a resting craft stops creeping.
            if ((horizontalSpeedSquared = offset.getX() * offset.getX()
                    + offset.getZ() * offset.getZ()) < 0.01 && !crashed) {
                angularVelocity.setY(0.0F);
                gyro.resetLag();
            }
            updateSkewMatrices();
            if (horizontalSpeedSquared < 0.003 && !crashed) {
                offset.setX(0.0F);
                offset.setZ(0.0F);
                rotateVector(velocity, offset);
            }
        }
        // TireModel are updated even while settling, so the stick state stays current.
        controls.update(true);
        // Cleared every step; the flight-mode logic below turns it back on when throttle is cut.
        motorsOff = false;
        // While settling, the step ends in resetState after the contact solve. Without hold,
        // flight begins once 300 steps have run; with hold the counter returns to 300.
        if (settleSteps > 0) {
            if (hold) {
                settleSteps = 300;
            } else {
                settleSteps--;
            }
            resetState();
            return;
        }
        flightTime += this.timeStep;
        if (!remote) {
            CameraController.getInstance().updateFrame();
        }
        if (!remote) {
            // Turbulence writes the world-frame wind into tempVectorB, and tempVectorC becomes the
            // same wind in body frame for the rotors. Remote instances keep whatever these vectors
            // last held.
            Turbulence.getInstance().computeSimplePosition(tempVectorB);
            inverseRotate(tempVectorC, tempVectorB);
        }
        // The airframe model gets the mean rotor speed (0.1667 is about one sixth) and the
        // motor-off flag.
        fuselage.accumulate(fuselageForce, fuselageTorque, tempVectorB, false,
                0.1667F * (rotorSpeed1 + rotorSpeed2 + rotorSpeed3 + rotorSpeed4 + rotorSpeed5 + rotorSpeed6),
                motorsOff);
        stabilizer1.applyForce(stabilizer1Force, stabilizer1Torque, tempVectorB);
        stabilizer2.applyForce(stabilizer2Force, stabilizer2Torque, tempVectorB);
        // Modes 0 and 1 turn the throttle stick into a climb rate for the RotorModel. Modes 2 and
        // 3 pass the stick blend straight through and cut the motors at or below zero. Any other
        // mode, including the negative ones from getCount2, forces zero throttle with motors off.
        if (flightMode != 0 && flightMode != 1) {
            if (flightMode != 2 && flightMode != 3) {
                throttle = 0.0F;
                motorsOff = true;
            } else {
                throttle = controls.getLeftBlend();
                if (throttle <= 0.0F) {
                    motorsOff = true;
                }
            }
        } else {
            // Throttle stick commands a climb rate, with a dead band around centre.
            float stick;
            float climbInput;
            // The stick blend is mapped to [-1, 1] with a ±0.1 dead band that is cut out and
            // rescaled. Blend 0.8 gives stick 0.6 and input (0.6 - 0.1) / 0.9, about 0.56. Blend
            // 0.52 gives stick 0.04 and input 0.
            if (Math.abs(stick = 2.0F * (controls.getLeftBlend() - 0.5F)) < 0.1) {
                climbInput = 0.0F;
            } else if (stick > 0.0F) {
                climbInput = (stick - 0.1F) / 0.9F;
            } else {
                climbInput = (stick + 0.1F) / 0.9F;
            }
            float climbRate;
            // Mode 0 uses the position-hold speed limits and mode 1 the altitude-hold limits, each
            // with separate up and down maxima.
            if (flightMode == 0) {
                if (climbInput > 0.0F) {
                    climbRate = climbInput * params.modelData.positionMaxVerticalSpeedUp;
                } else {
                    climbRate = climbInput * params.modelData.positionMaxVerticalSpeedDown;
                }
            } else if (climbInput > 0.0F) {
                climbRate = climbInput * params.modelData.altitudeMaxVerticalSpeedUp;
            } else {
                climbRate = climbInput * params.modelData.altitudeMaxVerticalSpeedDown;
            }
            // The controller output is clamped to [-1, 1]; negative values are later raised to 0
            // before mixing.
            throttle = flightController.computeHeightForce(climbRate);
            if (throttle > 1.0F) {
                throttle = 1.0F;
            }
            if (throttle < -1.0F) {
                throttle = -1.0F;
            }
        }
        float roll = controls.getLateralForce();
        float pitch = controls.getOverturnMoment();
        float yaw = controls.getSteerInput();
        // Sticks are ignored in any negative mode, or while on the ground with no positive
        // throttle (&& binds before ||).
        if (flightMode < 0 || throttle <= 0.0F && inContact != 0) {
            roll = 0.0F;
            pitch = 0.0F;
            yaw = 0.0F;
        }
        // Roll and pitch stick become rate targets scaled by their maximum rates; yaw is passed
        // unscaled.
        gyro.setTargets(roll * params.stabiRollRateMax, pitch * params.stabiNickRateMax, yaw);
        // In mode 3 each axis runs the gyro's hold only while airborne, and the hold resets on
        // contact. Roll uses -ωz and pitch +ωx, the same sign convention as the controllers below.
        if (flightMode == 3) {
            if (gyro.isRollHold()) {
                if (inContact == 0) {
                    roll = gyro.stepRoll(-angularVelocity.getZ(), roll, controls.getLeftMode());
                } else {
                    gyro.resetRollHold();
                }
            }
            if (gyro.isNickHold()) {
                if (inContact == 0) {
                    pitch = gyro.stepNick(angularVelocity.getX(), pitch, controls.getLeftMode());
                } else {
                    gyro.resetNickHold();
                }
            }
        }
        // Airborne mode 0 is a cascade. Stick sets speed targets up to positionMaxSpeed. The
        // controller turns the body velocity into roll and pitch targets clamped to [-1, 1]. The
        // inner loop acts on the angle (-asin of a rotation element) and rate. Dividing by
        // rotorSpeed and maxDiffRotorFraction rescales the output to a normalized command.
        if (flightMode == 0 && inContact == 0) {
            float rollSpeed = params.modelData.positionMaxSpeed * roll;
            float pitchSpeed = params.modelData.positionMaxSpeed * pitch;
            flightController.update(rollSpeed, pitchSpeed, roll, pitch);
            float rollTarget;
            if ((rollTarget = flightController.computeForceX(offset)) > 1.0F) {
                rollTarget = 1.0F;
            }
            if (rollTarget < -1.0F) {
                rollTarget = -1.0F;
            }
            float pitchTarget;
            if ((pitchTarget = flightController.computeForceZ(offset)) > 1.0F) {
                pitchTarget = 1.0F;
            }
            if (pitchTarget < -1.0F) {
                pitchTarget = -1.0F;
            }
            roll = flightController.computeForwardForce(rollTarget, -FastMath.asin(rotation.m10()),
                    -angularVelocity.getZ()) / params.rotorSpeed / params.maxDiffRotorFraction;
            pitch = flightController.computeSideForce(pitchTarget, -FastMath.asin(rotation.m12()),
                    angularVelocity.getX()) / params.rotorSpeed / params.maxDiffRotorFraction;
        }
        // Mode 1 uses the sticks directly as attitude targets for the same kind of inner loop; it
        // runs on the ground as well.
        if (flightMode == 1) {
            roll = flightController.computeCrossForce(roll, -FastMath.asin(rotation.m10()), -angularVelocity.getZ())
                    / params.rotorSpeed / params.maxDiffRotorFraction;
            pitch = flightController.computeVerticalForce(pitch, -FastMath.asin(rotation.m12()), angularVelocity.getX())
                    / params.rotorSpeed / params.maxDiffRotorFraction;
        }
        // Mode 2 runs the simpler attitude controller on the stick targets.
        if (flightMode == 2) {
            attitudeController.setTargets(roll, pitch);
            roll = attitudeController.leftSlip(-FastMath.asin(rotation.m10()), -angularVelocity.getZ());
            pitch = attitudeController.rightSlip(-FastMath.asin(rotation.m12()), angularVelocity.getX());
        }
        // Refreshes rotor 1's cached world position; getRotorPosition(1) later returns this
        // vector.
        localToWorld(rotorWorldPosition1, params.rotorHeadPosition);
        gravityForce.setX(0.0F);
        gravityForce.setY(-params.mass * 9.81F);
        gravityForce.setZ(0.0F);
        gyro.updateYaw(angularVelocity.getY(), controls.getLeftMode(), rotorSpeed1);
        // The countdown is checked after the controllers have run; when it reaches zero the body
        // resets and the step ends without applying force.
        if (crashed && crashCountdown > 0) {
            crashCountdown--;
            if (crashCountdown == 0) {
                resetState();
                return;
            }
        }
        float yawCommand = 0.0F;
        float rollCommand = 0.0F;
        float pitchCommand = 0.0F;
        if (throttle < 0.0F) {
            throttle = 0.0F;
        }
        if (throttle >= 0.0F) {
            // After the clamp above throttle is never negative, so this branch always runs. Roll
            // and pitch differentials are maxDiffRotorFraction times hoverThrottle per unit stick;
            // stick 1 with fraction 0.2 and hover 0.5 gives 0.1.
            yawCommand = gyro.yawCorrection(angularVelocity.getY(), controls.getLeftMode()) * params.maxDiffRotorFraction;
            tailSaturation = gyro.getTailSaturation();
            rollCommand = roll * params.maxDiffRotorFraction * hoverThrottle;
            pitchCommand = pitch * params.maxDiffRotorFraction * hoverThrottle;
        }
        // A crashed craft gets no rotor force or torque, and the rotor speeds keep their last
        // values.
        if (crashed) {
            rotorForce.setZero();
            rotorTorque.setZero();
        } else if (alternateMixing) {
            rotorSpeed1 = rotor1.computeForce(throttle + yawCommand - rollCommand + pitchCommand, 1.0F, tempVectorC,
                    flightMode < 0);
            rotor1.getForceAndTorque(rotorForce, rotorTorque);
            rotorTorque.mulY(-1.0F);
            rotorTorque.getY();
            rotorSpeed2 = rotor2.computeForce(throttle - yawCommand - rollCommand - pitchCommand, 1.0F, tempVectorC,
                    flightMode < 0);
            rotor2.getForceAndTorque(tmpForce, tmpTorque);
            tmpTorque.getY();
            rotorForce.add(tmpForce);
            rotorTorque.add(tmpTorque);
            rotorSpeed3 = rotor3.computeForce(throttle + (yawCommand - pitchCommand - pitchCommand), 1.0F, tempVectorC,
                    flightMode < 0);
            rotor3.getForceAndTorque(tmpForce, tmpTorque);
            tmpTorque.mulY(-1.0F);
            tmpTorque.getY();
            rotorForce.add(tmpForce);
            rotorTorque.add(tmpTorque);
            rotorSpeed4 = rotor4.computeForce(throttle + (-yawCommand + rollCommand - pitchCommand), 1.0F, tempVectorC,
                    flightMode < 0);
            rotor4.getForceAndTorque(tmpForce, tmpTorque);
            tmpTorque.getY();
            rotorForce.add(tmpForce);
            rotorTorque.add(tmpTorque);
            rotorSpeed5 = rotor5.computeForce(throttle + (yawCommand + rollCommand + pitchCommand), 1.0F, tempVectorC,
                    flightMode < 0);
            rotor5.getForceAndTorque(tmpForce, tmpTorque);
            tmpTorque.mulY(-1.0F);
            tmpTorque.getY();
            rotorForce.add(tmpForce);
            rotorTorque.add(tmpTorque);
            rotorSpeed6 = rotor6.computeForce(throttle + (-yawCommand + pitchCommand + pitchCommand), 1.0F, tempVectorC,
                    flightMode < 0);
            rotor6.getForceAndTorque(tmpForce, tmpTorque);
            tmpTorque.getY();
            rotorForce.add(tmpForce);
            rotorTorque.add(tmpTorque);
        } else {
            // Second table: the yaw signs are the same. Roll is -1, -1, +1, +1, +1, -1 and pitch
            // is 0, -1, -1, 0, +1, +1 on rotors 1 to 6. Both sum to zero over the six rotors, and
            // rotor 1 again initializes the sums.
            rotorSpeed1 = rotor1.computeForce(throttle + (yawCommand - rollCommand), 1.0F, tempVectorC, flightMode < 0);
            rotor1.getForceAndTorque(rotorForce, rotorTorque);
            rotorTorque.mulY(-1.0F);
            rotorTorque.getY();
            rotorSpeed2 = rotor2.computeForce(throttle + (-yawCommand - rollCommand - pitchCommand), 1.0F, tempVectorC,
                    flightMode < 0);
            rotor2.getForceAndTorque(tmpForce, tmpTorque);
            tmpTorque.getY();
            rotorForce.add(tmpForce);
            rotorTorque.add(tmpTorque);
            rotorSpeed3 = rotor3.computeForce(throttle + (yawCommand + rollCommand - pitchCommand), 1.0F, tempVectorC,
                    flightMode < 0);
            rotor3.getForceAndTorque(tmpForce, tmpTorque);
            tmpTorque.mulY(-1.0F);
            tmpTorque.getY();
            rotorForce.add(tmpForce);
            rotorTorque.add(tmpTorque);
            rotorSpeed4 = rotor4.computeForce(throttle + (-yawCommand + rollCommand), 1.0F, tempVectorC, flightMode < 0);
            rotor4.getForceAndTorque(tmpForce, tmpTorque);
            tmpTorque.getY();
            rotorForce.add(tmpForce);
            rotorTorque.add(tmpTorque);
            rotorSpeed5 = rotor5.computeForce(throttle + (yawCommand + rollCommand + pitchCommand), 1.0F, tempVectorC,
                    flightMode < 0);
            rotor5.getForceAndTorque(tmpForce, tmpTorque);
            tmpTorque.mulY(-1.0F);
            tmpTorque.getY();
            rotorForce.add(tmpForce);
            rotorTorque.add(tmpTorque);
            rotorSpeed6 = rotor6.computeForce(throttle + (-yawCommand - rollCommand + pitchCommand), 1.0F, tempVectorC,
                    flightMode < 0);
            rotor6.getForceAndTorque(tmpForce, tmpTorque);
            tmpTorque.getY();
            rotorForce.add(tmpForce);
            rotorTorque.add(tmpTorque);
        }
        // The sums are cleared here because the attachment branch below overwrites totalForce
        // rather than adding to it.
        totalForce.setZero();
        totalTorque.setZero();
        Iterator iterator;
        // A value of true in the map marks a rigid attachment. Other attachments contribute only
        // when they are RopeBody. The forces stay in world frame, while the torque is
        // converted to body frame.
        if (!crashed && (iterator = attachments.keySet().iterator()).hasNext()) {
            attachmentForce.setZero();
            attachmentTorque.setZero();
            while (iterator.hasNext()) {
                DynamicBody attachment = (DynamicBody) iterator.next();
                if ((Boolean) attachments.get(attachment)) {
                    attachment.updateVelocity(attachmentForce, attachmentTorque);
                    continue;
                }
                if (attachment instanceof RopeBody) {
                    ((RopeBody) attachment).addEndForce(attachmentForce, attachmentTorque);
                }
            }
            totalForce.set(attachmentForce);
            inverseRotate(totalTorque, attachmentTorque);
        }
        // Tail-surface forces are rotated into world frame; their torques stay in body frame with
        // the rest of totalTorque.
        rotateVector(worldForce, stabilizer1Force);
        totalForce.add(worldForce);
        rotateVector(worldStabilizer2Force, stabilizer2Force);
        totalForce.add(worldStabilizer2Force);
        // RotorForces force and torque count only when airborne. On contact the contact solve already
        // governs the motion.
        if (inContact == 0) {
            rotateVector(worldFuselageForce, fuselageForce);
            totalForce.add(worldFuselageForce);
        }
        // Airspeed is body velocity minus body tempVectorB. fuselageForce is reused here as scratch
        // output from the drag model.
        if (dragModel != null) {
            tmpForce.set(tempVectorC);
            tmpForce.mul(-1.0F);
            tmpForce.add(getOffset());
            dragModel.applyDamping(fuselageForce, tmpForce);
            rotateVector(worldFuselageForce, fuselageForce);
            totalForce.add(worldFuselageForce);
        }
        // Gravity is already in world frame, so it is added without rotation.
        totalForce.add(this.gravityForce);
        // While on the ground, limit how hard the rotors may push into the contact.
        float rotorAlongContact;
        if (inContact != 0 && (rotorAlongContact = contact.force.getX() * rotorForce.getX()
                + contact.force.getY() * rotorForce.getY() + contact.force.getZ() * rotorForce.getZ()) < 0.0F) {
            float contactForceLength = contact.force.length();
            // The rotor force component along the contact direction (dot / |F|) may not fall below
            // -12 * mass. If it does, rotorForce is scaled so it equals that limit. Example: mass
            // 2 gives a limit of -24, and a component of -48 is scaled by 24/48 = 0.5.
            if (rotorAlongContact / contactForceLength < -12.0F * mass) {
                rotorForce.mul(-contactForceLength / rotorAlongContact * 12.0F * mass);
            }
        }
        rotateVector(worldForce, rotorForce);
        totalForce.add(worldForce);
        totalTorque.add(stabilizer1Torque);
        totalTorque.add(stabilizer2Torque);
        // stabilizer1Torque has already been added above, so it is reused as scratch output for
        // the rotational damping torque.
        if (rotationalDamping != null) {
            rotationalDamping.computeTorque(stabilizer1Torque, angularVelocity, offset);
            totalTorque.add(stabilizer1Torque);
        }
        if (inContact == 0) {
            totalTorque.add(fuselageTorque);
        }
        // Surface roll and pitch torque act only when airborne. Yaw torque always acts.
        if (inContact == 0) {
            totalTorque.addX(rotorTorque.getX());
            totalTorque.addZ(rotorTorque.getZ());
        }
        totalTorque.addY(rotorTorque.getY());
        // The force is in world frame and the torque in body frame when they reach applyForce.
        applyForce(totalForce, totalTorque);
    }

    /**
     * Replaces params with a freshly loaded set; components built from the old params keep the
     * values they were given.
     */
    @Override
    public final void loadConfig(ConfigReader section) {
        params = new HelicopterParams();
        params.loadConfig(section);
    }

    /**
     * A joystick is bound to the stick shaper and to ControlManager; any other device is only
     * stored.
     */
    @Override
    public final void setAxisTuning(AxisTuning device) {
        controlInput = device;
        if (device instanceof JoystickManager) {
            controls.setWheel((JoystickManager) device);
            ControlManager.bind((JoystickManager) controlInput);
        }
    }

    @Override
    public final AxisTuning getAxisTuning() {
        return controlInput;
    }

    /**
     * Resets the input device once per frame when one is attached.
     */
    @Override
    public final void onFrame() {
        if (controlInput != null) {
            controlInput.reset();
        }
    }

    /**
     * Builds the status text. With a replay pose it shows pose data. Otherwise, while enabled, it
     * shows recording time; else it shows the view mode's live data. m/s times 3.6 gives km/h;
     * rad/s times 30/π gives rev/min, so 100 rad/s shows as about 955. 0.159… is 1/(2π), which
     * turns a rate in rad/s into Hz.
     */
    @Override
    public final String getTypeName() {
        StatusLabels labels = visual.getWorld().getAppSettings().getStatusLabels();
        if (pose != null) {
            switch (visual.getWorld().getViewMode()) {
                case 0:
                case 2:
                    return String.format("%s: %5.1fm - %s: %4.1fm/s - %s: %4.1fkm/h - %s: %4.1fkm/h  %s: %5.1fHz : %4.0f %s",
                            labels.height, Float.valueOf(position.getY()), labels.rateOfAscent,
                            Float.valueOf(velocity.getY()), labels.groundSpeed,
                            Double.valueOf(3.6 * Math.sqrt(velocity.getX() * velocity.getX()
                                    + velocity.getZ() * velocity.getZ())),
                            labels.windSpeed, Double.valueOf(tempVectorB.length() * 3.6), labels.yaw,
                            Double.valueOf(0.15915494309189535 * pose.getRudder() * params.yawRateMax),
                            Double.valueOf(pose.getRelativeOmegaAxis() * params.averageMaxRotorSpeed * 30.0F
                                    / 3.141592653589793),
                            labels.unitUmin);
                case 1:
                    return String.format("%s: x: %7.1f   y: %7.1f    z: %7.1f ", labels.position,
                            Float.valueOf(position.getX()), Float.valueOf(position.getY()),
                            Float.valueOf(position.getZ()));
                default:
                    return "";
            }
        }
        // Timer mode takes priority over the info mode, but only when no pose is running.
        if (enabled) {
            return String.format("%s. %s: %5.1fs", labels.recording, labels.recordingTime, Float.valueOf(flightTime));
        }
        switch (visual.getWorld().getViewMode()) {
            case 0:
                return String.format("%s: % 5.1fm - %s: % 4.1fm/s - %s: %4.1fkm/h - %s: %4.1fkm/h : %4.0f %s : %4.0f %s : %4.0f %s : %4.0f %s : %4.0f %s : %4.0f %s",
                        labels.height, Float.valueOf(position.getY()), labels.rateOfAscent,
                        Float.valueOf(velocity.getY()), labels.groundSpeed,
                        Double.valueOf(3.6 * Math.sqrt(velocity.getX() * velocity.getX()
                                + velocity.getZ() * velocity.getZ())),
                        labels.windSpeed, Double.valueOf(tempVectorB.length() * 3.6),
                        Double.valueOf(rotorSpeed1 * 30.0F / 3.141592653589793), labels.unitUmin,
                        Double.valueOf(rotorSpeed2 * 30.0F / 3.141592653589793), labels.unitUmin,
                        Double.valueOf(rotorSpeed3 * 30.0F / 3.141592653589793), labels.unitUmin,
                        Double.valueOf(rotorSpeed4 * 30.0F / 3.141592653589793), labels.unitUmin,
                        Double.valueOf(rotorSpeed5 * 30.0F / 3.141592653589793), labels.unitUmin,
                        Double.valueOf(rotorSpeed6 * 30.0F / 3.141592653589793), labels.unitUmin);
            case 1:
                return String.format("%s: x: %7.1f   y: %7.1f    z: %7.1f ", labels.position,
                        Float.valueOf(position.getX()), Float.valueOf(position.getY()),
                        Float.valueOf(position.getZ()));
            // View mode 2 shows the direction reported by the simulator view's tracked sky node,
            // or nothing when there is none.
            case 2:
                {
                    SkyNode tracked;
                    if ((tracked = Simulator.getInstance().getView().getAirport()) != null) {
                        Vector3f trackedPosition = tracked.getDirection2();
                        return String.format("%s: x: %7.4f   y: %7.4f    z: %7.4f ", labels.lightDirection,
                                Float.valueOf(trackedPosition.getX()), Float.valueOf(trackedPosition.getY()),
                                Float.valueOf(trackedPosition.getZ()));
                    }
                    return "";
                }
            default:
                return "";
        }
    }

    /**
     * getHalfHeight and setSpeed share one stored value and do no conversion.
     */
    @Override
    public final float getHalfHeight() {
        return adjustment;
    }

    @Override
    public final void setSpeed(float value) {
        adjustment = value;
    }

    @Override
    public final void onStart() {}

    /**
     * Stopping is treated as a crash, unless the craft is already crashed.
     */
    @Override
    public final void onStop() {
        setState(0);
    }

    /**
     * Reports the crash state.
     */
    @Override
    public final boolean isSwimming() {
        return crashed;
    }

    @Override
    public final TireModel getControl() {
        return controls;
    }

    /**
     * Writes the current stick-shaper settings and nominal rotor speed to the XML config named
     * after this body.
     */
    @Override
    public final void step() {
        new XmlConfig(name).saveControlSettings(controls, params.rotorSpeed);
    }

    /**
     * Replay step: the pose's rotation, position, velocity and wind are copied in. The rotation is
     * re-orthonormalized so it is a proper rotation again. All six rotors get the pose's relative
     * speed times averageMaxRotorSpeed. The recorded stick values go to the input device: throttle
     * to sensitivity, elevator to dead zone, aileron to exponent and rudder to saturation.
     */
    @Override
    protected final void updateMotion() {
        Matrix3f recordedOrientation = pose.getRotation();
        rotation.set(0, 0, recordedOrientation.m00());
        rotation.set(0, 1, recordedOrientation.m01());
        rotation.set(0, 2, recordedOrientation.m02());
        rotation.set(1, 0, recordedOrientation.m10());
        rotation.set(1, 1, recordedOrientation.m11());
        rotation.set(1, 2, recordedOrientation.m12());
        rotation.set(2, 0, recordedOrientation.m20());
        rotation.set(2, 1, recordedOrientation.m21());
        rotation.set(2, 2, recordedOrientation.m22());
        GeometryMath.orthonormalize(rotation);
        Point3f recordedPosition = pose.getPosition();
        position.set(recordedPosition);
        Vector3f recordedVelocity = pose.getVelocity();
        velocity.set(recordedVelocity);
        tempVectorB.set(pose.getWind());
        rotorSpeed1 = params.averageMaxRotorSpeed * pose.getRelativeOmega();
        rotorSpeed2 = rotorSpeed1;
        rotorSpeed3 = rotorSpeed1;
        rotorSpeed4 = rotorSpeed1;
        rotorSpeed5 = rotorSpeed1;
        rotorSpeed6 = rotorSpeed1;
        stallRateForSound = pose.getStallRateForSound();
        stallRateForDisplay = pose.getStallRateForDisplay();
        tailSaturation = pose.getTailSaturation();
        visual.setFadeAmount(pose.getSmoke());
        // A pose can set the crashed state but never clears it here.
        if (pose.isCrashing() && !crashed) {
            visual.updateControllers(2);
            crashed = true;
        }
        controlInput.setSensitivity(pose.getThrottle());
        controlInput.setDeadZone(pose.getElevator());
        controlInput.setExponent(pose.getAileron());
        controlInput.setSaturation(pose.getRudder());
    }

    /**
     * Remote update: interpolates the buffered network status to time. When a sample is ready it
     * applies crash and smoke state, pose, rotor speeds and stick values, and returns true. Any
     * exception ends the update early; the method then returns what updated held at that moment.
     */
    @Override
    protected final boolean processTick(long time, long frameTime) {
        boolean updated = false;
        if (eventHandler != null) {
            try {
                statusReader.interpolate(remoteStatus, time);
                if (updated = statusReader.isReady()) {
                    // Marks the body as locked while the reader reports that it is lagging.
                    locked = statusReader.isLagging();
                    // A positive value signals a crash. If a positive value drops to zero or
                    // below, the body was reset.
                    if (remoteStatus.isCrashingAndSmoke > 0.0F && !crashed) {
                        visual.updateControllers(2);
                        crashed = true;
                    }
                    if (remoteStatus.isCrashingAndSmoke <= 0.0F && lastCrashSmoke > 0.0F) {
                        resetState();
                    }
                    lastCrashSmoke = remoteStatus.isCrashingAndSmoke;
                    // Non-positive values carry the smoke level instead of a crash.
                    if (remoteStatus.isCrashingAndSmoke <= 0.0F) {
                        // The smoke level is sent negated and divided by ten, so a value of -0.05
                        // restores a fade of 0.5.
                        visual.setFadeAmount(-remoteStatus.isCrashingAndSmoke * 10.0F);
                    } else {
                        visual.setFadeAmount(0.0F);
                    }
                    rotation.set(0, 0, remoteStatus.rot00);
                    rotation.set(0, 1, remoteStatus.rot01);
                    rotation.set(0, 2, remoteStatus.rot02);
                    rotation.set(1, 0, remoteStatus.rot10);
                    rotation.set(1, 1, remoteStatus.rot11);
                    rotation.set(1, 2, remoteStatus.rot12);
                    rotation.set(2, 0, remoteStatus.rot20);
                    rotation.set(2, 1, remoteStatus.rot21);
                    rotation.set(2, 2, remoteStatus.rot22);
                    // Interpolated rotation values need not stay orthonormal, so the matrix is
                    // re-orthonormalized before use.
                    GeometryMath.orthonormalize(rotation);
                    position.setX(remoteStatus.posX);
                    position.setY(remoteStatus.posY);
                    position.setZ(remoteStatus.posZ);
                    velocity.setX(remoteStatus.velX);
                    velocity.setY(remoteStatus.velY);
                    velocity.setZ(remoteStatus.velZ);
                    rotorSpeed1 = params.averageMaxRotorSpeed * remoteStatus.relativeOmegaRotor;
                    rotorSpeed2 = rotorSpeed1;
                    rotorSpeed3 = rotorSpeed1;
                    rotorSpeed4 = rotorSpeed1;
                    rotorSpeed5 = rotorSpeed1;
                    rotorSpeed6 = rotorSpeed1;
                    stallRateForSound = remoteStatus.stallRateForSound;
                    stallRateForDisplay = remoteStatus.stallRateForDisplay;
                    tailSaturation = remoteStatus.tailSaturationForDisplay;
                    controlInput.setSensitivity(remoteStatus.pitch);
                    controlInput.setDeadZone(remoteStatus.nick);
                    controlInput.setExponent(remoteStatus.roll);
                    controlInput.setSaturation(remoteStatus.yaw);
                }
            } catch (Exception e) {}
        }
        return updated;
    }

    /**
     * Broadcasts the local state at most once per multiplayer update interval. time * 1e-6,
     * rounded, is compared in the interval's unit. With an interval of 100 and a last send at
     * 1000, the next send happens once now reaches 1100.
     */
    @Override
    public final void advance(long time) {
        long now;
        if (MultiplayerManager.getInstance().isConnectionAlive()
                && (now = Math.round(1e-06 * time)) >= lastSendTime + MultiplayerManager.getInstance().getUpdateInterval()) {
            statusMessage.rot00 = rotation.get(0, 0);
            statusMessage.rot01 = rotation.get(0, 1);
            statusMessage.rot02 = rotation.get(0, 2);
            statusMessage.rot10 = rotation.get(1, 0);
            statusMessage.rot11 = rotation.get(1, 1);
            statusMessage.rot12 = rotation.get(1, 2);
            statusMessage.rot20 = rotation.get(2, 0);
            statusMessage.rot21 = rotation.get(2, 1);
            statusMessage.rot22 = rotation.get(2, 2);
            statusMessage.posX = position.getX();
            statusMessage.posY = position.getY();
            statusMessage.posZ = position.getZ();
            statusMessage.velX = velocity.getX();
            statusMessage.velY = velocity.getY();
            statusMessage.velZ = velocity.getZ();
            statusMessage.efX = 0.0F;
            statusMessage.efY = 0.0F;
            statusMessage.efZ = 0.0F;
            // Both rotor fields carry the mean rotor speed relative to averageMaxRotorSpeed.
            statusMessage.relativeOmegaRotor = 0.1667F
                    * (rotorSpeed1 + rotorSpeed2 + rotorSpeed3 + rotorSpeed4 + rotorSpeed5 + rotorSpeed6)
                    / params.averageMaxRotorSpeed;
            statusMessage.relativeOmegaRotorAxis = 0.1667F
                    * (rotorSpeed1 + rotorSpeed2 + rotorSpeed3 + rotorSpeed4 + rotorSpeed5 + rotorSpeed6)
                    / params.averageMaxRotorSpeed;
            statusMessage.stallRateForSound = stallRateForSound;
            statusMessage.stallRateForDisplay = stallRateForDisplay;
            statusMessage.tailSaturationForSound = 0.0F;
            statusMessage.tailSaturationForDisplay = tailSaturation;
            if (crashed) {
                statusMessage.isCrashing = 1.0F;
            } else {
                statusMessage.isCrashing = 0.0F;
            }
            // Crash and smoke share one value: 1 or 0, minus a tenth of the fade level. Uncrashed
            // with fade 0.5 sends -0.05; crashed sends 0.95. processTick decodes positive values
            // as a crash and non-positive ones as smoke.
            statusMessage.isCrashing -= 0.1F * getIntensity(false);
            // Collective is clamped to ±0.9999 before sending; the other three stick values are
            // sent as read.
            float collective = Math.max(-0.9999F, Math.min(0.9999F, controls.getWheel().getSensitivity()));
            statusMessage.pitch = collective;
            statusMessage.nick = controls.getWheel().getSaturation();
            statusMessage.roll = controls.getWheel().getExponent();
            statusMessage.yaw = controls.getWheel().getDeadZone();
            statusMessage.time = time;
            MultiplayerManager.getInstance().broadcastStatus(statusMessage);
            lastSendTime = now;
        }
    }

    /**
     * Plain mean of the six rotor speeds.
     */
    @Override
    public final float getAverageOmega() {
        return 0.16666667F * (rotorSpeed1 + rotorSpeed2 + rotorSpeed3 + rotorSpeed4 + rotorSpeed5 + rotorSpeed6);
    }

    /**
     * Indices 2 to 6 pick that rotor; 1 and any other index fall back to rotor 1. Each value is
     * relative to averageMaxRotorSpeed.
     */
    @Override
    public final float getRotorSpeed(int index) {
        switch (index) {
            case 2:
                return rotorSpeed2 / params.averageMaxRotorSpeed;
            case 3:
                return rotorSpeed3 / params.averageMaxRotorSpeed;
            case 4:
                return rotorSpeed4 / params.averageMaxRotorSpeed;
            case 5:
                return rotorSpeed5 / params.averageMaxRotorSpeed;
            case 6:
                return rotorSpeed6 / params.averageMaxRotorSpeed;
            default:
                return rotorSpeed1 / params.averageMaxRotorSpeed;
        }
    }

    /**
     * Mean rotor speed relative to the nominal params.rotorSpeed rather than averageMaxRotorSpeed;
     * getAxisY returns the same value.
     */
    @Override
    public final float getRotorSpeedFraction() {
        return (rotorSpeed1 + rotorSpeed2 + rotorSpeed3 + rotorSpeed4 + rotorSpeed5 + rotorSpeed6) * 0.1667F
                / params.rotorSpeed;
    }

    @Override
    public final float getAxisY() {
        return (rotorSpeed1 + rotorSpeed2 + rotorSpeed3 + rotorSpeed4 + rotorSpeed5 + rotorSpeed6) * 0.1667F
                / params.rotorSpeed;
    }

    @Override
    public final float getAxisX() {
        return stallRateForSound;
    }

    @Override
    public final float getAxisZ() {
        return stallRateForDisplay;
    }

    /**
     * A null buffer also drops the status reader; processTick only reads when eventHandler is set.
     */
    @Override
    public final void setStatusBuffer(PlayerStatusBuffer eventHandler) {
        this.eventHandler = eventHandler;
        if (eventHandler == null) {
            statusReader = null;
            return;
        }
        statusReader = new StatusReader(eventHandler);
    }

    /**
     * For a local body, mirrors the camera controller's guided and assist flags onto the stick
     * shaper, or clears all five when the controller is inactive.
     */
    @Override
    public final void reset() {
        if (!remote) {
            if (!CameraController.getInstance().isActive()) {
                controls.setFixedSlip(false);
                controls.setForceMode(false);
                controls.setDirectSlip(false);
                controls.setNoSteer(false);
                controls.setTorqueMode(false);
                return;
            }
            controls.setFixedSlip(CameraController.getInstance().isGuided());
            controls.setForceMode(CameraController.getInstance().isCollectiveAssisted());
            controls.setDirectSlip(CameraController.getInstance().isRollAssisted());
            controls.setNoSteer(CameraController.getInstance().isPitchAssisted());
            controls.setTorqueMode(CameraController.getInstance().isYawAssisted());
        }
    }

    /**
     * 9.549296 is 30/π, which converts the nominal rotor speed from rad/s to rev/min.
     */
    @Override
    public final float getRotorSpeed() {
        return 9.549296F * params.rotorSpeed;
    }

    /**
     * Maximum pitch angle converted from radians to degrees; getLevel returns the same with
     * 57.295776 = 180/π.
     */
    @Override
    public final float getPitch() {
        return params.pitchAngleMinMax[1] * 180.0F / 3.1415927F;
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
        return viewDistance;
    }

    @Override
    public final float getDamping() {
        return viewHeight;
    }

    @Override
    public final float getFriction() {
        return viewAngle;
    }

    @Override
    public final void copyPositionTo(Tuple3f target) {
        target.set(position);
    }

    @Override
    public final boolean isInactive() {
        return MouseCursorToggle.getInstance().isEnabled();
    }

    /**
     * The first registration of a body wins; a repeat call with a different rigid flag is ignored.
     */
    @Override
    public final void notifyContact(DynamicBody attachment, boolean rigid) {
        if (attachments.containsKey(attachment)) {
            return;
        }
        attachments.put(attachment, rigid);
    }

    @Override
    public final void notifyReleased(DynamicBody attachment) {
        if (attachments.containsKey(attachment)) {
            attachments.remove(attachment);
        }
    }

    /**
     * Pairs each input-channel name with the output-channel point at the same position, scaled by
     * the collision detector's scale. outputChannels needs at least as many entries as
     * inputChannels.
     */
    private void initMarkers() {
        float scale = collisionDetector.getScale();
        int size = params.inputChannels.size();
        markerPoints = new Point3f[size];
        markerNames = new String[size];
        for (int i = 0; i < size; i++) {
            markerNames[i] = (String) params.inputChannels.get(i);
            markerPoints[i] = new Point3f(((Point3f) params.outputChannels.get(i)).getX() * scale,
                    ((Point3f) params.outputChannels.get(i)).getY() * scale,
                    ((Point3f) params.outputChannels.get(i)).getZ() * scale);
        }
    }

    @Override
    public final int getLabelCount() {
        return markerPoints.length;
    }

    @Override
    public final Point3f getLabelPoint(int index) {
        return markerPoints[index];
    }

    @Override
    public final String getLabelText(int index) {
        return markerNames[index];
    }

    /**
     * Ignores its argument and returns a new origin point.
     */
    @Override
    public final Point3f getLabelAnchor(Point3f point) {
        return new Point3f();
    }

    @Override
    public final float getSpin() {
        return params.frictionCoefficientX;
    }

    @Override
    public final float getTilt() {
        return params.frictionCoefficientZ;
    }

    /**
     * Contact body sized from twice the visual's first primary value, times the visual scale.
     */
    @Override
    public final ContactBody getContactBody() {
        float scale = visual.getScale();
        return new ContactBody(this, visual.getPrimaryValue(0) * 2.0F * scale);
    }

    /**
     * Six solvers, one per rotor disc, matching indices 0 to 5 in getSolver.
     */
    @Override
    public final int getSolverCount() {
        return 6;
    }

    /**
     * Builds a crash-test disc for one rotor. The axis is always up (0, 1, 0). side = (0, -z, y)
     * becomes (0, 0, 1), and forward = axis × side becomes (1, 0, 0). The center is the hub moved
     * by the visual offset along the axis, then scaled. The radius is scaled by
     * mainRotorCrashSize. Indices outside 0–5 use rotor 2's hub.
     */
    @Override
    public final ContactSolver getSolver(int index) {
        float scale = visual.getScale();
        float radius = visual.getPrimaryValue(index) * scale;
        float offset = visual.getSecondaryValue(index);
        float[] hub;
        float[] axis;
        switch (index) {
            case 0:
                hub = params.mainRotorPosition;
                axis = new float[]{0.0F, 1.0F, 0.0F};
                break;
            case 1:
                hub = params.mainRotor2Position;
                axis = new float[]{0.0F, 1.0F, 0.0F};
                break;
            case 2:
                hub = params.mainRotor3Position;
                axis = new float[]{0.0F, 1.0F, 0.0F};
                break;
            case 3:
                hub = params.mainRotor4Position;
                axis = new float[]{0.0F, 1.0F, 0.0F};
                break;
            case 4:
                hub = params.mainRotor5Position;
                axis = new float[]{0.0F, 1.0F, 0.0F};
                break;
            case 5:
                hub = params.mainRotor6Position;
                axis = new float[]{0.0F, 1.0F, 0.0F};
                break;
            default:
                hub = params.mainRotor2Position;
                axis = new float[]{0.0F, 1.0F, 0.0F};
                break;
        }
        Vector3f axisVector = new Vector3f(axis[0], axis[1], axis[2]);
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
        return new ContactSolver(this, center, forward, axisVector, side, radius * params.mainRotorCrashSize,
                false);
    }

    /**
     * Enters the crash state once; later calls return at once while crashed. With crash reset
     * enabled it resets immediately and never sets crashed. Otherwise the countdown is floor(3 /
     * timeStep) steps; a step of 0.002 gives 1500.
     */
    @Override
    public final void setState(int index) {
        if (crashed) {
            return;
        }
        Sound.getInstance().playCrash();
        if (Settings.getInstance().isCrashResetEnabled()) {
            resetState();
            return;
        }
        crashed = true;
        // Reset automatically three seconds after the crash.
        crashCountdown = (int) Math.floor(3.0F / this.timeStep);
        visual.updateControllers(2);
    }

    /**
     * Always returns the shared zero vector, and copySourcePosition writes zero.
     */
    @Override
    public final Vector3f getPosition() {
        return Vector3f.ZERO;
    }

    @Override
    public final void copySourcePosition(Vector3f target) {
        target.setZero();
    }

    @Override
    public final float getRadius() {
        return params.maxBladeRadius;
    }

    /**
     * Returns the live wind vector, in world frame, that applyRegion, updateMotion and
     * restoreState overwrite.
     */
    @Override
    public final Vector3f getDirection() {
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

    public final Vector3f getExtraForce() {
        return Vector3f.ZERO;
    }

    public final Vector3f getExtraTorque() {
        return Vector3f.ZERO;
    }

    @Override
    public final SmokeEmitterList getSmokeEmitters() {
        return params.stabilizer;
    }

    /**
     * Sets all six rotors to averageMaxRotorSpeed without touching the motor or crash state.
     */
    @Override
    public final void resetRotorSpeed() {
        rotorSpeed1 = params.averageMaxRotorSpeed;
        rotorSpeed2 = params.averageMaxRotorSpeed;
        rotorSpeed3 = params.averageMaxRotorSpeed;
        rotorSpeed4 = params.averageMaxRotorSpeed;
        rotorSpeed5 = params.averageMaxRotorSpeed;
        rotorSpeed6 = params.averageMaxRotorSpeed;
    }

    @Override
    public final boolean isAlive() {
        return true;
    }

    /**
     * Converts the chosen rotor head into world coordinates, in that rotor's cached vector. Index
     * 1 and any unlisted index use rotor 1. The returned vector is overwritten by the next call
     * for the same rotor.
     */
    @Override
    public final Vector3f getRotorPosition(int index) {
        switch (index) {
            case 2:
                localToWorld(rotorWorldPosition2, params.rotorHeadPosition2);
                return rotorWorldPosition2;
            case 3:
                localToWorld(rotorWorldPosition3, params.rotorHeadPosition3);
                return rotorWorldPosition3;
            case 4:
                localToWorld(rotorWorldPosition4, params.rotorHeadPosition4);
                return rotorWorldPosition4;
            case 5:
                localToWorld(rotorWorldPosition5, params.rotorHeadPosition5);
                return rotorWorldPosition5;
            case 6:
                localToWorld(rotorWorldPosition6, params.rotorHeadPosition6);
                return rotorWorldPosition6;
            default:
                localToWorld(rotorWorldPosition1, params.rotorHeadPosition);
                return rotorWorldPosition1;
        }
    }

    /**
     * Fills the chosen rotor's cached vector through computeWorldPoint, using that rotor's head
     * position. The index mapping and sharing are as in getRotorPosition.
     */
    @Override
    public final Vector3f getRotorVelocity(int index) {
        switch (index) {
            case 2:
                computeWorldPoint(rotorVelocity2, params.rotorHeadPosition2);
                return rotorVelocity2;
            case 3:
                computeWorldPoint(rotorVelocity3, params.rotorHeadPosition3);
                return rotorVelocity3;
            case 4:
                computeWorldPoint(rotorVelocity4, params.rotorHeadPosition4);
                return rotorVelocity4;
            case 5:
                computeWorldPoint(rotorVelocity5, params.rotorHeadPosition5);
                return rotorVelocity5;
            case 6:
                computeWorldPoint(rotorVelocity6, params.rotorHeadPosition6);
                return rotorVelocity6;
            default:
                computeWorldPoint(rotorVelocity1, params.rotorHeadPosition);
                return rotorVelocity1;
        }
    }

    @Override
    public final float getLevel() {
        return 57.295776F * params.pitchAngleMinMax[1];
    }

    /**
     * Sum of the six rotor speeds times 10 over 2π; six rotors at 100 give 6000 / 6.283, about
     * 955.
     */
    public final float getRotorNoiseFrequency() {
        return (rotorSpeed1 + rotorSpeed2 + rotorSpeed3 + rotorSpeed4 + rotorSpeed5 + rotorSpeed6) * 10.0F
                / 6.2831855F;
    }

    /**
     * Returns the vertical body component of the summed rotor force from the last step, after any
     * ground-contact limiting.
     */
    @Override
    public final float getTorque() {
        return rotorForce.getY();
    }

    @Override
    public final int getCount() {
        return 0;
    }

    /**
     * Returns the live resetPosition, like getSurfaceNormal.
     */
    public final Vector3f getHomePosition() {
        return resetPosition;
    }

    @Override
    public final float[] getOffsets() {
        return params.cameraPosition;
    }

    @Override
    public final float getMinHeight() {
        return params.cameraAngle;
    }

    /**
     * Restores a recorded frame: rotation, position, velocity and wind are set directly. All six
     * rotors get the frame's relative speed times averageMaxRotorSpeed. The frame's rotor phase
     * sets the visual fade level. The recorded sticks go to the input device in the same order as
     * in updateMotion.
     */
    @Override
    public final void restoreState(RecordedFrame frame) {
        rotation.set(frame.rotation.m00(), frame.rotation.m01(), frame.rotation.m02(),
                frame.rotation.m10(), frame.rotation.m11(), frame.rotation.m12(), frame.rotation.m20(),
                frame.rotation.m21(), frame.rotation.m22());
        position.set(frame.position);
        velocity.set(frame.velocity);
        tempVectorB.set(frame.wind);
        rotorSpeed1 = params.averageMaxRotorSpeed * frame.relativeOmega;
        rotorSpeed2 = rotorSpeed1;
        rotorSpeed3 = rotorSpeed1;
        rotorSpeed4 = rotorSpeed1;
        rotorSpeed5 = rotorSpeed1;
        rotorSpeed6 = rotorSpeed1;
        stallRateForSound = frame.stallRateForSound;
        stallRateForDisplay = frame.stallRateForDisplay;
        visual.setFadeLevel(frame.rotorPhase);
        tailSaturation = frame.tailSaturation;
        // A crash level above 0.7 latches the crashed state, and anything lower clears it. Unlike
        // live pose, a frame can therefore uncrash the body.
        if (frame.crashing > 0.7F) {
            if (!crashed) {
                visual.updateControllers(2);
                crashed = true;
            }
        } else {
            crashed = false;
        }
        controlInput.setSensitivity(frame.pitch);
        controlInput.setDeadZone(frame.nick);
        controlInput.setExponent(frame.roll);
        controlInput.setSaturation(frame.yaw);
    }

    /**
     * With simulated set it returns the mean relative rotor speed; otherwise it returns the visual
     * fade level that advance encodes into the crash/smoke value.
     */
    @Override
    public final float getIntensity(boolean simulated) {
        if (simulated) {
            return getRotorAngle(0);
        }
        return visual.getFadeLevel();
    }

    @Override
    public final float getAirflowFactor() {
        return 0.0F;
    }

    @Override
    public final int getOffset(int index) {
        return idleUpFlightModes[index];
    }

    /**
     * Maps the idle-up switch: positions 1 and 2 select the stored mode slots, position 3 gives
     * -3, and anything else gives -4. applyRegion treats both negative values as motors off with
     * sticks ignored.
     */
    @Override
    public final int getCount2() {
        if (ControlManager.getIdleUpSwitch() == 1) {
            return idleUpFlightModes[0];
        }
        if (ControlManager.getIdleUpSwitch() == 2) {
            return idleUpFlightModes[1];
        }
        if (ControlManager.getIdleUpSwitch() == 3) {
            return -3;
        }
        return -4;
    }

    /**
     * Only the first two entries of modes are read, so it must hold at least two.
     */
    @Override
    public final void setIndices(int[] modes) {
        idleUpFlightModes[0] = modes[0];
        idleUpFlightModes[1] = modes[1];
    }

    /**
     * Writes both idle-up mode slots into FlightModeData in this body's XML config, skipping any
     * missing element. The config is saved even when nothing was found.
     */
    @Override
    public final void flush() {
        XmlConfig configFile;
        Element root;
        Element flightModeData;
        if ((root = (configFile = new XmlConfig(name)).getRootElement2()) != null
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
        configFile.save();
    }

    @Override
    public final void saveTrimSettings() {
        new XmlConfig(name).saveTrimSettings(controls);
    }

    public final int getPayloadCount() {
        return 0;
    }

    /**
     * Ignores index and returns rotorVelocity1 turned into body frame. It reflects only what the
     * last getRotorVelocity call for rotor 1 stored there.
     */
    @Override
    public final Vector3f getRotorAngularVelocity(int index) {
        inverseRotate(rotorBodyVelocity, rotorVelocity1);
        return rotorBodyVelocity;
    }

    /**
     * Always returns null; there is no cable anchor.
     */
    public final Vector3f getCableAnchor() {
        return null;
    }
}
