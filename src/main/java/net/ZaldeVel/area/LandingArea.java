/*
 * A landing pad that tests the helicopter's XZ distance from center only after onRefresh(false)
 * has armed it. Each arming allows one check on a later update, which returns true if the
 * helicopter is within radius. Height is not checked.
 */
package net.ZaldeVel.area;

import com.jme3.asset.plugins.FileLocator;

import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.paths.FilePaths;

import org.openmali.vecmath2.Tuple3f;

public final class LandingArea extends BaseArea {

	private float radius, radiusSquared;
	private boolean triggered = false;

	public LandingArea(float[] center, float y, float radius) {
		super(center);

		this.radius = radius;
		this.radiusSquared = radius * radius;

		position = new Tuple3f(center[0], y, center[2]);
		rotation = 0;
	}

	@Override
	public final boolean update() {
		// When there is no helicopter, or on the first call after hasLastPosition is cleared, this
		// returns before reading triggered, so a pending trigger carries over.
		if (!refreshPlayerOnly())
			return false;

		// The trigger is consumed whether or not the distance check succeeds; a miss needs another
		// onRefresh(false).
		if (triggered == false)
			return false;
		else
			triggered = false;

		float distSq;
		if ((distSq = GeometryMath
				.distanceSquaredXZ(playerPosition, center)) > radiusSquared)
			return false;
		return true;
	}

	@Override
	public final void onRefresh(boolean notUpdated) {
		// Only a refresh with false arms the next check; true leaves the current flag unchanged.
		if (notUpdated == false)
			triggered = true;
	}

	@Override
	public final void loadTextures() {
		app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
		
		
		greenTexture = app.getAssetManager().loadTexture(
				"/landing_green.png");
		redTexture = app.getAssetManager().loadTexture(
				"/landing_red.png");
		app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
	}
	
	@Override
	final void initVisual() {
		createGeometry(radius * 2, radius * 2);
	}

}
