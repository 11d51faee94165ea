/*
 * Declares collision and separation callbacks, each taking a rope body and a contact observer.
 */
package net.ZaldeVel.geometry.kernel;

public abstract interface CollisionResolver {
	public abstract void resolveCollision(RopeBody paramRopeBody, ContactObserver paramContactObserver);

	public abstract void resolveSeparation(RopeBody paramRopeBody, ContactObserver paramContactObserver);
}
