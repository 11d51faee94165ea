/*
 * Extends Collider with the data a contact point supplies: its world contact point, a stiffness
 * matrix built from three scalars, per-axis friction factors, a weight, an in-contact flag, and
 * penetration values that are registered and later reset.
 */
package net.ZaldeVel.geometry.kernel;

import net.ZaldeVel.physics.PhysicsBody;

import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Tuple3f;

public abstract interface ContactModel extends Collider {
	public abstract void fillContactPoint(Tuple3f paramTuple3f);

	public abstract void computeStiffnessMatrix(Matrix3f paramMatrix3f, float paramFloat1, float paramFloat2, float paramFloat3);

	public abstract float getFrictionFactorX();

	public abstract float getFrictionFactorZ();

	public abstract PhysicsBody getBody();

	public abstract void setInContact(boolean paramBoolean);

	public abstract boolean isInContact();

	public abstract void registerPenetration(float paramFloat1, float paramFloat2);

	public abstract void resetPenetration();

	public abstract float getWeight();
}
