package net.ZaldeVel.noise;

import com.jme3.scene.Node;

import java.util.List;

/**
 * A particle effect the game loop advances each frame and hangs into the scene.
 */
public interface ParticleSource {
  /** The Particle objects, live or parked. */
  public List getParticles();

  /**
   * This is the node the effect's geometry is attached under in the scene.
   */
  public Node getRoot();

  /** Advances the effect by the elapsed time in nanoseconds. */
  public void update(long time);
}
