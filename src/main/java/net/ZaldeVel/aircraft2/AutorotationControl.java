/*
 * Contract for a training controller: begin setup, activate, deactivate, update and integral
 * reset.
 */
package net.ZaldeVel.aircraft2;

import net.ZaldeVel.view.SimulatorApp;

public interface AutorotationControl {

	void begin(SimulatorApp simulator);


	void update();


	void resetIntegrals();


	void deactivate();


	boolean activate();

}
