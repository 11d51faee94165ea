/*
 * Declares access to control, rotor speed and pitch, plus stepping and trim saving.
 */
package net.ZaldeVel.rotor;

/**
 * The <code>Vehicle</code> interface.
 *
 */
public interface Vehicle
{
    public TireModel getControl();
    public float getRotorSpeed();
    public float getPitch();
    public void step();
    public void saveTrimSettings();
}
