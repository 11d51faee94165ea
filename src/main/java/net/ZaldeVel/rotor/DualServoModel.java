/*
 * Simulates two servo channels whose shared output speed is limited by goalC, using explicit Euler
 * steps. The constructor turns a paired speed and torque table into sorted, padded arrays that
 * lookupTorque interpolates. Each update decays the shared speed, drives it toward goalC with
 * table torque, and engages any channel whose free-running step falls below that candidate.
 * Engaged channels are pushed by the torque, and the smaller channel output becomes the next
 * speed. The Impairable disable flags lower goalC.
 */
package net.ZaldeVel.rotor;

/**
 * The DualServoModel represents the handling of the two swashplate
 * servos inside the rotor. It emulates the first order inertia of the
 * servo and the nonlinear torque that can be applied to the swash
 * plate.
 */
public final class DualServoModel implements Impairable
{
  /**
   * Break points in ascending order, padded at -10 and 1e7 so every lookup finds a bracketing
   * segment; torques holds the matching values.
   */
  private float []angles;
  private float []torques;
  private int pointCount;
  private float inertiaA;
  private float inertiaB;
  private float timeStep;
  private float travel;
  private float damping;
  private float minStep;
  /**
   * The only motion state kept between update calls; positions are overwritten from the goals at
   * the start of each call.
   */
  private float velocity;
  private boolean firstEngaged;
  private boolean secondEngaged;
  private boolean firstDisabled;
  private boolean secondDisabled;
  private float secondPosition;
  private float firstPosition;
  /**
   * Sorts tab in place as (angle, torque) pairs by angle, swapping both members together, then
   * copies it into the padded arrays. An odd length ends the process, and tab[1] is read, so at
   * least one pair is needed.
   */
  private void buildTable(float []tab, float fudge)
  {
    int len = tab.length;
    if (len % 2 == 1) {
      System.err.println("Odd number of torque numbers");
      System.exit(1);
    }
    // reorder array
    boolean change = true;
    while (change) {
      change = false;
      for (int i = 0; i < len - 2; i += 2) {
        if (tab[i] > tab[i + 2]) {
          float swap = tab[i];
          tab[i] = tab[i + 2];
          tab[i + 2] = swap;
          swap = tab[i + 1];
          tab[i + 1] = tab[i + 3];
          tab[i + 3] = swap;
          change = true;
        }
      }
    }
    // new array
    pointCount = (len / 2) + 2;
    angles = new float[pointCount];
    torques = new float[pointCount];
    angles[0] = -10.0f;
    torques[0] = tab[1];
    for (int i = 1; i < pointCount - 1; i++) {
      // Angles are scaled by π/(30·fudge); with fudge 1 an entry of 30 becomes π.
      angles[i] = (tab[2 * (i - 1)] / 30.0f) * (float)Math.PI / fudge;
      torques[i] = tab[2 * (i - 1) + 1];
    }
    angles[pointCount - 1] = 10.0e6f;
    torques[pointCount - 1] = 0.0f;
  } // DualServoModel.buildTable
  public DualServoModel(float []torqueTable,
                        float minStep,
                        float fudge,
                        float swashMass1, float swashMass2,
                        float slack,
                        float damping,
                        float timeStep)
  {
    inertiaA = swashMass1;
    inertiaB = swashMass2;
    this.damping = damping;
    travel = slack - damping;
    // For example, slack 1 and damping 2 give -1, so travel becomes 0.2.
    if (travel <= 0.0f) {
      travel = 0.1f * damping;
    }
    this.timeStep = timeStep;
    this.minStep = 0.01f * minStep;
    buildTable(torqueTable, fudge);
    reset();
  } // DualServoModel.DualServoModel
  public final void reset()
  {
    velocity = 0.0f;
    secondPosition = 0.0f;
    firstPosition = 0.0f;
    firstEngaged = true;
    secondEngaged = true;
    firstDisabled = false;
    secondDisabled = false;
  } // DualServoModel.reset
  /**
   * Linear interpolation on the first segment whose upper angle exceeds x. With angles {-10, 1, 2,
   * 1e7} and torques {5, 5, 3, 0}, x = 1.5 stops at k = 2, so A = 0.5 and the result is 5 + 0.5·(3
   * − 5) = 4.
   */
  private float lookupTorque(float x)
  {
    // If no angle exceeds x, i and j stay 0 and 1, so the value is extrapolated from the
    // first segment.
    int i = 0, j = 1;
    for (int k = 1; k < pointCount; k++) {
      if (x < angles[k]) {
        j = k;
        i = k - 1;
        break;
      }
    }
    float A = (x - angles[i]) / (angles[j] - angles[i]);
    return torques[i] + A * (torques[j] - torques[i]);
  } // DualServoModel.lookupTorque
  /**
   * The first servo is disabled.
   */
  @Override
  public final void disableFirst()
  {
    firstDisabled = true;
  } // DualServoModel.disableFirst
  /**
   * The first servo is enabled.
   */
  @Override
  public final void enableFirst()
  {
    firstDisabled = false;
  } // DualServoModel.enableFirst
  /**
   * The second servo is disabled.
   */
  @Override
  public final void disableSecond()
  {
    secondDisabled = true;
  } // DualServoModel.disableSecond
  /**
   * The second servo is enabled.
   */
  @Override
  public final void enableSecond()
  {
    secondDisabled = false;
  } // DualServoModel.enableSecond
  /**
   * Run the model for one iteration.
   */
  public final void update(float goalA, float goalB, float goalC,
                           float inputA, float inputB, float hoverLoad,
                           float friction, boolean freeze)
  {
    firstPosition = goalA;
    secondPosition = goalB;
    // A disabled first channel drops the limit to zero; a disabled second channel cuts it to 75%,
    // so 8 becomes 6.
    if (firstDisabled) {
      goalC = 0.0f;
    }
    if (secondDisabled) {
      goalC *= 0.75f;
    }
    if (freeze) {
      firstPosition = 0.0f;
      secondPosition = 0.0f;
      goalC = 0.0f;
    }
    // Load is divided by position only when it is positive, which avoids dividing by zero.
    inputA = inputA + (firstPosition > 0.0f ? (hoverLoad / firstPosition) : 0.0f);
    float forwardH = firstPosition + (timeStep / inertiaA) *
      (0.0f - firstPosition * damping - inputA);
    inputB = inputB + (secondPosition > 0.0f ? (friction / secondPosition) : 0.0f);
    float forwardV = secondPosition + (timeStep / inertiaB) *
      (0.0f - secondPosition * damping - inputB);
    // With no drive torque this reduces to velocity·(1 − 2·timeStep): timeStep 0.01 and velocity
    // 10 give 9.8. The inertia sum divides here, so it must be nonzero.
    float maybe = velocity + (timeStep / ((inertiaA + inertiaB) * 0.001f)) *
      (0.0f - (velocity * 0.001f) * (inertiaA + inertiaB) / 0.5f);
    // An infinite result is mapped to 0.
    if (maybe == Float.POSITIVE_INFINITY ||
        maybe == Float.NEGATIVE_INFINITY) {
      maybe = 0.0f;
    }
    // Below the limit the speed is accelerated by the table torque instead, then capped at goalC
    // so it cannot overshoot.
    if (maybe < goalC) {
      float grad = lookupTorque(velocity);
      maybe = velocity + (timeStep / ((inertiaA + inertiaB) * 0.001f)) *
        (grad
         - (velocity * 0.001f) * (inertiaA + inertiaB) / 0.5f);
      if (maybe > goalC) {
        maybe = goalC;
      }
    } // if
    if (maybe < 0.0f) {
      maybe = 0.0f;
    }
    // A channel engages when its free-running step lags the candidate speed.
    if (forwardH < maybe) {
      firstEngaged = true;
    } else {
      firstEngaged = false;
    }
    if (forwardV < maybe) {
      secondEngaged = true;
    } else {
      secondEngaged = false;
    }
    float newValA, newValB;
    if (firstEngaged || secondEngaged) {
      float damp2, inertia2;
      damp2 = travel + damping;
      inertia2 = inertiaA;
      // Both engaged doubles the inertia to 2·inertiaA; a single engaged channel uses inertiaA
      // even when it is the second.
      if (firstEngaged && secondEngaged) {
        damp2 += damping;
        inertia2 += inertiaA;
      }
      float grad = lookupTorque(velocity);
      if (firstEngaged) {
        firstPosition += (timeStep / inertia2) *
          (grad - firstPosition * 0.0f * damp2 - inputB * 0.0f);
        // Positions at or below minStep drop by 4·timeStep; the clamps below then keep them
        // between 0 and goalC.
        if (firstPosition <= minStep) {
          firstPosition = firstPosition - (timeStep * 4.0f);
        }
        if (firstPosition >= goalC) {
          firstPosition = goalC;
        }
        if (firstPosition < 0.0f) {
          firstPosition = 0.0f;
        }
        newValA = firstPosition;
      } else {
        newValA = maybe;
        firstPosition = forwardH;
      } // if
      if (secondEngaged) {
        secondPosition += (timeStep / inertia2) *
          (grad - secondPosition * 0.0f * damp2 - inputB * 0.0f);
        if (secondPosition <= minStep) {
          secondPosition = secondPosition - (timeStep * 4.0f);
        }
        if (secondPosition >= goalC) {
          secondPosition = goalC;
        }
        if (secondPosition < 0.0f) {
          secondPosition = 0.0f;
        }
        newValB = secondPosition;
      } else {
        newValB = maybe;
        secondPosition = forwardV;
      } // if
    } else {
      newValA = maybe;
      newValB = maybe;
      firstPosition = forwardH;
      secondPosition = forwardV;
    }// if
    // The slower channel sets the shared speed.
    velocity = newValB < newValA ? newValB : newValA;
  } // DualServoModel.update
  public final float getVelocity()
  {
    return velocity;
  }
  /**
   * Position and target report the second and first channels; isLocked and isOpen report their
   * engagement flags.
   */
  public final float getPosition()
  {
    return secondPosition;
  }
  public final float getTarget()
  {
    return firstPosition;
  }
  public final boolean isLocked()
  {
    return secondEngaged;
  }
  public final boolean isOpen()
  {
    return firstEngaged;
  }
} // class DualServoModel
