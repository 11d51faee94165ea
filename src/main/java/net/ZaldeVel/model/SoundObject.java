/*
 * A model carrying a fixed x, y, z offset set at construction. getOffset returns a new array on
 * each call, and the data string joins the name and the offsets with commas.
 */
package net.ZaldeVel.model;

public final class SoundObject extends Model {
  public SoundObject(String name, String type, float x, float y, float z) {
    super(name, type);
    this.offsetX = x;
    this.offsetY = y;
    this.offsetZ = z;
  }

  public final float[] getOffset() {
    return new float[] {
      offsetX, offsetY, offsetZ
    };
  }

  @Override
  public final boolean isRotorDriven() {
    return true;
  }

  @Override
  public final String toDataString() {
    return getName() + "," + offsetX + "," + offsetY + "," + offsetZ;
  }

  private float offsetX, offsetY, offsetZ;
}
