package net.ZaldeVel.aircraft2;

import net.ZaldeVel.training.LoopBackPopup;
import net.ZaldeVel.training.TorqueTrainingListener;
import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.hud.RewindButton;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.joystick.JoystickManager;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.rotor.Vector3Source;
import net.ZaldeVel.recorder.FrameBuffer2;
import net.ZaldeVel.model.SceneNodeHolder;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.ui2.MessageDialog;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;

import org.openmali.FastMath;

/**
 * Timed replay task mode.
 */
public final class TimedTask
  implements TorqueTrainingListener, AutorotationControl
{
  /** Whether the timer task is currently active. */
  private boolean active;

  /** Reference to the simulator application. */
  private SimulatorApp heli;

  /** Timestamp of the last recorded snapshot. */
  private long lastCheck = -1L;

  /** Timestamp the replay starts from. */
  private long startTime = -1L;

  /** Timestamp the replay ends at. */
  private long endTime = -1L;

  /** Setting passed to the frame buffer, also used to scale the replay duration. */
  private float fadeTime;

  /** Replay time setting; the replay jumps to its end when not positive. */
  private float transitionTime;

  /** Computed replay duration in seconds. */
  private float duration;

  /** Selects linear replay when true, sine easing otherwise. */
  private boolean ease;

  /** True while the replay is in progress. */
  private boolean finishing;

  /** The frame recorder for timed replay. */
  private FrameBuffer2 timer;

  /** Timestamp when the replay started, in nanoseconds. */
  private long stepStart;

  /** The rewind button node in the scene graph, or null if not present. */
  private RewindButton rewindButton;

  /** The body being recorded and replayed. */
  private PhysicsBody source;

  /** The tracked body viewed as an emitter. */
  private Emitter mover;

  /** The joystick manager of the simulator application. */
  private JoystickManager sensor;

  /** The tracked body viewed as a vector source. */
  private Vector3Source trigger;

  /** The tracked body viewed as an effect emitter. */
  private Emitter path;

  /**
   * Constructs a new timed task and loads its settings.
   */
  public TimedTask()
  {
    active = false;
    loadSettings();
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
    long t;

    // replay back towards the start
    if (finishing)
    {
      // interpolate time
      t = GameLoop.getInstance().getCurrentNanos();
      float i;
      // Without a transition time the pose jumps straight to endTime; once the elapsed fraction
      // reaches 1 the end is held.
      long time = transitionTime <= 0.0f ? endTime :
                  (i = (float)((t - stepStart) / 1e9 / duration)) >= 1.0f ? endTime :
                  ease ? (long)(startTime + (endTime - startTime) * i) :
                  (long)(startTime + (endTime - startTime) *
                                     FastMath.sin(i * 1.5707964f) *
                                     FastMath.sin(i * 1.5707964f));

      source.resetState();
      source.restoreState(timer.sample(time));

      // if looped back to start: change flag and reset animation
      if (time <= endTime)
      {
        finishing = false;
        timer.reset();
        if (rewindButton != null)
          heli.addHolder(new SceneNodeHolder(rewindButton.getNode(), heli.getRootNode()));
        timer.reset();
      }
    }
    else
    {
      // poll snapshot interval
      t = GameLoop.getInstance().getCurrentMicros();
      // Snapshots are taken at most every 30,000 microseconds (30 ms), matching the interval given
      // to the frame buffer.
      if (t >= lastCheck + 30000L)
      {
        if (source.isSwimming() == false)
          timer.record(source, mover, sensor, trigger, path, t);
        lastCheck = t;
      }
    }
  }

  @Override
  public final void begin(SimulatorApp appl)
  {
    // check if a supported heli is available
    if (appl.getHelicopter() == null)
    {
      MessageDialog.getInstance().showError(Localization.getInstance().getBundle().getString("noControlledHeliAvailable"));
      return;
    }

    MouseCursorToggle.getInstance().lock();

    // show configuration popup and initialize
    new LoopBackPopup(appl, CameraController.getInstance().isModeSet(CameraController.MODE_TOP), this);
  }

  /**
   * Loads the recording and replay settings.
   */
  private void loadSettings()
  {
    // load parameters from settings
    fadeTime = Settings2.getInstance().getLoopBackDuration();
    transitionTime = Settings2.getInstance().getRewindDuration();
    ease = Settings2.getInstance().isNoAcceleration();
  }

  @Override
  public final boolean activate()
  {
    long t;

    // initialize recorder
    finishing = false;
    timer = new FrameBuffer2(fadeTime, 30000L);
    source = heli.getHelicopter().getBody();
    // getHelicopter() is not null-checked here, unlike begin(); activate() must only run when a
    // helicopter exists.
    if (source == null)
    {
      onCancel();
      return false;
    }
    rewindButton = new RewindButton(heli);
    sensor = heli.getJoystickManager();
    // These casts throw ClassCastException unless the body implements all three interfaces.
    mover = (Emitter)source;
    trigger = (Vector3Source)source;
    path = (Emitter)source;
    t = GameLoop.getInstance().getCurrentMicros();
    startTime = t;
    lastCheck = t;
    timer.record(source, mover, sensor, trigger, path, t);

    return true;
  }

  @Override
  public final void deactivate()
  {
    // deactivate timer
    active = false;
    if (rewindButton != null)
    {
      heli.removeHolder(new SceneNodeHolder(rewindButton.getNode(), heli.getRootNode()));
      rewindButton = null;
    }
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
    CameraController.getInstance().forceMode(CameraController.MODE_TOP);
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
    CameraController.getInstance().setMode(CameraController.MODE_TOP, false);

    // reset the controlled body
    if (heli.getHelicopter() != null)
      heli.getHelicopter().getBody().resetState();
  }

  /**
   * Starts the replay back to the start of the recording.
   */
  public final void startFade()
  {
    if ((rewindButton != null) && (transitionTime > 0.0f))
      heli.removeHolder(new SceneNodeHolder(rewindButton.getNode(), heli.getRootNode()));

    finishing = true;
    // Start and end are swapped so the replay runs from the newest frame back to the oldest.
    startTime = timer.getEndTime();
    endTime = timer.getStartTime();
    // Recording length in seconds; duration scales it by transitionTime/fadeTime, e.g. 6 s
    // recorded, fade 3, transition 1 gives a 2 s replay.
    float t = -(endTime - startTime) / 1e6f;
    float k = t / fadeTime;
    duration = transitionTime * k;
    stepStart = GameLoop.getInstance().getCurrentNanos();
  }
}
