/*
 * Mutable public holder of per-frame values. The Attenuation subclasses read position, height,
 * distance and elapsedTime, using the last as the frame step.
 */
package net.ZaldeVel.audio;

import org.openmali.vecmath2.Vector3f;

public final class AttenuationInput {
	public Vector3f position;
	public Vector3f velocity;
	public float minRange;
	public float maxRange;
	public float threshold;
	public float height;
	public float speed;
	public float distance;
	public float remaining;
	public float smoothedSpeed;
	public float elapsedTime;
}
