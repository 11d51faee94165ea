package net.ZaldeVel.noise;

import org.openmali.vecmath2.Vector3f;

/**
 * One smoke particle: alive while currentTime >= 0, counting down from its lifetime size.
 */
final class Particle {
  Vector3f position = new Vector3f();
  Vector3f velocity = new Vector3f();
  Vector3f tangent = new Vector3f();
  float scale;
  float size;
  /**
   * This is the remaining life. currentTime / size gives the fade alpha, so near 0 the particle is
   * transparent.
   */
  float currentTime;
  float curvature;
}
