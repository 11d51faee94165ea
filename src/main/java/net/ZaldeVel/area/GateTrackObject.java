package net.ZaldeVel.area;

import com.jme3.asset.plugins.FileLocator;

import org.openmali.FastMath;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.math.GeometryMath;

/**
 * A two dimensional gate object.
 */
public final class GateTrackObject extends BaseArea
{
    // The horizontal half axis in square.
    private float horizontalSq;

    // The vertical half axis in square.
    private float verticalSq;

    // The direction vector.
    private Vector3f direction;

    /**
     * Creates a new gate object.
     *
     * @param center Center of the gate as 2D position.
     * @param yOffset The height value to display.
     * @param direction The direction vector. In 3D.
     * @param horizontalHalfAxis The horizontal half axis of the gate.
     * @param verticalHalfAxis The vertical half axis of the gate.
     */
    public GateTrackObject(float[] center, float yOffset, float[] direction, float horizontalHalfAxis, float verticalHalfAxis)
    {
        super(center);
        this.direction = new Vector3f(direction);
        this.direction.normalize();
        // Both half axes are squared once here, so update compares squared distances without a
        // square root.
        horizontalSq = horizontalHalfAxis * horizontalHalfAxis;
        verticalSq = verticalHalfAxis * verticalHalfAxis;
        // Use center and y offset for positioning.
        position = new Tuple3f(center[0], yOffset, center[2]);
        // Yaw from X/Z only; the gate faces its horizontal direction.
        rotation = FastMath.atan2(this.direction.getZ(), this.direction.getX());
    }

    /**
     * Checks if the last position was behind the plane and this position is in front of the plane.
     * The direction defines the normal vector of the gate.
     *
     * @return True if gate was passed.
     */
    @Override
    final boolean update()
    {
        // Refresh for up to date values.
        if (!refreshPlayerOnly())
        {
            return false;
        }

        // The signs of these plane distances tell which side of the gate plane each position is
        // on.
        float lastD = GeometryMath.dotDifference(lastPosition, center, direction);
        float playerD = GeometryMath.dotDifference(playerPosition, center, direction);
        // Passing counts only from behind to strictly in front; going through backwards or
        // stopping on the plane is ignored.
        if (lastD * playerD > 0.0f || playerD <= 0.0f)
        {
            // Not crossed the plane
            lastPosition.set(playerPosition);
            return false;
        }
        else
        {
            // Crossed the plane, check the horizontal and vertical distances.
            float lRSq = GeometryMath.distanceSquaredXZAlongLine(playerPosition, center, direction, playerD);
            float hRSq = GeometryMath.distanceSquaredYAlongLine(playerPosition, center, direction, playerD);
            // A half axis of 2 gives a squared limit of 4 on that axis.
            if (lRSq > horizontalSq || hRSq > verticalSq)
            {
                lastPosition.set(playerPosition);
                // Missed, too to the left/right or to high/low
                return false;
            }

            // Hit
            hasLastPosition = false;
            return true;
        }
    }

    @Override
    public final void loadTextures()
    {
        app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
        greenTexture = app.getAssetManager().loadTexture("/track_arrow_green.png");
        redTexture = app.getAssetManager().loadTexture("/track_arrow_red.png");
        app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
    }
}
