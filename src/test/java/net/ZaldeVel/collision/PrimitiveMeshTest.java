package net.ZaldeVel.collision;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jme3.math.Vector3f;
import com.jme3.scene.VertexBuffer;
import com.jme3.util.BufferUtils;

import org.junit.jupiter.api.Test;

class PrimitiveMeshTest {

	/**
	 * Each sky box face turns its front (counter-clockwise) side to the centre of the box, so a
	 * camera inside sees all six faces with back-face culling.
	 */
	@Test
	void skyBoxFacesFaceTheCentre() {
		for (Direction direction : Direction.values()) {
			PrimitiveMesh mesh = new PrimitiveMesh(50, direction);
			// The cloned buffer is read, so the mesh's own position buffer is left untouched.
			Vector3f[] v = BufferUtils.getVector3Array(BufferUtils.clone(mesh.getFloatBuffer(VertexBuffer.Type.Position)));
			// The normal follows the winding: (v1 - v0) x (v2 - v0).
			Vector3f normal = v[1].subtract(v[0]).crossLocal(v[2].subtract(v[0]));
			// A negative dot product with a vertex, which points from the centre out, means the
			// face turns towards the centre.
			assertTrue(normal.dot(v[0]) < 0, direction.name());
		}
	}

	/** The rotor disc is a closed fan of 30 triangles around its centre, facing up or down. */
	@Test
	void rotorDiscIsAClosedFan() {
		for (boolean up : new boolean[] {true, false}) {
			// Thirty segments give thirty triangles whichever way the disc faces.
			PrimitiveMesh disc = new PrimitiveMesh(0.1f, 2f, 30, up);
			assertEquals(30, disc.getTriangleCount());
		}
	}
}
