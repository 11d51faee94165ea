/*
 * The LookupCurve part, built from the given points, maps x. The table here holds a weight over y
 * that is 1 at the peak and 0 at lower and upper, and evaluate(x, y) multiplies the two. These
 * fields shadow the private fields of LookupCurve, so the inherited evaluate(x) keeps the parent's
 * table, while scaleToRadians rescales only the y table.
 */
package net.ZaldeVel.curve;

public final class SmoothCurve extends LookupCurve {
   private float[] table;
   private float start;
   private float end;
   private float step;

   public SmoothCurve(float[] points, float peak, float lower, float upper) {
      super(points); 
      Interpolator sampler;
      float from;
      float to;
      // bell-shaped weight: 1 at the peak, falling to 0 at the bounds
      if(lower >= peak) {
         from = peak;
         to = upper;
         float[] xs = new float[this.size + 1];
         float[] ys = new float[this.size + 1];

         int i;
         for(i = 0; i <= this.size; ++i) {
            // The multiplier 0.01 equals 1/size for size 100, so x runs exactly from "from" to
            // "to".
            xs[i] = from + (to - from) * 0.01F * (float)i;
         }

         for(i = 0; i <= this.size; ++i) {
            float t = 0.01F * (float)i;
            // The weight is 1 - (3t² - 2|t|³): t = 0 gives 1, t = 0.5 gives 0.5, and |t| = 1 gives
            // 0.
            ys[i] = 1.0F - t * 2.0F * t * (1.5F -
                                            Math.abs(t));
         }

         sampler = new Interpolator(xs, ys);
      } else if(upper <= peak) {
         from = lower;
         to = peak;
         float[] xs = new float[this.size + 1];
         float[] ys = new float[this.size + 1];

         int i;
         for(i = 0; i <= this.size; ++i) {
            xs[i] = from + (to - from) * 0.01F * (float)i;
         }

         for(i = 0; i <= this.size; ++i) {
            float t = -1.0F + 0.01F * (float)i;
            ys[i] = 1.0F - t * 2.0F * t * (1.5F -
                                            Math.abs(t));
         }

         sampler = new Interpolator(xs, ys);
      } else {
         from = lower;
         to = peak;
         float last = upper;
         // The two halves share the peak at index 100, giving 201 points with t running from -1 to
         // 1.
         float[] xs = new float[2 * this.size + 1];
         float[] ys = new float[2 * this.size + 1];

         int i;
         for(i = 0; i <= this.size; ++i) {
            xs[i] = from + (to - from) * 0.01F * (float)i;
         }

         for(i = this.size + 1; i <= 2 * this.size; ++i) {
            xs[i] = to + (last - to) * 0.01F *
                    (float)(i - this.size);
         }

         for(i = 0; i <= 2 * this.size; ++i) {
            float t = -1.0F + 0.01F * (float)i;
            ys[i] = 1.0F - t * 2.0F * t * (1.5F -
                                            Math.abs(t));
         }

         sampler = new Interpolator(xs, ys);
      }

      // Example: lower 0, peak 5 and upper 10 give step 0.1, and table[25] samples y = 2.5, where
      // t = -0.5, giving weight 0.5.
      this.start = sampler.xs[0];
      this.end = sampler.xs[sampler.xs.length - 1];
      this.step = (this.end - this.start) / (float)this.size;
      this.table = new float[this.size + 1];

      for(int i = 0; i <= this.size; ++i) {
         this.table[i] = sampler.interpolate(this.start +
                                             (float)i * this.step);
      }

   }

   @Override
   public final void scaleToRadians(float factor) {
      // The argument is not used; start, end and step are all multiplied by 0.10471976.
      this.start *= 0.10471976F;
      this.end *= 0.10471976F;
      this.step *= 0.10471976F;
   }

   @Override
   public final float evaluate(float x, float y) {
      // A y outside the range returns an end entry; in the two-sided case, a y below lower gets
      // weight table[0] = 0.
      float position = (y - this.start) / this.step;
      int index = (int)position;
      if(index >= 0 && index <= this.size - 1) {
         float fraction = position - (float)index;
         return this.evaluate(x) * (this.table[index] * (1.0F -
                       fraction) + this.table[index + 1] * fraction);
      } else if(index < 0) {
         return this.evaluate(x) * this.table[0];
      } else {
         return this.evaluate(x) * this.table[this.size];
      }
   }
}
