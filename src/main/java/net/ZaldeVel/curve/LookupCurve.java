/*
 * Curve backed by a 101-entry table sampled evenly over the x range of interleaved x/y points
 * through an Interpolator, and read back by linear interpolation. setMin scales the x range,
 * setMax scales the stored values, setStep raises them to a floor, and isValid reports whether any
 * entry is zero or negative.
 */
package net.ZaldeVel.curve;

public class LookupCurve extends Curve {
   private float[] table;
   private float start;
   private float end;
   private float step;
   /**
    * SmoothCurve reads size as its own table length; the initializer runs before the constructor
    * body, so size is already 100 there.
    */
   int size = 100;

   private LookupCurve(float[] points, int samples) {
      super();
      Interpolator sampler = new Interpolator(points);
      this.start = sampler.xs[0];
      this.end = sampler.xs[sampler.xs.length - 1];
      this.step = (this.end - this.start) / (float)this.size;
      this.table = new float[this.size + 1];

      for(int i = 0; i <= this.size; ++i) {
         this.table[i] = sampler.interpolate(this.start +
                                             (float)i * this.step);
      }

   }

   protected LookupCurve(float[] points) {
      this(points, 100);
   }

   @Override
   public final float evaluate(float x) {
      // Example: start 0 and step 0.1 put x = 0.25 at position 2.5, the average of table[2] and
      // table[3]. The int cast truncates toward zero, so an x less than one step below start still
      // lands on index 0 with a negative fraction.
      float position = (x - this.start) / this.step;
      int index = (int)position;
      if(index >= 0 && index <= this.size - 1) {
         float fraction = position - (float)index;
         return this.table[index] * (1.0F - fraction) + this.table[index + 1] * fraction;
      } else if(index < 0) {
         return this.table[0];
      } else {
         return this.table[this.size];
      }
   }

   @Override
   public final void setMin(float factor) {
      this.start *= factor;
      this.end *= factor;
      this.step *= factor;
   }

   @Override
   public final void setMax(float factor) {
      for(int i = 0; i < this.table.length; ++i) {
         this.table[i] *= factor;
      }

   }

   @Override
   public final void setStep(float minimum) {
      for(int i = 0; i < this.table.length; ++i) {
         if(this.table[i] < minimum) {
            this.table[i] = minimum;
         }
      }

   }

   @Override
   public final boolean isValid() {
      for(int i = 0; i < this.table.length; ++i) {
         if(this.table[i] <= 0.0F) {
            return true;
         }
      }

      return false;
   }

   @Override
   public float evaluate(float x, float y) {
      return this.evaluate(x);
   }

   @Override
   public void scaleToRadians(float factor) {
   }
}
