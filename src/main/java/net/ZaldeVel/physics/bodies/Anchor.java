/*
 * A box body whose region update is empty, so forces and integration never move it once it is
 * built.
 */
package net.ZaldeVel.physics.bodies;

import net.ZaldeVel.model.SceneObject;

public final class Anchor extends BoxBody {

  public Anchor(final String label, final int id, final SceneObject scene) {
    super(label, 1, scene);
    
    initShape();
  }
  
  public final void applyRegion(boolean hasMotion, int dirty, int needsRecompute) {
    // anchor never moves...
  }
}
