/*
 * Holds 41 AngleCurves whose back angles step evenly from 0.10471976 to pi/4, and blends the two
 * curves on either side of a chosen angle. select must run before blend, because blend reads the
 * index and fraction that select stores; before any select call both are 0.
 */
package net.ZaldeVel.curve;

public final class CurveSet {
   private float minAngle;
   private float maxAngle;
   private float step;
   private int count = 40;
   private AngleCurve[] curves;
   private int index;
   private float fraction;

   public CurveSet() {
      this.curves = new AngleCurve[this.count + 1];
      this.init();
   }

   private void init() {
      this.minAngle = 0.10471976F;
      this.maxAngle = 0.7853982F;
      this.step = (this.maxAngle - this.minAngle) / (float)this.count;

      for(int i = 0; i <= this.count; ++i) {
         this.curves[i] = new AngleCurve(this.minAngle + (float)i * this.step);
      }

   }

   public final void select(float angle) {
      if(angle <= this.minAngle) {
         this.index = 0;
         this.fraction = 0.0F;
      } else if(angle >= this.maxAngle) {
         // At or above the top, the last pair is used with fraction 1, so blend returns curves[40]
         // alone.
         this.index = this.count - 1;
         this.fraction = 1.0F;
      } else {
         // Example: the step is about 0.01701696, so angle 0.2 gives (0.2 - 0.10471976) /
         // 0.01701696 ≈ 5.6, which is index 5 and fraction about 0.6.
         this.index = (int)Math.floor((double)((angle - this.minAngle) / this.step));
         this.fraction = (angle - (this.minAngle + (float)this.index *
                  this.step)) / this.step;
      }
   }

   public final float blend(float angle) {
      float lower = this.curves[this.index].sample(angle);
      float upper = this.curves[this.index + 1].sample(angle);
      return lower * (1.0F - this.fraction) + upper * this.fraction;
   }
}
