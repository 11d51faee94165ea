package net.ZaldeVel.aircraft2;

import net.ZaldeVel.training.NoPitchPopup;
import net.ZaldeVel.training.TorqueTrainingListener;
import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Approach distance task: holds the helicopter at a set height
 * and optionally at a fixed horizontal position.
 */
public final class ApproachDistanceTask
  implements TorqueTrainingListener, AutorotationControl
{
  /** Whether the task is currently active. */
  private boolean active;

  /** Reference to the simulator application. */
  private SimulatorApp heli;

  /** Height offset added to the base height, in metres. */
  private float offset;

  /** Lock X axis. */
  private float targetX;

  /** Lock Z axis. */
  private float targetZ;

  /** Whether the horizontal position is left free (true) or locked (false). */
  private boolean relative;

  /** Array of available spacing values in metres. */
  private float[] distanceSteps = new float[]
  {
    1.0f, 1.5f, 1.8f, 2.0f, 3.0f
  };

  /** Display labels for spacing values. */
  private String[] distanceLabels = new String[]
  {
    "1 m", "1.5 m", "1.8 m", "2 m", "3 m"
  };

  /** Base target height, in metres. */
  private float height;

  /**
   * Constructs a new approach distance task and loads its settings.
   */
  public ApproachDistanceTask()
  {
    active = false;
    loadSettings();
  }

  /**
   * Stores the target height for the vertical controller.
   * @param h the target height, in metres
   */
  public final void setHeight(float h)
  {
    height = h;
  }

  /**
   * Stores the target world position for horizontal position locking.
   * @param x the target world-space X coordinate
   * @param z the target world-space Z coordinate
   */
  public final void setTarget(float x, float z)
  {
    targetX = x;
    targetZ = z;
  }

  /**
   * Stores a reference to the hosting simulator application.
   *
   * @param h the simulator application instance
   */
  public final void setHeli(SimulatorApp h)
  {
    heli = h;
  }

  @Override
  public final void update()
  {
    // adjust height for configured height difference and reset speed
    if (heli.getHelicopter() != null)
    {
      // hold the height and clear vertical velocity
      heli.getHelicopter().getBody().setPositionComponent(1, height + offset);
      heli.getHelicopter().getBody().zeroVelocityComponent(1, 0.0f);

      // lock to initial target
      if (relative == false)
      {
        heli.getHelicopter().getBody().setPositionComponent(0, targetX);
        heli.getHelicopter().getBody().setPositionComponent(2, targetZ);
        heli.getHelicopter().getBody().zeroVelocityComponent(0, 0.0f);
        heli.getHelicopter().getBody().zeroVelocityComponent(2, 0.0f);
      }
    }
  }

  @Override
  public final void begin(SimulatorApp appl)
  {
    MouseCursorToggle.getInstance().lock();

    // show configuration popup and initialize
    new NoPitchPopup(appl, CameraController.getInstance().isModeSet(CameraController.MODE_SHAKE), this, distanceLabels);
  }

  /**
   * Loads the current scenario settings from Settings2 and applies them.
   */
  private void loadSettings()
  {
    // load parameters from settings
    offset = distanceSteps[Settings2.getInstance().getSpacingIndex()];
    relative = Settings2.getInstance().isOnlyHeightFixed();
  }

  @Override
  public final boolean activate()
  {
    return true;
  }

  @Override
  public final void deactivate()
  {
  }

  @Override
  public final void resetIntegrals()
  {
  }

  @Override
  public final void onConfirm()
  {
    // clear flag and update parameters with current settings
    active = false;
    loadSettings();

    // force task mode and reset the game loop
    CameraController.getInstance().forceMode(CameraController.MODE_SHAKE);
    GameLoop.getInstance().requestReset();

    // reset the controlled body
    if (heli.getHelicopter() != null)
      heli.getHelicopter().getBody().resetState();
  }

  @Override
  public final void onCancel()
  {
    // deactivate task
    active = false;
    CameraController.getInstance().setMode(CameraController.MODE_SHAKE, false);

    // reset the controlled body
    if (heli.getHelicopter() != null)
      heli.getHelicopter().getBody().resetState();
  }
}
