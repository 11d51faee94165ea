package net.ZaldeVel.aircraft2;

import net.ZaldeVel.training.PromenadePopup;
import net.ZaldeVel.training.TorqueTrainingListener;
import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.throwing.HapticFeedback;
import net.ZaldeVel.physics.rotor.RotorEntity;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;

import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

/**
 * Promenade circuit mode.
 * Inherits base hover control from AircraftModel; adds circular orbiting.
 */
public final class PromenadeTask
  extends AircraftModel
  implements TorqueTrainingListener, AutorotationControl
{
  /** Whether the task is currently running. */
  private boolean active2;

  /** Table of available height offsets in metres. */
  private float[] angleSteps = new float[]
  {
    0.5f, 1.0f, 1.5f, 2.0f,
    2.5f, 3.0f, 3.5f, 4.0f,
    6.0f, 8.0f, 10.0f, 15.0f,
    20.0f
  };

  /** Table of available orbit rates in radians. */
  private float[] rates;

  /** Orbit rate, signed by direction. */
  private float rate;

  /** Current angle on the circular path, in radians. */
  private float angle;

  /** Reference to the simulator application. */
  net.ZaldeVel.view.SimulatorApp heli;

  @Override
  public final boolean activate()
  {
    // set flags
    CameraController.getInstance().setModeD(true);
    CameraController.getInstance().spawnEffect(rotorMode);
    CameraController.getInstance().setFlag(true);

    // activate flight task
    net.ZaldeVel.mode.FlightModeManager.getInstance().setFlightMode(net.ZaldeVel.mode.FlightMode.PROMENADE);
    return true;
  }

  @Override
  public final void deactivate()
  {
    // reset flags
    CameraController.getInstance().setModeD(false);
    HapticFeedback.getInstance().hide();
    CameraController.getInstance().setFlag(false);

    net.ZaldeVel.camera.CameraController.getInstance(1).resetPosition();
    // deactivate flight task
    net.ZaldeVel.mode.FlightModeManager.getInstance().updateRaceState(net.ZaldeVel.mode.FlightMode.PROMENADE);
  }

  /**
   * Constructs a new PromenadeTask with the given aerodynamic state.
   * Loads all settings from Settings2 and starts the task in an
   * inactive state.
   *
   * @param pos the current world-space position vector
   * @param vel the current linear velocity vector
   * @param rot the current angular velocity vector
   * @param orient the current orientation (pose) matrix
   * @param up the current up-vector of the aircraft
   */
  public PromenadeTask(
    Point3f pos,
    Vector3f vel,
    Vector3f rot,
    Matrix3f orient,
    Vector3f up)
  {
    super(pos, vel, rot, orient, up);
    float[] rateTable = new float[]
    {
      0.0f, 1.5707964f, 3.1415927f, 4.712389f,
      5.4977875f, 0.7853982f, 2.3561945f, 3.926991f
    };
    rates = new float[] { 0.034906585f, 0.10471976f, 0.20943952f, 0.41887903f };
    loadSettings();
    active2 = false;
    angle = 0.0f;
  }

  /**
   * Updates the base class and advances the circular path angle,
   * wrapped to [0, 2pi]. Called once per frame.
   */
  @Override
  public final void update()
  {
    // update base class
    updateDynamics(false);
    // Angle advances by timeStep times rate, so the orbit speed is per second rather than per
    // update.
    angle += timeStep * rate;

    if (angle > 6.2831855f)
      angle -= 6.2831855f;
    if (angle < 0.0f)
      angle += 6.2831855f;
  }

  @Override
  public final void begin(SimulatorApp appl)
  {
    MouseCursorToggle.getInstance().lock();

    // show configuration popup and initialize
    new PromenadePopup(appl, CameraController.getInstance().isModeSet(CameraController.MODE_FREE), this);
  }

  private void loadSettings()
  {
    // load parameters from settings
    grounded = Settings2.getInstance().isPitchHelix();
    stopped = Settings2.getInstance().isNickHelix();
    airborne = Settings2.getInstance().isRollHelix();
    crashed = Settings2.getInstance().isRudderHelix();
    // An index outside 0..12 throws ArrayIndexOutOfBoundsException; the direction index must be
    // 0..3.
    heightOffset = angleSteps[Settings2.getInstance().getHeightIndex()];
    active = Settings2.getInstance().isInverted();
    rotorMode = Settings2.getInstance().getAreaIndex();
    headingOffset = 0.0f;
    rate = rates[Settings2.getInstance().getRevolveTimeIndex()] *
           (Settings2.getInstance().isReverse() ? 1 : -1);
    precision = Settings2.getInstance().getAlgorithmValue();

    // update target heli
    if ((target != null) && (target instanceof RotorEntity))
      ((RotorEntity) target).resetRotorSpeed();

    // configure task
    updateHeight();
    setClearance(rotorMode);
    updateHeading();

    computeCoefficients();
  }

  /**
   * Computes the target position on the circular path.
   * The point is offset from the given point by its horizontal distance
   * from the origin, in the direction of the current angle. The height is
   * set to the terrain height at the computed point plus the player height.
   *
   * @param pos receives the computed position
   * @param src the reference point
   */
  public final void orbit(Point3f pos, Tuple3f src)
  {
    // horizontal distance of the reference point from the origin
    float radius = FastMath.sqrt(
      src.getX() * src.getX() + src.getZ() * src.getZ());

    // set target coordinates
    pos.setX(src.getX() + radius * FastMath.cos(angle));
    pos.setZ(src.getZ() + radius * FastMath.sin(angle));
    pos.setY(net.ZaldeVel.collision.TrackRenderer.getPlayerHeight() +
             net.ZaldeVel.collision.TrackRenderer.getHeightAtPoint(
               pos.getX(), pos.getZ()));
  }

  @Override
  public final void onConfirm()
  {
    // clear flag and update parameters with current settings
    active2 = false;
    loadSettings();

    // force task mode and reset the game loop
    CameraController.getInstance().forceMode(CameraController.MODE_FREE);
    GameLoop.getInstance().requestReset();

    // reset the controlled body
    if (heli.getHelicopter() != null)
      heli.getHelicopter().getBody().resetState();
  }

  @Override
  public final void onCancel()
  {
    // deactivate task
    active2 = false;
    CameraController.getInstance().setMode(CameraController.MODE_FREE, false);

    // reset the controlled body
    if (heli.getHelicopter() != null)
      heli.getHelicopter().getBody().resetState();
  }
}
