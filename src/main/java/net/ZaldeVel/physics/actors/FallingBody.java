/*
 * A dynamic sphere that carries an extra upward force while linked to a rope and, once released,
 * becomes a small falling ball. Release happens once, either from a contact visit or when the
 * inherited step has lifted it above 70 on Y. Release clears the upward force, shrinks the sphere
 * to radius 0.1, moves it to the last rope vertex and makes it the camera target.
 */
package net.ZaldeVel.physics.actors;

import net.ZaldeVel.aircraft2.CameraController;
import net.ZaldeVel.geometry.kernel.Collider;
import net.ZaldeVel.geometry.kernel.ContactVisitor;
import net.ZaldeVel.geometry.kernel.Rope;
import net.ZaldeVel.model.BalloonEntity;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.physics.bodies.DynamicBody;

import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Point3f;

public final class FallingBody extends DynamicBody implements ContactVisitor {
  /**
   * Set on the first release, so later visits and region updates skip the release steps.
   */
  private boolean hasFallen;

  /**
   * Runs from the base constructor before this constructor's body and replaces the base version,
   * so inertia is built in the constructor below instead.
   */
  protected final void initProperties() {
    dragCoefficient = 0.4f;
    hasFallen = false;
  }

  public FallingBody(String name, int id, SceneObject scene, float gravityMass, float initOffset, float areaValue, float stiffnessVal) {
    super(null, 1, scene, false, true);

    mass = gravityMass;
    verticalOffset = initOffset;
    area = areaValue;

    // Diagonal inertia of stiffnessVal with its inverse in impulseMatrix: a value of 2 gives 0.5
    // there, while a zero value leaves the matrix singular.
    inertia = new Matrix3f();
    inertia.setZero();
    inertia.set(0, 0, stiffnessVal);
    inertia.set(1, 1, stiffnessVal);
    inertia.set(2, 2, stiffnessVal);

    impulseMatrix = new Matrix3f();
    impulseMatrix.invert(inertia);
    
    pointTop.set(0f, radius, 0f);
    pointBottom.set(0f, -radius, 0f);
  }

  public final void applyRegion(boolean hasMotion, int dirty, int needsRecompute) {
    
    super.applyRegion(hasMotion, dirty, needsRecompute);
    
    // released automatically once it climbs above 70 units
    if(hasFallen == false) {
      if(position.getY() > 70f) {
        visit(null);
      }
    }
  }
  
  public final void visit(Collider collider) {
    if(hasFallen) {
      return;
    }
    
    hasFallen = true;
    
    BalloonEntity balloon = (BalloonEntity) getWorld();
    
    balloon.applyAttachment();
    
    final Rope rope = (Rope) getFirstNode();
  
    if(rope != null) {
      rope.resetEndAnchor(0f, -0.1f, 0f);

      Point3f[] points = rope.getVertices();
      
      position.setX(points[points.length - 1].getX());
      position.setY(points[points.length - 1].getY());
      position.setZ(points[points.length - 1].getZ());
    }
    
    resetOffset(0f);
    radius = 0.1f;
    // π × 0.1², the sphere area for the new radius, as the base class computes it.
    area = 0.03141593f;
    
    CameraController.getInstance().setTarget(this);
    CameraController.getInstance().releaseSound();
  }

  public final Point3f getLabelPoint(int id) {
    if(hasFallen) {
      return new Point3f(0f, -0.1f, 0f);
    }
    else {
      if(id == 0) {
        return pointTop;
      }
      else {
        return pointBottom;
      }
    }
  }
}
