/*
 * Builds a jME mesh for a tapered tube that follows a circular arc in the XY plane; pitch sets the
 * tube's length and scale sets the arc's radius. The constructor allocates the scratch axes and
 * then calls initBuffers. initBuffers fills the texture-coordinate and index buffers once, sizes
 * the position and normal arrays, and calls updateGeometry. updateGeometry rewrites only positions
 * and normals, so setScale can reshape the tube without rebuilding its topology.
 */
package net.ZaldeVel.mesh;

import com.jme3.scene.Mesh;
import com.jme3.scene.VertexBuffer.Type;

import org.openmali.FastMath;

public final class HelixTubeMesh extends Mesh
{
	private short[] indices;
	private float[] texCoords;
	private float[] positions;
	private float[] normals;

	private int ringCount = 11;
	private int segmentCount = 12;
	/**
	 * Computed once from the initial counts, and every buffer is sized from it. Indices are cast
	 * to short, so this product must stay at or below 32767.
	 */
	private int vertexCount = ringCount * segmentCount;
	private float pitch = 0.80f;
	private float startRadius = 0.16f;
	private float endRadius = 0.06f;
	private float scale = 1.0f;

	private void updateGeometry()
	{
		int bufPos = 0;

		// The arc has radius scale and spans pitch/scale radians, so its length stays pitch. With
		// the defaults, dz = 0.8 / 10 = 0.08 rad between rings.
		final float dz = (pitch / scale) / (ringCount - 1);
		final float dphi = 6.2831855f / segmentCount;
		float phi;
		final float cx = 0.20f;
		final float cy = -1f;
		final float cz = 0f;
		final float up[] = tangent;
		final float side[] = axisZ;
		final float forward[] = axisX;
		float z, radius, circleX, circleY;
		float dx, dy, normalZ;
		float cosine, sine;

		for(int i = 0; i < ringCount; i++) {
			z = i * dz;
			// Linear taper: ring 0 gets 0.16, ring 5 gets 0.11 and ring 10 gets 0.06.
			radius = startRadius + (endRadius - startRadius) * (i / (float)(ringCount - 1));
			circleX = cx + scale * FastMath.sin(z);
			circleY = scale * (cy + FastMath.cos(z));
			forward[0] = FastMath.cos(z);
			forward[1] = -FastMath.sin(z);
			forward[2] = 0f;
			up[0] = FastMath.sin(z);
			up[1] = FastMath.cos(z);
			up[2] = 0f;
			side[0] = 0f;
			side[1] = 0f;
			side[2] = -1f;

			//
			// Compute a circle in the slice/side plane.
			//
			for(int j = 0; j < segmentCount; j++) {
				phi = j * dphi;
				cosine = FastMath.cos(phi);
				sine = FastMath.sin(phi);

				// up points outward from the arc centre at (0.20, -scale), and side is -Z; both
				// are unit and perpendicular. So cos(phi)*up + sin(phi)*side is a unit vector that
				// serves as the normal and, times radius, as the offset from the ring centre.
				dx = cosine * up[0] + sine * side[0];
				dy = cosine * up[1] + sine * side[1];
				normalZ = cosine * up[2] + sine * side[2];

				normals[bufPos] = dx;
				positions[bufPos++] = circleX + radius * dx;
				normals[bufPos] = dy;
				positions[bufPos++] = circleY + radius * dy;
				normals[bufPos] = normalZ;
				positions[bufPos++] = cz + radius * normalZ;
			}
		}
		setBuffer(Type.Normal, 3, normals);
		setBuffer(Type.Position, 3, positions);
		updateBound();
	}

	private void initBuffers()
	{
		//
		// Create texture coordinates.
		//
		texCoords = new float[vertexCount << 1];
		int bufPos = 0;
		for(int j = 0; j < ringCount; j++) {
			// u runs from 0 at the first ring to 1 at the last; v stays fixed at 0.5.
			final float u = j / (float)(this.ringCount - 1);
			for(int i = 0; i < this.segmentCount; i++) {
				texCoords[bufPos++] = u;
				texCoords[bufPos++] = 0.5f;
			}
		}
		setBuffer(Type.TexCoord, 2, texCoords);

		//
		// Create polygon indices.
		//
		indices = new short[6 * segmentCount * (ringCount-1)];
		bufPos = 0;
		for(int j = 0; j < ringCount - 1; j ++) {
			for(int i = 0; i < segmentCount - 1; i ++) {
				// 1st.
				indices[bufPos++] = (short)(j * segmentCount + i);
				indices[bufPos++] = (short)((j + 1) * segmentCount + i);
				indices[bufPos++] = (short)((j + 1) * segmentCount + i + 1);
				// 2nd.
				indices[bufPos++] = (short)(j * segmentCount + i);
				indices[bufPos++] = (short)((j + 1) * segmentCount + i + 1);
				indices[bufPos++] = (short)(j * segmentCount + i + 1);
			}
			// Join first and last vertex.
			// 1st.
			indices[bufPos++] = (short)(j * segmentCount + segmentCount - 1);
			indices[bufPos++] = (short)((j + 1) * segmentCount + segmentCount - 1);
			indices[bufPos++] = (short)((j + 1) * segmentCount);
			// 2nd.
			indices[bufPos++] = (short)(j * segmentCount + segmentCount - 1);
			indices[bufPos++] = (short)((j + 1) * segmentCount);
			indices[bufPos++] = (short)(j * segmentCount);
		}
		setBuffer(Type.Index, 3, indices);
		//
		// Create geometry.
		//
		positions = new float[3 * vertexCount];
		normals = new float[3 * vertexCount];
		updateGeometry();
	}

	public HelixTubeMesh()
	{
		super();
		// The axes must exist before initBuffers runs, because it calls updateGeometry, which
		// writes into them.
		tangent = new float[3];
		axisZ = new float[3];
		axisX = new float[3];
		initBuffers();
	}

	private float[] tangent, axisZ, axisX;

	public final void setScale(float scale)
	{
		// A change smaller than 0.1 is ignored and the current geometry is kept.
		if(Math.abs(scale - this.scale) < 0.1f)
			return;
		this.scale = scale;
		updateGeometry();
	}
}
