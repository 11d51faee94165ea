/*
 * Checks two sound gain inputs. ParameterEmitter.combine applies an engine curve to the power and
 * a speed curve to the airspeed. Horizontal speed attenuation uses only the x and z velocity.
 */
package net.ZaldeVel.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Vector;

import net.ZaldeVel.curve.ScaledCurve;

import org.junit.jupiter.api.Test;
import org.openmali.vecmath2.Vector3f;

class PlaneSoundCurveTest {

    @Test
    void engineCurveReadsThePowerAndSpeedCurveTheAirspeed() {
        Vector curves = new Vector();
        curves.add(new EngineGainCurve(new ScaledCurve(2f), false, 0f));
        curves.add(new SpeedGainCurve(new ScaledCurve(0.1f), false, 0f));
        // 2 * 0.5 power times 0.1 * 30 airspeed; the rpm is not read
        assertEquals(3f, ParameterEmitter.combine(curves, 0.5f, 1200f, 30f), 1e-5f);
    }

    @Test
    void horizontalSpeedIgnoresTheVerticalComponent() {
        AttenuationInput input = new AttenuationInput();
        input.velocity = new Vector3f(3f, 7f, 4f);
        // The square root of 3 squared plus 4 squared is 5; the y component 7 is left out.
        assertEquals(5f, new HorizontalSpeedAttenuation(new ScaledCurve(1f), false, 0f, false, 0f, 0f, false, 0f, 0f).attenuate(input), 1e-5f);
    }
}
