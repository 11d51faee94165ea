package net.ZaldeVel.aircraft2;

import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.throwing.HapticFeedback;

import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;

/**
 * Flight controller for a free-hover
 */
public class FlightController
{
  /** Height offset relative to the base terrain height, in metres. */
  protected float heightOffset;

  /** Proportional gain applied to the height error signal. */
  private float proportional;

  /** Derivative gain applied to the vertical velocity signal. */
  private float derivative;

  /** Incoming world-space position vector of the aircraft. */
  private Point3f position;

  /** Incoming linear velocity vector of the aircraft. */
  private Vector3f velocity;

  /** Incoming angular velocity vector of the aircraft. */
  private Vector3f orientation;

  /** Orientation (pose) matrix for extracting local axes. */
  private Matrix3f rotation;

  /** Vector whose X component is compared with the desired speed. */
  private Vector3f upVector;

  /** Reference to the target PhysicsBody, or null if none is active. */
  protected PhysicsBody source;

  /** Last position error along X relative to the target. */
  private float errorX;

  /** Last position error along Z relative to the target. */
  private float errorZ;

  /** Accumulated integral of position errors along X. */
  private float integralX;

  /** Accumulated integral of position errors along Z. */
  private float integralZ;

  /** Last X component of the velocity. */
  private float velocityX;

  /** Last Z component of the velocity. */
  private float velocityZ;

  /** Last X component of the angular velocity. */
  private float orientationX;

  /** Last Z component of the angular velocity. */
  private float orientationZ;

  /** Scalar that converts the body's mass into a control gain. */
  private float gainScale;

  /** Squared distance limit for tracking feedback, set by difficulty level. */
  private float threshold;

  /** Whether hover is enabled. */
  protected boolean hoverEnabled;

  /** Whether altitude hold is enabled. */
  protected boolean altitudeHold;

  /** Whether heading hold is enabled. */
  protected boolean headingHold;

  /** Whether speed hold is enabled. */
  protected boolean speedHold;

  protected int stateIndex = 1;

  /** Target height above the base terrain height: baseHeight + heightOffset. */
  private float targetHeight;

  /** Step factor applied when integrating the position errors. */
  protected float gain;

  /** Desired speed, scaled in computeSpeedOutput(). */
  protected float desiredSpeed;

  /** Last control output, cleared by resetIntegrals(). */
  protected float lastOutput;

  /** Target X position. */
  private float targetX;

  /** Target Z position. */
  private float targetZ;

  /** Target yaw angle in radians, wrapped to [-pi, pi]. */
  private float yaw;

  /** Heading offset: desired absolute heading = yaw + headingOffset. */
  protected float headingOffset = 0.0f;

  /** Scale applied to the speed output. */
  private float outputScale;

  /** Lag factor, set to 0.2 by default. */
  private float lagFactor;

  /** Accumulated integral of the speed error, compensating for steady-state drift. */
  private float integral;

  /** Base terrain height used to compute the target height. */
  private float baseHeight = 0.0f;

  /** Clearance level, used to set the threshold. */
  protected int clearance = 1;

  /**
   * Constructs a new FlightController bound to the given vectors.
   * Stores the references used to read the aircraft's state and
   * initializes all gain values and state flags.
   *
   * @param pos the current world-space position
   * @param vel the current linear velocity
   * @param rot the current angular velocity
   * @param orient the current orientation (pose) matrix
   * @param up the current up-vector of the aircraft
   */
  protected FlightController(
    Point3f pos,
    Vector3f vel,
    Vector3f rot,
    Matrix3f orient,
    Vector3f up)
  {
    rotation = orient;
    upVector = up;
    position = pos;
    velocity = vel;
    orientation = rot;
    source = null;

    // initialize flags
    hoverEnabled = false;
    altitudeHold = false;
    headingHold = false;
    speedHold = false;

    // default values
    targetHeight = 3.0f;
    targetX = 0.0f;
    targetZ = -5.0f;
    lagFactor = 0.2f;
    outputScale = 1.0f;

    resetGains();
  }

  /**
   * Sets the step factor used when integrating the position errors.
   *
   * @param g the new gain value
   */
  public final void setGain(float g)
  {
    gain = g;
  }

  /**
   * Computes the height control value based on the target height.
   * Applies a PD controller on the height error (target - current).
   *
   * @param rawMode unused
   * @return the control force contribution along the local Y axis
   */
  public final float computeHeightForce(boolean rawMode)
  {
    float err = targetHeight - position.getY();
    return err * proportional - velocity.getY() * derivative;
  }

  /**
   * Sets the horizontal target position and recomputes the target yaw.
   *
   * @param x the target X coordinate
   * @param z the target Z coordinate
   */
  public final void setTarget(float x, float z)
  {
    targetX = x;
    targetZ = z;
    updateHeading();
  }

