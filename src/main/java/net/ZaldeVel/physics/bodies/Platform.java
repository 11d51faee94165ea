/*
 * A static platform that decides whether a rope end, with its attached body, rests on top of it.
 * The footprint is half the X and Z extents of the collision bounds, and select tests the rope end
 * against that rectangle and a height band.
 */
package net.ZaldeVel.physics.bodies;

import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.geometry.kernel.Collider;
import net.ZaldeVel.geometry.kernel.ContactObserver;
import net.ZaldeVel.geometry.kernel.RopeBody;
import net.ZaldeVel.geometry.kernel.Selector;
import net.ZaldeVel.model.SceneObject;

import org.openmali.vecmath2.Vector3f;

public final class Platform extends RigidBody implements Selector {
  private Vector3f samplePos;
  private float halfWidth;
  private float halfDepth;

  public Platform(final String label, final int id, final SceneObject scene, final boolean solversEnabled) {
    super(label, 1, scene, solversEnabled);

    samplePos = new Vector3f();

    // loadConfig ignores the config it is given and reads only the collision bounds.
    loadConfig(new ConfigReader(label));
  }


  public final void loadConfig(ConfigReader config) {
    float[] bounds = collisionDetector.getBounds();

    halfWidth = (bounds[1] - bounds[0]) * 0.5f;
    halfDepth = (bounds[5] - bounds[4]) * 0.5f;
  }

  public final boolean select(RopeBody body) {
    body.copyEndPosition(samplePos);

    if(samplePos.getX() > position.getX() + halfWidth)
      return false;
    if(samplePos.getX() < position.getX() - halfWidth)
      return false;
    if(samplePos.getZ() < position.getZ() - halfDepth)
      return false;
    if(samplePos.getZ() > position.getZ() + halfDepth)
      return false;

    ContactObserver attachment;
    if((attachment = body.getEndAttachment()) == null) {
      return false;
    }

    // The attachment must be a Collider; its bounding radius scales the height band.
    float attachRadius = ((Collider) attachment).getBoundingRadius();

    // the rope end must lie in a height band above the platform
    if(samplePos.getY() > position.getY() + 2.5 * attachRadius)
      return false;
    if(samplePos.getY() < position.getY() + 2.2 * attachRadius)
      return false;

    return true;
  }
}
