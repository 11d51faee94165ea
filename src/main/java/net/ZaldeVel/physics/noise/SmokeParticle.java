package net.ZaldeVel.physics.noise;

/**
 * One smoke emitter of a model, as read from its file; SceneObject.createEffects builds a
 * ParticleSystem from each one with a density above 0.2.
 */
public final class SmokeParticle {
  public float density;
  public float lifetime;
  public int textureIndex;
  public float startSize;
  public float endSize;
  public float spread;
  public float speed;
  /**
   * Defaults have three entries, but a model file can give any count, so readers should check the
   * length.
   */
  public float[] color = new float[3];
  public float[] offset = new float[3];
  public float[] direction = new float[3];
  public int gravity;
  public boolean fadeIn;
  public float[] fadeOut;
}
