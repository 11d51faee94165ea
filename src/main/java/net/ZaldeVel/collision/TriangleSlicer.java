package net.ZaldeVel.collision;

import net.ZaldeVel.math.GeometryMath;

import org.openmali.vecmath2.Tuple3f;

/**
 * Intersects triangles with planes and lines.
 *
 * Intersection points are kept in an internal buffer and read back
 * through {@link #getPoint}.
 */
public final class TriangleSlicer {
	/**
	 * Scratch normal shared by all methods; each call overwrites it, so one instance must not be
	 * used from two threads at once.
	 */
	private Tuple3f normal = new Tuple3f();
	/**
	 * Holds at most two points: computeSection stops testing edges once two have hit, so index 2
	 * is never written.
	 */
	private Tuple3f[] hitPoints = {new Tuple3f(), new Tuple3f()};
	private boolean firstHit;
	private boolean secondHit;
	private boolean thirdHit;
	private boolean firstOnPlane;
	private boolean secondOnPlane;

	/**
	 * Intersects the line through (0, planeY, 0) along dir with the
	 * triangle's plane and tests whether the hit lies inside the
	 * triangle, keeping a small margin from its edges. The hit is
	 * stored as point 0.
	 */
	public final boolean rayHitsTriangle(Tuple3f v0, Tuple3f v1, Tuple3f v2,
	                                     float planeY, Tuple3f dir) {
		GeometryMath.triangleNormal(normal, v0, v1, v2);
		float denom = GeometryMath.dot(normal, dir);
		if (Math.abs(denom) < 1.0E-10)
			return false;

		// Solves n·(t·dir + (0, planeY, 0)) = n·v0 for t, so the line starts at (0, planeY, 0).
		float t = (GeometryMath.dot(v0, normal) - planeY * normal.getY()) / denom;

		hitPoints[0].setX(t * dir.getX());
		hitPoints[0].setY(planeY + t * dir.getY());
		hitPoints[0].setZ(t * dir.getZ());

		Tuple3f hit = hitPoints[0];
		Tuple3f corner2 = v2;
		Tuple3f corner1 = v1;
		Tuple3f corner0 = v0;
		// Pooled tuples are handed back before any return below, so the early exit on det cannot
		// leak them.
		Tuple3f edge1 = Tuple3f.fromPool();
		Tuple3f edge2 = Tuple3f.fromPool();
		Tuple3f toHit = Tuple3f.fromPool();

		edge1.set(corner2.getX() - corner0.getX(),
		           corner2.getY() - corner0.getY(),
		           corner2.getZ() - corner0.getZ());

		edge2.set(corner1.getX() - corner0.getX(),
		           corner1.getY() - corner0.getY(),
		           corner1.getZ() - corner0.getZ());

		toHit.set(hit.getX() - corner0.getX(),
		           hit.getY() - corner0.getY(),
		           hit.getZ() - corner0.getZ());

		float d11 = GeometryMath.dot(edge1, edge1);
		float d12 = GeometryMath.dot(edge1, edge2);
		float d1h = GeometryMath.dot(edge1, toHit);
		float d22 = GeometryMath.dot(edge2, edge2);
		float d2h = GeometryMath.dot(edge2, toHit);

		// Gram determinant of the two edges; near zero means the triangle is degenerate (collinear
		// corners).
		float det = d11 * d22 - d12 * d12;

		Tuple3f.toPool(toHit);
		Tuple3f.toPool(edge2);
		Tuple3f.toPool(edge1);

		if (Math.abs(det) < 1.0E-6)
			return false;

		// Barycentric weights of the hit: u along corner0→corner2, w along corner0→corner1.
		float u = (d22 * d1h - d12 * d2h) / det;
		float w = (d11 * d2h - d12 * d1h) / det;

		// The 0.01 margins reject hits on or right next to an edge, so a ray through a shared edge
		// hits neither triangle.
		if (u <= 0.01)
			return false;
		if (w <= 0.01)
			return false;
		if (u + w > 0.99)
			return false;

		return true;
	}

