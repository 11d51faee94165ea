package net.ZaldeVel.rotor;

import net.ZaldeVel.physics.PhysicsBody;

import org.openmali.vecmath2.Vector3f;

/**
 * The <code>RotorForces</code> represents rotor in the physical
 * engine and calculates lift and yaw values.
 *
 */
public final class RotorForces
{
    private PhysicsBody body;
    private BladeElement []blades;
    private float gain;
    /**
     * Scale applied to the Y component of the torque.
     */
    private float torqueScale;
    private Vector3f localPoint = new Vector3f();
    private Vector3f worldAnchor = new Vector3f();

    /**
     * Initializes the rotor.
     * @param newBody the body that this functor's force applies to
     * @param gain the lift factor
     * @param blades list of blade elements
     * @param torqueScale scale applied to the Y component of the torque
     */
    public RotorForces(PhysicsBody newBody,
                       float gain, BladeElement []blades, float torqueScale)
    {
        this.torqueScale = torqueScale;
        this.body = newBody;
        this.blades = blades;
        this.gain = gain;
    } // RotorForces.RotorForces
    /**
     * Update forces and torque resulting from all of our BladeElements.
     * @param f new force values
     * @param n new torque values
     * @param rotorAxis rotor axis
     * @param rotorFacesUp whether the Y torque is scaled
     * @param fInflow induced flow
     * @param bDrive whether lift or drag vectors are used
     */
    public final void accumulate(final Vector3f f, final Vector3f n,
                                 final Vector3f rotorAxis,
                                 boolean rotorFacesUp,
                                 float fInflow, boolean bDrive)
    {
        f.setZero();
        n.setZero();
        // The rotor axis is turned into body space and then taken away from each anchor's world
        // point.
        this.body.inverseRotate(this.localPoint, rotorAxis);
        for (int i = 0; i < this.blades.length; i++) {
            this.body.computeWorldPoint(worldAnchor, this.blades[i].getAnchor());
            this.worldAnchor.sub(this.localPoint);
            // The shifted world anchor is passed to computeLift as the airflow.
            float L = this.blades[i].computeLift(this.worldAnchor,
                                                 this.body.getVelocity(),
                                                 fInflow);
            // Elements without positive lift add nothing.
            if (L > 0.0f) {
                L *= this.gain;
                if (bDrive) {
                    f.addX(L * this.blades[i].getLift().getX());
                    f.addY(L * this.blades[i].getLift().getY());
                    f.addZ(L * this.blades[i].getLift().getZ());
                    // Torque terms are doubled compared with the force terms.
                    n.addX(L * 2.0f *
                           this.blades[i].getLiftVelocity().getX());
                    n.addY(L * 2.0f *
                           this.blades[i].getLiftVelocity().getY());
                    n.addZ(L * 2.0f *
                           this.blades[i].getLiftVelocity().getZ());
                } else {
                    f.addX(L * this.blades[i].getDrag().getX());
                    f.addY(L * this.blades[i].getDrag().getY());
                    f.addZ(L * this.blades[i].getDrag().getZ());
                    n.addX(L * 2.0f *
                           this.blades[i].getDragVelocity().getX());
                    n.addY(L * 2.0f *
                           this.blades[i].getDragVelocity().getY());
                    n.addZ(L * 2.0f *
                           this.blades[i].getDragVelocity().getZ());
                } // if
            }
        }
        // The Y torque is scaled only when the rotor faces up.
        if (rotorFacesUp) {
            n.setY(this.torqueScale * n.getY());
        }
    } // RotorForces.accumulate
} // class RotorForces
