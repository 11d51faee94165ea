package net.ZaldeVel.geometry.kernel;

import org.openmali.vecmath2.Point3f;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

/**
 * A static contact triangle (or parallelogram with fourth corner v1 + v2 - v0), a plate of the
 * given thickness below its face. Local space: x along edge1, y along edge2, z along the normal.
 */
public final class CollisionTriangle {
	private Point3f v0, v1, v2;
	private Vector3f edge1, edge2, normal;
	private Point3f center = new Point3f();
	/** The corners in order around the face; a parallelogram's fourth is v1 + edge2. */
	private Tuple3f[] corners;
	private boolean quad;
	private float thickness;
	private float friction;
	private float crashSensitivity;
	private boolean ceiling;
	private float radius;
	private float radiusSquared;
	private float horizontalRadius;
	private float g11, g12, g22;
	private float depth;
	private boolean referenceAbove;

	/**
	 * A zero normal is taken from the winding, edge1 x edge2.
	 */
	public CollisionTriangle(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, float nx, float ny, float nz, boolean parallelogram, float thickness, float friction, float crashSensitivity, boolean ceiling) {
		v0 = new Point3f(x0, y0, z0);
		v1 = new Point3f(x1, y1, z1);
		v2 = new Point3f(x2, y2, z2);
		edge1 = new Vector3f(x1 - x0, y1 - y0, z1 - z0);
		edge2 = new Vector3f(x2 - x0, y2 - y0, z2 - z0);
		normal = new Vector3f(nx, ny, nz);
		// A zero normal is taken from the edges; the winding then decides which side counts as
		// above.
		if (normal.lengthSquared() == 0f) {
			normal.cross(edge1, edge2);
		}
		// Degenerate edges leave a zero normal, which is left unnormalised, so every signed
		// distance comes out 0.
		if (normal.lengthSquared() > 0f) {
			normal.normalize();
		}
		this.quad = parallelogram;
		this.thickness = thickness;
		this.friction = friction;
		this.crashSensitivity = crashSensitivity;
		this.ceiling = ceiling;
		// The corners go around the face, so each corner and the next form an edge, the last
		// wrapping to the first.
		corners = parallelogram ? new Tuple3f[] {v0, v1, new Point3f(x1 + edge2.getX(), y1 + edge2.getY(), z1 + edge2.getZ()), v2} : new Tuple3f[] {v0, v1, v2};
		// Triangle: v0 + (edge1 + edge2) / 3 is the centroid. Parallelogram: v0 + (edge1 + edge2)
		// / 2 is the middle of the diagonal. With v0 = (0,0,0), v1 = (3,0,0), v2 = (0,0,3) this
		// gives (1,0,1) and (1.5,0,1.5).
		float f = parallelogram ? 0.5f : 1f / 3f;
		center.set(x0 + f * (edge1.getX() + edge2.getX()), y0 + f * (edge1.getY() + edge2.getY()), z0 + f * (edge1.getZ() + edge2.getZ()));
		// The parallelogram's fourth corner is v0 mirrored through the centre, so measuring v0, v1
		// and v2 also bounds it.
		radius = Math.max(center.distance(v0), Math.max(center.distance(v1), center.distance(v2)));
		radiusSquared = radius * radius;
		// The fourth corner is left out for the same reason: horizontally it lies as far out as
		// v0.
		for (Point3f v : new Point3f[] {v0, v1, v2}) {
			float dx = v.getX() - center.getX(), dz = v.getZ() - center.getZ();
			horizontalRadius = Math.max(horizontalRadius, (float) Math.sqrt(dx * dx + dz * dz));
		}
		// inverse of the edge Gram matrix, for the local edge coordinates
		float a = edge1.dot(edge1), b = edge1.dot(edge2), c = edge2.dot(edge2), det = a * c - b * b;
		// With det zero the g terms stay 0 and every point maps to local (0, 0). Edges of lengths
		// 2 and 3 at right angles give a = 4, c = 9, b = 0, so g11 = 1/4, g22 = 1/9; then v1 maps
		// to u = 4 / 4 = 1.
		if (det != 0f) {
			g11 = c / det;
			g12 = -b / det;
			g22 = a / det;
		}
	}

