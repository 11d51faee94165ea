package net.ZaldeVel.aircraft2;

import net.ZaldeVel.training.PromenadePopup2;
import net.ZaldeVel.training.TorqueTrainingListener;
import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.aircraft.Aircraft;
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
 * Promenade plane mode.
 * Inherits base hover control from FlightController; adds circular orbiting.
 */
public final class PromenadePlaneTask
  extends FlightController
  implements TorqueTrainingListener, AutorotationControl
{
  /** Whether the task is currently running. */
  private boolean active;

  /** Table of available height offsets in metres. */
  private float[] angleSteps = new float[]
  {
    1.0f, 1.5f, 2.0f, 2.5f,
    3.0f, 3.5f, 4.0f, 6.0f,
    8.0f, 10.0f, 15.0f, 20.0f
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
    // enable custom frame and take the target from the body
    if (heli.getHelicopter() != null)
    {
      PhysicsBody b = heli.getHelicopter().getBody();
      if (b instanceof Aircraft)
        ((Aircraft)b).setCustomFrame(true);
      // The body's target position becomes the orbit target, read before the state reset below.
      Vector3f tgt = b.getTargetPositionRef();
      setTarget(tgt.getX(), tgt.getZ());
      b.resetState();
    }

    // reset the controlled body
    if (heli.getHelicopter() != null)
      heli.getHelicopter().getBody().resetState();

    CameraController.getInstance().setModeE(true);
    CameraController.getInstance().spawnEffect(clearance);
    CameraController.getInstance().setFlag(true);

    // activate flight task
    net.ZaldeVel.mode.FlightModeManager.getInstance().setFlightMode(net.ZaldeVel.mode.FlightMode.PROMENADE_PLANE);
    return true;
  }

  @Override
  public final void deactivate()
  {
    // reset flags
    CameraController.getInstance().setModeE(false);
    HapticFeedback.getInstance().hide();
    CameraController.getInstance().setFlag(false);

    net.ZaldeVel.camera.CameraController.getInstance(1).resetPosition();
    // deactivate flight task
    net.ZaldeVel.mode.FlightModeManager.getInstance().updateRaceState(net.ZaldeVel.mode.FlightMode.PROMENADE_PLANE);

    if (heli.getHelicopter() != null)
    {
      PhysicsBody b = heli.getHelicopter().getBody();
      if (b instanceof Aircraft)
        ((Aircraft)b).setCustomFrame(false);
      b.resetState();
    }
  }

  /**
   * Constructs a new PromenadePlaneTask with the given aerodynamic state.
   * Loads all settings from Settings2 and starts the task in an
   * inactive state.
   *
   * @param pos the current world-space position vector
   * @param vel the current linear velocity vector
   * @param rot the current angular velocity vector
   * @param orient the current orientation (pose) matrix
   * @param up the current up-vector of the aircraft
   */
  public PromenadePlaneTask(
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
    active = false;
    angle = 0.0f;
  }

  /**
   * Updates the tracking and advances the circular path angle,
   * wrapped to [0, 2pi]. Called once per frame.
   */
  @Override
  public final void update()
  {
    // update base class
    updateTracking(false);
    // Angle advances by gain times rate per update and is wrapped back into [0, 2pi]; one wrap
    // assumes a step under 2pi.
    angle += gain * rate;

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
    new PromenadePopup2(appl, CameraController.getInstance().isModeSet(CameraController.MODE_PLANE), this);
  }

  private void loadSettings()
  {
    // load parameters from settings
    hoverEnabled = Settings2.getInstance().isPitchByHelix();
    headingHold = Settings2.getInstance().isRollByHelix();
    altitudeHold = Settings2.getInstance().isNickByHelix();
    speedHold = Settings2.getInstance().isRudderByHelix();
    heightOffset = angleSteps[Settings2.getInstance().getOffsetIndex()];
    clearance = Settings2.getInstance().getAreaIndex();
    headingOffset = 0.0f;
    // Reversed gives a positive rate, otherwise negative; index must be 0..3.
    rate = rates[Settings2.getInstance().getRevolveTimeIndex()] *
           (Settings2.getInstance().isReverse() ? 1 : -1);
    Settings2.getInstance();

    // update target heli
    if ((source != null) && (source instanceof RotorEntity))
      ((RotorEntity) source).resetRotorSpeed();

    // configure task
    updateTarget();
    // Clearance selects the squared tracking radius used by updateTracking().
    setThreshold(clearance);
    updateHeading();

    resetGains();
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
    active = false;
    loadSettings();

    // force task mode and reset the game loop
    CameraController.getInstance().forceMode(CameraController.MODE_PLANE);
    GameLoop.getInstance().requestReset();

    // reset the controlled body
    if (heli.getHelicopter() != null)
      heli.getHelicopter().getBody().resetState();

    // enable custom frame and take the target from the body
    if (heli.getHelicopter() != null)
    {
      PhysicsBody b = heli.getHelicopter().getBody();
      if (b instanceof Aircraft)
        ((Aircraft)b).setCustomFrame(true);
      Vector3f tgt = b.getTargetPositionRef();
      setTarget(tgt.getX(), tgt.getZ());
      b.resetState();
    }
  }

  @Override
  public final void onCancel()
  {
    // deactivate task
    active = false;
    CameraController.getInstance().setMode(CameraController.MODE_PLANE, false);

    // reset the controlled body
    if (heli.getHelicopter() != null)
      heli.getHelicopter().getBody().resetState();
  }
}
