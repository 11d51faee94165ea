package net.ZaldeVel.recording;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class FlightRecorderTest {

    @Test
    void nothingIsSavedBeforeAFlightWasRecorded() {
        FlightRecorder.getInstance().restart();
        assertFalse(FlightRecorder.getInstance().save("empty"));
    }
}