  /**
   * Self-levelling roll controller: applies corrective roll torque
   * to drive the aircraft's local lateral axis toward the target.
   *
   * @return the roll control contribution
   */
  public final float computeRollControl()
  {
    // project orientation onto lateral axis
    float rotX = rotation.get(0, 0);
    float rotZ = rotation.get(2, 0);
    float norm = FastMath.sqrt(rotX * rotX + rotZ * rotZ);
    // A zero norm means the lateral axis is vertical, so no horizontal direction exists; returning
    // 0 avoids dividing by zero.
    if (norm <= 0.0f) return 0.0f;
    rotX /= norm;
    rotZ /= norm;

    // project error, velocity and angular velocity onto lateral axis
    float velProj = errorX * rotX + errorZ * rotZ;
    float velLat = velocityX * rotX + velocityZ * rotZ;
    float oriProj = orientationX * rotX + orientationZ * rotZ;

    // desired lateral velocity: zero within deadzone
    float deadzone = 0.1f;
    // Errors under 0.1 m give no correction; beyond it the deadzone is subtracted so the output is
    // continuous, e.g. an error of 0.6 becomes 0.5.
    float clamped = (Math.abs(velProj) < deadzone)
                    ? 0.0f
                    : velProj - deadzone * Math.signum(velProj);
    // The factor -2 drives velocity against the error and the clamp limits it to 1 m/s, reached at
    // 0.6 m of error.
    float desiredLatVel = -2.0f * clamped;
    desiredLatVel = desiredLatVel > 1.0f ? 1.0f : desiredLatVel;
    desiredLatVel = desiredLatVel < -1.0f ? -1.0f : desiredLatVel;

    // lateral acceleration correction
    float aLat = 0.5f * (desiredLatVel - velLat) - oriProj;
    aLat = aLat > 5.0f ? 5.0f : aLat;
    aLat = aLat < -5.0f ? -5.0f : aLat;

    // combine tilt and correction into the control output
    float kRollErr = rotation.get(1, 0);
    float kRoll = 0.2f;
    // gainScale is zero until setSource() runs, so the output stays zero before a body is
    // attached.
    return kRoll * gainScale * (-5.0f * kRollErr - 0.4f * aLat);
  }

  /**
   * Self-levelling pitch controller: applies corrective pitch torque
   * to drive the aircraft's local forward axis toward the target.
   *
   * @return the pitch control contribution
   */
  public final float computePitchControl()
  {
    // project orientation onto forward axis
    float rotX = rotation.get(0, 2);
    float rotZ = rotation.get(2, 2);
    float norm = FastMath.sqrt(rotX * rotX + rotZ * rotZ);
    // Same zero-norm guard as the roll controller, for the forward axis.
    if (norm <= 0.0f) return 0.0f;
    rotX /= norm;
    rotZ /= norm;

    // project error, velocity and angular velocity onto forward axis
    float velProj = errorX * rotX + errorZ * rotZ;
    float velFwd = velocityX * rotX + velocityZ * rotZ;
    float oriProj = orientationX * rotX + orientationZ * rotZ;

    // desired forward velocity: zero within deadzone
    float deadzone = 0.1f;
    float clamped = (Math.abs(velProj) < deadzone)
                    ? 0.0f
                    : velProj - deadzone * Math.signum(velProj);
    float desiredFwdVel = -2.0f * clamped;
    desiredFwdVel = desiredFwdVel > 1.0f ? 1.0f : desiredFwdVel;
    desiredFwdVel = desiredFwdVel < -1.0f ? -1.0f : desiredFwdVel;

    // forward acceleration correction
    float aFwd = 0.5f * (desiredFwdVel - velFwd) - oriProj;
    aFwd = aFwd > 5.0f ? 5.0f : aFwd;
    aFwd = aFwd < -5.0f ? -5.0f : aFwd;

    // combine tilt and correction into the control output
    float kRollErr = rotation.get(1, 2);
    float kRoll = 1.0f;
    // Pitch uses a larger tilt gain (1.0) and smaller correction weight (0.1) than roll (0.2 and
    // 0.4).
    return kRoll * gainScale * (-5.0f * kRollErr - 0.1f * aFwd);
  }

  /**
   * Computes a speed-hold control signal with an integral term.
   *
   * @param gain the scale applied to the desired speed
   * @param rawMode unused
   * @return the speed-hold control contribution
   */
  public final float computeSpeedOutput(
    float gain,
    boolean rawMode)
  {
    float err = desiredSpeed * gain - upVector.getX();
    // The integral grows by a thousandth of the error per call and is never clamped; only
    // resetIntegrals() clears it.
    integral += 0.001f * err;
    return 1.0f * (err + integral) * outputScale;
  }

  /**
   * Resets all accumulated integral terms to zero.
   */
  public final void resetIntegrals()
  {
    integralX = 0.0f;
    integralZ = 0.0f;
    lastOutput = 0.0f;
    integral = 0.0f;
  }

  /**
   * Resets all gain parameters to their default values.
   */
  public final void resetGains()
  {
    proportional = 1.0f;
    derivative = 0.1f;
  }

