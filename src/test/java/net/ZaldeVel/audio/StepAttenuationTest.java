package net.ZaldeVel.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.ZaldeVel.curve.Curve;

import org.junit.jupiter.api.Test;
import org.openmali.vecmath2.Vector3f;

/** A sound's gain following the speed along one axis through a sampled curve. */
class StepAttenuationTest {

	private static AttenuationInput input(float vx, float vy, float vz, float distance) {
		AttenuationInput in = new AttenuationInput();
		in.velocity = new Vector3f(vx, vy, vz);
		in.distance = distance;
		// The same frame time for every input, so only velocity and distance vary.
		in.elapsedTime = 0.02f;
		return in;
	}

	@Test
	void gainFollowsTheChosenAxis() {
		// curve points (speed, gain): 0 -> 0 and 10 -> 1
		Curve curve = Curve.fromSamples(new float[] {0f, 0f, 10f, 1f});
		// Axis 1 reads y and axis 2 reads z; the 0.8 applies since the flag before it is true.
		Attenuation vertical = new StepAttenuationA(curve, true, 0.8f, 1, false, 0f, 0f, false, 0f, 0f);
		Attenuation forward = new StepAttenuationB(curve, true, 0.8f, 2, false, 0f, 0f, false, 0f, 0f);
		// y speed 5 gives 0.5 on the curve, times 0.8 gives 0.4; z speed 2 gives 0.2, times 0.8
		// gives 0.16.
		assertEquals(0.4f, vertical.attenuate(input(9f, 5f, 2f, 1f)), 1e-4f);
		assertEquals(0.16f, forward.attenuate(input(9f, 5f, 2f, 1f)), 1e-4f);
		// beyond the last point the curve holds its end value
		assertEquals(0.8f, vertical.attenuate(input(0f, 30f, 0f, 1f)), 1e-4f);
	}

	@Test
	void rangedSoundIsSilentOutsideItsDistances() {
		Curve curve = Curve.fromSamples(new float[] {0f, 1f, 10f, 1f});
		// With the flag false the 0.5 is not applied; only the range from 2 to 20 decides.
		Attenuation ranged = new StepAttenuationA(curve, false, 0.5f, 0, true, 2f, 20f, false, 0f, 0f);
		assertEquals(1f, ranged.attenuate(input(3f, 0f, 0f, 10f)), 1e-4f);
		// Distance 25 lies beyond 20, so the gain is 0 whatever the speed.
		assertEquals(0f, ranged.attenuate(input(3f, 0f, 0f, 25f)), 1e-4f);
	}
}
