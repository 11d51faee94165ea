package net.ZaldeVel.curve;

/** Generic curve generated from a set of uniform samples. */
public abstract class Curve
{
	/** Evaluates curve at a given input. */
	public abstract float evaluate(float input);
	
	/** Evaluates curve at a given input with a scale factor. */
	public abstract float evaluate(float scale, float input);
	
	/** Sets the minimum input. */
	public abstract void setMin(float input);
	
	/** Sets the maximum input. */
	public abstract void setMax(float input);
	
	/** Converts input ranges from RPM to rad/s. */
	public abstract void scaleToRadians(float scale);
	
	/** Sets step for linear interpolation. */
	public abstract void setStep(float step);
	
	/** Reports if the curve is valid (contains useful data). */
	public abstract boolean isValid();
	
	
	/** Generates a curve from samples. */
	public static Curve fromSamples(float[] samples)
	{
		// Check samples exist
		if (samples == null) return null;
		
		// Check constant valid value is present
		if (samples.length == 0) return null;
		
		// Check constant value is present (proportion)
		if (samples.length == 1) return new ConstantCurve(samples[0]);
		
		// Check average value is present
		if (samples.length < 4) return new ConstantCurve(samples[1]);
		
		// Use non-linear interpolation if samples are present
		return new LookupCurve(samples);
	}
	
	
	/** Generates a curve from samples and range. */
	public static Curve fromSamples(float[] samples, float centerRange, float sideRange, float offsetRange)
	{
		// Check constant in OFR format
		if (sideRange >= centerRange && offsetRange <= centerRange)
			return fromSamples(samples);
		
		// Check samples exist
		if (samples == null) return null;
		
		// Check constant valid value is present (proportion or Table)
		if (samples.length == 0) return null;
		
		// Check constant value is present (proportion)
		if (samples.length < 2)
			return new TableCurve(samples[0], centerRange, sideRange, offsetRange);
		
		// Check average value is present
		if (samples.length < 4)
			return new TableCurve(samples[1], centerRange, sideRange, offsetRange);
		
		// Use non-linear interpolation if samples are present WITH range
		return new SmoothCurve(samples, centerRange, sideRange, offsetRange);
	}
	
	
	/** Generates a constant curve of 1.0; the given value is not used. */
	public static Curve constant(float value)
	{
		// Always 1.0 regardless of the argument.
		return new ScaledCurve(1.0f);
	}
}
