/*
 * Interface for a float value that can be read and written.
 */
package net.ZaldeVel.hud;

public interface FloatProperty {
	
	public void setValue(float val);
	
	public float getValue();
	
}
