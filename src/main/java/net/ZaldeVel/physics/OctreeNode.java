/*
 * Holds one box of an octree and answers overlap queries by recursing from a node into its eight
 * children, handing the whole item list of each leaf that passes its test to a ContactBuffer.
 * Every query except queryPoint carries the box's eight corner points downward. A node with
 * useCorners set swaps in its own corners, which updateCorners rebuilds from sourceCorners through
 * the PhysicsBody transformer, and an inner node splits its corners into a 3 by 3 by 3 grid with
 * computeMidpoints so each child receives the corners of its octant. queryPoint instead compares
 * against the min and max bounds stored in each node. setTransformer and setSourceCorners must
 * come before updateCorners, which must come before corner-based queries on nodes with useCorners.
 */
package net.ZaldeVel.physics;

import java.util.Vector;

import net.ZaldeVel.geometry.kernel.CollisionTriangle;
import net.ZaldeVel.geometry.kernel.ContactBuffer;
import net.ZaldeVel.geometry.kernel.HeightField;
import net.ZaldeVel.geometry.kernel.Plane;
import net.ZaldeVel.geometry.kernel.RopeShape;
import net.ZaldeVel.math.GeometryMath;

import org.openmali.FastMath;
import org.openmali.vecmath2.Point3f;

/** 
 * This class represents a node in the Octree. 
 */
public final class OctreeNode {
  
  /** Bounds of the node */
  private float minX, maxX, minY, maxY, minZ, maxZ, halfDiagonal;
  
  /** 
   * Indicates if the queries must use the corners stored in this node
   * (transformed by the transformer) instead of the corners that are passed
   * down by the parent node.
   */
  private boolean useCorners;
  
  /** The object that performs the transformations for us.  */
  private PhysicsBody transformer;
  
  /** Is the node a leaf? */
  private boolean leaf;
  
  /** Children of this node. */
  private OctreeNode[] children;
  
  /** Items stored in this node. */
  private Vector items;
  
  /** Transformed corners, source corners and the 27 subdivision points */
  private Point3f[] corners, sourceCorners, midpoints;
  
  /**
   * Being static, this one set of eight points is shared by every node. queryVisible and
   * queryProjected write a useCorners node's corners into it, converted into the query shape's
   * local space, and then use these points as that node's corners. Its contents therefore hold
   * only until the next useCorners node is visited by either query.
   */
  private static Point3f[] tempCorners = {
    new Point3f(),
    new Point3f(),
    new Point3f(),
    new Point3f(),
    new Point3f(),
    new Point3f(),
    new Point3f(),
    new Point3f()
  
  }; 
  
  /**
   * Per-node flags, indexed like the corner arguments, recording which of the eight corners
   * queryVisible counts as inside the boundary; every queryVisible call that gets past the early
   * rejections fills them before reading them.
   */
  private boolean[] cornerInside;
  /**
   * Containment flags for the 27 grid points, laid out like midpoints. The eight corner slots are
   * copied from cornerInside and the other 19 are tested against the boundary; each child then
   * receives its own eight entries as arguments, so it does not repeat those tests.
   */
  private boolean[] midpointInside = new boolean[27];
  
  /** 
   * Builds a new node 
   */
  public OctreeNode(boolean useCorners, 
                    float minX, float maxX,
		                float minY, float maxY,
		                float minZ, float maxZ) {
    // The constructor leaves leaf false and children as eight empty slots. Because the non-leaf
    // branch of every query calls all eight children, setChildren or setLeaf(true) must run before
    // a query reaches this node.
    this.cornerInside = new boolean[8];
    this.useCorners = useCorners;
    this.minX = minX;
    this.maxX = maxX;
    this.minY = minY;
    this.maxY = maxY;
    this.minZ = minZ;
    this.maxZ = maxZ;
    // Half the length of the box diagonal taken from the given bounds. For bounds 0 to 4, 0 to 4
    // and 0 to 2 the diagonal is sqrt(16 + 16 + 4) = 6, so halfDiagonal is 3; queryVisible uses it
    // as the radius of a sphere around the box.
    halfDiagonal = 0.5f * FastMath.sqrt((maxX - minX) * (maxX - minX) + 
                                     (maxY - minY) * (maxY - minY) +
                                     (maxZ - minZ) * (maxZ - minZ));
    // The corners are allocated once here so that updateCorners can write into the same eight
    // points on every call instead of creating new ones.
    corners = new Point3f[8];
    for (int i = 0; i < corners.length; i++)
      corners[i] = new Point3f();
    children = new OctreeNode[8];
    items = new Vector();
    // The grid is created lazily by the first computeMidpoints call, so leaves, which never
    // subdivide, do not allocate it.
    midpoints = null;
  }
  
  /**
   * Keeps the given array itself. The queries index entries 0 to 7 in the octant order laid out by
   * computeMidpoints, so a node that is not a leaf needs eight non-null children here.
   */
  public final void setChildren(OctreeNode[] children) {
    this.children = children;
  }
  
