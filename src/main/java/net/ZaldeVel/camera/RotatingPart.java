/*
 * Plain mutable record of a scene node, its rotation axis, speed and accumulated angle.
 */
package net.ZaldeVel.camera;

import com.jme3.math.Vector3f;
import com.jme3.scene.Node;

public final class RotatingPart {
    public Node node = null;
    public String name;
    public Vector3f axis;
    public Vector3f position;
    public float speed;
    public float angle = 0;
    
}
