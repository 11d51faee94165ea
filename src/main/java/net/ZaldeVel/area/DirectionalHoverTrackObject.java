package net.ZaldeVel.area;

import com.jme3.asset.plugins.FileLocator;

import org.openmali.FastMath;
import org.openmali.vecmath2.Vector3f;

import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.math.GeometryMath;

/**
 * Directional hover arrow. Shows a hover circle with an arrow.
 */
public final class DirectionalHoverTrackObject extends HoverCircleArea
{
    // The maximum angle in radians.
    private float maxAngleRad;

    // The direction vector.
    private Vector3f direction;

    /**
     * Creates a new directional hover arrow track object.
     *
     * @param center Center of the area as 2D position.
     * @param yOffset The height value to display.
     * @param direction The direction vector of the arrow. In 3D.
     * @param radius The radius of the area.
     * @param minimumHeight The minimum height of the two height planes.
     * @param maximumHeight The maximum height of the two height planes.
     * @param accuracyDegrees The accuracy in degrees of the direction.
     * @param timeLimit The time limit.
     */
    public DirectionalHoverTrackObject(float[] center, float yOffset, float[] direction, float radius, float minimumHeight, float maximumHeight, float accuracyDegrees, float timeLimit)
    {
        super(center, yOffset, radius, minimumHeight, maximumHeight, timeLimit);
        this.direction = new Vector3f(direction);
        this.direction.normalize();
        // Degrees to radians.
        this.maxAngleRad = accuracyDegrees * 0.017453292F;
        // Heading from the normalized direction's Z and X, used to rotate the arrow.
        rotation = FastMath.atan2(this.direction.getZ(), this.direction.getX());
    }

    /**
     * Checks if the position is inside the hover area and the angle to the direction is
     * not larger than maxAngleRad.
     *
     * @return True if inside and aligned.
     */
    @Override
    protected final boolean isInside()
    {
        // The circle and height checks of the parent run first, so the angle is only tested inside
        // the area.
        if (!super.isInside())
        {
            return false;
        }

        // It was inside of the hover circles. Now check the angle.
        if (GeometryMath.angleBetween(direction, viewDirection) > maxAngleRad)
        {
            // Direction deviates too much.
            return false;
        }

        return true;
    }

    @Override
    public final void loadTextures()
    {
        app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
        greenTexture = app.getAssetManager().loadTexture("/hover_arrow_green.png");
        redTexture = app.getAssetManager().loadTexture("/hover_arrow_red.png");
        // Unlike the track arrows, this also needs a yellow texture.
        yellowTexture = app.getAssetManager().loadTexture("/hover_arrow_yellow.png");
        app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
    }
}
