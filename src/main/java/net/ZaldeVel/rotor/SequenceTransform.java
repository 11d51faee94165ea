/*
 * Splits an offset and two components into three rate-limited values, then recombines the limited
 * values into a mean and two difference components.
 */
package net.ZaldeVel.rotor;

final public class SequenceTransform
{

	private float alpha;
	private float beta;
	private float zeroSequence;

	RateLimiter[] sections = new RateLimiter[3];
	private float[] positions = new float[3];
	private float[] values = new float[3];

	int cursorA = 0;
	int cursorB = 0;

	public SequenceTransform(
		float inDeadband, float inRate, float inSaturation
	)
	{
		for ( int i = 0; i < 3; i++ )
		{
			sections[i] = new RateLimiter( inDeadband, inRate, inSaturation );
		}
		reset();
	}

	final public void reset()
	{
		zeroSequence = 0.0F;
		alpha        = 0.0F;
		beta         = 0.0F;
		
		for ( int i = 0; i < 3; i++ )
		{
			sections[i].reset();
		}
	}

	final public void update(
		float inOffset, float inPositive, float inNegative
	)
	{
		
		// Example: offset 0 and positive 1 give positions −0.5, 0.25 and 0.25. When the limiters
		// pass these through unchanged, beta = 0.667 + 0.333 = 1 and alpha = 0.
		positions[0] = inOffset - 0.5F * inPositive;
		positions[1] = inOffset -
			0.4330127F * inNegative + 0.25F * inPositive;
		positions[2] = inOffset +
			0.4330127F * inNegative + 0.25F * inPositive;
		
		for ( int i = 0; i < 3; i++ )
		{
			values[i] = sections[i].limit( positions[i] );
		}
		
		// The mean of the three limited values gives back the offset.
		zeroSequence =
			0.33333333F * values[0] + 
			0.33333333F * values[1] +
			0.33333333F * values[2];
		
		// Example: negative 1 gives positions 0, −0.433 and 0.433, so alpha = 1.1547·0.866 ≈ 1,
		// recovering inNegative.
		alpha        = 
			-1.1547F *    values[1] +
			 1.1547F *    values[2];
		
		beta         = 
			-1.33333333F * values[0] +
			 0.66666666F * values[1] + 
			 0.66666666F * values[2];
		
	}

	final public float getZeroSequence()
	{
		return zeroSequence;
	}
	
	final public float getBeta()
	{
		return beta;
	}
	
	final public float getAlpha()
	{
		return alpha;
	}

}
