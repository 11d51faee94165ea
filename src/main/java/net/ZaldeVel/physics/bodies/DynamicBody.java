/*
 * A sphere-shaped body that integrates its own motion from rope pulls, air drag against the wind,
 * gravity, an extra upward force and contact. loadConfig sizes the sphere from the collision
 * bounds and reads mass and contact parameters. initProperties, called at the end of the
 * constructor, derives area, inertia and label points from radius and mass. applyRegion gathers
 * force and body-frame torque each step and applies them directly, or in contact solves a 6 by 6
 * implicit system whose LU factors are reused until the contact data is dirty. The tick and motion
 * hooks are empty.
 */
package net.ZaldeVel.physics.bodies;

import java.util.HashMap;
import java.util.Iterator;

import net.ZaldeVel.camera.Turbulence;
import net.ZaldeVel.config.ConfigReader;
import com.jme3.material.Material;
import net.ZaldeVel.geometry.kernel.Attachable;
import net.ZaldeVel.geometry.kernel.ConstraintSolver;
import net.ZaldeVel.geometry.kernel.ContactInfo;
import net.ZaldeVel.geometry.kernel.ContactObserver;
import net.ZaldeVel.geometry.kernel.Probe;
import net.ZaldeVel.geometry.kernel.RopeBody;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.model.SceneObject;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.recorder.RecordedFrame;

import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.MatrixMxNf;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;
import org.openmali.vecmath2.VectorNf;

public class DynamicBody extends PhysicsBody implements Probe, ContactObserver, Attachable {
  protected float radius;
  protected float area;

  /**
   * Drag coefficient Cw: 0.3 by default when read from config, 0.4 without a config.
   */
  protected float dragCoefficient;

  private float airDensity = 1.209f;

  /**
   * Contact parameters read from config and returned by getStiffness, getDamping and getFriction.
   */
  private float stiffness;
  private float viscosity;
  private float viscosityTangential;

  /**
   * Extra force added to the Y component each step ahead of gravity; resetOffset sets it back to
   * 0.
   */
  protected float verticalOffset = 0f;

  private Vector3f force;
  private Vector3f scratchC = new Vector3f();

  private Vector3f torque;
  protected Point3f pointTop;
  protected Point3f pointBottom;

  private MatrixMxNf systemMatrix;
  private MatrixMxNf factorMatrix;
  
  private VectorNf rhs;
  private VectorNf solution;
  private VectorNf pivots;

  /**
   * RopeBody keys mapped to Boolean attached flags; see notifyContact.
   */
  private HashMap nodeLinks;
  private Vector3f pointVelocity;
  private Vector3f pointOffset;

  public DynamicBody(final String label, final int id, final SceneObject scene, boolean solversEnabled, boolean collidersEnabled) {
    super(label, id, scene, solversEnabled, false, false, collidersEnabled);

    force = new Vector3f();

    new Vector3f();
    new Vector3f();
    new Vector3f();
    new Vector3f();
    new Vector3f();
    new Vector3f();
    new Vector3f();
    new Vector3f();
    new Vector3f();

    new Tuple3f();
    torque = new Vector3f();

    new Vector3f();
    pointTop = new Point3f();
    pointBottom = new Point3f();

    systemMatrix = new MatrixMxNf(6, 6);
    factorMatrix = new MatrixMxNf(6, 6);

    rhs = new VectorNf(6);
    solution = new VectorNf(6);
    pivots = new VectorNf(6);

    nodeLinks = new HashMap();
    pointVelocity = new Vector3f();
    pointOffset = new Vector3f();
    
    // Called last so that pointTop and pointBottom exist when it writes them; a subclass override
    // runs here before its own constructor body.
    initProperties();
  }

  protected void initProperties() {
    // Solid sphere: area πr² and inertia 0.4·m·r² on each axis. With m 2 and r 0.5 the diagonal is
    // 0.2, and impulseMatrix holds its inverse, 5.
    area = 3.1415927f * radius * radius;

    inertia = new Matrix3f();

    inertia.setZero();
    inertia.set(0, 0, 0.4f * mass * radius * radius);
    inertia.set(1, 1, 0.4f * mass * radius * radius);
    inertia.set(2, 2, 0.4f * mass * radius * radius);

    impulseMatrix = new Matrix3f();
    impulseMatrix.invert(inertia);
    
    pointTop.set(0f, radius, 0f);
    pointBottom.set(0f, -radius, 0f);
  }

