package net.ZaldeVel.geometry.kernel;

import java.util.List;

import org.openmali.vecmath2.Tuple3f;

/**
 * RopeState defines the required properties of a rope object.
 */
public interface RopeState {
	/**
	 * Shared properties a rope reports: attachments, tensions, length, mass and state flags.
	 */
	public List getAttachments();
	
	public void setAnchor(Tuple3f anchor);
	
	public float[] getTensions();
	
	public float getLength();
	
	public float getMass();
	
	public boolean isFixed();
	
	public boolean isActive();
}
