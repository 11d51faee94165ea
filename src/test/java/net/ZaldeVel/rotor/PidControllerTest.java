/*
 * Runs a PidController as a rotor-speed governor on a first-order plant, omega' = 300·throttle −
 * load·omega, and checks that it holds 150 both before and after the load rises by half.
 */
package net.ZaldeVel.rotor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Vector;

import net.ZaldeVel.curve.ConstantCurve;

import org.junit.jupiter.api.Test;

class PidControllerTest {

    @Test
    void governorHoldsHeadSpeedWhenTheLoadRises() {
        Vector p = new Vector();
        p.add(new ConstantCurve(0.02f));
        Vector i = new Vector();
        i.add(new ConstantCurve(0.0001f));
        PidController governor = new PidController(p, i, 0.0f, new float[] {-1.0f, 1.0f}, 1.0f, 1.0e9f);

        float target = 150.0f, omega = 0.0f, load = 1.0f, dt = 0.01f;
        for (int step = 0; step < 2000; step++) {
            if (step == 1000)
                load = 1.5f; // more collective, more drag on the head
            float throttle = governor.compute(omega, target, 0, 0.0f);
            governor.update(target, 0.0f);
            // Steady state needs throttle = load·omega/300: 0.5 at load 1 and 0.75 at load 1.5, a
            // change the integral term must supply.
            omega += dt * (300.0f * throttle - load * omega);
            if (step == 999)
                assertEquals(target, omega, 1.0f);
        }
        assertEquals(target, omega, 1.0f);
    }
}
