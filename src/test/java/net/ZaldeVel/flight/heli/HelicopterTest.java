/*
 * Writes a single-rotor model file, builds a Helicopter for it, replays one RecordedFrame through
 * restoreState and reads the state back. The checks cover the body's position, both rotors' speed
 * shares, the crash flag through isSwimming, and the frame's stick value through the axis tuning.
 * A second replay with a smaller crash value then clears the flag.
 */
package net.ZaldeVel.flight.heli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import net.ZaldeVel.attachment.Attachment;
import net.ZaldeVel.joystick.AxisValues;
import net.ZaldeVel.model.RotorcraftEntity;
import net.ZaldeVel.recorder.RecordedFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HelicopterTest {

    @TempDir
    Path dir;

    @Test
    void recordedFrameReplaysPoseRotorSpeedCrashAndSticks() throws Exception {
        Path file = dir.resolve("heli.xml");
        Files.writeString(file, "<project><Mass>3.2</Mass><Ixx>0.1</Ixx><Iyy>0.2</Iyy><Izz>0.2</Izz>"
                + "<RotorHeadPosition>0,0.3,0</RotorHeadPosition><NumberOfBlades>2</NumberOfBlades>"
                + "<MaxRadiusBlade>0.7</MaxRadiusBlade><MinRadiusBlade>0.1</MinRadiusBlade>"
                + "<ChordLengthBlade>0.05</ChordLengthBlade><MassBlade>0.1</MassBlade><StallAngle>15</StallAngle>"
                + "<MainrotorPosition>0,0.3,0</MainrotorPosition><TailrotorPosition>-0.8,0,0</TailrotorPosition>"
                + "<TailrotorTurnAxis>0,0,1</TailrotorTurnAxis><PitchAngleMinMax>-12,12</PitchAngleMinMax>"
                + "<BladeRollAngleMinMax>-8,8</BladeRollAngleMinMax><BladeNickAngleMinMax>-8,8</BladeNickAngleMinMax>"
                + "<RotorRevPerMin>1500,1700</RotorRevPerMin><TailNumberOfBlades>2</TailNumberOfBlades>"
                + "<TailMaxRadiusBlade>0.13</TailMaxRadiusBlade><TailChordLengthBlade>0.025</TailChordLengthBlade>"
                + "<TailXyzPosition>-0.8,0,0</TailXyzPosition><TailXyzDirection>0,0,1</TailXyzDirection>"
                + "<TailFrequencyRatio>4.5</TailFrequencyRatio><TailPitchAngleMinMax>-20,20</TailPitchAngleMinMax>"
                + "<YawRateMax>360</YawRateMax><OmegaTorqueData>0,2,100,2</OmegaTorqueData>"
                + "<ContactStiffness>1000</ContactStiffness><ContactViscosity>10</ContactViscosity></project>");
        RotorcraftEntity entity = new RotorcraftEntity("Helicopter.obj", "Helicopter", null, false, false);
        entity.setMesh(new Attachment(new HashMap()));
        // built as ModelLoader builds a model for the camera view, which keeps it off the display
        Helicopter heli = new Helicopter(file.toString(), 1, entity, true, true, true);
        // The frame's stick value is read back through getAxisTuning, so a tuning object is set
        // before any frame is replayed.
        heli.setAxisTuning(new AxisValues());

        RecordedFrame frame = new RecordedFrame();
        // With the identity rotation the replayed pose differs from the start only by the position
        // set next.
        frame.rotation.setIdentity();
        frame.position.set(1.0f, 5.0f, 2.0f);
        // Half the nominal head speed; the asserts below expect 0.5 from rotor 1 and rotor 2
        // alike.
        frame.relativeOmega = 0.5f;
        frame.crashing = 1.0f;
        frame.pitch = 0.3f;
        // The helicopter's position, rotor speed, crash flag and stick value are all expected to
        // come from this one call.
        heli.restoreState(frame);

        // Compared without a tolerance, so the height must arrive unchanged as 5.
        assertEquals(5.0f, heli.getPosition2().getY());
        // the sound reads both rotors as shares of the nominal speed; the tail is geared to the main rotor
        assertEquals(0.5f, heli.getRotorSpeed(1), 1e-5);
        assertEquals(0.5f, heli.getRotorSpeed(2), 1e-5);
        assertTrue(heli.isSwimming());
        // The frame's pitch of 0.3 is expected back as the tuning's sensitivity.
        assertEquals(0.3f, heli.getAxisTuning().getSensitivity());

        // A crash value of 1.0 set the flag and 0.5 clears it, so the flag follows a cut-off
        // between those values rather than any nonzero value.
        frame.crashing = 0.5f;
        heli.restoreState(frame);
        assertFalse(heli.isSwimming());
    }
}
