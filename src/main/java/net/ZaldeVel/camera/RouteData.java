/*
 * Plain data holder extending Track: public route points, scene nodes and timing values, with no
 * behavior of its own.
 */
package net.ZaldeVel.camera;

import com.jme3.math.Vector3f;
import com.jme3.scene.Node;

import java.util.Vector;

public final class RouteData extends Track {

    public Vector3f start = null;
    public Vector3f end;
    public Vector3f current;
    public Vector3f up;
    public Vector3f forward;
    /**
     * Raw java.util.Vector lists, so elements come back as Object and need casts.
     */
    public Vector points = new Vector();
    public Vector segments = new Vector();
    public Vector markers = new Vector();
    public Node startNode;
    public Node endNode;
    public Node currentNode;
    public float speed;
    public float length2;
    public float progress;
    public float duration;
    public float elapsed;
    public float offset;
    public float spacing;
}
