package net.ZaldeVel.rotor;

/**
 * The <code>Impairable</code> interface is a abstraction of the servo
 * models in order to handle impairments.
 */
public interface Impairable
{

    /**
     * Switch the power to the first servo in the model off and on.
     */
    public void disableFirst();
    /**
     * Clears the cut from disableFirst.
     */
    public void enableFirst();
    /**
     * Switch the power to the second servo in the model off and on.
     */
    public void disableSecond();
    /**
     * Clears the cut from disableSecond.
     */
    public void enableSecond();
}
