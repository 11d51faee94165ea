/*
 * Penalty-based contact solver kept as one shared instance. Objects are registered into per-kind
 * maps and lists, and step() turns their overlaps with planes, an optional height field, terrain
 * triangles, regions and each other into accumulated spring forces, torques and damping matrices.
 * Spheres, probes and Transformable bodies accumulate into ContactInfo records, PolyShapes into
 * per-vertex ForceBuffers, and wheel ContactModels write into the ContactInfo of the body they
 * belong to. A step can first run a detection pass that fires visit callbacks for ContactSolver
 * cylinders; it then resets the accumulators and rebuilds them kind by kind, and callers read the
 * results afterwards through the get*Data accessors. All resolvers share the same scratch vectors,
 * matrices and ContactBuffer, so they must run one at a time; step and most mutators are
 * synchronized on the instance.
 */
package net.ZaldeVel.geometry.kernel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import net.ZaldeVel.camera.CameraController;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.physics.PointHolder;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.network.MultiplayerManager;
import net.ZaldeVel.config.ViewSettings;
import net.ZaldeVel.collision.TrackRenderer;

import org.openmali.FastMath;
import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

public final class ConstraintSolver {
   /**
    * Static collision triangles added by addWall or addWalls. The detection pass in step and
    * distanceAt both scan all of them, and getBodies hands out this same list.
    */
   private Vector triangles;
   /**
    * Infinite planes built by addPlane. Every category in step, the detection pass included, tests
    * against all of them.
    */
   private Vector planes;
   /**
    * Filled by addDynamicRegion and emptied by clearDynamicLists. step never reads it; it is only
    * handed out by getDynamicBodies.
    */
   private Vector dynamicWalls;
   /**
    * Regions registered through addRegion. Terrain regions are fetched per position from
    * TrackRenderer; these are tested for every body, probe and wheel wherever they are.
    */
   private Vector dynamicRegions;
   /**
    * RopeShape to its ContactInfo accumulator. These shapes expose eight corners and three half
    * extents, which the corner and edge tests rely on.
    */
   private HashMap sphereData;
   /**
    * Probe to its ContactInfo. Most tests treat a probe as a sphere of its bounding radius.
    */
   private HashMap boxData;
   /**
    * Keyed by WheelContact in registerShape but iterated as ContactModel in step. The stored
    * ContactInfo values aren't read there, because wheel contacts go into the ContactInfo of the
    * wheel's body in getMaxImpulse.
    */
   private HashMap ropes;
   /**
    * Transformable body to its ContactInfo. A wheel ContactModel is processed only when its body
    * is a key here.
    */
   private HashMap getMaxImpulse;
   /**
    * PolyShape to a ForceBuffer sized to the shape's vertex count when it was registered.
    */
   private HashMap polyData;
   /**
    * Selectors that, when they accept an idle attached RopeBody, make it detach at the end of
    * step.
    */
   private Vector triggers;
   /**
    * ContactSolver cylinders checked in the detection pass. The first entry also sets maxImpulse
    * through distanceAt.
    */
   private Vector bodies;
   /**
    * ContactBody entries whose positions are passed to MultiplayerManager.checkCollision during
    * networked steps.
    */
   private Vector dynamicBodies;
   /**
    * One reusable ContactBuffer. Every collision-shape query clears it first, so its groups must
    * be consumed before the next query starts.
    */
   private ContactBuffer scratchSet;
   private static ConstraintSolver instance;
   /**
    * Optional terrain height field. While it is null, every height-field pass is skipped.
    */
   private HeightField heightField;
   /**
    * World-space positions of a RopeShape's eight corners, filled by getCorners.
    */
   private Vector3f[] spherePoints;
   /**
    * The same eight corners expressed in the other shape's local frame by prepareSphereContact.
    * The edge clipping compares them with that shape's half extents.
    */
   private Vector3f[] worldPoints;
   /**
    * Per-corner outputs of RopeShape.intersect. They are passed back into sampleAt to get the
    * depth and normal for that corner.
    */
   private float[][] impulseSet;
   private int[][] triangleIndices;
   /**
    * Single-point counterparts of impulseSet and triangleIndices, used for the averaged
    * edge-crossing point.
    */
   private float[] triangleParams;
   private int[] triangleCounts;
   /**
    * Marks which of the eight corners lie inside the other shape. prepareSphereContact writes it
    * and both applySphereCorners and applySphereEdges read it, so those calls must follow it
    * directly.
    */
   private boolean[] contactFlags;
   /**
    * Scratch tuples and vectors shared by all resolvers. tmpPosition usually holds the first
    * object's center, tmpVecZ the second's, tmpVecC a lever arm and tmpVecF a height-field normal.
    */
   private Tuple3f tmpTuple;
   private Point3f tmpPoint;
   private Vector3f tmpPosition;
   private Vector3f tmpVecZ;
   private Vector3f tmpVecA;
   private Vector3f tmpVecB;
   private Vector3f tmpVecC;
   private Vector3f tmpVecD;
   private Vector3f tmpVecE;
   private Vector3f tmpVecF;
   /**
    * Outputs of the build*Coupling methods, passed straight to accumulateInfo. Another build call
    * in between would overwrite them.
    */
   private Matrix3f massMatrix;
   private Matrix3f tmpMatrixH;
   private Matrix3f tmpMatrixI;
   private Matrix3f tmpMatrixJ;
   private Matrix3f tmpMatrixK;
   private Matrix3f tmpMatrixL;
   /**
    * Up to six edge-crossing parameters, one slot per box face, filled by clipSegmentParam.
    */
   private float[] impulseFactors;
   /**
    * When false, step skips probe-probe pairs entirely. It defaults to true.
    */
   private boolean warmStart;
   /**
    * Chooses how close a rope end must be to a probe or shape to attach. Modes 0, 1 and 2 widen
    * the reach step by step; other values behave differently for probes and for shapes.
    */
   private int solverMode;
   /**
    * Set in step to the nearest surface distance from the first ContactSolver's center, or 100
    * when there is none. It stays 0 until step or resetAccumulators runs.
    */
   private float maxImpulse;
   /**
    * Number of wheel models flagged in contact after the last step.
    */
   private int iterationCount;

   /**
    * Allocates every scratch object once, so step itself runs without allocation.
    */
   private ConstraintSolver() {
      this.triangles = new Vector();
      this.planes = new Vector();
      this.dynamicWalls = new Vector();
      this.dynamicRegions = new Vector();
      this.sphereData = new HashMap();
      this.boxData = new HashMap();
      this.ropes = new HashMap();
      this.getMaxImpulse = new HashMap();
      this.polyData = new HashMap();
      this.triggers = new Vector();
      this.bodies = new Vector();
      this.dynamicBodies = new Vector();
      this.heightField = null;
      this.tmpTuple = new Tuple3f();
      this.tmpPoint = new Point3f();
      this.tmpPosition = new Vector3f();
      this.tmpVecZ = new Vector3f();
      this.tmpVecA = new Vector3f();
      this.tmpVecB = new Vector3f();
      this.tmpVecC = new Vector3f();
      this.tmpVecD = new Vector3f();
      this.tmpVecE = new Vector3f();
      this.tmpVecF = new Vector3f();
      this.massMatrix = new Matrix3f();
      this.tmpMatrixH = new Matrix3f();
      this.tmpMatrixI = new Matrix3f();
      this.tmpMatrixJ = new Matrix3f();
      this.tmpMatrixK = new Matrix3f();
      this.tmpMatrixL = new Matrix3f();
      this.impulseFactors = new float[6];
      this.warmStart = true;
      this.spherePoints = new Vector3f[8];
      this.worldPoints = new Vector3f[8];

      // Eight slots match the corner count written by RopeShape.getCorners and the loops that
      // index 0 to 7.
      for(int i = 0; i < 8; ++i) {
         this.spherePoints[i] = new Vector3f();
         this.worldPoints[i] = new Vector3f();
      }

      this.impulseSet = new float[8][3];
      this.triangleIndices = new int[8][3];
      this.triangleParams = new float[3];
      this.triangleCounts = new int[3];
      this.contactFlags = new boolean[8];
      this.scratchSet = new ContactBuffer();
      this.solverMode = 0;
   }

   /**
    * Returns the one shared solver, creating it on the first call.
    */
   public static ConstraintSolver getInstance() {
      if (instance == null) {
         instance = new ConstraintSolver();
      }

      return instance;
   }

   /**
    * Clears every accumulator, rigid bodies included, and restores the default distance of 100
    * without running any contact pass.
    */
   public final void resetAccumulators() {
      this.resetContactData(true);
      this.maxImpulse = 100.0F;
   }

