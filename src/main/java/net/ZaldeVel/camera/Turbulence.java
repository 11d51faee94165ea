/*
 * Produces a wandering offset around a fixed anchor point set by radius and angle. update
 * periodically picks random targets for distance, heading and height, derives rates that reach
 * them over a random period, and integrates those rates with simulation time. computePosition
 * turns this state into a point and, using terrain, feeds back a slope term that update smooths.
 * configure sets the limits and resets; the point stays zero until enabled.
 */
package net.ZaldeVel.camera;

import net.ZaldeVel.collision.TrackRenderer;

import org.openmali.FastMath;
import org.openmali.vecmath2.Tuple3f;

public final class Turbulence extends TimedTask
{
	private float radius = 0.f;
	private float angle = 0.f;

	private float posX = 0.f;
	private float posZ = 0.f;

	private float speed;
	private float spread;
	private float yawRange;

	private long nextYawChange;
	private long nextSpeedChange;

	private float heading;
	private float travel;

	private float yawRate;
    private float speedRate;

	private float height;

	private float smoothedSpeed;
	private float targetSpeed;
	private long nextHeightChange;
	private float verticalSpeed;

	private boolean enabled;

	private static Turbulence instance;

	private Turbulence()
	{
		reset();
	}

	public final void configure(float radius, float angle, float speed, float spread, float yawRange, boolean startEnabled)
	{
		// A large radius forces mild values: configure(1, 0, 0.1, 5, 40, true) ends with speed
		// 0.2, spread 10 and yawRange 10.
		if (radius > 0.5f && (speed <= 0.2f || spread > 30f))
		{
			speed = 0.2f;
			spread  = 10.0f;
            if (yawRange > 30f)
				yawRange = 10.0f;
		}
		this.radius = radius;
		this.angle = angle;
		this.speed = speed;
		this.spread = spread;
		this.yawRange = yawRange;
		this.enabled = startEnabled;
		reset();
	}

    public void stop(boolean b) {
        enabled = false;
        reset();
    }

    public float getRadius() {
        return radius;
    }

    public float getAngle() {
        return angle;
    }

    public float getSpeed() {
        return speed;
    }

    public float getSpread() {
        return spread;
    }

    public float getYawRange() {
        return yawRange;
    }

    public static Turbulence getInstance()
	{
		if (null == instance)
			instance = new Turbulence();

		return instance;
	}

	@Override public final void update(long realTime, long simulationTime)
	{
		// reset sets the change times to -1, so the first update picks new targets. Times are in
		// nanoseconds, and periods in seconds are scaled by 1e9.
		if (realTime > nextSpeedChange)
		{
			if (spread <= 0 || speed <= 0)
			{
                speedRate = 0.0f;
                nextSpeedChange = realTime + (1000L * 1000L);
			}
			else
			{
                // With spread 10 and a random draw of 0.5, the period is 20 s. Speed 0.2 with a
                // draw of 0.5 gives target 0.1, so from travel 0 the rate is 0.005 per second.
                float period = spread * (1.5f + FastMath.randomFloat());
                speedRate = ((speed * FastMath.randomFloat()) - travel) / period;
                nextSpeedChange = realTime + (long) Math.floor(1000L * 1000L * 1000L * period);
			}
		}

		if (realTime > nextYawChange)
		{
			if (yawRange <= 0)
			{
                yawRate = 0.0f;
                nextYawChange = realTime + (1000L * 1000L * 1000L * 100L);
			}
			else
			{
                float period = yawRange * (1.5f + FastMath.randomFloat());
                float targetUD = (FastMath.TWO_PI * FastMath.randomFloat()) - heading;
                // Wrapping picks the short turn: heading 0.5 and a draw of 5.655 give 5.155, which
                // wraps to about -1.128.
                while (targetUD > FastMath.PI)
					targetUD -= FastMath.TWO_PI;
                while (targetUD < -FastMath.PI)
					targetUD += FastMath.TWO_PI;
                yawRate = targetUD / period;
                nextYawChange = realTime + (long) Math.floor(1000L * 1000L * 1000L * period);
			}
		}

		if (realTime > nextHeightChange)
		{
			if (spread <= 0 || speed <= 0)
			{
                speedRate = 0.0f;
                nextSpeedChange = realTime + (1000L * 1000L);
			}
			else
			{
                float period = spread * (1.5f + FastMath.randomFloat());
                // Height targets lie between -speed and speed.
                verticalSpeed = ((2 * (0.5f - FastMath.randomFloat()) * speed) - height) / period;
                nextHeightChange = realTime + (long) Math.floor(1000L * 1000L * 1000L * period);
			}
		}

		float factor = simulationTime / 1000000000.f;
		travel += factor * speedRate;
		heading += factor * yawRate;
		height += factor * verticalSpeed;
		// smoothedSpeed lags behind targetSpeed: a 0.1 s step closes a tenth of the gap.
		smoothedSpeed += factor * (targetSpeed - smoothedSpeed);
	}

	public final void computePosition(Tuple3f out, Tuple3f target)
	{
		if (enabled)
		{
            out.setX(posX + FastMath.cos(heading) * travel);
            out.setZ(posZ + FastMath.sin(heading) * travel);

            // Ground height at the target, and at a neighbor offset by the anchor divided by len
            // times 10, gives targetSpeed; it changes only when this method runs.
            float groundLevel = TrackRenderer.getHeight(target.getX(), target.getZ());
            float useHeight = height;

            // len is a square root, so it is never negative; the branch is skipped at zero len
            // so the neighbor sample stays finite.
            float len = FastMath.sqrt((out.getX() * out.getX()) + (out.getZ() * out.getZ()));
            if (len > 0)
            {
                float neighborLevel = TrackRenderer.getHeight(target.getX() - (posX / len) * 10.0f, target.getZ() - (posZ / len) * 10.0f);

                // Terrain lift fades with ground height: ground 25 gives 0.5, and 50 or more gives
                // 0.
                float factor = 1.0f - 0.02f * groundLevel;
				if (factor > 1) factor = 1;
				if (factor < 0) factor = 0;

				targetSpeed = (groundLevel - neighborLevel);
				useHeight += 0.1f * smoothedSpeed * len * factor;
			}

            out.setY(useHeight);
		}
		else
			out.setZero();
	}

	public final void computeSimplePosition(Tuple3f out)
	{
		if (enabled)
		{
            out.setX(posX + FastMath.cos(heading) * travel);
            out.setZ(posZ + FastMath.sin(heading) * travel);
            out.setY(height);
		}
		else
			out.setZero();
	}

	/**
	 * Only the walk state and the anchor are recomputed; enabled is left as it is.
	 */
	@Override public final void reset()
	{
		yawRate = speedRate = travel = height = verticalSpeed = heading = 0.f;
		nextYawChange = nextSpeedChange = -1L;
        posX = FastMath.cos(angle) * radius;
        posZ = FastMath.sin(angle) * radius;
	}

	/**
	 * update keeps advancing the walk while disabled, and flipping does not reset it.
	 */
	public final boolean toggleEnabled()
	{
		enabled = !enabled;
		return enabled;
	}
}
