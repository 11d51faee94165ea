package net.ZaldeVel.camera;

import com.jme3.math.Vector3f;
import com.jme3.scene.Node;

import java.util.Vector;

/**
 * Данные объекта: положение, оси и узлы сцены.<br>
 * использует:<br>
 * {@link net.ZaldeVel.tasks.Track}
 */
public final class AircraftData
    extends Track
{
    /** местоположение */
    public Vector3f position;
    /** предыдущее местоположение */
    public Vector3f previousPosition;
    /** скорость */
    public Vector3f velocity;
    /** направление */
    public Vector3f forwardAxis;
    /** ось поддержки */
    public Vector3f upAxis;

    /**
     * Set to false by default construction and changed only by outside callers.
     */
    public boolean visible;
    public boolean locked;

    /** узел модели */
    public Node modelNode;

    /** pivot node */
    public Node pivotNode;

    /** массив дочерних объектов */
    public Vector children;    

    /**
     * spawns new aircraft object( data structure )
     */
    public AircraftData()
    {
        super();

        position = null;
        previousPosition = null;
        velocity = null;
        forwardAxis = null;
        upAxis = null;

        modelNode = null;
        pivotNode = null;
        // Only children starts as an empty collection; the vector fields stay null until assigned.
        children = new Vector();
    }
}
