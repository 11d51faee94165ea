/*
 * Builds small meshes by hand: a flat 30-segment disc at a given height facing up or down, or one
 * square face of a 100-unit cube centred on the origin, chosen by Direction. Each constructor
 * fills position and index buffers, the disc also normals, and then calls updateBound so the
 * bounds match the new positions.
 */
package net.ZaldeVel.collision;

import com.jme3.math.FastMath;
import com.jme3.scene.Mesh;
import com.jme3.scene.VertexBuffer;

public class PrimitiveMesh extends Mesh
{
	
	public PrimitiveMesh()
	{
	}
	
	public PrimitiveMesh(float length, float radius, int xzSamples, boolean pointingUp)
	{
		float cylVerts[] = null;
		float cylNorms[] = null;
		short cylIdx[] = null;
		// Thirty rim vertices, evenly spaced at 12-degree steps on a circle of the given radius at
		// y = length, plus one centre vertex at index 30 that every triangle shares.
		short vertexCount = 31;
		cylVerts = new float[vertexCount*3];
		for(int idx=0; idx<(vertexCount-1); idx++)
		{
			// For example, idx 0 sits at (radius, length, 0) and idx 15 at (-radius, length, 0),
			// half way round.
			cylVerts[idx*3+0] = radius * FastMath.cos((idx/(float)(vertexCount-1)) * FastMath.TWO_PI);
			cylVerts[idx*3+1] = length;
			cylVerts[idx*3+2] = radius * FastMath.sin((idx/(float)(vertexCount-1)) * FastMath.TWO_PI);
		}
		cylVerts[(vertexCount-1)*3+0] = 0.0f;
		cylVerts[(vertexCount-1)*3+1] = length;
		cylVerts[(vertexCount-1)*3+2] = 0.0f;
		setBuffer(VertexBuffer.Type.Position, 3, cylVerts);
		cylNorms = new float[vertexCount*3];
		// All 31 normals point straight along +Y or -Y, matching the flat disc.
		for(int idx=0; idx<vertexCount; idx++)
		{
			cylNorms[idx*3+0] = 0.0f;
			if(pointingUp) cylNorms[idx*3+1] = 1.0f; else cylNorms[idx*3+1] = -1.0f;
			cylNorms[idx*3+2] = 0.0f;
		}
		setBuffer(VertexBuffer.Type.Normal, 3, cylNorms);
		// Thirty fan triangles need 90 indices: the loop fills 29 between neighbouring rim
		// vertices, and the closing one from rim vertex 29 back to 0 is written separately, since
		// idx+1 would reach the centre vertex.
		cylIdx = new short[(vertexCount-1)*3];
		for(int idx=0; idx<(vertexCount-2); idx++)
		{
			// The two orders mirror each other, so with counter-clockwise front faces the disc's
			// front side faces +Y when pointingUp and -Y otherwise, matching the normals.
			if(pointingUp)
			{
				cylIdx[(idx)*3+0] = (short) (idx+1);
				cylIdx[(idx)*3+1] = (short) (idx);
				cylIdx[(idx)*3+2] = (short) (vertexCount-1);
			}
			else
			{
				cylIdx[(idx)*3+0] = (short) (idx);
				cylIdx[(idx)*3+1] = (short) (idx+1);
				cylIdx[(idx)*3+2] = (short) (vertexCount-1);
			}
		}
		if(pointingUp)
		{
			cylIdx[(vertexCount-2)*3+0] = (short) 0;
			cylIdx[(vertexCount-2)*3+1] = (short) (vertexCount-2);
			cylIdx[(vertexCount-2)*3+2] = (short) (vertexCount-1);
		}
		else
		{
			cylIdx[(vertexCount-2)*3+0] = (short) (vertexCount-2);
			cylIdx[(vertexCount-2)*3+1] = (short) 0;
			cylIdx[(vertexCount-2)*3+2] = (short) (vertexCount-1);
		}
		setBuffer(VertexBuffer.Type.Index, 3, cylIdx);
		updateBound();
	}

	public PrimitiveMesh(float size, Direction direction)
	{
		float vertices[] = new float[12];
		
		// Each case puts four corners at ±50 on the face of the chosen axis; worked through by
		// winding, every face's front side points toward the origin. For example, Y_PLUS lies at y
		// = 50 and faces -Y.
		switch (direction)
		{
			case X_PLUS:
				vertices[0] = 50f;
				vertices[1] = -50f;
				vertices[2] = -50f;
				vertices[3] = 50f;
				vertices[4] = -50f;
				vertices[5] = 50f;
				vertices[6] = 50f;
				vertices[7] = 50f;
				vertices[8] = 50f;
				vertices[9] = 50f;
				vertices[10] = 50f;
				vertices[11] = -50f;
				break;
			case X_MINUS:
				vertices[0] = -50f;
				vertices[1] = -50f;
				vertices[2] = -50f;
				vertices[3] = -50f;
				vertices[4] = 50f;
				vertices[5] = -50f;
				vertices[6] = -50f;
				vertices[7] = 50f;
				vertices[8] = 50f;
				vertices[9] = -50f;
				vertices[10] = -50f;
				vertices[11] = 50f;
				break;
		    case Y_PLUS:
		    	vertices[0] = -50f;
		    	vertices[1] = 50f;
		    	vertices[2] = -50f;
		    	vertices[3] = 50f;
		    	vertices[4] = 50f;
		    	vertices[5] = -50f;
		    	vertices[6] = 50f;
		    	vertices[7] = 50f;
		    	vertices[8] = 50f;
		    	vertices[9] = -50f;
		    	vertices[10] = 50f;
		    	vertices[11] = 50f;
		    	break;
		    case Y_MINUS:
		    	vertices[0] = -50f;
		    	vertices[1] = -50f;
		    	vertices[2] = -50f;
		    	vertices[3] = -50f;
		    	vertices[4] = -50f;
		    	vertices[5] = 50f;
		    	vertices[6] = 50f;
		    	vertices[7] = -50f;
		    	vertices[8] = 50f;
		    	vertices[9] = 50f;
		    	vertices[10] = -50f;
		    	vertices[11] = -50f;
		    	break;
		    case Z_PLUS:
		    	vertices[0] = -50f;
		    	vertices[1] = -50f;
		    	vertices[2] = 50f;
		    	vertices[3] = -50f;
		    	vertices[4] = 50f;
		    	vertices[5] = 50f;
		    	vertices[6] = 50f;
		    	vertices[7] = 50f;
		    	vertices[8] = 50f;
		    	vertices[9] = 50f;
		    	vertices[10] = -50f;
		    	vertices[11] = 50f;
		    	break;
		    case Z_MINUS:
		    	vertices[0] = -50f;
		    	vertices[1] = -50f;
		    	vertices[2] = -50f;
		    	vertices[3] = 50f;
		    	vertices[4] = -50f;
		    	vertices[5] = -50f;
		    	vertices[6] = 50f;
		    	vertices[7] = 50f;
		    	vertices[8] = -50f;
		    	vertices[9] = -50f;
		    	vertices[10] = 50f;
		    	vertices[11] = -50f;
		    	break;
		}
		
		this.setBuffer(VertexBuffer.Type.Position, 3, vertices);
		// Two triangles, (0,1,2) and (2,3,0), split the square along its 0-2 diagonal.
		short indexes[] = new short[6];
		indexes[0] = 0;
		indexes[1] = 1;
		indexes[2] = 2;
		indexes[3] = 2;
		indexes[4] = 3;
		indexes[5] = 0;
		this.setBuffer(VertexBuffer.Type.Index, 3, indexes);
		this.updateBound();
	}

}
