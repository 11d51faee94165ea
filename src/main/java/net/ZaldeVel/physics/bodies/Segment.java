/*
 * A fixed vertical line offered as a two-vertex, one-segment open shape. Its half length comes
 * from the Y extent of the collision bounds, and setTargetPosition places the two vertices that
 * far below and above the given centre. The transform methods and all update hooks do nothing, and
 * mass, stiffness, damping and friction are zero.
 */
package net.ZaldeVel.physics.bodies;

import net.ZaldeVel.config.ConfigReader;
import com.jme3.material.Material;
import net.ZaldeVel.geometry.kernel.PolyShape;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.recorder.RecordedFrame;

import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

public final class Segment extends PhysicsBody implements PolyShape {
  /**
   * Both ends hold the origin until setTargetPosition is called.
   */
  private Point3f[] endpoints = new Point3f[2];
  private Vector3f[] velocities = { new Vector3f(), new Vector3f() };
  private Point3f center;
  private float[] bounds;
  private float baseY = 0f;

  public Segment(final String label, final int id, final SceneObject scene, boolean solversEnabled) {
    super(label, 1, scene, solversEnabled, false, false, false);

    center = new Point3f();

    bounds = collisionDetector.getBounds();

    // For Y bounds 0 to 10 the half length is 5 and baseY is 0; setTargetPosition(1, 5, 2) then
    // puts the ends at (1, 0, 2) and (1, 10, 2).
    boundingRadius = Math.abs(bounds[3] - bounds[2]) * 0.5f;
    baseY = bounds[2];

    endpoints[0] = new Point3f();
    endpoints[1] = new Point3f();
  }

  public final void setTargetPosition(float x, float y, float z) {
    super.setTargetPosition(x, y, z);

    center.set(x, y, z);
    endpoints[0].set(x, y - boundingRadius, z);
    endpoints[1].set(x, y + boundingRadius, z);
  }

  public final void loadConfig(final ConfigReader config) {
  }

  /**
   * Returns baseY, the lowest Y of the collision bounds.
   */
  public final float getHalfHeight() {
    return baseY;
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

  /**
   * The transform methods leave dest unchanged, so callers get back whatever the destination
   * already held.
   */
  public final void computeWorldPoint(Tuple3f dest, Tuple3f point) {
  }

  public final void inverseRotate(Tuple3f dest, Tuple3f source) {
  }

  public final void worldToLocalPoint(Tuple3f dest, Tuple3f source) {
  }

  public final void localToWorld(Tuple3f dest, Tuple3f source) {
  }

  public final void rotateVector(Tuple3f dest, Tuple3f source) {
  }

  public final float getStiffness() {
    return 0f;
  }

  public final float getDamping() {
    return 0f;
  }

  public final float getFriction() {
    return 0f;
  }

  public final float getBoundingRadius() {
    return boundingRadius;
  }

  /**
   * The internal array is returned, so writes by callers move the segment's vertices.
   */
  public final Point3f[] getVertices() {
    return endpoints;
  }

  public final Vector3f[] getVelocities() {
    // the pylon stands still: both ends at rest
    return velocities;
  }

  public final int getVertexCount() {
    return 2;
  }

  public final int getSegmentCount() {
    return 1;
  }

  public final void copyPositionTo(Tuple3f destination) {
    destination.set(center);
  }

  public final boolean isClosed() {
    return false;
  }

  public final boolean isConvex() {
    return true;
  }

  public final float getMass2() {
    return 0f;
  }
  
  public final boolean isAlive() {
    return false;
  }

  public final void restoreState(RecordedFrame frame) {
  } 
}
