package net.ZaldeVel.flight;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import net.ZaldeVel.attachment.Attachment;
import net.ZaldeVel.joystick.AxisValues;
import net.ZaldeVel.model.RotorcraftEntity;

/** The small coax that the emitter, HUD and recorder tests use: its data file and the model on a scene object. */
public final class TestCoax {

    private TestCoax() {
    }

    /** Writes the coax's data file into the test's folder. */
    public static Path write(Path dir) throws Exception {
        Path file = dir.resolve("coax.xml");
        // Two rotor heads 0.05 apart on the vertical axis. Files.writeString replaces a coax.xml
        // already in the folder.
        Files.writeString(file, "<project><Mass>0.3</Mass><Ixx>0.001</Ixx><Iyy>0.001</Iyy><Izz>0.001</Izz>"
                + "<RotorHeadPosition>0,0.1,0</RotorHeadPosition><RotorHeadPosition2>0,0.05,0</RotorHeadPosition2>"
                + "<NumberOfBlades>2</NumberOfBlades><MaxRadiusBlade>0.15</MaxRadiusBlade><MinRadiusBlade>0.02</MinRadiusBlade>"
                + "<ChordLengthBlade>0.02</ChordLengthBlade><PitchAngleMinMax>-10,10</PitchAngleMinMax>"
                + "<BladeRollAngleMinMax>-8,8</BladeRollAngleMinMax><BladeNickAngleMinMax>-8,8</BladeNickAngleMinMax>"
                + "<HillerRollAngleMinMax>-5,5</HillerRollAngleMinMax><HillerNickAngleMinMax>-5,5</HillerNickAngleMinMax>"
                + "<RotorRevPerMin100>2000</RotorRevPerMin100><OmegaTorqueData>0,1,3000,1</OmegaTorqueData></project>");
        return file;
    }

    /** The model of that file on the given scene object, held off the terrain, with centred sticks. */
    public static Helicopter build(Path file, RotorcraftEntity entity) {
        // The mesh goes on the scene object before the model is built from it, in the same order
        // as the flight tests.
        entity.setMesh(new Attachment(new HashMap()));
        Helicopter coax = new Helicopter(file.toString(), 1, entity, true, false, true);
        // A fresh AxisValues gives the centred sticks that the comment above promises.
        coax.setAxisTuning(new AxisValues());
        return coax;
    }
}
