package net.ZaldeVel.geometry.kernel;

import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Vector3f;

/**
 * One collider's contact totals for a step, summed by ConstraintSolver: force, torque and the
 * damping and friction coupling blocks the body uses for its implicit solve.
 */
public final class ContactInfo {
	public Vector3f force = new Vector3f();
	public Vector3f torque = new Vector3f();
	public Matrix3f dampingMatrix = new Matrix3f();
	public Matrix3f frictionMatrix = new Matrix3f();
	public Matrix3f dampingTorqueMatrix = new Matrix3f();
	public Matrix3f frictionTorqueMatrix = new Matrix3f();
	public Matrix3f dampingTorqueTransposed = new Matrix3f();
	public Matrix3f frictionTorqueTransposed = new Matrix3f();
	public Matrix3f dampingAngularMatrix = new Matrix3f();
	public Matrix3f frictionAngularMatrix = new Matrix3f();
	public boolean inContact;
	/** Set by reset; the body clears it once it has factored the new blocks. */
	public boolean dirty = true;
	/** Lowest crash sensitivity of the surfaces touched. */
	public float surfaceId = Float.MAX_VALUE;
	public int contactCount;
	public float maxPenetration;

	/**
	 * Clears the totals before a step's contacts are summed again.
	 */
	final void reset() {
		force.setZero();
		torque.setZero();
		dampingMatrix.setZero();
		frictionMatrix.setZero();
		dampingTorqueMatrix.setZero();
		frictionTorqueMatrix.setZero();
		dampingTorqueTransposed.setZero();
		frictionTorqueTransposed.setZero();
		dampingAngularMatrix.setZero();
		frictionAngularMatrix.setZero();
		inContact = false;
		// Forces the body to rebuild and refactor its contact system.
		dirty = true;
		// Float.MAX_VALUE so the first surface's sensitivity, taken as a minimum, replaces it.
		surfaceId = Float.MAX_VALUE;
		contactCount = 0;
		maxPenetration = 0f;
	}
}
