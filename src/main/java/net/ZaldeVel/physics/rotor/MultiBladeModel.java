package net.ZaldeVel.physics.rotor;

import java.util.Vector;

/**
 * Gyro and stabiliser of a multirotor: rate loops on roll and nick with optional attitude hold
 * (integral) and feed forward, and a heading-hold yaw gyro. Gains are per flight mode (one value
 * per idle-up table, the last one repeated); measured rates pass a first-order filter whose
 * factor is the sensor quality (1 = ideal sensor).
 */
public final class MultiBladeModel {

	private final Axis roll;
	private final Axis nick;
	private final Axis yaw;
	private final float timeStep;
	private float yawStick;
	private float tailSaturation;

	public MultiBladeModel(Vector rollGain, Vector rollHoldGain, float[] rollRange,
			Vector nickGain, Vector nickHoldGain, float rollQuality, float[] nickRange,
			float nickQuality, float yawQuality, float[] rollFeedForward, float[] yawRange,
			Vector yawGain, Vector yawHoldGain, float[] nickFeedForward, float timeStep,
			float rollRateMax, float nickRateMax, float yawRateMax) {
		roll = new Axis(rollGain, rollHoldGain, rollRange, rollQuality, rollFeedForward, rollRateMax);
		nick = new Axis(nickGain, nickHoldGain, nickRange, nickQuality, nickFeedForward, nickRateMax);
		// Yaw gets no feed forward; its output is formed in yawCorrection from the integral built
		// in updateYaw.
		yaw = new Axis(yawGain, yawHoldGain, yawRange, yawQuality, null, yawRateMax);
		this.timeStep = timeStep;
	}

	/** Roll and nick rate targets in rad/s; the yaw stick as the transmitter gives it, already scaled to the yaw rate. */
	public final void setTargets(float rollRate, float nickRate, float yawStick) {
		roll.target = rollRate;
		nick.target = nickRate;
		this.yawStick = yawStick;
	}

	public final boolean isRollHold() {
		return roll.active();
	}

	public final boolean isNickHold() {
		return nick.active();
	}

	public final float stepRoll(float rate, float stick, int mode) {
		return roll.step(rate, stick, mode, timeStep);
	}

	public final float stepNick(float rate, float stick, int mode) {
		return nick.step(rate, stick, mode, timeStep);
	}

	public final void resetRollHold() {
		roll.reset();
	}

	public final void resetNickHold() {
		nick.reset();
	}

	/** Advances the heading hold; with the rotors stopped nothing is held. */
	public final void updateYaw(float rate, int mode, float rotorOmega) {
		yaw.target = yawStick;
		// With the rotors stopped the filtered rate and integral are cleared every update, so no
		// heading builds up on the ground.
		if (rotorOmega <= 0.0f) {
			yaw.reset();
		}
		yaw.filter(rate);
		yaw.integral += Axis.gain(yaw.holdGain, mode) * (yaw.target - yaw.measured) * timeStep;
	}

	/** Yaw command in the yaw range; tailSaturation is its share of the range end it points to. */
	public final float yawCorrection(float rate, int mode) {
		// A rateMax of zero or less drops the proportional part and leaves only the integral.
		float error = yaw.rateMax > 0.0f ? (yaw.target - yaw.measured) / yaw.rateMax : 0.0f;
		float out = Axis.gain(yaw.gain, mode) * error + yaw.integral;
		// The range end on the side the command points to; a zero end gives a saturation of 0.
		float limit = out < 0.0f ? yaw.range[0] : yaw.range[1];
		// E.g. out -0.3 with range[0] -0.6 gives 0.5; past the end it stays at 1.
		tailSaturation = limit != 0.0f ? Math.min(1.0f, out / limit) : 0.0f;
		return yaw.clamp(out);
	}

	public final float getTailSaturation() {
		return tailSaturation;
	}

	/** Clears the filtered yaw rate and the held heading, e.g. while standing on the ground. */
	public final void resetLag() {
		yaw.reset();
	}

	public final void reset() {
		roll.reset();
		nick.reset();
		yaw.reset();
		yawStick = 0.0f;
		tailSaturation = 0.0f;
	}

	private static final class Axis {
		final Vector gain;
		final Vector holdGain;
		final float[] range;
		final float quality;
		final float[] feedForward;
		final float rateMax;
		float target;
		float measured;
		float integral;

		Axis(Vector gain, Vector holdGain, float[] range, float quality, float[] feedForward, float rateMax) {
			this.gain = gain;
			this.holdGain = holdGain;
			this.range = range;
			// Values outside (0, 1), including 0, become 1, so the filter then passes the rate
			// unchanged.
			this.quality = quality > 0.0f && quality < 1.0f ? quality : 1.0f;
			this.feedForward = feedForward;
			this.rateMax = rateMax;
		}

		static float gain(Vector values, int mode) {
			if (values == null || values.isEmpty()) {
				return 0.0f;
			}
			// Modes past the end use the last gain and negative modes the first; e.g. three gains
			// and mode 5 use index 2.
			return ((Number) values.get(Math.max(0, Math.min(mode, values.size() - 1)))).floatValue();
		}

		boolean active() {
			// An axis counts as held when either gain list has entries.
			return (gain != null && !gain.isEmpty()) || (holdGain != null && !holdGain.isEmpty());
		}

		void filter(float rate) {
			// E.g. quality 0.25, measured 0, rate 4: measured becomes 1.
			measured += quality * (rate - measured);
		}

		float step(float rate, float stick, int mode, float dt) {
			filter(rate);
			// Error as a share of the top rate, e.g. target 2, measured 1, rateMax 4 gives 0.25.
			float error = rateMax > 0.0f ? (target - measured) / rateMax : 0.0f;
			// The integral itself is not clamped; only the summed output is.
			integral += gain(holdGain, mode) * error * dt;
			// Feed forward is picked by mode the same way as the gains.
			float ff = feedForward == null || feedForward.length == 0 ? 0.0f
					: feedForward[Math.max(0, Math.min(mode, feedForward.length - 1))];
			return clamp(ff * stick + gain(gain, mode) * error + integral);
		}

		float clamp(float value) {
			// Expects range[0] <= range[1]; otherwise the result is always range[0].
			return Math.max(range[0], Math.min(range[1], value));
		}

		void reset() {
			measured = 0.0f;
			integral = 0.0f;
		}
	}
}
