/*
 * Declares what a collision shape supplies: its position, its bounding radius, local-world point
 * conversion and vector rotation written into caller-supplied tuples, plus stiffness, damping and
 * friction.
 */
package net.ZaldeVel.geometry.kernel;

import org.openmali.vecmath2.Tuple3f;

public interface Collider {
    
    public void copyPositionTo(Tuple3f out);

    public float getBoundingRadius();

    void computeWorldPoint(Tuple3f localpoint, Tuple3f out);

    void worldToLocalPoint(Tuple3f point, Tuple3f out);

    void localToWorld(Tuple3f point, Tuple3f out);

    void rotateVector(Tuple3f j, Tuple3f out);
    
    float getStiffness();
    
    public float getDamping();

    public float getFriction();
}
