package net.ZaldeVel.tools;

/**
 * Measures the span of the wing parts of a model: their common extent across the model (x).
 */
public final class WingSpanCalculator extends RotorDiameterCalculator
{
	public final float getSpan()
	{
		// Only the x extent counts, e.g. a half extent of 1.5 gives a span of 3.0.
		return 2.0f * bounds.getXExtent();
	}
}
