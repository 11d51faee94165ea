/*
 * Piecewise-linear interpolation over points ordered by x. Both constructors pass their x and y
 * arrays to build. build drops points whose x repeats or steps back, folding their y into the last
 * kept point. interpolate then returns an end value outside the range and blends the two
 * bracketing points inside it. xs is package-visible so LookupCurve and SmoothCurve can read the
 * sampled range.
 */
package net.ZaldeVel.curve;

import java.util.Vector;

import net.ZaldeVel.nifty.ConsoleLog;

public final class Interpolator {
   protected float[] xs;
   private float[] ys;
   private static float EPSILON = 1.0E-8F;

   // points given as interleaved x/y pairs
   public Interpolator(float[] pairs) {
      int length;
      float[] x = new float[(length = pairs.length) / 2];
      float[] y = new float[length - length / 2];

      int i;
      for(i = 0; i < length / 2; ++i) {
         x[i] = pairs[2 * i];
      }

      for(i = 0; i < length / 2; ++i) {
         y[i] = pairs[1 + 2 * i];
      }

      this.build(x, y);
   }

   public Interpolator(float[] x, float[] y) {
      this.build(x, y);
   }

   // points that go backwards or repeat an x value are merged into the previous point
   private void build(float[] x, float[] y) {
      Vector merged = new Vector();

      int i;
      for(i = 1; i < x.length; ++i) {
         if(x[i - 1] > x[i]) {
            ConsoleLog.getInstance().append2("Problems in InternalSampler: x[i-1] > x[i]. index i: ".concat(String.valueOf(i)));
            merged.add(Integer.valueOf(i));
         }

         if(Math.abs(x[i - 1] - x[i]) < EPSILON) {
            merged.add(Integer.valueOf(i));
         }
      }

      // With nothing to merge, the arrays are cloned, so later changes to the caller's arrays do
      // not reach the interpolator.
      if(merged.size() == 0) {
         this.xs = x.clone();
         this.ys = y.clone();
      } else {
         Vector keptX = new Vector();
         Vector keptY = new Vector();
         // Example: x = {0, 1, 1, 2} with y = {0, 2, 4, 6} keeps x = {0, 1, 2} and y = {0, 3, 6}.
         keptX.add(Float.valueOf(x[0]));
         keptY.add(Float.valueOf(y[0]));

         for(i = 1; i < x.length; ++i) {
            if(merged.contains(Integer.valueOf(i))) {
               int count = keptY.size();
               // Each merge averages with the running kept value, so y values 2, 4 and 8 at one x
               // give ((2 + 4) / 2 + 8) / 2 = 5.5, not the plain mean.
               keptY.set(count - 1,
                         0.5F * ((Float)keptY.get(count - 1) + y[i]));
            } else {
               keptX.add(Float.valueOf(x[i]));
               keptY.add(Float.valueOf(y[i]));
            }
         }

         this.xs = new float[keptX.size()];
         this.ys = new float[keptX.size()];

         for(i = 0; i < this.xs.length; ++i) {
            this.xs[i] = ((Float)keptX.get(i)).floatValue();
            this.ys[i] = ((Float)keptY.get(i)).floatValue();
         }

      }
   }

   /**
    * An empty point set throws at xs[0].
    */
   public final float interpolate(float value) {
      if(value <= this.xs[0]) {
         return this.ys[0];
      } else if(value >= this.xs[this.xs.length - 1]) {
         return this.ys[this.xs.length - 1];
      } else {
         for(int i = 0; i < this.xs.length - 1; ++i) {
            if(value >= this.xs[i] && value <= this.xs[i + 1]) {
               float fraction = (value - this.xs[i]) / (this.xs[i + 1] - this.xs[i]);
               return this.ys[i] * (1.0F - fraction) + this.ys[i + 1] * fraction;
            }
         }

         // Reached only when no segment brackets the value, as with NaN, which fails every
         // comparison and so gets the last y.
         return this.ys[this.xs.length - 1];
      }
   }
}
