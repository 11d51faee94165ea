/*
 * Detects the helicopter passing through a vertical plane through center, with normal sideNormal
 * perpendicular to direction. bowed picks which way counts. Each update compares the signed
 * offsets of lastPosition and the current position from that plane. A pass counts only when it
 * ends on the positive side, lies on the positive side of direction, and is no higher than
 * heightTolerance above center. Every rejected frame stores the current position as lastPosition.
 */
package net.ZaldeVel.area;

import com.jme3.asset.plugins.FileLocator;

import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.paths.FilePaths;

import org.openmali.FastMath;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

public final class TrackArea extends BaseArea {

	private float heightTolerance;

	private Vector3f direction;
	private Vector3f sideNormal;
	private boolean bowed;

	public TrackArea(float[] center, float y, float heightTolerance,
			float[] direction, boolean bowed) {
		super(center);

		this.heightTolerance = heightTolerance;
		this.direction = new Vector3f(direction);
		this.direction.normalize();

		this.bowed = bowed;

		// Swapping the operand order negates the cross product, so bowed and non-bowed areas count
		// crossings in opposite senses.
		if (bowed)
			sideNormal = GeometryMath.crossProduct((Tuple3f) this.direction,
					(Tuple3f) Vector3f.POSITIVE_Y_AXIS);
		else
			sideNormal = GeometryMath.crossProduct((Tuple3f) Vector3f.POSITIVE_Y_AXIS,
					(Tuple3f) this.direction);

		// The visual is offset one unit along direction from center, at height y.
		position = new Tuple3f(center[0] + this.direction.getX(), y + this.direction.getY(),
				center[2] + this.direction.getZ());

		rotation = FastMath.atan2(sideNormal.getZ(), sideNormal.getX());
	}
	

	@Override
	final boolean update() {
		if (!refreshPlayerOnly())
			return false;

		float oldDot = GeometryMath.dotDifference(lastPosition, center,
				sideNormal);
		float dot = GeometryMath.dotDifference(playerPosition, center,
				sideNormal);

		// A positive product means both positions are on the same side; a zero on either side
		// falls through to the next checks.
		if (oldDot * dot > 0) // did not cross the pylon plane
		{
			lastPosition.set(playerPosition);
			return false;
		}

		// Only crossings that end on the positive side count: oldDot -0.3 with dot 0.2 continues,
		// while 0.2 then -0.3 is rejected.
		if (dot <= 0) {
			lastPosition.set(playerPosition);
			return false;
		}

		// allow passing only on the side of direction
		if (GeometryMath.dotDifference(playerPosition, center, direction) <= 0) {
			lastPosition.set(playerPosition);
			return false;
		}

		float playerY = playerPosition.getY();
		// Only an upper height limit applies; there is no lower bound.
		if (playerY - center.getY() > heightTolerance) {
			lastPosition.set(playerPosition);
			return false;
		}

		// Clearing the flag makes the next update re-seed lastPosition and return false, so one
		// crossing is not counted twice.
		hasLastPosition = false;
		// Arrived here - we went through the pylon
		return true;
	}

	
	@Override
	public final void loadTextures() {
		app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
		
		// The bowed choice only selects the arrow image pair.
		if (bowed) {
			greenTexture = app.getAssetManager().loadTexture(
					"/track_arrow_bowed_green.png");
			redTexture = app.getAssetManager().loadTexture(
					"/track_arrow_bowed_red.png");
		} else {
			greenTexture = app.getAssetManager().loadTexture(
					"/track_arrow_mirror_green.png");
			redTexture = app.getAssetManager().loadTexture(
					"/track_arrow_mirror_red.png");
		}
		app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
	}
}