  public final void loadConfig(final ConfigReader config) {
    float[] bounds = collisionDetector.getBounds();

    // radius is half the largest extent among the X, Y and Z bound pairs; extents of 2, 3 and 1
    // give 1.5.
    radius = bounds[1] - bounds[0];

    if(bounds[3] - bounds[2] > radius) {
      radius = bounds[3] - bounds[2];
    }

    if(bounds[5] - bounds[4] > radius) {
      radius = bounds[5] - bounds[4];
    }

    radius /= 2f;

    // Without a config the contact parameters and drag coefficient fall back to fixed values and
    // mass is left unchanged.
    if(config != null) {
      mass = config.readFloat("mass", true, 0f);
      viscosity = config.readFloat("Viscosity", true, 0f);
      viscosityTangential = config.readFloat("ViscosityTangential", true, 0f);
      stiffness = config.readFloat("Stiffness", true, 0f);
      
      dragCoefficient = config.readFloat("Cw", false, 0.3f);
    }
    else {
      viscosity = 100f;
      viscosityTangential = 0.1f;
      stiffness = 1000f;
      dragCoefficient = 0.4f;
    }
  }

  public final float getHalfHeight() {
    return -radius;
  }

  public final void setMaterial(Material material) {
  }

  public final Material getMaterial() {
    return null;
  }

