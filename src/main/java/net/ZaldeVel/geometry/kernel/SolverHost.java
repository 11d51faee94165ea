/*
 * Exposes indexed ContactSolvers and an integer state, which ContactSolver.visit sets to 1 or 0.
 */
package net.ZaldeVel.geometry.kernel;

public abstract interface SolverHost {
	public abstract int getSolverCount();

	public abstract ContactSolver getSolver(int paramInt);

	public abstract void setState(int paramInt);
}
