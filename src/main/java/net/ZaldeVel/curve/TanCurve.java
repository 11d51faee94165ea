/*
 * Maps x in [0, 1] onto [0, 1]. A curvature within ±1 gives the identity. A larger magnitude,
 * clamped to ±100, bends the curve through tan(pi/4 · curvature / 100) while keeping the ends at 0
 * and 1.
 */
package net.ZaldeVel.curve;

import org.openmali.FastMath;

public final class TanCurve {
   private boolean linear = true;
   private float tanK;
   private float inverseTanK;

   public TanCurve(float curvature) {
      float clamped = curvature;
      if(clamped > 100.0F) {
         clamped = 100.0F;
      }

      if(clamped < -100.0F) {
         clamped = -100.0F;
      }

      if(Math.abs(clamped) > 1.0F) {
         this.linear = false;
         this.tanK = FastMath.tan(0.7853982F * clamped * 0.01F);
         this.inverseTanK = 1.0F / this.tanK;
      }
   }

   public TanCurve() {
      this(0.0F);
   }

   public final float shape(float x) {
      float clamped = x;
      if(x < 0.0F) {
         clamped = 0.0F;
      }

      if(clamped > 1.0F) {
         clamped = 1.0F;
      }

      if(this.linear) {
         return clamped;
      } else {
         float tan = this.tanK;
         float offset = 4.0F * clamped - 2.0F;
         // Example: curvature 50 gives tanK ≈ 0.414, and x = 0.5 gives 0.5 + 2.414 · (1 - √1.172)
         // ≈ 0.30, below the diagonal.
         return 1.0F - clamped + this.inverseTanK * (1.0F - FastMath.sqrt(1.0F - tan * (offset - tan)));
      }
   }
}
