package net.ZaldeVel.curve;

/** Generic interface to a scalar function. */
public interface ScalarFunction
{
	/** Evaluates function at given (x) value. */
	public float evaluate(float x);
}
