package net.ZaldeVel.audio;

import java.util.Vector;

/**
 * This is a plain data holder. samples and tags start empty and are untyped Vectors.
 */
public final class SoundPreset {
	
	public String name;
	public float volume;
	public float pitch;
	public float range;
	public int variant;
	public Vector samples;
	public Vector tags;
	
	public SoundPreset() {
		this.samples = new Vector();
		this.tags = new Vector();
	}

}
