/*
 * Holds two public boolean flags, both false until a caller sets them.
 */
package net.ZaldeVel.network;

public final class ControlFlags {
	public boolean flagA = false;
	public boolean flagB = false;
}
