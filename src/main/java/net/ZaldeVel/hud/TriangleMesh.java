/*
 * Builds a single flat triangle whose base lies on the X axis, centred on the origin, and whose
 * apex points up the +Y axis, so rotation and scaling act about the middle of the base.
 */
package net.ZaldeVel.hud;

import com.jme3.scene.Mesh;
import com.jme3.scene.VertexBuffer;

public final class TriangleMesh extends Mesh {
	public TriangleMesh() {
	}

	public TriangleMesh(float width, float length) {
		length = 40.0F;
		width = 20.0F;
		float height = length;
		float w = width;
		float[] vertices = new float[] {w / 2.0F, 0.0F, 0.0F, 
				0.0F, height, 0.0F, 
				-w / 2.0F, 0.0F, 0.0F};
		setBuffer(VertexBuffer.Type.Position, 3, vertices);
        setBuffer(VertexBuffer.Type.TexCoord, 2, new float[] {0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F});
        setBuffer(VertexBuffer.Type.Normal, 3, new float[] {0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F});
        setBuffer(VertexBuffer.Type.Index, 3, new short[] {0, 1, 2});
        updateBound();
	}
}
