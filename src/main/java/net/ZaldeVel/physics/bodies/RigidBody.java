/*
 * A body that never moves: every update, tick and motion hook is empty, ticks report false, it is
 * never alive and recorded frames are ignored. Only loadConfig stays overridable, so subclasses
 * such as Platform can read their own shape data.
 */
package net.ZaldeVel.physics.bodies;

import net.ZaldeVel.config.ConfigReader;
import com.jme3.material.Material;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.recorder.RecordedFrame;

public class RigidBody extends PhysicsBody {

  public RigidBody(final String label, final int id, final SceneObject scene, final boolean solversEnabled) {
    // Solvers are optional; the other base flags, colliders included, are passed as false.
    super(label, id, scene, solversEnabled, false, false, false);
  }

  public void loadConfig(final ConfigReader config) {
  }

  public final float getHalfHeight() {
    return 0f;
  }

  public final void setMaterial(Material material) {
  }

  public final Material getMaterial() {
    return null;
  }

  public final void applyRegion(boolean hasMotion, int dirty, int needsRecompute) {
  }

  public final void setSpeed(float speed) {
  }

  protected final void updateMotion() {
  }

  protected final boolean processTick(long varTick, long fixedTick) {
    return false;
  }

  public final void advance(long tick) {
  }
  
  public final boolean isAlive() {
    return false;
  }

  public final void restoreState(RecordedFrame frame) {
  } 
}
