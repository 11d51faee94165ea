/*
 * Turns each Smoke element under the config's getRootElement2 root into a SmokeParticle kept in
 * one Vector; load refills it and getParticles returns that same Vector, not a copy.
 */
package net.ZaldeVel.physics.rotor;

import java.util.Vector;

import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.physics.noise.SmokeParticle;

import org.jdom.Element;

/**
 * The smoke emitters of a model: one SmokeParticle per "Smoke" element of the model file, with
 * values in child tags (e.g. Density, Lifetime, Color "r,g,b", Position "x,y,z").
 */
public final class SmokeEmitterList {

	private Vector particles = new Vector();

	public final void load(ConfigReader config)
	{
		// Cleared first, so a second load replaces the emitters instead of adding to them.
		particles.clear();
		for (Object o : config.getRootElement2().getChildren("Smoke")) {
			Element e = (Element) o;
			SmokeParticle p = new SmokeParticle();
			p.density = value(e, "Density", 1.0f);
			p.lifetime = value(e, "Lifetime", 2.0f);
			// The cast truncates, so Texture 2.7 gives index 2.
			p.textureIndex = (int) value(e, "Texture", 0);
			p.startSize = value(e, "StartSize", 0.1f);
			p.endSize = value(e, "EndSize", 1.0f);
			p.spread = value(e, "Spread", 0.1f);
			p.speed = value(e, "Speed", 1.0f);
			p.color = values(e, "Color", new float[] {0.8f, 0.8f, 0.8f});
			p.offset = values(e, "Position", new float[3]);
			p.direction = values(e, "Direction", new float[] {0, 0, -1});
			p.gravity = (int) value(e, "Gravity", 0);
			// A missing FadeIn tag yields false.
			p.fadeIn = "true".equalsIgnoreCase(e.getChildTextTrim("FadeIn"));
			p.fadeOut = values(e, "FadeOut", new float[0]);
			particles.add(p);
		}
	}

	public final Vector getParticles()
	{
		return particles;
	}

	private static float value(Element e, String tag, float defaultValue)
	{
		float[] f = values(e, tag, null);
		// Only the first number counts, so Density "3,4" gives 3.
		return f == null || f.length == 0 ? defaultValue : f[0];
	}

	private static float[] values(Element e, String tag, float[] defaultValue)
	{
		// A missing tag returns the default array itself; a non-numeric part, such as an empty
		// text, makes Float.valueOf throw NumberFormatException.
		String s = e.getChildTextTrim(tag);
		if (s == null)
			return defaultValue;
		Vector v = new Vector();
		for (String t : s.split(","))
			v.add(Float.valueOf(t.trim()));
		float[] f = new float[v.size()];
		for (int i = 0; i < f.length; i++)
			f[i] = (Float) v.get(i);
		return f;
	}
}
