/*
 * Curve that returns one stored value for every input. setMax multiplies the value, setStep raises
 * it to a floor, and setMin and scaleToRadians leave it unchanged.
 */
package net.ZaldeVel.curve;

public class ConstantCurve extends Curve{
   float value;

   public ConstantCurve(float value) {
      this.value = value;
   }

   @Override
   public final float evaluate(float x) {
      return this.value;
   }

   @Override
   public final void setMin(float factor) {
   }

   @Override
   public final void setMax(float factor) {
      this.value *= factor;
   }

   @Override
   public final void setStep(float minimum) {
      // A value below the floor is lifted to it; for example, 0.2 with minimum 0.5 becomes 0.5.
      if(this.value < minimum) {
         this.value = minimum;
      }

   }

   @Override
   public final boolean isValid() {
      if(this.value <= 0.0F) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public float evaluate(float x, float y) {
      float input = x;
      return this.value;
   }

   @Override
   public void scaleToRadians(float factor) {
   }
}
