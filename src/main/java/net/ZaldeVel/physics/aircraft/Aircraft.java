package net.ZaldeVel.physics.aircraft;

/**
 * A fixed-wing body: flaps, an optional brake, and the custom frame the training modes put it in.
 */
public interface Aircraft {

	void setCustomFrame(boolean custom);

	boolean hasRotorBrake();

	void advanceFlapIndex();

	void setFlapIndex(int index);

	void resetWithDrop(float height);
}
