/*
 * Checks how sound curves combine. DynamicEmitter multiplies the plain SteadyCurve results and
 * adds the add-value ones. ParameterEmitter with a LinearGain reads the rpm argument, and with an
 * empty list it returns 1.
 */
package net.ZaldeVel.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Vector;

import net.ZaldeVel.curve.ScaledCurve;

import org.junit.jupiter.api.Test;

class SoundCurveMixTest {

    @Test
    void rotorSoundMultipliesPlainCurvesAndAddsAddValueCurves() {
        // Distance 2 is the curve input here: 0.25 * 2 = 0.5, 1.5 * 2 = 3 and 0.1 * 2 = 0.2.
        AttenuationInput input = new AttenuationInput();
        input.distance = 2f;
        Vector curves = new Vector();
        curves.add(new SteadyCurve(new ScaledCurve(0.25f), false, 0f, false, 0f, 0f, false, 0f, 0f));
        curves.add(new SteadyCurve(new ScaledCurve(1.5f), false, 0f, false, 0f, 0f, false, 0f, 0f));
        curves.add(new SteadyCurve(new ScaledCurve(0.1f), true, 2f, false, 0f, 0f, false, 0f, 0f));
        // 0.5 * 3 from the plain curves, plus the add value 2 times 0.2
        assertEquals(1.9f, DynamicEmitter.combine(curves, input), 1e-5f);
    }

    @Test
    void engineLayerCurveReadsThePropellerRpmAndNoCurveLeavesItNeutral() {
        Vector curves = new Vector();
        curves.add(new LinearGain(new ScaledCurve(0.001f), false, 0f));
        // 0.001 * 1200 rpm = 1.2; the power 0.9 and the speed 30 are not read.
        assertEquals(1.2f, ParameterEmitter.combine(curves, 0.9f, 1200f, 30f), 1e-5f);
        assertEquals(1f, ParameterEmitter.combine(new Vector(), 0.9f, 1200f, 30f), 0f);
    }
}
