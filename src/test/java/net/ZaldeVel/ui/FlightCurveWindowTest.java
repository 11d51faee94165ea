/*
 * Checks that setCurveValues, given a pitch table, leaves the throttle curves untouched. The
 * window is made without its constructor, and its curve arrays are assigned directly.
 */
package net.ZaldeVel.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import net.ZaldeVel.view.Unconstructed;

import org.junit.jupiter.api.Test;

class FlightCurveWindowTest {

	@Test
	void pitchTableLeavesThrottleCurvesWithoutPitchCurve() throws Exception {
		FlightCurveWindow window = Unconstructed.make(FlightCurveWindow.class);
		window.pitchCurves = new int[3][5];
		window.throttleCurves = new int[][] {{0, 25, 50, 75, 100}, {0, 25, 50, 75, 100}, {0, 25, 50, 75, 100}};
		window.setCurveValues(4, new int[][] {{-100, -50, 0, 50, 100}, {-100, -50, 0, 50, 100}, {-100, -50, 0, 50, 100}});
		// The first throttle curve still holds its original 0 to 100 values.
		assertArrayEquals(new int[] {0, 25, 50, 75, 100}, window.throttleCurves[0]);
	}
}
