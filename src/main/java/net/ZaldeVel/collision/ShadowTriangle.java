/*
 * Stores one triangle's nine coordinates, with a winding chosen relative to the point (0, planeY,
 * 0). It also records the signed axis along which the centroid lies furthest from that point, plus
 * the alpha and shadow flags. Everything is fixed in the constructor, and getCoords hands out the
 * internal array itself.
 */
package net.ZaldeVel.collision;

import net.ZaldeVel.math.GeometryMath;

import org.openmali.vecmath2.Tuple3f;

public final class ShadowTriangle {
	float alpha;
	Direction facing;
	boolean shadowReceiver;
	boolean shadowCaster;
	private float[] coords = new float[9];

	public ShadowTriangle(Tuple3f v0, Tuple3f v1, Tuple3f v2,
	                      float alpha, float planeY,
	                      boolean shadowReceiver, boolean shadowCaster) {
		float offset = planeY;
		Tuple3f p2 = v2;
		Tuple3f p1 = v1;
		Tuple3f p0 = v0;

		Tuple3f normal = Tuple3f.fromPool();
		GeometryMath.triangleArea(normal, p0, p1, p2);
		Tuple3f.toPool(normal);

		// vertex order is kept when the normal does not point away from (0, planeY, 0)
		boolean needSwap = ((p0.getX() * normal.getX()
		                   + (p0.getY() - offset) * normal.getY()
		                   + p0.getZ() * normal.getZ()) > 0.0f ? 0 : 1) != 0;

		// If the dot product is positive, the first two vertices are swapped so that v1 fills
		// slots 0 to 2. Otherwise v0, v1 and v2 keep their given order.
		if (needSwap) {
			this.coords[0] = v0.getX();
			this.coords[1] = v0.getY();
			this.coords[2] = v0.getZ();
			this.coords[3] = v1.getX();
			this.coords[4] = v1.getY();
			this.coords[5] = v1.getZ();
			this.coords[6] = v2.getX();
			this.coords[7] = v2.getY();
			this.coords[8] = v2.getZ();
		} else {
			this.coords[0] = v1.getX();
			this.coords[1] = v1.getY();
			this.coords[2] = v1.getZ();
			this.coords[3] = v0.getX();
			this.coords[4] = v0.getY();
			this.coords[5] = v0.getZ();
			this.coords[6] = v2.getX();
			this.coords[7] = v2.getY();
			this.coords[8] = v2.getZ();
		}

		// The centroid is measured from (0, planeY, 0), so only Y is shifted, because that point
		// has zero X and Z.
		float centerX = 0.33333334f * (v0.getX() + v1.getX() + v2.getX());
		float centerY = 0.33333334f * (v0.getY() + v1.getY() + v2.getY()) - offset;
		float centerZ = 0.33333334f * (v0.getZ() + v1.getZ() + v2.getZ());

		// The facing is the signed axis with the largest absolute centroid component, and ties go
		// to X, then Y. A centroid of (2, -3, 1) gives Y_MINUS, and a zero component on the
		// winning axis picks the minus side.
		if (Math.abs(centerX) >= Math.abs(centerY)
		 && Math.abs(centerX) >= Math.abs(centerZ)) {
			if (centerX > 0.0f) this.facing = Direction.X_PLUS;
			else                this.facing = Direction.X_MINUS;
		} else if (Math.abs(centerY) >= Math.abs(centerX)
		         && Math.abs(centerY) >= Math.abs(centerZ)) {
			if (centerY > 0.0f) this.facing = Direction.Y_PLUS;
			else                this.facing = Direction.Y_MINUS;
		} else {
			if (centerZ > 0.0f) this.facing = Direction.Z_PLUS;
			else                this.facing = Direction.Z_MINUS;
		}

		this.alpha = alpha;
		this.shadowReceiver = shadowReceiver;
		this.shadowCaster = shadowCaster;
	}

	public final float[] getCoords() {
		return this.coords;
	}

	@Override
	public final String toString() {
		String text = "Alpha " + this.alpha
		              + "  ShadowReceiver: " + this.shadowReceiver + " Coords: ";
		text = text
		       + " " + this.coords[0] + " " + this.coords[1] + " " + this.coords[2]
		       + " " + this.coords[3] + " " + this.coords[4] + " " + this.coords[5]
		       + " " + this.coords[6] + " " + this.coords[7] + " " + this.coords[8];
		return text;
	}
}
