package net.ZaldeVel.audio;

import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Vector3f;

/**
 * Indexed getters take an element index, and the unindexed getters describe the emitter as a
 * whole.
 */
public interface Emitter {

	public Vector3f getRotorPosition(int rotor); 
	public Vector3f getRotorVelocity(int rotor); 
	
	public Vector3f getRotorAngularVelocity(int rotor);
	public float getRotorAngle(int rotor);
	public float getVolume(int rotor);
	
	/**
	 * Positions and velocities are returned as vecmath2 vectors, not the jME type used by the
	 * sound nodes.
	 */
	public Vector3f getBodyPosition();
	public Vector3f getBodyVelocity();
	public Vector3f getPosition();
	public Vector3f getDirection();
	public float getRadius();
	public float getIntensity(boolean towPlane);
	
	public float getThrottle();
	public float getPitch(int rotor);
	public float getGain();
	public float getTorque();
	public boolean isStopped();
	public boolean isPaused();
	
	public int getRotorStep(int rotor);
	
	public int getCount();
	public int getPitchInput();
	public float getCollective();
	public float getHorizontalSpeed();
	public Vector3f getBodyOffset();
	public void copySourcePosition(Vector3f target);
	public float getRotationCellYY();
	public Matrix3f getRotation();
	public float getLowPass();
	
	public int getYawInput();
	public float getReverb();
	public float getBalance();	

	public float getRotorSpeed(int rotor);
	public float getRotorSpeed();
	public boolean isGrounded();
	public boolean isCrashed();
	public float getTilt();
	public float getSpin();
	public float getLevel();

	public Vector3f getEnginePosition(int engine);
	public Vector3f getEngineVelocity(int engine);
	public float getEnginePower(int engine);
	public float getEngineRpm(int engine);
	public float getAirflowFactor();
	
}
