/*
 * Declares a Collider with an OctreeNode collision shape, an inertia transform written into a
 * Matrix3f, and spin and tilt.
 */
package net.ZaldeVel.geometry.kernel;

import net.ZaldeVel.physics.OctreeNode;

import org.openmali.vecmath2.Matrix3f;

public interface Transformable extends Collider {
    
    public OctreeNode getCollisionShape();
        
    public void transformInertia(Matrix3f out, float tensor, float inverseMass, float invDt);

    public float getSpin();
    
    public float getTilt();
}