  /**
   * When a query reaches a leaf, the whole list is handed to ContactBuffer.add. With an empty list
   * every query returns from that leaf at once.
   */
  public final void setItems(Vector items) {
    this.items = items;
  }

  /**
   * Leaf status decides whether a query that gets past a node's tests adds the items or recurses
   * into the children.
   */
  public final void setLeaf(boolean isLeaf) {
    this.leaf = isLeaf;
  }

  /**
   * The array is kept by reference and read by updateCorners at indices 0 to 7, so it must hold
   * eight points in the same corner order as the query arguments.
   */
  public final void setSourceCorners(Point3f[] sourceCorners) {
    this.sourceCorners = sourceCorners;
  }
  
  /** 
   * Updates the corners from the source corners using the transformer.
   */
  public final void updateCorners() {
    // Needs setTransformer and setSourceCorners first. Queries on a node with useCorners read
    // corners directly, so they see whatever the last call here produced.
    for (int i = 0; i < 8; i++) {
      transformer.localToWorld(corners[i], sourceCorners[i]);
    }
  }
  
  /**
   * Fills a 3 by 3 by 3 grid spanning the box, where grid index i + 3j + 9k has i, j and k from 0
   * to 2 stepping along the p0-p1, p0-p2 and p0-p4 edges. Corner k lands at 2*(k&1) + 6*((k>>1)&1)
   * + 18*((k>>2)&1), so p3 goes to 2 + 6 = 8 and p7 goes to 26. The grid is rebuilt on every call.
   */
  private void computeMidpoints(Point3f p0, 
                                Point3f p1,
                                Point3f p2,
                                Point3f p3,
                                Point3f p4,
                                Point3f p5,
                                Point3f p6,
                                Point3f p7) {
    // The 19 non-corner slots are allocated once and then overwritten in place. The corner slots
    // stay null here because the references assigned below replace them on each call.
    if (midpoints == null) {
      midpoints = new Point3f[27];
      midpoints[1] = new Point3f();
      midpoints[3] = new Point3f();
      midpoints[4] = new Point3f();
      midpoints[5] = new Point3f();
      midpoints[7] = new Point3f();
      midpoints[9] = new Point3f();
      midpoints[10] = new Point3f();
      midpoints[11] = new Point3f();
      midpoints[12] = new Point3f();
      midpoints[13] = new Point3f();
      midpoints[14] = new Point3f();
      midpoints[15] = new Point3f();
      midpoints[16] = new Point3f();
      midpoints[17] = new Point3f();
      midpoints[19] = new Point3f();
      midpoints[21] = new Point3f();
      midpoints[22] = new Point3f();
      midpoints[23] = new Point3f();
      midpoints[25] = new Point3f();
    }
    
    // The corner slots hold the caller's point objects, not copies, so later changes to those
    // points show up in the grid.
    midpoints[0] = p0;
    midpoints[2] = p1;
    midpoints[6] = p2;
    midpoints[8] = p3;
    midpoints[18] = p4;
    midpoints[20] = p5;
    midpoints[24] = p6;
    midpoints[26] = p7;
    
    // An edge centre is the midpoint of the two corners it joins; for example slot 1 (i = 1, j =
    // 0, k = 0) lies halfway between p0 and p1.
    GeometryMath.midpoint(midpoints[1], p0, p1);
    GeometryMath.midpoint(midpoints[3], p0, p2);
    // A face centre such as slot 4 (i = 1, j = 1, k = 0) is the midpoint of a face diagonal, here
    // p0 to p3. On a box, or any face that is a parallelogram, this is the same point as the mean
    // of the face's four corners.
    GeometryMath.midpoint(midpoints[4], p0, p3);
    GeometryMath.midpoint(midpoints[5], p1, p3);
    GeometryMath.midpoint(midpoints[7], p2, p3);
    GeometryMath.midpoint(midpoints[9], p0, p4);
    GeometryMath.midpoint(midpoints[10], p0, p5);
    GeometryMath.midpoint(midpoints[11], p1, p5);
    GeometryMath.midpoint(midpoints[12], p0, p6);
    // Slot 13, the cell centre, is the midpoint of the main diagonal p0 to p7, and each of the
    // eight children receives it as one of its corners.
    GeometryMath.midpoint(midpoints[13], p0, p7);
    GeometryMath.midpoint(midpoints[14], p1, p7);
    GeometryMath.midpoint(midpoints[15], p2, p6);
    GeometryMath.midpoint(midpoints[16], p2, p7);
    GeometryMath.midpoint(midpoints[17], p3, p7);
    GeometryMath.midpoint(midpoints[19], p4, p5);
    GeometryMath.midpoint(midpoints[21], p4, p6);
    GeometryMath.midpoint(midpoints[22], p4, p7);
    GeometryMath.midpoint(midpoints[23], p5, p7);
    GeometryMath.midpoint(midpoints[25], p6, p7); 
  }
  
