/*
 * Turns a ParticleSource's particle list into a jME triangle mesh on each update call. Every
 * particle k owns vertices 3k to 3k+2 and position floats 9k to 9k+8, and these are rewritten in
 * place from its position, scale and remaining time. The camera's left and up axes are read on
 * each update, so the triangles keep facing the camera. The buffers are then flagged for upload.
 */
package net.ZaldeVel.noise;

import com.jme3.material.Material;
import com.jme3.material.RenderState;
import com.jme3.math.Vector3f;
import com.jme3.math.Vector4f;
import com.jme3.renderer.Camera;
import com.jme3.renderer.queue.RenderQueue;
import com.jme3.scene.Geometry;
import com.jme3.scene.VertexBuffer;

import java.nio.FloatBuffer;
import java.util.List;

import net.ZaldeVel.view.SimulatorApp;

/**
 * Draws a source's particles as one batch: a camera-facing triangle per live particle, in the
 * plume colour, fading out over the particle's life. Parked particles are collapsed to a point.
 */
final class SmokeEmitter {
  final Geometry geometry;
  private final SmokeBuffer mesh;
  private final ParticleSource source;
  private final Camera camera;
  private final Vector4f color;
  private final Vector3f left = new Vector3f();
  private final Vector3f up = new Vector3f();

  /** gravity and texture come from the model file; this stand-in draws untextured smoke. */
  SmokeEmitter(int count, SimulatorApp app, ParticleSource source, float red, float green, float blue, int gravity, int texture) {
    this.source = source;
    this.camera = app.getCamera();
    // This one vector is reused for every particle; only its alpha changes.
    this.color = new Vector4f(red, green, blue, 1f);
    this.mesh = new SmokeBuffer(count);
    this.geometry = new Geometry("smoke", mesh);
    Material material = new Material(app.getAssetManager(), "Common/MatDefs/Misc/Unshaded.j3md");
    material.setBoolean("VertexColor", true);
    material.getAdditionalRenderState().setBlendMode(RenderState.BlendMode.Alpha);
    // With depth writes off, overlapping translucent triangles do not hide one another; with
    // culling off, the winding order does not matter.
    material.getAdditionalRenderState().setDepthWrite(false);
    material.getAdditionalRenderState().setFaceCullMode(RenderState.FaceCullMode.Off);
    geometry.setMaterial(material);
    geometry.setQueueBucket(RenderQueue.Bucket.Transparent);
  }

  void update() {
    List particles = source.getParticles();
    FloatBuffer positions = (FloatBuffer) mesh.getBuffer(VertexBuffer.Type.Position).getData();
    camera.getLeft(left);
    camera.getUp(up);
    for (int k = 0; k < particles.size(); k++) {
      Particle p = (Particle) particles.get(k);
      // A parked particle gets scale 0, so all three of its vertices land on its position.
      boolean alive = p.currentTime >= 0f && p.size > 0f;
      float s = alive ? p.scale : 0f;
      float x = p.position.getX(), y = p.position.getY(), z = p.position.getZ();
      // The corners lie at (-s,-s), (3s,-s) and (-s,3s) in left/up units around the position; with
      // scale 1 they are (-1,-1), (3,-1) and (-1,3).
      positions.put(9 * k, x - s * left.x - s * up.x).put(9 * k + 1, y - s * left.y - s * up.y).put(9 * k + 2, z - s * left.z - s * up.z);
      positions.put(9 * k + 3, x + 3f * s * left.x - s * up.x).put(9 * k + 4, y + 3f * s * left.y - s * up.y).put(9 * k + 5, z + 3f * s * left.z - s * up.z);
      positions.put(9 * k + 6, x - s * left.x + 3f * s * up.x).put(9 * k + 7, y - s * left.y + 3f * s * up.y).put(9 * k + 8, z - s * left.z + 3f * s * up.z);
      // Alpha is the remaining fraction, capped at 1: currentTime 0.5 with size 2 gives 0.25, and
      // any currentTime at or above size gives full opacity.
      color.w = alive ? Math.min(1f, p.currentTime / p.size) : 0f;
      for (int v = 0; v < 3; v++) {
        mesh.setColorAt(color, 3 * k + v);
      }
    }
    // updateData marks a buffer as changed so it is uploaded again; the colour buffer is handed
    // back its own data for that reason.
    mesh.getBuffer(VertexBuffer.Type.Position).updateData(positions);
    mesh.getBuffer(VertexBuffer.Type.Color).updateData(mesh.getBuffer(VertexBuffer.Type.Color).getData());
  }
}
