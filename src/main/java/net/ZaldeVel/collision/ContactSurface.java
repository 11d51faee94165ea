/*
 * Reads one contact surface from an XML element: a normal given as three comma-separated floats,
 * scaled to unit length, a distance, friction and crash sensitivity factors that default to 1.0,
 * and a shadow receiver flag that defaults to false. Failures while reading the normal or the
 * distance are logged and clear valid instead of propagating, so callers should check isValid
 * before using the normal or distance. Failures on the optional values are ignored silently.
 */
package net.ZaldeVel.collision;

import java.util.StringTokenizer;
import java.util.Vector;

import net.ZaldeVel.nifty.ConsoleLog;

import org.jdom.Attribute;
import org.jdom.Element;
import org.openmali.FastMath;

public final class ContactSurface
{
	private boolean valid;
	private float[] normal;
	private float distance;
	private float frictionFactor;
	private float crashSensitivityFactor;
	private boolean shadowReceiver;

	public ContactSurface(org.jdom.Element surfElem)
	{
		valid = true;

		// read normal
		Element normElem = surfElem.getChild("Normal");
		try
		{
			normal = parseVector(normElem.getValue(), 3);
			if(normal != null)
			{
				// For example, "0, 2, 0" parses to [0,2,0], which has length 2 and is stored as
				// [0,1,0]; a length at or below 1e-6 cannot be divided safely, so the surface is
				// marked invalid instead.
				float len = FastMath.sqrt(normal[0]*normal[0] +
							normal[1]*normal[1] +
							normal[2]*normal[2]);
				if(len > .000001)
				{
					normal[0] /= len;
					normal[1] /= len;
					normal[2] /= len;
				}
				else
				{
					valid = false;
					ConsoleLog.getInstance().append2("Normal has length 0");
				}
			}
			else {
				valid = false;
				ConsoleLog.getInstance().append2("Normal missing?");
			}
		}
		catch (Exception e)
		{
			ConsoleLog.getInstance().append2("Problems parsing normals");
			valid = false;
		}

		// read distance
		Element disElem = surfElem.getChild("Distance");
		try
		{
			// A missing element or text that is not a float is logged and marks the surface
			// invalid; distance then keeps its field default of 0.
			String norm = disElem.getValue();
			distance = Float.parseFloat(norm);
		}
		catch (Exception e)
		{
			ConsoleLog.getInstance().append2("Problems parsing distance.");
			valid = false;
		}

		// friction
		frictionFactor = 1.0f;
		// A missing attribute or a non-numeric value makes this call throw; the exception is
		// swallowed and the 1.0 default stays. The same holds for the crash factor below.
		Attribute ff = surfElem.getAttribute("FrictionFactor");
		try
		{
			frictionFactor = ff.getFloatValue();
		}
		catch (Exception e0) {}
        
		// crash
		crashSensitivityFactor = 1.0f;
		ff = surfElem.getAttribute("CrashSensitivityFactor");
		try
		{
			crashSensitivityFactor = ff.getFloatValue();
		}
		catch (Exception e0) {}
        	
		// shadows
		shadowReceiver = false;
		try
		{
			// Only "true" or "1", ignoring case and surrounding whitespace, enables shadows; a
			// missing element or any other text leaves false.
			Element shadowElem = surfElem.getChild("ShadowReceiver");
			String stringVal = shadowElem.getValue().trim();
			if(stringVal.equalsIgnoreCase("true") || stringVal.equalsIgnoreCase("1"))
				shadowReceiver = true;
		}
		catch (Exception e) {}
	}

	public final boolean isValid() 
	{
		return valid;
	}

	public final float[] getNormal() 
	{
		return normal;
	}

	public final float getDistance() 
	{
		return distance;
	}
	
	/**
	 * Splits on commas, then trims and parses each token, and returns null unless exactly channels
	 * values were read. A bad token stops parsing at that point, so "1,x,3" keeps only [1] and
	 * gives null for three channels; an empty line also gives null.
	 */
	private static float[] parseVector(String valueLine, int channels) 
	{
		StringTokenizer tokenizer = new StringTokenizer(valueLine, ",");
		Vector<Float> values = new Vector<Float>();
		try 
		{
			while (tokenizer.hasMoreTokens()) 
			{
				String nextToken = tokenizer.nextToken();
				values.add(Float.parseFloat(nextToken.trim()));
			}
		} 
		catch (Exception e) 
		{
			ConsoleLog.getInstance().append2("Problems while parsing floats: " + valueLine);
		}
		if (channels != values.size()) 
		{
			return null;
		}
		float result[] = new float[channels];
		for (int a = 0; a < channels; a++) 
		{
			result[a] = values.elementAt(a).floatValue();
		}
		return result;
	}
	
	public final float getFrictionFactor() 
	{
		return frictionFactor;
	}

	public final float getCrashSensitivityFactor() 
	{
		return crashSensitivityFactor;
	}
	
	public final boolean isShadowReceiver()
	{
		return this.shadowReceiver;
	}
}
