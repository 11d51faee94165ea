package net.ZaldeVel.geometry.kernel;

import org.openmali.vecmath2.Tuple3f;

/**
 * Physics body whose end can be attached to a contact observer.
 */
public interface RopeBody extends DynamicBody {
	/**
	 * The end attachment is null while the end is free.
	 */
	public ContactObserver getEndAttachment();

	public void attachEnd(ContactObserver attachment, Tuple3f anchorPoint);

	public void addEndForce(Tuple3f force, Tuple3f torque);

	/**
	 * These report whether the rope is idle, detached or attached, once any cooldown has expired.
	 */
	public boolean isIdleDetached();

	public boolean isIdleAttached();

	public void addForce(ContactObserver masterObject);

	public void notifyDetached();

	public void copyEndPosition(Tuple3f point);
}
