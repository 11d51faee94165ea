package net.ZaldeVel.camera;

import com.jme3.math.Vector3f;
import com.jme3.scene.Node;

/**
 * One part that tilts with the rotor: the geometries of that name, turned about the pivot
 * position by the body's rotor bending.
 */
public final class MovablePart
{
    public String name;
    /**
     * Starts at the origin, so it is never null.
     */
    public Vector3f position = new Vector3f();
    public Node node;
}
