package net.ZaldeVel.curve;

/** Nonlinear curve sampled into a table from a smooth profile. */
public final class TableCurve extends ConstantCurve
{
	private float[] samples;
	private float minInput, maxInput, inputStep;
	
	
	/** Constructs curve from input range center A, end B, end C. Converts input ranges to table. */
	public TableCurve(float target, float targetA, float targetB, float targetC)
	{
		// Set a constant value
		super(target);
		
		Interpolator interpolator;
		
		// Branch when B is not below A: the profile runs from 1 at A down over 0..1 toward C, so
		// only A and C set the table range.
		if (targetB >= targetA)
		{
			float A = targetA, B = targetC;
			float[] xs = new float[101];
			float[] ys = new float[101];
			for (int i = 0; i <= 100; i++) xs[i] = A + (B - A) * 0.01f * i;
			for (int i = 0; i <= 100; i++)
			{
				float x = 0.01f * i;
					// Profile 1 - 2x²(1.5 - |x|) gives 1 at x = 0, 0 at x = 1; e.g. x = 0.5 gives
					// 1 - 2*0.25*1.0 = 0.5.
					ys[i] = 1.0f - 2 * x * x * (1.5f - Math.abs(x));
			}
			interpolator = new Interpolator(xs, ys);
		}
		else if (targetC <= targetA)
		{
			float A = targetB, B = targetA;
			float[] xs = new float[101];
			float[] ys = new float[101];
			for (int i = 0; i <= 100; i++) xs[i] = A + (B - A) * 0.01f * i;
			for (int i = 0; i <= 100; i++)
			{
				// Here x runs -1..0, so the table climbs from 0 at B to 1 at A.
				float x = -1.0f + 0.01f * i;
				ys[i] = 1.0f - 2 * x * x * (1.5f - Math.abs(x));
			}
			interpolator = new Interpolator(xs, ys);
		}
		else
		{
			// Both sides: 201 points, first half from B to A, second from A to C, with x running
			// -1..1.
			float A = targetB, B = targetA, C = targetC;
			float[] xs = new float[201];
			float[] ys = new float[201];
			for (int i = 0; i <= 100; i++) xs[i] = A + (B - A) * 0.01f * i;
			for (int i = 101; i <= 200; i++) xs[i] = B + (C - B) * 0.01f * (i - 100);
			for (int i = 0; i <= 200; i++)
			{
				float x = -1.0f + 0.01f * i;
				ys[i] = 1.0f - 2 * x * x * (1.5f - Math.abs(x));
			}
			interpolator = new Interpolator(xs, ys);
		}
		
		// Set input range
		minInput = interpolator.xs[0];
		maxInput = interpolator.xs[interpolator.xs.length - 1];
		// The range is split into 100 steps to match the 101 resampled entries.
		inputStep = (maxInput - minInput) / 100;
		
		// Create table directly from interpolator
		samples = new float[101];
		for (int i = 0; i <= 100; i++)
			samples[i] = interpolator.interpolate(minInput + i * inputStep);
	}
	
	
	/** Converts input ranges from RPM to rad/s. */
	@Override
	public final void scaleToRadians(float period)
	{
		// 0.10471976 is 2π/60, so 60 RPM becomes about 6.283 rad/s; the period argument is not
		// used.
		minInput *= 0.10471976f;
		maxInput *= 0.10471976f;
		inputStep *= 0.10471976f;
		
	}
	
	
	/** Computes interpolation from table, scaled by the constant value. Constrains input to the table range. */
	@Override
	public final float evaluate(float scale, float input)
	{
		// Find array index based on input
		float index = (input - minInput) / inputStep;
		
		// Constrain on left
		if ((int)index < 0) return value * samples[0];
		
		// Constrain on right
		if ((int)index > 99) return value * samples[100];
		
		// Interpolate from table directly
		float blend = index - (int)index;
		// This path multiplies by value, as do the clamped returns above.
		return value * (samples[(int)index] * (1 - blend) + samples[(int)index + 1] * blend);
	}
}
