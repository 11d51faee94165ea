package net.ZaldeVel.collision;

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
			Vector3f[] v = BufferUtils.getVector3Array(BufferUtils.clone(mesh.getFloatBuffer(VertexBuffer.Type.Position)));
			Vector3f normal = v[1].subtract(v[0]).crossLocal(v[2].subtract(v[0]));
			assertTrue(normal.dot(v[0]) < 0, direction.name());
		}
	}
}
