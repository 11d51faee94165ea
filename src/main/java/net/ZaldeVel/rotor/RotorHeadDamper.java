package net.ZaldeVel.rotor;

import net.ZaldeVel.curve.ConstantCurve;
import net.ZaldeVel.curve.Curve;

/**
 * Lag of the rotor head moments: damping ratio and time constant over load, and the phase of the
 * cross coupling. The default passes the moments straight through.
 */
public final class RotorHeadDamper {

    public boolean enabled = true;
    public Curve dampingFilter = new ConstantCurve(1.0F);
    public Curve timeFilter = new ConstantCurve(0.1F);
    /**
     * Cosine and sine of a zero phase angle, so there is no cross coupling.
     */
    public float phaseCos = 1.0F;
    public float phaseSin = 0.0F;
}