	/**
	 * When exactly one vertex lies on the plane with normal
	 * edgeA x edgeB through (0, planeY, 0), intersects the opposite
	 * edge with that plane and stores the result as point 0.
	 */
	public final boolean sectionTriangle(Tuple3f v0, Tuple3f v1, Tuple3f v2,
	                                     Tuple3f edgeA, Tuple3f edgeB,
	                                     float planeY) {
		GeometryMath.cross(normal, edgeA, edgeB);
		firstOnPlane = false;
		secondOnPlane = false;

		// Plane distance is scaled by |normal|, which is not normalised, so the 1.0E-4 and 0.01
		// limits depend on edge lengths.
		float dist0 = Math.abs(planeY * normal.getY() - GeometryMath.dot(v0, normal));
		float dist1 = Math.abs(planeY * normal.getY() - GeometryMath.dot(v1, normal));
		float dist2 = Math.abs(planeY * normal.getY() - GeometryMath.dot(v2, normal));

		// Exactly one vertex must be on the plane and the other two clearly off it; a whole edge
		// on the plane returns false.
		if (dist0 < 1.0E-4 && dist1 > 0.01 && dist2 > 0.01) {
			firstOnPlane = true;
			return intersectEdge(v1, v2, normal, planeY, 0);
		}
		if (dist1 < 1.0E-4 && dist0 > 0.01 && dist2 > 0.01) {
			secondOnPlane = true;
			return intersectEdge(v0, v2, normal, planeY, 0);
		}
		// No flag is set for the third vertex; callers tell it apart by both flags being false
		// after a true result.
		if (dist2 < 1.0E-4 && dist0 > 0.01 && dist1 > 0.01) {
			return intersectEdge(v1, v0, normal, planeY, 0);
		}
		return false;
	}

	/**
	 * Intersects the edge from start to end with the plane of the given
	 * normal through (0, planeY, 0). Hits near either end point are
	 * rejected. Stores the intersection point at index.
	 */
	private boolean intersectEdge(Tuple3f start, Tuple3f end,
	                              Tuple3f planeNormal, float planeY,
	                              int index) {
		float denom = (end.getX() - start.getX()) * planeNormal.getX()
		                + (end.getY() - start.getY()) * planeNormal.getY()
		                + (end.getZ() - start.getZ()) * planeNormal.getZ();

		// An edge nearly parallel to the plane has no single crossing.
		if (Math.abs(denom) < 1.0E-5)
			return false;

		float t = (planeY * planeNormal.getY() - GeometryMath.dot(start, planeNormal)) / denom;
		// Excluding t near 0 and 1 keeps a vertex on the plane from counting as a hit on both
		// edges that share it.
		if (t <= 0.01 || t >= 0.99)
			return false;

		hitPoints[index].setX(start.getX() + t * (end.getX() - start.getX()));
		hitPoints[index].setY(start.getY() + t * (end.getY() - start.getY()));
		hitPoints[index].setZ(start.getZ() + t * (end.getZ() - start.getZ()));
		return true;
	}

	/**
	 * Computes how many of the three triangle edges are cut by the plane
	 * with normal edgeA x edgeB through (0, planeY, 0).
	 *
	 * @see #getPoint
	 * @see #isFirstHit
	 * @see #isSecondHit
	 * @see #isThirdHit
	 */
	public final int computeSection(Tuple3f v0, Tuple3f v1, Tuple3f v2,
	                                Tuple3f edgeA, Tuple3f edgeB,
	                                float planeY) {
		GeometryMath.cross(normal, edgeA, edgeB);

		int count = 0;
		// Hits are packed: the index passed is the count so far, so point 0 is always the first
		// hit edge, whatever its position.
		firstHit = intersectEdge(v0, v1, normal, planeY, 0);
		if (firstHit)
			count++;

		secondHit = intersectEdge(v1, v2, normal, planeY, count);
		if (secondHit)
			count++;

		thirdHit = false;
		// A plane crosses at most two edges of a triangle, so the third edge is tested only if
		// fewer than two have hit.
		if (!firstHit || !secondHit) {
			thirdHit = intersectEdge(v2, v0, normal, planeY, count);
			if (thirdHit)
				count++;
		}
		return count;
	}

	/**
	 * Only indices below the last returned count hold points from that call; others keep earlier
	 * values.
	 */
	public final Tuple3f getPoint(int index) { return hitPoints[index]; }
	public final boolean isFirstHit() { return firstHit; }
	public final boolean isSecondHit() { return secondHit; }
	public final boolean isThirdHit() { return thirdHit; }
	public final boolean isFirstOnPlane() { return firstOnPlane; }
	public final boolean isSecondOnPlane() { return secondOnPlane; }
}
