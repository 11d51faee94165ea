package net.ZaldeVel.meshes;

import com.jme3.scene.Mesh;
import com.jme3.scene.VertexBuffer.Type;

/**
 * An open square basket: a bottom and four walls, width wide and height high, standing on y = 0
 * around the origin. Each face carries the whole texture.
 */
public final class BasketMesh extends Mesh {

	public BasketMesh(float width, float height) {
		float w = width / 2f;
		// corners of the bottom (y 0) and the top (y height), counter-clockwise seen from above
		float[][] c = {{-w, 0, -w}, {w, 0, -w}, {w, 0, w}, {-w, 0, w}, {-w, height, -w}, {w, height, -w}, {w, height, w}, {-w, height, w}};
		// Each face lists its corners in drawing order and is split into triangles (0,1,2) and
		// (0,2,3). There is no top face, which leaves the basket open.
		int[][] faces = {{0, 1, 2, 3}, {0, 1, 5, 4}, {1, 2, 6, 5}, {2, 3, 7, 6}, {3, 0, 4, 7}};
		// Each face takes 12 floats (4 vertices of 3 coordinates). The 5 faces give 60 position
		// floats, 40 texture floats and 30 indices.
		float[] positions = new float[faces.length * 12];
		float[] texCoords = new float[faces.length * 8];
		short[] indices = new short[faces.length * 6];
		float[] uv = {0, 0, 1, 0, 1, 1, 0, 1};
		for (int f = 0; f < faces.length; f++) {
			for (int v = 0; v < 4; v++) {
				System.arraycopy(c[faces[f][v]], 0, positions, f * 12 + v * 3, 3);
			}
			System.arraycopy(uv, 0, texCoords, f * 8, 8);
			// Every face has its own four vertices, so each face can take the whole texture
			// without sharing corners.
			short b = (short) (f * 4);
			short[] quad = {b, (short) (b + 1), (short) (b + 2), b, (short) (b + 2), (short) (b + 3)};
			System.arraycopy(quad, 0, indices, f * 6, 6);
		}
		setBuffer(Type.Position, 3, positions);
		setBuffer(Type.TexCoord, 2, texCoords);
		setBuffer(Type.Index, 3, indices);
		updateBound();
	}
}
