/*
 * Visitor callback that receives one Collider per call.
 */
package net.ZaldeVel.geometry.kernel;

public abstract interface ContactVisitor {
	public abstract void visit(Collider paramCollider);
}
