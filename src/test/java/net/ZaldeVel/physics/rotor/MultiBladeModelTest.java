package net.ZaldeVel.physics.rotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import org.junit.jupiter.api.Test;

class MultiBladeModelTest {

    private static Vector gains(float... values) {
        Vector v = new Vector();
        for (float f : values) {
            v.add(f);
        }
        return v;
    }

    private static MultiBladeModel model(Vector rollGain) {
        // One range, -1 to 1, serves every output, so saturation reads as plus or minus 1.
        float[] range = {-1.0f, 1.0f};
        return new MultiBladeModel(rollGain, gains(0.5f), range, new Vector(), new Vector(), 1.0f, range,
                1.0f, 1.0f, null, range, gains(1.0f, 2.0f), gains(10.0f), null, 0.01f, 4.0f, 4.0f, 6.0f);
    }

    @Test
    void rollLoopCountersARateAboveTheTargetAndHoldsAtTheRange() {
        // One roll gain per flight mode: 0.5 for mode 0 and 20 for mode 1.
        MultiBladeModel gyro = model(gains(0.5f, 20.0f));
        assertTrue(gyro.isRollHold());
        assertFalse(gyro.isNickHold());
        gyro.setTargets(0.0f, 0.0f, 0.0f);
        // spinning at 2 rad/s with the stick centred: the output pushes back
        assertTrue(gyro.stepRoll(2.0f, 0.0f, 0) < 0.0f);
        // the second flight mode's gain drives the output into the range end
        gyro.resetRollHold();
        // At gain 20 the push-back exceeds the range and is clipped to -1.
        assertEquals(-1.0f, gyro.stepRoll(2.0f, 0.0f, 1), 1e-6f);
    }

    @Test
    void headingHoldSaturatesTheYawAndStopsWithTheRotors() {
        MultiBladeModel gyro = model(gains(1.0f));
        gyro.setTargets(0.0f, 0.0f, 0.0f);
        // 200 updates at 3 rad/s let the held heading error grow until the yaw output clips.
        for (int i = 0; i < 200; i++) {
            gyro.updateYaw(3.0f, 0, 100.0f);
        }
        assertEquals(-1.0f, gyro.yawCorrection(3.0f, 0), 1e-6f);
        assertEquals(1.0f, gyro.getTailSaturation(), 1e-6f);
        // rotors stopped: the held heading is dropped and only the rate term is left
        gyro.updateYaw(0.0f, 0, 0.0f);
        assertEquals(0.0f, gyro.yawCorrection(0.0f, 0), 1e-6f);
    }
}
