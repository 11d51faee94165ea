package net.ZaldeVel.rotor;

/**
 * The SingleServoModel represents the handling of a single servo. It
 * emulates the first order inertia of the servo and the nonlinear
 * torque that can be applied to it.
 */
public final class SingleServoModel implements Impairable
{
  private float []angles;
  private float []torques;
  private int pointCount;
  private float inertia;
  private float timeStep;
  private float damping;
  private float minStep;
  private float position;
  private boolean firstDisabled;
  private boolean secondDisabled;
  private void buildTable(float []tab, float fudge)
  {
    // Torque tables are flat angle and torque pairs; an odd length exits the program.
    int len = tab.length;
    if (len % 2 == 1) {
      System.err.println("Odd number of torque numbers");
      System.exit(1);
    }
    // reorder array
    boolean change = true;
    // Pair-wise bubble sort by angle that keeps each torque next to its angle.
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
      // An entry of 15 with fudge 1 becomes pi/2.
      angles[i] = (tab[2 * (i - 1)] / 30.0f) * (float)Math.PI / fudge;
      torques[i] = tab[2 * (i - 1) + 1];
    }
    angles[pointCount - 1] = 10.0e6f;
    torques[pointCount - 1] = 0.0f;
  } // SingleServoModel.buildTable
  public SingleServoModel(float []torqueTable,
                          float minStep,
                          float fudge,
                          float swashMass1,
                          float damping,
                          float timeStep)
  {
    inertia = swashMass1;
    this.damping = damping;
    this.timeStep = timeStep;
    this.minStep = 0.01f * minStep;
    buildTable(torqueTable, fudge);
    reset();
  } // SingleServoModel.SingleServoModel
  public final void reset()
  {
    position = 0.0f;
    firstDisabled = false;
    secondDisabled = false;
  } // SingleServoModel.reset
  /**
   * The first servo is disabled.
   */
  @Override
  public final void disableFirst()
  {
    firstDisabled = true;
  } // SingleServoModel.disableFirst
  /**
   * The first servo is enabled.
   */
  @Override
  public final void enableFirst()
  {
    firstDisabled = false;
  } // SingleServoModel.enableFirst
  /**
   * The second servo is disabled.
   */
  @Override
  public final void disableSecond()
  {
    secondDisabled = true;
  } // SingleServoModel.disableSecond
  /**
   * The second servo is enabled.
   */
  @Override
  public final void enableSecond()
  {
    secondDisabled = false;
  } // SingleServoModel.enableSecond
  /**
   * Run the model for one iteration.
   */
  public final float step(float goalA, float goalB,
                          float inputA, float hoverLoad,
                          boolean freeze)
  {
    // goalB is clamped to zero or above before the impairments scale it.
    if (goalB < 0.0f) {
      goalB = 0.0f;
    }
    position = goalA;
    if (firstDisabled) {
      goalB = 0.0f;
    }
    if (secondDisabled) {
      goalB *= 0.75f;
    }
    if (freeze) {
      position = 0.0f;
      goalB = 0.0f;
    }
    float grad;
    // At or beyond the goal no table torque is applied; only damping and load act.
    if (position >= goalB) {
      grad = 0.0f;
    } else {
      float x = position;
      int i = 0, j = 1;
      // If no angle, including the end entry, exceeds the position, the first segment is used for extrapolation.
      for (int k = 1; k < pointCount; k++) {
        if (x < angles[k]) {
          j = k;
          i = k - 1;
          break;
        }
      }
      float A = (x - angles[i]) / (angles[j] - angles[i]);
      grad = torques[i] + A * (torques[j] - torques[i]);
    }
    // The hover load is divided by the position only when it is positive, so there is no division
    // by zero.
    inputA = inputA + (position > 0.0f ? (hoverLoad / position) : 0.0f);
    float forward = goalB - position;
    position += (timeStep / inertia) *
      (grad - position * damping - inputA);
    if (position <= minStep) {
      position = position - (timeStep * 4.0f);
    }
    // The snap to goalB happens only if the position started below the goal.
    if (position >= goalB && forward >= 0.0f) {
      position = goalB;
    }
    if (position < 0.0f) {
      position = 0.0f;
    }
    return position;
  } // SingleServoModel.step
} // class SingleServoModel
