/*
 * Holds a growable list of contacts: add appends one Vector per record, and getContacts returns
 * the live list, not a copy.
 */
package net.ZaldeVel.geometry.kernel;

import java.util.Vector;

public final class ContactBuffer {
	private Vector contacts = new Vector();

	public final void clear() {
		this.contacts.clear();
	}

	public final Vector getContacts() {
		return this.contacts;
	}

	public final void add(Vector paramCollisionRecord) {
		this.contacts.add(paramCollisionRecord);
	}
}
