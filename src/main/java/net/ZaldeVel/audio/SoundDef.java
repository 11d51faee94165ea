/*
 * Public data holder for one sound's settings; clips and triggers start as empty raw Vectors, so
 * they are not null after construction.
 */
package net.ZaldeVel.audio;

import java.util.Vector;

public final class SoundDef {

	public String path;
	public boolean looping;
	public float volume;
	public float minDistance;
	public float maxDistance;
	public int priority;
	public Vector clips;
	public Vector triggers;
	
	public SoundDef() {
		this.clips = new Vector();
		this.triggers = new Vector();
	}
	
}
