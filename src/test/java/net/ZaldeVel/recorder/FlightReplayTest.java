/*
 * Writes three frames to a .fly file with FrameBuffer2.writeFrame and plays them back through
 * FlightReplay. It checks linear interpolation between frames, the progress percentage kept in the
 * shared ActiveSelection singleton, and the loop back to the first frame, which calls the host's
 * reset. A second test writes one frame with every field set and reads it back with
 * RecordedFrame.read.
 */
package net.ZaldeVel.recorder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;

import net.ZaldeVel.model.AircraftModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A recorded flight saved as a .fly file and played back. */
class FlightReplayTest {

	/**
	 * Counts host resets; static because HOST is a static anonymous class.
	 */
	private static int resets;

	private static final ReplayHost HOST = new ReplayHost() {
		public void reset() { resets++; }
		public void onReplayEnd() { }
	};

	private static RecordedFrame frame(float y, float stick) {
		RecordedFrame f = new RecordedFrame();
		// Identity rotation, so frames differ only in height and pitch stick.
		f.rotation.set(1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f);
		f.position.set(0f, y, 0f);
		f.pitch = stick;
		return f;
	}

	@Test
	void replayInterpolatesAndLoops(@TempDir Path dir) throws Exception {
		File file = dir.resolve("hover.fly").toFile();
		try (OutputStream out = new FileOutputStream(file)) {
			// Times 0, 1000 and 2000 are read as milliseconds: advance(500000) µs, half a second,
			// lands half way between the first two frames.
			FrameBuffer2.writeFrame(out, frame(1f, 0f), 0L);
			FrameBuffer2.writeFrame(out, frame(3f, 0.5f), 1000L);
			FrameBuffer2.writeFrame(out, frame(5f, 1f), 2000L);
		}
		ActiveSelection selection = ActiveSelection.getInstance();
		// ActiveSelection is a singleton, so pause, restart, speed and the percent range are set
		// explicitly, and state left by another test cannot change the replay.
		selection.paused = false;
		selection.restartRequested = false;
		selection.speed = 1f;
		selection.resetPercent = 0;
		selection.loopPercent = 100;
		FlightReplay replay = new FlightReplay(HOST, file.getPath(), new AircraftModel("Heli/Trainer.xml", true, false));
		// Before begin, the start position is the first frame's, y = 1.
		assertEquals(1f, replay.getStartPosition().getY());
		replay.begin(0L);
		// game time in microseconds: half way between the first two frames
		replay.advance(500000L);
		// Half way from y 1 to 3 gives 2.
		assertEquals(2f, replay.getPosition().getY(), 1e-5f);
		// The throttle follows the recorded pitch: half way from 0 to 0.5 gives 0.25.
		assertEquals(0.25f, replay.getThrottle(), 1e-5f);
		// 0.5 s of a 2 s recording is 25 percent.
		assertEquals(25, selection.percent);
		replay.advance(1500000L);
		// 1.5 s is half way between the second and third frames: (3 + 5) / 2 = 4.
		assertEquals(4f, replay.getPosition().getY(), 1e-5f);
		// past the end the replay starts over from the first frame
		resets = 0;
		// 2.5 s is past the last frame at 2 s, so the replay resets the host once and goes back to
		// the first frame.
		replay.advance(2500000L);
		assertEquals(1, resets);
		assertEquals(1f, replay.getPosition().getY(), 1e-5f);
	}

	@Test
	void savedFrameReadsBackEveryField() throws Exception {
		RecordedFrame frame = frame(2f, 0.25f);
		// A 90-degree turn about z, whose m01 and m10 are -1 and 1, so a transposed read would
		// fail.
		frame.rotation.set(0f, -1f, 0f, 1f, 0f, 0f, 0f, 0f, 1f);
		frame.velocity.set(4f, 5f, 6f);
		frame.inducedVelocity.set(0f, -7f, 0f);
		frame.wind.set(1f, 0f, 2f);
		frame.nick = -0.5f;
		frame.roll = 0.75f;
		frame.yaw = -1f;
		frame.relativeOmega = 1.1f;
		frame.stallRateForDisplay = 0.4f;
		frame.tailSaturation = 0.6f;
		frame.rotorPhase = 0.3f;
		frame.crashing = 1f;
		frame.ringState = 2;
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		// The time 30000 is stored with the frame and read back as a float.
		FrameBuffer2.writeFrame(file, frame, 30000L);

		InputStream in = new ByteArrayInputStream(file.toByteArray());
		RecordedFrame read = new RecordedFrame();
		// read returns true once a whole frame has been filled from the stream.
		assertTrue(read.read(in));
		assertEquals(30000f, read.time);
		assertEquals(-1f, read.rotation.m01());
		assertEquals(1f, read.rotation.m10());
		assertEquals(2f, read.position.getY());
		assertEquals(5f, read.velocity.getY());
		assertEquals(-7f, read.inducedVelocity.getY());
		assertEquals(2f, read.wind.getZ());
		assertEquals(0.25f, read.pitch);
		assertEquals(-0.5f, read.nick);
		assertEquals(0.75f, read.roll);
		assertEquals(-1f, read.yaw);
		assertEquals(1.1f, read.relativeOmega);
		assertEquals(0.4f, read.stallRateForDisplay);
		assertEquals(0.6f, read.tailSaturation);
		assertEquals(0.3f, read.rotorPhase);
		assertEquals(1f, read.crashing);
		assertEquals(2, read.ringState);
		// The stream holds only one frame, so a second read returns false.
		assertFalse(read.read(in));
	}
}