  /**
   * Sets the physics body to track.
   * Recalculates the gain scale from the body's mass value and resets
   * the gains to their defaults.
   *
   * @param body the PhysicsBody instance to track
   * @param posX unused
   * @param posY unused
   * @param posZ unused
   */
  public final void setSource(PhysicsBody body,
                              float posX,
                              float posY,
                              float posZ)
  {
    source = body;
    // Throws NullPointerException for a null body; gain scales with the square root of the mass,
    // e.g. mass 4 gives 2.
    gainScale = FastMath.sqrt(body.getMass2());
    resetGains();
  }

  /**
   * Updates the position errors relative to the target and gives
   * haptic feedback depending on the distance to the target.
   * Stops the body when it leaves the allowed distance.
   *
   * @param forceDelta unused
   */
  protected final void updateTracking(boolean forceDelta)
  {
    if (source != null)
    {
      // compute position errors relative to target
      float err2 = position.getX() - targetX;
      float err3 = position.getZ() - targetZ;

      // update integrals and stored values
      if ((CameraController.getInstance().isModeSet(CameraController.MODE_PLANE)) ||
          (CameraController.getInstance().isModeSet(CameraController.MODE_CINEMA)))
      {
        integralX += err2 * gain;
        integralZ += err3 * gain;
        errorX = err2;
        errorZ = err3;
        orientationX = orientation.getX();
        orientationZ = orientation.getZ();
        velocityX = velocity.getX();
        velocityZ = velocity.getZ();
      }

      // feedback depending on the distance to the target
      if ((CameraController.getInstance().isModeSet(CameraController.MODE_CINEMA)) ||
          (CameraController.getInstance().isModeSet(CameraController.MODE_PLANE)))
      {
        float distSq = err2 * err2 + err3 * err3;
        // threshold is a squared distance: with 49 (7 m) the marker is green inside about 3.13 m,
        // yellow inside 5.25 m (0.75 of the radius), red beyond.
        if (distSq < 0.2f * threshold)
        {
          HapticFeedback.getInstance().setGreenTexture();
        }
        else if (distSq < 0.5625f * threshold)
        {
          HapticFeedback.getInstance().setYellowTexture();
        }
        else
        {
          HapticFeedback.getInstance().setRedTexture();
          // Outside the full radius the body is stopped on every call, not just once.
          if (distSq > threshold)
            source.onStop();
        }
      }
    }
  }

  /**
   * Sets the base terrain height used as the reference for height-hold
   * and recomputes the target height.
   *
   * @param h the base terrain height, in metres
   */
  public final void setBaseHeight(float h)
  {
    baseHeight = h;
    updateTarget();
  }

  /**
   * Recomputes the target yaw angle from the current tracking position.
   * Converts the (x, z) tracking coordinates into a heading angle in
   * radians using atan2, then wraps it to the range [-pi, pi].
   */
  protected final void updateHeading()
  {
    // atan2(x, z) measures the heading from +Z toward +X; e.g. target (0, -5) gives pi, then the
    // offset is added before wrapping.
    yaw = (float)Math.atan2(targetX, targetZ) + headingOffset;
    while (yaw > 3.1415927f) { yaw -= 6.2831855f; }
    while (yaw < -3.1415927f) { yaw += 6.2831855f; }
  }

  /**
   * Updates the target height used by the height-hold controller.
   * Computes the target height as the sum of the base terrain height
   * and the height offset.
   */
  protected final void updateTarget()
  {
    targetHeight = baseHeight + heightOffset;
  }

  /**
   * Sets the distance threshold for the given difficulty level.
   *
   * @param level the difficulty level
   */
  protected final void setThreshold(int level)
  {
    // threshold values depend on difficulty level
    threshold = 49.0f;
    if (level == 0) threshold = 16.0f;
    else if (level == 2) threshold = 64.0f;
    else if (level == 3) threshold = 100.0f;
  }

  /**
   * Returns whether hover is enabled.
   *
   * @return true if enabled
   */
  public final boolean getHoverEnabled()
  {
    return hoverEnabled;
  }

  /**
   * Returns whether heading hold is enabled.
   *
   * @return true if enabled
   */
  public final boolean getHeadingHold()
  {
    return headingHold;
  }

  /**
   * Returns whether altitude hold is enabled.
   *
   * @return true if enabled
   */
  public final boolean getAltitudeHold()
  {
    return altitudeHold;
  }

  /**
   * Returns whether speed hold is enabled.
   *
   * @return true if enabled
   */
  public final boolean getSpeedHold()
  {
    return speedHold;
  }

  /**
   * Returns the current target height.
   *
   * @return the target height in metres
   */
  public final float getTargetHeight()
  {
    return targetHeight;
  }

  /**
   * Returns the current target yaw angle.
   *
   * @return the yaw angle in radians
   */
  public final float getYaw()
  {
    return yaw;
  }
}
