package net.ZaldeVel.collision;

import com.jme3.scene.Mesh;
import com.jme3.scene.VertexBuffer.Type;

import org.openmali.FastMath;

/**
 * Mesh of one quad given four corners, two triangles, one shared normal.
 */
public final class QuadMesh extends Mesh {

	/**
	 * Creates a new instance of quad mesh.
	 */
	public QuadMesh() {

		super();
	}

	/**
	 * Creates a new instance of quad mesh from four corner points;
	 * the winding is chosen relative to the point (0, y, 0).
	 */
	public QuadMesh(final float y, final float ax, final float ay, final float az, final float bx, final float by, final float bz, final float cx, final float cy, final float cz, final float dx, final float dy, final float dz) {

		super();

		// build geometry: four arbitrary points of a plane

		// vertex positions
		final float vertices[] = new float[] {ax, ay, az, bx, by, bz, cx, cy, cz, dx, dy, dz};

		final float a = ax, b = ay, c = az;

		setBuffer(Type.Position, 3, vertices);

		// texture coordinates
		final float textureCoordinates[] = new float[] {

			0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f
		};

		setBuffer(Type.TexCoord, 2, textureCoordinates);

		// normal of the plane through the first three points
		float normalX = (by - ay) * (cz - az) - (bz - az) * (cy - ay);
		float normalY = (bz - az) * (cx - ax) - (bx - ax) * (cz - az);
		float normalZ = (bx - ax) * (cy - ay) - (by - ay) * (cx - ax);

		// get magnitude of the normal
		float length = FastMath.sqrt(normalX * normalX + normalY * normalY + normalZ * normalZ);

		if(length > 0.0f) {

			// normalize
			normalX /= length;
			normalY /= length;
			normalZ /= length;
		}

		// side of the plane on which the point (0, y, 0) lies
		length = normalX * a + normalY * (b - y) + normalZ * c;

		if(length < 0.0f) {

			setBuffer(Type.Index, 3, new short[] {0, 1, 2, 1, 3, 2});

		} else {

			setBuffer(Type.Index, 3, new short[] {1, 0, 2, 3, 1, 2});

			// inverse normal
			normalX = -normalX;
			normalY = -normalY;
			normalZ = -normalZ;
		}

		setBuffer(Type.Normal, 3, new float[] {normalX, normalY, normalZ, normalX, normalY, normalZ, normalX, normalY, normalZ, normalX, normalY, normalZ});

		// update boundings
		updateBound();
	}
}
