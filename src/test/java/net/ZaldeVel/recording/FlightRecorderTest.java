package net.ZaldeVel.recording;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import net.ZaldeVel.flight.Helicopter;
import net.ZaldeVel.flight.TestCoax;
import net.ZaldeVel.model.AircraftModel;
import net.ZaldeVel.model.RotorcraftEntity;
import net.ZaldeVel.recorder.ActiveSelection;
import net.ZaldeVel.recorder.FlightReplay;
import net.ZaldeVel.recorder.RecordedFrame;
import net.ZaldeVel.recorder.ReplayHost;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A flight recorded from a model, saved as a .fly file and replayed by a replay copy of the model. */
class FlightRecorderTest {

    @TempDir
    Path dir;

    private Helicopter coax() throws Exception {
        Path file = TestCoax.write(dir);
        // a replay copy, as ModelLoader builds it during a replay, held off the terrain
        RotorcraftEntity entity = new RotorcraftEntity("Coax.obj", "Helicopter", null, false, true);
        Helicopter coax = TestCoax.build(file, entity);
        entity.setBody(coax);
        return coax;
    }

    @Test
    void aSavedRecordingReplaysAlongTheRecordedPath() throws Exception {
        ActiveSelection selection = ActiveSelection.getInstance();
        selection.reset();
        Helicopter flown = coax();
        RecordedFrame state = new RecordedFrame();
        state.rotation.setIdentity();
        // elevator forward, rudder left: the replay copy's sticks show the same
        state.nick = 0.3f;
        state.yaw = -0.2f;
        // four seconds of a climb along x, the game loop's frames every 10 ms, in microseconds
        for (long ms = 0; ms <= 4000; ms += 10) {
            state.position.set(ms * 0.001f, 1.0f + ms * 0.0005f, 0.0f);
            flown.restoreState(state);
            FlightRecorder.getInstance().record(flown, flown.getAxisTuning(), 1000000L + ms * 1000L);
        }
        File file = dir.resolve("flight.fly").toFile();
        assertTrue(FlightRecorder.getInstance().save(file));

        Helicopter copy = coax();
        FlightReplay replay = new FlightReplay(new ReplayHost() {
            public void reset() { }
            public void onReplayEnd() { }
        }, file.getPath(), new AircraftModel("Coax.obj", true, false));
        copy.setPose(replay);
        replay.begin(7000000L);
        // the game loop steps the copy in nanoseconds
        for (long ms = 0; ms <= 1500; ms += 250) {
            copy.stepReplay((7000000L + ms * 1000L) * 1000L);
            assertEquals(ms * 0.001f, copy.getPosition2().getX(), 1e-4f);
            assertEquals(1.0f + ms * 0.0005f, copy.getPosition2().getY(), 1e-4f);
        }
        assertEquals(0.3f, copy.getAxisTuning().getSaturation(), 1e-4f);
        assertEquals(-0.2f, copy.getAxisTuning().getDeadZone(), 1e-4f);
        // paused, the copy holds its place; at the doubled speed it goes on twice as fast
        selection.paused = true;
        copy.stepReplay(9000000L * 1000L);
        assertEquals(1.5f, copy.getPosition2().getX(), 1e-4f);
        selection.paused = false;
        selection.setSpeed(10);
        copy.stepReplay(9500000L * 1000L);
        assertEquals(2.5f, copy.getPosition2().getX(), 1e-4f);
        selection.reset();
    }
}
