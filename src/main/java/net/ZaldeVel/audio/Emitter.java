package net.ZaldeVel.audio;

import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Vector3f;

/**
 * Indexed getters take an element index, and the unindexed getters describe the emitter as a
 * whole.
 */
public interface Emitter {

	public Vector3f getPosition(int index); 
	public Vector3f getVelocity(int index); 
	
	public Vector3f getNormal(int index);
	public float getWeight(int index);
	public float getGain(int index);
	
	/**
	 * The position, velocity and listener position are returned as vecmath2 vectors, not the jME
	 * type used by the sound nodes.
	 */
	public Vector3f getPosition();
	public Vector3f getVelocity();
	public Vector3f getListenerPosition();
	public Vector3f getDirection();
	public float getRadius();
	public float getIntensity(boolean towPlane);
	
	public float getSpeed();
	public float getPitch();
	public float getVolume();
	public float getDistance();
	public boolean isActive();
	public boolean isPaused();
	
	public int getIndex(int index);
	
	public int getCount();
	public int getStage();
	public float getHeight();
	public float getTime();
	public Vector3f getOffset();
	public void apply(Vector3f position);
	public float getRange();
	public Matrix3f getOrientationMatrix();
	public float getDamping();
	
	public int getMode();
	public float getAzimuth();
	public float getElevation();	

	public float getRotorSpeed(int rotor);
	public int getRotorStep(int rotor);
	public int getPitchInput();
	public int getYawInput();
	
}