	public final Point3f getVertex0() { return v0; }
	public final Point3f getVertex1() { return v1; }
	public final Point3f getVertex2() { return v2; }
	public final Vector3f getEdge1() { return edge1; }
	public final Vector3f getEdge2() { return edge2; }
	public final Vector3f getNormal() { return normal; }
	public final boolean isQuad() { return quad; }
	public final float getFriction() { return friction; }
	/** The crash sensitivity of the surface. */
	public final float getSurfaceId() { return crashSensitivity; }
	/** Ceilings take no part in the ground height grid. */
	public final boolean isIgnored() { return ceiling; }
	public final float getBoundingRadius() { return radius; }
	public final float getBoundingRadiusSquared() { return radiusSquared; }
	/** Radius of the horizontal circle around the centre that holds all corners. */
	public final float getRadius() { return horizontalRadius; }
	public final float getZBound() { return thickness; }

	public final void getCenter(Tuple3f out) {
		out.set(center);
	}

	/**
	 * Full cross length for a parallelogram, half for a triangle.
	 */
	public final float getArea() {
		Vector3f n = new Vector3f();
		n.cross(edge1, edge2);
		return quad ? n.length() : 0.5f * n.length();
	}

	/**
	 * Positive on the side the normal points to; with the normal unit length this is a distance.
	 */
	public final float signedDistance(Tuple3f p) {
		return normal.getX() * (p.getX() - v0.getX()) + normal.getY() * (p.getY() - v0.getY()) + normal.getZ() * (p.getZ() - v0.getZ());
	}

	/**
	 * out gets the edge coordinates of p in x and y and its height above the face in z.
	 */
	public final void worldToLocalPoint(Tuple3f out, Tuple3f p) {
		float dx = p.getX() - v0.getX(), dy = p.getY() - v0.getY(), dz = p.getZ() - v0.getZ();
		float d1 = dx * edge1.getX() + dy * edge1.getY() + dz * edge1.getZ();
		float d2 = dx * edge2.getX() + dy * edge2.getY() + dz * edge2.getZ();
		// z equals signedDistance(p), because the normal is perpendicular to the edges only when
		// given so; x and y stay exact for any normal.
		out.set(g11 * d1 + g12 * d2, g12 * d1 + g22 * d2, dx * normal.getX() + dy * normal.getY() + dz * normal.getZ());
	}

	/**
	 * True if p, projected along the normal, falls on the triangle (or parallelogram).
	 */
	public final boolean projectsInside(Tuple3f p) {
		float dx = p.getX() - v0.getX(), dy = p.getY() - v0.getY(), dz = p.getZ() - v0.getZ();
		float d1 = dx * edge1.getX() + dy * edge1.getY() + dz * edge1.getZ();
		float d2 = dx * edge2.getX() + dy * edge2.getY() + dz * edge2.getZ();
		float u = g11 * d1 + g12 * d2, v = g12 * d1 + g22 * d2;
		if (u < 0f || v < 0f) {
			return false;
		}
		// Borders count as inside. The triangle needs u + v <= 1; the parallelogram needs u and v
		// each <= 1.
		return quad ? (u <= 1f && v <= 1f) : (u + v <= 1f);
	}

	/**
	 * Like projectsInside; getDepth then returns the signed distance of p.
	 */
	public final boolean containsPoint(Tuple3f p) {
		// depth is set before the test, so getDepth holds even when this returns false.
		depth = signedDistance(p);
		return projectsInside(p);
	}

	/**
	 * Keeps on which side a body's centre is; isBelow counts points only for a centre above the
	 * underside of the plate.
	 */
	public final void setReference(Tuple3f p) {
		// A centre deeper than the plate's underside turns off isBelow until the next call.
		referenceAbove = signedDistance(p) > -thickness;
	}

	/**
	 * True if p lies inside the plate below the face; getDepth then returns its (negative)
	 * distance.
	 */
	public final boolean isBelow(Tuple3f p) {
		depth = signedDistance(p);
		// depth is written on every call, whatever the result.
		return referenceAbove && depth < 0f && depth > -thickness && projectsInside(p);
	}

	public final float getDepth() {
		return depth;
	}

