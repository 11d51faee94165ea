package net.ZaldeVel.aero;

import org.openmali.vecmath2.Vector3f;

/**
 * Linear and quadratic drag coefficients per body axis, at idle and at full power (the *100
 * values).
 */
public final class DragCoefficients {

    private float[] linear;
    private float[] quadratic;
    private float[] linear100;
    private float[] quadratic100;

    public DragCoefficients(float linearX, float linearY, float linearZ, float quadraticX, float quadraticY,
            float quadraticZ, float linearX100, float linearY100, float linearZ100, float quadraticX100,
            float quadraticY100, float quadraticZ100) {
        // Index 0, 1, 2 is x, y, z, as computeTorque reads them with getValue(i).
        this.linear = new float[] {linearX, linearY, linearZ};
        this.quadratic = new float[] {quadraticX, quadraticY, quadraticZ};
        this.linear100 = new float[] {linearX100, linearY100, linearZ100};
        this.quadratic100 = new float[] {quadraticX100, quadraticY100, quadraticZ100};
    }

    /**
     * Damping torque -(linear + quadratic·|ω|)·ω per axis; the coefficients blend from the base
     * set at rest to the *100 set at 100 km/h airspeed and above.
     */
    public final void computeTorque(Vector3f dest, Vector3f omega, Vector3f velocity) {
        // Airspeed in km/h over 100, capped at 1: 10 m/s is 36 km/h, giving a blend of 0.36.
        float blend = Math.min(1.0f, velocity.length() * 3.6f / 100.0f);
        for (int i = 0; i < 3; i++) {
            float w = omega.getValue(i);
            float lin = linear[i] + blend * (linear100[i] - linear[i]);
            float quad = quadratic[i] + blend * (quadratic100[i] - quadratic[i]);
            // Opposes ω: with w=2, lin=0.5 and quad=0.1 this gives -(0.5+0.2)·2 = -1.4.
            dest.setValue(i, -(lin + quad * Math.abs(w)) * w);
        }
    }
}
