package net.ZaldeVel.area;

import com.jme3.asset.plugins.FileLocator;

import org.openmali.FastMath;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.math.GeometryMath;

/**
 * A two dimensional circle object.
 */
public final class CircleTrackObject extends BaseArea
{
    // The radius in square.
    private float radiusSquared;

    // The direction vector.
    private Vector3f direction;

    /**
     * Creates a new circle object.
     *
     * @param center Center of the circle as 2D position.
     * @param yOffset The height value to display.
     * @param direction The direction vector. In 3D.
     * @param radius The radius of the circle.
     */
    public CircleTrackObject(float[] center, float yOffset, float[] direction, float radius)
    {
        // The center is a 3-element array, and center[1] is replaced by yOffset when positioning
        // the marker.
        super(center);
        this.direction = new Vector3f(direction);
        this.direction.normalize();
        radiusSquared = radius * radius;
        // Use center and y offset for positioning.
        position = new Tuple3f(center[0], yOffset, center[2]);
        // Rotation about the vertical axis in radians, taken from the direction's Z and X; the Y
        // component is ignored.
        rotation = FastMath.atan2(this.direction.getZ(), this.direction.getX());
    }

    /**
     * Checks if the last position was behind the plane and this position is in front of the plane.
     * The direction defines the normal vector of the circle.
     *
     * @return True if circle was touched.
     */
    @Override
    final boolean update()
    {
        if (!refreshPlayerOnly())
        {
            return false;
        }

        // Signed distances of the previous and current positions from the plane through the
        // center, with direction as the normal.
        float lastD = GeometryMath.dotDifference(lastPosition, center, direction);
        float playerD = GeometryMath.dotDifference(playerPosition, center, direction);
        // A hit needs a sign change with the current position strictly in front; exactly on the
        // plane or crossing backwards does not count.
        if (lastD * playerD > 0.0f || playerD <= 0.0f)
        {
            // Not crossed the plane
            lastPosition.set(playerPosition);
            return false;
        }
        else
        {
            // Crossed the plane, check the distance to the center.
            float r = GeometryMath.distanceSquaredAlongLine(playerPosition, center, direction, playerD);

            // Compared squared so no square root is needed; with radius 5 the limit is 25.
            if (r > radiusSquared)
            {
                lastPosition.set(playerPosition);
                // Missed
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
        // The images locator is registered only while loading and removed afterwards.
        app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
        greenTexture = app.getAssetManager().loadTexture("/track_arrow_green.png");
        redTexture = app.getAssetManager().loadTexture("/track_arrow_red.png");
        app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
    }
}
