package net.ZaldeVel.rotor;

import net.ZaldeVel.physics.PhysicsBody;

/**
 * Bell-Hiller flybar of a rotor: two paddles on a bar turning with the rotor. The Hiller inputs
 * set the paddle pitch; the paddle lift precesses the bar toward that tilt with the rate
 * rho*a*A*Omega*r^3 / (2*I) per radian of error, while the bar keeps its attitude in space, so
 * the body's roll and nick rates tilt it back relative to the mast. The tilt is what the blades
 * get mixed in. A bar integrates once per frame, however often it is updated.
 */
public final class TailRotor2 {

	/**
	 * Shared by all bars. Each bar integrates at most once per value, however often update is
	 * called.
	 */
	private static int frame;

	private final float timeStep;
	private final float gain;
	private final float[] rollRange;
	private final float[] nickRange;
	private final PhysicsBody body;
	private float tiltX;
	private float tiltZ;
	/**
	 * -1 differs from the starting frame 0, so the first update always integrates.
	 */
	private int lastFrame = -1;

	public TailRotor2(float timeStep, float liftSlope, float barLength, float paddleArea, float paddleMass,
			float barMass, float airDensity, float[] rollRange, float[] nickRange, PhysicsBody body) {
		float r = 0.5f * barLength;
		// Two point paddles at radius r plus a uniform bar (m·L²/12). Example: paddles 0.01 kg, L
		// 0.4 m, bar 0.02 kg gives 0.0008 + 0.000267 = 0.001067 kg·m².
		float inertia = 2.0f * paddleMass * r * r + barMass * barLength * barLength / 12.0f;
		this.timeStep = timeStep;
		// With zero inertia the gain is 0, so the tilt no longer follows the inputs, only the body
		// rates.
		this.gain = inertia > 0.0f ? airDensity * liftSlope * paddleArea * r * r * r / (2.0f * inertia) : 0.0f;
		this.rollRange = rollRange;
		this.nickRange = nickRange;
		this.body = body;
	}

	/** Starts a new frame for all bars. */
	public static void beginFrame() {
		frame++;
	}

	public final void update(float rollInput, float nickInput, float rotorOmega) {
		if (lastFrame == frame) {
			return;
		}
		lastFrame = frame;
		// exact first-order step, stable for any rotor speed
		float follow = 1.0f - (float) Math.exp(-gain * Math.abs(rotorOmega) * timeStep);
		// The body's z rate moves the x tilt and its x rate the z tilt. Both are clamped after the
		// step.
		tiltX = clamp(tiltX + follow * (rollInput - tiltX) - timeStep * body.getAngularVelocity().getZ(), rollRange);
		tiltZ = clamp(tiltZ + follow * (nickInput - tiltZ) - timeStep * body.getAngularVelocity().getX(), nickRange);
	}

	/**
	 * range[0] is the lower and range[1] the upper bound. If they are swapped, the result is
	 * always range[0].
	 */
	private static float clamp(float value, float[] range) {
		return Math.max(range[0], Math.min(range[1], value));
	}

	public final float getRateX() {
		return tiltX;
	}

	public final float getRateZ() {
		return tiltZ;
	}

	/**
	 * lastFrame is kept, so a bar already updated in this frame stays skipped until the next
	 * beginFrame.
	 */
	public final void reset() {
		tiltX = 0.0f;
		tiltZ = 0.0f;
	}
}
