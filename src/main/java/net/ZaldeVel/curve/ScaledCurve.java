/*
 * Linear curve returning factor times x, and ignoring any second argument. setMin divides the
 * factor and setMax multiplies it, so setMin(2) followed by setMax(2) restores it. isValid reports
 * false.
 */
package net.ZaldeVel.curve;

public final class ScaledCurve extends Curve {
   private float factor;

   public ScaledCurve(float factor) {
      this.factor = factor;
   }

   @Override
   public final float evaluate(float x) {
      return this.factor * x;
   }

   @Override
   public final void setMin(float scale) {
      this.factor /= scale;
   }

   @Override
   public final void setMax(float scale) {
      this.factor *= scale;
   }

   @Override
   public final void setStep(float minimum) {
   }

   @Override
   public final boolean isValid() {
      return false;
   }

   @Override
   public final float evaluate(float x, float y) {
      float value = x;
      return this.factor * value;
   }

   @Override
   public final void scaleToRadians(float scale) {
   }
}
