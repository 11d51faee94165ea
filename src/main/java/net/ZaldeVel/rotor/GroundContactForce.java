package net.ZaldeVel.rotor;

import net.ZaldeVel.physics.PhysicsBody;

import org.openmali.vecmath2.Vector3f;

/** Drag of the extended landing gear at its position: linear and quadratic in the airspeed. */
public final class GroundContactForce {

    private PhysicsBody body;
    private float coefficient;
    private Vector3f position;
    private float linear;
    private float quadratic;

    /**
     * The values are kept as given. The position vector is held by reference, so later changes to
     * it are seen here.
     */
    public GroundContactForce(PhysicsBody body, float coefficient, Vector3f position, float linear, float quadratic) {
        this.body = body;
        this.coefficient = coefficient;
        this.position = position;
        this.linear = linear;
        this.quadratic = quadratic;
    }
}
