package net.ZaldeVel.physics.balloon;

import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.physics.bodies.DynamicBody;

/**
 * A tethered balloon: a dynamic sphere of the given mass and cross-section area that its lift
 * force pulls upwards against its weight and the air drag.
 */
public final class BalloonBody extends DynamicBody {

  public BalloonBody(final String label, final int id, final SceneObject scene, float mass, float lift, float area, float volume) {
    super(label, id, scene, true, false);
    this.mass = mass;
    verticalOffset = lift;
    radius = (float) Math.sqrt(area / Math.PI);
    super.initProperties();
  }

  /** Skipped while the superclass is built, since mass and radius are only known afterwards. */
  @Override
  protected void initProperties() {
    if (mass > 0) {
      super.initProperties();
    }
  }
}
