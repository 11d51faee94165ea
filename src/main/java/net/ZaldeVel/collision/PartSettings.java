/*
 * Plain holder of part settings: every field is public and mutable and there are no methods, so
 * callers read and write the values directly.
 */
package net.ZaldeVel.collision;

public final class PartSettings {

	public String partName;
	public String partLabel;

	public String partPath;

	public float scaleX;
	public float scaleY;
	public float scaleZ;

	public float rotation;

	public float speed;

	public boolean visible;

	public boolean hidden;
	public boolean locked;

	public boolean active;

	public boolean looping;

	public boolean closed;

	public boolean solid;

	public float minValue;
	public float maxValue;

	public int partCount;

	public String[] partNames;
}