   /**
    * Runs one contact step. With doContacts true it also runs the ContactSolver detection pass,
    * resets and rebuilds rigid-body ContactInfo, and resolves bodies against everything. With
    * false those parts are skipped and body ContactInfo keeps its old sums, while spheres, probes,
    * wheels and polys are still reset where applicable and resolved. The order is detection,
    * reset, bodies, shapes, probes, wheels, polys.
    */
   public final synchronized void step(boolean doContacts) {
      if (doContacts) {
         // Default used when no ContactSolver is registered or the first entry is null.
         this.maxImpulse = 100.0F;
         ContactSolver firstBody;
         // Only the first registered body feeds maxImpulse. distanceAt returns the smallest of 100
         // and its distances to planes, the height field, containing triangles and the ground.
         if (!this.bodies.isEmpty() && (firstBody = (ContactSolver)this.bodies.get(0)) != null) {
            this.maxImpulse = this.distanceAt(firstBody.getCenter());
         }

         // Corner caches are refreshed before any body is queried, so the later shape queries see
         // current geometry.
         for(Transformable body : (Set<Transformable>)this.getMaxImpulse.keySet()) {
            body.getCollisionShape().updateCorners();
         }

         // Dynamic body positions are sent for collision checks, each with its own margin, only
         // while a network session is active and the online-crash setting is on.
         if (MultiplayerManager.getInstance().isNetworkActive() && ViewSettings.getInstance().isOnlineCrash()) {
            for(ContactBody contactBody : (Vector<ContactBody>)this.dynamicBodies) {
               MultiplayerManager.getInstance().checkCollision(contactBody.getBody().getPosition2(), contactBody.margin);
            }
         }

         for(ContactSolver solver : (Vector<ContactSolver>)this.bodies) {
            // Brings the cylinder axis and center into world space. Every test below reads normal
            // and center, so these two calls must come first.
            solver.body.rotateVector(solver.normal, solver.axisY);
            solver.body.localToWorld(solver.center, solver.origin);
            // Safety zone: it applies unless disabled or camera 1 is attached. A body is reset
            // when its center is within a squared horizontal distance of 2.5 plus radiusSquared
            // from the camera and no higher than the camera plus twice its radius. With radius 1
            // the threshold is 3.5, about 1.87 units across.
            if (!ViewSettings.getInstance().isNoSafetyZone() && !CameraController.getInstance(1).isAttached()) {
               Point3f cameraPosition = CameraController.getInstance(1).getPosition();
               if (!(GeometryMath.distanceSquaredXZ(cameraPosition, solver.center) > 2.5D + (double)solver.radiusSquared) && !(solver.center.getY() > cameraPosition.getY() + 2.0F * solver.radius)) {
                  solver.body.resetState();
               }
            }

            // Cylinder-plane test. A hit needs the center within the radius of the plane and the
            // disc's reach, sin(angle) times radius, to exceed the distance. With the axis along
            // the plane normal (cosine 1) the reach is 0 and nothing hits; with the axis in the
            // plane (cosine 0) any distance under the radius hits.
            for(Plane plane : (Vector<Plane>)this.planes) {
               float distance = plane.distance(solver.center);
               boolean hit = false;
               if (!(distance > solver.radius)) {
                  float cosine = Math.abs(solver.normal.dot(plane.getNormal()));
                  hit = FastMath.sqrt(1.0F - cosine * cosine) * solver.radius > distance;
               }

               if (!hit) {
                  continue;
               }

               // A visit that throws moves on to the next plane; the first visit that succeeds
               // ends the plane loop.
               try {
                  ((ContactVisitor)solver).visit(null);
               } catch (Exception e) {
                  continue;
               }

               break;
            }

            // The height field is only consulted when the cylinder's lowest point reaches the
            // TrackRenderer surface height at its center.
            if (this.heightField != null) {
               Vector3f center = solver.getCenter();
               if (center.getY() - solver.radius <= TrackRenderer.getSurfaceHeight(center.getX(), center.getZ())) {
                  HeightField field = this.heightField;
                  // setCell must run before planeDistance and before the normal arrays are
                  // indexed, because cellX and cellZ come from it. The cell index is row-major,
                  // cellZ*size+cellX. Unlike the plane test, the cosine isn't made absolute here.
                  field.setCell(solver.center.getX(), solver.center.getZ());
                  float distance = field.planeDistance(solver.center);
                  boolean hit = false;
                  if (!(distance > solver.radius)) {
                     int cell = field.cellZ * field.size + field.cellX;
                     float cosine = solver.normal.getX() * field.normalX[cell] + solver.normal.getY() * field.normalY[cell] + solver.normal.getZ() * field.normalZ[cell];
                     hit = FastMath.sqrt(1.0F - cosine * cosine) * solver.radius > distance;
                  }

                  if (hit) {
                     try {
                        ((ContactVisitor)solver).visit(null);
                     } catch (Exception e) {
                     }
                  }
               }
            }

            // Static triangles: the loop ends at the first triangle whose collidesWith test passes
            // and whose visit succeeds.
            for(CollisionTriangle triangle : (Vector<CollisionTriangle>)this.triangles) {
               if (!solver.collidesWith(triangle, true)) {
                  continue;
               }

               try {
                  ((ContactVisitor)solver).visit(null);
               } catch (Exception e) {
                  continue;
               }

               break;
            }

            // Terrain regions near the center come from TrackRenderer, and a null result means
            // there are none here. The break sits inside the try, so only a visit that doesn't
            // throw stops the search.
            Vector terrainRegions = TrackRenderer.getColumnSamples(solver.center.getX(), solver.center.getZ());
            if (terrainRegions != null) {
               for(RopeState region : (Vector<RopeState>)terrainRegions) {
                  if (solver.collidesWith(region, true)) {
                     try {
                        ((ContactVisitor)solver).visit(null);
                        break;
                     } catch (Exception e) {
                     }
                  }
               }
            }

            // Registered regions follow the same first-success rule as static triangles.
            for(RopeState region : (Vector<RopeState>)this.dynamicRegions) {
               if (!solver.collidesWith(region, true)) {
                  continue;
               }

               try {
                  ((ContactVisitor)solver).visit(null);
               } catch (Exception e) {
                  continue;
               }

               break;
            }

            // Cylinder-sphere test against each probe. The offset from the cylinder center to the
            // probe center splits into an axial part along the normal and a radial part. A hit
            // needs the axial part within the probe radius, and either the radial part inside the
            // cylinder radius or the rim point close enough. With radius 1, probe radius 0.5,
            // radial 1.3 and axial 0.3: (0.3)²+(0.3)² = 0.18 ≤ 0.25, so it hits.
            for(Probe probe : (Set<Probe>)this.boxData.keySet()) {
               probe.copyPositionTo(solver.closestPoint);
               float probeRadius = probe.getBoundingRadius();
               solver.edgeDirection.set(solver.closestPoint.getX() - solver.center.getX(), solver.closestPoint.getY() - solver.center.getY(), solver.closestPoint.getZ() - solver.center.getZ());
               float length = solver.edgeDirection.length();
               boolean hit = false;
               if (!(length > solver.radius + probeRadius)) {
                  float along = solver.normal.getX() * solver.edgeDirection.getX() + solver.normal.getY() * solver.edgeDirection.getY() + solver.normal.getZ() * solver.edgeDirection.getZ();
                  if (!(along > probeRadius) && !(along < -probeRadius)) {
                     float radial = FastMath.sqrt(length * length - along * along);
                     hit = radial <= solver.radius || !((radial - solver.radius) * (radial - solver.radius) + along * along > probeRadius * probeRadius);
                  }
               }

               if (!hit) {
                  continue;
               }

               // Double dispatch. The probe is first asked to visit the cylinder's body; if that
               // cast or call throws, the cylinder visits the probe instead. Either success ends
               // the probe loop, and two failures move on to the next probe.
               try {
                  ContactVisitor visitor;
                  if ((visitor = (ContactVisitor)probe) != null) {
                     visitor.visit((Collider)solver.getBody());
                     break;
                  }
               } catch (Exception e) {
               }

               try {
                  ((ContactVisitor)solver).visit(probe);
               } catch (Exception e) {
                  continue;
               }

               break;
            }

            // Same dispatch as for probes, with RopeShape.intersectsCylinder doing the geometry.
            for(RopeShape shape : (Set<RopeShape>)this.sphereData.keySet()) {
               if (!shape.intersectsCylinder(solver.center, solver.normal, solver.radius)) {
                  continue;
               }

               try {
                  ContactVisitor visitor;
                  if ((visitor = (ContactVisitor)shape) != null) {
                     visitor.visit((Collider)solver.getBody());
                     break;
                  }
               } catch (Exception e) {
               }

               try {
                  ((ContactVisitor)solver).visit(shape);
               } catch (Exception e) {
                  continue;
               }

               break;
            }

            // A poly must report closed and pass a bounding-sphere check. Its vertices are then
            // brought into the cylinder's local frame, where the tests treat y as the axial
            // coordinate and x,z as the radial ones.
            for(PolyShape poly : (Set<PolyShape>)this.polyData.keySet()) {
               boolean hit = false;
               if (poly.isClosed()) {
                  poly.copyPositionTo(solver.closestPoint);
                  solver.edgeDirection.set(solver.closestPoint.getX() - solver.center.getX(), solver.closestPoint.getY() - solver.center.getY(), solver.closestPoint.getZ() - solver.center.getZ());
                  if (!(solver.edgeDirection.length() > poly.getBoundingRadius() + solver.radius)) {
                     Point3f[] vertices = poly.getVertices();
                     // A SweepShape walks consecutive vertex pairs. A segment hits when its ends
                     // lie on opposite sides of y=0 and at least one end is inside the radius. The
                     // first hit segment is reported through hitSegment and stops the walk;
                     // closestPoint and edgeDirection serve as the previous and current vertex.
                     if (poly instanceof SweepShape) {
                        SweepShape sweep = (SweepShape)poly;
                        solver.computeLocalPoint(solver.closestPoint, vertices[0]);

                        for(int segment = 0; segment < poly.getSegmentCount(); ++segment) {
                           solver.computeLocalPoint(solver.edgeDirection, vertices[segment + 1]);
                           if (solver.edgeDirection.getY() * solver.closestPoint.getY() < 0.0F && (solver.closestPoint.getX() * solver.closestPoint.getX() + solver.closestPoint.getZ() * solver.closestPoint.getZ() < solver.radiusSquared || solver.edgeDirection.getX() * solver.edgeDirection.getX() + solver.edgeDirection.getZ() * solver.edgeDirection.getZ() < solver.radiusSquared)) {
                              sweep.hitSegment(segment);
                              hit = true;
                              break;
                           }

                           // The current vertex becomes the previous one for the next segment, so
                           // each vertex is transformed once.
                           solver.closestPoint.set(solver.edgeDirection);
                        }
                     } else {
                        // Other polys test only the first and last vertex. An end lying exactly on
                        // y=0 still counts here, unlike in the strict sign test used for sweeps.
                        solver.computeLocalPoint(solver.closestPoint, vertices[0]);
                        solver.computeLocalPoint(solver.edgeDirection, vertices[poly.getSegmentCount()]);
                        hit = !(solver.edgeDirection.getY() * solver.closestPoint.getY() > 0.0F) && (solver.closestPoint.getX() * solver.closestPoint.getX() + solver.closestPoint.getZ() * solver.closestPoint.getZ() < solver.radiusSquared || solver.edgeDirection.getX() * solver.edgeDirection.getX() + solver.edgeDirection.getZ() * solver.edgeDirection.getZ() < solver.radiusSquared);
                     }
                  }
               }

               // Same dispatch as for probes, except a throwing poly visit falls back to the
               // cylinder visiting the poly.
               if (hit) {
                  try {
                     ContactVisitor visitor;
                     if ((visitor = (ContactVisitor)poly) != null) {
                        visitor.visit((Collider)solver.getBody());
                        break;
                     }
                  } catch (Exception e) {
                  }

                  try {
                     ((ContactVisitor)solver).visit(poly);
                     break;
                  } catch (Exception e) {
                  }
               }
            }
         }
      }

      // The reset comes after detection and before accumulation. With doContacts false, body
      // ContactInfo is left untouched, so wheel contacts below add onto its previous sums.
      this.resetContactData(doContacts);
      // Recounted at the end of step from the wheel models' contact flags.
      this.iterationCount = 0;
      if (doContacts) {
         // Body resolution: each Transformable is tested against planes, the height field, terrain
         // and registered regions, terrain triangles, probes and shapes, all adding into its
         // ContactInfo.
         for(Transformable body : (Set<Transformable>)this.getMaxImpulse.keySet()) {
            body.copyPositionTo(this.tmpPoint);
            // nearGround is decided once from the bounding sphere's bottom and only gates the
            // height-field pass.
            float bottom = this.tmpPoint.getY() - body.getBoundingRadius();
            boolean nearGround = false;
            if (bottom < TrackRenderer.getSurfaceHeight(this.tmpPoint.getX(), this.tmpPoint.getZ())) {
               nearGround = true;
            }

            // Plane contacts. queryPlane fills scratchSet with groups of body-local points; each
            // point is moved to world space and measured against the plane, where a negative
            // distance means penetration. A point at depth −0.02 with stiffness 5000 adds a force
            // of 100 along the normal and a torque r × F about the body center.
            for(Plane plane : (Vector<Plane>)this.planes) {
               float stiffness = body.getStiffness();
               float damping = body.getDamping();
               // Body and plane friction combine by multiplication, so 0.8 and 0.5 give 0.4.
               float friction = body.getFriction() * plane.getFriction();
               ContactInfo info = (ContactInfo)this.getMaxImpulse.get(body);
               ViewSettings.getInstance();
               body.copyPositionTo(this.tmpPosition);
               float radius = body.getBoundingRadius();
               // Bounding-sphere rejection before the shape query.
               if (!(plane.distance(this.tmpPosition) >= radius)) {
                  Vector3f normal = plane.getNormal();
                  this.scratchSet.clear();
                  body.getCollisionShape().queryPlane(plane, this.scratchSet, null, null, null, null, null, null, null, null);
                  int contacts = 0;
                  Vector groups = this.scratchSet.getContacts();

                  // The cap is checked before each group. A group started at 300 contacts or fewer
                  // is finished in full, so it can push the count past 300.
                  for(int groupIndex = 0; groupIndex < groups.size() && info.contactCount <= 300; ++groupIndex) {
                     Vector group = (Vector)groups.get(groupIndex);

                     for(int pointIndex = 0; pointIndex < group.size(); ++pointIndex) {
                        Point3f point = ((PointHolder)group.get(pointIndex)).getPoint();
                        body.localToWorld(this.tmpVecA, point);
                        float depth = plane.distance(this.tmpVecA);
                        if (depth < 0.0F) {
                           ++contacts;
                           float force = -depth * stiffness;
                           info.force.addX(force * normal.getX());
                           info.force.addY(force * normal.getY());
                           info.force.addZ(force * normal.getZ());
                           this.tmpVecC.setX(this.tmpVecA.getX() - this.tmpPosition.getX());
                           this.tmpVecC.setY(this.tmpVecA.getY() - this.tmpPosition.getY());
                           this.tmpVecC.setZ(this.tmpVecA.getZ() - this.tmpPosition.getZ());
                           // Component form of r × (force·n), where r is tmpVecC, the point's
                           // offset from the body center.
                           info.torque.addX(force * (this.tmpVecC.getY() * normal.getZ() - this.tmpVecC.getZ() * normal.getY()));
                           info.torque.addY(force * (this.tmpVecC.getZ() * normal.getX() - this.tmpVecC.getX() * normal.getZ()));
                           info.torque.addZ(force * (this.tmpVecC.getX() * normal.getY() - this.tmpVecC.getY() * normal.getX()));
                           // Body coupling takes friction as its angular factor and damping as its
                           // linear one. accumulateInfo must follow before the shared matrices are
                           // rebuilt.
                           this.buildBodyCoupling(body, friction, damping, normal, this.tmpVecC);
                           this.accumulateInfo(info, this.massMatrix, this.tmpMatrixJ, this.tmpMatrixH, this.tmpMatrixK, this.tmpMatrixI, this.tmpMatrixL, -depth);
                        }
                     }
                  }

                  // surfaceId keeps the smallest id of any surface touched this step.
                  if (contacts > 0) {
                     info.inContact = true;
                     if (plane.getSurfaceId() < info.surfaceId) {
                        info.surfaceId = plane.getSurfaceId();
                     }
                  }
               }
            }

            // Height-field contacts mirror the plane pass, but each point gets its own normal from
            // penetration.
            if (this.heightField != null && nearGround) {
               HeightField field = this.heightField;
               float stiffness = body.getStiffness();
               float damping = body.getDamping();
               float friction = body.getFriction() * this.heightField.getFriction();
               ContactInfo info = (ContactInfo)this.getMaxImpulse.get(body);
               ViewSettings.getInstance();
               this.scratchSet.clear();
               body.getCollisionShape().queryFrustum(field, this.scratchSet, null, null, null, null, null, null, null, null);
               int contacts = 0;
               body.copyPositionTo(this.tmpPosition);
               Vector groups = this.scratchSet.getContacts();

               for(int groupIndex = 0; groupIndex < groups.size() && info.contactCount <= 300; ++groupIndex) {
                  Vector group = (Vector)groups.get(groupIndex);

                  for(int pointIndex = 0; pointIndex < group.size(); ++pointIndex) {
                     Point3f point = ((PointHolder)group.get(pointIndex)).getPoint();
                     body.localToWorld(this.tmpVecA, point);
                     // penetration returns a signed distance and writes the local surface normal
                     // into tmpVecF. The force, torque and coupling below all use that normal.
                     float depth = field.penetration(this.tmpVecA, this.tmpVecF);
                     if (depth < 0.0F) {
                        ++contacts;
                        float force = -depth * stiffness;
                        info.force.addX(force * this.tmpVecF.getX());
                        info.force.addY(force * this.tmpVecF.getY());
                        info.force.addZ(force * this.tmpVecF.getZ());
                        this.tmpVecC.setX(this.tmpVecA.getX() - this.tmpPosition.getX());
                        this.tmpVecC.setY(this.tmpVecA.getY() - this.tmpPosition.getY());
                        this.tmpVecC.setZ(this.tmpVecA.getZ() - this.tmpPosition.getZ());
                        info.torque.addX(force * (this.tmpVecC.getY() * this.tmpVecF.getZ() - this.tmpVecC.getZ() * this.tmpVecF.getY()));
                        info.torque.addY(force * (this.tmpVecC.getZ() * this.tmpVecF.getX() - this.tmpVecC.getX() * this.tmpVecF.getZ()));
                        info.torque.addZ(force * (this.tmpVecC.getX() * this.tmpVecF.getY() - this.tmpVecC.getY() * this.tmpVecF.getX()));
                        this.buildBodyCoupling(body, friction, damping, this.tmpVecF, this.tmpVecC);
                        this.accumulateInfo(info, this.massMatrix, this.tmpMatrixJ, this.tmpMatrixH, this.tmpMatrixK, this.tmpMatrixI, this.tmpMatrixL, -depth);
                     }
                  }
               }

               if (contacts > 0) {
                  info.inContact = true;
                  if (field.getSurfaceId() < info.surfaceId) {
                     info.surfaceId = field.getSurfaceId();
                  }
               }
            }

            // Terrain regions and triangles are looked up around the body position that tmpPoint
            // has held since the start of this body's pass.
            Vector terrainRegions = TrackRenderer.getColumnSamples(this.tmpPoint.getX(), this.tmpPoint.getZ());
            if (terrainRegions != null) {
               for(RopeState region : (Vector<RopeState>)terrainRegions) {
                  // Region friction is folded into the friction argument. The resolver walks the
                  // region's triangles only after a bounds check.
                  this.resolveRegionBody(region, body, body.getStiffness(), body.getDamping(), body.getFriction() * region.getFriction(), (ContactInfo)this.getMaxImpulse.get(body));
               }
            }

            for(RopeState region : (Vector<RopeState>)this.dynamicRegions) {
               this.resolveRegionBody(region, body, body.getStiffness(), body.getDamping(), body.getFriction() * region.getFriction(), (ContactInfo)this.getMaxImpulse.get(body));
            }

            Vector terrainTriangles = TrackRenderer.getRowSamples(this.tmpPoint.getX(), this.tmpPoint.getZ());
            if (terrainTriangles != null) {
               for(CollisionTriangle triangle : (Vector<CollisionTriangle>)terrainTriangles) {
                  this.resolveTriangleBody(triangle, body, body.getStiffness(), body.getDamping(), body.getFriction() * triangle.getFriction(), (ContactInfo)this.getMaxImpulse.get(body));
               }
            }

            // Body-probe pairs combine material values with reducedMass, so stiffnesses of 1000
            // and 3000 give 750.
            for(Probe probe : (Set<Probe>)this.boxData.keySet()) {
               float stiffness = reducedMass(probe.getStiffness(), body.getStiffness());
               float damping = reducedMass(probe.getDamping(), body.getDamping());
               float friction = reducedMass(probe.getFriction(), body.getFriction());
               ContactInfo bodyInfo = (ContactInfo)this.getMaxImpulse.get(body);
               ContactInfo probeInfo = (ContactInfo)this.boxData.get(probe);
               ViewSettings.getInstance();
               body.copyPositionTo(this.tmpPosition);
               float bodyRadius = body.getBoundingRadius();
               probe.copyPositionTo(this.tmpVecZ);
               float probeRadius = probe.getBoundingRadius();
               // Bounding-sphere check. The probe center then goes into body space, so queryPoint
               // can collect body points within the probe radius of it.
               if (!(FastMath.sqrt(GeometryMath.distanceSquared(this.tmpPosition, this.tmpVecZ)) >= bodyRadius + probeRadius)) {
                  this.scratchSet.clear();
                  body.worldToLocalPoint(this.tmpVecA, this.tmpVecZ);
                  body.getCollisionShape().queryPoint(this.tmpVecA.getX(), this.tmpVecA.getY(), this.tmpVecA.getZ(), probeRadius, this.scratchSet);
                  int contacts = 0;
                  Vector groups = this.scratchSet.getContacts();

                  for(int groupIndex = 0; groupIndex < groups.size() && bodyInfo.contactCount <= 300; ++groupIndex) {
                     Vector group = (Vector)groups.get(groupIndex);

                     for(int pointIndex = 0; pointIndex < group.size(); ++pointIndex) {
                        Point3f point = ((PointHolder)group.get(pointIndex)).getPoint();
                        body.localToWorld(this.tmpVecA, point);
                        // For each point, depth is how far inside the probe radius it lies. The
                        // direction tmpVecD is divided by the probe radius, not by the distance,
                        // so its length is distance/radius. At distance 0.3 and radius 0.5, depth
                        // is 0.2 and the direction has length 0.6.
                        float distance = probe.measureDistance(this.tmpVecA);
                        if (distance < probeRadius) {
                           float depth = probeRadius - distance;
                           ++contacts;
                           float force = depth * stiffness;
                           this.tmpVecD.setX(this.tmpVecA.getX() - this.tmpVecZ.getX());
                           this.tmpVecD.setY(this.tmpVecA.getY() - this.tmpVecZ.getY());
                           this.tmpVecD.setZ(this.tmpVecA.getZ() - this.tmpVecZ.getZ());
                           this.tmpVecD.div(probeRadius);
                           this.tmpVecC.setX(this.tmpVecA.getX() - this.tmpPosition.getX());
                           this.tmpVecC.setY(this.tmpVecA.getY() - this.tmpPosition.getY());
                           this.tmpVecC.setZ(this.tmpVecA.getZ() - this.tmpPosition.getZ());
                           bodyInfo.force.addX(force * this.tmpVecD.getX());
                           bodyInfo.force.addY(force * this.tmpVecD.getY());
                           bodyInfo.force.addZ(force * this.tmpVecD.getZ());
                           bodyInfo.torque.addX(force * (this.tmpVecC.getY() * this.tmpVecD.getZ() - this.tmpVecC.getZ() * this.tmpVecD.getY()));
                           bodyInfo.torque.addY(force * (this.tmpVecC.getZ() * this.tmpVecD.getX() - this.tmpVecC.getX() * this.tmpVecD.getZ()));
                           bodyInfo.torque.addZ(force * (this.tmpVecC.getX() * this.tmpVecD.getY() - this.tmpVecC.getY() * this.tmpVecD.getX()));
                           // This pair uses the general coupling build rather than the
                           // body-specific one. The probe side gets force and coupling but no
                           // torque.
                           this.buildCouplingMatrices(friction, damping, this.tmpVecD, this.tmpVecC);
                           // For probe contacts the body's surfaceId is set to 10 directly instead
                           // of being compared.
                           bodyInfo.surfaceId = 10.0F;
                           this.accumulateInfo(bodyInfo, this.massMatrix, this.tmpMatrixJ, this.tmpMatrixH, this.tmpMatrixK, this.tmpMatrixI, this.tmpMatrixL, depth);
                           // The probe's lever arm is measured from the probe center, and tmpVecD
                           // is flipped so the probe is pushed the opposite way.
                           this.tmpVecC.setX(this.tmpVecA.getX() - this.tmpVecZ.getX());
                           this.tmpVecC.setY(this.tmpVecA.getY() - this.tmpVecZ.getY());
                           this.tmpVecC.setZ(this.tmpVecA.getZ() - this.tmpVecZ.getZ());
                           this.tmpVecD.negate();
                           probeInfo.force.addX(force * this.tmpVecD.getX());
                           probeInfo.force.addY(force * this.tmpVecD.getY());
                           probeInfo.force.addZ(force * this.tmpVecD.getZ());
                           this.buildCouplingMatrices(friction, damping, this.tmpVecD, this.tmpVecC);
                           this.accumulateInfo(probeInfo, this.massMatrix, this.tmpMatrixJ, this.tmpMatrixH, this.tmpMatrixK, this.tmpMatrixI, this.tmpMatrixL, depth);
                        }
                     }
                  }

                  if (contacts > 0) {
                     bodyInfo.inContact = true;
                     probeInfo.inContact = true;
                  }
               }
            }

            // Body-shape pairs go through resolveBodySphere with reduced-mass materials, and both
            // ContactInfo records receive forces.
            for(RopeShape sphere : (Set<RopeShape>)this.sphereData.keySet()) {
               this.resolveBodySphere(body, sphere, reducedMass(sphere.getStiffness(), body.getStiffness()), reducedMass(sphere.getDamping(), body.getDamping()), reducedMass(sphere.getFriction(), body.getFriction()), (ContactInfo)this.getMaxImpulse.get(body), (ContactInfo)this.sphereData.get(sphere));
            }
         }
      }

      // The shape pass runs even when doContacts is false. sphereIndex is the current shape's
      // 1-based position in the key set, used to pair it only with later shapes.
      int sphereIndex = 0;

      for(RopeShape sphere : (Set<RopeShape>)this.sphereData.keySet()) {
         ++sphereIndex;

         // Shape-plane contacts test the eight corners directly. Unlike bodies, the shape's
         // friction isn't multiplied by the plane's.
         for(Plane plane : (Vector<Plane>)this.planes) {
            float stiffness = sphere.getStiffness();
            float damping = sphere.getDamping();
            float friction = sphere.getFriction();
            ContactInfo info = (ContactInfo)this.sphereData.get(sphere);
            sphere.copyPositionTo(this.tmpPosition);
            float radius = sphere.getBoundingRadius();
            if (plane.distance(this.tmpPosition) >= radius) {
               continue;
            }

            Vector3f normal = plane.getNormal();
            // getCorners overwrites spherePoints, so nothing from an earlier shape survives in it.
            sphere.getCorners(this.spherePoints);
            int contacts = 0;

            for(int cornerIndex = 0; cornerIndex < 8; ++cornerIndex) {
               float depth = plane.distance(this.spherePoints[cornerIndex]);
               if (depth < 0.0F) {
                  ++contacts;
                  float force = -depth * stiffness;
                  info.force.addX(force * normal.getX());
                  info.force.addY(force * normal.getY());
                  info.force.addZ(force * normal.getZ());
                  this.tmpVecC.setX(this.spherePoints[cornerIndex].getX() - this.tmpPosition.getX());
                  this.tmpVecC.setY(this.spherePoints[cornerIndex].getY() - this.tmpPosition.getY());
                  this.tmpVecC.setZ(this.spherePoints[cornerIndex].getZ() - this.tmpPosition.getZ());
                  info.torque.addX(force * (this.tmpVecC.getY() * normal.getZ() - this.tmpVecC.getZ() * normal.getY()));
                  info.torque.addY(force * (this.tmpVecC.getZ() * normal.getX() - this.tmpVecC.getX() * normal.getZ()));
                  info.torque.addZ(force * (this.tmpVecC.getX() * normal.getY() - this.tmpVecC.getY() * normal.getX()));
                  this.buildCouplingMatrices(friction, damping, normal, this.tmpVecC);
                  this.accumulateInfo(info, this.massMatrix, this.tmpMatrixJ, this.tmpMatrixH, this.tmpMatrixK, this.tmpMatrixI, this.tmpMatrixL, -depth);
               }
            }

            if (contacts != 0) {
               info.inContact = true;
            }
         }

         if (this.heightField != null) {
            this.resolveHeightSphere(this.heightField, sphere, sphere.getStiffness(), sphere.getDamping(), sphere.getFriction(), (ContactInfo)this.sphereData.get(sphere));
         }

         // only pair with the shapes after this one
         Iterator others = this.sphereData.keySet().iterator();

         // Skipping sphereIndex keys relies on the HashMap key set keeping the same order while it
         // is unmodified. With three shapes, the first pairs with the second and third, the second
         // with the third, and the third with none.
         for(int skipped = 0; skipped < sphereIndex; ++skipped) {
            others.next();
         }

         while(others.hasNext()) {
            RopeShape other = (RopeShape)others.next();
            // Pair materials combine through reducedMass, so two equal stiffnesses k give k/2.
            this.resolveSphereSphere(sphere, other, reducedMass(sphere.getStiffness(), other.getStiffness()), reducedMass(sphere.getDamping(), other.getDamping()), reducedMass(sphere.getFriction(), other.getFriction()), (ContactInfo)this.sphereData.get(sphere), (ContactInfo)this.sphereData.get(other));
         }
      }

      int probeIndex = 0;

      for(Probe probe : (Set<Probe>)this.boxData.keySet()) {
         ++probeIndex;

         for(Plane plane : (Vector<Plane>)this.planes) {
            // Probe materials are passed unchanged for planes and the height field. Terrain
            // regions and triangles multiply in their own friction.
            this.resolvePlaneProbe(plane, probe, probe.getStiffness(), probe.getDamping(), probe.getFriction(), (ContactInfo)this.boxData.get(probe));
         }

         if (this.heightField != null) {
            this.resolveHeightProbe(this.heightField, probe, probe.getStiffness(), probe.getDamping(), probe.getFriction(), (ContactInfo)this.boxData.get(probe));
         }

         probe.copyPositionTo(this.tmpTuple);
         Vector terrainRegions = TrackRenderer.getColumnSamples(this.tmpTuple.getX(), this.tmpTuple.getZ());
         if (terrainRegions != null) {
            for(RopeState region : (Vector<RopeState>)terrainRegions) {
               this.resolveRegionProbe(region, probe, probe.getStiffness(), probe.getDamping(), probe.getFriction() * region.getFriction(), (ContactInfo)this.boxData.get(probe));
            }
         }

         for(RopeState region : (Vector<RopeState>)this.dynamicRegions) {
            this.resolveRegionProbe(region, probe, probe.getStiffness(), probe.getDamping(), probe.getFriction() * region.getFriction(), (ContactInfo)this.boxData.get(probe));
         }

         probe.copyPositionTo(this.tmpPoint);
         Vector terrainTriangles = TrackRenderer.getRowSamples(this.tmpPoint.getX(), this.tmpPoint.getZ());
         if (terrainTriangles != null) {
            for(CollisionTriangle triangle : (Vector<CollisionTriangle>)terrainTriangles) {
               this.resolveTriangleProbe(triangle, probe, probe.getStiffness(), probe.getDamping(), probe.getFriction() * triangle.getFriction(), (ContactInfo)this.boxData.get(probe));
            }
         }

         // Probe-probe pairs run only while warmStart is on, and like shapes each pair is visited
         // once through the 1-based index. Material values come from the first probe of the pair,
         // halved, not combined with the second probe's.
         if (this.warmStart) {
            int otherIndex = 0;

            for(Probe other : (Set<Probe>)this.boxData.keySet()) {
               ++otherIndex;
               if (otherIndex > probeIndex) {
                  this.resolveProbeProbe(probe, other, probe.getStiffness() / 2.0F, probe.getDamping() / 2.0F, probe.getFriction() / 2.0F, (ContactInfo)this.boxData.get(probe), (ContactInfo)this.boxData.get(other));
               }
            }
         }
      }

      // Wheel pass: each model needs a body that casts to Transformable and has a ContactInfo.
      // Otherwise it is skipped, and its contact flag and penetration keep whatever they held.
      for(ContactModel model : (Set<ContactModel>)this.ropes.keySet()) {
         Transformable body;
         try {
            body = (Transformable)model.getBody();
         } catch (Exception e) {
            continue;
         }

         ContactInfo info;
         if ((info = (ContactInfo)this.getMaxImpulse.get(body)) != null) {
            // Flag and penetration are cleared before the surfaces are visited.
            // registerPenetration then receives each positive depth together with that surface's
            // friction.
            model.setInContact(false);
            model.resetPenetration();

            for(Plane plane : (Vector<Plane>)this.planes) {
               float depth;
               // Only a positive returned depth marks contact.
               if ((depth = this.resolvePlaneRope(plane, model, model.getStiffness(), model.getDamping(), model.getFriction(), info)) > 0.0F) {
                  model.setInContact(true);
                  model.registerPenetration(depth, plane.getFriction());
               }
            }

            float heightDepth;
            if (this.heightField != null && (heightDepth = this.resolveHeightRope(this.heightField, model, model.getStiffness(), model.getDamping(), model.getFriction(), info)) > 0.0F) {
               model.setInContact(true);
               model.registerPenetration(heightDepth, this.heightField.getFriction());
            }

            model.copyPositionTo(this.tmpTuple);
            Vector terrainRegions = TrackRenderer.getColumnSamples(this.tmpTuple.getX(), this.tmpTuple.getZ());
            if (terrainRegions != null) {
               for(RopeState region : (Vector<RopeState>)terrainRegions) {
                  float depth;
                  if ((depth = this.resolveRegionRope(region, model, model.getStiffness(), model.getDamping(), model.getFriction(), info)) > 0.0F) {
                     model.setInContact(true);
                     model.registerPenetration(depth, region.getFriction());
                  }
               }
            }

            for(RopeState region : (Vector<RopeState>)this.dynamicRegions) {
               float depth;
               if ((depth = this.resolveRegionRope(region, model, model.getStiffness(), model.getDamping(), model.getFriction(), info)) > 0.0F) {
                  model.setInContact(true);
                  model.registerPenetration(depth, region.getFriction());
               }
            }

            model.copyPositionTo(this.tmpPoint);
            Vector terrainTriangles = TrackRenderer.getRowSamples(this.tmpPoint.getX(), this.tmpPoint.getZ());
            if (terrainTriangles != null) {
               for(CollisionTriangle triangle : (Vector<CollisionTriangle>)terrainTriangles) {
                  float depth;
                  if ((depth = this.resolveTriangleRope(triangle, model, model.getStiffness(), model.getDamping(), model.getFriction(), info)) > 0.0F) {
                     model.setInContact(true);
                     model.registerPenetration(depth, triangle.getFriction());
                  }
               }
            }
         }
      }

      // Counts models flagged in contact, including any skipped above whose flags carried over.
      Iterator models = this.ropes.keySet().iterator();

      while(models.hasNext()) {
         this.iterationCount += ((ContactModel)models.next()).isInContact() ? 1 : 0;
      }

      // The poly pass handles convex shapes only. Planes and the height field write per-vertex
      // forces into the shape's ForceBuffer.
      for(PolyShape poly : (Set<PolyShape>)this.polyData.keySet()) {
         if (poly.isConvex()) {
            for(Plane plane : (Vector<Plane>)this.planes) {
               this.resolvePlanePoly(plane, poly, poly.getStiffness(), poly.getDamping(), poly.getFriction(), (ForceBuffer)this.polyData.get(poly));
            }

            if (this.heightField != null) {
               this.resolveHeightPoly(this.heightField, poly, poly.getStiffness(), poly.getDamping(), poly.getFriction(), (ForceBuffer)this.polyData.get(poly));
            }

            if (poly instanceof RopeBody) {
               RopeBody rope = (RopeBody)poly;
               // Idle detached rope bodies attach to nearby probes and shapes; idle
               // attached ones are detached by any matching trigger.
               if (rope.isIdleDetached()) {
                  // Attach checks compare the rope end with each probe or shape center, using the
                  // reach set by solverMode.
                  for(Probe probe : (Set<Probe>)this.boxData.keySet()) {
                     this.collectRopeProbe(rope, probe);
                  }

                  for(RopeShape shape : (Set<RopeShape>)this.sphereData.keySet()) {
                     this.collectRopeShape(rope, shape);
                  }
               }

               if (rope.isIdleAttached()) {
                  for(Selector selector : (Vector<Selector>)this.triggers) {
                     // The loop doesn't stop at a match, so notifyDetached runs once for every
                     // selector that accepts the rope.
                     if (selector.select(rope)) {
                        rope.notifyDetached();
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Forgets registered shapes, probes, bodies, polys and triggers. Wheels in ropes, the
    * ContactSolver and ContactBody lists, planes, triangles, regions and the height field stay.
    */
   public final synchronized void clearAll() {
      this.sphereData.clear();
      this.boxData.clear();
      this.getMaxImpulse.clear();
      this.polyData.clear();
      this.triggers.clear();
   }

   /**
    * Ignores null and any body already listed, using equals-based contains.
    */
   public final synchronized void addBody(ContactSolver body) {
      if (body != null && !this.bodies.contains(body)) {
         this.bodies.add(body);
      }

   }

   /**
    * Walks backwards so removing an entry doesn't shift the ones still to visit. Entries match by
    * identity on the ContactSolver's body field.
    */
   public final synchronized void removeBodiesOf(PhysicsBody ape) {
      for(int i = this.bodies.size() - 1; i >= 0; --i) {
         ContactSolver contactSolver;
         if ((contactSolver = (ContactSolver)this.bodies.get(i)).body == ape) {
            this.bodies.remove(i);
         }
      }

   }

   /**
    * ContactBody entries only feed the networked collision report in step.
    */
   public final synchronized void addRope(ContactBody body) {
      if (body != null && !this.dynamicBodies.contains(body)) {
         this.dynamicBodies.add(body);
      }

   }

   public final synchronized void removeRopesOf(PhysicsBody ape) {
      for(int i = this.dynamicBodies.size() - 1; i >= 0; --i) {
         ContactBody contactBody;
         if ((contactBody = (ContactBody)this.dynamicBodies.get(i)).body == ape) {
            this.dynamicBodies.remove(i);
         }
      }

   }

   /**
    * Adds to the region list that step tests for bodies, probes and wheels.
    */
   public final synchronized void addRegion(RopeState obstacle) {
      if (!this.dynamicRegions.contains(obstacle)) {
         this.dynamicRegions.add(obstacle);
      }

   }

   public final synchronized void removeRegion(RopeState r) {
      if (this.dynamicRegions.contains(r)) {
         this.dynamicRegions.remove(r);
      }

   }

   /**
    * Adds to the separate list returned by getDynamicBodies, which step doesn't test.
    */
   public final synchronized void addDynamicRegion(RopeState r) {
      if (!this.dynamicWalls.contains(r)) {
         this.dynamicWalls.add(r);
      }

   }

   /**
    * Registers s under every kind it can be cast to, in this order: RopeShape, Probe,
    * WheelContact, Transformable, PolyShape. A failed cast is swallowed and the next kind tried.
    * If s is already a key in any map it reaches, the method returns at once and later kinds
    * aren't added. A null s passes every cast, fails each null test and ends at the PolyShape
    * return.
    */
   public final synchronized void registerShape(Collider s) {
      try {
         RopeShape sphere;
         if ((sphere = (RopeShape)s) != null) {
            if (this.sphereData.containsKey(sphere)) {
               return;
            }

            this.sphereData.put(sphere, new ContactInfo());
         }
      } catch (ClassCastException e) {
      }

      try {
         Probe probe;
         if ((probe = (Probe)s) != null) {
            if (this.boxData.containsKey(probe)) {
               return;
            }

            this.boxData.put(probe, new ContactInfo());
         }
      } catch (ClassCastException e) {
      }

      try {
         WheelContact wheel;
         if ((wheel = (WheelContact)s) != null) {
            if (this.ropes.containsKey(wheel)) {
               return;
            }

            this.ropes.put(wheel, new ContactInfo());
         }
      } catch (ClassCastException e) {
      }

      try {
         Transformable body;
         if ((body = (Transformable)s) != null) {
            if (this.getMaxImpulse.containsKey(body)) {
               return;
            }

            this.getMaxImpulse.put(body, new ContactInfo());
         }
      } catch (ClassCastException e) {
      }

      try {
         PolyShape poly;
         if ((poly = (PolyShape)s) == null) {
            return;
         }

         if (this.polyData.containsKey(poly)) {
            return;
         }

         // The ForceBuffer is sized from the vertex count at this moment.
         int vertexCount = poly.getVertexCount();
         ForceBuffer buffer = new ForceBuffer(vertexCount);
         this.polyData.put(poly, buffer);
      } catch (ClassCastException e) {
      }

   }

   /**
    * Direct PolyShape registration without the cast chain. Duplicates are ignored.
    */
   public final synchronized void registerConvex(PolyShape c) {
      if (this.polyData.containsKey(c)) {
         return;
      }

      int vertexCount = c.getVertexCount();
      ForceBuffer buffer = new ForceBuffer(vertexCount);
      this.polyData.put(c, buffer);
   }

   /**
    * After removal, getConvexData returns null for this shape.
    */
   public final synchronized void unregisterConvex(PolyShape c) {
      if (this.polyData.containsKey(c)) {
         this.polyData.remove(c);
      }

   }

   public final synchronized void addWall(CollisionTriangle t) {
      if (!this.triangles.contains(t)) {
         this.triangles.add(t);
      }

   }

   /**
    * Each entry goes through addWall, so duplicates, within the list or already stored, are
    * skipped. Each check scans the whole triangle list.
    */
   public final synchronized void addWalls(List t) {
      for(CollisionTriangle triangle : (List<CollisionTriangle>)t) {
         this.addWall(triangle);
      }

   }

   public final synchronized void clearWalls() {
      this.triangles.clear();
   }

   /**
    * Disables every height-field pass until a new field is set.
    */
   public final synchronized void clearHeightField() {
      this.heightField = null;
   }

   public final synchronized void setHeightField(HeightField hf) {
      this.heightField = hf;
   }

   public final synchronized void clearDynamicLists() {
      this.dynamicWalls.clear();
      this.dynamicRegions.clear();
   }

   /**
    * Returns the live list filled by addDynamicRegion, not a copy.
    */
   public final Vector getDynamicBodies() {
      return this.dynamicWalls;
   }

   /**
    * Unlike registerShape, removal doesn't stop at the first match: s is removed from every map it
    * casts to and is present in.
    */
   public final synchronized void unregisterShape(Collider s) {
      try {
         RopeShape sphere;
         if ((sphere = (RopeShape)s) != null && this.sphereData.containsKey(sphere)) {
            this.sphereData.remove(sphere);
         }
      } catch (ClassCastException e) {
      }

      try {
         Probe probe;
         if ((probe = (Probe)s) != null && this.boxData.containsKey(probe)) {
            this.boxData.remove(probe);
         }
      } catch (ClassCastException e) {
      }

      try {
         WheelContact wheel;
         if ((wheel = (WheelContact)s) != null && this.ropes.containsKey(wheel)) {
            this.ropes.remove(wheel);
         }
      } catch (ClassCastException e) {
      }

      try {
         Transformable body;
         if ((body = (Transformable)s) != null && this.getMaxImpulse.containsKey(body)) {
            this.getMaxImpulse.remove(body);
         }
      } catch (ClassCastException e) {
      }

      try {
         PolyShape poly;
         if ((poly = (PolyShape)s) != null && this.polyData.containsKey(poly)) {
            this.polyData.remove(poly);
         }
      } catch (ClassCastException e) {
      }

   }

   /**
    * Selectors are deduplicated with equals.
    */
   public final synchronized void addTrigger(Selector v) {
      if (!this.triggers.contains(v)) {
         this.triggers.add(v);
      }

   }

   public final synchronized void removeTrigger(Selector v) {
      if (this.triggers.contains(v)) {
         this.triggers.remove(v);
      }

   }

   /**
    * Each of these accessors returns null for objects never registered or since removed.
    */
   public final ContactInfo getSphereData(RopeShape s) {
      return (ContactInfo)this.sphereData.get(s);
   }

   public final ContactInfo getBoxData(Probe p) {
      return (ContactInfo)this.boxData.get(p);
   }

   public final ContactInfo getBodyData(Transformable b) {
      return (ContactInfo)this.getMaxImpulse.get(b);
   }

   public final ForceBuffer getConvexData(PolyShape c) {
      return (ForceBuffer)this.polyData.get(c);
   }

   /**
    * Zeroes accumulators before a step. Rigid-body records are reset only when asked; shape and
    * probe records are reset on every call. Poly buffers are marked inactive and their force and
    * damping vectors zeroed up to the buffer's count.
    */
   private void resetContactData(boolean resetRigid) {
      if (resetRigid) {
         for(ContactInfo contactInfo : (Collection<ContactInfo>)this.getMaxImpulse.values()) {
            contactInfo.reset();
         }
      }

      for(ContactInfo contactInfo : (Collection<ContactInfo>)this.sphereData.values()) {
         contactInfo.reset();
      }

      for(ContactInfo contactInfo : (Collection<ContactInfo>)this.boxData.values()) {
         contactInfo.reset();
      }

      Iterator buffers = this.polyData.values().iterator();

      while(buffers.hasNext()) {
         ForceBuffer forceBuffer;
         (forceBuffer = (ForceBuffer)buffers.next()).active = false;

         for(int j = 0; j < forceBuffer.count; ++j) {
            forceBuffer.neighbourForces[j].setZero();
            forceBuffer.dampingForces[j].setZero();
         }
      }

   }

   /**
    * Returns the smallest of 100, the signed distance to every plane and to the height field's
    * cell plane, the depth of any triangle containing the point, and the height above
    * TrackRenderer ground. At y=3 over ground at 1 with a plane 5 away, the result is 2. As a side
    * effect, setCell is called on the height field.
    */
   public final float distanceAt(Tuple3f position) {
      float nearest = 100.0F;

      for(Plane plane : (Vector<Plane>)this.planes) {
         float distance;
         if ((distance = plane.distance(position)) < nearest) {
            nearest = distance;
         }
      }

      if (this.heightField != null) {
         this.heightField.setCell(position.getX(), position.getZ());
         float distance;
         if ((distance = this.heightField.planeDistance(position)) < nearest) {
            nearest = distance;
         }
      }

      for(CollisionTriangle triangle : (Vector<CollisionTriangle>)this.triangles) {
         float depth;
         // getDepth is read only after containsPoint has accepted the point.
         if (triangle.containsPoint(position) && (depth = triangle.getDepth()) < nearest) {
            nearest = depth;
         }
      }

      float groundDistance;
      if ((groundDistance = position.getY() - TrackRenderer.getHeight(position.getX(), position.getZ())) < nearest) {
         nearest = groundDistance;
      }

      return nearest;
   }

   /**
    * Nearest surface distance for the first ContactSolver, from the last step run with contacts or
    * from resetAccumulators.
    */
   public final float getMaxImpulse() {
      return this.maxImpulse;
   }

   public final void clearPlanes() {
      this.planes.clear();
   }

   /**
    * Arguments go unchanged to the Plane constructor, and the plane is appended without a
    * duplicate check.
    */
   public final void addPlane(float nx, float ny, float nz, float d, float c, float h) {
      this.planes.add(new Plane(nx, ny, nz, d, c, h));
   }

   /**
    * Sphere-plane contact for a probe. The contact point is the foot of the center on the plane,
    * and depth is radius minus distance: radius 0.5 at distance 0.3 gives 0.2, and a center behind
    * the plane gives more than the radius. The lever arm is parallel to the normal, so no torque
    * is added. daming feeds the linear coupling and dampingAngular the angular one.
    */
   private boolean resolvePlaneProbe(Plane plane, Probe probe, float stiffness, float daming, float dampingAngular, ContactInfo contact) {
      probe.copyPositionTo(this.tmpPosition);
      float radius = probe.getBoundingRadius();
      float distance;
      if ((distance = plane.distance(this.tmpPosition)) >= radius) {
         return false;
      } else {
         Vector3f normal = plane.getNormal();
         this.tmpVecA.setX(this.tmpPosition.getX() - distance * normal.getX());
         this.tmpVecA.setY(this.tmpPosition.getY() - distance * normal.getY());
         this.tmpVecA.setZ(this.tmpPosition.getZ() - distance * normal.getZ());
         float depth = radius - distance;
         float force = depth * stiffness;
         contact.force.addX(force * normal.getX());
         contact.force.addY(force * normal.getY());
         contact.force.addZ(force * normal.getZ());
         this.tmpVecC.setX(this.tmpVecA.getX() - this.tmpPosition.getX());
         this.tmpVecC.setY(this.tmpVecA.getY() - this.tmpPosition.getY());
         this.tmpVecC.setZ(this.tmpVecA.getZ() - this.tmpPosition.getZ());
         this.buildCouplingMatrices(dampingAngular, daming, normal, this.tmpVecC);
         this.accumulateInfo(contact, this.massMatrix, this.tmpMatrixJ, this.tmpMatrixH, this.tmpMatrixK, this.tmpMatrixI, this.tmpMatrixL, depth);
         contact.inContact = true;
         return true;
      }
   }

   /**
    * Box-box contact between two RopeShapes. After a bounding-sphere check, A's corners are tested
    * inside B and A's edges clipped against B, then the roles swap. Each prepareSphereContact call
    * must directly precede its apply pair, because they share contactFlags, the corner arrays and
    * the two centers. Returns true when any corner or edge touched.
    */
   private boolean resolveSphereSphere(RopeShape sphereA, RopeShape sphereB, float stiffness, float daming, float dampingTangent, ContactInfo infoA, ContactInfo infoB) {
      sphereA.copyPositionTo(this.tmpPosition);
      sphereB.copyPositionTo(this.tmpVecZ);
      float radiusA = sphereA.getBoundingRadius();
      float radiusB = sphereB.getBoundingRadius();
      if (GeometryMath.distanceSquared(this.tmpPosition, this.tmpVecZ) >= (radiusA + radiusB) * (radiusA + radiusB)) {
         return false;
      } else {
         this.prepareSphereContact(sphereA, sphereB);
         int contacts = 0 + this.applySphereCorners(sphereB, stiffness, daming, dampingTangent, infoA, infoB);
         contacts += this.applySphereEdges(sphereA, sphereB, stiffness, daming, dampingTangent, infoA, infoB);
         this.prepareSphereContact(sphereB, sphereA);
         contacts += this.applySphereCorners(sphereA, stiffness, daming, dampingTangent, infoB, infoA);
         if ((contacts += this.applySphereEdges(sphereB, sphereA, stiffness, daming, dampingTangent, infoB, infoA)) == 0) {
            return false;
         } else {
            infoA.inContact = true;
            infoB.inContact = true;
            return true;
         }
      }
   }

   /**
    * Probe-probe sphere contact; coincident centers are skipped. The contact point is weighted by
    * the opposite radius: rA=1 and rB=3 give weightA 0.75, so with A at 0 and B at 3 it lies at
    * 0.75. tmpVecD is divided by depth, not distance, so its length is distance/depth.
    */
   private boolean resolveProbeProbe(Probe probeA, Probe probeB, float stiffness, float daming, float dampingTangent, ContactInfo infoA, ContactInfo infoB) {
      probeA.copyPositionTo(this.tmpPosition);
      probeB.copyPositionTo(this.tmpVecZ);
      float radiusA = probeA.getBoundingRadius();
      float radiusB = probeB.getBoundingRadius();
      float distance = FastMath.sqrt(GeometryMath.distanceSquared(this.tmpPosition, this.tmpVecZ));
      if (distance >= radiusA + radiusB) {
         return false;
      } else if (distance <= 0.0F) {
         return false;
      } else {
         float depth = radiusA + radiusB - distance;
         float weightA = radiusB / (radiusA + radiusB);
         float weightB = 1.0F - weightA;
         this.tmpVecA.setX(this.tmpPosition.getX() * weightA + this.tmpVecZ.getX() * weightB);
         this.tmpVecA.setY(this.tmpPosition.getY() * weightA + this.tmpVecZ.getY() * weightB);
         this.tmpVecA.setZ(this.tmpPosition.getZ() * weightA + this.tmpVecZ.getZ() * weightB);
         this.tmpVecD.setX((this.tmpPosition.getX() - this.tmpVecZ.getX()) / depth);
         this.tmpVecD.setY((this.tmpPosition.getY() - this.tmpVecZ.getY()) / depth);
         this.tmpVecD.setZ((this.tmpPosition.getZ() - this.tmpVecZ.getZ()) / depth);
         this.tmpVecC.setX(this.tmpVecA.getX() - this.tmpPosition.getX());
         this.tmpVecC.setY(this.tmpVecA.getY() - this.tmpPosition.getY());
         this.tmpVecC.setZ(this.tmpVecA.getZ() - this.tmpPosition.getZ());
         // Material values scale with 100×depth, so the force grows with depth squared. Depth 0.1
         // gives a scale of 10 and a force of 0.1×10×stiffness = stiffness.
         float scaledStiffness = stiffness * (100.0F * Math.abs(depth));
         float scaledDamping = daming * (100.0F * Math.abs(depth));
         float scaledTangent = dampingTangent * (100.0F * Math.abs(depth));
         float force = depth * scaledStiffness;
         infoA.force.addX(force * this.tmpVecD.getX());
         infoA.force.addY(force * this.tmpVecD.getY());
         infoA.force.addZ(force * this.tmpVecD.getZ());
         // B gets the opposite force, and neither side gets torque.
         infoB.force.addX(-force * this.tmpVecD.getX());
         infoB.force.addY(-force * this.tmpVecD.getY());
         infoB.force.addZ(-force * this.tmpVecD.getZ());
         this.buildCouplingMatrices(scaledTangent, scaledDamping, this.tmpVecD, this.tmpVecC);
         this.accumulateInfo(infoA, this.massMatrix, this.tmpMatrixJ, this.tmpMatrixH, this.tmpMatrixK, this.tmpMatrixI, this.tmpMatrixL, depth);
         infoA.inContact = true;
         this.tmpVecC.setX(this.tmpVecA.getX() - this.tmpVecZ.getX());
         this.tmpVecC.setY(this.tmpVecA.getY() - this.tmpVecZ.getY());
         this.tmpVecC.setZ(this.tmpVecA.getZ() - this.tmpVecZ.getZ());
         this.tmpVecD.negate();
         this.buildCouplingMatrices(scaledTangent, scaledDamping, this.tmpVecD, this.tmpVecC);
         this.accumulateInfo(infoB, this.massMatrix, this.tmpMatrixJ, this.tmpMatrixH, this.tmpMatrixK, this.tmpMatrixI, this.tmpMatrixL, depth);
         infoB.inContact = true;
         return true;
      }
   }

   /**
    * Fills spherePoints with mesh's world corners and worldPoints with those corners in sphere's
    * local frame. contactFlags, impulseSet and triangleIndices get the per-corner results of
    * sphere.intersect. tmpPosition and tmpVecZ are set to the two centers for the lever arms used
    * next.
    */
   private void prepareSphereContact(RopeShape mesh, RopeShape sphere) {
      mesh.copyPositionTo(this.tmpPosition);
      sphere.copyPositionTo(this.tmpVecZ);
      mesh.getCorners(this.spherePoints);

      for(int cornerIndex = 0; cornerIndex < 8; ++cornerIndex) {
         sphere.worldToLocalPoint(this.worldPoints[cornerIndex], this.spherePoints[cornerIndex]);
         this.contactFlags[cornerIndex] = sphere.intersect(this.worldPoints[cornerIndex], this.impulseSet[cornerIndex], this.triangleIndices[cornerIndex]);
      }

   }

   /**
    * For each flagged corner, meshObj, the shape the corners were tested against, supplies the
    * depth and local normal through sampleAt, rotated to world. infoA, the corner owner's record,
    * is pushed along that normal with torque about tmpPosition; infoB gets the opposite push with
    * torque about tmpVecZ. Returns the number of flagged corners.
    */
   private int applySphereCorners(RopeShape meshObj, float stiffness, float damping, float dampingTangent, ContactInfo infoA, ContactInfo infoB) {
      int contacts = 0;

      for(int cornerIndex = 0; cornerIndex < 8; ++cornerIndex) {
         if (this.contactFlags[cornerIndex]) {
            ++contacts;
            float depth = meshObj.sampleAt(this.impulseSet[cornerIndex], this.triangleIndices[cornerIndex], this.tmpVecD);
            meshObj.rotateVector(this.tmpVecE, this.tmpVecD);
            float force = depth * stiffness;
            infoA.force.addX(force * this.tmpVecE.getX());
            infoA.force.addY(force * this.tmpVecE.getY());
            infoA.force.addZ(force * this.tmpVecE.getZ());
            this.tmpVecC.setX(this.spherePoints[cornerIndex].getX() - this.tmpPosition.getX());
            this.tmpVecC.setY(this.spherePoints[cornerIndex].getY() - this.tmpPosition.getY());
            this.tmpVecC.setZ(this.spherePoints[cornerIndex].getZ() - this.tmpPosition.getZ());
            infoA.torque.addX(force * (this.tmpVecC.getY() * this.tmpVecE.getZ() - this.tmpVecC.getZ() * this.tmpVecE.getY()));
            infoA.torque.addY(force * (this.tmpVecC.getZ() * this.tmpVecE.getX() - this.tmpVecC.getX() * this.tmpVecE.getZ()));
            infoA.torque.addZ(force * (this.tmpVecC.getX() * this.tmpVecE.getY() - this.tmpVecC.getY() * this.tmpVecE.getX()));
            this.buildCouplingMatrices(dampingTangent, damping, this.tmpVecE, this.tmpVecC);
            this.accumulateInfo(infoA, this.massMatrix, this.tmpMatrixJ, this.tmpMatrixH, this.tmpMatrixK, this.tmpMatrixI, this.tmpMatrixL, depth);
            this.tmpVecE.negate();
            infoB.force.addX(force * this.tmpVecE.getX());
            infoB.force.addY(force * this.tmpVecE.getY());
            infoB.force.addZ(force * this.tmpVecE.getZ());
            this.tmpVecC.setX(this.spherePoints[cornerIndex].getX() - this.tmpVecZ.getX());
            this.tmpVecC.setY(this.spherePoints[cornerIndex].getY() - this.tmpVecZ.getY());
            this.tmpVecC.setZ(this.spherePoints[cornerIndex].getZ() - this.tmpVecZ.getZ());
            infoB.torque.addX(force * (this.tmpVecC.getY() * this.tmpVecE.getZ() - this.tmpVecC.getZ() * this.tmpVecE.getY()));
            infoB.torque.addY(force * (this.tmpVecC.getZ() * this.tmpVecE.getX() - this.tmpVecC.getX() * this.tmpVecE.getZ()));
            infoB.torque.addZ(force * (this.tmpVecC.getX() * this.tmpVecE.getY() - this.tmpVecC.getY() * this.tmpVecE.getX()));
            this.buildCouplingMatrices(dampingTangent, damping, this.tmpVecE, this.tmpVecC);
            this.accumulateInfo(infoB, this.massMatrix, this.tmpMatrixJ, this.tmpMatrixH, this.tmpMatrixK, this.tmpMatrixI, this.tmpMatrixL, depth);
         }
      }

      return contacts;
   }

   /**
    * Edges of sphereA whose ends are both outside sphereB are clipped against the six faces of
    * sphereB's box. When at least two face crossings are found, their parameters are averaged and
    * the point at that parameter is tested with intersect. A hit is handled like a corner contact.
    */
   private int applySphereEdges(RopeShape sphereA, RopeShape sphereB, float stiffness, float daming, float dampingTangent, ContactInfo infoA, ContactInfo infoB) {
      int contacts = 0;
      int[] edges;
      int edgeCount = (edges = sphereA.getEdgeIndices()).length / 2;

      // edgeCount is half the index array length; the loop steps by 2 and reads edge and edge+1,
      // so it visits every index pair of the array.
      for(int edge = 0; edge < edgeCount * 2; edge += 2) {
         int start = edges[edge];
         int end = edges[edge + 1];
         if (!this.contactFlags[start] && !this.contactFlags[end]) {
            // collect where the edge crosses each face of the other box
            int crossings = this.clipSegmentParam(0.01F * sphereB.getHalfExtents()[0], sphereB.getHalfExtents()[0], this.worldPoints[start].getX(), this.worldPoints[start].getY(), this.worldPoints[start].getZ(), this.worldPoints[end].getX(), this.worldPoints[end].getY(), this.worldPoints[end].getZ(), sphereB.getHalfExtents()[1], sphereB.getHalfExtents()[2], 0);
            // The remaining calls cover the opposite x face, then the y and z face pairs. Their
            // coordinates are reordered so the first of each triple lies along that face's normal.
            crossings = this.clipSegmentParam(0.01F * sphereB.getHalfExtents()[0], -sphereB.getHalfExtents()[0], this.worldPoints[start].getX(), this.worldPoints[start].getY(), this.worldPoints[start].getZ(), this.worldPoints[end].getX(), this.worldPoints[end].getY(), this.worldPoints[end].getZ(), sphereB.getHalfExtents()[1], sphereB.getHalfExtents()[2], crossings);
            crossings = this.clipSegmentParam(0.01F * sphereB.getHalfExtents()[1], sphereB.getHalfExtents()[1], this.worldPoints[start].getY(), this.worldPoints[start].getX(), this.worldPoints[start].getZ(), this.worldPoints[end].getY(), this.worldPoints[end].getX(), this.worldPoints[end].getZ(), sphereB.getHalfExtents()[0], sphereB.getHalfExtents()[2], crossings);
            crossings = this.clipSegmentParam(0.01F * sphereB.getHalfExtents()[1], -sphereB.getHalfExtents()[1], this.worldPoints[start].getY(), this.worldPoints[start].getX(), this.worldPoints[start].getZ(), this.worldPoints[end].getY(), this.worldPoints[end].getX(), this.worldPoints[end].getZ(), sphereB.getHalfExtents()[0], sphereB.getHalfExtents()[2], crossings);
            crossings = this.clipSegmentParam(0.01F * sphereB.getHalfExtents()[2], sphereB.getHalfExtents()[2], this.worldPoints[start].getZ(), this.worldPoints[start].getY(), this.worldPoints[start].getX(), this.worldPoints[end].getZ(), this.worldPoints[end].getY(), this.worldPoints[end].getX(), sphereB.getHalfExtents()[1], sphereB.getHalfExtents()[0], crossings);
            crossings = this.clipSegmentParam(0.01F * sphereB.getHalfExtents()[2], -sphereB.getHalfExtents()[2], this.worldPoints[start].getZ(), this.worldPoints[start].getY(), this.worldPoints[start].getX(), this.worldPoints[end].getZ(), this.worldPoints[end].getY(), this.worldPoints[end].getX(), sphereB.getHalfExtents()[1], sphereB.getHalfExtents()[0], crossings);
            // A single crossing is ignored. Two crossings at 0.2 and 0.6 average to t 0.4, which
            // weights the start by 0.4 and the end by 0.6.
            if (crossings > 1) {
               float sum = 0.0F;

               for(int i = 0; i < crossings; ++i) {
                  sum += this.impulseFactors[i];
               }

               float t = sum / (float)crossings;
               // tmpVecB is the point in sphereB's local frame, used for the test; tmpVecA is the
               // same point in world space, used for the lever arms.
               this.tmpVecB.set(t * this.worldPoints[start].getX() + (1.0F - t) * this.worldPoints[end].getX(), t * this.worldPoints[start].getY() + (1.0F - t) * this.worldPoints[end].getY(), t * this.worldPoints[start].getZ() + (1.0F - t) * this.worldPoints[end].getZ());
               this.tmpVecA.set(t * this.spherePoints[start].getX() + (1.0F - t) * this.spherePoints[end].getX(), t * this.spherePoints[start].getY() + (1.0F - t) * this.spherePoints[end].getY(), t * this.spherePoints[start].getZ() + (1.0F - t) * this.spherePoints[end].getZ());
               if (sphereB.intersect(this.tmpVecB, this.triangleParams, this.triangleCounts)) {
                  ++contacts;
                  float depth = sphereB.sampleAt(this.triangleParams, this.triangleCounts, this.tmpVecD);
                  sphereB.rotateVector(this.tmpVecE, this.tmpVecD);
                  float force = depth * stiffness;
                  infoA.force.addX(force * this.tmpVecE.getX());
                  infoA.force.addY(force * this.tmpVecE.getY());
                  infoA.force.addZ(force * this.tmpVecE.getZ());
                  this.tmpVecC.setX(this.tmpVecA.getX() - this.tmpPosition.getX());
                  this.tmpVecC.setY(this.tmpVecA.getY() - this.tmpPosition.getY());
                  this.tmpVecC.setZ(this.tmpVecA.getZ() - this.tmpPosition.getZ());
                  infoA.torque.addX(force * (this.tmpVecC.getY() * this.tmpVecE.getZ() - this.tmpVecC.getZ() * this.tmpVecE.getY()));
                  infoA.torque.addY(force * (this.tmpVecC.getZ() * this.tmpVecE.getX() - this.tmpVecC.getX() * this.tmpVecE.getZ()));
                  infoA.torque.addZ(force * (this.tmpVecC.getX() * this.tmpVecE.getY() - this.tmpVecC.getY() * this.tmpVecE.getX()));
                  this.buildCouplingMatrices(dampingTangent, daming, this.tmpVecE, this.tmpVecC);
                  this.accumulateInfo(infoA, this.massMatrix, this.tmpMatrixJ, this.tmpMatrixH, this.tmpMatrixK, this.tmpMatrixI, this.tmpMatrixL, depth);
                  this.tmpVecE.negate();
                  infoB.force.addX(force * this.tmpVecE.getX());
                  infoB.force.addY(force * this.tmpVecE.getY());
                  infoB.force.addZ(force * this.tmpVecE.getZ());
                  this.tmpVecC.setX(this.tmpVecA.getX() - this.tmpVecZ.getX());
                  this.tmpVecC.setY(this.tmpVecA.getY() - this.tmpVecZ.getY());
                  this.tmpVecC.setZ(this.tmpVecA.getZ() - this.tmpVecZ.getZ());
                  infoB.torque.addX(force * (this.tmpVecC.getY() * this.tmpVecE.getZ() - this.tmpVecC.getZ() * this.tmpVecE.getY()));
                  infoB.torque.addY(force * (this.tmpVecC.getZ() * this.tmpVecE.getX() - this.tmpVecC.getX() * this.tmpVecE.getZ()));
                  infoB.torque.addZ(force * (this.tmpVecC.getX() * this.tmpVecE.getY() - this.tmpVecC.getY() * this.tmpVecE.getX()));
                  this.buildCouplingMatrices(dampingTangent, daming, this.tmpVecE, this.tmpVecC);
                  this.accumulateInfo(infoB, this.massMatrix, this.tmpMatrixJ, this.tmpMatrixH, this.tmpMatrixK, this.tmpMatrixI, this.tmpMatrixL, depth);
               }
            }
         }
      }

      return contacts;
   }

   // Stores the segment parameter where it crosses the face plane inside the face bounds
   private int clipSegmentParam(float variabilityScale, float sign, float p1A, float p1B, float p1C, float p2A, float p2B, float p2C, float width, float height, int crossingCount) {
      float span;
      // Skips segments nearly parallel to the face: a change along the face normal under
      // variabilityScale, 1% of the half extent at the callers, yields no crossing.
      if (Math.abs(span = p2A - p1A) < variabilityScale) {
         return crossingCount;
      }

      float linearCoefficient;
      // t solves t·p1A + (1−t)·p2A = sign and must lie strictly inside (0,1). With p1A=−1, p2A=3
      // and the face at 2: t = (3−2)/4 = 0.25, and 0.25·(−1)+0.75·3 = 2.
      if (!((linearCoefficient = (p2A - sign) / span) >= 1.0F) && !(linearCoefficient <= 0.0F)) {
         float along;
         // The crossing point must also lie within ±width and ±height on the face's other two
         // axes. Only then is t stored and the count raised.
         if (!((along = linearCoefficient * p1B + (1.0F - linearCoefficient) * p2B) > width) && !(along < -width)) {
            float across;
            if (!((across = linearCoefficient * p1C + (1.0F - linearCoefficient) * p2C) > height) && !(across < -height)) {
               this.impulseFactors[crossingCount++] = linearCoefficient;
               return crossingCount;
            }

            return crossingCount;
         }

         return crossingCount;
      }

      return crossingCount;
   }

   /**
    * Body-shape contact. Body points from queryVisible are moved into the shape's frame, and
    * penetrationDepth gives a positive depth and a local normal for those inside. The body is
    * pushed along the rotated normal with torque about its center, and the shape the opposite way
    * with torque about its own. The contact cap is checked per group.
    */
   private boolean resolveBodySphere(Transformable bodyObj, RopeShape sphere, float stiffness, float daming, float dampingTangent, ContactInfo nfo, ContactInfo contactInfo2) {
      ViewSettings.getInstance();
      bodyObj.copyPositionTo(this.tmpPosition);
      float bodyRadius = bodyObj.getBoundingRadius();
      sphere.copyPositionTo(this.tmpVecZ);
      float sphereRadius = sphere.getBoundingRadius();
      if (FastMath.sqrt(GeometryMath.distanceSquared(this.tmpPosition, this.tmpVecZ)) >= bodyRadius + sphereRadius) {
         return false;
      } else {
         this.scratchSet.clear();
         bodyObj.getCollisionShape().queryVisible(sphere, this.scratchSet, null, null, null, null, null, null, null, null, false, false, false, false, false, false, false, false);
         int contacts = 0;
         Vector groups = this.scratchSet.getContacts();

         for(int idx = 0; idx < groups.size() && nfo.contactCount <= 300; ++idx) {
            Vector group = (Vector)groups.get(idx);

            for(int pidx = 0; pidx < group.size(); ++pidx) {
               Point3f point = ((PointHolder)group.get(pidx)).getPoint();
               bodyObj.localToWorld(this.tmpVecA, point);
               sphere.worldToLocalPoint(this.tmpVecC, this.tmpVecA);
               float depth;
               if ((depth = sphere.penetrationDepth(this.tmpVecC, this.tmpVecD)) > 0.0F) {
                  ++contacts;
                  sphere.rotateVector(this.tmpVecE, this.tmpVecD);
                  float force = depth * stiffness;
                  nfo.force.addX(force * this.tmpVecE.getX());
                  nfo.force.addY(force * this.tmpVecE.getY());
                  nfo.force.addZ(force * this.tmpVecE.getZ());
                  this.tmpVecC.setX(this.tmpVecA.getX() - this.tmpPosition.getX());
                  this.tmpVecC.setY(this.tmpVecA.getY() - this.tmpPosition.getY());
                  this.tmpVecC.setZ(this.tmpVecA.getZ() - this.tmpPosition.getZ());
                  nfo.torque.addX(force * (this.tmpVecC.getY() * this.tmpVecE.getZ() - this.tmpVecC.getZ() * this.tmpVecE.getY()));
                  nfo.torque.addY(force * (this.tmpVecC.getZ() * this.tmpVecE.getX() - this.tmpVecC.getX() * this.tmpVecE.getZ()));
                  nfo.torque.addZ(force * (this.tmpVecC.getX() * this.tmpVecE.getY() - this.tmpVecC.getY() * this.tmpVecE.getX()));
                  this.buildCouplingMatrices(dampingTangent, daming, this.tmpVecE, this.tmpVecC);
                  this.accumulateInfo(nfo, this.massMatrix, this.tmpMatrixJ, this.tmpMatrixH, this.tmpMatrixK, this.tmpMatrixI, this.tmpMatrixL, depth);
                  this.tmpVecE.negate();
                  contactInfo2.force.addX(force * this.tmpVecE.getX());
                  contactInfo2.force.addY(force * this.tmpVecE.getY());
                  contactInfo2.force.addZ(force * this.tmpVecE.getZ());
                  this.tmpVecC.setX(this.tmpVecA.getX() - this.tmpVecZ.getX());
                  this.tmpVecC.setY(this.tmpVecA.getY() - this.tmpVecZ.getY());
                  this.tmpVecC.setZ(this.tmpVecA.getZ() - this.tmpVecZ.getZ());
                  contactInfo2.torque.addX(force * (this.tmpVecC.getY() * this.tmpVecE.getZ() - this.tmpVecC.getZ() * this.tmpVecE.getY()));
                  contactInfo2.torque.addY(force * (this.tmpVecC.getZ() * this.tmpVecE.getX() - this.tmpVecC.getX() * this.tmpVecE.getZ()));
                  contactInfo2.torque.addZ(force * (this.tmpVecC.getX() * this.tmpVecE.getY() - this.tmpVecC.getY() * this.tmpVecE.getX()));
                  this.buildCouplingMatrices(dampingTangent, daming, this.tmpVecE, this.tmpVecC);
                  this.accumulateInfo(contactInfo2, this.massMatrix, this.tmpMatrixJ, this.tmpMatrixH, this.tmpMatrixK, this.tmpMatrixI, this.tmpMatrixL, depth);
               }
            }
         }

         if (contacts > 0) {
            nfo.inContact = true;
            contactInfo2.inContact = true;
            return true;
         } else {
            return false;
         }
      }
   }

   private void buildCouplingMatrices(float angularResponse, float linearResponse, Tuple3f n, Tuple3f r) {
      this.massMatrix.m00(-linearResponse * n.getX() * n.getX());
      this.massMatrix.m01(-linearResponse * n.getX() * n.getY());
      this.massMatrix.m02(-linearResponse * n.getX() * n.getZ());
      this.massMatrix.m10(this.massMatrix.m01());
      this.massMatrix.m11(-linearResponse * n.getY() * n.getY());
      this.massMatrix.m12(-linearResponse * n.getY() * n.getZ());
      this.massMatrix.m20(this.massMatrix.m02());
      this.massMatrix.m21(this.massMatrix.m12());
      this.massMatrix.m22(-linearResponse * n.getZ() * n.getZ());
      this.tmpMatrixJ.m00(-angularResponse);
      this.tmpMatrixJ.m01(0.0F);
      this.tmpMatrixJ.m02(0.0F);
      this.tmpMatrixJ.m10(0.0F);
      this.tmpMatrixJ.m11(-angularResponse);
      this.tmpMatrixJ.m12(0.0F);
      this.tmpMatrixJ.m20(0.0F);
      this.tmpMatrixJ.m21(0.0F);
      this.tmpMatrixJ.m22(-angularResponse);
      this.tmpMatrixH.m00(-this.massMatrix.m01() * r.getZ() + this.massMatrix.m02() * r.getY());
      this.tmpMatrixH.m01(this.massMatrix.m00() * r.getZ() - this.massMatrix.m02() * r.getX());
      this.tmpMatrixH.m02(-this.massMatrix.m00() * r.getY() + this.massMatrix.m01() * r.getX());
      this.tmpMatrixH.m10(-this.massMatrix.m11() * r.getZ() + this.massMatrix.m12() * r.getY());
      this.tmpMatrixH.m11(this.massMatrix.m10() * r.getZ() - this.massMatrix.m12() * r.getX());
      this.tmpMatrixH.m12(-this.massMatrix.m10() * r.getY() + this.massMatrix.m11() * r.getX());
      this.tmpMatrixH.m20(-this.massMatrix.m21() * r.getZ() + this.massMatrix.m22() * r.getY());
      this.tmpMatrixH.m21(this.massMatrix.m20() * r.getZ() - this.massMatrix.m22() * r.getX());
      this.tmpMatrixH.m22(-this.massMatrix.m20() * r.getY() + this.massMatrix.m21() * r.getX());
      this.tmpMatrixK.m00(-this.tmpMatrixJ.m01() * r.getZ() + this.tmpMatrixJ.m02() * r.getY());
      this.tmpMatrixK.m01(this.tmpMatrixJ.m00() * r.getZ() - this.tmpMatrixJ.m02() * r.getX());
      this.tmpMatrixK.m02(-this.tmpMatrixJ.m00() * r.getY() + this.tmpMatrixJ.m01() * r.getX());
      this.tmpMatrixK.m10(-this.tmpMatrixJ.m11() * r.getZ() + this.tmpMatrixJ.m12() * r.getY());
      this.tmpMatrixK.m11(this.tmpMatrixJ.m10() * r.getZ() - this.tmpMatrixJ.m12() * r.getX());
      this.tmpMatrixK.m12(-this.tmpMatrixJ.m10() * r.getY() + this.tmpMatrixJ.m11() * r.getX());
      this.tmpMatrixK.m20(-this.tmpMatrixJ.m21() * r.getZ() + this.tmpMatrixJ.m22() * r.getY());
      this.tmpMatrixK.m21(this.tmpMatrixJ.m20() * r.getZ() - this.tmpMatrixJ.m22() * r.getX());
      this.tmpMatrixK.m22(-this.tmpMatrixJ.m20() * r.getY() + this.tmpMatrixJ.m21() * r.getX());
      this.tmpMatrixL.m00(-r.getZ() * this.tmpMatrixK.m10() + r.getY() * this.tmpMatrixK.m20());
      this.tmpMatrixL.m01(-r.getZ() * this.tmpMatrixK.m11() + r.getY() * this.tmpMatrixK.m21());
      this.tmpMatrixL.m02(-r.getZ() * this.tmpMatrixK.m12() + r.getY() * this.tmpMatrixK.m22());
      this.tmpMatrixL.m10(r.getZ() * this.tmpMatrixK.m00() - r.getX() * this.tmpMatrixK.m20());
      this.tmpMatrixL.m11(r.getZ() * this.tmpMatrixK.m01() - r.getX() * this.tmpMatrixK.m21());
      this.tmpMatrixL.m12(r.getZ() * this.tmpMatrixK.m02() - r.getX() * this.tmpMatrixK.m22());
      this.tmpMatrixL.m20(-r.getY() * this.tmpMatrixK.m00() + r.getX() * this.tmpMatrixK.m10());
      this.tmpMatrixL.m21(-r.getY() * this.tmpMatrixK.m01() + r.getX() * this.tmpMatrixK.m11());
      this.tmpMatrixL.m22(-r.getY() * this.tmpMatrixK.m02() + r.getX() * this.tmpMatrixK.m12());
      this.tmpMatrixI.m00(-r.getZ() * this.tmpMatrixH.m10() + r.getY() * this.tmpMatrixH.m20());
      this.tmpMatrixI.m01(-r.getZ() * this.tmpMatrixH.m11() + r.getY() * this.tmpMatrixH.m21());
      this.tmpMatrixI.m02(-r.getZ() * this.tmpMatrixH.m12() + r.getY() * this.tmpMatrixH.m22());
      this.tmpMatrixI.m10(r.getZ() * this.tmpMatrixH.m00() - r.getX() * this.tmpMatrixH.m20());
      this.tmpMatrixI.m11(r.getZ() * this.tmpMatrixH.m01() - r.getX() * this.tmpMatrixH.m21());
      this.tmpMatrixI.m12(r.getZ() * this.tmpMatrixH.m02() - r.getX() * this.tmpMatrixH.m22());
      this.tmpMatrixI.m20(-r.getY() * this.tmpMatrixH.m00() + r.getX() * this.tmpMatrixH.m10());
      this.tmpMatrixI.m21(-r.getY() * this.tmpMatrixH.m01() + r.getX() * this.tmpMatrixH.m11());
      this.tmpMatrixI.m22(-r.getY() * this.tmpMatrixH.m02() + r.getX() * this.tmpMatrixH.m12());
   }

   /**
    * Same construction as buildCouplingMatrices except tmpMatrixJ. The body fills it through
    * transformInertia from −spring times its spin, −spring, and −spring times its tilt, as the
    * three arguments.
    */
   private void buildBodyCoupling(Transformable bodyObj, float spring, float linear, Tuple3f n, Tuple3f r) {
      this.massMatrix.m00(-linear * n.getX() * n.getX());
      this.massMatrix.m01(-linear * n.getX() * n.getY());
      this.massMatrix.m02(-linear * n.getX() * n.getZ());
      this.massMatrix.m10(this.massMatrix.m01());
      this.massMatrix.m11(-linear * n.getY() * n.getY());
      this.massMatrix.m12(-linear * n.getY() * n.getZ());
      this.massMatrix.m20(this.massMatrix.m02());
      this.massMatrix.m21(this.massMatrix.m12());
      this.massMatrix.m22(-linear * n.getZ() * n.getZ());
      bodyObj.transformInertia(this.tmpMatrixJ, -spring * bodyObj.getSpin(), -spring, -spring * bodyObj.getTilt());
      this.tmpMatrixH.m00(-this.massMatrix.m01() * r.getZ() + this.massMatrix.m02() * r.getY());
      this.tmpMatrixH.m01(this.massMatrix.m00() * r.getZ() - this.massMatrix.m02() * r.getX());
      this.tmpMatrixH.m02(-this.massMatrix.m00() * r.getY() + this.massMatrix.m01() * r.getX());
      this.tmpMatrixH.m10(-this.massMatrix.m11() * r.getZ() + this.massMatrix.m12() * r.getY());
      this.tmpMatrixH.m11(this.massMatrix.m10() * r.getZ() - this.massMatrix.m12() * r.getX());
      this.tmpMatrixH.m12(-this.massMatrix.m10() * r.getY() + this.massMatrix.m11() * r.getX());
      this.tmpMatrixH.m20(-this.massMatrix.m21() * r.getZ() + this.massMatrix.m22() * r.getY());
      this.tmpMatrixH.m21(this.massMatrix.m20() * r.getZ() - this.massMatrix.m22() * r.getX());
      this.tmpMatrixH.m22(-this.massMatrix.m20() * r.getY() + this.massMatrix.m21() * r.getX());
      this.tmpMatrixK.m00(-this.tmpMatrixJ.m01() * r.getZ() + this.tmpMatrixJ.m02() * r.getY());
      this.tmpMatrixK.m01(this.tmpMatrixJ.m00() * r.getZ() - this.tmpMatrixJ.m02() * r.getX());
      this.tmpMatrixK.m02(-this.tmpMatrixJ.m00() * r.getY() + this.tmpMatrixJ.m01() * r.getX());
      this.tmpMatrixK.m10(-this.tmpMatrixJ.m11() * r.getZ() + this.tmpMatrixJ.m12() * r.getY());
      this.tmpMatrixK.m11(this.tmpMatrixJ.m10() * r.getZ() - this.tmpMatrixJ.m12() * r.getX());
      this.tmpMatrixK.m12(-this.tmpMatrixJ.m10() * r.getY() + this.tmpMatrixJ.m11() * r.getX());
      this.tmpMatrixK.m20(-this.tmpMatrixJ.m21() * r.getZ() + this.tmpMatrixJ.m22() * r.getY());
      this.tmpMatrixK.m21(this.tmpMatrixJ.m20() * r.getZ() - this.tmpMatrixJ.m22() * r.getX());
      this.tmpMatrixK.m22(-this.tmpMatrixJ.m20() * r.getY() + this.tmpMatrixJ.m21() * r.getX());
      this.tmpMatrixL.m00(-r.getZ() * this.tmpMatrixK.m10() + r.getY() * this.tmpMatrixK.m20());
      this.tmpMatrixL.m01(-r.getZ() * this.tmpMatrixK.m11() + r.getY() * this.tmpMatrixK.m21());
      this.tmpMatrixL.m02(-r.getZ() * this.tmpMatrixK.m12() + r.getY() * this.tmpMatrixK.m22());
      this.tmpMatrixL.m10(r.getZ() * this.tmpMatrixK.m00() - r.getX() * this.tmpMatrixK.m20());
      this.tmpMatrixL.m11(r.getZ() * this.tmpMatrixK.m01() - r.getX() * this.tmpMatrixK.m21());
      this.tmpMatrixL.m12(r.getZ() * this.tmpMatrixK.m02() - r.getX() * this.tmpMatrixK.m22());
      this.tmpMatrixL.m20(-r.getY() * this.tmpMatrixK.m00() + r.getX() * this.tmpMatrixK.m10());
      this.tmpMatrixL.m21(-r.getY() * this.tmpMatrixK.m01() + r.getX() * this.tmpMatrixK.m11());
      this.tmpMatrixL.m22(-r.getY() * this.tmpMatrixK.m02() + r.getX() * this.tmpMatrixK.m12());
      this.tmpMatrixI.m00(-r.getZ() * this.tmpMatrixH.m10() + r.getY() * this.tmpMatrixH.m20());
      this.tmpMatrixI.m01(-r.getZ() * this.tmpMatrixH.m11() + r.getY() * this.tmpMatrixH.m21());
      this.tmpMatrixI.m02(-r.getZ() * this.tmpMatrixH.m12() + r.getY() * this.tmpMatrixH.m22());
      this.tmpMatrixI.m10(r.getZ() * this.tmpMatrixH.m00() - r.getX() * this.tmpMatrixH.m20());
      this.tmpMatrixI.m11(r.getZ() * this.tmpMatrixH.m01() - r.getX() * this.tmpMatrixH.m21());
      this.tmpMatrixI.m12(r.getZ() * this.tmpMatrixH.m02() - r.getX() * this.tmpMatrixH.m22());
      this.tmpMatrixI.m20(-r.getY() * this.tmpMatrixH.m00() + r.getX() * this.tmpMatrixH.m10());
      this.tmpMatrixI.m21(-r.getY() * this.tmpMatrixH.m01() + r.getX() * this.tmpMatrixH.m11());
      this.tmpMatrixI.m22(-r.getY() * this.tmpMatrixH.m02() + r.getX() * this.tmpMatrixH.m12());
   }

   /**
    * Rope variant: tmpMatrixJ comes from the wheel's computeStiffnessMatrix. The middle argument
    * is −tilt; the outer ones are −tilt times the wheel's X or Z friction factor times
    * springRatio. Callers pass force/weight as springRatio, so a force of 200 on weight 100
    * doubles the outer terms.
    */
   private void buildRopeCoupling(ContactModel wheel, float tilt, float linear, Tuple3f n, Tuple3f r, float springRatio) {
      this.massMatrix.m00(-linear * n.getX() * n.getX());
      this.massMatrix.m01(-linear * n.getX() * n.getY());
      this.massMatrix.m02(-linear * n.getX() * n.getZ());
      this.massMatrix.m10(this.massMatrix.m01());
      this.massMatrix.m11(-linear * n.getY() * n.getY());
      this.massMatrix.m12(-linear * n.getY() * n.getZ());
      this.massMatrix.m20(this.massMatrix.m02());
      this.massMatrix.m21(this.massMatrix.m12());
      this.massMatrix.m22(-linear * n.getZ() * n.getZ());
      wheel.computeStiffnessMatrix(this.tmpMatrixJ, -tilt * wheel.getFrictionFactorX() * springRatio, -tilt, -tilt * wheel.getFrictionFactorZ() * springRatio);
      this.tmpMatrixH.m00(-this.massMatrix.m01() * r.getZ() + this.massMatrix.m02() * r.getY());
      this.tmpMatrixH.m01(this.massMatrix.m00() * r.getZ() - this.massMatrix.m02() * r.getX());
      this.tmpMatrixH.m02(-this.massMatrix.m00() * r.getY() + this.massMatrix.m01() * r.getX());
      this.tmpMatrixH.m10(-this.massMatrix.m11() * r.getZ() + this.massMatrix.m12() * r.getY());
      this.tmpMatrixH.m11(this.massMatrix.m10() * r.getZ() - this.massMatrix.m12() * r.getX());
      this.tmpMatrixH.m12(-this.massMatrix.m10() * r.getY() + this.massMatrix.m11() * r.getX());
      this.tmpMatrixH.m20(-this.massMatrix.m21() * r.getZ() + this.massMatrix.m22() * r.getY());
      this.tmpMatrixH.m21(this.massMatrix.m20() * r.getZ() - this.massMatrix.m22() * r.getX());
      this.tmpMatrixH.m22(-this.massMatrix.m20() * r.getY() + this.massMatrix.m21() * r.getX());
      this.tmpMatrixK.m00(-this.tmpMatrixJ.m01() * r.getZ() + this.tmpMatrixJ.m02() * r.getY());
      this.tmpMatrixK.m01(this.tmpMatrixJ.m00() * r.getZ() - this.tmpMatrixJ.m02() * r.getX());
      this.tmpMatrixK.m02(-this.tmpMatrixJ.m00() * r.getY() + this.tmpMatrixJ.m01() * r.getX());
      this.tmpMatrixK.m10(-this.tmpMatrixJ.m11() * r.getZ() + this.tmpMatrixJ.m12() * r.getY());
      this.tmpMatrixK.m11(this.tmpMatrixJ.m10() * r.getZ() - this.tmpMatrixJ.m12() * r.getX());
      this.tmpMatrixK.m12(-this.tmpMatrixJ.m10() * r.getY() + this.tmpMatrixJ.m11() * r.getX());
      this.tmpMatrixK.m20(-this.tmpMatrixJ.m21() * r.getZ() + this.tmpMatrixJ.m22() * r.getY());
      this.tmpMatrixK.m21(this.tmpMatrixJ.m20() * r.getZ() - this.tmpMatrixJ.m22() * r.getX());
      this.tmpMatrixK.m22(-this.tmpMatrixJ.m20() * r.getY() + this.tmpMatrixJ.m21() * r.getX());
      this.tmpMatrixL.m00(-r.getZ() * this.tmpMatrixK.m10() + r.getY() * this.tmpMatrixK.m20());
      this.tmpMatrixL.m01(-r.getZ() * this.tmpMatrixK.m11() + r.getY() * this.tmpMatrixK.m21());
      this.tmpMatrixL.m02(-r.getZ() * this.tmpMatrixK.m12() + r.getY() * this.tmpMatrixK.m22());
      this.tmpMatrixL.m10(r.getZ() * this.tmpMatrixK.m00() - r.getX() * this.tmpMatrixK.m20());
      this.tmpMatrixL.m11(r.getZ() * this.tmpMatrixK.m01() - r.getX() * this.tmpMatrixK.m21());
      this.tmpMatrixL.m12(r.getZ() * this.tmpMatrixK.m02() - r.getX() * this.tmpMatrixK.m22());
      this.tmpMatrixL.m20(-r.getY() * this.tmpMatrixK.m00() + r.getX() * this.tmpMatrixK.m10());
      this.tmpMatrixL.m21(-r.getY() * this.tmpMatrixK.m01() + r.getX() * this.tmpMatrixK.m11());
      this.tmpMatrixL.m22(-r.getY() * this.tmpMatrixK.m02() + r.getX() * this.tmpMatrixK.m12());
      this.tmpMatrixI.m00(-r.getZ() * this.tmpMatrixH.m10() + r.getY() * this.tmpMatrixH.m20());
      this.tmpMatrixI.m01(-r.getZ() * this.tmpMatrixH.m11() + r.getY() * this.tmpMatrixH.m21());
      this.tmpMatrixI.m02(-r.getZ() * this.tmpMatrixH.m12() + r.getY() * this.tmpMatrixH.m22());
      this.tmpMatrixI.m10(r.getZ() * this.tmpMatrixH.m00() - r.getX() * this.tmpMatrixH.m20());
      this.tmpMatrixI.m11(r.getZ() * this.tmpMatrixH.m01() - r.getX() * this.tmpMatrixH.m21());
      this.tmpMatrixI.m12(r.getZ() * this.tmpMatrixH.m02() - r.getX() * this.tmpMatrixH.m22());
      this.tmpMatrixI.m20(-r.getY() * this.tmpMatrixH.m00() + r.getX() * this.tmpMatrixH.m10());
      this.tmpMatrixI.m21(-r.getY() * this.tmpMatrixH.m01() + r.getX() * this.tmpMatrixH.m11());
      this.tmpMatrixI.m22(-r.getY() * this.tmpMatrixH.m02() + r.getX() * this.tmpMatrixH.m12());
   }

   // adds the transpose of b to a
   private static void addMatrix(Matrix3f a, Matrix3f b) {
      // Lets accumulateInfo build the transposed torque blocks from the same H and K matrices.
      a.m00(a.m00() + b.m00());
      a.m01(a.m01() + b.m10());
      a.m02(a.m02() + b.m20());
      a.m10(a.m10() + b.m01());
      a.m11(a.m11() + b.m11());
      a.m12(a.m12() + b.m21());
      a.m20(a.m20() + b.m02());
      a.m21(a.m21() + b.m12());
      a.m22(a.m22() + b.m22());
   }

   /**
    * Combines two material values as a·b/(a+b): 1000 and 3000 give 750, and equal values k give
    * k/2. A sum of zero divides by zero.
    */
   private static float reducedMass(float first, float second) {
      return first * second / (first + second);
   }

   private void accumulateInfo(ContactInfo info, Matrix3f newBiasI, Matrix3f newBiasJ, Matrix3f newD0, Matrix3f newDMinus, Matrix3f newBiasH, Matrix3f newBiasK, float penetration) {
      info.dampingMatrix.add(newBiasI);
      info.frictionMatrix.add(newBiasJ);
      info.dampingTorqueMatrix.add(newD0);
      info.frictionTorqueMatrix.add(newDMinus);
      addMatrix(info.dampingTorqueTransposed, newD0);
      addMatrix(info.frictionTorqueTransposed, newDMinus);
      info.dampingAngularMatrix.add(newBiasH);
      info.frictionAngularMatrix.add(newBiasK);
      ++info.contactCount;
      if (penetration > info.maxPenetration) {
         info.maxPenetration = penetration;
      }

   }

   /**
    * Per-vertex plane contact for a poly. Each vertex below the plane gets an elastic force of
    * −distance·stiffness along the normal. If the vertex is moving into the plane, damping removes
    * daming times the normal speed and dampingTangent times the tangential velocity. For velocity
    * (1,−2,0) and normal (0,1,0), the normal speed is −2, so the damping force gains +2·daming in
    * y and −dampingTangent in x.
    */
   private boolean resolvePlanePoly(Plane plane, PolyShape convex, float stiffness, float daming, float dampingTangent, ForceBuffer contactForce) {
      convex.copyPositionTo(this.tmpPosition);
      float radius = convex.getBoundingRadius();
      if (plane.distance(this.tmpPosition) >= radius) {
         return false;
      } else {
         Vector3f normal = plane.getNormal();
         Point3f[] vertices = convex.getVertices();
         Vector3f[] velocities = convex.getVelocities();
         int vertexCount = convex.getVertexCount();
         boolean touching = false;

         for(int i = 0; i < vertexCount; ++i) {
            float distance = plane.distance(vertices[i]);
            // Computed for every vertex but applied only to those below the plane.
            float force = -distance * stiffness;
            if (distance < 0.0F) {
               touching = true;
               contactForce.neighbourForces[i].addX(force * normal.getX());
               contactForce.neighbourForces[i].addY(force * normal.getY());
               contactForce.neighbourForces[i].addZ(force * normal.getZ());
               float normalSpeed;
               if ((normalSpeed = normal.getX() * velocities[i].getX() + normal.getY() * velocities[i].getY() + normal.getZ() * velocities[i].getZ()) < 0.0F) {
                  contactForce.dampingForces[i].subX(daming * normalSpeed * normal.getX());
                  contactForce.dampingForces[i].subY(daming * normalSpeed * normal.getY());
                  contactForce.dampingForces[i].subZ(daming * normalSpeed * normal.getZ());
                  this.tmpVecA.setX(velocities[i].getX() - normalSpeed * normal.getX());
                  this.tmpVecA.setY(velocities[i].getY() - normalSpeed * normal.getY());
                  this.tmpVecA.setZ(velocities[i].getZ() - normalSpeed * normal.getZ());
                  contactForce.dampingForces[i].subX(dampingTangent * this.tmpVecA.getX());
                  contactForce.dampingForces[i].subY(dampingTangent * this.tmpVecA.getY());
                  contactForce.dampingForces[i].subZ(dampingTangent * this.tmpVecA.getZ());
               }
            }
         }

         // active stays set once any surface touched the poly in this step, as its forces add up.
         contactForce.active |= touching;
         return touching;
      }
   }

   /**
    * Attaches the rope to a probe when its end is close enough to the probe center. Mode 0 needs
    * it within the bounding radius, mode 1 within 1.5 radii (2.25 is 1.5 squared), mode 2 within 2
    * radii; any other mode attaches at any distance.
    */
   private void collectRopeProbe(RopeBody rope, Probe shape) {
      shape.copyPositionTo(this.tmpPosition);
      rope.copyEndPosition(this.tmpVecZ);
      float radius = shape.getBoundingRadius();
      float distanceSquared = GeometryMath.distanceSquared(this.tmpPosition, this.tmpVecZ);
      switch(this.solverMode) {
         case 0:
            if (distanceSquared > radius * radius) {
               return;
            }
            break;
         case 1:
            if (distanceSquared > 2.25F * radius * radius) {
               return;
            }
            break;
         case 2:
            if (distanceSquared > 4.0F * radius * radius) {
               return;
            }
            break;
         default:
            break;
      }

      rope.addForce((ContactObserver)shape);
   }

   /**
    * Shape attachment differs from probes. Mode 0 also needs the end inside the shape itself via
    * contains, mode 1 reaches about 1.41 radii (squared factor 2), mode 2 reaches two radii, and
    * other modes attach nothing.
    */
   private void collectRopeShape(RopeBody rope, RopeShape shape) {
      shape.copyPositionTo(this.tmpPosition);
      rope.copyEndPosition(this.tmpVecZ);
      float radius = shape.getBoundingRadius();
      float distanceSquared = GeometryMath.distanceSquared(this.tmpPosition, this.tmpVecZ);
      switch(this.solverMode) {
         case 0:
            if (distanceSquared > radius * radius) {
               return;
            }

            shape.worldToLocalPoint(this.tmpVecA, this.tmpVecZ);
            if (shape.contains(this.tmpVecA)) {
               rope.addForce((ContactObserver)shape);
               return;
            }
            break;
         case 1:
            if (distanceSquared <= radius * 2.0F * radius) {
               rope.addForce((ContactObserver)shape);
               return;
            }
            break;
         case 2:
            if (distanceSquared <= 4.0F * radius * radius) {
               rope.addForce((ContactObserver)shape);
            }
            break;
         default:
            break;
      }

   }

   /**
    * Returns the live plane list, not a copy.
    */
   public final Vector getPlanes() {
      return this.planes;
   }

   public final synchronized void setWarmStart(boolean on) {
      this.warmStart = on;
   }

   /**
    * Takes effect at the next rope attach check in step.
    */
   public final synchronized void setSolverMode(int mode) {
      this.solverMode = mode;
   }

   /**
    * Body-triangle contact. A bounding-sphere check uses the triangle's center and radius, then
    * queryProjected gathers body points. setReference receives the body center before the points
    * are tested. For each point isBelow accepts, getDepth is read right away and treated as a
    * negative penetration, as with planes. surfaceId keeps the lowest id touched.
    */
   private boolean resolveTriangleBody(CollisionTriangle tri, Transformable bodyObj, float stiffness, float daming, float dampingTangent, ContactInfo nfo) {
      ViewSettings.getInstance();
      bodyObj.copyPositionTo(this.tmpPosition);
      float bodyRadius = bodyObj.getBoundingRadius();
      tri.getCenter(this.tmpVecZ);
      float triangleRadius = tri.getBoundingRadius();
      if (FastMath.sqrt(GeometryMath.distanceSquared(this.tmpPosition, this.tmpVecZ)) >= bodyRadius + triangleRadius) {
         return false;
      } else {
         Vector3f normal = tri.getNormal();
         this.scratchSet.clear();
         bodyObj.getCollisionShape().queryProjected(tri, this.scratchSet, null, null, null, null, null, null, null, null);
         tri.setReference(this.tmpPosition);
         int contacts = 0;
         Vector groups = this.scratchSet.getContacts();

         for(int idx = 0; idx < groups.size() && nfo.contactCount <= 300; ++idx) {
            Vector group = (Vector)groups.get(idx);

            for(int pidx = 0; pidx < group.size(); ++pidx) {
               Point3f point = ((PointHolder)group.get(pidx)).getPoint();
               bodyObj.localToWorld(this.tmpVecA, point);
               if (tri.isBelow(this.tmpVecA)) {
                  float depth = tri.getDepth();
                  ++contacts;
                  float force = -depth * stiffness;
                  nfo.force.addX(force * normal.getX());
                  nfo.force.addY(force * normal.getY());
                  nfo.force.addZ(force * normal.getZ());
                  this.tmpVecC.setX(this.tmpVecA.getX() - this.tmpPosition.getX());
                  this.tmpVecC.setY(this.tmpVecA.getY() - this.tmpPosition.getY());
                  this.tmpVecC.setZ(this.tmpVecA.getZ() - this.tmpPosition.getZ());
                  nfo.torque.addX(force * (this.tmpVecC.getY() * normal.getZ() - this.tmpVecC.getZ() * normal.getY()));
                  nfo.torque.addY(force * (this.tmpVecC.getZ() * normal.getX() - this.tmpVecC.getX() * normal.getZ()));
                  nfo.torque.addZ(force * (this.tmpVecC.getX() * normal.getY() - this.tmpVecC.getY() * normal.getX()));
                  this.buildBodyCoupling(bodyObj, dampingTangent, daming, normal, this.tmpVecC);
                  this.accumulateInfo(nfo, this.massMatrix, this.tmpMatrixJ, this.tmpMatrixH, this.tmpMatrixK, this.tmpMatrixI, this.tmpMatrixL, -depth);
               }
            }
         }

         if (contacts > 0) {
            nfo.inContact = true;
            if (tri.getSurfaceId() < nfo.surfaceId) {
               nfo.surfaceId = tri.getSurfaceId();
            }

            return true;
         } else {
            return false;
         }
      }
   }

   /**
    * Returns the live static-triangle list that addWall fills.
    */
   public final Vector getBodies() {
      return this.triangles;
   }

   /**
    * Two-sided probe-triangle contact: the center must be within the radius of the triangle's
    * plane on either side. Depth carries the side: radius 0.5 at distance 0.2 gives 0.3 along the
    * normal, and at −0.2 gives −0.3, pushing the other way. If the foot of the center falls inside
    * the triangle it is a face contact; otherwise the nearest edge point is tried.
    */
   private boolean resolveTriangleProbe(CollisionTriangle tri, Probe shape, float stiffness, float daming, float dampingTangent, ContactInfo nfo) {
      shape.copyPositionTo(this.tmpPosition);
      float radius = shape.getBoundingRadius();
      float distance;
      if (!((distance = tri.signedDistance(this.tmpPosition)) >= radius) && !(distance <= -radius)) {
         Vector3f normal = tri.getNormal();
         this.tmpVecA.setX(this.tmpPosition.getX() - distance * normal.getX());
         this.tmpVecA.setY(this.tmpPosition.getY() - distance * normal.getY());
         this.tmpVecA.setZ(this.tmpPosition.getZ() - distance * normal.getZ());
         float depth;
         if (distance > 0.0F) {
            depth = radius - distance;
         } else {
            depth = -radius - distance;
         }

         if (tri.projectsInside(this.tmpVecA)) {
            float force = depth * stiffness;
            nfo.force.addX(force * normal.getX());
            nfo.force.addY(force * normal.getY());
            nfo.force.addZ(force * normal.getZ());
            this.tmpVecC.setX(this.tmpVecA.getX() - this.tmpPosition.getX());
            this.tmpVecC.setY(this.tmpVecA.getY() - this.tmpPosition.getY());
            this.tmpVecC.setZ(this.tmpVecA.getZ() - this.tmpPosition.getZ());
            this.buildCouplingMatrices(dampingTangent, daming, normal, this.tmpVecC);
            this.accumulateInfo(nfo, this.massMatrix, this.tmpMatrixJ, this.tmpMatrixH, this.tmpMatrixK, this.tmpMatrixI, this.tmpMatrixL, depth);
            nfo.inContact = true;
            return true;
         } else if (tri.closestEdgePoint(this.tmpVecA, distance * distance, radius * radius, this.tmpVecB)) {
            this.tmpVecC.setX(this.tmpVecB.getX() - this.tmpPosition.getX());
            this.tmpVecC.setY(this.tmpVecB.getY() - this.tmpPosition.getY());
            this.tmpVecC.setZ(this.tmpVecB.getZ() - this.tmpPosition.getZ());
            float length;
            // A zero lever arm would divide by zero below, so that case returns no contact.
            if ((length = this.tmpVecC.length()) <= 0.0F) {
               return false;
            } else {
               float edgeDepth = radius - length;
               float force = edgeDepth * stiffness;
               nfo.force.addX(-force / length * this.tmpVecC.getX());
               nfo.force.addY(-force / length * this.tmpVecC.getY());
               nfo.force.addZ(-force / length * this.tmpVecC.getZ());
               this.buildCouplingMatrices(dampingTangent, daming, normal, this.tmpVecC);
               this.accumulateInfo(nfo, this.massMatrix, this.tmpMatrixJ, this.tmpMatrixH, this.tmpMatrixK, this.tmpMatrixI, this.tmpMatrixL, edgeDepth);
               nfo.inContact = true;
               return true;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Region gate: bounds hold min and max for x, y and z in pairs, widened by the body radius, and
    * an open bottom or top drops that y limit. Every triangle is then resolved, because |= on
    * booleans doesn't stop early.
    */
   private boolean resolveRegionBody(RopeState region, Transformable bodyObj, float stiffness, float daming, float dampingTangent, ContactInfo nfo) {
      bodyObj.copyPositionTo(this.tmpPosition);
      float radius = bodyObj.getBoundingRadius();
      region.getCenter(this.tmpVecA);
      float[] bounds = region.getBounds();
      if (this.tmpPosition.getX() + radius < bounds[0]) {
         return false;
      } else if (this.tmpPosition.getX() - radius > bounds[1]) {
         return false;
      } else if (!region.isOpenBelow() && this.tmpPosition.getY() + radius < bounds[2]) {
         return false;
      } else if (!region.isOpenAbove() && this.tmpPosition.getY() - radius > bounds[3]) {
         return false;
      } else if (this.tmpPosition.getZ() + radius < bounds[4]) {
         return false;
      } else if (this.tmpPosition.getZ() - radius > bounds[5]) {
         return false;
      } else {
         boolean touching = false;

         for(CollisionTriangle triangle : (List<CollisionTriangle>)region.getTriangles()) {
            touching |= this.resolveTriangleBody(triangle, bodyObj, stiffness, daming, dampingTangent, nfo);
         }

         return touching;
      }
   }

   /**
    * Same bounds gate for probes, followed by two-sided triangle contacts.
    */
   private boolean resolveRegionProbe(RopeState region, Probe shape, float stiffness, float daming, float dampingTangent, ContactInfo nfo) {
      shape.copyPositionTo(this.tmpPosition);
      float radius = shape.getBoundingRadius();
      region.getCenter(this.tmpVecA);
      float[] bounds = region.getBounds();
      if (this.tmpPosition.getX() + radius < bounds[0]) {
         return false;
      } else if (this.tmpPosition.getX() - radius > bounds[1]) {
         return false;
      } else if (!region.isOpenBelow() && this.tmpPosition.getY() + radius < bounds[2]) {
         return false;
      } else if (!region.isOpenAbove() && this.tmpPosition.getY() - radius > bounds[3]) {
         return false;
      } else if (this.tmpPosition.getZ() + radius < bounds[4]) {
         return false;
      } else if (this.tmpPosition.getZ() - radius > bounds[5]) {
         return false;
      } else {
         boolean touching = false;

         for(CollisionTriangle triangle : (List<CollisionTriangle>)region.getTriangles()) {
            touching |= this.resolveTriangleProbe(triangle, shape, stiffness, daming, dampingTangent, nfo);
         }

         return touching;
      }
   }

   /**
    * Probe against the height field: like a plane contact, but distance and normal come from
    * penetration, and depth is radius minus that distance.
    */
   private boolean resolveHeightProbe(HeightField hField, Probe shape, float stiffness, float daming, float dampingTangent, ContactInfo nfo) {
      shape.copyPositionTo(this.tmpPosition);
      float radius = shape.getBoundingRadius();
      float distance;
      if ((distance = hField.penetration(this.tmpPosition, this.tmpVecF)) >= radius) {
         return false;
      } else {
         this.tmpVecA.setX(this.tmpPosition.getX() - distance * this.tmpVecF.getX());
         this.tmpVecA.setY(this.tmpPosition.getY() - distance * this.tmpVecF.getY());
         this.tmpVecA.setZ(this.tmpPosition.getZ() - distance * this.tmpVecF.getZ());
         float depth = radius - distance;
         float force = depth * stiffness;
         nfo.force.addX(force * this.tmpVecF.getX());
         nfo.force.addY(force * this.tmpVecF.getY());
         nfo.force.addZ(force * this.tmpVecF.getZ());
         this.tmpVecC.setX(this.tmpVecA.getX() - this.tmpPosition.getX());
         this.tmpVecC.setY(this.tmpVecA.getY() - this.tmpPosition.getY());
         this.tmpVecC.setZ(this.tmpVecA.getZ() - this.tmpPosition.getZ());
         this.buildCouplingMatrices(dampingTangent, daming, this.tmpVecF, this.tmpVecC);
         this.accumulateInfo(nfo, this.massMatrix, this.tmpMatrixJ, this.tmpMatrixH, this.tmpMatrixK, this.tmpMatrixI, this.tmpMatrixL, depth);
         nfo.inContact = true;
         return true;
      }
   }

   /**
    * Shape against the height field. Penetration of the center is the coarse test and supplies the
    * force direction. setCell at the center then lets all eight corners be measured against that
    * one cell's plane, and corners below it add force and torque.
    */
   private boolean resolveHeightSphere(HeightField hField, RopeShape shape, float stiffness, float daming, float dampingTangent, ContactInfo nfo) {
      shape.copyPositionTo(this.tmpPosition);
      float radius = shape.getBoundingRadius();
      if (hField.penetration(this.tmpPosition, this.tmpVecF) >= radius) {
         return false;
      } else {
         shape.getCorners(this.spherePoints);
         int contacts = 0;
         hField.setCell(this.tmpPosition.getX(), this.tmpPosition.getZ());

         for(int cornerIndex = 0; cornerIndex < 8; ++cornerIndex) {
            float distance;
            if ((distance = hField.planeDistance(this.spherePoints[cornerIndex])) < 0.0F) {
               ++contacts;
               float force = -distance * stiffness;
               nfo.force.addX(force * this.tmpVecF.getX());
               nfo.force.addY(force * this.tmpVecF.getY());
               nfo.force.addZ(force * this.tmpVecF.getZ());
               this.tmpVecC.setX(this.spherePoints[cornerIndex].getX() - this.tmpPosition.getX());
               this.tmpVecC.setY(this.spherePoints[cornerIndex].getY() - this.tmpPosition.getY());
               this.tmpVecC.setZ(this.spherePoints[cornerIndex].getZ() - this.tmpPosition.getZ());
               nfo.torque.addX(force * (this.tmpVecC.getY() * this.tmpVecF.getZ() - this.tmpVecC.getZ() * this.tmpVecF.getY()));
               nfo.torque.addY(force * (this.tmpVecC.getZ() * this.tmpVecF.getX() - this.tmpVecC.getX() * this.tmpVecF.getZ()));
               nfo.torque.addZ(force * (this.tmpVecC.getX() * this.tmpVecF.getY() - this.tmpVecC.getY() * this.tmpVecF.getX()));
               this.buildCouplingMatrices(dampingTangent, daming, this.tmpVecF, this.tmpVecC);
               this.accumulateInfo(nfo, this.massMatrix, this.tmpMatrixJ, this.tmpMatrixH, this.tmpMatrixK, this.tmpMatrixI, this.tmpMatrixL, -distance);
            }
         }

         if (contacts == 0) {
            return false;
         } else {
            nfo.inContact = true;
            return true;
         }
      }
   }

   /**
    * Poly against the height field: a coarse test at the center, then every vertex is measured
    * against the plane of the center's cell and damped as in the plane case.
    */
   private boolean resolveHeightPoly(HeightField hField, PolyShape shape, float stiffness, float daming, float dampingTangent, ForceBuffer contactForce) {
      shape.copyPositionTo(this.tmpPosition);
      float radius = shape.getBoundingRadius();
      if (hField.penetration(this.tmpPosition, this.tmpVecF) >= radius) {
         return false;
      } else {
         Point3f[] vertices = shape.getVertices();
         Vector3f[] velocities = shape.getVelocities();
         int vertexCount = shape.getVertexCount();
         hField.setCell(this.tmpPosition.getX(), this.tmpPosition.getZ());
         boolean touching = false;

         for(int i = 0; i < vertexCount; ++i) {
            float distance = hField.planeDistance((Tuple3f)vertices[i]);
            float force = -distance * stiffness;
            if (distance < 0.0F) {
               touching = true;
               contactForce.neighbourForces[i].addX(force * this.tmpVecF.getX());
               contactForce.neighbourForces[i].addY(force * this.tmpVecF.getY());
               contactForce.neighbourForces[i].addZ(force * this.tmpVecF.getZ());
               float normalSpeed;
               if ((normalSpeed = this.tmpVecF.getX() * velocities[i].getX() + this.tmpVecF.getY() * velocities[i].getY() + this.tmpVecF.getZ() * velocities[i].getZ()) < 0.0F) {
                  contactForce.dampingForces[i].subX(daming * normalSpeed * this.tmpVecF.getX());
                  contactForce.dampingForces[i].subY(daming * normalSpeed * this.tmpVecF.getY());
                  contactForce.dampingForces[i].subZ(daming * normalSpeed * this.tmpVecF.getZ());
                  this.tmpVecA.setX(velocities[i].getX() - normalSpeed * this.tmpVecF.getX());
                  this.tmpVecA.setY(velocities[i].getY() - normalSpeed * this.tmpVecF.getY());
                  this.tmpVecA.setZ(velocities[i].getZ() - normalSpeed * this.tmpVecF.getZ());
                  contactForce.dampingForces[i].subX(dampingTangent * this.tmpVecA.getX());
                  contactForce.dampingForces[i].subY(dampingTangent * this.tmpVecA.getY());
                  contactForce.dampingForces[i].subZ(dampingTangent * this.tmpVecA.getZ());
               }
            }
         }

         contactForce.active |= touching;
         return touching;
      }
   }

   public final HeightField getHeightField() {
      return this.heightField;
   }

   /**
    * Wheel against a plane. Only the wheel position counts, without a radius, so contact starts
    * once it goes below the plane. Depth is −distance and the lever arm runs from the wheel's body
    * position. Plane friction scales the tilt factor and force/weight feeds springRatio. Returns
    * the depth, or 0 when the wheel is above.
    */
   private float resolvePlaneRope(Plane plane, ContactModel wheel, float stiffness, float daming, float dampingTangent, ContactInfo nfo) {
      wheel.copyPositionTo(this.tmpPosition);
      float distance;
      if ((distance = plane.distance(this.tmpPosition)) >= 0.0F) {
         return 0.0F;
      } else {
         Vector3f normal = plane.getNormal();
         this.tmpVecA.setX(this.tmpPosition.getX() - distance * normal.getX());
         this.tmpVecA.setY(this.tmpPosition.getY() - distance * normal.getY());
         this.tmpVecA.setZ(this.tmpPosition.getZ() - distance * normal.getZ());
         float depth = -distance;
         float force = depth * stiffness;
         nfo.force.addX(force * normal.getX());
         nfo.force.addY(force * normal.getY());
         nfo.force.addZ(force * normal.getZ());
         this.tmpVecC.setX(this.tmpVecA.getX() - wheel.getBody().getPosition2().getX());
         this.tmpVecC.setY(this.tmpVecA.getY() - wheel.getBody().getPosition2().getY());
         this.tmpVecC.setZ(this.tmpVecA.getZ() - wheel.getBody().getPosition2().getZ());
         nfo.torque.addX(force * (this.tmpVecC.getY() * normal.getZ() - this.tmpVecC.getZ() * normal.getY()));
         nfo.torque.addY(force * (this.tmpVecC.getZ() * normal.getX() - this.tmpVecC.getX() * normal.getZ()));
         nfo.torque.addZ(force * (this.tmpVecC.getX() * normal.getY() - this.tmpVecC.getY() * normal.getX()));
         this.buildRopeCoupling(wheel, dampingTangent * plane.getFriction(), daming, normal, this.tmpVecC, force / wheel.getWeight());
         this.accumulateInfo(nfo, this.massMatrix, this.tmpMatrixJ, this.tmpMatrixH, this.tmpMatrixK, this.tmpMatrixI, this.tmpMatrixL, depth);
         nfo.inContact = true;
         return depth;
      }
   }

   /**
    * Height-field wheel contact: the force acts along the field normal, but the torque is formed
    * with the world +Y axis instead of tmpVecF. Returns the depth, or 0 when the wheel is above.
    */
   private float resolveHeightRope(HeightField hField, ContactModel wheel, float stiffness, float daming, float dampingTangent, ContactInfo nfo) {
      wheel.copyPositionTo(this.tmpPosition);
      float distance;
      if ((distance = hField.penetration(this.tmpPosition, this.tmpVecF)) >= 0.0F) {
         return 0.0F;
      } else {
         this.tmpVecA.setX(this.tmpPosition.getX() - distance * this.tmpVecF.getX());
         this.tmpVecA.setY(this.tmpPosition.getY() - distance * this.tmpVecF.getY());
         this.tmpVecA.setZ(this.tmpPosition.getZ() - distance * this.tmpVecF.getZ());
         float depth = -distance;
         float force = depth * stiffness;
         nfo.force.addX(force * this.tmpVecF.getX());
         nfo.force.addY(force * this.tmpVecF.getY());
         nfo.force.addZ(force * this.tmpVecF.getZ());
         this.tmpVecC.setX(this.tmpVecA.getX() - wheel.getBody().getPosition2().getX());
         this.tmpVecC.setY(this.tmpVecA.getY() - wheel.getBody().getPosition2().getY());
         this.tmpVecC.setZ(this.tmpVecA.getZ() - wheel.getBody().getPosition2().getZ());
         nfo.torque.addX(force * (this.tmpVecC.getY() * Vector3f.POSITIVE_Y_AXIS.getZ() - this.tmpVecC.getZ() * Vector3f.POSITIVE_Y_AXIS.getY()));
         nfo.torque.addY(force * (this.tmpVecC.getZ() * Vector3f.POSITIVE_Y_AXIS.getX() - this.tmpVecC.getX() * Vector3f.POSITIVE_Y_AXIS.getZ()));
         nfo.torque.addZ(force * (this.tmpVecC.getX() * Vector3f.POSITIVE_Y_AXIS.getY() - this.tmpVecC.getY() * Vector3f.POSITIVE_Y_AXIS.getX()));
         this.buildRopeCoupling(wheel, dampingTangent * hField.getFriction(), daming, this.tmpVecF, this.tmpVecC, force / wheel.getWeight());
         this.accumulateInfo(nfo, this.massMatrix, this.tmpMatrixJ, this.tmpMatrixH, this.tmpMatrixK, this.tmpMatrixI, this.tmpMatrixL, depth);
         nfo.inContact = true;
         return depth;
      }
   }

   /**
    * Point-in-bounds gate with no radius, then the deepest triangle depth is returned. deepest
    * starts at 0, so negative returns from resolveTriangleRope never lower it.
    */
   private float resolveRegionRope(RopeState region, ContactModel wheel, float stiffness, float daming, float dampingTangent, ContactInfo nfo) {
      wheel.copyPositionTo(this.tmpPosition);
      region.getCenter(this.tmpVecA);
      float[] bounds = region.getBounds();
      if (this.tmpPosition.getX() < bounds[0]) {
         return 0.0F;
      } else if (this.tmpPosition.getX() > bounds[1]) {
         return 0.0F;
      } else if (!region.isOpenBelow() && this.tmpPosition.getY() < bounds[2]) {
         return 0.0F;
      } else if (!region.isOpenAbove() && this.tmpPosition.getY() > bounds[3]) {
         return 0.0F;
      } else if (this.tmpPosition.getZ() < bounds[4]) {
         return 0.0F;
      } else if (this.tmpPosition.getZ() > bounds[5]) {
         return 0.0F;
      } else {
         float deepest = 0.0F;

         for(CollisionTriangle triangle : (List<CollisionTriangle>)region.getTriangles()) {
            float depth;
            if ((depth = this.resolveTriangleRope(triangle, wheel, stiffness, daming, dampingTangent, nfo)) > deepest) {
               deepest = depth;
            }
         }

         return deepest;
      }
   }

   /**
    * Wheel-triangle contact. The wheel's contact point must be within its radius of the plane on
    * either side; the wheel position's signed distance is then used. A foot inside the triangle
    * adds force with depth = −distance and returns that depth. Otherwise the method returns
    * −depth, which equals the signed distance, and adds no force; step and resolveRegionRope still
    * read a positive value as contact.
    */
   private float resolveTriangleRope(CollisionTriangle tri, ContactModel wheel, float stiffness, float daming, float dampingTangent, ContactInfo nfo) {
      wheel.fillContactPoint(this.tmpTuple);
      float radius = wheel.getBoundingRadius();
      float contactDistance;
      if (!((contactDistance = tri.signedDistance(this.tmpTuple)) >= radius) && !(contactDistance <= -radius)) {
         wheel.copyPositionTo(this.tmpPosition);
         float distance = tri.signedDistance(this.tmpPosition);
         Vector3f normal = tri.getNormal();
         this.tmpVecA.setX(this.tmpPosition.getX() - distance * normal.getX());
         this.tmpVecA.setY(this.tmpPosition.getY() - distance * normal.getY());
         this.tmpVecA.setZ(this.tmpPosition.getZ() - distance * normal.getZ());
         float depth = -distance;
         if (tri.projectsInside(this.tmpVecA)) {
            float force = depth * stiffness;
            nfo.force.addX(force * normal.getX());
            nfo.force.addY(force * normal.getY());
            nfo.force.addZ(force * normal.getZ());
            this.tmpVecC.setX(this.tmpVecA.getX() - wheel.getBody().getPosition2().getX());
            this.tmpVecC.setY(this.tmpVecA.getY() - wheel.getBody().getPosition2().getY());
            this.tmpVecC.setZ(this.tmpVecA.getZ() - wheel.getBody().getPosition2().getZ());
            nfo.torque.addX(force * (this.tmpVecC.getY() * normal.getZ() - this.tmpVecC.getZ() * normal.getY()));
            nfo.torque.addY(force * (this.tmpVecC.getZ() * normal.getX() - this.tmpVecC.getX() * normal.getZ()));
            nfo.torque.addZ(force * (this.tmpVecC.getX() * normal.getY() - this.tmpVecC.getY() * normal.getX()));
            this.buildRopeCoupling(wheel, dampingTangent * tri.getFriction(), daming, normal, this.tmpVecC, force / wheel.getWeight());
            this.accumulateInfo(nfo, this.massMatrix, this.tmpMatrixJ, this.tmpMatrixH, this.tmpMatrixK, this.tmpMatrixI, this.tmpMatrixL, depth);
            nfo.inContact = true;
            return depth;
         } else {
            return -depth;
         }
      } else {
         return 0.0F;
      }
   }

   /**
    * Number of wheel models in contact, counted at the end of the last step.
    */
   public final int getIterationCount() {
      return this.iterationCount;
   }
}
