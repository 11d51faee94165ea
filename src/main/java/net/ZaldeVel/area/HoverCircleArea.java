/*
 * A circular hover zone that the helicopter must stay inside for holdTimeMillis. Inside means
 * within radius of center in XZ and between minY and maxY. update runs once per frame: ACTIVE
 * moves to HOLD on entry, leaving falls back to ACTIVE, and once the time has passed it sets
 * NOT_ACTIVE and returns true once. DirectionalHoverArea reuses isInside and both timer fields.
 */
package net.ZaldeVel.area;

import com.jme3.asset.plugins.FileLocator;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.paths.FilePaths;

import org.openmali.vecmath2.Tuple3f;

public class HoverCircleArea extends BaseArea {

	private float radius, radiusSquared;
	private float minY, maxY;
	
	long holdTimeMillis;
	long holdStartMillis;
	public HoverCircleArea(float[] center, float y, float radius, float minY,
			float maxY, float holdTimeSeconds) {
		super(center);

		this.radius = radius;
		// The squared radius is compared against squared distance, so no square root is taken per
		// frame.
		this.radiusSquared = radius * radius;

		this.minY = minY;
		this.maxY = maxY;
		
		// For example, 2.5 seconds becomes 2500 ms, and fractions of a millisecond are truncated.
		holdTimeMillis = (long)(1000f * holdTimeSeconds);

		// The visual sits at the given y, while center keeps its own Y.
		position = new Tuple3f(center[0], y, center[2]);
		rotation = 0;
	}

	protected boolean isInside() {
		float distSq;
		if ((distSq = GeometryMath
				.distanceSquaredXZ(playerPosition, center)) > radiusSquared)
			return false;

		// Both height bounds are inclusive.
		if (playerPosition.getY() > maxY || playerPosition.getY() < minY)
			return false;

		return true;
	}

	@Override
	public  boolean update() {
		if (!refreshPlayer(true))
			return false;

		switch (state) {
		case ACTIVE:
			if (!isInside())
				return false;

			// A hold time of zero or less completes on the first frame inside, without going
			// through HOLD.
			if(holdTimeMillis <= 0) {
				setState(AreaState.NOT_ACTIVE);
				return true;
			}
			
			holdStartMillis = GameLoop.getInstance().getCurrentMillis();
			setState(AreaState.HOLD);
			break;
		case HOLD:
			if (!isInside()) {
				// The timer restarts only when the helicopter re-enters.
				setState(AreaState.ACTIVE);
				break;
			}
			
			if (GameLoop.getInstance().getCurrentMillis() - holdStartMillis >= holdTimeMillis) {
				setState(AreaState.NOT_ACTIVE);
				return true;
			}
			
			break;
		case NOT_ACTIVE:
			ConsoleLog.getInstance().append2("Track. Problems in: " + this.getClass().getName());
			break;
		}
		return false;
	}
	
	@Override
	public void loadTextures() {
		app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
	
		greenTexture = app.getAssetManager().loadTexture(
				"/hover_green.png");
		redTexture = app.getAssetManager().loadTexture(
				"/hover_red.png");
		yellowTexture = app.getAssetManager().loadTexture(
				"/hover_yellow_.png");

		app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
	}
	
	@Override
	final void initVisual() {
		// The mesh spans the full diameter in both directions.
		createGeometry(radius * 2, radius * 2);
	}

}
