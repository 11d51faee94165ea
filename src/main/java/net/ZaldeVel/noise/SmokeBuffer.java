package net.ZaldeVel.noise;

import com.jme3.math.Vector3f;
import com.jme3.math.Vector4f;
import com.jme3.scene.Mesh;
import com.jme3.scene.VertexBuffer;
import com.jme3.util.BufferUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * A triangle mesh with one triangle per particle, for smoke or other effects.
 *
 */
public final class SmokeBuffer extends Mesh
{
  //
  //
  //  CONSTRUCTOR
  //
  //
  
  /**
   * Normal builder call.
   */
  public SmokeBuffer(final int particles)
  {
    // Each particle owns three consecutive vertices: 3k, 3k + 1 and 3k + 2.
    final Vector4f dummyColor = new Vector4f();

    // Scratch vector:

    this.scratch = new Vector3f();

    // Save the particle count:

    this.count = particles;

    // Build buffers:

    this.buildPositions();
    // The normal buffer holds 9 floats per particle: three vertices of three floats each.
    if (this.getBuffer(VertexBuffer.Type.Normal) == null) {
      setBuffer(VertexBuffer.Type.Normal, 3, BufferUtils.createFloatBuffer(9*count));
    }
    buildTexCoords();
    buildColors();
    buildIndices();

    // And finally:

    this.updateBound();
  }

  //
  //
  //  BUILD INDICES
  //
  //

  private void buildIndices()
  {
    // Create index buffer:

    if (this.getBuffer(VertexBuffer.Type.Index) == null)
    {
      // Indices are shorts that map index k to vertex k, so 3 * count must not exceed 32767 (count
      // at most 10922).
      final ShortBuffer buf = BufferUtils.createShortBuffer(3*count);
      final short[] indices = new short[3*count];
      for (short k = 0; k < 3*count; ++ k) {
        indices[k] = k;
      }
      buf.put(indices);
      setBuffer(VertexBuffer.Type.Index, 3, buf);
    }
  }

  //
  // CREATE TEXTURE COORDS
  //
  
  private void buildTexCoords()
  {
    // Create texture coordinates:

    if (this.getBuffer(VertexBuffer.Type.TexCoord) == null)
    {
      // UVs (0,0), (2,0) and (0,2) form a right triangle whose legs of 2 contain the whole unit
      // square.
      final FloatBuffer bufTexture = BufferUtils.createFloatBuffer(6*count);
      final float[] texCoords = new float[6*count];
      for (int k = 0; k < count; ++ k) {
        texCoords[6*k]   = 0.0f;
        texCoords[6*k+1] = 0.0f;
        texCoords[6*k+2] = 2.0f;
        texCoords[6*k+3] = 0.0f;
        texCoords[6*k+4] = 0.0f;
        texCoords[6*k+5] = 2.0f;
      }
      bufTexture.put(texCoords);
      setBuffer(VertexBuffer.Type.TexCoord, 2, bufTexture);
    }
  }

  //
  // BUILD VERTEX COLORS
  //
  
  /**
   * Store an array of color data.
   */
  private void buildColors()
  {
    // Create color buffer:

    if (this.getBuffer(VertexBuffer.Type.Color) == null)
    {
      // 12 floats per particle: three vertices of RGBA, all opaque white.
      final FloatBuffer rgb = BufferUtils.createFloatBuffer(12*count);
      final float[] colors = new float[12*count];
      for (int k = 0; k < 12*count; ++ k) {
        colors[k] = 1.0f;
      }
      rgb.put(colors);
      setBuffer(VertexBuffer.Type.Color, 4, rgb);
    }
  }

  //
  // BUILD POSITIONS
  //
  
  private void buildPositions()
  {
    // Three vertices of three floats each per particle, all starting at the origin.
    final FloatBuffer bufPosition = BufferUtils.createVector3Buffer(3*count);

    // Three vertices per particle, all at the origin:

    final float[] positions = new float[9*count];
    for (int k = 0; k < 9*count; ++ k) {
      positions[k] = 0.0f;
    }
    bufPosition.put(positions);
    setBuffer(VertexBuffer.Type.Position, 3, bufPosition);
  }

  //
  //
  //  SET PARTICLE COLOR
  //
  //

  /**
   * Set particle color
   */
  public final void setColorAt(final Vector4f color, final int index)
  {
    // The index counts vertices, not particles; setInBuffer writes four floats starting at index *
    // 4.
    BufferUtils.setInBuffer(color, (FloatBuffer) getBuffer(VertexBuffer.Type.Color).getData(), index);
    getBuffer(VertexBuffer.Type.Color).setUpdateNeeded();
  }

  //
  // FIELDS FOR FURTHER SPECIALIZATION
  //
  private int count;
  Vector3f scratch;
}