  /**
   * Of the methods here, only updateCorners reads the transformer; the queries use the corners it
   * has already produced.
   */
  public final void setTransformer(PhysicsBody transformer) {
    this.transformer = transformer;
  }
  
  /**
   * Returns the lower Y bound given to the constructor; no method here changes it.
   */
  public final float getMinY() {
    return minY;
  }
  
  // *********************************************************************
  // Queries
  // *********************************************************************
  
  /**
   * Recurses through the child nodes and collects the items of the leaves
   * whose box has a corner inside the given shape.
   * 
   * @param hp The shape to test.
   * @param result This list will hold the items of the matching leaves
   */
  public final void queryFrustum(HeightField hp,
                                    ContactBuffer result,
                                    Point3f p0, 
                                    Point3f p1, 
                                    Point3f p2,
                                    Point3f p3, 
                                    Point3f p4, 
                                    Point3f p5,
                                    Point3f p6, 
                                    Point3f p7) {
    // A node with its own corners ignores the eight points passed by its parent and uses those
    // last written by updateCorners. The passed points are used only when useCorners is false.
    if (useCorners) {
      p0 = corners[0];
      p1 = corners[1];
      p2 = corners[2];
      p3 = corners[3];
      p4 = corners[4];
      p5 = corners[5];
      p6 = corners[6];
      p7 = corners[7];          
    }
    
    // An empty leaf can add nothing, so it returns before the shape is asked about its corners.
    if (leaf && items.size() == 0)
      return;
    
    // The shape receives all eight corners before any containment test is made.
    hp.boundCorners(p0, p1, p2, p3, p4, p5, p6, p7);
      
    // The loop body runs at most once. It breaks out when any corner is contained and otherwise
    // returns, so it acts as a single if. Only the eight corner points are tested, so a node goes
    // on only when at least one of them lies inside the shape.
    for (int i = 0; i < 8; i++) {
      if (hp.containsPoint(p0) ||
          hp.containsPoint(p1) ||
	        hp.containsPoint(p2) ||
	        hp.containsPoint(p3) ||
	        hp.containsPoint(p4) ||
	        hp.containsPoint(p5) ||
	        hp.containsPoint(p6) ||
	        hp.containsPoint(p7))
	      break;
      
      // No corner is inside, if we reach here
      return;
    }
    
    // A reached leaf adds its whole item list; the items are not tested one by one.
    if (leaf) {
      result.add(items);
    }
    else { 
      // The grid is built from the corners used at this level, stored or passed in. Child k's
      // corner j is grid index b(k) + b(j), where b(n) = (n&1) + 3*((n>>1)&1) + 9*((n>>2)&1). For
      // example child 3 starts at 4 and gets 4, 5, 7, 8, 13, 14, 16 and 17.
      computeMidpoints(p0, p1, p2, p3, p4, p5, p6, p7);
      
      // Each child builds its own grid in its own midpoints array, so the points of this node's
      // grid passed here stay unchanged while the child recurses.
      children[0].queryFrustum(hp, result, 
                               midpoints[0], 
                               midpoints[1], 
                               midpoints[3], 
                               midpoints[4], 
                               midpoints[9], 
                               midpoints[10], 
                               midpoints[12], 
                               midpoints[13]);

      children[1].queryFrustum(hp, result,
                               midpoints[1],
                               midpoints[2],
                               midpoints[4],
                               midpoints[5],
                               midpoints[10],
                               midpoints[11],
                               midpoints[13],
                               midpoints[14]);

      children[2].queryFrustum(hp, result,
      	                       midpoints[3],
      	                       midpoints[4],
      	                       midpoints[6],
      	                       midpoints[7],
      	                       midpoints[12],
      	                       midpoints[13],
      	                       midpoints[15],
      	                       midpoints[16]);

      children[3].queryFrustum(hp, result,
                               midpoints[4],
                               midpoints[5],
                               midpoints[7],
                               midpoints[8],
                               midpoints[13],
                               midpoints[14],
                               midpoints[16],
                               midpoints[17]);

      children[4].queryFrustum(hp, result,
      	                       midpoints[9],
                               midpoints[10],
                               midpoints[12],
                               midpoints[13],
                               midpoints[18],
                               midpoints[19],
                               midpoints[21],
                               midpoints[22]);

      children[5].queryFrustum(hp, result,
                               midpoints[10],
                               midpoints[11],
                               midpoints[13],
                               midpoints[14],
                               midpoints[19],
                               midpoints[20],
                               midpoints[22],
                               midpoints[23]);

      children[6].queryFrustum(hp, result,
      	                       midpoints[12],
      	                       midpoints[13],
                               midpoints[15],
                               midpoints[16],
                               midpoints[21],
                               midpoints[22],
                               midpoints[24],
                               midpoints[25]);

      children[7].queryFrustum(hp, result,
                               midpoints[13],
                               midpoints[14],
                               midpoints[16],
                               midpoints[17],
                               midpoints[22],
                               midpoints[23],
                               midpoints[25],
      	                       midpoints[26]);
    }
  }
  
