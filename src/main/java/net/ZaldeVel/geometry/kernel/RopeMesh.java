package net.ZaldeVel.geometry.kernel;

import com.jme3.scene.Mesh;
import com.jme3.scene.VertexBuffer;

public final class RopeMesh extends Mesh {
	// Normals
	private float[] normals;
	
	/**
	 * Creates a new rope mesh.
	 *
	 * @param points The coordinates of the mesh.
	 * @param segmentLength The length of each segment.
	 */
	public RopeMesh(float[] points, float segmentLength) {
		// Two points per node and three floats per point, so 6 floats make one node and segments
		// are one fewer than nodes; 12 floats give 4 points and 1 segment.
		this.segmentCount = points.length / 6 - 1;
		this.pointCount = points.length / 3;
		
		build(points, segmentLength);
	}
	
	/**
	 * Collapses a segment of the rope.
	 *
	 * @param index The index of the segment.
	 */
	public final void collapseSegment(int index) {
		// Each segment owns six indices, so segment 3 starts at index 18.
		index *= 6;
		
		// Setting all six indices to the first one gives two zero-area triangles, which hides the
		// segment until refresh() rebuilds the indices.
		indices[index + 1] = indices[index];
		indices[index + 2] = indices[index];
		indices[index + 3] = indices[index];
		indices[index + 4] = indices[index];
		indices[index + 5] = indices[index];
		
		setBuffer(VertexBuffer.Type.Index, 3, indices);
		updateBound();
	}
	
	/**
	 * Rebuilds the indices of the mesh.
	 */
	public final void refresh() {
		buildIndices();
		updateBound();
	}
	
	/**
	 * Changes the 3D position of each vertex of the rope mesh.
	 *
	 * @param points The coordinates of the mesh.
	 */
	public final void setPositions(float[] points) { setBuffer(VertexBuffer.Type.Position, 3, points); }
	
	private void build(float[] points, float segmentLength) {
		setPositions(points);
		
		texCoords = new float[pointCount << 1];
		indices = new short[segmentCount * 6];
		
		buildIndices();
		
		// Texture repeat grows as segments shorten; a segmentLength of 0.5 gives 1 + 10 = 11.
		float scale = 1 + (int) (5.0f / segmentLength);
		
		// Steps four floats, one texture pair for each side of a node, so the loop covers every
		// node.
		for (int a = 0; a < (pointCount << 1); a += 4) {
			float texRep = a / scale;
			
			texCoords[a] = texRep;
			texCoords[a + 1] = 0.01f;
			
			texCoords[a + 2] = texRep;
			texCoords[a + 3] = 0.99f;
		}
		
		setBuffer(VertexBuffer.Type.TexCoord, 2, texCoords);
		
		// One normal per point, all pointing along +Z; the loop writes six floats starting at a.
		normals = new float[pointCount * 3];
		
		for (int a = 0; a < pointCount * 3; a += 6) {
			normals[a] = 0.0f;
			normals[a + 1] = 0.0f;
			normals[a + 2] = 1.0f;
			
			normals[a + 3] = 0.0f;
			normals[a + 4] = 0.0f;
			normals[a + 5] = 1.0f;
		}
		
		setBuffer(VertexBuffer.Type.Normal, 3, normals);
		updateBound();
	}
	
	/**
	 * Each segment is two triangles over points 2a, 2a+1, 2a+2 and 2a+3; indices are shorts, so
	 * point numbers must stay at or below 32767.
	 */
	private void buildIndices() {
		for (int a = 0; a < segmentCount; a++) {
			indices[a * 6] = (short) (2 * a);
			indices[a * 6 + 1] = (short) (2 * a + 2);
			indices[a * 6 + 2] = (short) (2 * a + 1);
			
			indices[a * 6 + 3] = (short) (2 * a + 1);
			indices[a * 6 + 4] = (short) (2 * a + 2);
			indices[a * 6 + 5] = (short) (2 * a + 3);
		}
		
		setBuffer(VertexBuffer.Type.Index, 3, indices);
	}
	
	// Indices
	private short[] indices;
	
	private float[] texCoords;
	
	// Segment and point count
	private int segmentCount;
	private int pointCount;
}
