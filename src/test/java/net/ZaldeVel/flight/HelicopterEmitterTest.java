package net.ZaldeVel.flight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.model.RotorcraftEntity;
import net.ZaldeVel.recorder.RecordedFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openmali.vecmath2.Vector3f;

/** The sounds, HUD and recorder read the coax through Emitter; a replayed frame must show there. */
class HelicopterEmitterTest {

    @TempDir
    Path dir;

    @Test
    void emitterReadingsFollowTheReplayedState() throws Exception {
        Path file = TestCoax.write(dir);
        RotorcraftEntity entity = new RotorcraftEntity(file.toString(), "Helicopter", null, false, false);
        Helicopter coax = TestCoax.build(file, entity);
        // The checks read the coax only through Emitter.
        Emitter emitter = coax;

        RecordedFrame frame = new RecordedFrame();
        frame.position.set(1.0f, 2.0f, 3.0f);
        frame.velocity.set(4.0f, 0.0f, 0.0f);
        frame.wind.set(0.0f, 0.0f, 2.0f);
        frame.inducedVelocity.set(0.0f, -3.0f, 0.0f);
        // relativeOmega drives both rotors and the volume reading.
        frame.relativeOmega = 0.5f;
        coax.restoreState(frame);

        // both rotors at half the nominal head speed, read per rotor, as an average in rad/s and as recorded
        assertEquals(0.5f, emitter.getRotorSpeed(1), 1e-6f);
        assertEquals(0.5f, emitter.getRotorSpeed(2), 1e-6f);
        assertEquals(0.5f, emitter.getVolume(0), 1e-6f);
        // Half of 2000 rpm is 1000 rpm: 1000 * 2 * pi / 60 is about 104.72 rad/s.
        assertEquals(0.5f * 2000.0f * 2.0f * (float) Math.PI / 60.0f, emitter.getAverageOmega(), 1e-3f);
        // the rotor sounds sit at the body and move with it
        assertEquals(3.0f, emitter.getRotorPosition(1).getZ(), 1e-6f);
        assertEquals(4.0f, emitter.getRotorVelocity(1).getX(), 1e-6f);
        // The body offset follows the velocity, 4 along x.
        assertEquals(4.0f, emitter.getBodyOffset().getX(), 1e-6f);
        // the smoke is blown by the wind and the downwash
        assertEquals(2.0f, emitter.getDirection().getZ(), 1e-6f);
        Vector3f downwash = new Vector3f();
        emitter.copySourcePosition(downwash);
        // The downwash is the induced velocity, -3 along y.
        assertEquals(-3.0f, downwash.getY(), 1e-6f);

        frame.crashing = 1.0f;
        // The frame is restored again so the crash value set above reaches the emitter.
        coax.restoreState(frame);
        assertTrue(emitter.isCrashed());
    }
}