   /**
   * Tests the plane against the AABB that represents this node. If some
   * corner of the AABB lies in the negative side of the plane, then we
   * recursively test the children. All objects inside a reached leaf node
   * are added to the result list.
   * 
   * @param hp The plane to test
   * @param result This list will hold objects that intersect the plane or lie
   * in the negative side of the plane.
   */
  public final void queryPlane(Plane hp,
                               ContactBuffer result,
                               Point3f p0, 
                               Point3f p1, 
                               Point3f p2,
 	                             Point3f p3,
 	                             Point3f p4, 
 	                             Point3f p5, 
 	                             Point3f p6, 
 	                             Point3f p7) {    
    // As in queryFrustum, the stored corners replace the passed ones when useCorners is set.
    if (useCorners) {
      p0 = corners[0];
      p1 = corners[1];
      p2 = corners[2];
      p3 = corners[3];
      p4 = corners[4];
      p5 = corners[5];
      p6 = corners[6];
      p7 = corners[7];
    }
    
    // An empty leaf returns before any plane distance is computed.
    if (leaf && items.size() == 0)
      return;
	                               
    // Only a strictly negative distance counts. A box whose corners all lie on or in front of the
    // plane, for example at distances 0 and 0.5, is pruned together with everything below it. The
    // loop runs at most once, either breaking or returning.
    for (int i = 0; i < 8; i++) {
      if (hp.distance(p0) < 0.0f ||
          hp.distance(p1) < 0.0f ||
	        hp.distance(p2) < 0.0f ||
	        hp.distance(p3) < 0.0f ||
        	hp.distance(p4) < 0.0f ||
          hp.distance(p5) < 0.0f ||
          hp.distance(p6) < 0.0f ||
	        hp.distance(p7) < 0.0f) 
  	    break;
      
      return;
    }
          
    // A leaf with any corner behind the plane adds its whole item list.
    if (leaf) { // Some part of the AABB is in the negative side
        result.add(items);
      }
      else { 
        // The children receive their octants of the grid in the same order as in queryFrustum.
        computeMidpoints(p0, p1, p2, p3, p4, p5, p6, p7);
        
        children[0].queryPlane(hp, result, 
                               midpoints[0], 
                               midpoints[1], 
                               midpoints[3], 
                               midpoints[4], 
                               midpoints[9], 
                               midpoints[10], 
                               midpoints[12], 
                               midpoints[13]);

        children[1].queryPlane(hp, result,
                               midpoints[1],
                               midpoints[2],
                               midpoints[4],
                               midpoints[5],
                               midpoints[10],
                               midpoints[11],
                               midpoints[13],
                               midpoints[14]);

        children[2].queryPlane(hp, result,
        	                       midpoints[3],
        	                       midpoints[4],
        	                       midpoints[6],
        	                       midpoints[7],
        	                       midpoints[12],
        	                       midpoints[13],
        	                       midpoints[15],
        	                       midpoints[16]);

        children[3].queryPlane(hp, result,
                               midpoints[4],
                               midpoints[5],
                               midpoints[7],
                               midpoints[8],
                               midpoints[13],
                               midpoints[14],
                               midpoints[16],
                               midpoints[17]);

        children[4].queryPlane(hp, result,
        	                       midpoints[9],
                               midpoints[10],
                               midpoints[12],
                               midpoints[13],
                               midpoints[18],
                               midpoints[19],
                               midpoints[21],
                               midpoints[22]);

        children[5].queryPlane(hp, result,
                               midpoints[10],
                               midpoints[11],
                               midpoints[13],
                               midpoints[14],
                               midpoints[19],
                               midpoints[20],
                               midpoints[22],
                               midpoints[23]);

        children[6].queryPlane(hp, result,
        	                       midpoints[12],
        	                       midpoints[13],
                               midpoints[15],
                               midpoints[16],
                               midpoints[21],
                               midpoints[22],
                               midpoints[24],
                               midpoints[25]);

        children[7].queryPlane(hp, result,
                               midpoints[13],
                               midpoints[14],
                               midpoints[16],
                               midpoints[17],
                               midpoints[22],
                               midpoints[23],
                               midpoints[25],
        	                       midpoints[26]);
      }
  }
  
  /**
   * Tests the point (x, y, z) with reach r against this node's stored min and max bounds, grown by
   * r on each side; corners and the transformer play no part. With x bounds 0 to 10 and r = 1, x =
   * 10.5 passes and x = 11.5 is rejected. The grown box includes its corner regions, so it can
   * admit points farther than r from the box.
   */
  public final void queryPoint(float x, 
                               float y, 
                               float z,
                               float r,
                               ContactBuffer result) {
    
    // An empty leaf returns before the bounds are compared.
    if (leaf && items.size() == 0)
      return;

    // Each axis is checked on both sides, and any single comparison that fails rejects the node
    // with all its children.
    if(y > (maxY + r) || 
       y < (minY - r) || 
       x > (maxX + r) || 
       x < (minX - r) || 
       z > (maxZ + r) || 
       z < (minZ - r))
      return;
    
    // An inner node asks all eight children, and each one tests its own stored bounds. No grid is
    // needed here because every node keeps its own bounds.
    if (!leaf) {
      for(int i = 0; i < 8; i++) {
        children[i].queryPoint(x, y, z, r, result);
      }
    }
    else {   
      result.add(items);
    }
  }

