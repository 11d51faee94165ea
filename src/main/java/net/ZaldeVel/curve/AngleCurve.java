/*
 * Angle curve that rises from 0 at angle 0 to 0.5 at a back angle capped at pi/4, then toward 1 at
 * pi/2. build turns a quadratic Bezier into a PiecewiseLinearTable by way of an Interpolator.
 * sample folds any angle into [0, pi/2], and evaluate uses a sine-squared ramp up to the back
 * angle and the table beyond it.
 */
package net.ZaldeVel.curve;

import com.jme3.math.FastMath;

public final class AngleCurve {
	private PiecewiseLinearTable table;
	private float angle;
	private static int SAMPLES = 100;

	public AngleCurve(float maxBackAngle) {
		this.build(maxBackAngle);
	}

	public AngleCurve() {
		this(0.7853982F);
	}

	private void build(float maxBackAngle) {
		if (maxBackAngle > 0.7853982F) {
			maxBackAngle = 0.7853982F;
		}

		this.angle = maxBackAngle;
		float[] xs = new float[SAMPLES + 1];
		float[] ys = new float[SAMPLES + 1];
		// The first control y of 0.5 meets the sine-squared ramp, which reaches sin²(pi/4) = 0.5
		// exactly at the back angle.
		float[] controlX = new float[]{maxBackAngle, maxBackAngle + 2.0F * maxBackAngle / 3.1415927F, 1.5707964F};
		float[] controlY = new float[]{0.5F, 1.0F, 1.0F};

		// quadratic Bezier through the control points
		float point;
		for (int i = 0; i <= SAMPLES; ++i) {
			float t = (float) i / (float) SAMPLES;
			float firstX = t * controlX[1] + (1.0F - t) * controlX[0];
			float secondX = t * controlX[2] + (1.0F - t) * controlX[1];
			float firstY = t * controlY[1] + (1.0F - t) * controlY[0];
			point = t * controlY[2] + (1.0F - t) * controlY[1];
			xs[i] = t * secondX + (1.0F - t) * firstX;
			ys[i] = t * point + (1.0F - t) * firstY;
		}

		Interpolator sampler = new Interpolator(xs, ys);
		float[] samples = new float[SAMPLES];
		float from = maxBackAngle;

		for (int i = 0; i < SAMPLES; ++i) {
			float t = (float) i / (float) SAMPLES;
			point = t * (1.5707964F - from) + from;
			samples[i] = sampler.interpolate(point);
		}

		this.table = new PiecewiseLinearTable(from, 1.5707964F, samples);
		this.angle = maxBackAngle;
	}


	private float evaluate(float f) {
		if (f <= this.angle) {
			// With angle pi/4 the sine argument equals f, so f = pi/8 gives about 0.146.
			float sin = FastMath.sin(f * 0.5F * 1.5707964F / this.angle);
			return sin * sin;
		} else {
			return this.table.sample(f);
		}
	}



	public final float sample(float f) {
		// Steps of pi bring f into [-pi/2, pi/2], so the curve repeats every pi; 2.0 becomes about
		// -1.142 and is then read as 1.142.
		for (; f > 1.5707964F; f -= 3.1415927F) {
			;
		}

		for (; f < -1.5707964F; f += 3.1415927F) {
			;
		}

		if (f < 0.0F) {
			return this.evaluate(-f);
		} else {
			return this.evaluate(f);
		}
	}

}
