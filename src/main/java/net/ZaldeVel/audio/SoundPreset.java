/*
 * Public data holder for a sound preset; samples and tags start as empty raw Vectors.
 */
package net.ZaldeVel.audio;

import java.util.Vector;

public final class SoundPreset {
	
	public String path;
	public float volume;
	public float exponent;
	public float mix;
	public int index;
	public Vector samples;
	public Vector tags;
	
	public SoundPreset() {
		this.samples = new Vector();
		this.tags = new Vector();
	}

}
