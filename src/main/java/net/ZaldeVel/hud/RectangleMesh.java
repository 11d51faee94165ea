/*
 * Builds a flat textured rectangle centred on its own origin, so a geometry using it rotates and
 * scales about its middle.
 */
package net.ZaldeVel.hud;

import com.jme3.scene.Mesh;
import com.jme3.scene.VertexBuffer;

public final class RectangleMesh extends Mesh {
	public RectangleMesh() {
	}

	public RectangleMesh(float width, float height) {
		float rectHeight = height;
		float rectWidth = width;
		float h = rectHeight;
		float w = rectWidth;
		// Corners run counterclockwise from bottom-left, matching texture coordinates from 0,0 to
		// 0,1, with all normals facing +Z.
		float[] vertices = new float[] {-w / 2.0F, -h / 2.0F, 0.0F, 
				w / 2.0F, -h / 2.0F, 0.0F, 
				w / 2.0F, h / 2.0F, 0.0F, 
				-w / 2.0F, h / 2.0F, 0.0F};
		setBuffer(VertexBuffer.Type.Position, 3, vertices);
        setBuffer(VertexBuffer.Type.TexCoord, 2, new float[] {0.0F, 0.0F, 1.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F});
        setBuffer(VertexBuffer.Type.Normal, 3, new float[] {0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F});
        // flip the winding order for negative heights so the face stays front-facing
        if (h < 0.0F) {
        	setBuffer(VertexBuffer.Type.Index, 3, new short[] {0, 2, 1, 0, 3, 2});
        } else {
        	setBuffer(VertexBuffer.Type.Index, 3, new short[] {0, 1, 2, 0, 2, 3});
        }
        updateBound();
	}
}
