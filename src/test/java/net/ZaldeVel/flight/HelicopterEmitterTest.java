package net.ZaldeVel.flight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import net.ZaldeVel.attachment.Attachment;
import net.ZaldeVel.audio.Emitter;
import net.ZaldeVel.joystick.AxisValues;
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
        Path file = dir.resolve("coax.xml");
        Files.writeString(file, "<project><Mass>0.3</Mass><Ixx>0.001</Ixx><Iyy>0.001</Iyy><Izz>0.001</Izz>"
                + "<RotorHeadPosition>0,0.1,0</RotorHeadPosition><RotorHeadPosition2>0,0.05,0</RotorHeadPosition2>"
                + "<NumberOfBlades>2</NumberOfBlades><MaxRadiusBlade>0.15</MaxRadiusBlade><MinRadiusBlade>0.02</MinRadiusBlade>"
                + "<ChordLengthBlade>0.02</ChordLengthBlade><PitchAngleMinMax>-10,10</PitchAngleMinMax>"
                + "<BladeRollAngleMinMax>-8,8</BladeRollAngleMinMax><BladeNickAngleMinMax>-8,8</BladeNickAngleMinMax>"
                + "<HillerRollAngleMinMax>-5,5</HillerRollAngleMinMax><HillerNickAngleMinMax>-5,5</HillerNickAngleMinMax>"
                + "<RotorRevPerMin100>2000</RotorRevPerMin100><OmegaTorqueData>0,1,3000,1</OmegaTorqueData></project>");
        RotorcraftEntity entity = new RotorcraftEntity(file.toString(), "Helicopter", null, false, false);
        entity.setMesh(new Attachment(new HashMap()));
        Helicopter coax = new Helicopter(file.toString(), 1, entity, true, false, true);
        coax.setAxisTuning(new AxisValues());
        Emitter emitter = coax;

        RecordedFrame frame = new RecordedFrame();
        frame.position.set(1.0f, 2.0f, 3.0f);
        frame.velocity.set(4.0f, 0.0f, 0.0f);
        frame.wind.set(0.0f, 0.0f, 2.0f);
        frame.inducedVelocity.set(0.0f, -3.0f, 0.0f);
        frame.relativeOmega = 0.5f;
        coax.restoreState(frame);

        // both rotors at half the nominal head speed, read per rotor, as an average in rad/s and as recorded
        assertEquals(0.5f, emitter.getRotorSpeed(1), 1e-6f);
        assertEquals(0.5f, emitter.getRotorSpeed(2), 1e-6f);
        assertEquals(0.5f, emitter.getVolume(0), 1e-6f);
        assertEquals(0.5f * 2000.0f * 2.0f * (float) Math.PI / 60.0f, emitter.getAverageOmega(), 1e-3f);
        // the rotor sounds sit at the body and move with it
        assertEquals(3.0f, emitter.getRotorPosition(1).getZ(), 1e-6f);
        assertEquals(4.0f, emitter.getRotorVelocity(1).getX(), 1e-6f);
        assertEquals(4.0f, emitter.getBodyOffset().getX(), 1e-6f);
        // the smoke is blown by the wind and the downwash
        assertEquals(2.0f, emitter.getDirection().getZ(), 1e-6f);
        Vector3f downwash = new Vector3f();
        emitter.copySourcePosition(downwash);
        assertEquals(-3.0f, downwash.getY(), 1e-6f);

        frame.crashing = 1.0f;
        coax.restoreState(frame);
        assertTrue(emitter.isCrashed());
    }
}
