package net.ZaldeVel.flight.heli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;

import com.aldavio.model.loader.ModelLoader;

import net.ZaldeVel.attachment.Attachment;
import net.ZaldeVel.config.ConfigReader;
import net.ZaldeVel.joystick.AxisValues;
import net.ZaldeVel.model.RotorcraftEntity;
import net.ZaldeVel.rotor.TireModel;

import org.junit.jupiter.api.Test;

/** The shipped Goblin_Kraken, built from its file as ModelLoader builds it, flown through the model's own step. */
class HelicopterFlightTest {

    private static final String MODEL = "Helicopter/Goblin_Kraken/Goblin_Kraken.obj";

    /** Stands in for the transmitter: the collective (rad) and throttle share that the control would hold. */
    private static void sticks(Helicopter heli, float collective, float throttle) throws Exception {
        TireModel control = heli.getControl();
        set(control, "longitudinalForce", collective);
        set(control, "rightBlend", throttle);
    }

    private static void set(Object target, String name, float value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.setFloat(target, value);
    }

    private static void fly(Helicopter heli, float seconds) {
        for (int i = 0; i < Math.round(seconds / heli.getTimeStep()); i++) {
            heli.fly(false);
        }
    }

    @Test
    void climbsOnFullPowerAndSinksWithNone() throws Exception {
        System.setProperty("heliX.path.resources", "resources");
        ModelLoader.configurePaths();
        String file = ModelLoader.getModelXmlPath(MODEL);
        // the physics class ModelLoader picks for this file's model name
        assertEquals("Helicopter_V1_1", new ConfigReader(file).getValue("PhysicalModelName"));
        RotorcraftEntity entity = new RotorcraftEntity(MODEL, "Helicopter", null, false, false);
        entity.setMesh(new Attachment(new HashMap()));
        Helicopter heli = new Helicopter(file, 1, entity, true, false, true);
        heli.setAxisTuning(new AxisValues());
        // the start hold of the model, then the head at its nominal speed
        fly(heli, 301 * heli.getTimeStep());
        heli.resetRotorSpeed();

        sticks(heli, (float) Math.toRadians(12.0), 1.0f);
        fly(heli, 2.0f);
        assertTrue(heli.getVelocity().getY() > 1.0f, "climbs: " + heli.getVelocity().getY());
        assertTrue(heli.getPosition2().getY() > 1.0f, "height " + heli.getPosition2().getY());

        sticks(heli, 0.0f, 0.0f);
        fly(heli, 3.0f);
        assertTrue(heli.getVelocity().getY() < -1.0f, "sinks: " + heli.getVelocity().getY());
    }
}
