package net.ZaldeVel.aero;

/**
 * Spring stiffness and natural frequency.
 */
public interface HasSpring {

    public float getStiffness();

    public float getFrequency();
}
