/*
 * A box-shaped body that integrates its own motion each region update from rope pulls, air drag,
 * gravity and contact. Rope nodes register through notifyContact and leave through notifyReleased.
 * applyRegion collects their pull with drag and gravity into a force and a body-frame torque.
 * Without contact these go to applyForce; in contact a 6 by 6 implicit system is solved by LU
 * factorisation, rebuilt only when the contact data is dirty. The label methods give two points on
 * local Y and snap a world point onto the box.
 */
package net.ZaldeVel.physics.bodies;

import java.util.HashMap;
import java.util.Iterator;

import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.geometry.kernel.Attachable;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.geometry.kernel.ContactInfo;
import net.ZaldeVel.geometry.kernel.ContactObserver;
import net.ZaldeVel.geometry.kernel.RopeBody;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.model.SceneObject;

import org.openmali.vecmath2.MatrixMxNf;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Vector3f;
import org.openmali.vecmath2.VectorNf;

public final class ClothBody extends BoxBody implements ContactObserver, Attachable {
  /**
   * Square of the bounding radius, used as the reference area in every drag term; set in
   * initShape.
   */
  private float dragSq;
  private float drag;

  private float airDensity = 1.209f;

  private Vector3f force;

  /**
   * Keys are RopeBody nodes and values are Boolean flags telling whether the node is attached;
   * only the first registration of a node is kept.
   */
  private HashMap nodeLinks;
  private Vector3f pointVelocity = new Vector3f();
  private Vector3f pointOffset = new Vector3f();
  private Point3f pointA = new Point3f();
  private Point3f pointB = new Point3f();
  /**
   * Implicit system over six unknowns: rows 0 to 2 give linear velocity and rows 3 to 5 angular
   * velocity, as read back after the solve.
   */
  private MatrixMxNf systemMatrix = new MatrixMxNf(6, 6);
  /**
   * LU factors and pivots of systemMatrix; they persist between calls so later steps reuse them
   * while the contact data is not dirty.
   */
  private MatrixMxNf factorMatrix = new MatrixMxNf(6, 6);
  private VectorNf rhs = new VectorNf(6);
  private VectorNf solution = new VectorNf(6);
  private VectorNf pivots = new VectorNf(6);

  public ClothBody(final String label, final int id, final SceneObject scene) {
    super(label, 1, scene);

    force = new Vector3f();

    new Vector3f();
    new Vector3f();
    new Vector3f();
    new Vector3f();
    new Vector3f();
    new Vector3f();
    new Vector3f();

    nodeLinks = new HashMap();
    pointVelocity = new Vector3f();
    pointOffset = new Vector3f();

    pointA = new Point3f();
    pointB = new Point3f();

    initShape();
  }

  protected final void initShape() {
    super.initShape();

    dragSq = boundingRadius * boundingRadius;

    // The two label points sit at the top and bottom faces along local Y.
    pointA.set(0f, halfExtents[1], 0f);
    pointB.set(0f, -halfExtents[1], 0f);
  }

  public final void loadConfig(final ConfigReader config) {
    super.loadConfig(config);

    drag = config.readFloat("Cw", false, 1f);
  }

