/*
 * Supplies the ContactBody that pairs a physics body with its margin.
 */
package net.ZaldeVel.geometry.kernel;

public abstract interface ContactSurfaceProvider {
	public abstract ContactBody getContactBody();
}
