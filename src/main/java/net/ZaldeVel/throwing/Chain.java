/*
 * Records linkage segments for a chain. Each addSegment call takes one push rod between two servos
 * and appends one entry to each of eleven parallel Vectors, so index n in every list describes the
 * same segment. It also offsets the child link's nodes so that the segment turns about the
 * midpoint between the two rod ends. The arrays allocated in the constructor are scratch space
 * that ChainEvaluator reads and overwrites.
 */
package net.ZaldeVel.throwing;

import com.jme3.scene.Node;

import java.util.Vector;

import net.ZaldeVel.aircraft.ServoLinkage;
import net.ZaldeVel.math.GeometryMath;

public final class Chain extends Link
{
    Vector  links;
    Vector  parents;
    Vector  lengths;
    Vector  startPoints;
    Vector  endDirections;
    Vector  midPoints;
    Vector  endPoints;
    Vector  startDirections;
    Vector  endNormals;

    private Vector          offsets;
    Vector  rotationAxes;

    /**
     * Overwritten on every addSegment call, so they hold only the most recent segment's values.
     */
    float[] startOrigin;
    float[] endOrigin;

    float[]                 gravity;

    float[][]               rotation;
    float[][]               inverseRotation;

    float[]                 projection;
    float[]                 reference;

    float[]                 axis;
    float[]                 scratch;

    float[]                 origin;
    float[]                 top;
    float[]                 anchor;

    float                   length;

    public Chain(Node nodeRef, Node otherRef, int chainId, float scale, ServoLinkage linkageRef)
    {
        super(nodeRef, otherRef, chainId, scale, linkageRef);

        this.links              = new Vector();
        this.parents            = new Vector();
        this.lengths            = new Vector();
        this.startPoints        = new Vector();
        this.endDirections      = new Vector();
        this.midPoints          = new Vector();
        this.startDirections    = new Vector();
        this.endPoints          = new Vector();
        this.endNormals         = new Vector();

        this.offsets            = new Vector();
        this.rotationAxes       = new Vector();

        this.gravity            = new float[3];

        this.rotation           = new float[3][3];
        this.inverseRotation    = new float[3][3];

        this.projection         = new float[3];
        this.reference          = new float[3];

        this.axis               = new float[3];
        this.scratch            = new float[3];
    }
    public final void addSegment(int pushrodId, ServoLinkage firstServo, ServoLinkage secondServo, Link parent, Link child)
    {
        this.parents.add(parent);
        this.links.add(child);

        this.startOrigin = firstServo.pivot.clone();
        this.startPoints.add(((float[])firstServo.pushRodAnchors.get(pushrodId)).clone());

        float[] center = new float[3];
        // midPoints gets pivot plus anchor, the first rod end. This array stays stored even though
        // the local center is reassigned at the end of the method.
        GeometryMath.addArrays(center, this.startOrigin, (float[])firstServo.pushRodAnchors.get(pushrodId));
        this.midPoints.add(center);

        this.endOrigin = firstServo.secondPoint.clone();
        GeometryMath.normalize(this.endOrigin);
        this.endPoints.add(secondServo.pivot.clone());
        this.endDirections.add(((float[])secondServo.pushRodAnchors.get(0)).clone());

        float[] otherCenter = new float[3];
        GeometryMath.addArrays(otherCenter, secondServo.pivot, (float[])secondServo.pushRodAnchors.get(0));
        this.startDirections.add(otherCenter);

        float[] end = new float[3];

        // lengths holds the squared distance between the two rod ends. Example: ends (0,0,0) and
        // (2,0,0) give end (2,0,0), length 4, middle (1,0,0) and rotation axis (1,0,0).
        GeometryMath.subtractArrays(end, otherCenter, center);
        float length = GeometryMath.lengthSquared(end);
        this.lengths.add(length);

        float[] middle = new float [3];

        for(int i = 0; i < 3; i++)
        {
            middle[i] = center[i] + 0.5f*end[i];
        }

        this.offsets.add(middle);

        // Expects three nested Nodes, each the first child of the one above, under the child's
        // moving node; any other type there throws ClassCastException.
        Node outer = (Node)child.movingNode.getChild(0);
        Node inner = (Node)outer.getChild(0);
        Node mesh = (Node)inner.getChild(0);

        // pivot the segment around its midpoint
        outer.setLocalTranslation(middle[0], middle[1], middle[2]);
        mesh.setLocalTranslation(-middle[0], -middle[1], -middle[2]);

        // Forces the new translations to take effect in the transforms right away.
        outer.forceRefresh(true, false, false);
        mesh.forceRefresh(true, false, false);

        // Done only after the squared length and midpoint have been taken from end, since both
        // need the raw difference.
        GeometryMath.normalize(end);
        this.rotationAxes.add(end);
        GeometryMath.normalize(center = secondServo.secondPoint.clone());
        this.endNormals.add(center);
    }
}
