package net.ZaldeVel.rotor;

/**
 * The <code>FaultHandler</code> callback is the method of an object
 * in order to receive failure and clear failure events from
 * <code>FaultTrigger</code>.
 *
 */
public interface FaultHandler
{
    /**
     * This method will be called whenever a <code>FaultTrigger</code>
     * decides that a failure is in place.
     *
     * @param nLevel the failure index
     */
    public void onFault(int nLevel);
    /**
     * This method will be called whenever a <code>FaultTrigger</code>
     * decides that a failure has been cleared.
     *
     * @param nLevel the failure index
     */
    public void onFaultClear(int nLevel);
}
