/*
 * Callback that receives the current flight mode whenever the manager notifies listeners.
 */
package net.ZaldeVel.mode;

public interface FlightModeListener
{	
	public void onFlightModeChanged(FlightMode flightMode);
	
}
