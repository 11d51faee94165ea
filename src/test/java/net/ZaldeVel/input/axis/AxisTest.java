package net.ZaldeVel.input.axis;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.java.games.input.Component;

import org.junit.jupiter.api.Test;

/** A stick axis calibrated from the deflections seen, then mapping raw values to -1..1. */
class AxisTest {

	/**
	 * STICK's getPollData reads from here. map() writes the raw value before each computeValue.
	 */
	private static float[] raw = new float[1];

	private static final Component STICK = new Component() {
		public Identifier getIdentifier() { return Identifier.Axis.X; }
		public boolean isRelative() { return false; }
		public boolean isAnalog() { return true; }
		public float getDeadZone() { return 0f; }
		public float getPollData() { return raw[0]; }
		public String getName() { return "X"; }
	};

	private static float map(Axis axis, float value) {
		raw[0] = value;
		return axis.computeValue(null, STICK);
	}

	@Test
	void calibratedStickMapsBothSidesToUnitRange() {
		Axis axis = new Axis("X", 0);
		// A new axis has no calibration, so any value maps to 0.
		assertEquals(0f, map(axis, 0.5f));
		// gains as a controller file stores them: 0.5 and -0.8 are the full deflections
		axis.setPositiveGain(2f);
		axis.setNegativeGain(1.25f);
		// 0.5 × 2 = 1, -0.8 × 1.25 = -1 and 0.25 × 2 = 0.5.
		assertEquals(1f, map(axis, 0.5f), 1e-6f);
		assertEquals(-1f, map(axis, -0.8f), 1e-6f);
		assertEquals(0.5f, map(axis, 0.25f), 1e-6f);
		// a wider deflection widens that side only
		axis.recalibrate(0.6f);
		assertEquals(1f, map(axis, 0.6f), 1e-6f);
		assertEquals(-1f, map(axis, -0.8f), 1e-6f);
		// a small move re-centres the stick; both ends stay where they were
		axis.recalibrate(0.1f);
		// Around the new centre of 0.1, the span is 0.5 up to 0.6 and 0.9 down to -0.8. The ends
		// still map to ±1, only with rounding, hence the looser tolerance.
		assertEquals(0.1f, axis.getCenter(), 1e-6f);
		assertEquals(1f, map(axis, 0.6f), 1e-5f);
		assertEquals(-1f, map(axis, -0.8f), 1e-5f);
		assertEquals(0f, map(axis, 0.1f));
	}
}
