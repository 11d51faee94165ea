package net.ZaldeVel.aero;

/**
 * Reports angle of attack and sideslip.
 */
public interface HasAngles {

    public float getAngleOfAttack();

    public float getSideslip();
}