	/**
	 * p lies in the plane at squared distance planeDistanceSq from the tested point. Writes the
	 * nearest edge point to out and returns true if that point is within reach (radiusSq).
	 */
	public final boolean closestEdgePoint(Tuple3f p, float planeDistanceSq, float radiusSq, Tuple3f out) {
		float bestSq = Float.MAX_VALUE, bx = 0f, by = 0f, bz = 0f;
		for (int i = 0; i < corners.length; i++) {
			Tuple3f a = corners[i], b = corners[(i + 1) % corners.length];
			float ex = b.getX() - a.getX(), ey = b.getY() - a.getY(), ez = b.getZ() - a.getZ();
			float len = ex * ex + ey * ey + ez * ez;
			// A zero-length edge falls back to its start corner.
			float t = len > 0f ? ((p.getX() - a.getX()) * ex + (p.getY() - a.getY()) * ey + (p.getZ() - a.getZ()) * ez) / len : 0f;
			t = Math.max(0f, Math.min(1f, t));
			float qx = a.getX() + t * ex, qy = a.getY() + t * ey, qz = a.getZ() + t * ez;
			float sq = (qx - p.getX()) * (qx - p.getX()) + (qy - p.getY()) * (qy - p.getY()) + (qz - p.getZ()) * (qz - p.getZ());
			if (sq < bestSq) {
				bestSq = sq;
				bx = qx;
				by = qy;
				bz = qz;
			}
		}
		// The plane distance and the in-plane edge distance are squared legs, so their sum is the
		// squared 3D distance. out is left untouched when false.
		if (planeDistanceSq + bestSq > radiusSq) {
			return false;
		}
		out.set(bx, by, bz);
		return true;
	}

	/**
	 * Height of the face's plane at (x, z) if that point lies under the face, else
	 * -Float.MAX_VALUE.
	 */
	public final float getHeight(float x, float z) {
		if (normal.getY() == 0f) {
			return -Float.MAX_VALUE;
		}
		// Solves n . (q - v0) = 0 for y at the given x and z.
		float y = v0.getY() - (normal.getX() * (x - v0.getX()) + normal.getZ() * (z - v0.getZ())) / normal.getY();
		return projectsInside(new Vector3f(x, y, z)) ? y : -Float.MAX_VALUE;
	}

	/** True if a corner lies in the rectangle [minX, maxX] x [minZ, maxZ]. */
	public final boolean isWithin(float minX, float maxX, float minZ, float maxZ) {
		// A face that covers the rectangle with all corners outside it returns false.
		for (Tuple3f v : corners) {
			if (v.getX() >= minX && v.getX() <= maxX && v.getZ() >= minZ && v.getZ() <= maxZ) {
				return true;
			}
		}
		return false;
	}

	/** True if an edge crosses a side of the rectangle, seen from above. */
	public final boolean crossesBounds(float minX, float maxX, float minZ, float maxZ) {
		float[][] sides = {{minX, minZ, maxX, minZ}, {maxX, minZ, maxX, maxZ}, {maxX, maxZ, minX, maxZ}, {minX, maxZ, minX, minZ}};
		Tuple3f[] c = corners;
		for (int i = 0; i < c.length; i++) {
			Tuple3f a = c[i], b = c[(i + 1) % c.length];
			for (float[] s : sides) {
				if (segmentsCross(a.getX(), a.getZ(), b.getX(), b.getZ(), s[0], s[1], s[2], s[3])) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Highest face height over a corner of the rectangle, or -Float.MAX_VALUE if the face covers
	 * none.
	 */
	public final float getBoundsIntersection(float minX, float maxX, float minZ, float maxZ) {
		// Only the rectangle's four corners are sampled; the highest covered one wins.
		return Math.max(Math.max(getHeight(minX, minZ), getHeight(minX, maxZ)), Math.max(getHeight(maxX, minZ), getHeight(maxX, maxZ)));
	}

	private static boolean segmentsCross(float ax, float az, float bx, float bz, float cx, float cz, float dx, float dz) {
		float d1 = (dx - cx) * (az - cz) - (dz - cz) * (ax - cx);
		float d2 = (dx - cx) * (bz - cz) - (dz - cz) * (bx - cx);
		float d3 = (bx - ax) * (cz - az) - (bz - az) * (cx - ax);
		float d4 = (bx - ax) * (dz - az) - (bz - az) * (dx - ax);
		// Zero products count touching ends as a cross; collinear segments give all zeros and
		// always count.
		return d1 * d2 <= 0f && d3 * d4 <= 0f;
	}
}
