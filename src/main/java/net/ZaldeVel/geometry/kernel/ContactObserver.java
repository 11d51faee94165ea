/*
 * Receives a dynamic body when it makes contact, with a flag, and when it is released.
 */
package net.ZaldeVel.geometry.kernel;

public abstract interface ContactObserver {
	public abstract void notifyContact(DynamicBody paramDynamicBody, boolean paramBoolean);

	public abstract void notifyReleased(DynamicBody paramDynamicBody);
}
