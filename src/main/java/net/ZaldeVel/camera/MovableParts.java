package net.ZaldeVel.camera;

import java.util.Vector;

import net.ZaldeVel.physics.rotor.Vector3Source;

/**
 * Tilts the movable parts every frame by the rotor bending of the body: its x and z components
 * are the angles about the x and z axis in radians.
 */
public final class MovableParts
    extends TimedTask
{
    private Vector parts = new Vector();
    private Vector3Source source;

    public final void setSource(Vector3Source source)
    {
        this.source = source;
    }

    public final void addPart(MovablePart part)
    {
        parts.add(part);
    }

    @Override
    public final void update(long currentTime, long elapsedTime)
    {
        // Each frame replaces the rotation in place with x and z angles and no y turn. The node is
        // then refreshed for transforms only. source must be set before the first update once a
        // part is added.
        for (int i = 0; i < parts.size(); i++)
        {
            ((MovablePart) parts.get(i)).node.getLocalRotation().fromAngles(source.getAxisX(), 0.0f, source.getAxisZ());
            ((MovablePart) parts.get(i)).node.forceRefresh(true, false, false);
        }
    }
}
