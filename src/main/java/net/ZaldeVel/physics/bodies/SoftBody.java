/*
 * A DynamicBody created with solvers enabled and colliders disabled, adding nothing else.
 */
package net.ZaldeVel.physics.bodies;

import net.ZaldeVel.model.SceneObject;

public final class SoftBody extends DynamicBody {

  public SoftBody(final String label, final int id, final SceneObject scene) {
    super(label, 1, scene, true, false);
  }
}
