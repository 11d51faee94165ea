package net.ZaldeVel.audio;

import org.openmali.vecmath2.Matrix3f;
import org.openmali.vecmath2.Vector3f;

import net.ZaldeVel.physics.rotor.Vector3Source;

/**
 * Indexed getters take an element index, and the unindexed getters describe the emitter as a
 * whole. The defaults give the other names callers read the same values under; the body members
 * (position, velocity, crashed) come from PhysicsBody, the paused state from Stateful.
 */
public interface Emitter extends Vector3Source {

	public Vector3f getRotorPosition(int rotor); 
	public Vector3f getRotorVelocity(int rotor); 
	
	public Vector3f getRotorAngularVelocity(int rotor);
	public float getRotorAngle(int rotor);
	public default float getVolume(int rotor) { return getRotorSpeed(rotor); }
	
	/**
	 * Positions and velocities are returned as vecmath2 vectors, not the jME type used by the
	 * sound nodes.
	 */
	public Vector3f getPosition2();
	public Vector3f getVelocity();
	public Vector3f getOffset();
	public boolean isInactive();
	public boolean isSwimming();
	public default Vector3f getBodyPosition() { return getPosition2(); }
	public default Vector3f getBodyVelocity() { return getOffset(); }
	public Vector3f getPosition();
	public Vector3f getDirection();
	public float getRadius();
	public float getIntensity(boolean towPlane);
	
	public float getThrottle();
	public default float getPitch(int rotor) { return getRotorAngle(rotor); }
	public float getGain();
	public float getTorque();
	public default boolean isStopped() { return isInactive(); }
	public default boolean isPaused() { return isInactive(); }
	
	public int getRotorStep(int rotor);
	
	public int getCount();
	public int getPitchInput();
	public default float getCollective() { return getAxisX(); }
	public float getHorizontalSpeed();
	public default Vector3f getBodyOffset() { return getVelocity(); }
	public void copySourcePosition(Vector3f target);
	public float getRotationCellYY();
	public Matrix3f getRotation();
	public default float getLowPass() { return 0.0F; }
	
	public int getYawInput();
	public default float getReverb() { return 0.0F; }
	public default float getBalance() { return 0.0F; }	

	public float getRotorSpeed(int rotor);
	public float getAverageOmega();
	public default boolean isGrounded() { return isSwimming(); }
	public default boolean isCrashed() { return isSwimming(); }
	public float getRotorSpeedFraction();
	public float getLevel();

	public default Vector3f getEnginePosition(int engine) { return getRotorPosition(engine); }
	public default Vector3f getEngineVelocity(int engine) { return getRotorVelocity(engine); }
	public default float getEnginePower(int engine) { return getRotorAngle(engine); }
	public default float getEngineRpm(int engine) { return getRotorSpeed(engine); }
	public float getAirflowFactor();
	
}
