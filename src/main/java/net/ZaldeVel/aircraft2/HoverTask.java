package net.ZaldeVel.aircraft2;

import net.ZaldeVel.training.HoverPopup;
import net.ZaldeVel.training.TorqueTrainingListener;
import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.mode.FlightMode;
import net.ZaldeVel.mode.FlightModeManager;
import net.ZaldeVel.throwing.HapticFeedback;
import net.ZaldeVel.physics.rotor.RotorEntity;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;

import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

/**
 * Hover task mode.
 */
public final class HoverTask
  extends AircraftModel
  implements TorqueTrainingListener, AutorotationControl
{
  /** Table of available hover distances in metres. */
  private float[] distances = new float[]
  {
    0.5f, 1.0f, 1.5f, 2.0f,
    2.5f, 3.0f, 3.5f, 4.0f,
    6.0f, 8.0f, 10.0f, 15.0f,
    20.0f
  };

  /** Table of available initial headings in radians. */
  private float[] angles = new float[]
  {
    0.0f, 1.5707964f, 3.1415927f, 4.712389f,
    5.4977875f, 0.7853982f, 2.3561945f, 3.926991f
  };

  /** Table of available rotation rates in radians. */
  private float[] angularSteps = new float[]
  {
    0.0f, 0.10471976f, 0.20943952f, 0.31415927f,
    0.41887903f, 0.5235988f, 0.62831855f, 1.0471976f,
    1.5707964f, 2.0943952f, 3.1415927f, 4.1887903f,
    6.2831855f, 8.377581f, 12.566371f, 16.755161f,
    25.132742f
  };

  /** Whether the task is currently running. */
  private boolean running;

  /** Signed rotation rate selected in the settings. */
  private float rotationRate;

  /** Reference to the simulator application. */
  private SimulatorApp heli;

  @Override
  public final boolean activate()
  {
    // set flags
    CameraController.getInstance().setModeB(true);
    CameraController.getInstance().spawnEffect(quality);
    CameraController.getInstance().setFlag(true);

    // activate flight task
    FlightModeManager.getInstance().setFlightMode(FlightMode.HOVER);
    return true;
  }

  @Override
  public final void deactivate()
  {
    // reset flags
    CameraController.getInstance().setModeB(false);
    HapticFeedback.getInstance().hide();
    CameraController.getInstance().setFlag(false);

    // deactivate flight task
    FlightModeManager.getInstance().updateRaceState(FlightMode.HOVER);
  }

  /**
   * Constructs a new HoverTask with the given aerodynamic state.
   * Loads all settings from Settings2 and starts the task in an
   * inactive state.
   *
   * @param pos the current world-space position vector
   * @param vel the current linear velocity vector
   * @param rot the current angular velocity vector
   * @param orient the current orientation (pose) matrix
   * @param up the current up-vector of the aircraft
   */
  public HoverTask(
    Point3f pos,
    Vector3f vel,
    Vector3f rot,
    Matrix3f orient,
    Vector3f up)
  {
    // call superclass constructor
    super(pos, vel, rot, orient, up);

    // update parameters with current settings
    loadSettings();

    running = false;
  }

  @Override
  public final void update()
  {
    // update base class
    updateDynamics(false);

    // advance integral and set rotation rate
    integral += 0.001f;
    // The cosine makes the rate swing between +rotationRate and -rotationRate; integral grows
    // 0.001 per update, so with rate 1.0 one full swing takes about 25,000 updates (2*pi /
    // 0.00025).
    if ((Math.abs(rotationRate) > 0.0f) && (Settings2.getInstance().isSwing()))
      inflowSlope = FastMath.cos(rotationRate * integral * 0.25f) *
                    rotationRate;
    else inflowSlope = rotationRate;
  }

  /**
   * Stores a reference to the hosting simulator application.
   *
   * @param heli the simulator application instance
   */
  public final void setHeli(SimulatorApp heli)
  {
    this.heli = heli;
  }

  @Override
  public final void begin(SimulatorApp appl)
  {
    MouseCursorToggle.getInstance().lock();

    // show configuration popup and initialize
    new HoverPopup(appl, CameraController.getInstance().isModeSet(0), this);
  }

  /**
   * Loads the current scenario settings from Settings2 and applies them
   * to the flight task parameters. Also refreshes the target's inputs and
   * updates height, clearance, heading, and coefficients.
   */
  public final void loadSettings()
  {
    // load parameters from settings
    grounded = Settings2.getInstance().isPitchHelix();
    stopped = Settings2.getInstance().isNickHelix();
    airborne = Settings2.getInstance().isRollHelix();
    crashed = Settings2.getInstance().isRudderHelix();
    heightOffset = distances[Settings2.getInstance().getHeightIndex()];
    active = Settings2.getInstance().isInverted();
    headingOffset = angles[Settings2.getInstance().getViewDirectionIndex()];
    quality = Settings2.getInstance().getAreaIndex();
    int idx = Settings2.getInstance().getRotationSpeedIndex();
    // Only the upper end is clamped; a negative speed index still throws
    // ArrayIndexOutOfBoundsException, and the height and heading indexes are not checked at all.
    if (idx >= angularSteps.length)
      idx = angularSteps.length - 1;
    // Reversed flips the sign, so rotationRate lies in [-25.13, 25.13]; zero disables the spinning
    // branch in update().
    rotationRate = angularSteps[idx] *
                   (Settings2.getInstance().isReverse() ? -1 : 1);
    precision = Settings2.getInstance().getAlgorithm();

    // update target heli
    if ((target != null) && (target instanceof RotorEntity))
      ((RotorEntity) target).resetRotorSpeed();

    // configure task
    updateHeight();
    setClearance(quality);
    updateHeading();
    computeCoefficients();
  }

  @Override
  public final void onConfirm()
  {
    // clear flag and update parameters with current settings
    running = false;
    // Settings are reloaded on confirm because the popup may have changed them since construction.
    loadSettings();

    // force task mode and reset the game loop
    CameraController.getInstance().forceMode(0);
    GameLoop.getInstance().requestReset();

    // reset the controlled body
    if (heli.getHelicopter() != null)
      heli.getHelicopter().getBody().resetState();
  }

  @Override
  public final void onCancel()
  {
    // deactivate task
    running = false;
    CameraController.getInstance().setMode(0, false);

    // reset the controlled body
    if (heli.getHelicopter() != null)
      heli.getHelicopter().getBody().resetState();
  }
}
