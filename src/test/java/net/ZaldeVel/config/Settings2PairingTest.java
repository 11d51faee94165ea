package net.ZaldeVel.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * A value stored by one side must come back to the side that reads it under the same key.
 */
class Settings2PairingTest {

	@Test
	void writtenValuesReachTheirReaders() {
		// The settings are a shared instance, so the values set here stay set for later tests.
		Settings2 s = Settings2.getInstance();
		// the camera mode switched off last is the one CameraController falls back to
		s.setActiveMode(5);
		assertEquals(5, s.getDefaultMode());
		// OK in the flight path popup has Registry apply the new trail settings
		s.setLayerAnimated(false);
		s.setFlightPathConfigured(true);
		assertTrue(s.isLayerAnimated());
	}
}