  public final void applyRegion(boolean hasMotion, int dirty, int needsRecompute) {
    ContactInfo data;
    boolean hasAttach;

    integrateRotation();

    // scratch serves as the body-frame torque accumulator for this step.
    force.setZero();
    scratch.setZero();

    final Iterator it = nodeLinks.keySet().iterator();

    if(it.hasNext()) {
      pointVelocity.setZero();
      pointOffset.setZero();

      while(it.hasNext()) {
        RopeBody node = (RopeBody) it.next();

        hasAttach = ((Boolean) nodeLinks.get(node)).booleanValue();

        // Attached nodes go through updateVelocity and free ones through addEndForce; both write
        // into pointVelocity and pointOffset, which become the rope force and, rotated into the
        // body frame, the rope torque.
        if(hasAttach) {
          node.updateVelocity(pointVelocity, pointOffset);
        }
        else {
          node.addEndForce(pointVelocity, pointOffset);
        }
      }

      force.set(pointVelocity);

      inverseRotate(scratch, pointOffset);
    }

    // Quadratic air drag per axis, -|v|·v·ρ·A·Cw: with a v_x of 2, dragSq 1 and drag 1 it adds -4
    // × 1.209 = -4.836. Y also carries gravity, -mass × 9.81.
    force.addX(-Math.abs(velocity.getX()) * velocity.getX() * airDensity * dragSq * drag);
    force.addY(-mass * 9.81f - Math.abs(velocity.getY()) * velocity.getY() * airDensity * dragSq * drag);
    force.addZ(-Math.abs(velocity.getZ()) * velocity.getZ() * airDensity * dragSq * drag);

    // Angular drag here is linear in each angular velocity component, scaled by 10.
    scratch.subX(10f * angularVelocity.getX() * airDensity * dragSq * drag);
    scratch.subY(10f * angularVelocity.getY() * airDensity * dragSq * drag);
    scratch.subZ(10f * angularVelocity.getZ() * airDensity * dragSq * drag);

    data = ConstraintSolver.getInstance().getSphereData(this);

    // A null result or no contact sends the step to the explicit applyForce branch instead.
    if((data != null) && data.inContact) {
      force.addX(data.force.getX());
      force.addY(data.force.getY());
      force.addZ(data.force.getZ());

      // Contact torque is rotated by the transpose of rotation into the body frame before joining
      // the rope and drag torques.
      GeometryMath.addTransposeMatrixVector(scratch, rotation, data.torque);

      // The factorisation is rebuilt only when the contact data changed; otherwise factorMatrix
      // and pivots from an earlier step are reused, and clearing dirty below keeps it that way
      // until the data marks it again.
      if(data.dirty) {
        systemMatrix.setZero();

        // When isBackFacing holds for the contact force and velocity, friction matrices are added
        // to the damping ones in every block; otherwise only damping enters.
        if(GeometryMath.isBackFacing(data.force, velocity)) {
          GeometryMath.fillDiagonalBlockSum(systemMatrix, timeStep, mass, data.dampingMatrix, data.frictionMatrix, 1f);
          GeometryMath.fillCoupledBlock(systemMatrix, timeStep, data.dampingTorqueMatrix, data.frictionTorqueMatrix, rotation, 1f);
          GeometryMath.fillTransposedCoupledBlock(systemMatrix, timeStep, data.dampingTorqueTransposed, data.frictionTorqueTransposed, rotation, 1f);
          GeometryMath.fillSchurBlockWithOffset(systemMatrix, timeStep, data.dampingAngularMatrix, data.frictionAngularMatrix, rotation, inertia, 1f);
        }
        else {
          GeometryMath.fillDiagonalBlock(systemMatrix, timeStep, mass, data.dampingMatrix, 1f);
          GeometryMath.fillOffDiagonalBlock(systemMatrix, timeStep, data.dampingTorqueMatrix, rotation, 1f);
          GeometryMath.fillTransposedBlock(systemMatrix, timeStep, data.dampingTorqueTransposed, rotation, 1f);
          GeometryMath.fillSchurBlock(systemMatrix, timeStep, data.dampingAngularMatrix, rotation, inertia, 1f);
        }

        data.dirty = false;

        systemMatrix.LUD(factorMatrix, pivots);
      }

      // The linear rows hold momentum plus impulse, m·v + dt·F, so solving yields the velocity
      // after the step.
      rhs.setValue(0, mass * velocity.getX() + timeStep * force.getX());
      rhs.setValue(1, mass * velocity.getY() + timeStep * force.getY());
      rhs.setValue(2, mass * velocity.getZ() + timeStep * force.getZ());

      // The angular part of the right-hand side uses the accumulated body-frame torque (rope,
      // drag and contact), as the linear part uses the accumulated force.
      GeometryMath.fillVectorBlock(rhs, timeStep, angularVelocity, scratch, inertia);

      solution.LUDBackSolve(factorMatrix, rhs, pivots);

      velocity.setX(solution.getValue(0));
      velocity.setY(solution.getValue(1));
      velocity.setZ(solution.getValue(2));

      angularVelocity.setX(solution.getValue(3));
      angularVelocity.setY(solution.getValue(4));
      angularVelocity.setZ(solution.getValue(5));

      updateSkewMatrices();

      updateRotatedVelocity();
    }
    else {
      applyForce(force, scratch);
    }
  }

  public final void notifyContact(net.ZaldeVel.geometry.kernel.DynamicBody node, boolean isAttached) {
    if(node instanceof RopeBody) {
      RopeBody linkNode = (RopeBody) node;

      // A node already in the map keeps its first attached flag; later notifications for it are
      // ignored.
      if(nodeLinks.containsKey(linkNode)) {
        return;
      }

      nodeLinks.put(linkNode, isAttached);
    }
  }

  public final void notifyReleased(net.ZaldeVel.geometry.kernel.DynamicBody node) {
    if(nodeLinks.containsKey(node)) {
      nodeLinks.remove(node);
    }
  }

  public final int getLabelCount() {
    return 2;
  }

  public final Point3f getLabelPoint(int id) {
    if(id == 0) {
      return pointA;
    }
    else {
      return pointB;
    }
  }

  public final String getLabelText(int id) {
    return "";
  }

  /**
   * Returns the snapped point in local coordinates. With paddedHalfExtents[0] of 1, a local x of
   * 0.6 gives 1.2 > 1 and snaps to 1, while 0.3 gives 0.6 and becomes 0.
   */
  public final Point3f getLabelAnchor(Point3f point) {
    Point3f localPoint = new Point3f();

    worldToLocalPoint(localPoint, point);

    // snap each axis to a face of the box or to its centre
    if(2f * localPoint.getX() > paddedHalfExtents[0]) {
      localPoint.setX(paddedHalfExtents[0]);
    }
    else if(2f * localPoint.getX() < -paddedHalfExtents[0]) {
      localPoint.setX(-paddedHalfExtents[0]);
    }
    else {
      localPoint.setX(0f);
    }

    if(2f * localPoint.getY() > paddedHalfExtents[1]) {
      localPoint.setY(paddedHalfExtents[1]);
    }
    else if(2f * localPoint.getY() < -paddedHalfExtents[1]) {
      localPoint.setY(-paddedHalfExtents[1]);
    }
    else {
      localPoint.setY(0f);
    }

    if(2f * localPoint.getZ() > paddedHalfExtents[2]) {
      localPoint.setZ(paddedHalfExtents[2]);
    }
    else if(2f * localPoint.getZ() < -paddedHalfExtents[2]) {
      localPoint.setZ(-paddedHalfExtents[2]);
    }
    else {
      localPoint.setZ(0f);
    }

    return localPoint;
  }
}
