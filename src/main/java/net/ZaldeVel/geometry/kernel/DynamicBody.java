/*
 * Declares hooks for a simulated body: preparation, the start and end of a step, a velocity update
 * from two tuples, adding or removing forces through the simulator application, and applying a
 * contact with an observer and a point.
 */
package net.ZaldeVel.geometry.kernel;

import net.ZaldeVel.view.SimulatorApp;

import org.openmali.vecmath2.Tuple3f;

public abstract interface DynamicBody {
	public abstract void prepare();

	public abstract void updateVelocity(Tuple3f paramTuple3f1, Tuple3f paramTuple3f2);

	public abstract ContactObserver getContactListener();

	public abstract void beginStep();

	public abstract void addForce(SimulatorApp paramSimulatorApp);

	public abstract void removeForce(SimulatorApp paramSimulatorApp);

	public abstract void applyContact(ContactObserver paramContactObserver, Tuple3f paramTuple3f);

	public abstract void endStep();
}
