/*
 * Computes a damping force that opposes velocity on each axis separately. Each axis has its own
 * linear and quadratic coefficient curves built from sample arrays.
 */
package net.ZaldeVel.aero;

import net.ZaldeVel.curve.Curve;

import org.openmali.vecmath2.Vector3f;

public final class DampingModel {

    private Curve linearX;
    private Curve linearY;
    private Curve linearZ;
    private Curve quadraticX;
    private Curve quadraticY;
    private Curve quadraticZ;

    public DampingModel(float[] linearDampingX, float[] linearDampingY, float[] linearDampingZ, float[] quadraticDampingX, float[] quadraticDampingY, float[] quadraticDampingZ) {
        linearX = Curve.fromSamples(linearDampingX);
        linearY = Curve.fromSamples(linearDampingY);
        linearZ = Curve.fromSamples(linearDampingZ);
        quadraticX = Curve.fromSamples(quadraticDampingX);
        quadraticY = Curve.fromSamples(quadraticDampingY);
        quadraticZ = Curve.fromSamples(quadraticDampingZ);

        // All six curves get the same floor through setMin.
        linearX.setMin(0.2777778f);
        linearY.setMin(0.2777778f);
        linearZ.setMin(0.2777778f);
        quadraticX.setMin(0.2777778f);
        quadraticY.setMin(0.2777778f);
        quadraticZ.setMin(0.2777778f);
    }

    /**
     * Per axis, d = -(L(|v|) + |v|·Q(|v|))·v. For example, v = -2, L = 0.5 and Q = 0.25 give d =
     * 2, opposing the motion. Each axis is read before it is written, so dest may be the same
     * vector as velocity.
     */
    public final void applyDamping(Vector3f dest, Vector3f velocity) {
        float axis = velocity.getX();
        float absAxis = Math.abs(axis);
        dest.setX(-(linearX.evaluate(absAxis) + absAxis * quadraticX.evaluate(absAxis)) * axis);

        axis = velocity.getY();
        absAxis = Math.abs(axis);
        dest.setY(-(linearY.evaluate(absAxis) + absAxis * quadraticY.evaluate(absAxis)) * axis);

        axis = velocity.getZ();
        absAxis = Math.abs(axis);
        dest.setZ(-(linearZ.evaluate(absAxis) + absAxis * quadraticZ.evaluate(absAxis)) * axis);
    }
}