  public void applyRegion(boolean hasMotion, int dirty, int needsRecompute) {
    ContactInfo data;
    boolean hasAttach;

    integrateRotation();

    force.setZero();
    torque.setZero();
    
    final Iterator it = nodeLinks.keySet().iterator();
    
    if(it.hasNext()) {
      pointVelocity.setZero();
      pointOffset.setZero();
      
      while(it.hasNext()) {
        RopeBody node = (RopeBody) it.next();
    
        hasAttach = ((Boolean) nodeLinks.get(node)).booleanValue();
        
        if(hasAttach) {
          node.updateVelocity(pointVelocity, pointOffset);
        }
        else {
          node.addEndForce(pointVelocity, pointOffset);
        }
      }
      
      force.set(pointVelocity);
      
      inverseRotate(torque, pointOffset);
    }

    Turbulence.getInstance().computeSimplePosition(scratchC);

    // velocity relative to the surrounding air
    float vx = velocity.getX() - scratchC.getX();
    float vy = velocity.getY() - scratchC.getY();
    float vz = velocity.getZ() - scratchC.getZ();

    force.addX(-Math.abs(vx) * vx * airDensity * area * dragCoefficient);
    // verticalOffset pushes up before gravity and drag. Falling at vy = -10 with area 0.0314 and
    // Cw 0.4, the drag term is +100 × 1.209 × 0.0314 × 0.4 ≈ 1.52, pushing up.
    force.addY(verticalOffset - mass * 9.81f - Math.abs(vy) * vy * airDensity * area * dragCoefficient);
    force.addZ(-Math.abs(vz) * vz * airDensity * area * dragCoefficient);

    // Angular drag is quadratic in each angular velocity component and, unlike the linear drag,
    // ignores the wind.
    torque.subX(Math.abs(angularVelocity.getX()) * angularVelocity.getX() * airDensity * area * dragCoefficient);
    torque.subY(Math.abs(angularVelocity.getY()) * angularVelocity.getY() * airDensity * area * dragCoefficient);
    torque.subZ(Math.abs(angularVelocity.getZ()) * angularVelocity.getZ() * airDensity * area * dragCoefficient);

    data = ConstraintSolver.getInstance().getBoxData(this);

    if((data != null) && data.inContact) {
      force.add(data.force);

      GeometryMath.addTransposeMatrixVector(torque, rotation, data.torque);

      // factorMatrix and pivots survive between steps and are rebuilt only while data.dirty is
      // set; it is cleared once they are rebuilt.
      if(data.dirty) {
        systemMatrix.setZero();

        // Friction matrices join the damping ones only when isBackFacing holds for the contact
        // force and current velocity.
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

      // Linear rows hold m·v + dt·F; fillVectorBlock fills rows 3 to 5 from angular velocity,
      // torque and inertia.
      rhs.setValue(0, mass * velocity.getX() + timeStep * force.getX());
      rhs.setValue(1, mass * velocity.getY() + timeStep * force.getY());
      rhs.setValue(2, mass * velocity.getZ() + timeStep * force.getZ());

      GeometryMath.fillVectorBlock(rhs, timeStep, angularVelocity, torque, inertia);

      solution.LUDBackSolve(factorMatrix, rhs, pivots);

      velocity.setX(solution.getValue(0));
      velocity.setY(solution.getValue(1));
      velocity.setZ(solution.getValue(2));

      angularVelocity.setX(solution.getValue(3));
      angularVelocity.setY(solution.getValue(4));
      angularVelocity.setZ(solution.getValue(5));
      
      // stop the body if the solver produced a runaway velocity
      float sl;
      // The limit acts only in the contact branch: a velocity of (15, 15, 0) has length about 21.2
      // and is zeroed together with the angular velocity.
      if((sl = velocity.length()) > 20f) {
        velocity.setZero();
        angularVelocity.setZero();
      }
      
      updateSkewMatrices();

      updateRotatedVelocity();
    }
    else {
      applyForce(force, torque);
    }
  }

  /**
   * Speed, motion, tick and advance hooks do nothing, so motion comes only from applyRegion.
   */
  public final void setSpeed(float speed) {
  }

  protected final void updateMotion() {
  }

  protected final boolean processTick(long varTick, long fixedTick) {
    return false;
  }

  public final void advance(long systemID) {
  }

  public final float getBoundingRadius() {
    return radius;
  }

  public final void copyPositionTo(Tuple3f destination) {
    destination.set(position);
  }

  public final float getStiffness() {
    return stiffness;
  }

  public final float getDamping() {
    return viscosity;
  }

  public final float getFriction() {
    return viscosityTangential;
  }

  public final float measureDistance(Tuple3f other) {
    float dx = position.getX() - other.getX();
    float dy = position.getY() - other.getY();
    float dz = position.getZ() - other.getZ();

    return FastMath.sqrt(dx * dx + dy * dy + dz * dz);
  }
  
  /**
   * Only RopeBody nodes are tracked; a node already present keeps the attached flag it was first
   * given.
   */
  public final void notifyContact(net.ZaldeVel.geometry.kernel.DynamicBody node, boolean isAttached) {
    if(node instanceof RopeBody) {
      RopeBody linkNode = (RopeBody) node;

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

  public Point3f getLabelPoint(int id) {
    if(id == 0) {
      return pointTop;
    }
    else {
      return pointBottom;
    }
  }

  public final String getLabelText(int id) {
    return "";
  }
  
  /**
   * Projects the point onto the sphere surface in local coordinates: a local (3, 4, 0) with radius
   * 1 has length 5 and scales by 0.2 to (0.6, 0.8, 0). At the exact centre the scale stays 0,
   * giving the origin.
   */
  public final Point3f getLabelAnchor(Point3f point) {
    Point3f localPoint = new Point3f();
    
    worldToLocalPoint(localPoint, point);

    float l = FastMath.sqrt(localPoint.getX() * localPoint.getX() + 
                            localPoint.getY() * localPoint.getY() + 
                            localPoint.getZ() * localPoint.getZ());

    if(l > 0f) {
      l = radius / l;
    }

    localPoint.mul(l);
    
    return localPoint;
  }
  
  /**
   * The argument is ignored; the upward offset force is cleared to 0 every time.
   */
  public final void resetOffset(float sealProgress) {
    verticalOffset = 0f;
  }
  
  /**
   * HashMap order is unspecified, so with several links the returned node is whichever the key set
   * yields first; null when none are linked.
   */
  public final RopeBody getFirstNode() {
    if(nodeLinks.keySet().isEmpty()) {
      return null;
    }
    
    return ((RopeBody) nodeLinks.keySet().iterator().next());
  }

  public final float getMass2() {
    return mass;
  }
  
  public final boolean isAlive() {
    return false;
  }

  public final void restoreState(RecordedFrame frame) {
  }
}
