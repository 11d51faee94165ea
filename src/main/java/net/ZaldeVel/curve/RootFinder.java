package net.ZaldeVel.curve;

/** Utility to find a root of a function using the false position method. */
public final class RootFinder
{
	/**
	 * Expects a bracketed root: function values at lo and hi should have opposite signs.
	 */
	private ScalarFunction function;
	private int maxIterations;
	private float tolerance;
	
	
	/** Constructs a root finder. */
	public RootFinder(ScalarFunction function, int maxIterations, float tolerance)
	{
		this.function = function;
		this.maxIterations = maxIterations;
		this.tolerance = tolerance;
	}
	
	
	/** Finds root within lower and upper limits. */
	public final float findRoot(float lo, float hi)
	{
		// Evaluate function at initial range extremes
		float Flo = function.evaluate(lo);
		float Fhi = function.evaluate(hi);
		
		// Initialize to midpoint of initial range
		float root = 0.5f * (lo + hi);
		
		// Iterate using the false position method
		for (int i = 0; i < maxIterations; i++)
		{
			// If difference is less than tolerance, stop iteration
			if (Math.abs(Flo - Fhi) < tolerance) break;
			
			// Compute new root using current range extremes
			root = lo - Flo * (hi - lo) / (Fhi - Flo);
			
			// Evaluate function at new root
			float Ftry = function.evaluate(root);
			
			// Find new range based on root
			if (Flo * Ftry < 0)
			{
				Fhi = Ftry;
				hi = root;
			}
			else
			{
				Flo = Ftry;
				lo = root;
			}
		}
		
		// Return interpolated root
		return root;
	}
}
