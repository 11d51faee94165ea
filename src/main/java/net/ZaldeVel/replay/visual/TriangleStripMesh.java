package net.ZaldeVel.replay.visual;

import com.jme3.scene.Mesh;
import com.jme3.scene.VertexBuffer.Type;

/**
 * A very simple mesh showing a strip of triangles. Used as a
 * shape for the trail markers.
 *
 */
public final class TriangleStripMesh extends Mesh {
    /** size of the arrangement of vertices */
    private float size;

	/**
	 * Builds no buffers; only the sized constructor creates geometry.
	 */
	public TriangleStripMesh() {
	}
	
	public TriangleStripMesh(float size) {
		this.size = size;
		
		// Seven vertices in the y = 0 plane. The first two share a position.
		float[] pos = new float[] {
			  -this.size,     0, -this.size / 3,
			  -this.size,     0, -this.size / 3,
			   this.size / 2, 0, -this.size / 3,

			  -this.size / 2, 0, 0,
			   this.size    , 0, 0,
			  -this.size    , 0,  this.size / 3,

			  +this.size / 2, 0, this.size / 3
			};

		// All vertices are flat in y = 0, so every normal is +Y.
		float[] normals = new float[]{
			0, 1, 0,
			0, 1, 0,
			0, 1, 0,
			0, 1, 0,
			0, 1, 0,
			0, 1, 0,
			0, 1, 0
		};

		setBuffer(Type.Position, 3, pos);
		setBuffer(Type.Normal, 3, normals);
		
		/* setup indices */
		short[] indices = new short[( pos.length / 3 - 2) * 3];
		// indices[0] stays 0 from the array default. The 15 indices form the five triangles
		// (0,1,2), (1,2,3), (2,3,4), (3,4,5) and (4,5,6); their winding alternates, so the trail
		// material turns face culling off.
		indices[1] = 1;
		indices[2] = 2;
		indices[3] = 1;
		indices[4] = 2;
		indices[5] = 3;
		indices[6] = 2;
		indices[7] = 3;
		indices[8] = 4;
		indices[9] = 3;
		indices[10] = 4;
		indices[11] = 5;
		indices[12] = 4;
		indices[13] = 5;
		indices[14] = 6;

		setBuffer(Type.Index, 3, indices);

		// The bound must be recomputed after the position buffer is set, or culling uses a stale
		// volume.
		updateBound();
	}
}
