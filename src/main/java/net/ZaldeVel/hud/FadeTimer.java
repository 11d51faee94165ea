/*
 * Counts a four-second value down by each step's elapsed nanoseconds; once it drops below zero it
 * detaches the owning controller's label, clears its node field and returns true to report that it
 * is finished.
 */
package net.ZaldeVel.hud;

import net.ZaldeVel.camera.TimedEffect2;

final class FadeTimer extends TimedEffect2 {
   private AnimationController owner;

   FadeTimer(AnimationController owner, float duration) {
      super(4.0F, true);
      this.owner = owner;
   }

   @Override
   public final boolean step(long elapsedNanos) {
      this.startValue -= 1.0E-9F * (float)elapsedNanos;
      if (this.startValue < 0.0F) {
         this.owner.node.removeFromParent();
         this.owner.node = null;
         return true;
      } else {
         return false;
      }
   }
}
