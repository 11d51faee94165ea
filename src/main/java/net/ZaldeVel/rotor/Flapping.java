package net.ZaldeVel.rotor;

import org.openmali.FastMath;
import org.openmali.vecmath2.Tuple3f;

/**
 * The Flapping represents a very simple calculation in order to get
 * roll and pitch reactions depending on the rotor force.
 *
 */
public final class Flapping
{
  private float cutoff;
  private float gain;
  private float smoothing;
  private float stateX;
  private float stateZ;
  public Flapping(float fMainRatio, float smoothing, float fFlappingFactor)
  {
    this.cutoff = 2.0f * fMainRatio;
    this.gain = 3.6f * fFlappingFactor;
    this.smoothing = smoothing;
  }
  public final void reset()
  {
    this.stateX = 0.0f;
    this.stateZ = 0.0f;
  } // Flapping.reset
  /**
   * Adds the flapping deflection to the rotor force.
   */
  public final void apply(Tuple3f f, float fMainStack)
  {
    // Flapping is reset and skipped above the cutoff, which is twice the main ratio.
    if (fMainStack > this.cutoff) {
      this.reset();
      return;
    }
    final float fRotor = this.gain * f.getY();
    // Downward rotor force clears the state.
    if (fRotor < 0.0f) {
      this.reset();
      return;
    }
    // factor for cutting down high speed flapping
    final float fCut = 1.0f - fMainStack / this.cutoff;
    final float angleDeltaZ = FastMath.atan2(f.getZ(), f.getY());
    final float angleDeltaX = FastMath.atan2(f.getX(), f.getY());
    // First order smoothing toward the angle, damped by exp(-16a²), so large angles add little.
    this.stateX = (float)(this.stateX + this.smoothing *
      (-this.stateX + fCut * angleDeltaX *
       Math.exp(-(16.0f * angleDeltaX * angleDeltaX))));
    this.stateZ = (float)(this.stateZ + this.smoothing *
      (-this.stateZ + fCut * angleDeltaZ *
       Math.exp(-(16.0f * angleDeltaZ * angleDeltaZ))));
    f.addX(this.stateX * fRotor);
    f.addZ(this.stateZ * fRotor);
  } // Flapping.apply
} // class Flapping
