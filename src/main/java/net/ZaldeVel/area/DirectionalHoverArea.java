/*
 * A hover area that also requires the helicopter's X axis to stay within maxAngle of a target
 * direction, which turns around Y in arrowCount equal steps. Each step needs a full hold time
 * spent inside the circle while pointing within the angle. update runs once per frame:
 * refreshPlayer(true) fills playerPosition and viewDirection, ACTIVE moves to HOLD, and HOLD
 * advances steps until the last one sets NOT_ACTIVE and returns true. setAngle turns the arrow
 * geometry and the direction together, always measured from initialDirection.
 */
package net.ZaldeVel.area;

import com.jme3.asset.plugins.FileLocator;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.math.GeometryMath;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.paths.FilePaths;

import org.openmali.FastMath;
import org.openmali.vecmath2.Vector3f;

public final class DirectionalHoverArea extends HoverCircleArea {

	private float maxAngle;
	private Vector3f direction;
	private Vector3f initialDirection;

	private int arrowCount;
	private int stepIndex;
	
	private float rotationSign = 1;
	
	public DirectionalHoverArea(float[] center, float y, float[] direction,
			float radius, float minY, float maxY, float maxAngleDegrees,
			float holdTimeSeconds, int arrowCount, boolean clockwise) {
		super(center, y, radius, minY, maxY, holdTimeSeconds);

		this.direction = new Vector3f(direction);
		this.direction.normalize();

		// initial direction is used to store a fresh direction for multiple
		// rotations
		this.initialDirection = new Vector3f(direction);
		this.initialDirection.normalize();

		// Degrees to radians, so 30 degrees becomes about 0.5236.
		this.maxAngle = maxAngleDegrees * 0.017453292f;
		// Heading of the direction in the XZ plane; createGeometry uses it to orient the arrow.
		this.rotation = FastMath.atan2(this.direction.getZ(),
				this.direction.getX());

		this.arrowCount = arrowCount;
				
		// The sign multiplies every angle given to setAngle, so with clockwise false each step
		// turns the other way.
		if(clockwise == false)
			rotationSign = -1;
		else rotationSign = 1;
		
		stepIndex = 0;
	}

	private boolean isWithinAngle() {
		// Compares the target direction with the helicopter X axis that refreshPlayer(true) copied
		// into viewDirection.
		if (GeometryMath.angleBetween(direction, viewDirection) > maxAngle)
			return false;
		return true;
	}

	@Override
	public final boolean update() {
		if (!refreshPlayer(true))
			return false;

		switch (state) {
		case ACTIVE:
			if (!isInside())
				return false;
			if (!isWithinAngle())
				return false;

			holdStartMillis = GameLoop.getInstance().getCurrentMillis();
			setState(AreaState.HOLD);
			break;
		case HOLD:
			if (!isInside()) {
				setState(AreaState.ACTIVE);
				// Leaving the circle sends the arrow and direction back to their start and
				// discards completed steps.
				setAngle(0);
				stepIndex = 0;
				break;
			}

			if (!isWithinAngle()) {
				// Pointing away only restarts the timer for the current step; steps already done
				// are kept.
				holdStartMillis = GameLoop.getInstance().getCurrentMillis();
				break;
			}

			if (GameLoop.getInstance().getCurrentMillis() - holdStartMillis >= holdTimeMillis) {
				++stepIndex;
				// Each step adds a full turn divided by arrowCount. With arrowCount 4, step 1
				// gives about 1.571 and step 4 gives 2π, which is the start heading again.
				setAngle(6.2831855f * stepIndex / arrowCount);

				holdStartMillis = GameLoop.getInstance().getCurrentMillis();

				// This is the only path where this update returns true.
				if (stepIndex >= arrowCount) {
					setState(AreaState.NOT_ACTIVE);
					stepIndex = 0;
					return true;
				}
				break;
			}

			break;
		case NOT_ACTIVE:
			ConsoleLog.getInstance().append2("Track. Problems in: "
					+ this.getClass().getName());
			break;
		}
		return false;
	}

	@Override
	public final void setAngle(float angle) {
		super.setAngle(angle * rotationSign);

		// The rotation starts from initialDirection, so the result depends only on this angle and
		// not on earlier calls.
		GeometryMath.rotateAroundY(direction, initialDirection, angle * rotationSign);
	}
	
	@Override
	public final void loadTextures() {
		app.getAssetManager().registerLocator(FilePaths.getImagesPath(), FileLocator.class);
		greenTexture = app.getAssetManager().loadTexture(
				"/hover_arrow_green.png");
		redTexture = app.getAssetManager().loadTexture(
				"/hover_arrow_red.png");
		yellowTexture = app.getAssetManager().loadTexture(
				"/hover_arrow_yellow.png");
		app.getAssetManager().unregisterLocator(FilePaths.getImagesPath(), FileLocator.class);
	}

}