   /**
   * Searches recursively for the items of the leaves that touch the given
   * boundary.
   */
  public final void queryVisible(RopeShape boundary, 
                                 ContactBuffer result,
                                 Point3f d0,
                                 Point3f d1,
                                 Point3f d2,
                                 Point3f d3,
                                 Point3f d4,
                                 Point3f d5,
                                 Point3f d6,
                                 Point3f d7,
                                 boolean containsP0,
                                 boolean containsP1,
                                 boolean containsP2,
                                 boolean containsP3,
                                 boolean containsP4,
                                 boolean containsP5,
                                 boolean containsP6,
                                 boolean containsP7) {
    /**
     * When using the stored corners, transform them into the boundary's
     * local space
     */
    if (useCorners) {
      // Stored corners are world points, so each one is converted into the boundary's local space
      // in the static tempCorners before use. Passed corners are used as they are, since they come
      // from the parent's grid, which is built from local points.
      for (int i = 0; i < 8; i++)
        boundary.worldToLocalPoint(tempCorners[i], corners[i]); 
      d0 = tempCorners[0];
      d1 = tempCorners[1];
      d2 = tempCorners[2];
      d3 = tempCorners[3];
      d4 = tempCorners[4];
      d5 = tempCorners[5];
      d6 = tempCorners[6];
      d7 = tempCorners[7];
    }
        
    // An empty leaf returns before the sphere test and the containment tests.
    if (leaf && items.size() == 0)
      return;
  
    // Reject the node if its bounding sphere is out of reach of the boundary
    final float cx = 0.5f * (d7.getX() + d0.getX());
    // The box centre is taken as the midpoint of opposite corners d0 and d7 in the boundary's
    // local space, so its length below is the distance from the local origin.
    final float cy = 0.5f * (d7.getY() + d0.getY());
    final float cz = 0.5f * (d7.getZ() + d0.getZ());
    
    float dist = 0;
    // The node is dropped when that distance exceeds the boundary's bounding radius plus
    // halfDiagonal. For a 2 by 2 by 2 node halfDiagonal is about 1.732; with a radius of 5, a
    // centre at distance 7 is rejected (7 > 6.732) while one at 6.5 goes on.
    if ((dist = FastMath.sqrt(cx * cx + cy * cy + cz * cz)) >
        boundary.getBoundingRadius() + halfDiagonal)
      return;
    
    // Test for the corners to see if they are inside
    if (useCorners) {
      // A node with its own corners tests containment here, because flags passed down by a parent
      // were computed for the parent's grid points, not for these corners.
      cornerInside[0] = boundary.contains(d0);
      cornerInside[1] = boundary.contains(d1);
      cornerInside[2] = boundary.contains(d2);
      cornerInside[3] = boundary.contains(d3);
      cornerInside[4] = boundary.contains(d4);
      cornerInside[5] = boundary.contains(d5);
      cornerInside[6] = boundary.contains(d6);
      cornerInside[7] = boundary.contains(d7);
    }
    else {
      // Otherwise the parent's results are reused; they match because the passed corners are the
      // same grid points those flags were computed for.
      cornerInside[0] = containsP0;
      cornerInside[1] = containsP1;
      cornerInside[2] = containsP2;
      cornerInside[3] = containsP3;
      cornerInside[4] = containsP4;
      cornerInside[5] = containsP5;
      cornerInside[6] = containsP6;
      cornerInside[7] = containsP7;
    }
    
    // Counts how many of the eight corner flags are set; only whether the count is above zero is
    // used below.
    int count = 0;
    for (int i = 0; i < cornerInside.length; i++)
      if (cornerInside[i])
        count++;
    
    // A corner inside the boundary settles the hit without calling hitTest. Only when no corner is
    // inside does the boundary test the box as a whole.
    boolean aabbCollidesWithRope = false;
    if (count > 0)
      aabbCollidesWithRope = true;
    else
      aabbCollidesWithRope = boundary.hitTest(d0, d1, d2, d3, d4, d5, d6);
    
    // When neither test finds a hit, the else branch returns and no child is visited.
    if (aabbCollidesWithRope) {
      if (leaf) {
        result.add(items);
      }
      else {  
        // The grid corners are this node's d0 to d7, so their flags can be copied rather than
        // tested again.
        computeMidpoints(d0, d1, d2, d3, d4, d5, d6, d7);
        
        // Test the subdivision points for collision. 
        midpointInside[0] = cornerInside[0];
        midpointInside[2] = cornerInside[1];
        midpointInside[6] = cornerInside[2];
        midpointInside[8] = cornerInside[3];
        midpointInside[18] = cornerInside[4];
        midpointInside[20] = cornerInside[5];
        midpointInside[24] = cornerInside[6];
        midpointInside[26] = cornerInside[7];
        // The 19 non-corner grid points are each tested once here and then shared. The centre,
        // slot 13, is a corner of all eight children, which read its flag instead of testing it
        // eight times.
        midpointInside[1] = boundary.contains(midpoints[1]);
        midpointInside[3] = boundary.contains(midpoints[3]);
        midpointInside[4] = boundary.contains(midpoints[4]);
        midpointInside[5] = boundary.contains(midpoints[5]);
        midpointInside[7] = boundary.contains(midpoints[7]);
        midpointInside[9] = boundary.contains(midpoints[9]);
        midpointInside[10] = boundary.contains(midpoints[10]);
        midpointInside[11] = boundary.contains(midpoints[11]);
        midpointInside[12] = boundary.contains(midpoints[12]);
        midpointInside[13] = boundary.contains(midpoints[13]);
        midpointInside[14] = boundary.contains(midpoints[14]);
        midpointInside[15] = boundary.contains(midpoints[15]);
        midpointInside[16] = boundary.contains(midpoints[16]);
        midpointInside[17] = boundary.contains(midpoints[17]);
        midpointInside[19] = boundary.contains(midpoints[19]);
        midpointInside[21] = boundary.contains(midpoints[21]);
        midpointInside[22] = boundary.contains(midpoints[22]);
        midpointInside[23] = boundary.contains(midpoints[23]);
        midpointInside[25] = boundary.contains(midpoints[25]);

        // Each child receives its octant's eight grid points together with the matching eight
        // flags, in the same order as the points.
        children[0].queryVisible(boundary, result, 
                                 midpoints[0], 
                                 midpoints[1], 
                                 midpoints[3], 
                                 midpoints[4], 
                                 midpoints[9], 
                                 midpoints[10], 
                                 midpoints[12], 
                                 midpoints[13],
                                 midpointInside[0],
                                 midpointInside[1],
                                 midpointInside[3],
                                 midpointInside[4],
                                 midpointInside[9],
                                 midpointInside[10],
                                 midpointInside[12],
                                 midpointInside[13]);


        children[1].queryVisible(boundary, result,
                                 midpoints[1],
                                 midpoints[2],
                                 midpoints[4],
                                 midpoints[5],
                                 midpoints[10],
                                 midpoints[11],
                                 midpoints[13],
                                 midpoints[14],
                                 midpointInside[1],
                                 midpointInside[2],
                                 midpointInside[4],
                                 midpointInside[5],
                                 midpointInside[10],
                                 midpointInside[11],
                                 midpointInside[13],
                                 midpointInside[14]);

        children[2].queryVisible(boundary, result,
                                 midpoints[3],
                                 midpoints[4],
                                 midpoints[6],
                                 midpoints[7],
                                 midpoints[12],
                                 midpoints[13],
                                 midpoints[15],
                                 midpoints[16],
                                 midpointInside[3],
                                 midpointInside[4],
                                 midpointInside[6],
                                 midpointInside[7],
                                 midpointInside[12],
                                 midpointInside[13],
                                 midpointInside[15],
                                 midpointInside[16]);


        children[3].queryVisible(boundary, result,
                                 midpoints[4],
                                 midpoints[5],
                                 midpoints[7],
                                 midpoints[8],
                                 midpoints[13],
                                 midpoints[14],
                                 midpoints[16],
                                 midpoints[17],
                                 midpointInside[4],
                                 midpointInside[5],
                                 midpointInside[7],
                                 midpointInside[8],
                                 midpointInside[13],
                                 midpointInside[14],
                                 midpointInside[16],
                                 midpointInside[17]);

        children[4].queryVisible(boundary, result,
                                 midpoints[9],
                                 midpoints[10],
                                 midpoints[12],
                                 midpoints[13],
                                 midpoints[18],
                                 midpoints[19],
                                 midpoints[21],
                                 midpoints[22],
                                 midpointInside[9],
                                 midpointInside[10],
                                 midpointInside[12],
                                 midpointInside[13],
                                 midpointInside[18],
                                 midpointInside[19],
                                 midpointInside[21],
                                 midpointInside[22]);

        children[5].queryVisible(boundary, result,
                                 midpoints[10],
                                 midpoints[11],
                                 midpoints[13],
                                 midpoints[14],
                                 midpoints[19],
                                 midpoints[20],
                                 midpoints[22],
                                 midpoints[23],
                                 midpointInside[10],
                                 midpointInside[11],
                                 midpointInside[13],
                                 midpointInside[14],
                                 midpointInside[19],
                                 midpointInside[20],
                                 midpointInside[22],
                                 midpointInside[23]);

        children[6].queryVisible(boundary, result,
                                 midpoints[12],
                                 midpoints[13],
                                 midpoints[15],
                                 midpoints[16],
                                 midpoints[21],
                                 midpoints[22],
                                 midpoints[24],
                                 midpoints[25],
                                 midpointInside[12],
                                 midpointInside[13],
                                 midpointInside[15],
                                 midpointInside[16],
                                 midpointInside[21],
                                 midpointInside[22],
                                 midpointInside[24],
                                 midpointInside[25]);


        children[7].queryVisible(boundary, result,
                                 midpoints[13],
                                 midpoints[14],
                                 midpoints[16],
                                 midpoints[17],
                                 midpoints[22],
                                 midpoints[23],
                                 midpoints[25],
                                 midpoints[26],
                                 midpointInside[13],
                                 midpointInside[14],
                                 midpointInside[16],
                                 midpointInside[17],
                                 midpointInside[22],
                                 midpointInside[23],
                                 midpointInside[25],
                                 midpointInside[26]);
      }
    }
    else
      return;    
  }
  
