/*
 * Reads evenly spaced samples between "from" and "to" by linear interpolation; inputs past the
 * end, or a full step or more below the start, return the end samples.
 */
package net.ZaldeVel.curve;

public final class PiecewiseLinearTable {
   private float start;
   private float step;
   private float[] values;
   private int count;

   public PiecewiseLinearTable(float from, float to, float[] samples) {
      this.count = samples.length - 1;
      this.start = from;
      // N samples span N - 1 steps, so at least two are needed; for example, 3 samples over 0 to 1
      // give step 0.5.
      this.step = (to - from) / (float)this.count;
      this.values = samples.clone();
   }

   public final float sample(float x) {
      float position = (x - this.start) / this.step;
      int index = (int)position;
      if (index >= 0 && index <= this.count - 1) {
         float fraction = position - (float)index;
         return this.values[index] * (1.0F - fraction) + this.values[index + 1] * fraction;
      } else if (index < 0) {
         return this.values[0];
      } else {
         return this.values[this.count];
      }
   }
}