  /**
   * Tests the box against a region in the triangle's local space bounded by 0 and 1 on X and Y and
   * by -zBound and 0 on Z, one axis at a time. An axis rejects the box when all eight corners lie
   * beyond the same bound. Passing all three axes finds no separating local axis but does not
   * prove an overlap.
   */
  public final void queryProjected(CollisionTriangle projectedTriangle,
                                      ContactBuffer result,
                                      Point3f d0,
                                      Point3f d1,
                                      Point3f d2,
                                      Point3f d3,
                                      Point3f d4,
                                      Point3f d5, 
                                      Point3f d6,
                                      Point3f d7) {
    /**
     * When using the stored corners, transform them into the triangle's
     * local space
     */
    if (useCorners) {
      // Stored world corners are converted into the triangle's local space through the static
      // tempCorners; passed corners already come from the parent's local grid.
      for (int i = 0; i < 8; i++)
        projectedTriangle.worldToLocalPoint(tempCorners[i], corners[i]); 
      d0 = tempCorners[0];
      d1 = tempCorners[1];
      d2 = tempCorners[2];
      d3 = tempCorners[3];
      d4 = tempCorners[4];
      d5 = tempCorners[5];
      d6 = tempCorners[6];
      d7 = tempCorners[7];
    }
        
    // An empty leaf returns before any axis is tested.
    if (leaf && items.size() == 0)
      return;
    
    // *********** AABB against triangle extrusion test ***************** 
    int insidePCs = 0;
    // insidePCs counts corners at or below an axis's upper bound and outsidePCs counts corners at
    // or above its lower bound. A zero in either count means every corner lies beyond one bound.
    int outsidePCs = 0;
    
    // Z range: between -zBound and 0
    float distance = -projectedTriangle.getZBound();
    // With a zBound of 2, distance is -2. Corners all at z = 0.5 give insidePCs = 0, and corners
    // all at z = -3 give outsidePCs = 0, so both boxes are rejected. Corners spread from -3 to 0.5
    // give two nonzero counts, and the test goes on to X.
    if (d0.getZ() <= 0.0f) { insidePCs++; }
    if (d1.getZ() <= 0.0f) { insidePCs++; }
    if (d2.getZ() <= 0.0f) { insidePCs++; }
    if (d3.getZ() <= 0.0f) { insidePCs++; }
    if (d4.getZ() <= 0.0f) { insidePCs++; }
    if (d5.getZ() <= 0.0f) { insidePCs++; }
    if (d6.getZ() <= 0.0f) { insidePCs++; }
    if (d7.getZ() <= 0.0f) { insidePCs++; }
    
    if (d0.getZ() >= distance) { outsidePCs++; }
    if (d1.getZ() >= distance) { outsidePCs++; }
    if (d2.getZ() >= distance) { outsidePCs++; }
    if (d3.getZ() >= distance) { outsidePCs++; }
    if (d4.getZ() >= distance) { outsidePCs++; }
    if (d5.getZ() >= distance) { outsidePCs++; }
    if (d6.getZ() >= distance) { outsidePCs++; }
    if (d7.getZ() >= distance) { outsidePCs++; }
        
    // Rejects the node and everything below it when all corners are on one side of the Z range.
    if (insidePCs == 0 || outsidePCs == 0) {
      return;
    }
    
    // X range: between 0 and 1
    insidePCs = 0;
    // Both counters are reset before X, so the Z results do not carry over into this axis.
    outsidePCs = 0;
    
    if (d0.getX() <= 1.0f) { insidePCs++; }
    if (d1.getX() <= 1.0f) { insidePCs++; }
    if (d2.getX() <= 1.0f) { insidePCs++; }
    if (d3.getX() <= 1.0f) { insidePCs++; }
    if (d4.getX() <= 1.0f) { insidePCs++; }
    if (d5.getX() <= 1.0f) { insidePCs++; }
    if (d6.getX() <= 1.0f) { insidePCs++; }
    if (d7.getX() <= 1.0f) { insidePCs++; }
    
    if (d0.getX() >= 0.0f) { outsidePCs++; }
    if (d1.getX() >= 0.0f) { outsidePCs++; }
    if (d2.getX() >= 0.0f) { outsidePCs++; }
    if (d3.getX() >= 0.0f) { outsidePCs++; }
    if (d4.getX() >= 0.0f) { outsidePCs++; }
    if (d5.getX() >= 0.0f) { outsidePCs++; }
    if (d6.getX() >= 0.0f) { outsidePCs++; }
    if (d7.getX() >= 0.0f) { outsidePCs++; }    
    
    // A box with every corner at x = 1.5 has insidePCs = 0 and is rejected here; one with every
    // corner at x = -0.2 has outsidePCs = 0 and is rejected too.
    if (insidePCs == 0 || outsidePCs == 0) {
      return;
    }
  
    // Y range: between 0 and 1
    insidePCs = 0;
    // Both counters are reset again for Y, which uses the same 0 to 1 range as X.
    outsidePCs = 0;

    if (d0.getY() <= 1.0f) { insidePCs++; }
    if (d1.getY() <= 1.0f) { insidePCs++; }
    if (d2.getY() <= 1.0f) { insidePCs++; }
    if (d3.getY() <= 1.0f) { insidePCs++; }
    if (d4.getY() <= 1.0f) { insidePCs++; }
    if (d5.getY() <= 1.0f) { insidePCs++; }
    if (d6.getY() <= 1.0f) { insidePCs++; }
    if (d7.getY() <= 1.0f) { insidePCs++; }
    
    if (d0.getY() >= 0.0f) { outsidePCs++; }
    if (d1.getY() >= 0.0f) { outsidePCs++; }
    if (d2.getY() >= 0.0f) { outsidePCs++; }
    if (d3.getY() >= 0.0f) { outsidePCs++; }
    if (d4.getY() >= 0.0f) { outsidePCs++; }
    if (d5.getY() >= 0.0f) { outsidePCs++; }
    if (d6.getY() >= 0.0f) { outsidePCs++; }
    if (d7.getY() >= 0.0f) { outsidePCs++; }
        
    // Y is the last axis checked; a box that reaches past here overlaps the region's range on all
    // three local axes.
    if (insidePCs == 0 || outsidePCs == 0) {
      return;
    }
              
    // A leaf that passes all three axes adds its whole item list.
    if (leaf) {
      result.add(items);
    }
    else { 
      // The grid is built from the local corners, and each child receives its octant in the same
      // order as in the other corner-based queries.
      computeMidpoints(d0, d1, d2, d3, d4, d5, d6, d7);
      
      children[0].queryProjected(projectedTriangle, result, 
                                 midpoints[0], 
                                 midpoints[1], 
                                 midpoints[3], 
                                 midpoints[4], 
                                 midpoints[9], 
                                 midpoints[10], 
                                 midpoints[12], 
                                 midpoints[13]);
      
      children[1].queryProjected(projectedTriangle, result,
                                 midpoints[1],
                                 midpoints[2],
                                 midpoints[4],
                                 midpoints[5],
                                 midpoints[10],
                                 midpoints[11],
                                 midpoints[13],
                                 midpoints[14]);
      
      children[2].queryProjected(projectedTriangle, result,
                                 midpoints[3],
                                 midpoints[4],
                                 midpoints[6],
                                 midpoints[7],
                                 midpoints[12],
                                 midpoints[13],
                                 midpoints[15],
                                 midpoints[16]);
      
      children[3].queryProjected(projectedTriangle, result,
                                 midpoints[4],
                                 midpoints[5],
                                 midpoints[7],
                                 midpoints[8],
                                 midpoints[13],
                                 midpoints[14],
                                 midpoints[16],
                                 midpoints[17]);
  
      children[4].queryProjected(projectedTriangle, result,
                                 midpoints[9],
                                 midpoints[10],
                                 midpoints[12],
                                 midpoints[13],
                                 midpoints[18],
                                 midpoints[19],
                                 midpoints[21],
                                 midpoints[22]);
      
      children[5].queryProjected(projectedTriangle, result,
                                 midpoints[10],
                                 midpoints[11],
                                 midpoints[13],
                                 midpoints[14],
                                 midpoints[19],
                                 midpoints[20],
                                 midpoints[22],
                                 midpoints[23]);
      
      children[6].queryProjected(projectedTriangle, result,
                                 midpoints[12],
                                 midpoints[13],
                                 midpoints[15],
                                 midpoints[16],
                                 midpoints[21],
                                 midpoints[22],
                                 midpoints[24],
                                 midpoints[25]);
      
      children[7].queryProjected(projectedTriangle, result,
                                 midpoints[13],
                                 midpoints[14],
                                 midpoints[16],
                                 midpoints[17],
                                 midpoints[22],
                                 midpoints[23],
                                 midpoints[25],
                                 midpoints[26]);
    }

  }  
}
